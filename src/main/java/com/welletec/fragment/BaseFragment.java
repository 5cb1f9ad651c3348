/*
 * Base for regular fragments, giving the same helper-backed access to the activity component and
 * ObservableMemory as BaseDialogFragment, plus lifecycle logging that a subclass can switch off.
 */
package com.welletec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welletec.activity.BaseActivity;
import com.welletec.dagger.component.ActivityComponent;
import com.welletec.utils.L;
import com.welletec.utils.ObservableMemory;

public abstract class BaseFragment extends Fragment {

	private BaseFragmentHelper baseFragmentHelper;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Subclasses must call super.onActivityCreated before using getActivityComponent or
		// getObservableMemory, because the helper is only created here.
		baseFragmentHelper = new BaseFragmentHelper((BaseActivity) getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		if (shouldLogLifecycle()) L.trace(getClass().getSimpleName() + " onResume()");
	}

	@Override
	public void onPause() {
		super.onPause();
		if (shouldLogLifecycle()) L.trace(getClass().getSimpleName() + " onPause()");
	}

	protected BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}
	
	protected ActivityComponent getActivityComponent() {
		return baseFragmentHelper.getActivityComponent();
	}
	
	protected ObservableMemory getObservableMemory() {
		return baseFragmentHelper.getObservableMemory();
	}

	/**
	 * Override to return false to silence the onResume and onPause trace lines.
	 */
	protected boolean shouldLogLifecycle() {
		return true;
	}
	
}
