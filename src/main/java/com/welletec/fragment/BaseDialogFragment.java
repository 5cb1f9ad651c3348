/*
 * Base for dialog fragments: it logs resume and pause, and through a BaseFragmentHelper gives
 * subclasses the host activity's dependency component and ObservableMemory.
 */
package com.welletec.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.welletec.activity.BaseActivity;
import com.welletec.dagger.component.ActivityComponent;
import com.welletec.utils.L;
import com.welletec.utils.ObservableMemory;

public abstract class BaseDialogFragment extends DialogFragment {

  private BaseFragmentHelper baseFragmentHelper;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The helper exists only from onActivityCreated on, so calls to getActivityComponent or
    // getObservableMemory before then reach a null helper. The host must be a BaseActivity, or the
    // cast fails.
    baseFragmentHelper = new BaseFragmentHelper((BaseActivity) getActivity());
  }

  @Override
  public void onResume() {
    super.onResume();
    L.trace(getClass().getSimpleName() + " onResume()");
  }

  @Override
  public void onPause() {
    super.onPause();
    L.trace(getClass().getSimpleName() + " onPause()");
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

}
