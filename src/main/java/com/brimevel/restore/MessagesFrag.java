/*
 * Lists the device's message conversations under a search bar and opens a MessagesConversationFrag
 * for a tapped row. onCreateView clones the device messages list twice. MessageItemList stays
 * complete. mMessageItemDisplayList backs the adapter, and the search watcher refills it with
 * conversations whose first message contains the typed text. A tap maps the displayed row back to
 * its index in the complete list, which is the index the conversation fragment uses to look the
 * conversation up again.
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
import java.util.List;
import java.util.Map;

public class MessagesFrag extends BaseContainerFragment  {
    private ListView mMessagesListView;
    EditText nameEditText;
    /**
     * Full copy of the device's conversations. The search filters from it, and taps resolve
     * indexes against it.
     */
    private ArrayList<EnigmaChatMessages> MessageItemList = new ArrayList<EnigmaChatMessages>();
    /**
     * The rows now shown. The adapter holds this same list, so changing it and calling
     * notifyDataSetChanged updates the list view.
     */
    private ArrayList  mMessageItemDisplayList;

    DataTypeItem aDataTypeItem;
    List<Map<String, String>> MessagesInfo;
    List<Map<String, String>> MesssagesDisplay;	

    EnigmaChatHistoryAdaptor mMessagesAdaptor;
    private EditText mInputSearch;
    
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
        Log.e("test", "Messages GoogleTRacking sent");
        Tracker t = AppConfig.getDefaultTracker();
        // Set screen name.
        t.setScreenName("Home Detail View Screen - Messages");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
        
        mContainerBase = container;
  
    	getActivity().setTitle("Messages");
    	// create a list
    	mMessagesListView = new ListView(container.getContext());
    	mMessagesListView.setBackgroundColor(Color.rgb(255, 255, 255));
        
        // ArrayList.clone makes shallow copies. The two lists are separate, but they share the
        // same conversation objects, which lets indexOf in the tap handler find a displayed item
        // in MessageItemList.
        MessageItemList = (ArrayList<EnigmaChatMessages>) CurrentDeviceObject.getMessagesList().getArray().clone();
        mMessageItemDisplayList = (ArrayList) CurrentDeviceObject.getMessagesList().getArray().clone();
         
        
      mMessagesAdaptor = new EnigmaChatHistoryAdaptor(container.getContext(), mMessageItemDisplayList);

     mMessagesListView.setAdapter(mMessagesAdaptor);

        // create LinearLayout
    	LinearLayout linLayout = new LinearLayout(getActivity().getApplicationContext());

    	linLayout.setOrientation(linLayout.VERTICAL);
    	
    	// This listener only shows a short toast. onViewCreated replaces it afterwards, because a
    	// list view keeps only one item click listener.
    	mMessagesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position,
              long id) {
              Toast t = Toast.makeText(getActivity(),"Message", Toast.LENGTH_SHORT);
              t.show();
          }

        });
         
     	 View mViewMessages = inflater.inflate( R.layout.searchbar, null, true );
     	 mInputSearch = (EditText) mViewMessages.findViewById(R.id.inputSearchCell);



     mInputSearch.addTextChangedListener(new TextWatcher()
       {
         @Override
         public void onTextChanged(CharSequence cs, int start, int before, int count)
         {
        	    // Each text change rebuilds the shown rows from scratch. The display list is
        	    // emptied, then every non-null conversation whose first message contains the text
        	    // is added in full-list order. String.contains is case-sensitive, so "Hi" keeps
        	    // "Hi there" but drops "hi there". Empty text matches every item.
        	    mMessageItemDisplayList.clear();
        	    String Search = cs.toString();
        	 	
        	 	for (EnigmaChatMessages item : MessageItemList)
        	 	{
        	 		if (item != null)
        	 		{
        	 			String firstMessage = item.getFirstMessage();
                        if (firstMessage.contains(Search))
                        {
                    		mMessageItemDisplayList.add(item);
                            // For each match, a background thread posts a notifyDataSetChanged to
                            // the list view's UI queue and then sleeps 300 ms.
                            new Thread() { 
                                    public void run() {
                                        try {
                              
                                            mMessagesListView.post(new Runnable() { 
                                                @Override
                                                public void run() {
                                                	mMessagesAdaptor.notifyDataSetChanged();

                                                } 
                                            }); 
                       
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
        	 	// Notifies once more after the loop, so the list refreshes even when nothing
        	 	// matched.
        	 	mMessagesAdaptor.notifyDataSetChanged();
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
     	linLayout.addView(mMessagesListView);
    	return linLayout; 
	}
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        mMessagesListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The tapped row's conversation is handed over by its index in the full list, which
                // keeps the device messages list's order.
                mCurrentState = "MessagesDetailed";
                MessagesConversationFrag msgFrag = new MessagesConversationFrag();
                // Example: if the search leaves full-list items 3 and 7 shown, tapping row 1
                // passes 7.
                msgFrag.setPosition(MessageItemList.indexOf(mMessageItemDisplayList.get(position)));
                msgFrag.setIsChatHistory(false);
                // Replaces the whole container with the conversation screen and records it on the
                // back stack under "Messages", so Back returns to this list.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.right_to_left, R.anim.right_to_left_exit, R.anim.left_right, R.anim.left_to_right_exit);
                transaction.replace(R.id.container_framelayout, msgFrag);
                transaction.addToBackStack("Messages");
                transaction.commit();
                
                //MixPanel Begin
				MixpanelUtils.InitMixPanel(mMessagesListView.getContext());
				// InitMixPanel runs before track each time, because track uses the instance that
				// InitMixPanel stores.
				MixpanelUtils.track("SMS Message details");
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
        // Runs the child transaction at once, then records the event in Mixpanel.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
        
        //MixPanel Begin
        MixpanelUtils.InitMixPanel(mMessagesListView.getContext());
		MixpanelUtils.track("Message Details");
		//MixPanel Complete
    }
}
