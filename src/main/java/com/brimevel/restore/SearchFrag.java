/*
 * Searches every object the device returns from getAll and opens a matching detail fragment for a
 * tapped result. The view is built only once. Later onCreateView calls return the same layout, and
 * onViewCreated sets the tap listener only the first time. Typing filters at once into the display
 * list behind a DynamicAdaptor. Each result supplies its own state name and detail fragment, and
 * is passed to that fragment through setObject.
 */
package com.brimevel.restore;

import android.graphics.Color;
import android.os.Bundle;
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

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class SearchFrag extends BaseContainerFragment  {
    EditText nameEditText;
    /**
     * Every searchable object from the device. Results are filtered from it, and it is never shown
     * directly.
     */
    private ArrayList<baseEngimaDataObject> mSearchItemList = new ArrayList<baseEngimaDataObject>();
    private ArrayList<baseEngimaDataObject> mSearchItemDisplayList = new ArrayList<baseEngimaDataObject>();
    private ArrayList<EnigmaContact> mSearchItemArrayList = new ArrayList<EnigmaContact>();
    private DynamicAdaptor mAnythingAdaptor;
	/**
	 * Set on the first view creation. After that, onCreateView still sends the screen view but
	 * then just returns mLayout.
	 */
	private boolean mInitialised;
	private ListView mSearchListView;
	private LinearLayout mLayout;
	private EditText mInputSearch;
	private boolean mFirstTimeViewCreated;
    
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
        Log.e("test", "Search GoogleTRacking sent");
        Tracker t = AppConfig.getDefaultTracker();
        // Set screen name.
        t.setScreenName("Search");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        //Don't create the view if it already exists
        if (mInitialised)
        {
        	return mLayout;
        }
        mInitialised = true;
    	mSearchListView = new ListView(container.getContext());
    	mSearchListView.setBackgroundColor(Color.rgb(255, 255, 255));
    	mContainerBase = container;

        // create LinearLayout
    	mLayout=new LinearLayout(getActivity().getApplicationContext());
    	mLayout.setOrientation(mLayout.VERTICAL);
    	
    	View mViewSearch = inflater.inflate( R.layout.searchbar, null, true );
      	 mInputSearch = (EditText) mViewSearch.findViewById(R.id.inputSearchCell);
   	
      	 mInputSearch.addTextChangedListener(new TextWatcher()
         {
           @Override
           public void onTextChanged(CharSequence cs, int start, int before, int count)
           {
          	mSearchItemDisplayList.clear();
       	    String Search = cs.toString();
       	    
       		// Empty text shows no results. The list was just cleared and the loop is skipped, so
       		// clearing the field leaves the list blank.
       		if (Search.equals(""))
    		{
    			mAnythingAdaptor.notifyDataSetChanged();
    			return;
    		}
	    	for (baseEngimaDataObject d: mSearchItemList)
	    	{
	    		if (d.doesContain(Search) == true)
	    		{
	    			mSearchItemDisplayList.add(d);
	    			// The TextWatcher runs on the UI thread, so the adapter is notified directly.
	    			// It is notified once per match, and once more after the loop.
	    			mAnythingAdaptor.notifyDataSetChanged();
	    		}
	    	}
	    	mAnythingAdaptor.notifyDataSetChanged();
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
    	
        // The data and adapter are set up after the watcher is attached. The watcher only reads
        // them when the text changes, and by then both exist.
        mSearchItemList = CurrentDeviceObject.getAll();
        // A fresh empty list, so results start empty. The adapter gets this same list object,
        // which the watcher later fills.
        mSearchItemDisplayList = new ArrayList();

       mAnythingAdaptor = new DynamicAdaptor(container.getContext(), mSearchItemDisplayList);
       mSearchListView.setAdapter(mAnythingAdaptor);

       mLayout.addView(mInputSearch);
       mLayout.addView(mSearchListView);
        return mLayout;
	}
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	
    	//Don't do anything if it's already been set up
        if (mFirstTimeViewCreated)
        {
        	return;
        }
        // Set here so the tap listener is attached only once, matching the layout that is only
        // built once.
        mFirstTimeViewCreated = true;
        
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
            	// Each result decides where the tap leads: its own state name, a new fragment of
            	// its type, and the result itself as that fragment's data.
            	mCurrentState = mSearchItemDisplayList.get(position).getStateToo();
                BaseContainerFragment aFrag = mSearchItemDisplayList.get(position).getNewFrag();
                aFrag.setObject(mSearchItemDisplayList.get(position));
                
            	FragmentTransaction transaction = getFragmentManager().beginTransaction();
                
            	// When the fragment is a MessagesConversationFrag, the setObject call above makes
            	// its view skip the lookup by position. So this filtered row index is not used to
            	// index the device lists.
            	aFrag.setPosition(position);
            		transaction.setCustomAnimations(R.anim.right_to_left, R.anim.right_to_left_exit, R.anim.left_right, R.anim.left_to_right_exit);
                transaction.replace(R.id.container_framelayout, aFrag);
                // Back returns to this search screen, whose layout onCreateView returns unchanged.
                transaction.addToBackStack("Home");
                transaction.commit();
            }
        });
    }

    
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
	    super.onSaveInstanceState(savedInstanceState);
	}
}
