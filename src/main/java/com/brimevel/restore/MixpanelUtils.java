/*
 * Keeps one shared Mixpanel instance for the app. InitMixPanel must be called before track, which
 * sends an event name through that instance.
 */
package com.brimevel.restore;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class MixpanelUtils {

	static MixpanelAPI mMixpanel;
	
	static String projectToken = "YOUR_MIXPANEL_PROJECT_TOKEN";
	
	public static void InitMixPanel(Context context)
	{
		mMixpanel = MixpanelAPI.getInstance(context, projectToken);
	}
	
	public static void track(String trackThis)
	{
		mMixpanel.track(trackThis);
	}
}
