/*
 * Holds one chat message's date, text and type as given to the constructor, with read-only access.
 */
package com.brimevel.restore;

/**
 * Class to hold a single chat message
 *
 */
public class EnigmaMessages {
	    /**
	     * Set once by the constructor and without setters, so a message does not change after
	     * creation.
	     */
	    private String mDate;
	    private String mMessage;
	    private String mType;
	   
	 
	    //COnstructor 
	    public EnigmaMessages( String Date, String message, String type) {
	        mDate = Date;
	        mMessage = message;
	        mType = type;
	    }
	    
	    public String getDate() {
	        return mDate;
	    }
	    
	    public String getMessage() {
	        return mMessage;
	    }
	
	    public String getType() {
	        return mType;
	    }

}
