/*
 * Reads the "notes" array of notes.json into EnigmaNote objects, each taking its date and text and
 * deriving its own title. getNumberNotes, getArrayListNotes and clearAll then report, expose or
 * empty the loaded list.
 */
package com.brimevel.restore;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnigmaNoteList extends BaseEnigmaList {

	ArrayList <EnigmaNote>noteList ;
	
	
	/********************************************************************
	 *  Constructor
	 */
	public EnigmaNoteList(){
		noteList = new ArrayList <EnigmaNote>();
		mJsonFile = "notes.json";
	}

	@Override
	protected Boolean readJsonFileDirectly() {
		Boolean success = false;
		
		String jsonIn="";
		try {
			// On an IOException jsonIn stays empty, parsing then throws JSONException and the
			// method returns false.
			jsonIn= FileUtils.readFileAsString(mJsonFileFullPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		JSONObject jsonObj;
		
		try {
			jsonObj = new JSONObject(jsonIn);
			// A missing "notes" array fails the whole read, while missing "date" or "note" fields
			// become "".
			JSONArray jsonArray=  jsonObj.getJSONArray("notes");
			for (int i=0; i< jsonArray.length(); i++){
				
				JSONObject e  = jsonArray.getJSONObject(i);
				String date= e.optString("date").toString();
				String note= e.optString("note").toString();
	            EnigmaNote enote = new EnigmaNote(date, note);
	            // Notes already added remain if a later entry fails, and entries accumulate across
	            // reads until clearAll is called.
	            noteList.add(enote);
	        }
			success = true;
		} catch (JSONException e){
			e.printStackTrace();
		}
		return success;
	}
	
	public int getNumberNotes(){
		return noteList.size();
	}
	
	public ArrayList getArrayListNotes(){
		return noteList;
	}
	
	public void clearAll() {
		this.noteList.clear();
	}
}
