/*
 * Robolectric tests of the first launch, the sample device it installs, and Back handling. Each
 * test drives the app through UserSteps, which starts the activity and then taps rows, switches
 * tabs and presses Back.
 */
package com.brimevel.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/**
 * The start, the sample device and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheTabBarWithHomeFirstAndEachScreenReportsItsView() {
        UserSteps user = new UserSteps();
        assertTrue(user.tab() instanceof HomeFragContainer);
        assertEquals("Home", user.tab().getTag());
        assertTrue(user.screen() instanceof HomeFrag);
        assertEquals("Restore", user.activity.getTitle());

        // No device is chosen yet: six grey rows with no count.
        ListView home = user.list();
        assertEquals(Arrays.asList("Messages", "Contacts", "Call History", "Calendar", "Chat History", "Notes"), user.rows());
        // With no device loaded, the first Home row has the grey background (196, 196, 196) that
        // marks an empty type.
        assertEquals(Color.rgb(196, 196, 196), ((ColorDrawable) home.getAdapter().getView(0, null, home).getBackground()).getColor());

        assertTrue(user.openTab("Search").tab() instanceof SearchFragContainer);
        assertTrue(user.openTab("TellaFriend").tab() instanceof TellaFriendFragContainer);
        assertTrue(user.openTab("Settings").tab() instanceof SettingsFragContainer);
        assertEquals("Settings", user.activity.getTitle());
        // Screen views are recorded in the order they are visited: Home on start, then one for
        // each tab opened.
        assertEquals(Arrays.asList("Home Screen", "Search", "Tell a Friend", "Settings"), UserSteps.screenViews());
    }

    @Test
    public void startPlacesTheSampleDeviceFilesWhereDevicesAreRead() throws Exception {
        UserSteps user = new UserSteps();
        File device = new File(user.activity.getFilesDir(), "documents/" + UserSteps.SAMPLE_DEVICE);
        for (String name : new String[] {"notes.json", "calendar.json", "callhistory.json", "contacts.json", "messages.json", "whatsapp.json"}) {
            // Notes are placed in a different subfolder from the other five files, and each placed
            // file must equal its asset text exactly.
            File placed = new File(device, name.equals("notes.json") ? "10101010/" + name : "1010101/" + name);
            assertEquals(FileUtils.ReadFromfile(name, user.activity), FileUtils.readFileAsString(placed.getPath()));
        }
        // The sample device must be the only device folder found.
        assertEquals(Arrays.asList(UserSteps.SAMPLE_DEVICE), CurrentDeviceObject.ReadAllDeviceNames());
    }

    @Test
    public void backStepsUpTheTabAndHomeComesBackAsTheList() {
        UserSteps user = new UserSteps().selectSampleDevice();
        // Opens Messages from Home, then the second conversation.
        user.tapRow(0).tapRow(1);
        assertTrue(user.screen() instanceof MessagesConversationFrag);

        assertTrue(user.back().screen() instanceof MessagesFrag);
        assertTrue(user.back().screen() instanceof HomeFrag);
        // Switching away from Home and back still shows Home's list.
        user.openTab("Search").openTab("Home");
        assertTrue(user.screen() instanceof HomeFrag);

        // Back on Home's top screen finishes the activity instead of stepping any further.
        user.back();
        assertTrue(user.activity.isFinishing());
    }
}
