/*
 * Shows the About screen as a ListView of five DataTypeItem rows drawn by AboutAdaptor: an image
 * row with version and build, then Contact Us, Help Centre, Terms of Use and Privacy Policy.
 * onCreateView records a screen view with the shared analytics tracker, builds the list and
 * returns it as the fragment's whole view. onViewCreated then installs the click handler that maps
 * row positions to actions. replaceFragment swaps child fragments inside the container frame
 * layout.
 */
package com.brimevel.restore;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class AboutFrag extends BaseContainerFragment 
{

	AboutAdaptor mAboutAdaptor;
    private ArrayList<DataTypeItem> mAboutItemDisplayList;
	private ListView mAboutListView;
	private ArrayList<DataTypeItem> mAboutListItemList = new ArrayList<DataTypeItem>();
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		Log.e("test","About Frag GoogleTRacking sent");
		// getDefaultTracker returns whatever setDefaultTracker stored, so the tracker must be set
		// before this screen opens.
		Tracker tracker = AppConfig.getDefaultTracker();
		tracker.setScreenName("About View");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
	    mContainerBase = container;
	    getActivity().setTitle("About");
	   
		mAboutListView = new ListView(container.getContext());
		mAboutListView.setBackgroundColor(Color.rgb(200,200,200));
		
		
		// The list is rebuilt on each onCreateView, so a recreated view does not duplicate rows.
		// The order of these adds fixes the positions used by the switch in onViewCreated.
		mAboutListItemList = new ArrayList<DataTypeItem>();
		mAboutListItemList.add(new DataTypeItem("About pic",R.drawable.about_us_background));
		mAboutListItemList.add(new DataTypeItem("Contact Us"));
        mAboutListItemList.add(new DataTypeItem("Help Centre"));
		mAboutListItemList.add(new DataTypeItem("Terms of Use"));
		mAboutListItemList.add(new DataTypeItem("Privacy Policy"));
        
		
        mAboutAdaptor = new AboutAdaptor(container.getContext(), mAboutListItemList);
        mAboutListView.setAdapter(mAboutAdaptor);
	        
		  // onViewCreated runs after this method returns, and its setOnItemClickListener replaces
		  // this handler, because a ListView holds only one item click listener.
		  mAboutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	    	    {
	    	    	Toast t = Toast.makeText(getActivity(), "Message", Toast.LENGTH_SHORT);
	    	    	t.show();
	    	    }
			});
        	
		return mAboutListView;
	}

	/**
     * Sets the click handling for the about rows.
     */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		mAboutListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// Positions match the rows added in onCreateView. Position 0, the image row, has
				// no case, so a click on it does nothing. Each branch acts first, then initialises
				// MixpanelUtils with the list's context and tracks an event.
				switch (position)
				{
				case 1:
					//Support Email
					EmailUtils.setActivityContext(mAboutListView.getContext());
					EmailUtils.SendSupportEmail("");
					MixpanelUtils.InitMixPanel(mAboutListView.getContext());
			        MixpanelUtils.track("Support Email");
					break;
				case 2:
				   	//Help Center
				   	AlertUtils.webPopUp(mAboutListView.getContext(), "https://www.vendor-site.example/support/android-support/", "Help Center");
				   	MixpanelUtils.InitMixPanel(mAboutListView.getContext());
			        MixpanelUtils.track("Help Center");
					break;
				case 3:
					//Terms of Use
					AlertUtils.webPopUp(mAboutListView.getContext(), "http://www.vendor-site.example/terms-and-conditions", "Terms of Use");
					MixpanelUtils.InitMixPanel(mAboutListView.getContext());
			        MixpanelUtils.track("Terms of Use");
					break;
				case 4:
					//Privacy Policy
					AlertUtils.webPopUp(mAboutListView.getContext(), "http://www.vendor-site.example/privacy-policy/", "Privacy Policy");
					MixpanelUtils.InitMixPanel(mAboutListView.getContext());
			        MixpanelUtils.track("Privacy Policy");
					break;
				}		
			}
		});
		
       
	}
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) 
    {
      super.onSaveInstanceState(savedInstanceState);
    }


	@Override 
	public void replaceFragment(Fragment fragment, boolean addToBackstack) 
	{
		// Uses the child fragment manager, so the swap happens inside this fragment's
		// container_framelayout. executePendingTransactions runs the commit at once, so the new
		// fragment is in place when this method returns.
		final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		
		if(addToBackstack)
		{transaction.addToBackStack(null);}
	
		transaction.replace(R.id.container_framelayout, fragment);
		transaction.commit();
		getChildFragmentManager().executePendingTransactions();
    }
}
