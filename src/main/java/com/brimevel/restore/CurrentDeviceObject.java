/*
 * Static store for the selected device and its six data lists, shared by every screen. Each device
 * is a sub-directory of a base directory, named "<id>#<name>". setCurrentBaseDirectory must run
 * before ReadAllDeviceNames can list them. setNewDevice splits a chosen name, stores the id and
 * name, and reloads all six lists from the path that getCurrentDeviceDirectory builds from them.
 * Screens such as ContactsFrag then read the lists from here.
 */
package com.brimevel.restore;

import java.io.File;
import java.util.ArrayList;

public class CurrentDeviceObject
{
    /**
     * Set and read only through setNumFiles and getNumFiles. CheckNumberFiles does not update it.
     */
    static int mNumFiles  = 0;

    /**
     * The six list objects are created once and then only cleared and refilled, so each getter
     * returns the same object for the life of the process.
     */
    static EnigmaNoteList notesList = new EnigmaNoteList();
    static EnigmaChatHistoryList chatHistoryList = new EnigmaChatHistoryList();
    static EnigmaCalendarList calendarList = new EnigmaCalendarList();
    static EnigmaCallHistoryList callHistoryList = new EnigmaCallHistoryList();
    static EnigmaContactsList contactsList = new EnigmaContactsList();
    static EnigmaMessagesList messagesList  = new EnigmaMessagesList();


    private static String currentDevice = "";
    private static String currentDeviceID = "";
    private static String currentDeviceDirectory = "";

    /**
     * Joined to the id with no separator added, so it has to end with a path separator itself.
     */
    private static String mCurrentBaseDir = "";
    private static File mDevicesDirectory;


    public static void setCurrentDevice(String device)
    {
        currentDevice = device;
    }

    public static String getCurrentDevice()
    {
        return currentDevice;
    }


    public static void setCurrentDeviceID(String deviceID)
    {
        currentDeviceID = deviceID;
    }

    public static String getCurrentDeviceID()
    {
        return currentDeviceID;
    }


    public static String getCurrentDeviceDirectory()
    {

        // Example: base "/data/dev/", id "A1" and name "Phone" give "/data/dev/A1#Phone/".
        String fullPath = mCurrentBaseDir + currentDeviceID + "#" + currentDevice + "/";

        return fullPath;
    }

    public static void setCurrentBaseDirectory(String baseDirectory)
    {
        mCurrentBaseDir = baseDirectory;

        // Until this runs, mDevicesDirectory is null and ReadAllDeviceNames returns null.
        mDevicesDirectory = new File(mCurrentBaseDir);
    }

    public static String getDeviceIDfromString(String directoryName)
    {
        String deviceID;

        if (directoryName.contains("#"))
        {
            // Example: "A1#Phone" gives "A1", and "#Phone" gives an empty id.
            String[] separated = directoryName.split("#");
            // deviceID is the first in the array
            deviceID = separated[0];
        }
        else
        {
            deviceID = "";
        }

        return deviceID;
    }

    public static String getDeviceNamefromString(String directoryName)
    {
        String deviceName;

        if (directoryName.contains("#"))
        {
            String[] separated = directoryName.split("#");

            // split drops trailing empty parts, so "A1#" gives one part and the name falls back to
            // the whole "A1#". "A1#Phone#2" gives just "Phone".
            if (separated.length > 1)
            {
                deviceName = separated[1];
            }
            else
            {
                deviceName = directoryName;
            }
        }
        else
        {
            deviceName = directoryName;
        }

        return deviceName;
    }


    /**
     * Item count for one data type. UNKNOWN, and any type without a case, gives 0. Notes are
     * counted through their own getNumberNotes.
     */
    public static int getTotalNumberOf(DataTypes dataTypes)
    {
        int numberOf = 0;
        switch(dataTypes)
        {
        case MESSAGES:
            numberOf = messagesList.getNumber();
            break;
        case CONTACTS:
            numberOf = contactsList.getNumber();
            break;
        case CALL_HISTORY:
            numberOf = callHistoryList.getNumber();
            break;
        case CALENDAR:
            numberOf = calendarList.getNumber();
            break;
        case CHAT_HISTORY:
            numberOf = chatHistoryList.getNumber();
            break;
        case NOTES:
            numberOf = notesList.getNumberNotes();
            break;
        default:
            break;
        }

        return numberOf;
    }



    static void loadAllData()
    {

        // The path is built from the stored id and name, so those must be set before this is
        // called.
        String FullJsonPath = getCurrentDeviceDirectory();

        notesList.ReadJsonPath(FullJsonPath);

        chatHistoryList.ReadJsonPath(FullJsonPath);

        calendarList.ReadJsonPath(FullJsonPath);

        callHistoryList.ReadJsonPath(FullJsonPath);

        contactsList.ReadJsonPath(FullJsonPath);

        messagesList.ReadJsonPath(FullJsonPath);
    }

    static void clearAllData()
    {
        notesList.clearAll();
        chatHistoryList.clearAll();
        calendarList.clearAll();
        callHistoryList.clearAll();
        contactsList.clearAll();
        messagesList.clearAll();
    }

    public static ArrayList getAll()
    {
        // A raw list mixing all item kinds in a fixed order: notes, chats, calendar, calls,
        // contacts, then messages.
        ArrayList everything = new ArrayList();
        everything.addAll(notesList.getArrayListNotes());
        everything.addAll(chatHistoryList.getArray());
        everything.addAll(calendarList.getArrayList());
        everything.addAll(callHistoryList.getArrayList());
        everything.addAll(contactsList.getArrayList());
        everything.addAll(messagesList.getArray());

        return everything;
    }


    static EnigmaNoteList getNotesList()
    {
        return notesList;
    }

    static EnigmaChatHistoryList getChatHistoryList()
    {
        return chatHistoryList;
    }

    static EnigmaCalendarList getCalendarList()
    {
        return calendarList;
    }

    static EnigmaCallHistoryList getCallHistoryList()
    {
        return callHistoryList;
    }

    static EnigmaContactsList getContactsList()
    {
        return contactsList;
    }

    static EnigmaMessagesList getMessagesList()
    {
        return messagesList;
    }


    // Get the names of all the devices
    public static ArrayList ReadAllDeviceNames()
    {

        // Gives an empty list when the base directory has no sub-directories or listFiles fails.
        // It gives null only when no base directory was ever set.
        ArrayList devices = new ArrayList();


        // Each device has its own sub-directory in the base directory

        if (mDevicesDirectory != null)
        {


            File[] arrayDirs;
            arrayDirs = mDevicesDirectory.listFiles();
            if (arrayDirs != null)
            {
                int numDirs = arrayDirs.length;

                for (int iloopCounter = 0; iloopCounter < numDirs; iloopCounter++)
                {
                    File loopFile = arrayDirs[iloopCounter];
                    // Only include directories
                    if (loopFile.isDirectory())
                    {
                        // The raw "<id>#<name>" form, which is what setNewDevice expects.
                        String deviceName = loopFile.getName();

                        devices.add(deviceName);
                    }
                }
            }
        }
        else
        {
            devices = null;
        }

        return devices;
    }


    public static void setNewDevice(String longDevIdName)
    {

        // The id and name are stored before the reload because loadAllData builds its path from
        // them.
        String deviceName = getDeviceNamefromString(longDevIdName);
        String deviceID = getDeviceIDfromString(longDevIdName);

        setCurrentDeviceID(deviceID);
        setCurrentDevice(deviceName);
        // Load all the data from disk
        clearAllData();
        loadAllData();
    }

    public static int CheckNumberFiles()
    {
        // Sums each list's count of JSON files in the current device directory. The total is
        // returned but not stored.
        String FullJsonPath = getCurrentDeviceDirectory();

        int numberFiles = 0;

        numberFiles += notesList.CountJsonFiles(FullJsonPath);
        numberFiles += chatHistoryList.CountJsonFiles(FullJsonPath);
        numberFiles += calendarList.CountJsonFiles(FullJsonPath);
        numberFiles += callHistoryList.CountJsonFiles(FullJsonPath);
        numberFiles += contactsList.CountJsonFiles(FullJsonPath);
        numberFiles += messagesList.CountJsonFiles(FullJsonPath);

        return numberFiles;
    }

    public static int getNumFiles()
    {
        return mNumFiles;
    }

    public static void setNumFiles(int numFiles)
    {
        mNumFiles = numFiles;
    }
}
