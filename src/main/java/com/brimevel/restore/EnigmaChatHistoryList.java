/*
 * Loads chat conversations from a JSON file into a list of EnigmaChatMessages. Each object of the
 * root's "conversation" array becomes one conversation with a name, a phone and, in order, the
 * messages from its own "messages" array.
 */
package com.brimevel.restore;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnigmaChatHistoryList extends BaseEnigmaList {
    /**
     * Appended to by each read without being cleared first; clearAll empties it.
     */
    ArrayList<EnigmaChatMessages> chatHistoryList = new ArrayList<EnigmaChatMessages>();

    public EnigmaChatHistoryList(){
        mJsonFile = "whatsapp.json";
    }

    @Override
    protected Boolean readJsonFileDirectly() {
        Boolean success = false;
        String jsonIn = "";

        try {
            jsonIn = FileUtils.readFileAsString(mJsonFileFullPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {

            // A failed read leaves "" here, which throws JSONException and makes the method return
            // false.
            JSONObject jsonRoot = new JSONObject(jsonIn);
            JSONArray jsonArrayConv = jsonRoot.getJSONArray("conversation");

            for (int i = 0; i < jsonArrayConv.length(); i++) {
                JSONObject jsonelement = jsonArrayConv.getJSONObject(i);
                EnigmaChatMessages enigmaChatMessages = new EnigmaChatMessages();
                String nameStr = jsonelement.optString("name").toString();
                String phoneStr = jsonelement.optString("phone").toString();
                enigmaChatMessages.setName(nameStr);
                enigmaChatMessages.setPhone(phoneStr);

                // Unlike the optString fields, this array is required: a conversation without
                // "messages" throws and ends the whole read. A conversation is added only after
                // all its messages parse, so earlier conversations stay and the failing one is
                // dropped.
                JSONArray jsonMessagesArray =  jsonelement.getJSONArray("messages");

                for (int iLoopMsgs = 0; iLoopMsgs < jsonMessagesArray.length(); iLoopMsgs++) {
                    JSONObject jsonObject = jsonMessagesArray.getJSONObject(iLoopMsgs);
                    String date = jsonObject.optString("date").toString();
                    String message = jsonObject.optString("message").toString();
                    String type = jsonObject.optString("type").toString();
                    EnigmaMessages chatMessage = new EnigmaMessages(date, message, type );
                    enigmaChatMessages.addAChatMessage(chatMessage);
                }
                chatHistoryList.add(enigmaChatMessages);
            }
            success = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return success;
    }

    //Return the size of the list
    public int getNumber() {
        return chatHistoryList.size();
    }

    //Return the array list of the chat history
    public ArrayList getArray(){
        return chatHistoryList;
    }

    public void clearAll() {
        chatHistoryList.clear();

    }

}
