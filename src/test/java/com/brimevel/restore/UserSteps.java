/*
 * Drives the app under Robolectric the way a user does and reads back what each screen shows.
 * Every action runs the main looper until it is idle, so fragment transactions and posted updates
 * have finished before the next step or check. Screens are located by preferring a fragment pushed
 * on the activity's own container over the current tab's child fragment. Rows and views are read
 * as text by walking view trees depth first. Analytics screen views are recovered from the log
 * lines the tracker writes.
 */
package com.brimevel.restore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Drives the app from its launcher activity the way a user does: tabs, taps, typing, Back.
 */
class UserSteps {

    /**
     * Compared by equals with each entry of the device dialog's list in selectSampleDevice.
     */
    static final String SAMPLE_DEVICE = "000001#testDevice";

    final tabbarFrag activity;

    UserSteps() {
        // Runs before the activity is built, so the new activity starts from cleared device data.
        CurrentDeviceObject.clearAllData();
        activity = Robolectric.buildActivity(tabbarFrag.class).setup().get();
        idle();
    }

    /**
     * Used for a restarted activity, so the data is not cleared and survives the restart.
     */
    UserSteps(tabbarFrag activity) {
        this.activity = activity;
        idle();
    }

    /** The app as Android brings it back after ending its process: a new activity from this one's parcelled state. */
    UserSteps restartFromSavedState() {
        Bundle state = new Bundle();
        // Writing the saved Bundle into a Parcel and reading it back makes any state that cannot
        // be parcelled fail here, as it would when the process really ends.
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise the read would begin at the end of the written data.
        parcel.setDataPosition(0);
        return new UserSteps(Robolectric.buildActivity(tabbarFrag.class).setup(Bundle.CREATOR.createFromParcel(parcel)).get());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screens' search threads post their updates, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after five seconds without throwing, so the caller must still check the
        // condition. The condition is only tested after at least one sleep and idle pass.
        long end = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(20);
            idle();
        } while (!condition.call() && System.currentTimeMillis() < end);
    }

    FragmentTabHost tabHost() {
        return (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
    }

    UserSteps openTab(String tag) {
        tabHost().setCurrentTabByTag(tag);
        idle();
        return this;
    }

    BaseContainerFragment tab() {
        return (BaseContainerFragment) activity.getSupportFragmentManager().findFragmentByTag(tabHost().getCurrentTabTag());
    }

    /** The screen on top: one pushed on the activity's own stack, else the current tab's. */
    Fragment screen() {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
        return top != null ? top : tab().getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    UserSteps selectSampleDevice() {
        openTab("Settings");
        // The code expects row 2 of the Settings list to open an AlertDialog listing devices.
        tapRow(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView devices = dialog.getListView();
        // Clicks every entry equal to SAMPLE_DEVICE. If none matches, nothing is selected, yet
        // Home is still opened.
        for (int i = 0; i < devices.getCount(); i++) {
            if (devices.getItemAtPosition(i).equals(SAMPLE_DEVICE)) {
                devices.performItemClick(null, i, i);
            }
        }
        idle();
        return openTab("Home");
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth first in child order, and the root itself counts, so the first match wins. Returns
        // null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    ListView list() {
        return find(screen().getView(), ListView.class);
    }

    UserSteps tapRow(int position) {
        ListView list = list();
        // Builds a fresh row view for the click and passes the position as the row id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
        return this;
    }

    UserSteps type(String text) {
        find(screen().getView(), EditText.class).setText(text);
        idle();
        return this;
    }

    UserSteps back() {
        activity.onBackPressed();
        idle();
        return this;
    }

    /** The texts of a row as the list shows it, joined by "|". */
    static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    List<String> rows() {
        ListView list = list();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(row(list, i));
        }
        return rows;
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    // Empty texts are skipped, so no separators are doubled. For example, children
                    // "A", "" and "B" give "A|B".
                    all.append(all.length() > 0 ? "|" : "").append(text);
                }
            }
        }
        return all.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen names the analytics tracker was sent, in order. */
    static List<String> screenViews() {
        List<String> names = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // The Tracker logs "id screen view: Home {hit=screenview}", which becomes "Home". A
            // message that does not match is kept whole.
            names.add(item.msg.replaceAll(".* screen view: (.*) \\{.*", "$1"));
        }
        return names;
    }
}
