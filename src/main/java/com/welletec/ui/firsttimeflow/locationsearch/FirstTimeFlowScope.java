package com.welletec.ui.firsttimeflow.locationsearch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for one instance per first-time-flow fragment component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FirstTimeFlowScope {
}
