/*
 * Lists the device's notes under a search bar and opens a NotesDetailsFrag for a tapped note. It
 * keeps two clones of the device notes list: mNotesItemList stays complete, and
 * mNotesItemDisplayList backs the DynamicAdaptor. Each text change empties the display list at
 * once, then adds matches back one by one through posts to the list view. Each search is tagged
 * with a counter, so adds from an older search are dropped. Taps read the note straight from the
 * display list.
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

public class NotesFrag extends BaseContainerFragment  {
    private ListView mNotesListView;
    EditText nameEditText;
    private ArrayList<EnigmaNote> mNotesItemList = new ArrayList<EnigmaNote>();
    private ArrayList<EnigmaNote> mNotesItemDisplayList = new ArrayList<EnigmaNote>();

    DynamicAdaptor mNotesAdaptor;
    private EditText mInputSearch;

	private EnigmaNote mNote;
	/**
	 * Counts text changes. Each search keeps its own number, and only posts whose number still
	 * equals this field add rows.
	 */
	private int mSearchCount;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // retain this fragment
        setRetainInstance(true);
	}

    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        super.onCreateView(inflater, container, savedInstanceState);
        //Google Analytics - GoogleTracking - Start
        Log.e("test", "Home Detail View Screen - Notes GoogleTRacking sent");
        Tracker t = AppConfig.getDefaultTracker();
        // Set screen name.
        t.setScreenName("Home Detail View Screen - Notes");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
        
        mContainerBase = container;
      
    	getActivity().setTitle("Notes");
    	// create a list
    	mNotesListView = new ListView(container.getContext());
    	mNotesListView.setBackgroundColor(Color.rgb(255, 255, 255));

        mNotesItemList = (ArrayList<EnigmaNote>) CurrentDeviceObject.getNotesList().getArrayListNotes().clone();
        mNotesItemDisplayList = (ArrayList<EnigmaNote>) CurrentDeviceObject.getNotesList().getArrayListNotes().clone();
        mNotesAdaptor = new DynamicAdaptor(container.getContext(), mNotesItemDisplayList);
        mNotesListView.setAdapter(mNotesAdaptor);

        // create LinearLayout
    	LinearLayout linLayout = new LinearLayout(getActivity().getApplicationContext());

    	linLayout.setOrientation(linLayout.VERTICAL);
    	
    	// Only shows a toast. onViewCreated replaces it, because a list view keeps a single item
    	// click listener.
    	mNotesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position,
              long id) {
              Toast t = Toast.makeText(getActivity(),"Message", Toast.LENGTH_SHORT);
              t.show();
          }

        });
         
     	 View mViewNotes = inflater.inflate( R.layout.searchbar, null, true );
     	 mInputSearch = (EditText) mViewNotes.findViewById(R.id.inputSearchCell);



     	mInputSearch.addTextChangedListener(new TextWatcher()
       {
         @Override
         public void onTextChanged(CharSequence cs, int start, int before, int count)
         {
        	// Clearing and notifying first empties the list right away. Rows reappear as their
        	// posts run on the UI thread.
        	mNotesItemDisplayList.clear();
        	mNotesAdaptor.notifyDataSetChanged();
        	// Example: typing "a" then "ab" gives searches 1 and 2. Once the field is 2, any add
        	// still queued from search 1 sees 1 != 2 and does nothing.
        	final int searchCount = ++mSearchCount;
     	    String Search = cs.toString();
     	    
    	 	for (EnigmaNote n : mNotesItemList)
    	 	{
    	 		// doesContain decides the match. Every note in the full list is tested, and each
    	 		// match gets its own thread and posted add.
    	 		if (n.doesContain(Search))
    	 		{
    	 			mNote = n;
    	 			// each posted add needs its own match, not the shared field
    	 			final EnigmaNote matchedNote = n;
    	 			 new Thread() { 
                         public void run() {
                             try {
                   
                                 mNotesListView.post(new Runnable() { 
                                     @Override
                                     public void run() {
                                     	// adds posted for an earlier search are dropped
                                     	if (searchCount == mSearchCount) {
                                     		mNotesItemDisplayList.add(matchedNote);
                                     		mNotesAdaptor.notifyDataSetChanged();
                                     	}
                                     } 
                                 }); 
            
                                 // The sleep starts after the add has been queued, so it does not
                                 // delay the add.
                                 Thread.sleep(300); 
                             } 
                             catch (InterruptedException e) { 
                                 e.printStackTrace(); 
                             } 
                         } 
                     }.start();    	 			
    	 		}
    	 	}
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after)
         {

         }

         @Override
         public void afterTextChanged(Editable s)
         {

         }       
       });         
    	
         linLayout.addView(mInputSearch);
     	linLayout.addView(mNotesListView);
     	
    	return linLayout; 
	}
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mNotesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCurrentState = "NotesDetailed";
                NotesDetailsFrag notesDetailsFrag = new NotesDetailsFrag();
                // the list view shows the filtered display list
                EnigmaNote notey = mNotesItemDisplayList.get(position);
                notesDetailsFrag.setNote(notey);
                // Back returns to this list through the "Notes" back stack entry.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.right_to_left, R.anim.right_to_left_exit, R.anim.left_right, R.anim.left_to_right_exit);
                transaction.replace(R.id.container_framelayout, notesDetailsFrag);
                transaction.addToBackStack("Notes");
                transaction.commit();
                
                //MixPanel Begin
				MixpanelUtils.InitMixPanel(mNotesListView.getContext());
				// InitMixPanel runs first, because track uses the instance that InitMixPanel
				// stores.
				MixpanelUtils.track("Notes Details");
                //MixPanel Complete
            }
        });
    }

    
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
	    super.onSaveInstanceState(savedInstanceState);
	}

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // Runs the child transaction at once, so the fragment is in place when the method returns.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
    }
}
