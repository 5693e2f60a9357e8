/*
 * Feeds a ListView with the messages of one conversation, one row per message holding its text and
 * date. The row's gravity and the text's background depend on the message type. The list given to
 * the constructor is read on every call, so changes to it show once the list redraws.
 */
package com.brimevel.restore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The messages of one conversation: outgoing ones on the right in blue, incoming ones on the left
 * in grey.
 */
public class MessagesAwesomeAdaptor extends BaseAdapter {
    private ArrayList<EnigmaMessages> mMessages;
    private Context mContext;

    /**
     * The raw list must hold only EnigmaMessages; any other element fails at the assignment in
     * getView.
     */
    public MessagesAwesomeAdaptor(Context context, ArrayList messages) {
        mContext = context;
        mMessages = messages;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.messages_row, parent, false);
        EnigmaMessages message = mMessages.get(position);

        TextView txtMessage = (TextView) rowView.findViewById(R.id.message_text);
        txtMessage.setText(message.getMessage());
        TextView txtDate = (TextView) rowView.findViewById(R.id.message_date);
        txtDate.setText(message.getDate());

        // Only the exact, case-sensitive type Outgoing goes right in blue; every other type,
        // Incoming included, goes left in grey.
        if (message.getType().equals("Outgoing")) {
            ((LinearLayout) rowView).setGravity(Gravity.RIGHT);
            txtMessage.setBackgroundColor(Color.rgb(200, 235, 255));
        } else {
            ((LinearLayout) rowView).setGravity(Gravity.LEFT);
            txtMessage.setBackgroundColor(Color.rgb(230, 230, 230));
        }
        return rowView;
    }
}
