/*
 * Holds one call-log entry (name, number, type, date, duration) and builds list rows for it. The
 * row from getView(Context, ViewGroup) has an info control whose click resolves the matching saved
 * contact through getContact and opens a ContactsDetailsFrag for it. getContact searches
 * CurrentDeviceObject's contacts list on every call and falls back to a contact made from this
 * entry's own name and number.
 */
package com.brimevel.restore;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class EnigmaCallHistory extends baseEngimaDataObject {
    Context mContext;
    String mName;
    String mPhone;
    String mType;
    String mDate;
    String mDuration;
    EnigmaContact mContact;

    public EnigmaCallHistory(EnigmaContact contact, String Date, String Phone, String Name, String duration, String Type) {
        mDate = Date;
        mPhone = Phone;
        mName = Name;
        mType = Type;
        mDuration = duration;
        mCurrentState = "Calendar";
        mTooState = "Calendar Details";
    }

    public String getName() {
        return mName;
    }

    public void setName(String Name) {
        mName = Name;
    }

    public String getNumber() {
        return mPhone;
    }

    public void setNumber(String Number) {
        mPhone = Number;
    }
	
    public String getType() {
        return mType;
    }

    public void setType(String type) {
    	mType = type;
    }
    
    public String getDate() {
        return mDate;
    }
    
    public void setDate(String date) {
        mDate = date;
    }
  
    
    //Get contact associated with the call history
    public EnigmaContact getContact() {
    	// A match needs the exact same name and this entry's number equal to the contact's first
    	// or second number; the first such contact in list order wins. Example: an entry named
    	// "Ann" with number "100" matches a contact Ann whose ContactNo2 is "100", but not one
    	// named "ann".
    	ArrayList<EnigmaContact> contacts = CurrentDeviceObject.getContactsList().getArrayList();
        for(EnigmaContact contact:contacts){
        	if( mName.equals(contact.getName() )  && ( mPhone.equals(contact.ContactNo1) || mPhone.equals( contact.ContactNo2 ) ) ){
        		return contact;
        	}
        }
        
        // With no match, a new contact holds only this name and number, with empty second number
        // and emails, so callers never get null from this method.
        return new EnigmaContact(mName, mPhone, "", "", "");
        
    }
    
    public void setContact(EnigmaContact cont){
    	mContact = cont;
    }

   
    /**
     * Builds a row with name and date; the info view ends up showing the fixed symbol in colour
     * rgb(26, 190, 255) at size 26, because its text is set again after the type. This row has no
     * click action on the info view.
     */
    public View getView( View convertView, ViewGroup parent, Context context) {
    	LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.callhistory_row, parent, false);

        TextView txtNameNumber = (TextView) rowView.findViewById(R.id.callhistory_Name_Number);
       
        txtNameNumber.setText(getName());
        
        TextView txtDate = (TextView) rowView.findViewById(R.id.callHistory_date);
        
        txtDate.setText(getDate());


        TextView txtInfo = (TextView) rowView.findViewById(R.id.callHistoryInfo);

        txtInfo.setText(getType());
        
        txtInfo.setText("\u24D8");
        txtInfo.setTextColor(Color.rgb(26, 190, 255));
        txtInfo.setTextSize(26);

        txtNameNumber.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
             
          }       
        });
        
        return rowView;
    }

    @Override
    public View getView(Context currentCont,ViewGroup parent ){
        LayoutInflater inflater = LayoutInflater.from(currentCont);
        View rowView = inflater.inflate(R.layout.callhistory_row, parent, false);

        TextView txtNameNumber = (TextView) rowView.findViewById(R.id.callhistory_Name_Number);

        txtNameNumber.setText(getName());

        TextView txtDate = (TextView) rowView.findViewById(R.id.callHistory_date);

        txtDate.setText(getDate());

        TextView txtInfo = (TextView) rowView.findViewById(R.id.callHistoryInfo);

        txtInfo.setText(getType());

        TextView txtType = (TextView) rowView.findViewById(R.id.callHistoryType);
        txtType.setText(getType());

        txtInfo.setText("\u24D8");
        txtInfo.setTextColor(Color.rgb(26, 190, 255));
        txtInfo.setTextSize(26);
        // Stored so the click listener below can reach it; the listener casts it to
        // FragmentActivity, so the context passed in must be one.
        mContext = currentCont;

        txtInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Swaps the container_framelayout content for a contact details fragment tagged
                // "ContactsDetails" and records the step on the back stack under "Contacts", so
                // Back returns to this list. The contact is looked up at click time, not when the
                // row is built.
                FragmentTransaction callConfirmedTransaction = ((FragmentActivity) mContext)
                        .getSupportFragmentManager().beginTransaction();
                ContactsDetailsFrag cdc = new ContactsDetailsFrag();
                cdc.setContact(getContact());
                callConfirmedTransaction.replace(R.id.container_framelayout, cdc,"ContactsDetails");
                callConfirmedTransaction.addToBackStack("Contacts");
                callConfirmedTransaction.commit();
            }
        });

        txtNameNumber.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        return rowView;
    }

    @Override
    public BaseContainerFragment getNewFrag(){
        // Call history entries supply no fragment of their own.
        return null;

    }	
    
}
