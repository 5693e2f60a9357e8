/*
 * Builds each service's share-page address with the text and link as query values, then opens it
 * with a VIEW intent.
 */
package com.brimevel.restore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a text and a link through the services' share pages.
 */
public class SocialMediaUtils {

	public static void shareOnFacebook(Context context, String text, String url) {
		// Encoding keeps the link as one query value: its colon becomes %3A and each slash %2F.
		openPage(context, "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url)
				+ "&quote=" + Uri.encode(text));
	}

	public static void tweetIt(Context context, String text, String url) {
		openPage(context, "https://twitter.com/intent/tweet?text=" + Uri.encode(text)
				+ "&url=" + Uri.encode(url));
	}

	private static void openPage(Context context, String page) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
	}
}
