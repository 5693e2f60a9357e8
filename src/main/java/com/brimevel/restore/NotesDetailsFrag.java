/*
 * Shows the text of one note using the notes_details layout. The note arrives through setNote or
 * setObject before the view is built. It is saved in the state bundle under "Note" and read back
 * in onCreate. onViewCreated then writes its text into the TextView that onCreateView found.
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
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class NotesDetailsFrag extends BaseContainerFragment {

    private EnigmaNote mNote;
    private Uri mContactUri;
    private static final int CONTACT_PICKER_RESULT = 1001;
    
	TextView mTxtNote;

    public void setNote(EnigmaNote note1)
    {
        mNote = note1;
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // retain this fragment
        setRetainInstance(true);
        // Restores the note only when the system passes saved state. A fresh instance keeps
        // whatever setNote gave it.
        if (savedInstanceState != null) {
            mNote = (EnigmaNote) savedInstanceState.getSerializable("Note");
        }
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        super.onCreateView(inflater, container, savedInstanceState);
        //Google Analytics - GoogleTracking - Start
        Log.e("test", "Notes GoogleTRacking sent");
        Tracker t = AppConfig.getDefaultTracker();
        // Set screen name.
        t.setScreenName("Notes");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
        
        View view = inflater.inflate(R.layout.notes_details, container, false);
    	view.setBackgroundColor(Color.rgb(255, 255, 255));

    	mTxtNote = (TextView)view.findViewById(R.id.notes_details_note);

    	return view; 
	}
    
    /**
     * Runs after onCreateView, so mTxtNote is already set. mNote must be non-null by this point.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
    	//Let's put text into the NotesTextView
    	mTxtNote.setText(mNote.getNote());
    }

    
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
	    super.onSaveInstanceState(savedInstanceState);
	    // Uses the same "Note" key that onCreate reads, and EnigmaNote must be Serializable for
	    // the bundle to hold it.
	    savedInstanceState.putSerializable("Note", mNote);
	}

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
    }

    public void setContactUri(Uri data)
    {
    	mContactUri = data;
    }

	@Override
	public void setObject(baseEngimaDataObject dataObject) {
		this.mDataObject = dataObject;
		// Casts the object, so only EnigmaNote objects may be passed here. Both mDataObject and
		// mNote then refer to it.
		setNote((EnigmaNote)dataObject);
	}
}
