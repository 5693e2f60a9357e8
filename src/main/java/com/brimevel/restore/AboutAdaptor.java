/*
 * Backs the About list with DataTypeItem rows. The first row uses an image-and-text layout that
 * shows the app version and build from AppConfig next to the item's image. Every later row uses a
 * text layout that shows the item's field name. The layout is chosen by position alone, so the
 * list passed in must hold its image item at index 0.
 */
package com.brimevel.restore;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AboutAdaptor extends BaseAdapter {

	Context mContext;
	/**
	 * Untyped list that is cast to DataTypeItem on every read, so any other element type throws
	 * ClassCastException in getView or getName.
	 */
	private ArrayList mRowNames;

	@Override
	public long getItemId(int position)
	{
		return position;
		 
	}
	private static class ViewHolder
	{
		  TextView message;
	}
	
	public AboutAdaptor(Context context,  ArrayList rowNames)
	{
		mContext = context;
		mRowNames = rowNames;
	}
	
	@Override
	public int getCount() {
		return mRowNames.size();
	}

	@Override
	public Object getItem(int position) {
		return mRowNames.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View rowView;
		DataTypeItem item = (DataTypeItem)mRowNames.get(position);
		// A new row view is inflated on every call, and a white background is set on it below.
		if(position == 0)
		{
			rowView = LayoutInflater.from(mContext).inflate(R.layout.about_row_img_txt, parent, false);
			TextView txtRowName = (TextView)rowView.findViewById(R.id.myImageViewText);
			String VersionandBuild = "Version:"+ AppConfig.getVersionNumber(txtRowName.getContext()) + "  build:" + AppConfig.getBuildNumberString(txtRowName.getContext());
			txtRowName.setText(VersionandBuild);
			ImageView imgView = (ImageView)rowView.findViewById(R.id.myImageView);
			imgView.setImageResource(item.getImgID());
		}
		else
		{
			rowView = LayoutInflater.from(mContext).inflate(R.layout.about_row_text, parent, false);
			TextView txtRowName = (TextView)rowView.findViewById(R.id.textViewAboutRow);
			txtRowName.setText(item.getFieldName());
		}
		rowView.setBackgroundColor(Color.rgb(255,255,255));
		return rowView;
	}
	
	public String getName(int position)
	{
		DataTypeItem item = (DataTypeItem)mRowNames.get(position);
		String Name = item.getFieldName();
		return Name;
	}
}
