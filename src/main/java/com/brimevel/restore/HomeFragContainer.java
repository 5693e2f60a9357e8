/*
 * Hosts the home screen inside a container layout. The layout is inflated only while a shared flag
 * in AppConfig is held, and the flag is released afterwards. On the first onActivityCreated it
 * creates a HomeFrag, shows it through replaceFragment and registers itself with AvailableFrags.
 * On later calls it shows that same HomeFrag again, and reloadData forwards to it.
 */
package com.brimevel.restore;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HomeFragContainer extends BaseContainerFragment{

	HomeFrag mCurrentHomeFrag;
	private boolean mIsViewInited;
	
	/*************************************************************************
	 * Lifecycle Methods
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.e("test", "Home Frag Container oncreateview");
		
		
		try {
			// Blocks the calling thread for 350 ms before inflating.
			Thread.sleep(350);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		// spin until the shared inflate flag is acquired
		Boolean acquired = false;
		while(true){
			acquired = AppConfig.CompareandSet(false,true);
			if(acquired){
				break;
			}
		}
		
		// With a null root the layout's own root layout parameters are not applied to the returned
		// view.
		View theView = inflater.inflate(R.layout.container_fragment, null);
				
		// release the shared inflate flag
		while(true){
			acquired = AppConfig.CompareandSet(true,false);
			if(acquired){
				break;
			}
		}
		
		return theView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Log.e("test", "Home Frag Container on activity created");
		
		// mIsViewInited lives in the instance, so a retained or reused container skips creating a
		// second HomeFrag and registering again.
		if (!mIsViewInited) {
			
    		mHoldingView = new HomeFrag();
            mIsViewInited = true;
            initView();
            AvailableFrags.setHomeFrag(this);
        } else {
            replaceView();
        }
	}
	
	/***************************************************************
	 * Init the view for the first time
	 */
	private void initView() {
		Log.e("test", "Home Frag Container init view");
		
		replaceFragment(mHoldingView, false);
	}
	
	/***************************************************************
	 * Reuse CurrFragmentHoldingView created once
	 */
	private void replaceView() {
		Log.e("test", "Home Frag Container init view");
		replaceFragment(mHoldingView, false);
	}

	@Override
	public void reloadData() {
		Log.e("test", "Home Frag Container init view");
		// Relies on mHoldingView, which is set only in onActivityCreated, so this must not run
		// before that.
		mHoldingView.reloadData();
		
	}
}
