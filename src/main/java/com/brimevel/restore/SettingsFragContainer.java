/*
 * Settings tab container: the same pattern as the Search container, with a 150 ms pause, the
 * CompareandSet spin pair around the inflate, and a new SettingsFrag placed as the child.
 */
package com.brimevel.restore;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SettingsFragContainer extends BaseContainerFragment {

	private boolean mIsViewInited;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.e("test","SettingsFragContainer oncreateview");
		
		try {
			Thread.sleep(150);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	     	boolean isSet;  
	        do {  
	            // Retries until CompareandSet(false, true) returns true; the reverse call after
	            // the inflate is retried the same way.
	            isSet = AppConfig.CompareandSet(false, true);  
	        } while(!isSet);
		
		View theView = inflater.inflate(R.layout.container_fragment, null);
		
        while(!AppConfig.CompareandSet(true, false));	
		
		return theView;
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Log.e("test","SettingsFragContainer on activity created");
			mIsViewInited = true;
			// There is no reuse check, so each activity creation swaps in a fresh SettingsFrag.
			initView();
		
	}

	/**
	 * init the view
	 */
	private void initView() {

		Log.e("test","SettingsFragContainer init view");
		replaceFragment(new SettingsFrag(), false);

	}

}
