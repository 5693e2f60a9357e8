/*
 * Adapter that shows EnigmaCalendar entries as calendar rows. The date and start time are split
 * from the start value, and the end time from the end value, followed by the note and title. It
 * builds rows the same way as EnigmaCalendar.getView(Context, ViewGroup), and it keeps the
 * caller's list rather than a copy.
 */
package com.brimevel.restore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class EngimaCalendarAdaptor extends BaseAdapter
{
    private Context mContext;
    private ArrayList<EnigmaCalendar> mCalendars;
    public int mPosition;

    public EngimaCalendarAdaptor(Context Context, ArrayList CalendarList)
    {
        this.mContext = Context;
        this.mCalendars = CalendarList;
    }

    @Override
    public int getCount()
    {

        return mCalendars.size();
    }

    @Override
    public Object getItem(int i)
    {

        return mCalendars.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LayoutInflater mInflator = LayoutInflater.from(mContext);

        View rowView;

        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent.
        rowView = mInflator.inflate(R.layout.calendar_row, parent, false);

        // A position at or past the list's end gives a null row.
        if(mCalendars.size() <= position)
        {
            rowView = null;
        }
        else
        {
            String StartDateTime = mCalendars.get(position).getStartDate();

            TextView txtCalDate = (TextView)rowView.findViewById(R.id.calendar_full_date);

            // Date and time are split at the last space: "A B 10:30" gives "A B" and "10:30". A
            // start value with no space gives no date and is shown whole as the time.
            String DateWithoutTime = StartDateTime.substring(0, Math.max(StartDateTime.lastIndexOf(' '), 0));

            txtCalDate.setText(DateWithoutTime);

            TextView txtStartTime = (TextView)rowView.findViewById(R.id.calendar_start_time);
            // lastIndexOf returns -1 when there is no space, so adding 1 starts at 0 and the whole
            // value is kept.
            String time = StartDateTime.substring(StartDateTime.lastIndexOf(' ')+1);
            txtStartTime.setText(time);

            TextView txtEndTime = (TextView)rowView.findViewById(R.id.calendar_end_time);
            String EndDateTime = mCalendars.get(position).getEndDate();
            // Only the part after the last space is shown: "B 12:00" shows "12:00", and the end's
            // date part is dropped.
            time = EndDateTime.substring(EndDateTime.lastIndexOf(' ') + 1);
            txtEndTime.setText(time);

            TextView txtNote = (TextView)rowView.findViewById(R.id.calendar_note);
            txtNote.setText(mCalendars.get(position).getNote());

            TextView txtTitle = (TextView)rowView.findViewById(R.id.calendar_title);
            txtTitle.setText(mCalendars.get(position).getTitle());
        }


        return rowView;
    }

    private static class ViewHolder
    {
        TextView message;
    }
}
