/*
 * Settings screen built in code: onCreateView reports a screen view to Google Analytics, fills a
 * ListView with three DataTypeItem rows through SettingsAdaptor and sets the activity title. The
 * click handler branches on row position, so its cases must stay in the order the rows are added.
 * About and Tell a Friend replace the container_framelayout content and go on the back stack;
 * Select device opens a pop-up list of saved device names instead.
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
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class SettingsFrag extends Fragment {

	private ListView mSettingsListView;

	private SettingsAdaptor mSettingsAdaptor;

	private ArrayList mSettingsTypeList;

	EditText nameEditText;

	private ArrayList DataTypeItemList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		Log.e("test", "Settings GoogleTRacking sent");
		Tracker mTracker = AppConfig.getDefaultTracker();

		// Set screen name.
		mTracker.setScreenName("Settings");

		// Send a screen view.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// Uses the parent's context, so container must not be null when this view is made.
		mSettingsListView = new ListView(container.getContext());

		mSettingsListView.setBackgroundColor(Color.rgb(200, 200, 200));

		mSettingsTypeList = new ArrayList();
		mSettingsTypeList.add(new DataTypeItem("About",
				R.drawable.about));
		mSettingsTypeList.add(new DataTypeItem("Tell a friend",
				R.drawable.tellafriend2));
		mSettingsTypeList.add(new DataTypeItem("Select device",
				R.drawable.select_device));
		
		mSettingsAdaptor = new SettingsAdaptor(container.getContext(),
				mSettingsTypeList);

		mSettingsListView.setAdapter(mSettingsAdaptor);

		getActivity().setTitle("Settings");
		
		mSettingsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();

				switch (position) {

				case 0:

					AboutFrag aboutFrag = new AboutFrag();

					transaction.replace(R.id.container_framelayout, aboutFrag);
					// The back-stack entry lets Back undo the replace and show this list again.
					transaction.addToBackStack("Settings");

					// Commit the transaction
					transaction.commit();

					// Mixpanel is initialised with this context right before each tracked event.
					MixpanelUtils.InitMixPanel(mSettingsListView.getContext());
					MixpanelUtils.track("About");

					break;

				case 1:

					TellAFriendFrag tellAFriendFragFrag = new TellAFriendFrag();

					// tabbarFrag.onActivityResult looks up this tag in the current tab's child
					// manager to hand the picked SMS number to this fragment, so the tag must
					// match in both places.
					transaction.replace(R.id.container_framelayout,
							tellAFriendFragFrag, "TellAFriendFrag");
					transaction.addToBackStack("Settings");

					// Commit the transaction
					transaction.commit();

					MixpanelUtils.InitMixPanel(mSettingsListView.getContext());
					MixpanelUtils.track("Tell A Friend");

					break;

				case 2:

					ArrayList<String> allDevices = CurrentDeviceObject
							.ReadAllDeviceNames();

					// The pop-up gets the device names read by CurrentDeviceObject and the home
					// fragment from AvailableFrags; this case commits no transaction.
					AlertUtils.popUpList(mSettingsListView.getContext(), allDevices,"Select Device",AvailableFrags.getHomeFrag());
					
					MixpanelUtils.InitMixPanel(mSettingsListView.getContext());
					MixpanelUtils.track("Select Device");
					break;

				}

			}
		});

		return mSettingsListView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
