package com.brimevel.restore;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class tabbarFrag extends FragmentActivity {

    /**
     * Both fragments are created with the activity but are never attached here. onCreate only sets
     * the layout.
     */
    private HomeFrag fragment1 = new HomeFrag();
    private SearchFrag fragment2 = new SearchFrag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabbar);
    }

}
