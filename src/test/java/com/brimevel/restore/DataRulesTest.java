/*
 * Robolectric tests for device loading and for the data types' own rules. Most tests write JSON
 * files into a fresh temporary folder and make that folder the devices' base through load. They
 * then check CurrentDeviceObject's counts and lists, the readers' defaults, and the search, title
 * and contact rules. The flag test works on static AppConfig state instead, and releases the flag
 * before it ends.
 */
package com.brimevel.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The rules the screens rest on: device folders, the JSON readers and the data types' own rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    /**
     * A new empty folder is made for each test and deleted afterwards, so no device files carry
     * over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        // Parent folders are made first, because FileUtils.writeFile opens the file directly and
        // fails when its folder is missing.
        file.getParentFile().mkdirs();
        FileUtils.writeFile(file.getPath(), text);
    }

    /** Makes the temporary folder the devices' base folder and loads the device. */
    void load(String device) {
        CurrentDeviceObject.setCurrentBaseDirectory(folder.getRoot().getPath() + "/");
        CurrentDeviceObject.setNewDevice(device);
    }

    @Test
    public void deviceFolderNamesGiveIdAndName() {
        // A name splits at '#': 7#Tab gives id 7 and name Tab. Without '#' the id is empty and the
        // whole string is the name, and with nothing after '#', as in 7#, the whole string stays
        // the name.
        assertEquals("7", CurrentDeviceObject.getDeviceIDfromString("7#Tab"));
        assertEquals("Tab", CurrentDeviceObject.getDeviceNamefromString("7#Tab"));
        assertEquals("", CurrentDeviceObject.getDeviceIDfromString("Tab"));
        assertEquals("Tab", CurrentDeviceObject.getDeviceNamefromString("Tab"));
        assertEquals("7#", CurrentDeviceObject.getDeviceNamefromString("7#"));
    }

    @Test
    public void devicesAreFoldersAndANewDeviceDropsTheLastOnesData() throws Exception {
        write("1#Old/a/notes.json", "{\"notes\":[{\"note\":\"one\"},{\"note\":\"two\"}]}");
        write("1#Old/a/contacts.json", "{\"contacts\":[{\"name\":\"Anna\"}]}");
        write("2#New/b/notes.json", "{\"notes\":[{\"note\":\"three\"}]}");
        // A plain file in the base folder is not a device, so only the two folders are listed.
        write("stray.json", "");
        load("1#Old");
        assertEquals(new HashSet<String>(Arrays.asList("1#Old", "2#New")), new HashSet<String>(CurrentDeviceObject.ReadAllDeviceNames()));
        // Counts come from the entries in the loaded device's files: two notes and one contact
        // here.
        assertEquals(2, CurrentDeviceObject.getTotalNumberOf(DataTypes.NOTES));
        assertEquals(1, CurrentDeviceObject.getTotalNumberOf(DataTypes.CONTACTS));

        load("2#New");
        assertEquals("2", CurrentDeviceObject.getCurrentDeviceID());
        assertEquals(1, CurrentDeviceObject.getTotalNumberOf(DataTypes.NOTES));
        // The new device has no contacts file, so the old device's contact must be gone, not kept.
        assertEquals(0, CurrentDeviceObject.getTotalNumberOf(DataTypes.CONTACTS));
        // UNKNOWN counts zero rather than failing.
        assertEquals(0, CurrentDeviceObject.getTotalNumberOf(DataTypes.UNKNOWN));
    }

    @Test
    public void aDataFileCountsOnlyOneFolderDownAndAMissingFolderReadsNothing() throws Exception {
        String note = "{\"notes\":[{\"note\":\"n\"}]}";
        write("3#D/notes.json", note);
        write("3#D/x/y/notes.json", note);
        EnigmaNoteList notes = new EnigmaNoteList();
        String device = folder.getRoot().getPath() + "/3#D/";
        // Only files exactly one folder below the device folder count. One directly inside it and
        // one two levels down give 0, and adding x/notes.json gives 1.
        assertEquals(0, notes.CountJsonFiles(device));
        write("3#D/x/notes.json", note);
        assertEquals(1, notes.CountJsonFiles(device));
        notes.ReadJsonPath(device);
        assertEquals(1, notes.getNumberNotes());

        // Reading a folder that doesn't exist throws nothing and leaves the note already read in
        // place.
        notes.ReadJsonPath(folder.getRoot().getPath() + "/missing/");
        assertEquals(1, notes.getNumberNotes());
    }

    @Test
    public void readersGiveEmptyTextsForMissingKeysAndNothingForABrokenFile() throws Exception {
        write("4#Keys/a/notes.json", "{\"notes\":[{}]}");
        write("4#Keys/a/contacts.json", "{\"contacts\":[{}]}");
        write("4#Keys/a/callhistory.json", "{\"callhistory\":[{}]}");
        write("4#Keys/a/calendar.json", "{\"calendar\":[{}]}");
        write("4#Keys/a/messages.json", "{\"conversation\":[{\"messages\":[{}]}]}");
        write("4#Keys/a/whatsapp.json", "{\"conversation\":[{\"messages\":[{}]}]}");
        load("4#Keys");
        EnigmaNote note = (EnigmaNote) CurrentDeviceObject.getNotesList().getArrayListNotes().get(0);
        // With every key missing, date, note and title are each empty, so the joined text is only
        // the two separators.
        assertEquals("||", note.getDate() + "|" + note.getNote() + "|" + note.getTitle());
        assertEquals("", ((EnigmaContact) CurrentDeviceObject.getContactsList().getArrayList().get(0)).ContactNo1);
        EnigmaCallHistory call = (EnigmaCallHistory) CurrentDeviceObject.getCallHistoryList().getArrayList().get(0);
        assertEquals("||", call.getName() + "|" + call.getNumber() + "|" + call.getType());
        EnigmaCalendar entry = (EnigmaCalendar) CurrentDeviceObject.getCalendarList().getArrayList().get(0);
        assertEquals("|||", entry.getTitle() + "|" + entry.getStartDate() + "|" + entry.getLocation() + "|" + entry.getNote());
        // Both files use the conversation layout, so both lists hold EnigmaChatMessages with an
        // empty name, first message and date.
        for (Object conversations : new Object[] {CurrentDeviceObject.getMessagesList().getArray(), CurrentDeviceObject.getChatHistoryList().getArray()}) {
            EnigmaChatMessages chat = (EnigmaChatMessages) ((ArrayList) conversations).get(0);
            assertEquals("||", chat.getName() + "|" + chat.getFirstMessage() + "|" + chat.getFirstMessageDate());
        }

        for (String name : new String[] {"notes", "contacts", "callhistory", "calendar", "messages", "whatsapp"}) {
            // Each file stops after the opening bracket, so every reader meets broken JSON; load
            // must still finish and leave no items.
            write("5#Broken/a/" + name + ".json", "{\"" + name + "\": [");
        }
        load("5#Broken");
        assertEquals(0, CurrentDeviceObject.getAll().size());

        for (String name : new String[] {"notes", "contacts", "callhistory", "calendar", "messages", "whatsapp"}) {
            // An object without its array key also gives no items.
            write("6#NoArray/a/" + name + ".json", "{}");
        }
        load("6#NoArray");
        assertEquals(0, CurrentDeviceObject.getAll().size());
    }

    @Test
    public void aCalendarEntryWithAnEmptyStartStillShowsItsRow() throws Exception {
        write("9#Cal/a/calendar.json", "{\"calendar\":[{\"title\":\"Dentist\",\"startsDate\":\"\",\"endsDate\":\"10:00\"}]}");
        load("9#Cal");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ArrayList entries = CurrentDeviceObject.getCalendarList().getArrayList();
        // With an empty start the row still shows, giving the end time and the title, and the
        // adaptor's row and the entry's own view must agree.
        assertEquals("10:00|Dentist", UserSteps.texts(new EngimaCalendarAdaptor(parent.getContext(), entries).getView(0, null, parent)));
        assertEquals("10:00|Dentist", UserSteps.texts(((EnigmaCalendar) entries.get(0)).getView(parent.getContext(), parent)));
    }

    @Test
    public void aNoteTitleIsCutToFiftyCharacters() {
        String fifty = "12345678901234567890123456789012345678901234567890";
        assertEquals(fifty, new EnigmaNote("", fifty).getTitle());
        // Fifty characters stay whole; fifty-one become the first 47 plus three dots, which is 50
        // again.
        assertEquals(fifty.substring(0, 47) + "...", new EnigmaNote("", fifty + "1").getTitle());
    }

    @Test
    public void onlyAnUnansweredIncomingCallIsMissed() throws Exception {
        // Of these three types only one counts as missed, so the lower-case copy shows that the
        // match is case-sensitive.
        write("6#Calls/a/callhistory.json", "{\"callhistory\":[{\"type\":\"Incoming Call -Not answered\"},"
                + "{\"type\":\"incoming call -not answered\"},{\"type\":\"Outgoing Call\"}]}");
        load("6#Calls");
        CurrentDeviceObject.getCallHistoryList().getArrayListMissed();
        // A second call still gives one entry, so asking again doesn't add it twice.
        assertEquals(1, CurrentDeviceObject.getCallHistoryList().getArrayListMissed().size());
    }

    @Test
    public void aCallsContactMatchesNameAndHomeOrMobileElseItIsItsOwn() throws Exception {
        write("7#Contacts/a/contacts.json", "{\"contacts\":[{\"name\":\"Anna\",\"home\":\"111\",\"mobile\":\"222\"}]}");
        load("7#Contacts");
        EnigmaContact anna = (EnigmaContact) CurrentDeviceObject.getContactsList().getArrayList().get(0);
        // A call whose name and home or mobile number match the contact returns that same contact
        // object.
        assertSame(anna, new EnigmaCallHistory(null, "", "111", "Anna", "", "").getContact());
        assertSame(anna, new EnigmaCallHistory(null, "", "222", "Anna", "", "").getContact());
        EnigmaContact own = new EnigmaCallHistory(null, "", "333", "Anna", "", "").getContact();
        assertNotSame(anna, own);
        // Without a match, a new contact is made from the call's name and number.
        assertEquals("Anna 333", own.getName() + " " + own.ContactNo1);
        // The name must match in full: a shorter name with a matching number still gets its own
        // contact.
        assertNotSame(anna, new EnigmaCallHistory(null, "", "111", "Ann", "", "").getContact());
    }

    @Test
    public void eachDataTypeSearchesItsOwnText() {
        assertTrue(new EnigmaNote("", "Pick up milk").doesContain("milk"));
        // Note search is case-sensitive.
        assertFalse(new EnigmaNote("", "Pick up milk").doesContain("Milk"));
        assertTrue(new EnigmaContact("Anna Berg", "", "", "", "").doesContain("Berg"));
        // A contact with no name matches nothing, not even the empty text.
        assertFalse(new EnigmaContact(null, "", "", "", "").doesContain(""));
        assertTrue(new EnigmaCalendar("Dentist", "", "", "", "Bring card").doesContain("card"));
        // Calendar search looks at the note, not the title.
        assertFalse(new EnigmaCalendar("Dentist", "", "", "", "Bring card").doesContain("Dentist"));
        EnigmaChatMessages chat = new EnigmaChatMessages();
        assertFalse(chat.doesContain("Hi"));
        chat.addAChatMessage(new EnigmaMessages("", "Hi there", "Incoming"));
        chat.addAChatMessage(new EnigmaMessages("", "Bye", "Outgoing"));
        assertTrue(chat.doesContain("Hi"));
        // Text in the second, outgoing message isn't found, and a chat with no messages finds
        // nothing.
        assertFalse(chat.doesContain("Bye"));
        // A call doesn't match its caller's name.
        assertFalse(new EnigmaCallHistory(null, "", "111", "Anna", "", "").doesContain("Anna"));
    }

    @Test
    public void homeRowsWithItemsShowACountBadgeAndEmptyOnesAreGrey() throws Exception {
        write("8#Notes/a/notes.json", "{\"notes\":[{\"note\":\"one\"},{\"note\":\"two\"}]}");
        load("8#Notes");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Positions follow the Home row order, so position 5 is Notes and position 0 is Messages.
        DataTypeAdaptor adaptor = new DataTypeAdaptor(parent.getContext(), Arrays.asList(1, 2, 3, 4, 5, 6));
        View notes = adaptor.getView(5, null, parent);
        TextView count = (TextView) notes.findViewById(R.id.textView1);
        assertEquals("2", count.getText().toString());
        // A type with items gets a count badge drawn as a GradientDrawable and a white row; an
        // empty one gets no count and the grey row.
        assertTrue(count.getBackground() instanceof GradientDrawable);
        assertEquals(Color.WHITE, ((ColorDrawable) notes.getBackground()).getColor());
        View messages = adaptor.getView(0, null, parent);
        assertEquals("", ((TextView) messages.findViewById(R.id.textView1)).getText().toString());
        assertEquals(Color.rgb(196, 196, 196), ((ColorDrawable) messages.getBackground()).getColor());
    }

    @Test
    public void theInflateFlagIsTakenByOneCallerUntilReleased() {
        // Taking the flag succeeds once and then fails while it is held, and releasing it works
        // the same way. The test ends with the flag released, because this state is static and
        // shared.
        assertTrue(AppConfig.CompareandSet(false, true));
        assertFalse(AppConfig.CompareandSet(false, true));
        assertTrue(AppConfig.CompareandSet(true, false));
        assertFalse(AppConfig.CompareandSet(true, false));
    }
}
