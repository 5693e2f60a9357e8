/*
 * Tell a Friend tab container: it inflates the shared layout inside the same CompareandSet spin
 * pair as the other containers, then shows a TellAFriendFrag that it creates once and keeps. Later
 * onActivityCreated calls place that same instance again, and SendSMS forwards a picked number to
 * it for tabbarFrag.
 */
package com.brimevel.restore;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TellaFriendFragContainer extends BaseContainerFragment {

	private boolean mIsViewInited;
	
	private TellAFriendFrag mTellFrag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.e("test","Tell a Friend oncreateview");
		
		try {
			Thread.sleep(150);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	     	boolean isSet;  
	        do {  
	            isSet = AppConfig.CompareandSet(false, true);  
	        } while(!isSet);
		
		View theView = inflater.inflate(R.layout.container_fragment, null);
		
        while(!AppConfig.CompareandSet(true, false));	
		
		return theView;
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Log.e("test","Tell a Friend container on activity created");
		
		// The flag lives in this object, so when the tab is shown again by the same container
		// instance, the saved TellAFriendFrag is reused rather than recreated.
		if(!mIsViewInited){
			mTellFrag = new TellAFriendFrag();
			mIsViewInited = true;
			initView();
		}else{
		
			replaceView();
	
		}
		
	}

	/**
	 * init the view
	 */
	private void initView() {

		Log.e("test","Tell a Friend init view");
		replaceFragment(mTellFrag, false);

	}
	
	/**
	 * show the existing fragment again
	 */
	private void replaceView() {

		Log.e("test","Home Frag Container init view");
		
		
		replaceFragment(mTellFrag, false);

	}
	
	/**
	 * pass the number on to the fragment's SMS pop-up
	 */
	public void SendSMS(String phone) {
		// mTellFrag is set only in the first onActivityCreated, so a call before that throws
		// NullPointerException.
		mTellFrag.SendSMS(phone);
	}

}
