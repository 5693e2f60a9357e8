/*
 * Shows one tab of the device's call history as a white list, where the "TabType" argument picks
 * the full list (1) or the missed-call list (2) from CurrentDeviceObject's call history.
 * onCreateView records an analytics screen view, builds the list with the matching adapter and
 * wraps it in a vertical LinearLayout. onViewCreated then attaches the tap handler, which repeats
 * the same TabType choice so a row position indexes the same list the adapter shows. A tap on a
 * row whose text is the marker character opens ContactsDetailsFrag for that entry's contact, and
 * each tap then offers a confirmation dialog to call the entry's number.
 */
package com.brimevel.restore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class CallHistoryFrag extends BaseContainerFragment {

    /**
     * Host container's context, used later both to build the call dialog and to start the dialer
     * activity.
     */
    private Context mContext;
    private ListView mCallHistoryListView;
    private ArrayList<EnigmaCallHistory> mCallHistoryList;
    private EditText mInputSearch;
    private int mTabType;
    private ArrayList<EnigmaCallHistory> mCallHistoryDisplayList;

    /**
     * Only the adapter matching mTabType is created in onCreateView; the other stays null for the
     * life of this fragment.
     */
    EnigmaCallHistoryAdaptor mCallHistoryAdaptorAll;
    EnigmaCallHistoryAdaptor mCallHistoryAdaptorMissed;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        Log.e("test", "Home Detail View Screen - Call History GoogleTRacking sent");
        Tracker t = AppConfig.getDefaultTracker();
        t.setScreenName("Home Detail View Screen - Call History");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        //Get host context
        mContext = container.getContext();

        //Set tab container
        mContainerBase = container;

        // getArguments() must be non-null here; CallHistoryHolderFrag supplies a Bundle with 1 or
        // 2, and any other value leaves the list with no adapter at all.
        mTabType = getArguments().getInt("TabType");

        getActivity().setTitle("Call History");

        // The list is built in code instead of inflated, so it gets the container's context and an
        // explicit white background.
        mCallHistoryListView = new ListView(container.getContext());
        mCallHistoryListView.setBackgroundColor(Color.rgb(255, 255, 255));

        // The adapter receives the list returned by getArrayList() itself, so rows track that
        // list's contents and order, which the click handler relies on when it indexes by
        // position.
        if (mTabType == 1) {
            mCallHistoryAdaptorAll = new EnigmaCallHistoryAdaptor(container.getContext(),
                    CurrentDeviceObject.getCallHistoryList().getArrayList());

            mCallHistoryListView.setAdapter(mCallHistoryAdaptorAll);
        }else if (mTabType == 2){
            mCallHistoryAdaptorMissed = new EnigmaCallHistoryAdaptor(container.getContext(),
                    CurrentDeviceObject.getCallHistoryList().getArrayListMissed());

            mCallHistoryListView.setAdapter(mCallHistoryAdaptorMissed);
        }


        // A vertical LinearLayout wraps the list, so the returned view holds just this one child.
        LinearLayout linLayout = new LinearLayout(getActivity().getApplicationContext());
        linLayout.setOrientation(LinearLayout.VERTICAL);
        linLayout.addView(mCallHistoryListView);
        return linLayout;

    }

    /**
     * Message is the phone number to dial; Cancel only dismisses the dialog, while Ok builds a
     * tel: URI from it and starts ACTION_CALL, which on Android requires the CALL_PHONE permission
     * to place the call directly.
     */
    private void alertView( String message ) {
        new AlertDialog.Builder(mContext)
                .setTitle( "Call" )
                .setMessage( message )
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        dialoginterface.cancel();
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:"+message));
                        mContext.startActivity(callIntent);
                    }
                }).show();
    }

    /**
     * Runs after onCreateView has returned, so mCallHistoryListView already exists when the
     * listener is attached.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mCallHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position,
                                    long id) {
                // The check only passes when the row view itself is a TextView whose whole text is
                // the marker character.
                if (view instanceof TextView) {
                    TextView temp = (TextView) view;
                    if ("\u24D8".equals(temp.getText().toString())) {
                        FragmentTransaction trans = getFragmentManager().beginTransaction();
                        ContactsDetailsFrag contactsDetailsFrag = new ContactsDetailsFrag();
                        EnigmaCallHistory histObject;
                        // Type 1 reads the full list and anything else reads the missed list,
                        // matching the adapter set in onCreateView for types 1 and 2.
                        if (mTabType == 1){
                            histObject = (EnigmaCallHistory) CurrentDeviceObject.getCallHistoryList().getArrayList().get(position);
                        }else{
                            histObject = (EnigmaCallHistory) CurrentDeviceObject.getCallHistoryList().getArrayListMissed().get(position);
                        }

                        contactsDetailsFrag.setContact(histObject.getContact());
                        trans.replace(R.id.container_framelayout, contactsDetailsFrag);

                        // The back-stack entry is named "All" for the full list and "Home"
                        // otherwise, so Back returns from the contact details to this list.
                        if (mTabType == 1){
                            trans.addToBackStack("All");
                        }else{
                            trans.addToBackStack("Home");
                        }


                        trans.commit();
                        // The analytics helper is initialised with the list's context before the
                        // event is tracked.
                        MixpanelUtils.InitMixPanel(mCallHistoryListView.getContext());
                        MixpanelUtils.track("Adding Contact from Call History");
                    }
                }

                //Get call history object from the list shown in this tab
                EnigmaCallHistory callObject;
                // Checks for type 2 first, but maps 1 to the full list and 2 to the missed list
                // exactly as the branch above does.
                if (mTabType == 2){
                    callObject = (EnigmaCallHistory) CurrentDeviceObject.getCallHistoryList().getArrayListMissed().get(position);
                }else{
                    callObject = (EnigmaCallHistory) CurrentDeviceObject.getCallHistoryList().getArrayList().get(position);
                }
                //Make call
                alertView( callObject.getNumber() );

            }
        });
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the tab
     * type comes back from the arguments, not from fields.
     */
    public CallHistoryFrag() {
        mCallHistoryList = new ArrayList<EnigmaCallHistory>();
    }



    /**
     * Nothing extra is saved; on recreation the tab type is read again from the arguments and the
     * list is rebuilt from CurrentDeviceObject.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Swaps the fragment inside container_framelayout using the child fragment manager;
     * executePendingTransactions runs the commit immediately instead of on a later pass of the
     * main thread.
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
