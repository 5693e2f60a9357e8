/*
 * Shows one conversation as a white list of its messages with no dividers, built by a
 * MessagesAwesomeAdaptor. The conversation comes from one of two places. A caller can hand it in
 * through setObject. Otherwise onCreateView looks it up by the index from setPosition, in the
 * device's chat history list or in its messages list, as chosen by setIsChatHistory. So these
 * setters must run before the view is created.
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
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class MessagesConversationFrag extends BaseContainerFragment {
    /**
     * The conversation being shown. It is set by setObject or by the lookup in onCreateView, then
     * read there to fill the list.
     */
    EnigmaChatMessages m_eChatMsg;
    private ArrayList mMessagesDisplayItemList;
    private ListView mConversationListView;

	/**
	 * True only from a setObject call until the next onCreateView. That view skips the index
	 * lookup and then resets the flag, so a later rebuild falls back to the lookup by position.
	 */
	private boolean mUseSetChatHistory = false;
    private Boolean isChatHistory = false;
	private ViewGroup mContainer; 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        if (!mInitialised)
        {
            // Needs a fragment tagged "Home" that is a BaseContainerFragment. Both its state and
            // its holding view's state are set, so they agree on the detail screen.
            BaseContainerFragment homeFrag = (BaseContainerFragment)getActivity().getSupportFragmentManager().findFragmentByTag("Home");
            homeFrag.mCurrentState = "MessagesDetail";
        	homeFrag.mHoldingView.mCurrentState ="MessagesDetail";
            mCurrentState = "MessagesDetail";
            mInitialised = true;        	
        }
        // Save container
        mContainerBase = container;
        mContainer = container;
    	getActivity().setTitle("Restore");
    	// create a list
        mConversationListView = new ListView(container.getContext());
        mConversationListView.setBackgroundColor(Color.rgb(255, 255, 255));
        mMessagesDisplayItemList = new ArrayList();
        if (mUseSetChatHistory == false)
        {
	        if (isChatHistory)
	        {
	        	//Google Analytics - GoogleTracking - Start
	            Log.e("test", "Chat History GoogleTRacking sent");
	            Tracker t = AppConfig.getDefaultTracker();
	            // Set screen name.
	            t.setScreenName("Chat History");

	            // Send a screen view.
	            t.send(new HitBuilders.ScreenViewBuilder().build());
	            // mCurrentPosition comes from setPosition and must be a valid index into the chat
	            // history list.
	            m_eChatMsg =  (EnigmaChatMessages) CurrentDeviceObject.getChatHistoryList().getArray().get(mCurrentPosition);
	        } else
	        { 
	        	//Google Analytics - GoogleTracking - Start
	            Log.e("test", "Messages GoogleTRacking sent");
	            Tracker t = AppConfig.getDefaultTracker();
	            // Set screen name.
	            t.setScreenName("Messages");

	            // Send a screen view.
	            t.send(new HitBuilders.ScreenViewBuilder().build());

	        	m_eChatMsg = (EnigmaChatMessages) CurrentDeviceObject.getMessagesList().getArray().get(mCurrentPosition);
	        }
        }
        // Needs m_eChatMsg to have been set by one of the two paths above. The adapter is given
        // the conversation's own message list.
        mMessagesDisplayItemList = m_eChatMsg.getChatHistoryArrayList();
        MessagesAwesomeAdaptor adaptor = new MessagesAwesomeAdaptor(container.getContext(), mMessagesDisplayItemList);
        mConversationListView.setAdapter(adaptor);

        mUseSetChatHistory = false;
        mConversationListView.setDivider(null);
        mConversationListView.setDividerHeight(0);
       	return mConversationListView;
    }

    @Override
    public void setPosition(int aPosition)
    {
        mCurrentPosition = aPosition;
    }
    public void setIsChatHistory(Boolean chatHistory)
    {
    	isChatHistory = chatHistory;
    }
    @Override
    public void setObject(baseEngimaDataObject dataObject)
    {
    	this.mDataObject = dataObject;
    	m_eChatMsg = (EnigmaChatMessages)dataObject;
    	mUseSetChatHistory = true;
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
}
