/*
 * Shows the home list of six data categories. A tap swaps the matching screen into
 * container_framelayout, but only when CurrentDeviceObject reports at least one item of that type.
 * The list view is built once and returned again while the retained fragment stays initialised.
 * mCurrentState names the screen being shown: it is saved in the instance bundle, used on restore
 * to reopen the messages screen, and stepped back towards "Home" by moveUpHierarchy. Each view
 * creation and each opened category is also reported to analytics.
 */
package com.brimevel.restore;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class HomeFrag extends BaseContainerFragment implements View.OnClickListener {

	/**
	 * Built in onCreateView and returned unchanged on later calls while mInitialised stays true.
	 */
	private ListView mhomeListView;
	private DataTypeAdaptor mDataTypeAdaptor;
	/**
	 * Its order fixes which row position opens which screen in the click handler set in
	 * onViewCreated.
	 */
	private ArrayList DataTypeItemList;
	private ViewGroup mContainer;
	EditText nameEditText; 
	ListFragment mCurrFrag;
	
	/*************************************************************************
	 * Lifecycle Methods
	 */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance keeps mInitialised and mhomeListView across configuration changes,
		// so onCreateView returns the same list instead of building a new one.
		setRetainInstance(true);
	}


	@Override
	public void onClick(View v) {
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		super.onCreateView(inflater, container, bundle);
		
		// A screen-view hit is sent every time the view is created, including when the cached list
		// is reused.
		Log.e("test", "Home Screen GoogleTRacking sent");  
		Tracker t = AppConfig.getDefaultTracker();
		t.setScreenName("Home Screen");
	    t.send(new HitBuilders.ScreenViewBuilder().build());
		getActivity().setTitle("Restore");
	    
		// Leaving the tab while the list's removal animation is pending keeps it in its old
		// container for good; such a list is built anew.
		if (mhomeListView != null && mhomeListView.getParent() != null) {
			// Clearing the flag makes the block below build a new list and adapter.
			mInitialised = false;
		}
		if (!mInitialised) {
			mCurrentState = "Home";
			mInitialised = true;
			// The container is kept both in the inherited field and in this class's own copy.
			mContainerBase = container;
			mContainer = container;
			
			mhomeListView = new ListView(container.getContext());
			mhomeListView.setBackgroundColor(Color.rgb(200, 200, 200));
			
			DataTypeItemList = new ArrayList();
			DataTypeItemList.add(new DataTypeItem("Messages"));
			DataTypeItemList.add(new DataTypeItem("Contacts"));
			DataTypeItemList.add(new DataTypeItem("Call History"));
			DataTypeItemList.add(new DataTypeItem("Calendar"));
			DataTypeItemList.add(new DataTypeItem("Chat History"));
			DataTypeItemList.add(new DataTypeItem("Notes"));
				
			mDataTypeAdaptor = new DataTypeAdaptor(container.getContext(), DataTypeItemList);
			// onViewCreated sets a new click listener on the same list, replacing this one.
			mhomeListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Toast.makeText(getActivity(), "Message", Toast.LENGTH_SHORT);
				}			
			});

			mhomeListView.setAdapter(mDataTypeAdaptor);
		}
		return mhomeListView;
	}


	@Override
	public void moveUpHierarchy() { //return to previous display
		
		// A conversation steps back to Messages and Messages to Home; every other state is left as
		// it is.
		if (mCurrentState == "Home"){
			//do nothing			
		}else if (mCurrentState == "Messages"){
			mCurrentState = "Home";
		}else if (mCurrentState == "MessagesDetail"){
			mCurrentState = "Messages";
		}

	}
	
	/********************************************************************
	 *  Called after onCreateView. Reopens the messages screen for a
	 *  restored state and sets up navigation from the list items.
	 */
	@Override
	public void onViewCreated (View view, Bundle savedInstanceState){
		
		// Only "Messages" and "MessagesDetail" reopen a screen, and both open the messages list
		// rather than a single conversation.
		if(mCurrentState != "Home"){
			if( mCurrentState == "Messages"){
				MessagesFrag msgFrag = new MessagesFrag();
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.container_framelayout, msgFrag);
				transaction.addToBackStack("Home");
				transaction.commit();
			}
			
			if(mCurrentState == "MessagesDetail"){
				MessagesFrag msgFrag = new MessagesFrag();
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.container_framelayout, msgFrag);
				transaction.addToBackStack("Home");
				transaction.commit();
			}
		}
		
		mhomeListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Rebuilt on each tap in the same order as the adapter's list, so a position maps
				// to the same label, e.g. position 2 gives "Call History".
				ArrayList DataTypeItemList = new ArrayList();
				DataTypeItemList.add(new DataTypeItem("Messages"));
				DataTypeItemList.add(new DataTypeItem("Contacts"));
				DataTypeItemList.add(new DataTypeItem("Call History"));
				DataTypeItemList.add(new DataTypeItem("Calendar"));
				DataTypeItemList.add(new DataTypeItem("Chat History"));
				DataTypeItemList.add(new DataTypeItem("Notes"));
				
				DataTypeItem item = (DataTypeItem) DataTypeItemList.get(position);
				
				// The state takes the tapped label before the count check, so it changes even when
				// no screen opens.
				mCurrentState = item.getFieldName();
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
        		// The four animations are for entering, exiting, and the reverse pair used when
        		// the back stack pops.
        		transaction.setCustomAnimations(
     	    			   R.anim.right_to_left, R.anim.right_to_left_exit,
     	    			   R.anim.left_right, R.anim.left_to_right_exit);
				
				switch(position){
				case 0:
					// With no messages the transaction is never committed and the tap opens
					// nothing; each case below follows the same rule for its own data type.
					if(CurrentDeviceObject.getTotalNumberOf(DataTypes.MESSAGES)>0){
						
						MessagesFrag msgFrag = new MessagesFrag();					
						transaction.replace(R.id.container_framelayout, msgFrag);
						// Adding to the back stack lets the back button return to this home list.
						transaction.addToBackStack("Home");
						transaction.commit();
						// Mixpanel is initialised with the list's context before each tracked
						// event.
						MixpanelUtils.InitMixPanel( mhomeListView.getContext());
			        	MixpanelUtils.track("Messages");
					}
					break;
	
				case 1:
					if(CurrentDeviceObject.getTotalNumberOf(DataTypes.CONTACTS)>0){
						
						ContactsFrag contactsFrag = new ContactsFrag();					
						transaction.replace(R.id.container_framelayout, contactsFrag);
						transaction.addToBackStack("Home");
						transaction.commit();
						MixpanelUtils.InitMixPanel( mhomeListView.getContext());
			        	MixpanelUtils.track("Contacts");
					}
					
					break;

				case 2:
					if(CurrentDeviceObject.getTotalNumberOf(DataTypes.CALL_HISTORY)>0){
						
						CallHistoryHolderFrag callHistoryHolderFrag = new CallHistoryHolderFrag();					
						transaction.replace(R.id.container_framelayout, callHistoryHolderFrag);
						transaction.addToBackStack("Home");
						transaction.commit();
						
						MixpanelUtils.InitMixPanel( mhomeListView.getContext());
			        	MixpanelUtils.track("Call History");
	
					}
					break;
					
				case 3:
					if(CurrentDeviceObject.getTotalNumberOf(DataTypes.CALENDAR)>0){
						CalendarFrag calFrag = new CalendarFrag();					
						transaction.replace(R.id.container_framelayout, calFrag);
						transaction.addToBackStack("Home");
						transaction.commit();
						
						MixpanelUtils.InitMixPanel( mhomeListView.getContext());
			        	MixpanelUtils.track("Calendar");
	
					}
					break;
					
				case 4:
					if(CurrentDeviceObject.getTotalNumberOf(DataTypes.CHAT_HISTORY)>0){
						
						ChatHistoryFrag chatHistFrag = new ChatHistoryFrag();					
						transaction.replace(R.id.container_framelayout, chatHistFrag);
						transaction.addToBackStack("Home");
						transaction.commit();
						
						MixpanelUtils.InitMixPanel( mhomeListView.getContext());
			        	MixpanelUtils.track("Chat History");
	
					}
					
					break;
	
				case 5:
					if(CurrentDeviceObject.getTotalNumberOf(DataTypes.NOTES)>0){
						
						NotesFrag notesFrag = new NotesFrag();					
						transaction.replace(R.id.container_framelayout, notesFrag);
						transaction.addToBackStack("Home");
						transaction.commit();
						
						MixpanelUtils.InitMixPanel( mhomeListView.getContext());
			        	MixpanelUtils.track("Notes");
	
					}
					
					break;
	
				}
				
			}			
		});
	}
	
	/**
	 * Only the "Messages" state reopens a screen; any other state leaves the home list showing.
	 */
	private void displaySubFrag() {
		
		if (mCurrentState == "Home"){
			//do nothing			
		}else if (mCurrentState == "Messages"){
			MessagesFrag msgFrag = new MessagesFrag();
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.container_framelayout, msgFrag);
			transaction.addToBackStack("Home");
			transaction.commit();
			
		}
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (savedInstanceState != null) { //Restore the fragment's state here
			// Reads the value stored by onSaveInstanceState under the same key.
			mCurrentState = savedInstanceState.getString("currentHomeState");
			displaySubFrag();
		}	
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		
		outState.putString("currentHomeState", mCurrentState);		
	}	
	
	@Override
	public void reloadData(){
		// Only refreshes the adapter's rows; the six categories themselves stay fixed.
		mDataTypeAdaptor.notifyDataSetChanged();
	}
}
