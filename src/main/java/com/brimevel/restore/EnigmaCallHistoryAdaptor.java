/*
 * Adapts a list of EnigmaCallHistory entries to an Android adapter view, one row per entry. Each
 * row shows the entry's name, or its number when the name is empty, plus date and type, and an
 * info control whose clicks go to a myOnClickListener bound to that row's position.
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

/**
 * Class to Display call history list 
 *
 */
public class EnigmaCallHistoryAdaptor extends BaseAdapter {
    private ArrayList<EnigmaCallHistory> mCallHistories;
    private Context mContext;
    public int mPosition;
   
    //COnstructor 
    public EnigmaCallHistoryAdaptor(Context context, ArrayList callHistory) {
        mContext = context;
        // The list is kept by reference, so later changes to it show in getCount and getView; its
        // elements must be EnigmaCallHistory.
        mCallHistories = callHistory;
    }

    //Return the size of the list
    @Override
    public int getCount() {
        return mCallHistories.size();
    }

    //Return the item at index
    @Override
    public Object getItem(int position) {
        return mCallHistories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list order does.
        return position;
    }

    //OVerride Get view to construct the row view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater inflater = LayoutInflater.from(mContext);
    	// A new row is inflated from callhistory_row on every call; convertView is not read.
    	View rowView = inflater.inflate(R.layout.callhistory_row, parent, false);
       
    	//Set the name, or the number when there is no name, in the text view
        TextView txtNameNumber = (TextView) rowView.findViewById(R.id.callhistory_Name_Number);
        String nameNumberStr = "";
        // An empty name falls back to the number: name "" with number "12345" shows "12345".
        if(mCallHistories.get(position).getName().equals("")){
        	nameNumberStr = mCallHistories.get(position).getNumber();
        }else{
        	nameNumberStr = mCallHistories.get(position).getName();
        }
        
        txtNameNumber.setText(nameNumberStr);
        
        TextView txtDate = (TextView) rowView.findViewById(R.id.callHistory_date);
        txtDate.setText(mCallHistories.get(position).getDate());
        TextView txtInfo = (TextView) rowView.findViewById(R.id.callHistoryInfo);

        txtInfo.setText(mCallHistories.get(position).getType());

        TextView txtType = (TextView) rowView.findViewById(R.id.callHistoryType);
        txtType.setText(mCallHistories.get(position).getType());
        
        txtInfo.setText("\u24D8");
        txtInfo.setTextColor(Color.rgb(26, 190, 255));
        txtInfo.setTextSize(26);
        
        // Records the last position whose row was built, which need not be the row later tapped;
        // the listener gets its own copy of the position instead.
        mPosition = position;
        myOnClickListener clickListen = new myOnClickListener(position, mContext, mCallHistories);
        txtInfo.setOnClickListener(clickListen);
        
        txtNameNumber.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               
            }
           
        });
        
        return rowView;
    }

    private static class ViewHolder {
        TextView message;
    }
}
