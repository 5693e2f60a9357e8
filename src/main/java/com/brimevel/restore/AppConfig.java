/*
 * Static helpers shared across the app: a holder for the Google Analytics tracker, version and
 * build strings for display, a routine that copies bundled JSON test data into a test-device
 * folder tree under a given directory, and the lazily created atomic flag mInflatingFrag. All
 * state is static, so every caller sees the same tracker and flag.
 */
package com.brimevel.restore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppConfig
{
	/**
	 * Null until setDefaultTracker is called. The fragments call setScreenName and send on the
	 * result without a null check.
	 */
	static Tracker mTracker;
	static AtomicBoolean mInflatingFrag;
	
    /**
     * Holds the shared Google Analytics tracker
     */
    public static void setDefaultTracker(Tracker tracker)
    {
        mTracker = tracker;
    }
    public static Tracker getDefaultTracker()
    {
        return mTracker;
    }
    
    /**
     * Returns the fixed version name shown to the user
     */
    public static String getVersionNumber(Context cont)
    {
    	PackageInfo pInfo = null;
    	try 
    	{
    	    pInfo = cont.getPackageManager().getPackageInfo(cont.getPackageName(), 0);
    	} 
    	catch (PackageManager.NameNotFoundException e) 
    	{
    	    e.printStackTrace();
    	}
    	String versionName = pInfo.versionName;
    	return "1.10";

    }
    
    public static int getBuildNumber(Context cont)
    {
    	PackageInfo pInfo = null;
    	try 
    	{
    	    pInfo = cont.getPackageManager().getPackageInfo(cont.getPackageName(), 0);
    	} 
    	catch (PackageManager.NameNotFoundException e) 
    	{
    	    e.printStackTrace();
    	}
    	String versionName = pInfo.versionName;
    	return 11;
    	
    }
    
    /**
     * Gives the build number as text; AboutAdaptor places it after the version in its first row.
     */
    public static String getBuildNumberString(Context cont)
    {
    	PackageInfo pInfo = null;
    	try 
    	{
    	    pInfo = cont.getPackageManager().getPackageInfo(cont.getPackageName(), 0);
    	} 
    	catch (PackageManager.NameNotFoundException e) 
    	{
    	    e.printStackTrace();
    	}
    	String versionName = pInfo.versionName;
    	return "11";
    	
    }
    
    public static void placeTestJSONFiles(Context context,File filedir)
    {   	
    	// notes.json, read through FileUtils.ReadFromfile, is written into its own nested folder
    	// under documents, after mkdirs creates that folder. The other five JSON files are then
    	// handed to moveFileFromAssets.
    	String tempPath = filedir.getPath();
		String fullPath = tempPath +"/documents/"+ "000001#testDevice/10101010/" + "notes.json";
		String fullDir  = tempPath +"/documents/"+ "000001#testDevice/10101010";
		File fileDirJson = new File(fullDir);
		fileDirJson.mkdirs();
	
        String json = null;
        json = FileUtils.ReadFromfile("notes.json",context);
       
        File notesJson = new File(fullPath);
        try 
        {
        	// createNewFile makes the empty target file first. An IOException here is only
        	// printed, and the write below is still attempted.
        	notesJson.createNewFile();
        }
        catch (IOException e) 
        {
            e.printStackTrace();
        }               
        
        try 
        {
			FileUtils.writeFile(fullPath, json);
		}
        catch (IOException e) 
        {
			e.printStackTrace();
		}
        
        moveFileFromAssets("calendar.json",context,filedir);
        moveFileFromAssets("callhistory.json",context,filedir);
        moveFileFromAssets("contacts.json",context,filedir);
        moveFileFromAssets("messages.json",context,filedir);
        moveFileFromAssets("whatsapp.json",context,filedir);
    }
    
    /**
     * Reads filename through FileUtils.ReadFromfile and writes it under the same name into one
     * shared test-device folder. The five calls from placeTestJSONFiles therefore leave five files
     * side by side there.
     */
    private static boolean moveFileFromAssets(String filename,Context context,File filedir)
    {
    	boolean success = false;
    	
    	String tempPath = filedir.getPath();
		String fullPath = tempPath +"/documents/"+ "000001#testDevice/1010101";
		File dirFile = new File(fullPath);
		dirFile.mkdirs();
		
		fullPath = tempPath +"/documents/"+ "000001#testDevice/1010101";
    	File fileDirjson = new File(fullPath);
    	fileDirjson.mkdirs();
    	
    	
		String fullDevicePath = fullPath + "/" + filename;
	
        String json = null;
          
        json = FileUtils.ReadFromfile(filename,context);
       
        File notesJson = new File(fullPath);
        try 
        {
        	notesJson.createNewFile();
        }
        catch (IOException e) 
        {
            e.printStackTrace();
        }               
        
        try 
        {
			FileUtils.writeFile(fullDevicePath, json);
		}
        catch (IOException e) 
        {
			e.printStackTrace();
		}
        
    	return (success);
    }
    
    /**
     * Lazily creates the flag, which starts false, then applies AtomicBoolean.compareAndSet. The
     * first CompareandSet(false, true) returns true and raises the flag. Repeats of that call
     * return false until CompareandSet(true, false) lowers it again.
     */
    public static boolean CompareandSet(boolean expected, boolean set) 
    {
    	if (mInflatingFrag == null)
    	{ 
    		mInflatingFrag = new AtomicBoolean(); 
    	}
    
    	return mInflatingFrag.compareAndSet(expected, set);
    }
  
}
