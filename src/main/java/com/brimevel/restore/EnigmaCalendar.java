/*
 * A calendar entry holding title, start, end, location and note strings as a searchable data
 * object. It can search its note, build its own list row, and name the details fragment that shows
 * it. The constructor sets the inherited state labels. getView(Context, ViewGroup) overrides the
 * base method and is the one DynamicAdaptor calls. The three-argument getView fills the row with
 * the raw start and end values and sets no title.
 */
package com.brimevel.restore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EnigmaCalendar extends baseEngimaDataObject
{
    private String mTitle;
    private String mEndsDate;
    private String mStartsDate;
    private String mLocation;

    private String mNote;


    /**
     * The end date comes before the start date in this parameter list.
     */
    public EnigmaCalendar( String Title, String Enddate, String StartDate, String Location, String Note)
    {
        this.mTitle = Title;
        this.mEndsDate = Enddate;
        this.mStartsDate = StartDate;
        this.mLocation = Location;
        this.mNote = Note;
        // Fixed labels for this item's own state and the state it leads to.
        this.mCurrentState = "Calendar";
        this.mTooState = "Calendar Details";
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String Title)
    {
        this.mTitle = Title;
    }


    public String getEndDate()
    {
        return mEndsDate;
    }

    public void setEndDate(String Enddate)
    {
        this.mEndsDate = Enddate;
    }

    public String getStartDate()
    {
        return mStartsDate;
    }

    public void setStartDate(String StartDate)
    {
        this.mStartsDate = StartDate;
    }

    public String getLocation()
    {
        return mLocation;
    }

    public void setLocation(String Location)
    {
        this.mLocation = Location;
    }

    public String getNote()
    {
        return mNote;
    }

    public void setNote(String Note)
    {
        this.mNote  = Note;
    }

    /**
     * Puts the full start value in both the date and start-time fields and the full end value in
     * the end field. The title is left unset.
     */
    public View getView(View convertView, ViewGroup parent, Context context)
    {

        LayoutInflater mInflator = LayoutInflater.from(context);

        View rowView;

        rowView = mInflator.inflate(R.layout.calendar_row, parent, false);

        TextView txtCalDate = (TextView)rowView.findViewById(R.id.calendar_full_date);
        txtCalDate.setText(this.getStartDate());

        TextView txtStartTime = (TextView)rowView.findViewById(R.id.calendar_start_time);
        txtStartTime.setText(this.getStartDate());

        TextView txtEndTime = (TextView)rowView.findViewById(R.id.calendar_end_time);
        txtEndTime.setText(this.getEndDate());

        TextView txtNote = (TextView)rowView.findViewById(R.id.calendar_note);
        txtNote.setText(this.getNote());

        return rowView;
    }

    @Override
    public Boolean doesContain(String data)
    {
        // A case-sensitive substring test on the note only; the title and location are not
        // searched. A null note never matches. An empty search matches any non-null note, and
        // "dent" does not match "Dentist".
        if((this.getNote() != null) && (this.getNote().contains(data)))
        {
            return true;
        }

        return false;
    }

    @Override
    public View getView(Context currentCont, ViewGroup parent)
    {
        LayoutInflater mInflator = LayoutInflater.from(currentCont);

        View rowView;

        rowView = mInflator.inflate(R.layout.calendar_row, parent, false);

       String StartDateTime = this.getStartDate();

        TextView txtCalDate = (TextView)rowView.findViewById(R.id.calendar_full_date);

        // Same last-space split as EngimaCalendarAdaptor: "A B 10:30" becomes "A B" and "10:30". A
        // start or end value with no space is shown whole as the time, with no date.
        String DateWithoutTime = StartDateTime.substring(0, Math.max(StartDateTime.lastIndexOf(' '), 0));

        txtCalDate.setText(DateWithoutTime);

        TextView txtStartTime = (TextView)rowView.findViewById(R.id.calendar_start_time);
        // Example: the start "A B 10:30" shows "A B" as the date and "10:30" as the time. The end
        // "A B 11:00" shows "11:00".
        String time = StartDateTime.substring(StartDateTime.lastIndexOf(' ')+1);
        txtStartTime.setText(time);

        TextView txtEndTime = (TextView)rowView.findViewById(R.id.calendar_end_time);
        String EndDateTime = this.getEndDate();
        time = EndDateTime.substring(EndDateTime.lastIndexOf(' ') + 1);
        txtEndTime.setText(time);

        TextView txtNote = (TextView)rowView.findViewById(R.id.calendar_note);
        txtNote.setText(this.getNote());

        TextView txtTitle = (TextView)rowView.findViewById(R.id.calendar_title);
        txtTitle.setText(this.getTitle());

        return rowView;
    }


    @Override
    public BaseContainerFragment getNewFrag()
    {
       // A new details fragment is returned on every call.
       return new CalendarDetailsFrag();
    }
}
