/*
 * Tell a Friend screen: onCreateView reports a screen view and builds a ListView of five share
 * rows through SettingsAdaptor, and onViewCreated attaches the click handler, which branches on
 * row position. Via SMS opens the contacts picker on the activity; tabbarFrag turns the result
 * into a phone number and passes it back into SendSMS. The other rows hand off to the email
 * helper, the social-media helpers or a browser intent. The instance is retained, but the list and
 * adapter are rebuilt in each onCreateView.
 */
package com.brimevel.restore;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class TellAFriendFrag extends BaseContainerFragment {

	private ListView mTellaFriendListView;

	private ArrayList<DataTypeItem> mTellaFriendItemList = new ArrayList<DataTypeItem>();

	private ArrayList<DataTypeItem> mAboutItemDisplayList;

	SettingsAdaptor mSettingsAdaptor;

	/**
	 * Request code for the contacts picker; tabbarFrag checks for the same value 1004 in its
	 * onActivityResult.
	 */
	private static final int CONTACT_PICKER_FOR_SMS = 1004;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Keeps this object across activity re-creation for configuration changes; the views are
		// still rebuilt in onCreateView.
		setRetainInstance(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		Log.e("test", "Tell a Friend GoogleTRacking sent");
		Tracker mTracker = AppConfig.getDefaultTracker();

		// Set screen name.
		mTracker.setScreenName("Tell a Friend");

		// Send a screen view.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		getActivity().setTitle("Tell a Friend");

		mTellaFriendListView = new ListView(container.getContext());

		mTellaFriendListView.setBackgroundColor(Color.rgb(200, 200, 200));

		// Replaces the field's initial list, so rows never pile up over repeated onCreateView
		// calls.
		mTellaFriendItemList = new ArrayList();
		mTellaFriendItemList.add(new DataTypeItem("Via SMS",
				R.drawable.sms));
		mTellaFriendItemList.add(new DataTypeItem("Via Email",
				R.drawable.email));
		mTellaFriendItemList.add(new DataTypeItem("Via Facebook",
				R.drawable.facebook));
		mTellaFriendItemList.add(new DataTypeItem("Via Twitter",
				R.drawable.twitter));
		mTellaFriendItemList.add(new DataTypeItem("Via Google+",
				R.drawable.google_plus));

		mSettingsAdaptor = new SettingsAdaptor(container.getContext(),
				mTellaFriendItemList);

		mTellaFriendListView.setAdapter(mSettingsAdaptor);

		return mTellaFriendListView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// The listener is set here because onViewCreated follows onCreateView, so the list field
		// is already assigned.
		mTellaFriendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				switch (position) {

				case 0:

					Intent intentPick = new Intent(Intent.ACTION_PICK,
							ContactsContract.Contacts.CONTENT_URI);

					// Started on the activity, not the fragment, so the result comes to
					// tabbarFrag.onActivityResult under this request code.
					getActivity().startActivityForResult(intentPick,
							CONTACT_PICKER_FOR_SMS);

					MixpanelUtils.InitMixPanel(mTellaFriendListView
							.getContext());
					MixpanelUtils.track("SMS Share");

					break;
					
				case 1:

					// The email helper gets this context just before each send.
					EmailUtils.setActivityContext(mTellaFriendListView.getContext());
					EmailUtils.SendEmail("", "Restore App Link",
							"Check out this Android data recovery solution. It restores data back to your Android device. Download the software at www.datarescue.example/android. Download the Restore app for free from the Play Store.");

					MixpanelUtils.InitMixPanel(mTellaFriendListView
							.getContext());
					MixpanelUtils.track("Email Share");

					break;

				case 2:

					SocialMediaUtils.shareOnFacebook(mTellaFriendListView
							.getContext(), "Check out this data recovery solution. It restores deleted data back to your Android device!",
									"https://play.google.com/store/apps/details?id=com.brimevel.restore");
					

					break;

				case 3:

					SocialMediaUtils.tweetIt(mTellaFriendListView.getContext(), "Check out this data recovery solution. It restores deleted data back to your Android device!",
							"https://play.google.com/store/apps/details?id=com.brimevel.restore");

					break;

				case 4:

					// Opens the Google+ share page in whatever app handles the view intent;
					// startActivity throws ActivityNotFoundException if no app does.
					Intent webIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://plus.google.com/share?url=http%3A%2F%2Fwww.datarescue.example"));
					startActivity(webIntent);

					MixpanelUtils.InitMixPanel(mTellaFriendListView
							.getContext());
					MixpanelUtils.track("Twitter Share");

					break;

				}
			}

		});

	}

	/**
	 * Opens the SMS pop-up with the given number and a fixed message; the returned value is false
	 * in every case, because result is never changed.
	 */
	public Boolean SendSMS(String number) {
		Boolean result = false;
		AlertUtils
				.popUpSMS(
						mTellaFriendListView.getContext(),
						number,
						"Check out this Android data recovery solution. It restores data back to your Android phone. Download it from the Play Store.",
						"Restore App Android");
		return result;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

	}
}
