package com.brimevel.restore;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;

public class myOnClickListener implements View.OnClickListener {
	
	/**
	 * The list that the row's adaptor shows.
	 */
	ArrayList<EnigmaCallHistory> mCallHistories;
	
   int mPosition;
   int myLovelyVariable;
   Context mContext;
   
   public myOnClickListener(int position, Context aCont, ArrayList<EnigmaCallHistory> callHistories)
   { 
      mCallHistories = callHistories;
      mContext = aCont;
      mPosition = position;
   }
   
   @Override
   public void onClick(View v) {
      
	  // mContext must be a FragmentActivity, or this cast throws ClassCastException.
	  FragmentTransaction transaction = ((FragmentActivity)mContext).getSupportFragmentManager().beginTransaction();
	  
   	  ContactsDetailsFrag contactsDetailsFrag = new ContactsDetailsFrag();
   	  
   	  // mPosition indexes the list captured at construction, and an out-of-range value throws
   	  // IndexOutOfBoundsException.
   	  contactsDetailsFrag.setContact(mCallHistories.get(mPosition).getContact());
	  
      // Replace whatever is in the container view with this fragment,
      // and add the transaction to the back stack
      transaction.replace(R.id.container_framelayout, contactsDetailsFrag,"ContactsDetails");
      transaction.addToBackStack("Contacts");
      // Commit the transaction
      transaction.commit();

   }
}
