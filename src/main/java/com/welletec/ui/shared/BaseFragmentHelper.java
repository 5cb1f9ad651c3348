/*
 * Holds the host BaseActivity and, for fragments, resolves the activity's Dagger ActivityComponent
 * and its ObservableMemory.
 */
package com.welletec.ui.shared;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.ui.memory.ObservableMemory;

public class BaseFragmentHelper {
    private final BaseActivity activity;

    public BaseFragmentHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The host must implement HasComponent, and its getComponent must return an ActivityComponent.
     * Each failure throws IllegalStateException with its own message, so a missing interface and a
     * wrong component type can be told apart.
     */
    protected ActivityComponent getActivityComponent() {
        ActivityComponent activityComponent;
        if (activity instanceof HasComponent) {
            Object component = ((HasComponent) activity).getComponent();
            if (component instanceof ActivityComponent) {
                activityComponent = (ActivityComponent) component;
            } else {
                throw new IllegalStateException("context component is not an ActivityComponent");
            }
        } else {
            throw new IllegalStateException("context not implementing HasComponent");
        }
        return activityComponent;
    }

    protected BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * Reaches the memory through the activity's memory fragment.
     */
    protected ObservableMemory getObservableMemory() {
        return getBaseActivity().getObservableMemory();
    }
}
