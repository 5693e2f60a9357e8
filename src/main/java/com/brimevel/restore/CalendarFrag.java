/*
 * Lists calendar entries under a search box and opens a CalendarDetailsFrag for a clicked entry.
 * onCreateView copies the shared calendar list from CurrentDeviceObject twice. One copy stays
 * whole as the search source, and the other is bound to EngimaCalendarAdaptor as the shown rows.
 * Typing refills the shown list from matches, and onViewCreated reads clicks from the shown list,
 * so positions follow the filter.
 */
package com.brimevel.restore;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class CalendarFrag extends BaseContainerFragment 
{
		    
	
	EngimaCalendarAdaptor mCalendarAdaptor;
	private ListView mCalendarListView;
	EditText nameEditText;
	private EditText mInputSearch;
	/**
	 * Master copy searched on every keystroke; nothing here ever filters it.
	 */
	private ArrayList<EnigmaCalendar> mCalendarItemList = new ArrayList<EnigmaCalendar>();
	/**
	 * Rows the adaptor shows. The search clears and refills it, and the click handler reads it by
	 * position.
	 */
	private ArrayList<EnigmaCalendar> mCalendarItemDisplayList = new ArrayList<EnigmaCalendar>();
	private EnigmaCalendar mCalItem;
	/**
	 * Generation number of the latest search, read and changed only on the UI thread, by
	 * onTextChanged and by the posted adds.
	 */
	private int mSearchCount;
    
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		Log.e("test","Home Detail View Screen - Calendar GoogleTRacking sent");
		Tracker tracker = AppConfig.getDefaultTracker();
		tracker.setScreenName("Home Detail View Screen - Calendar");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
				
	    mContainerBase = container;		
		getActivity().setTitle("Calendar");
		
		mCalendarListView = new ListView(container.getContext());
		mCalendarListView.setBackgroundColor(Color.rgb(255,255,255));
		// ArrayList.clone is shallow, so both lists share the device list's EnigmaCalendar objects
		// while their membership changes independently.
		mCalendarItemList = (ArrayList<EnigmaCalendar>)CurrentDeviceObject.getCalendarList().getArrayList().clone();      
		mCalendarItemDisplayList = (ArrayList<EnigmaCalendar>)CurrentDeviceObject.getCalendarList().getArrayList().clone();      
	    mCalendarAdaptor = new EngimaCalendarAdaptor(container.getContext(), mCalendarItemDisplayList);
        mCalendarListView.setAdapter(mCalendarAdaptor);
      
		/*
		 * Create new LinearLayout for the List and Search bar
		 */
		  LinearLayout linLayout = new LinearLayout(getActivity().getApplicationContext());
		  linLayout.setOrientation(LinearLayout.VERTICAL); 
	        
		  mCalendarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	    	    {
	    	    	Toast t = Toast.makeText(getActivity(), "Message", Toast.LENGTH_SHORT);
	    	    	t.show();
	    	    }
			});
        	
	     
	   	 View rowView = inflater.inflate(R.layout.searchbar, null, true);
	     mInputSearch = (EditText) rowView.findViewById(R.id.inputSearchCell);
	  
	    
	     mInputSearch.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable arg0) 
			{
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3)
			{

				
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) 
			{
				//Remove all current items
				mCalendarItemDisplayList.clear();
				mCalendarAdaptor.notifyDataSetChanged();
				// Trace: typing a and then ab quickly starts searches 1 and 2. The list is cleared
				// again for search 2, and any add still queued from search 1 compares searchCount
				// 1 with mSearchCount 2 and is skipped.
				final int searchCount = ++mSearchCount;
				
				//Check each item in the list for doesContain
				String search = arg0.toString();
				
				// Each match gets its own thread, which only posts the add to the list's UI queue.
				// Matches therefore appear after this method returns, and their order follows when
				// the threads post, not the order of mCalendarItemList.
				for(EnigmaCalendar calendarItem: mCalendarItemList)
				{
					if(calendarItem.doesContain(search))
					{
						mCalItem = calendarItem;
						final EnigmaCalendar matchedItem = calendarItem;
						Thread addContact = new Thread() 
						{
						    @Override
							public void run() 
						    {
						        try {
						            mCalendarListView.post(new Runnable() {
						               @Override
									public void run() {                          
						                  // Adds posted for an earlier search are dropped.
						                  if (searchCount == mSearchCount) {
						                      mCalendarItemDisplayList.add(matchedItem);//The ones that match
						                      mCalendarAdaptor.notifyDataSetChanged();
						                  }
						               }
						            });
						            // post returns at once, so this pause only delays the worker
						            // thread's exit, not the add.
						            Thread.sleep(300); // Pause of 0.3 seconds
						        } catch (InterruptedException e) {
						            e.printStackTrace();
						        }
						    }
						};
						
						addContact.start();
					}
				}	
			}    	
	     });
	     linLayout.addView(mInputSearch);
	     linLayout.addView(mCalendarListView);
	    
		return linLayout;
	}

	/**
     * Opens the details of the clicked calendar entry.
     */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		mCalendarListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.setCustomAnimations(R.anim.right_to_left,R.anim.right_to_left_exit, R.anim.left_right, R.anim.left_to_right_exit);
				// Indexes the filtered display list, so a click on the third visible row opens the
				// third match, not the third entry overall.
				EnigmaCalendar cal = mCalendarItemDisplayList.get(position);
				CalendarDetailsFrag calDetailsFrag = new CalendarDetailsFrag();
				
				calDetailsFrag.setCalendar(cal);
				// Uses the fragment manager that hosts this fragment. The details screen replaces
				// the content of container_framelayout and goes on the back stack as Calendar, so
				// Back returns to this list with the pop animations.
				transaction.replace(R.id.container_framelayout,calDetailsFrag,"CalendarDetails");
				transaction.addToBackStack ("Calendar");
				transaction.commit();
				MixpanelUtils.InitMixPanel(mCalendarListView.getContext());
		        MixpanelUtils.track("Calendar Details");
		        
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
		// Same child-manager swap as the other screens. The new fragment replaces
		// container_framelayout inside this fragment and is in place when this method returns.
		final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		
		if(addToBackstack)
		{transaction.addToBackStack(null);}
	
		transaction.replace(R.id.container_framelayout, fragment);
		transaction.commit();
		getChildFragmentManager().executePendingTransactions();
    }

}
