/*
 * Loads calendar events from a JSON file into an in-memory list of EnigmaCalendar objects and
 * exposes the list, its size and a way to empty it. The constructor names the file, and
 * readJsonFileDirectly fills the list from the "calendar" array of that file's root object.
 */
package com.brimevel.restore;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnigmaCalendarList extends BaseEnigmaList {
	/**
	 * Filled by readJsonFileDirectly and emptied by clearAll; reads append without clearing first,
	 * so reading twice doubles every event.
	 */
	ArrayList<EnigmaCalendar> calendarList  = new ArrayList<EnigmaCalendar>();
	
	public EnigmaCalendarList(){
     	mJsonFile = "calendar.json";
	}
	
    @Override
    protected Boolean readJsonFileDirectly() {
        Boolean success = false;
        String jsonIn = "";

        try {
            // A read failure is printed here, and parsing then starts from the empty default.
            jsonIn = FileUtils.readFileAsString(mJsonFileFullPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {

                // An empty string left by a failed read makes this throw JSONException, so the
                // method returns false. Events parsed before a later failing element stay in the
                // list.
                JSONObject jsonRoot = new JSONObject(jsonIn);
                JSONArray jsonArrayEvent = jsonRoot.getJSONArray("calendar");
                for (int i = 0; i < jsonArrayEvent.length(); i++) {
                    JSONObject jsonEvent = jsonArrayEvent.getJSONObject(i);
                    String title = jsonEvent.optString("title").toString();
                    String endsDate = jsonEvent.optString("endsDate").toString();
                    String startsDate = jsonEvent.optString("startsDate").toString();
                    String location = jsonEvent.optString("location").toString();
                    String note = jsonEvent.optString("note").toString();
                    EnigmaCalendar enigmaCalendar = new EnigmaCalendar(title, endsDate,startsDate,location,note);
                    calendarList.add(enigmaCalendar);

                }
                success = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }

		
		return success;
	}
	
	public int getNumber() {
		return calendarList.size();
	
	}
	
	public ArrayList getArrayList(){
		return calendarList;
		
		 
	}
	
    public void clearAll() {
    	calendarList.clear();
    }
		
	

}
