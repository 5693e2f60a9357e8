/*
 * Search tab container: onCreateView inflates the shared container layout, and onActivityCreated
 * puts a new SearchFrag into it through the base class's replaceFragment.
 */
package com.brimevel.restore;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SearchFragContainer extends BaseContainerFragment {

	private boolean mIsViewInited;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.e("test","SearchFragContainer oncreateview");
		
		try {
			// Waits 380 ms first; an interrupt is only printed and the method goes on.
			Thread.sleep(380);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	     	boolean isSet;  
	        do {  
	            // Spins until CompareandSet(false, true) returns true, inflates, then spins on the
	            // reverse call; the other tab containers wrap their inflate in the same pair.
	            isSet = AppConfig.CompareandSet(false, true);  
	        } while(!isSet);
		
		View theView = inflater.inflate(R.layout.container_fragment, null);
		
        while(!AppConfig.CompareandSet(true, false));	
		
		return theView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("test","Search Frag Container container on activity created");
			mIsViewInited = true;
			initView();
	}

	/**
	 * init the view
	 */
	private void initView() {

		Log.e("test","Search Frag Container init view");
		
		replaceFragment(new SearchFrag(), false);

	}
}
