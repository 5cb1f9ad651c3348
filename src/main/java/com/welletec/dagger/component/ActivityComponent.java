package com.welletec.dagger.component;

/**
 * Base marker interface for ActivityComponents.
 */
public interface ActivityComponent {
}
