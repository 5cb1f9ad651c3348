/*
 * Receives each StepResult that a step screen produces for the flow.
 */
package com.welletec.ui.firsttimeflow;

public interface StepResultListener {

  void onNewResult(StepResult stepResult);

}
