/*
 * Base fragment for BaseActivity hosts. Once onActivityCreated has created its BaseFragmentHelper,
 * it exposes the activity's ActivityComponent and ObservableMemory through that helper.
 */
package com.welletec.ui.shared;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welletec.dagger.component.ActivityComponent;
import com.welletec.ui.memory.ObservableMemory;
import com.welletec.utils.L;

public abstract class BaseFragment extends Fragment {
    private BaseFragmentHelper baseFragmentHelper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Casting here makes a host that is not a BaseActivity fail at creation rather than at
        // first use.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        this.baseFragmentHelper = new BaseFragmentHelper(baseActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldLogLifecycle()) {
            L.trace(getClass().getSimpleName() + " onResume()");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shouldLogLifecycle()) {
            L.trace(getClass().getSimpleName() + " onPause()");
        }
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Valid only after onActivityCreated; throws IllegalStateException if the host does not supply
     * an ActivityComponent.
     */
    protected ActivityComponent getActivityComponent() {
        return baseFragmentHelper.getActivityComponent();
    }

    protected ObservableMemory getObservableMemory() {
        return baseFragmentHelper.getObservableMemory();
    }

    /**
     * Subclasses return false to skip the trace calls in onResume and onPause.
     */
    protected boolean shouldLogLifecycle() {
        return true;
    }
}
