/*
 * Main activity: it sets up the shared app state and a FragmentTabHost of four tabs, each backed
 * by a container fragment class that the tab host creates and tags with the tab's tag. Back
 * presses and contact-picker results are routed through the current tab's container, which is
 * found by that tag. An SMS pick is turned into a phone number and handed to the Tell a Friend
 * fragment in whichever tab holds it.
 */
package com.brimevel.restore;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

import com.google.android.gms.analytics.GoogleAnalytics;

public class tabbarFrag extends FragmentActivity {

    /**
     * Both fragments are created with the activity but are never attached here: the tab host
     * makes each tab's container itself.
     */
    private HomeFrag mHomeFrag = new HomeFrag();
    private SearchFrag mSearchFrag = new SearchFrag();

    private static final int CONTACT_PICKER_RESULT = 1001;
    /**
     * Same value as TellAFriendFrag's constant, since that fragment starts its SMS picker on this
     * activity.
     */
    private static final int CONTACT_PICKER_FOR_SMS = 1004;

    private FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabbar);

        // Set before the tabs are added, because the Settings and Tell a Friend screens read the
        // tracker in their onCreateView.
        AppConfig.setDefaultTracker(GoogleAnalytics.getInstance(this).newTracker("YOUR_GA_TRACKING_ID"));
        // The sample device goes into the documents folder that the device list is read from.
        AppConfig.placeTestJSONFiles(this, getFilesDir());
        CurrentDeviceObject.setCurrentBaseDirectory(getFilesDir().getPath() + "/documents/");

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.addTab(mTabHost.newTabSpec("Home").setIndicator("Home"), HomeFragContainer.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Search").setIndicator("Search"), SearchFragContainer.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("TellaFriend").setIndicator("Tell a Friend"), TellaFriendFragContainer.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Settings").setIndicator("Settings"), SettingsFragContainer.class, null);
    }

    private BaseContainerFragment getCurrentTab() {
        // The cast assumes the tab's class extends BaseContainerFragment, as the Search, Settings
        // and Tell a Friend containers do.
        return (BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    /**
     * Pops the activity's own stack first, then the current tab's; at a tab's root Back leaves.
     */
    @Override
    public void onBackPressed() {
        BaseContainerFragment tab = getCurrentTab();
        // The activity's own entries, such as the contact details that myOnClickListener adds to
        // this manager, are left for super to pop first.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && tab.getChildFragmentManager().getBackStackEntryCount() > 0) {
            // moveUpHierarchy runs before the pop, while the top child is still in place.
            tab.moveUpHierarchy();
            tab.getChildFragmentManager().popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The contact pickers of "add to existing contact" and "Via SMS" are started on the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        BaseContainerFragment tab = getCurrentTab();
        if (requestCode == CONTACT_PICKER_RESULT) {
            // The details screen may sit on the activity's manager or inside the current tab, so
            // both are tried; the fragment found must be a ContactsDetailsFrag, or the cast
            // throws.
            Fragment details = getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
            if (details == null) {
                details = tab.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
            }
            ((ContactsDetailsFrag) details).editContact(data.getData());
        } else if (requestCode == CONTACT_PICKER_FOR_SMS) {
            String number = "";
            // The last path segment of the returned contact URI is used as the contact id; only
            // the first phone number found is used, and the number stays empty if there is none.
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[] { data.getData().getLastPathSegment() }, null);
            if (phones != null) {
                if (phones.moveToFirst()) {
                    number = phones.getString(0);
                }
                phones.close();
            }
            // In the Tell a Friend tab the number goes through the container; from the Settings
            // tab the fragment is found by the tag that SettingsFrag gave it.
            if (tab instanceof TellaFriendFragContainer) {
                ((TellaFriendFragContainer) tab).SendSMS(number);
            } else {
                ((TellAFriendFrag) tab.getChildFragmentManager().findFragmentByTag("TellAFriendFrag")).SendSMS(number);
            }
        }
    }
}
