/*
 * Shows one contact's name and first two numbers, and offers to create a new device contact from
 * it or to pick an existing one. The contact must arrive through setContact or setObject before
 * the view is built, because onViewCreated reads its fields directly. It is also written to the
 * saved state and read back in onCreate. "Create" opens the system insert screen prefilled with
 * three numbers and three emails, while "Add to existing" opens the contacts picker from the host
 * activity; editContact opens an edit screen for a given contact URI with the same numbers and
 * emails.
 */
package com.brimevel.restore;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class ContactsDetailsFrag extends BaseContainerFragment {

    /**
     * Must be non-null by onViewCreated; it is stored as a Serializable in the saved state.
     */
    private EnigmaContact mContact;
    private ListView mContactsListView;
    DynamicAdaptor mContactsAdaptor;
    EditText nameEditText;

    private EditText mInputSearch;
    private ArrayList<EnigmaContact> mContactItemList = new ArrayList<EnigmaContact>();
    private ArrayList<EnigmaContact> mContactItemDisplayList;

    private Uri mContactUri;
    TextView mCreateContact;
    TextView mAddtoContact;
    TextView mContactName;
    TextView mMain;
    TextView mWork;

    /**
     * Request code shared by both the insert launch and the picker launch.
     */
    private static final int CONTACT_PICKER_RESULT = 1001;

    public ContactsDetailsFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps mContact across configuration changes, and the saved state
        // brings it back when the process is restarted.
        setRetainInstance(true);
        if (savedInstanceState != null) {
            mContact = (EnigmaContact) savedInstanceState.getSerializable("Contact");
        }
    }

    public void setContact( EnigmaContact cont ){
        mContact = cont;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        Log.e("test", "Contacts GoogleTRacking sent");
        Tracker t = AppConfig.getDefaultTracker();
        t.setScreenName("Contacts");
        t.send(new HitBuilders.ScreenViewBuilder().build());


        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.contacts_detail, container, false);
        view.setBackgroundColor( Color.rgb(255, 255, 255));

        mCreateContact = (TextView) view.findViewById(R.id.textViewCreateContact);
        mAddtoContact = (TextView) view.findViewById(R.id.textViewAddtoExistingContact);
        mContactName = (TextView) view.findViewById(R.id.textViewCreateContactName);
        mMain = (TextView) view.findViewById(R.id.textViewMainNumber);
        mWork = (TextView) view.findViewById(R.id.textViewWorkNumber);



        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {

        // ContactNo1 and ContactNo2 must be non-null, since equals is called on them below.
        String ContactNum = mContact.ContactNo1;
        String Name = mContact.getName();
        if (!Name.equals("null") && Name.equals("")){

        }

        mContactName.setText(mContact.getName());

        // A stored literal "null" is shown as blank; for example, a ContactNo2 of "null" leaves
        // the work line empty while any other value is shown unchanged.
        if (ContactNum.equals("null")){
            ContactNum = "";
        }
        mMain.setText(ContactNum);

        ContactNum = mContact.ContactNo2;
        if (ContactNum.equals("null")){
            ContactNum = "";
        }
        mWork.setText(ContactNum);





        // Listeners are attached here rather than in onCreateView, so they exist only after the
        // fields have been filled in.
        mCreateContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Insert.ACTION on Contacts.CONTENT_URI opens the system new-contact editor, and
                // each extra prefills one name, phone or email field.
                Intent intent = new Intent(
                        ContactsContract.Intents.Insert.ACTION,
                        ContactsContract.Contacts.CONTENT_URI);
                intent.putExtra(ContactsContract.Intents.Insert.NAME, mContact.Name);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, mContact.ContactNo1);
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, mContact.ContactNo2);
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, mContact.ContactNo3);
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, mContact.EmailAddress1);
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, mContact.EmailAddress2);
                intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL, mContact.EmailAddress3);
                // Launched from the fragment, so the result comes back to this fragment's
                // onActivityResult with CONTACT_PICKER_RESULT.
                startActivityForResult(intent, CONTACT_PICKER_RESULT);
            }
        });

        mAddtoContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPick = new Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);

                // Launched from the activity, so the picked contact is delivered to the host
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intentPick, CONTACT_PICKER_RESULT);

            }
        });



    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "Contact", the key that onCreate reads back after a process restart.
        outState.putSerializable("Contact", mContact);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(addToBackStack)
            transaction.addToBackStack(null);
        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();

    }

    /**
     * Only stores the URI; nothing here reads mContactUri.
     */
    public void setContactUri(Uri contactUri) {
        mContactUri = contactUri;
    }

    /**
     * ACTION_EDIT opens the given contact for editing with the numbers and emails passed as insert
     * extras; the name is not passed.
     */
    public void editContact(Uri contactUri) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setData(contactUri);

        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mContact.ContactNo1);
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, mContact.ContactNo2);
        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, mContact.ContactNo3);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, mContact.EmailAddress1);
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, mContact.EmailAddress2);
        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL, mContact.EmailAddress3);


        startActivity(intent);
    }

    /**
     * The data object is kept in the inherited field and cast to EnigmaContact, so any other type
     * throws ClassCastException.
     */
    @Override
    public void setObject(baseEngimaDataObject dataObject) {
        mDataObject = dataObject;
        setContact((EnigmaContact) dataObject);
    }
}
