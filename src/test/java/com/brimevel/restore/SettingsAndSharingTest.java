/*
 * Robolectric tests of the Settings tab's device choice and About screen, and of Tell a Friend
 * from its own tab and from Settings. Dialogs are read from the latest one shown. A test
 * ContentProvider answers the phone-number query that follows picking a contact.
 */
package com.brimevel.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Select device, About and Tell a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndSharingTest {

    /** The phone book that the contact picker's result is read from. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the columns the query asked for. A phone query for contact 7 gets one
            // row, and any other query gets an empty cursor.
            MatrixCursor phones = new MatrixCursor(projection);
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) && args[0].equals("7")) {
                phones.addRow(new Object[] {"07700900123"});
            }
            return phones;
        }

        /**
         * The remaining operations are inert.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Returns whichever dialog was shown last, so each call must come after the step that shows
     * that dialog.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String title(AlertDialog dialog) {
        // R.id.alertTitle is the title view in the support AlertDialog layout.
        return UserSteps.text(dialog.getWindow().getDecorView(), R.id.alertTitle);
    }

    @Test
    public void selectingTheSampleDeviceShowsItsCountsOnHome() {
        UserSteps user = new UserSteps().openTab("Settings").tapRow(2);
        // Settings row 2 opens Select Device, with the sample device listed first.
        assertEquals("Select Device", title(dialog()));
        assertEquals(UserSteps.SAMPLE_DEVICE, dialog().getListView().getItemAtPosition(0));

        user.selectSampleDevice();
        assertEquals("testDevice", CurrentDeviceObject.getCurrentDevice());
        assertEquals("Restore", user.activity.getTitle());
        // Each Home row now carries its count after the name.
        assertEquals(Arrays.asList("Messages|3", "Contacts|3", "Call History|4", "Calendar|3", "Chat History|2", "Notes|3"), user.rows());
    }

    @Test
    public void aboutShowsVersionAndOpensSupportEmailAndWebPages() {
        UserSteps user = new UserSteps().openTab("Settings").tapRow(0);
        assertTrue(user.screen() instanceof AboutFrag);
        assertEquals("About", user.activity.getTitle());
        assertEquals(Arrays.asList("Version:1.10  build:11", "Contact Us", "Help Centre", "Terms of Use", "Privacy Policy"), user.rows());

        user.tapRow(1);
        Intent chooser = shadowOf(user.activity).getNextStartedActivity();
        // The email intent is wrapped in a chooser and carried in its EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("support@helpdesk.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        user.tapRow(3);
        assertEquals("Terms of Use", title(dialog()));
        WebView page = UserSteps.find(dialog().getWindow().getDecorView(), WebView.class);
        // Terms of Use opens a dialog holding a WebView that has loaded the terms page.
        assertEquals("http://www.vendor-site.example/terms-and-conditions", shadowOf(page).getLastLoadedUrl());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserSteps.idle();
        // Close has no listener, yet the AlertDialog still dismisses itself on the click.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void tellAFriendSendsAnSmsToThePickedContactAndShares() {
        // Registering the provider under the contacts authority lets the app's phone lookup for
        // the picked contact reach it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        UserSteps user = new UserSteps().openTab("TellaFriend");
        assertEquals(Arrays.asList("Via SMS", "Via Email", "Via Facebook", "Via Twitter", "Via Google+"), user.rows());
        ShadowActivity activity = shadowOf(user.activity);

        user.tapRow(0);
        ShadowActivity.IntentForResult pick = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        activity.clearNextStartedActivities();
        activity.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        UserSteps.idle();
        // The message starts with the To: line popUpSMS builds, holding the number found for the
        // picked contact.
        assertTrue(UserSteps.text(dialog().getWindow().getDecorView(), android.R.id.message).startsWith("To: 07700900123"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserSteps.idle();
        Intent sms = activity.getNextStartedActivity();
        assertEquals(Uri.parse("smsto:07700900123"), sms.getData());
        // Send starts an smsto: intent for that number, with the message in sms_body.
        assertTrue(sms.getStringExtra("sms_body").startsWith("Check out this Android data recovery solution"));

        user.tapRow(1);
        // Via Email opens a chooser.
        assertEquals(Intent.ACTION_CHOOSER, activity.getNextStartedActivity().getAction());
        String[] pages = {"https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fplay.google.com",
                "https://twitter.com/intent/tweet?text=Check", "https://plus.google.com/share?url="};
        for (int row = 2; row < 5; row++) {
            user.tapRow(row);
            String page = activity.getNextStartedActivity().getDataString();
            // Rows 2 to 4 each open a share page, checked by how it starts; pages[row - 2] pairs
            // each row with its prefix.
            assertTrue(page, page.startsWith(pages[row - 2]));
        }
    }

    @Test
    public void tellAFriendFromSettingsSendsTheSmsThere() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        UserSteps user = new UserSteps().openTab("Settings").tapRow(1);
        assertTrue(user.screen() instanceof TellAFriendFrag);
        user.tapRow(0);
        ShadowActivity activity = shadowOf(user.activity);
        // From Settings the same pick result leads to the SMS dialog, shown here with its own
        // title.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        UserSteps.idle();
        assertEquals("Restore App Android", title(dialog()));
    }
}
