/*
 * Wraps a BaseActivity so fragments can reach its dependency component and ObservableMemory,
 * checking the component's type on the way.
 */
package com.welletec.fragment;

import com.welletec.activity.BaseActivity;
import com.welletec.dagger.component.ActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.utils.ObservableMemory;

public class BaseFragmentHelper {

  private BaseActivity activity;
  
  public BaseFragmentHelper(BaseActivity activity) {
    this.activity = activity;
  }

  protected ActivityComponent getActivityComponent() {
    // The activity must implement HasComponent and return an ActivityComponent; either failure
    // throws IllegalStateException at this call instead of a later ClassCastException.
    if (!(activity instanceof HasComponent)) {
      throw new IllegalStateException("context not implementing HasComponent");
    }
    Object component = ((HasComponent) activity).getComponent();
    if (!(component instanceof ActivityComponent)) {
      throw new IllegalStateException("context component is not an ActivityComponent");
    }
    return (ActivityComponent) component;
  }
  
  protected BaseActivity getBaseActivity() {
    return activity;
  }

  protected ObservableMemory getObservableMemory() {
    return  getBaseActivity().getObservableMemory();
  }
}
