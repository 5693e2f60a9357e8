/*
 * Holds one chat partner's name, phone and array of message texts, and builds a chathistory_row
 * view showing the name and the first message.
 */
package com.brimevel.restore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EnigmaChatHistory extends baseEngimaDataObject {
    /**
     * getView reads index 0, so the array must hold at least one message; an empty array throws
     * ArrayIndexOutOfBoundsException there.
     */
    private String mMessages[];
    private String mName;
    private String mPhone;

    public EnigmaChatHistory(String name, String phone, String messages[]) {
        mName = name;
        mPhone = phone;
        // The array is kept as passed, so later changes the caller makes to it show in the row.
        mMessages = messages;
    }

    /**
     * Only parent and context are used; each call inflates a fresh row.
     */
    public View getView(int position, View convertView, ViewGroup parent, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.chathistory_row, parent, false);

        TextView txtNameNumber = (TextView) rowView.findViewById(R.id.chathistory_Name_Number);

        txtNameNumber.setText(getName());

        TextView txtMsg = (TextView) rowView.findViewById(R.id.chatHistory_msg);
        txtMsg.setText(getMessages()[0]);

        return rowView;


    }

    public String getName() {
        return mName;
    }

    public void setName(String Name) {
        mName = Name;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String[] getMessages() {
        return mMessages;
    }

    public void setMessages(String messagses[]) {
        mMessages = messagses;
    }

}
