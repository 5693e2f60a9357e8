package com.brimevel.restore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * The app's pop-ups: device choice, web pages and the SMS to a friend.
 */
public class AlertUtils {

	/**
	 * Lists the device folder names; choosing one loads that device and refreshes the Home list.
	 */
	public static void popUpList(Context context, final ArrayList<String> devices, String title,
			final HomeFragContainer homeFrag) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setItems(devices.toArray(new String[devices.size()]), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int which) {
						CurrentDeviceObject.setNewDevice(devices.get(which));
						homeFrag.reloadData();
					}
				}).show();
	}

	public static void webPopUp(Context context, String url, String title) {
		WebView webView = new WebView(context);
		webView.loadUrl(url);
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(webView)
				.setPositiveButton("Close", null)
				.show();
	}

	/**
	 * Shows the message for the number; Send hands it to the messaging app.
	 */
	public static void popUpSMS(final Context context, final String number, final String message,
			String title) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage("To: " + number + "\n\n" + message)
				.setNegativeButton("Cancel", null)
				.setPositiveButton("Send", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int i) {
						Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
						smsIntent.putExtra("sms_body", message);
						context.startActivity(smsIntent);
					}
				}).show();
	}
}
