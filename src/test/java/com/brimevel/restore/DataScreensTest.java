/*
 * Robolectric tests that walk the sample device's Home lists, their search bars, detail screens
 * and the Search tab through UserSteps. Filtering is checked by typing into the screen's EditText
 * and polling the list's row count. Rows are compared as their view texts joined with '|'.
 */
package com.brimevel.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The Home lists of the sample device, their search bars and details, and Search.
 */
@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {

    /** Types the text and waits until the list shows that many rows; text that matches nothing shows none. */
    static void typeAndWait(final UserSteps user, String text, final int rows) throws Exception {
        // The row count is polled until it matches, then asserted.
        user.type(text);
        UserSteps.waitFor(() -> user.list().getCount() == rows);
        assertEquals(rows, user.list().getCount());
    }

    /** Types the first letter, then the whole text before the list has caught up. */
    static void typeQuicklyAndWait(UserSteps user, String text, int rows) throws Exception {
        // Setting the first letter straight on the EditText and then typing the full text changes
        // the text twice in quick succession. The final count must match the full text, not the
        // single letter.
        UserSteps.find(user.screen().getView(), EditText.class).setText(text.substring(0, 1));
        typeAndWait(user, text, rows);
    }

    @Test
    public void messagesFilterAndOpenTheTappedConversation() throws Exception {
        UserSteps user = new UserSteps().selectSampleDevice().tapRow(0);
        assertTrue(user.screen() instanceof MessagesFrag);
        // Conversation rows show the name and the first message.
        assertEquals(Arrays.asList("Anna Berg|Are we still on for dinner?", "Ben Carter|Running late, start without me",
                "Clara Diaz|Did you get the tickets?"), user.rows());

        // Text that matches nothing empties the list, and a match in the message text then leaves
        // one row.
        typeAndWait(user, "no such text", 0);
        typeAndWait(user, "tickets", 1);
        assertEquals(Arrays.asList("Clara Diaz|Did you get the tickets?"), user.rows());
        user.tapRow(0);
        assertTrue(user.screen() instanceof MessagesConversationFrag);
        assertEquals(Arrays.asList("Did you get the tickets?|2015-03-03 20:45"), user.rows());
        // Opening a conversation sets the tab's state to MessagesDetail.
        assertEquals("MessagesDetail", user.tab().mCurrentState);

        // Two Backs return to Home, and then the first conversation is opened instead.
        user.back().back().tapRow(0).tapRow(0);
        ListView conversation = user.list();
        assertEquals(Arrays.asList("Are we still on for dinner?|2015-03-01 18:02", "Yes, see you at seven|2015-03-01 18:05"), user.rows());
        // Gravity is masked to its horizontal bits, since the row's gravity can hold vertical bits
        // too. The incoming message sits left and the outgoing one right.
        assertEquals(Gravity.LEFT, ((LinearLayout) conversation.getAdapter().getView(0, null, conversation)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.RIGHT, ((LinearLayout) conversation.getAdapter().getView(1, null, conversation)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("Messages", UserSteps.screenViews().get(UserSteps.screenViews().size() - 1));
    }

    @Test
    public void contactsFilterAndDetailsCreateOrAddToAContact() throws Exception {
        UserSteps user = new UserSteps().selectSampleDevice().tapRow(1);
        assertEquals(Arrays.asList("Anna Berg", "Ben Carter", "Clara Diaz"), user.rows());
        typeAndWait(user, "no such name", 0);
        typeQuicklyAndWait(user, "Ben", 1);
        user.tapRow(0);
        ContactsDetailsFrag details = (ContactsDetailsFrag) user.screen();
        // Details show the name, two numbers and the two contact actions.
        assertEquals("Ben Carter|0207654321|07700900002|Create contact|Add to existing contact", UserSteps.texts(details.getView()));

        ShadowActivity activity = shadowOf(user.activity);
        details.getView().findViewById(R.id.textViewCreateContact).performClick();
        // Create contact starts the contacts insert screen with the name filled in.
        Intent insert = activity.getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        assertEquals("Ben Carter", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));

        details.getView().findViewById(R.id.textViewAddtoExistingContact).performClick();
        Intent pick = activity.getNextStartedActivityForResult().intent;
        // Clearing the started intents makes the next read return the intent that follows the
        // pick's result.
        activity.clearNextStartedActivities();
        Uri picked = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        // Once the picker returns a contact, that contact's content URI is opened for editing,
        // with the mobile number as the secondary phone.
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent edit = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(picked, edit.getData());
        assertEquals("07700900002", edit.getStringExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE));
    }

    @Test
    public void callHistoryTabsDialTheNumberAndOpenTheCallersContact() {
        UserSteps user = new UserSteps().selectSampleDevice().tapRow(2);
        assertEquals("Call History", user.activity.getTitle());
        assertEquals(4, user.rows().size());
        // This missed incoming call shows the matched contact's name in place of a bare number.
        assertEquals("Ben Carter|2015-03-02 14:30|Incoming Call -Not answered|\u24D8", user.rows().get(1));

        user.tapRow(2);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("07700900003", UserSteps.text(call.getWindow().getDecorView(), android.R.id.message));
        // Tapping a call opens a dialog showing the number, and its positive button places the
        // call through a tel: URI.
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserSteps.idle();
        Intent dial = shadowOf(user.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals(Uri.parse("tel:07700900003"), dial.getData());

        ((FragmentTabHost) user.screen().getView()).setCurrentTabByTag("Tab2");
        // The call-history screen's view is itself a FragmentTabHost, and Tab2 holds the missed
        // calls; a caller with no contact shows only the number.
        UserSteps.idle();
        ListView missed = user.list();
        assertEquals(Arrays.asList("Ben Carter|2015-03-02 14:30|Incoming Call -Not answered|\u24D8",
                "07700900999|2015-03-04 19:20|Incoming Call -Not answered|\u24D8"), user.rows());
        missed.getAdapter().getView(0, null, missed).findViewById(R.id.callHistoryInfo).performClick();
        UserSteps.idle();
        // The info button opens the caller's contact details; the action texts are stripped so
        // that only the contact's fields are compared.
        assertEquals("Ben Carter|0207654321|07700900002", UserSteps.texts(user.screen().getView()).replace("|Create contact|Add to existing contact", ""));
        // Back returns to the tab holder, not to Home.
        assertTrue(user.back().screen() instanceof CallHistoryHolderFrag);
    }

    @Test
    public void aCallersContactDetailsComeBackWhenTheAppIsRestartedFromItsSavedState() {
        UserSteps user = new UserSteps().selectSampleDevice().tapRow(2);
        ListView calls = user.list();
        calls.getAdapter().getView(1, null, calls).findViewById(R.id.callHistoryInfo).performClick();
        UserSteps.idle();
        // After a restart, the details screen is rebuilt from saved state with the same fields.
        assertEquals("Ben Carter|0207654321|07700900002|Create contact|Add to existing contact",
                UserSteps.texts(user.restartFromSavedState().screen().getView()));
    }

    @Test
    public void calendarRowsFilterByNoteAndOpenDetails() throws Exception {
        UserSteps user = new UserSteps().selectSampleDevice().tapRow(3);
        // Calendar rows show date, start, end, title and note.
        assertEquals("4 Mar 2015|09:00|09:30|Dentist|Bring the insurance card", user.rows().get(0));
        typeAndWait(user, "no such note", 0);
        // The match is on the note text.
        typeQuicklyAndWait(user, "cake", 1);
        user.tapRow(0);
        assertTrue(user.screen() instanceof CalendarDetailsFrag);
        assertEquals("Anna's birthday|Anna's flat|12 Mar 2015 19:00|12 Mar 2015 23:00|Pick up the cake", UserSteps.texts(user.screen().getView()));
    }

    @Test
    public void chatHistoryFiltersAndOpensTheTappedConversation() throws Exception {
        UserSteps user = new UserSteps().selectSampleDevice().tapRow(4);
        assertEquals("Chat History", user.activity.getTitle());
        assertEquals(Arrays.asList("Family group|Breakfast at grandma's on Sunday", "Ben Carter|Football tonight?"), user.rows());
        typeAndWait(user, "Football", 1);
        user.tapRow(0);
        assertEquals(Arrays.asList("Football tonight?|2015-03-05 16:00"), user.rows());
        assertEquals("Chat History", UserSteps.screenViews().get(UserSteps.screenViews().size() - 1));
    }

    @Test
    public void notesShowTitlesFilterAndOpenTheFullNote() throws Exception {
        UserSteps user = new UserSteps().selectSampleDevice().tapRow(5);
        assertEquals("Home Detail View Screen - Notes", UserSteps.screenViews().get(UserSteps.screenViews().size() - 1));
        // The note title rule cuts this title to its first 47 characters, ending in a space,
        // followed by three dots.
        assertEquals("Shopping list: milk, eggs, bread, coffee beans ...", user.rows().get(0));
        typeAndWait(user, "no such note", 0);
        typeQuicklyAndWait(user, "Shopping", 1);
        user.tapRow(0);
        assertEquals("Shopping list: milk, eggs, bread, coffee beans and a birthday card for Anna", UserSteps.texts(user.screen().getView()));
    }

    @Test
    public void searchFindsSeveralTypesAndOpensTheTappedItem() {
        // This query lists two notes, one calendar entry, two contacts and one conversation, in
        // that order. A conversation whose first message begins with a capital Ar is left out. A
        // contact whose name holds ar does not bring its conversation along, since a conversation
        // matches on its first message.
        UserSteps user = new UserSteps().selectSampleDevice().openTab("Search").type("ar");
        assertEquals(Arrays.asList("Shopping list: milk, eggs, bread, coffee beans ...", "Call the garage about the car service on Friday",
                "4 Mar 2015|09:00|09:30|Dentist|Bring the insurance card", "Ben Carter", "Clara Diaz",
                "Ben Carter|Running late, start without me"), user.rows());
        // Row 3 is the first contact result, so its details open.
        user.tapRow(3);
        assertEquals("Ben Carter|0207654321|07700900002|Create contact|Add to existing contact", UserSteps.texts(user.screen().getView()));

        // Back returns to Search, whose text box takes the next query.
        user.back().type("no such text");
        assertEquals(0, user.list().getCount());
        user.type("tickets").tapRow(0);
        assertEquals(Arrays.asList("Did you get the tickets?|2015-03-03 20:45"), user.rows());
    }
}
