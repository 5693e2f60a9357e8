/*
 * Holds one conversation's partner name, phone and ordered list of EnigmaMessages, and presents it
 * as a list item: a row with name and first message, a text match on the first message, and a
 * MessagesConversationFrag to open. Adding a message also sets the state strings that getStateToo
 * later swaps.
 */
package com.brimevel.restore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class EnigmaChatMessages extends baseEngimaDataObject {
    String mName;
    String mPhone;
    /**
     * Starts empty; setChatHistory replaces it with the caller's own list instance.
     */
    ArrayList<EnigmaMessages> mChatHistoryList =  new ArrayList<EnigmaMessages>();

    public EnigmaChatMessages(){

    }

    public void setName(String name){
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPhone(String phone){
        mPhone = phone;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setChatHistory(ArrayList<EnigmaMessages> achatHistoryArrayList){
        mChatHistoryList = achatHistoryArrayList;
    }

    public ArrayList<EnigmaMessages> getChatHistoryArrayList(){
        return mChatHistoryList;
    }

    public void addAChatMessage(EnigmaMessages chatMessage) {
        // These state values are set on every add, so an object that never receives a message
        // keeps whatever values it had.
        mCurrentState = "Messages";
        mTooState = "somethingelse";
        mChatHistoryList.add(chatMessage);
    }

    public String getFirstMessage(){
        String firstText = "";
        // An empty conversation gives "" rather than failing; getFirstMessageDate follows the same
        // rule.
        if (mChatHistoryList.size() > 0 ) {
            EnigmaMessages msg = mChatHistoryList.get(0);
            firstText = msg.getMessage();
        }
        return firstText;
    }

    public String getFirstMessageDate(){
        String firstText = "";
        if (mChatHistoryList.size() > 0 ) {
            EnigmaMessages msg = mChatHistoryList.get(0);
            firstText = msg.getDate();

        }
        return firstText;
    }

    @Override
    public Boolean  doesContain(String data){
        String msg = getFirstMessage();
        // Only the first message is searched, case-sensitively; an empty search string matches any
        // conversation, since every string contains "".
        if(msg != null &&  msg.contains(data) ){
            return true;
        }else{
            return false;
        }
    }


    @Override
    public View getView(Context currentCont,ViewGroup parent ) {

        LayoutInflater inflater = LayoutInflater.from(currentCont);
        View rowView = inflater.inflate(R.layout.chathistory_row, parent, false);

        TextView txtNameNumber = (TextView) rowView.findViewById(R.id.chathistory_Name_Number);

        txtNameNumber.setText(getName());




        TextView txtMsg = (TextView) rowView.findViewById(R.id.chatHistory_msg);

        txtMsg.setText(getFirstMessage());

        return rowView;
    }

    @Override
    public BaseContainerFragment getNewFrag(){
        MessagesConversationFrag conversationfrag = new MessagesConversationFrag();
        return conversationfrag;

    }

    @Override
    public String getStateToo(){
        // After this call both state fields hold "somethingelse" once a message has been added.
        mCurrentState = mTooState;
        return mTooState;
    }

}
