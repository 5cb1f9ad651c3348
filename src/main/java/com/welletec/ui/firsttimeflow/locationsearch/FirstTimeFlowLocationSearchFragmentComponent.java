/*
 * Dagger component for the location search fragment, taking its bindings from the activity
 * component.
 */
package com.welletec.ui.firsttimeflow.locationsearch;

import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;

@FirstTimeFlowScope
@dagger.Component(
      dependencies = FirstTimeFlowActivityComponent.class
)
interface FirstTimeFlowLocationSearchFragmentComponent {
  void inject(FirstTimeFlowLocationSearchFragment firstTimeFlowLocationSearchFragment);
}
