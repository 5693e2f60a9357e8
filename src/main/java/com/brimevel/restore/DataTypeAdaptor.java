/*
 * Adapter for the fixed menu of six data types. Each row shows a name, an icon and that type's
 * item count for the current device. itemname, imgid and ConvertToDataTypefromPosition are all
 * indexed by row position, so they must stay in the same order. Rows whose count is zero are drawn
 * gray. The list passed to the constructor only sets how many rows the ArrayAdapter reports.
 */
package com.brimevel.restore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class DataTypeAdaptor extends ArrayAdapter
{
    private final LayoutInflater mInflater;
    private final Context context;
    /**
     * Entry i must match imgid[i] and case i in ConvertToDataTypefromPosition.
     */
    String[] itemname ={
            "Messages",
            "Contacts",
            "Call History",
            "Calendar",
            "Chat History",
            "Notes"

    };

    Integer[] imgid={
            R.drawable.messages,
            R.drawable.contacts,
            R.drawable.calls,
            R.drawable.calendar,
            R.drawable.whatsapp,
            R.drawable.notes


    };


    /**
     * This list goes only to ArrayAdapter and sets the row count. Since the text and icon come
     * from the six-entry arrays, it must hold at most six items.
     */
    public DataTypeAdaptor(Context context, List itemname)
    {
        super(context, android.R.layout.simple_list_item_1,itemname);
        this.context=context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Positions 0 to 5 map in the same order as itemname. Any other position gives UNKNOWN, for
     * which getTotalNumberOf returns 0.
     */
    private DataTypes ConvertToDataTypefromPosition(int position)
    {

        DataTypes dataType;

        switch (position)
        {
        case 0:
            dataType = DataTypes.MESSAGES;
            break;
        case 1:
            dataType = DataTypes.CONTACTS;
            break;
        case 2:
            dataType = DataTypes.CALL_HISTORY;
            break;
        case 3:
            dataType = DataTypes.CALENDAR;
            break;
        case 4:
            dataType = DataTypes.CHAT_HISTORY;
            break;
        case 5:
            dataType = DataTypes.NOTES;
            break;
        default:
            dataType = DataTypes.UNKNOWN;
            break;
        }

        return dataType;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new row is inflated on every call, and the passed view is not reused.
        View rowView=mInflater.inflate(R.layout.mylist, null,true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.item);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);

        TextView extratxt = (TextView) rowView.findViewById(R.id.textView1);

        txtTitle.setText(itemname[position]);

        imageView.setImageResource(imgid[position]);
        // The count is read live, so a refresh after a device is loaded shows the new numbers.
        int NumPos = CurrentDeviceObject.getTotalNumberOf(ConvertToDataTypefromPosition(position));

        if (NumPos != 0)
        {
            rowView.setBackgroundColor(Color.rgb(255, 255, 255));// White Background

            Drawable back = ContextCompat.getDrawable(parent.getContext(), R.drawable.rounded_corner);

            // View.setBackground exists from API 16. On older versions the count text is shown
            // without the rounded background.
            if (Integer.valueOf(Build.VERSION.SDK) > 15)
            {

                extratxt.setBackground(back);

            }

            extratxt.setText(String.valueOf(NumPos));
        }
        else
        {
            // For a zero count no number is set, so the count view keeps the text its layout gives
            // it.
            rowView.setBackgroundColor(Color.rgb(196, 196, 196)); // Gray Background.
            extratxt.setBackgroundColor(Color.rgb(196, 196, 196)); // Gray Background.
        }

        return rowView;
    }
}
