package com.brimevel.restore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Base defaults are: getView and getNewFrag return null, doesContain returns false, and the states
 * are null unless set. A detail screen keeps its object in its saved state.
 */
public class baseEngimaDataObject implements Serializable {

	String mCurrentState;
	String mTooState;

	public baseEngimaDataObject() {

	}

	public View getView(Context currentCont, ViewGroup parent) {
		return null;
	}

	public Boolean doesContain(String data) {

		Boolean doesContain = false;

		return doesContain;
	}

	public String getCurrentState() {
		return mCurrentState;
	}

	public String getStateToo() {
		return mTooState;
	}

	public BaseContainerFragment getNewFrag() {

		return null;
	}

}
