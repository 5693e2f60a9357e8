/*
 * Shows one calendar entry's title, location, start date, end date and note. The entry arrives
 * through setCalendar or setObject before the fragment is shown, or from the saved-state bundle
 * under the key Calendar. onCreateView records an analytics screen view and looks up the five text
 * views, and onViewCreated then fills them, so both the entry and the views must already be set.
 */
package com.brimevel.restore;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class CalendarDetailsFrag extends BaseContainerFragment 
{
		    
	private static final int CONTACT_PICKER_RESULT = 1001; 
	
	DynamicAdaptor mContactsAdaptor;
	private EditText mInputSearch;
	private EnigmaCalendar mCalendar;
	private Uri mContactUri;
	TextView mTxtTitle;
    TextView mTxtLocation;
    TextView mTxtStartDate;
    TextView mTxtEndDate;
    TextView mTxtNote;
   
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	   super.onCreate(savedInstanceState);
	   // Keeps this instance, and so mCalendar, across configuration changes. The saved-state
	   // bundle brings mCalendar back when the process is restarted.
	   setRetainInstance(true);
	   // A null bundle means a first start, which leaves mCalendar as setCalendar set it.
	   // Otherwise the entry saved by onSaveInstanceState is read back.
	   if (savedInstanceState != null)
	   {
		   mCalendar = (EnigmaCalendar) savedInstanceState.getSerializable("Calendar");
	   }
	}
	
	public void setCalendar(EnigmaCalendar cal)
	{
		mCalendar = cal;
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		View detailsView = inflater.inflate(R.layout.calendar_details, container, false);
		
		Log.e("test","Calendar GoogleTRacking sent");
		Tracker tracker = AppConfig.getDefaultTracker();
		tracker.setScreenName("Calendar");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
				
		detailsView.setBackgroundColor(Color.rgb(255,255,255));
		
		mTxtTitle = (TextView)detailsView.findViewById(R.id.calendar_details_title);
        mTxtLocation = (TextView)detailsView.findViewById(R.id.calendar_details_location);
        mTxtStartDate = (TextView)detailsView.findViewById(R.id.calendar_details_start_date);
        mTxtEndDate = (TextView)detailsView.findViewById(R.id.calendar_details_end_date);
        mTxtNote = (TextView)detailsView.findViewById(R.id.calendar_details_note);
        
        return detailsView;
	}

	/**
     * Fills the detail fields from the calendar entry.
     */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
	
		// mCalendar must be non-null here. With no entry given and no saved state, the first call
		// fails.
		mTxtTitle.setText(mCalendar.getTitle());
		mTxtLocation.setText(mCalendar.getLocation());
		mTxtStartDate.setText(mCalendar.getStartDate());
		mTxtEndDate.setText(mCalendar.getEndDate());
		mTxtNote.setText(mCalendar.getNote());	
	}
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) 
    {
      super.onSaveInstanceState(savedInstanceState);
      // putSerializable takes a Serializable, so EnigmaCalendar has to implement it for this line
      // to compile. The key matches the one read in onCreate.
      savedInstanceState.putSerializable("Calendar", mCalendar);
    }


	@Override 
	public void replaceFragment(Fragment fragment, boolean addToBackstack) 
	{
		// Replaces the content of this fragment's container_framelayout through the child manager,
		// and executePendingTransactions runs the change before returning.
		final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		
		if(addToBackstack)
		{transaction.addToBackStack(null);}
	
		transaction.replace(R.id.container_framelayout, fragment);
		transaction.commit();
		getChildFragmentManager().executePendingTransactions();
    }

	public void setContactUri(Uri contactUri) 
	{
		mContactUri = contactUri;
	}
	
	/**
	 * Also stores the object in the inherited mDataObject. The cast throws ClassCastException for
	 * any other baseEngimaDataObject subtype.
	 */
	@Override
	public void setObject(baseEngimaDataObject dataObject)
	{
		mDataObject = dataObject;
		setCalendar((EnigmaCalendar)dataObject);
	}
}
