/*
 * Adapts a list of EnigmaChatMessages conversations to an Android adapter view, one row per
 * conversation, showing the partner's name and first message on a white background.
 */
package com.brimevel.restore;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class EnigmaChatHistoryAdaptor extends BaseAdapter {
    private ArrayList<EnigmaChatHistory> mChatHistories;
    private ArrayList<EnigmaChatMessages> mchatHistoryList;
    private Context mContext;
    public int mPosition;

    //COnstructor
    public EnigmaChatHistoryAdaptor(Context context, ArrayList chatHistory) {
        mContext = context;
        mChatHistories = chatHistory;
        // Both list fields point at the same list, kept by reference; the methods here read it
        // only through mchatHistoryList, so its elements must be EnigmaChatMessages.
        mchatHistoryList = chatHistory;

    }

    //Return the size of the list
    @Override
    public int getCount() {
        return mchatHistoryList.size();
    }

    //Return the item at index
    @Override
    public Object getItem(int position) {
        return mchatHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    //OVerride Get view to construct the row view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rowView = inflater.inflate(R.layout.chathistory_row, parent, false);

        //Set the name at index in the text view
        TextView txtNameNumber = (TextView) rowView.findViewById(R.id.chathistory_Name_Number);

        txtNameNumber.setText(mchatHistoryList.get(position).getName());

        rowView.setBackgroundColor(Color.rgb(255, 255, 255));

        TextView txtMsg = (TextView) rowView.findViewById(R.id.chatHistory_msg);
        // getFirstMessage gives "" for a conversation with no messages, so such a row shows an
        // empty message line.
        txtMsg.setText(mchatHistoryList.get(position).getFirstMessage() );

        return rowView;
    }

    private static class ViewHolder {
        TextView message;
    }
}
