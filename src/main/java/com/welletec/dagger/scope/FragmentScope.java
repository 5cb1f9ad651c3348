/*
 * Defines an injection scope, kept at runtime, giving one instance per component it marks.
 */
package com.welletec.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
