/*
 * Kinds of device data. UNKNOWN is what DataTypeAdaptor gives for positions outside its six rows.
 */
package com.brimevel.restore;

public enum DataTypes
{
    MESSAGES,
    CONTACTS,
    CALL_HISTORY,
    CALENDAR,
    CHAT_HISTORY,
    NOTES,
    UNKNOWN


}
