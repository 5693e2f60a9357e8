/*
 * Container fragment that inflates a container layout and places a HomeFrag in it through
 * replaceFragment. The first time the activity is created it makes the HomeFrag and marks itself
 * inited. Later creations place the same held fragment again. The inflate sits between two spin
 * loops on AppConfig.CompareandSet: the first waits for the (false, true) call to return true, and
 * the second waits for the (true, false) call to return true.
 */
package com.brimevel.restore;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContactsFragContainer extends BaseContainerFragment
{
    private boolean mIsViewInited;
    HomeFrag mCurrentHomeFrag;




    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Log.e("test", "Home Frag Container oncreateview");

        try
        {

            // Blocks the calling thread for 150 ms before inflating. An interrupt only prints the
            // trace and the inflate goes ahead.
            Thread.sleep(150);
        }
        catch (InterruptedException e1)
        {
            e1.printStackTrace();
        }

        while (!AppConfig.CompareandSet(false, true));

        //Inflate the layout for this fragment
        View theView = inflater.inflate(R.layout.container_fragment, null);
        while (!AppConfig.CompareandSet(true, false));
        return theView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Log.e("test", "Home Frag Container on activity created");


        // The flag lives as long as this fragment instance, so a recreated view reuses the
        // HomeFrag made the first time instead of building a new one.
        if (!mIsViewInited)
        {
            this.mHoldingView = new HomeFrag();
            mIsViewInited = true;
            initView();
        } else
        {
            replaceView();
        }
    }


    private void initView()
    {
        Log.e("test", "Home Frag Container init view");

        replaceFragment(this.mHoldingView, false);
    }

    /**
     * Does the same as initView. It is kept separate for the case where the view is recreated.
     */
    private void replaceView()
    {
        Log.e("test", "Home Frag Container init view");

        replaceFragment(this.mHoldingView, false);
    }


}
