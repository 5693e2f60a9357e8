/*
 * Opens the system chooser to send an email with a recipient, a subject and a body.
 * setActivityContext must be called before SendEmail, because the chooser is started through that
 * stored context.
 */
package com.brimevel.restore;

import android.content.Context;
import android.content.Intent;

public class EmailUtils
{

    private static Context mActivityContext;

    // Needed for starting the email chooser activity
    public static void setActivityContext(Context NewActivityContext)
    {
        mActivityContext = NewActivityContext;
    }

    public static void SendEmail(String emailAddress, String subject, String MessageBody)
    {
        Intent intentEmail = new Intent(Intent.ACTION_SEND);

        intentEmail.putExtra(Intent.EXTRA_EMAIL, new String [] { emailAddress });
        intentEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
        intentEmail.putExtra(Intent.EXTRA_TEXT, MessageBody);
        // This MIME type steers the chooser toward apps that handle email.
        intentEmail.setType("message/rfc822");
        // Lets startActivity work even when the stored context is not an Activity.
        intentEmail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mActivityContext.startActivity(Intent.createChooser(intentEmail,"Choose an email provider :"));
    }

    public static void SendSupportEmail(String MessageBody)
    {
        // Fixed support recipient and subject. Only the body comes from the caller.
        SendEmail("support@helpdesk.example", "Restore App issue(Android)", MessageBody);
    }



}
