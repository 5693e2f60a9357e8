package com.brimevel.restore;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * Base of every screen and tab container. A container shows its screens in its own
 * R.id.container_framelayout through its child fragment manager.
 */
public class BaseContainerFragment extends Fragment {

	String mCurrentState;
	boolean mInitialised;
	ViewGroup mContainerBase;
	BaseContainerFragment mHoldingView;
	baseEngimaDataObject mDataObject;
	int mCurrentPosition;

	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.replace(R.id.container_framelayout, fragment);
		transaction.commit();
		getChildFragmentManager().executePendingTransactions();
	}

	/**
	 * A container steps the screen it holds back up one level.
	 */
	public void moveUpHierarchy() {
		if (mHoldingView != null) {
			mHoldingView.moveUpHierarchy();
		}
	}

	public void reloadData() {
	}

	public void setObject(baseEngimaDataObject dataObject) {
		mDataObject = dataObject;
	}

	public void setPosition(int position) {
		mCurrentPosition = position;
	}
}
