/*
 * A single note shown as a list row: it keeps a date and text and derives a short title once, in
 * the constructor. Both getView overloads inflate notes_row, one showing the full note and the
 * other the title. doesContain serves text search, and getNewFrag supplies the details screen that
 * mTooState names.
 */
package com.brimevel.restore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EnigmaNote extends baseEngimaDataObject {
	String mDate;
	String mNote;
	String mTitle;
	
	public EnigmaNote(String Date, String Message){
		mDate = Date;
		mNote = Message;
		
		// Titles never exceed 50 characters: a 60-character note becomes its first 47 characters
		// plus "...", exactly 50, while a 50-character note is used whole.
		if( mNote.length()<=50){
			mTitle = mNote;
		}
		else{
			mTitle = mNote.substring(0, 47) + "...";
		}
		mCurrentState = "Notes";
		mTooState = "Notes Details";
	}
	

	
	/**
	 * Shows the full note rather than the title; convertView is ignored and a fresh row is
	 * inflated on every call.
	 */
	public View getView(View convertView, ViewGroup parent, Context context) {
		View rowView;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		
		rowView = layoutInflater.inflate(R.layout.notes_row, parent, false);
		
		TextView txtNote = (TextView) rowView.findViewById(R.id.notes_note);			
		txtNote.setText(this.getNote());
		return rowView;
	} 
	
	@Override
	public Boolean doesContain ( String data){
		Boolean is = false;
		
		if(mNote != null){
			// Case-sensitive substring match; a null note never matches.
			if(mNote.contains(data)){
				is = true;
			}
		}
		return is;
		
	}
	
	@Override
	public View getView(Context currentCont, ViewGroup parent) {
		View rowView;
		LayoutInflater layoutInflater = LayoutInflater.from(currentCont);
		rowView = layoutInflater.inflate(R.layout.notes_row, parent, false);
		TextView txtNote = (TextView) rowView.findViewById(R.id.notes_note);			
		// The list row shows the shortened title, not the full text.
		txtNote.setText(this.getTitle());
		
		return rowView;
	}

	
	public String getDate() {
		return mDate;
	}

	public void setDate(String date) {
		mDate = date;
	}

	public String getNote() {
		return mNote;
	}

	/**
	 * Changing the note leaves mTitle as the constructor derived it.
	 */
	public void setNote(String note) {
		mNote = note;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {	
		mTitle = title;
	}
	

	@Override
	public BaseContainerFragment getNewFrag() {
		return new NotesDetailsFrag();
	}
}
