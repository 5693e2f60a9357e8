/*
 * Builds a two-tab FragmentTabHost whose tabs both show CallHistoryFrag, told apart only by the
 * "TabType" argument: 1 for "All" and 2 for "Missed". Because addTab receives the class and a
 * Bundle, the tab host instantiates the tab fragments through the child fragment manager,
 * separately from the mAllCalls and mMissedCalls objects created here.
 */
package com.brimevel.restore;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CallHistoryHolderFrag extends BaseContainerFragment {

    private CallHistoryFrag mAllCalls;
    private CallHistoryFrag mMissedCalls;
    private FragmentTabHost mTabHostCalls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        //Set tab content view
        mTabHostCalls = new FragmentTabHost(getActivity());
        // Now we need to setup the TabHost
        mTabHostCalls.setup(getActivity(), getChildFragmentManager(),
                R.layout.container_fragment);

        // Create the call fragments
        mAllCalls = new CallHistoryFrag();
        mMissedCalls = new CallHistoryFrag();

        //Add calls
        Bundle arg1 = new Bundle();
        arg1.putInt("TabType", 1);

        mTabHostCalls.addTab(mTabHostCalls.newTabSpec("Tab1").setIndicator("All"),
                CallHistoryFrag.class, arg1);

        // A fresh Bundle is used so the second tab's arguments are not the same object as the
        // first tab's.
        arg1 = new Bundle();
        arg1.putInt("TabType", 2);
        mTabHostCalls.addTab(mTabHostCalls.newTabSpec("Tab2").setIndicator("Missed"),
                CallHistoryFrag.class, arg1);

        // Each tab indicator is expected to contain a TextView with android.R.id.title, as the
        // default string indicator does, and its text is set to white.
        for (int i = 0; i < mTabHostCalls.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) mTabHostCalls.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
        }

        return mTabHostCalls;
    }

}
