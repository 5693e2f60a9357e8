/*
 * List adapter over data objects that each build their own row view. It keeps the caller's list
 * itself, not a copy. The caller changes that list and calls notifyDataSetChanged, which is how
 * ContactsFrag filters its rows.
 */
package com.brimevel.restore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DynamicAdaptor extends  BaseAdapter
{
    private Context mContext;
    private ArrayList<baseEngimaDataObject> mAnything;
    public int mPosition;

    /**
     * Takes a raw list. Every element must be a baseEngimaDataObject, or getView fails with a
     * ClassCastException.
     */
    public DynamicAdaptor(Context Context, ArrayList Anything)
    {

        this.mContext = Context;
        this.mAnything = Anything;
    }

    @Override
    public int getCount()
    {

        return mAnything.size();
    }

    @Override
    public Object getItem(int i)
    {

        return mAnything.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView;

        // convertView is ignored, so each item builds a new view on every call.
        rowView = mAnything.get(position).getView(mContext, parent);

        return rowView;
    }

    private static class ViewHolder
    {
        TextView message;
    }


}
