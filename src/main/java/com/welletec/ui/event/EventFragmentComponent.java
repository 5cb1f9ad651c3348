/*
 * Declares the single method that fills an EventFragment's dependencies.
 */
package com.welletec.ui.event;

interface EventFragmentComponent {
  void inject(EventFragment fragment);
}
