/*
 * Declares what each first-time-flow step fragment exposes: its type, an animation-complete
 * callback, and refresh by manager state.
 */
package com.welletec.firsttimeflow;

public interface FirstTimeFlowFragment {

    String getFragmentType();

    void onEnterAnimationComplete();

    void refresh(FirstTimeFlowManager.State state);

}
