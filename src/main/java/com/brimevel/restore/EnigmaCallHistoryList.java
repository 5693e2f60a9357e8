/*
 * Loads call-log entries from a JSON file into a list of EnigmaCallHistory objects and offers the
 * whole list, its size, a filtered list of unanswered incoming calls and a way to empty both
 * lists. Each entry is also given an EnigmaContact built from its name and phone.
 */
package com.brimevel.restore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to implement the call history list
 * 
 * Extends the BaseEnigmaList class
 *
 */

public class EnigmaCallHistoryList extends BaseEnigmaList {
	ArrayList<EnigmaCallHistory> callHistoryList  = new ArrayList<EnigmaCallHistory>();
	/**
	 * Rebuilt on each call to getArrayListMissed; callers share this one instance, so a list
	 * returned earlier changes when the method runs again.
	 */
	ArrayList<EnigmaCallHistory> callHistoryListMissed  = new ArrayList<EnigmaCallHistory>();
	
	public EnigmaCallHistoryList(){
     	mJsonFile = "callhistory.json";
	}
	
	 //Abstract method readJsonFileDirectly() -- needs to be overridden in descendants
    @Override
    protected Boolean readJsonFileDirectly() {
        Boolean success = false;
        String jsonIn = "";

        try {
            jsonIn = FileUtils.readFileAsString(mJsonFileFullPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the read failed, parsing "" throws JSONException and the method returns false.
        // Entries added before a failing element stay, and the list is not cleared first, so a
        // second read appends duplicates.
        try {
            JSONObject jsonRoot = new JSONObject(jsonIn);
            JSONArray jsonArray = jsonRoot.getJSONArray("callhistory");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String date = jsonObject.optString("date").toString();
                String duration = jsonObject.optString("duration").toString();
                String name = jsonObject.optString("name").toString();
                String phone = jsonObject.optString("phone").toString();
                String type = jsonObject.optString("type").toString();

                EnigmaContact contact = new EnigmaContact(name,phone,"","","");
                EnigmaCallHistory enigmaCallHistory = new EnigmaCallHistory(contact, date, phone, name, duration, type);
                callHistoryList.add(enigmaCallHistory);
            }
            success = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }
	
	//Return the size of the list
	public int getNumber() {
		return callHistoryList.size();
	}
	
	//Return the array list of the call history
	public ArrayList getArrayList(){
		return callHistoryList;
	}
	
	//Get array list for missed calls
	public ArrayList getArrayListMissed(){
		// Clearing first keeps repeated calls from adding an entry twice. The type must equal
		// "Incoming Call -Not answered" exactly, so a different case or spacing is not counted as
		// missed.
		Enumeration e = Collections.enumeration(callHistoryList);
		callHistoryListMissed.clear();
	     while (e.hasMoreElements()) {
	         
	    	 EnigmaCallHistory aCallHist = (EnigmaCallHistory) e.nextElement();
	    	 if (aCallHist.getType().equals("Incoming Call -Not answered")){
	    		 callHistoryListMissed.add(aCallHist);
	    	 }
	     }
	     
		return callHistoryListMissed;
		
	}
	
    public void clearAll() {
    	callHistoryList.clear();
    	callHistoryListMissed.clear();
    }

}
