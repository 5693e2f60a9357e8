/*
 * List adapter that shows DataTypeItem rows, each with its name and icon in the icon_name_row
 * layout; SettingsFrag and TellAFriendFrag feed it their menu lists, and their click handlers
 * branch on the row position.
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

public class SettingsAdaptor extends BaseAdapter {

	Context mContext;

	private ArrayList mRowNames;

	public SettingsAdaptor(Context context, ArrayList rowNames) {

		mContext = context;

		// Keeps the caller's list itself, so later changes to that list show on the next getCount
		// and getView calls.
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View mConvertView, ViewGroup parent) {

		LayoutInflater mInflaterOne = LayoutInflater.from(mContext);
		// A fresh row is inflated on every call; the passed-in view is not reused.
		View rowView = mInflaterOne.inflate(R.layout.icon_name_row, parent,
				false);

		rowView.setBackgroundColor(Color.rgb(255, 255, 255));

		TextView txtRowName = (TextView) rowView
				.findViewById(R.id.textViewIconRow);

		// Each element must be a DataTypeItem, or the cast throws ClassCastException.
		DataTypeItem item = (DataTypeItem) mRowNames.get(position);

		txtRowName.setText(item.getFieldName());

		ImageView imgView = (ImageView) rowView
				.findViewById(R.id.imageViewIconRow);

		imgView.setImageResource(item.getImgID());

		return rowView;
	}

	public String getName(int position) {

		DataTypeItem item = (DataTypeItem) mRowNames.get(position);
		String Name = item.getFieldName();

		return Name;
	}

	private static class ViewHolder {
		TextView message;
	}

}
