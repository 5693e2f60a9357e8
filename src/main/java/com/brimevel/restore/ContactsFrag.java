/*
 * Shows the current device's contacts in a list under a search box, and opens a details screen
 * when a contact is tapped. onCreateView takes two copies of the contacts held by
 * CurrentDeviceObject: a full list that is searched, and a display list that the DynamicAdaptor
 * reads. Each text change empties the display list. For every matching contact it starts a thread
 * that posts an add back to the list view's thread, and a search counter drops adds left over from
 * older searches. onViewCreated maps a tapped position into the same display list the adapter
 * shows.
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

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class ContactsFrag extends BaseContainerFragment
{
    private ListView mContactsListView;
    private EditText mInputSearch;
    private EnigmaContact mContact;
    EditText nameEditText;
    /**
     * Full set of contacts that each search scans. The empty list given here is replaced by a copy
     * in onCreateView.
     */
    private ArrayList<EnigmaContact> mContactItemList = new ArrayList<EnigmaContact>();
    /**
     * This object is the one handed to the DynamicAdaptor, so it has to be changed in place with
     * clear and add. If it were reassigned, the adapter would keep showing the old list.
     */
    private ArrayList<EnigmaContact> mContactItemDisplayList;
    DynamicAdaptor mContactsAdaptor;
    /**
     * Raised once per text change. A posted add applies only while this still equals the value its
     * search took.
     */
    private int mSearchCount;



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Log.e("test", "Home Detail View Screen - Contacts GoogleTRacking sent");

        // Get tracker for Google Analytics
        Tracker t = AppConfig.getDefaultTracker();

        // A screen-view hit is sent each time the view is created, including when the user returns
        // to this screen.
        t.setScreenName("Home Detail View Screen - Contacts");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        mContainerBase = container;
        getActivity().setTitle("Contacts");
        mContactsListView = new ListView(container.getContext());
        mContactsListView.setBackgroundColor(Color.rgb(255, 255, 255)); // White Background
        // ArrayList.clone makes a shallow copy. The list can be cleared without touching the
        // source list, but the contact objects themselves are shared.
        mContactItemList = (ArrayList<EnigmaContact>) CurrentDeviceObject.getContactsList().getArrayList().clone();
        // A second, separate copy, so the list starts out showing every contact before anything is
        // typed.
        mContactItemDisplayList = (ArrayList<EnigmaContact>) CurrentDeviceObject.getContactsList().getArrayList().clone();
        mContactsAdaptor = new DynamicAdaptor(container.getContext(), mContactItemDisplayList);
        mContactsListView.setAdapter(mContactsAdaptor);
        LinearLayout linLayout;
        // Stacks the search field above the list.
        linLayout = new LinearLayout(getActivity().getApplicationContext());
        linLayout.setOrientation(LinearLayout.VERTICAL);

        mInputSearch = (EditText) inflater.inflate(R.layout.searchbar, null, true).findViewById(R.id.inputSearchCell);

        mInputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // The list is emptied and refreshed before any matching starts, so it shows no
                // rows at once if nothing matches.
                mContactItemDisplayList.clear();
                mContactsAdaptor.notifyDataSetChanged();
                // Example: two quick keystrokes take the values 1 and 2. Any add from search 1
                // that runs after the second change sees mSearchCount equal to 2 and is skipped,
                // so old matches never mix into the new result.
                final int searchCount = ++mSearchCount;
                // When user changed the Text
                String search = cs.toString();
                // The match test runs here on the calling thread. Only the add is handed off.
                for (final EnigmaContact dataTypeItem : mContactItemList)
                {
                    if (dataTypeItem.doesContain(search))
                    {
                        // One thread is started per match. It posts the add first and then sleeps
                        // 300 ms, so the sleep does not delay that add.
                        new Thread()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    // Posts run in the order the threads reach this call, so
                                    // matches can appear in an order that differs from
                                    // mContactItemList.
                                    mContactsListView.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // The display list and the adapter are only changed on
                                            // the UI thread, and only for the latest search.
                                            if (searchCount == mSearchCount) {
                                                mContactItemDisplayList.add(dataTypeItem);
                                                mContactsAdaptor.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                    Thread.sleep(300);
                                } catch (InterruptedException e)
                                {
                                    // An interrupt can only land in the sleep, after the add has
                                    // already been posted, so only the trace is printed.
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }

            }



            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        linLayout.addView(mInputSearch);
        linLayout.addView(mContactsListView);
        return linLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // This is set here and not at creation because mContactsListView is built in onCreateView,
        // which runs before this method.
        mContactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                FragmentTransaction transaction;


                transaction = getFragmentManager().beginTransaction();
                // Enter and exit animations for the push, then for the pop when Back is pressed.
                transaction.setCustomAnimations(R.anim.right_to_left,
                        R.anim.right_to_left_exit, R.anim.left_right,
                        R.anim.left_to_right_exit);

                // Reads the display list so the position matches the filtered row the user tapped.
                EnigmaContact cont = mContactItemDisplayList.get(position);


                ContactsDetailsFrag contactsDetailsFrag = new ContactsDetailsFrag();
                contactsDetailsFrag.setContact(cont);

                // Uses the fragment manager and not the child manager. The entry is named
                // "Contacts" on the back stack, so Back returns to this list.
                transaction.replace(R.id.container_framelayout, contactsDetailsFrag, "ContactsDetails");
                transaction.addToBackStack("Contacts");
                transaction.commit();


            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack)
    {
        // Unlike the tap handler, this goes through the child fragment manager.
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        if (addToBackStack)
        {
            // The entry is pushed with no name only when asked. Otherwise the replace cannot be
            // undone with Back.
            transaction.addToBackStack(null);
        }

        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
        // Runs the commit at once, so the new fragment is in place when this method returns.
        getChildFragmentManager().executePendingTransactions();
    }



}
