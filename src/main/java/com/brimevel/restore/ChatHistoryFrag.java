/*
 * Shows the chat history as a searchable list. Two shallow copies of CurrentDeviceObject's chat
 * history are taken: mChatHistoryItemList keeps every message and mChatHistoryItemDisplayList
 * backs the adapter. Typing in the search field rebuilds the display list from the full list using
 * doesContain and refreshes the adapter. The click listener set in onViewCreated replaces the one
 * set in onCreateView, so a tap opens MessagesConversationFrag for the tapped message.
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

public class ChatHistoryFrag extends BaseContainerFragment {

    private ListView mChatHistoryListView;
    EnigmaChatHistoryAdaptor mChatHistoryAdaptor;
    private EditText mInputSearch;
    EditText nameEditText;
    /**
     * Full, unfiltered copy of the history; search results are drawn from it and taps are mapped
     * back to positions in it.
     */
    private ArrayList<EnigmaChatMessages> mChatHistoryItemList = new ArrayList<EnigmaChatMessages>();
    /**
     * Filtered list shown by the adapter; it is cleared and refilled in place on each text change
     * and is never reassigned.
     */
    private ArrayList<EnigmaChatMessages> mChatHistoryItemDisplayList = new ArrayList<EnigmaChatMessages>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        Log.e("test", "Home Detail View Screen - Chat History GoogleTRacking sent");
        Tracker t = AppConfig.getDefaultTracker();
        t.setScreenName("Home Detail View Screen - Chat History");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        //Set tab container
        mContainerBase = container;

        getActivity().setTitle("Chat History");

        mChatHistoryListView = new ListView(container.getContext());
        mChatHistoryListView.setBackgroundColor(Color.rgb(255, 255, 255));

        // ArrayList.clone is shallow, so both lists are new but hold the same message objects,
        // which lets indexOf in onViewCreated find a displayed message in the full list.
        mChatHistoryItemList = (ArrayList) CurrentDeviceObject.getChatHistoryList().getArray().clone();
        mChatHistoryItemDisplayList = (ArrayList) CurrentDeviceObject.getChatHistoryList().getArray().clone();

        // The adapter keeps a reference to the display list, so filtering works by mutating that
        // list and calling notifyDataSetChanged; assigning a new list to the field would leave the
        // adapter on the old one.
        mChatHistoryAdaptor = new EnigmaChatHistoryAdaptor(container.getContext(),
                mChatHistoryItemDisplayList);
        mChatHistoryListView.setAdapter(mChatHistoryAdaptor);

        LinearLayout linLayout = new LinearLayout(getActivity().getApplicationContext());
        linLayout.setOrientation(LinearLayout.VERTICAL);

        // onViewCreated runs after this and calls setOnItemClickListener again, which replaces
        // this toast listener.
        mChatHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position,
                                        long id) {
                    Toast toast = Toast.makeText(getActivity(), "Message", Toast.LENGTH_SHORT);
                    toast.show();
                }
            });

        //Inflate search area
        View convertView = inflater.inflate(R.layout.searchbar, null, true);
        mInputSearch = (EditText) convertView.findViewById(R.id.inputSearchCell);

        //Add search listener
        mInputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                mChatHistoryItemDisplayList.clear();
                String search = cs.toString();
                for (EnigmaChatMessages history : mChatHistoryItemList) {
                    if (history.doesContain(search)) {
                        mChatHistoryItemDisplayList.add(history);
                        // For each match a thread posts the refresh onto the list's UI thread and
                        // then sleeps 300 ms; the sleep comes after the post, so it does not delay
                        // that refresh.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    mChatHistoryListView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mChatHistoryAdaptor.notifyDataSetChanged();
                                        }
                                    });
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }
                // Keep the list in sync even when nothing matches
                mChatHistoryAdaptor.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


        // The search field goes above the list in the vertical layout.
        linLayout.addView(mInputSearch);
        linLayout.addView(mChatHistoryListView);
        return linLayout;

    }

    /**
     * The tapped row's conversation is handed over by its index in the full history.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mChatHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

                // Example: with full list A, B and C filtered down to C, tapping position 0 passes
                // indexOf(C), which is 2.
                mCurrentState = "MessagesDetailed";

                MessagesConversationFrag conversationFrag = new MessagesConversationFrag();

                //Set current message
                conversationFrag.setPosition(mChatHistoryItemList.indexOf(mChatHistoryItemDisplayList.get(position)));
                conversationFrag.setIsChatHistory(true);

                //Replace
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The four animations are, in order, enter, exit, pop-enter and pop-exit, so going
                // Back plays the left-to-right pair.
                transaction.setCustomAnimations(R.anim.right_to_left, R.anim.right_to_left_exit,R.anim.left_right,R.anim.left_to_right_exit);
                transaction.replace(R.id.container_framelayout, conversationFrag);
                // Adding the transaction to the back stack under "Messages" makes Back return to
                // this list.
                transaction.addToBackStack("Messages");
                transaction.commit();

                MixpanelUtils.InitMixPanel(mChatHistoryListView.getContext());
                MixpanelUtils.track("Chat History Detail");
            }
        });
    }

    /**
     * Public no-argument constructor required for the framework to recreate the fragment.
     */
    public ChatHistoryFrag() {

    }

    /**
     * No search text or filter is saved; both lists are copied from CurrentDeviceObject again in
     * onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Replaces the child inside container_framelayout and runs the transaction at once through
     * executePendingTransactions.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(addToBackStack)
            transaction.addToBackStack(null);
        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
    }
}
