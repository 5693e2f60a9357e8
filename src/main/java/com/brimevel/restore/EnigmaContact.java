/*
 * Holds a contact's name, up to two phone numbers and two email addresses set by the constructor,
 * plus further fields left unset here, and presents the contact as a list item: a contacts_row
 * view showing the name, a name search, and a ContactsDetailsFrag to open.
 */
package com.brimevel.restore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EnigmaContact extends baseEngimaDataObject {
    String 	Name;
    String 	JobTitle;
    String 	Organization;
    String 	Department;
    /**
     * EnigmaCallHistory.getContact compares call numbers with ContactNo1 and ContactNo2 directly,
     * so these two carry the numbers used for matching.
     */
    String 	ContactNo1;
    String 	ContactNo2;
    String 	ContactNo3;
    String 	ContactNo4;
    String 	ContactNo5;
    String 	ContactNo6;
    String 	EmailAddress1;
    String 	EmailAddress2;
    String 	EmailAddress3;
    String 	Title;
    String 	DisplayName;
    String  NickName;
    String 	LastName;
    String 	MiddleName;
    String 	CreatedDate;
    String 	ModifiedDate;

    public EnigmaContact(String Name, String ContactNo, String ContactNo2, String Email1, String Email2) {
        this.Name = Name;
        this.ContactNo1 = ContactNo;
        this.ContactNo2 = ContactNo2;
        this.EmailAddress1 = Email1;
        this.EmailAddress2 = Email2;
        // Each contact starts in the "Contacts" state with "ContactsDetails" as its target.
        mCurrentState = "Contacts";
        mTooState = "ContactsDetails";
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public View getView( View convertView, ViewGroup parent, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.contacts_row, parent, false);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.contact_name);

        txtTitle.setText(getName());

        return rowView;
    }

    @Override
    public View getView(Context currentCont,ViewGroup parent ){
        LayoutInflater inflater = LayoutInflater.from(currentCont);
        View rowView = inflater.inflate(R.layout.contacts_row, parent, false);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.contact_name);

        txtTitle.setText(getName());

        return rowView;

    }

    @Override
    public Boolean  doesContain(String data){
        // Case-sensitive substring match on the name: "nn" matches "Ann" while "an" does not; a
        // null name never matches.
        if( getName() != null && getName().contains(data) ){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public BaseContainerFragment getNewFrag(){
        ContactsDetailsFrag contFrag = new ContactsDetailsFrag();
        return contFrag;

    }
}
