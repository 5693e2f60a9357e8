package com.brimevel.restore;

/*
 * Class used to hold any fragment that requires communicating to from another fragment
 */
public class AvailableFrags 
{
	
	/**
	 * Null until setHomeFrag is called, and holds the last fragment set.
	 */
	private static HomeFragContainer mHomeFragContainer;
	
	public static void setHomeFrag(HomeFragContainer homeFrag)
	{
		mHomeFragContainer = homeFrag;
	}
	public static HomeFragContainer getHomeFrag()
	{
		return mHomeFragContainer;
	}

}
