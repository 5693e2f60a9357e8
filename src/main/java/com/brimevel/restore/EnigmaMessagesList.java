/*
 * Loads saved conversations from a JSON file into an in-memory list, one EnigmaChatMessages per
 * conversation with its name, phone and messages in file order. The constructor sets only the file
 * name in mJsonFile. readJsonFileDirectly reads from the inherited mJsonFileFullPath. getNumber,
 * getArray and clearAll then report, expose or empty the loaded list.
 */
package com.brimevel.restore;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnigmaMessagesList extends BaseEnigmaList {
	
	/**
	 * Entries accumulate across successful reads until clearAll empties the list.
	 */
	ArrayList<EnigmaChatMessages> chatMessagesList;
	
	/********************************************************************
	 *  Constructor
	 */
	public EnigmaMessagesList(){
		
		chatMessagesList = new ArrayList<EnigmaChatMessages>();
		
		mJsonFile="messages.json";
	}

	@Override
	protected Boolean readJsonFileDirectly() {
		Boolean success = false;
		String jsonIn="";
		
		try {
			// An IOException is only printed, so jsonIn stays empty, the JSONObject constructor
			// then throws JSONException and the method returns false.
			jsonIn = FileUtils.readFileAsString(mJsonFileFullPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try{
			JSONObject reader = new JSONObject(jsonIn);
			// getJSONArray throws when "conversation" is absent, which fails the whole read; the
			// per-field optString calls below give "" for missing keys instead.
			JSONArray jsonArrayConv = reader.getJSONArray("conversation");
			
			for (int i=0; i< jsonArrayConv.length(); i++){
				
				JSONObject e  = jsonArrayConv.getJSONObject(i);
				EnigmaChatMessages enigmaChatMessages = new EnigmaChatMessages();
				
				String name = e.optString("name").toString();
				String phone = e.optString("phone").toString();
				enigmaChatMessages.setName(name);
				enigmaChatMessages.setPhone(phone);
				
				
				//get messages array within conversation array
				JSONArray jsonArrayMsg = e.getJSONArray("messages");
				// Messages are added in array order, so the conversation keeps the order they have
				// in the file.
				for(int iLoopMsgs =0; iLoopMsgs< jsonArrayMsg.length(); iLoopMsgs++){
					JSONObject jsonObject= jsonArrayMsg.getJSONObject(iLoopMsgs);
					String date = jsonObject.optString("date").toString();
					String message = jsonObject.optString("message").toString();
					String type = jsonObject.optString("type").toString();
					
					EnigmaMessages chatMessage = new EnigmaMessages(date, message, type);					
					enigmaChatMessages.addAChatMessage(chatMessage);
				}
				
				// A conversation is added only after all its messages parse; if a later entry
				// throws, the earlier ones stay in the list even though the method returns false.
				chatMessagesList.add(enigmaChatMessages);
	        }
			success = true;
		} catch (JSONException e){
			e.printStackTrace();
		}
		
		return success;
	}
	
	public int getNumber(){
		return chatMessagesList.size();
	}
	
	public ArrayList getArray(){
		return chatMessagesList;
	}
	
	public void clearAll() {
		this.chatMessagesList.clear();
	}
}
