/*
 * Declares a runtime-retained javax.inject scope annotation named PerService.
 */
package com.welletec.dagger.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
