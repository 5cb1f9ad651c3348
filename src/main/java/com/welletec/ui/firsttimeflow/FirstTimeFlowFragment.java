/*
 * Contract for step screens: report a type string and redraw for a flow state.
 */
package com.welletec.ui.firsttimeflow;

public interface FirstTimeFlowFragment {

  String getFragmentType();

  void refresh(FirstTimeFlowManager.State state);

}
