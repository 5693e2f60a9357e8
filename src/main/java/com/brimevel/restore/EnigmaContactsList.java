/*
 * Loads contacts from a JSON file into a list of EnigmaContact objects and exposes the list, its
 * size and a way to empty it. Each object in the root's "contacts" array is read field by field
 * with optString, so a missing field becomes an empty string, and turns into one EnigmaContact.
 */
package com.brimevel.restore;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to implement the contacts list
 *
 * Extends the BaseEnigmaList class
 *
 */

public class EnigmaContactsList extends BaseEnigmaList {
	/**
	 * Reads append to it without clearing it first; clearAll empties it.
	 */
	ArrayList<EnigmaContact> contactsList  = new ArrayList<EnigmaContact>();
	
	public EnigmaContactsList(){
     	mJsonFile = "contacts.json";
	}
	 //Abstract method readJsonFileDirectly() -- needs to be overridden in descendants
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
        	//Get the jsonArray from the string
            try {
                // A failed read leaves "" here, which throws JSONException and makes the method
                // return false; contacts parsed before a later bad element stay in the list.
                JSONObject jsonRoot = new JSONObject(jsonIn);
                JSONArray jsonArray = jsonRoot.getJSONArray("contacts");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String address = jsonObject.optString("address").toString();
                    String company = jsonObject.optString("company").toString();
                    String department = jsonObject.optString("department").toString();
                    String homeEmail = jsonObject.optString("homeEmail").toString();
                    String homePage = jsonObject.optString("homePage").toString();
                    String iPhone = jsonObject.optString("iPhone").toString();
                    String jobTitle = jsonObject.optString("jobTitle").toString();
                    String main = jsonObject.optString("main").toString();
                    String mobile = jsonObject.optString("mobile").toString();
                    String name = jsonObject.optString("name").toString();
                    String note = jsonObject.optString("note").toString();
                    String other = jsonObject.optString("other").toString();
                    String otherEmail = jsonObject.optString("otherEmail").toString();
                    String work = jsonObject.optString("work").toString();
                    String workEmail = jsonObject.optString("workEmail").toString();
                    String home = jsonObject.optString("home").toString();

                    // The contact keeps name, home as its first number, mobile as its second, and
                    // homeEmail and workEmail as its two addresses. Example: home "1" and mobile
                    // "2" give ContactNo1 "1" and ContactNo2 "2", so a call entry with the same
                    // name and number "2" matches this contact.
                    EnigmaContact enigmaContact = new EnigmaContact(name, home, mobile,homeEmail,workEmail);
                    contactsList.add(enigmaContact);
                }
                success = true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
		
		
		return success;
	}
	
	public int getNumber() {
		return contactsList.size();
	
	}
	
	public ArrayList getArrayList(){
		return contactsList;
	}
	
	
    public void clearAll() {
        contactsList.clear();
    }

}
