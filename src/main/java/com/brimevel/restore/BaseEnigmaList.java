/*
 * Finds a named JSON file inside the device folders of a directory. Both methods list jsonPath, go
 * down exactly one level into each subfolder, and match plain files whose name equals mJsonFile.
 * ReadJsonPath stores each match's canonical path and then calls readJsonFileDirectly, while
 * CountJsonFiles stores the path and counts matches instead.
 */
package com.brimevel.restore;

import java.io.File;
import java.io.IOException;

public class BaseEnigmaList 
{

	/**
	 * Name to match. It must be set before either scan, because equals against null never matches.
	 */
	protected String mJsonFile;
	protected String mJsonFileFullPath;
	
	/**
	 * Per-match hook. This base version reads nothing and returns false, and ReadJsonPath ignores
	 * the result.
	 */
	protected Boolean readJsonFileDirectly()
	{
		return false;	
	}
	
	public void ReadJsonPath(String jsonPath)
	{
		File deviceDirectory = new File(jsonPath);
	
		File arrayDirs[] = deviceDirectory.listFiles();
		
		if (arrayDirs != null)
		{
			int numDirs = arrayDirs.length;   
			for(int iloopCounter = 0; iloopCounter < numDirs; iloopCounter++)
			{
				File loopFile = arrayDirs[iloopCounter];
				if (loopFile.isDirectory())
				{
					//look through this directory for json
					File[] arrayFilesinSub = loopFile.listFiles();	
					int numFiles = arrayFilesinSub.length;   
				
					for(int iloopSub = 0; iloopSub < numFiles; iloopSub++)
					{
						File jsonFile = arrayFilesinSub[iloopSub];
						if (jsonFile.isFile())
						{
							if (jsonFile.getName().equals(mJsonFile))
							{
								try {
									mJsonFileFullPath = jsonFile.getCanonicalPath().toString();
								} catch (IOException e) {
									e.printStackTrace();
								}
								readJsonFileDirectly();
							}
						}
					}
				}
		    }
		}	
	}
	
	public int CountJsonFiles(String jsonPath)
	{
		int i = 0;
		File deviceDirectory = new File(jsonPath);
		
		File arrayDirs[] = deviceDirectory.listFiles();
		
		if (arrayDirs != null)
		{
			int numDirs = arrayDirs.length;   
			for(int iloopCounter = 0; iloopCounter < numDirs; iloopCounter++)
			{
				File loopFile = arrayDirs[iloopCounter];
				if (loopFile.isDirectory())
				{
					//look through this directory for json
					File[] arrayFilesinSub = loopFile.listFiles();	
					int numFiles = arrayFilesinSub.length;   
				
					for(int iloopSub = 0; iloopSub < numFiles; iloopSub++)
					{
						File jsonFile = arrayFilesinSub[iloopSub];
						if (jsonFile.isFile())
						{
							if (jsonFile.getName().equals(mJsonFile))
							{
								try {
									// Overwritten on every match, so it ends as the path of the
									// last match in listing order. With two device folders that
									// each hold the file, the method returns 2.
									mJsonFileFullPath = jsonFile.getCanonicalPath().toString();
								} catch (IOException e) {
									e.printStackTrace();
								}
								i++;
							}
						}
					}
				}
		    }
		}
		return (i);
	}
}
