/*
 * Base dialog fragment that must be hosted by a BaseActivity. It reaches the activity's
 * ObservableMemory through a BaseFragmentHelper created in onActivityCreated.
 */
package com.welletec.ui.shared;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.welletec.ui.memory.ObservableMemory;
import com.welletec.utils.L;

public abstract class BaseDialogFragment extends DialogFragment {
    private BaseFragmentHelper baseFragmentHelper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host that is not a BaseActivity fails this cast.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        this.baseFragmentHelper = new BaseFragmentHelper(baseActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.trace(getClass().getSimpleName() + " onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.trace(getClass().getSimpleName() + " onPause()");
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Throws NullPointerException if called before onActivityCreated, because the helper is
     * created there.
     */
    protected ObservableMemory getObservableMemory() {
        return baseFragmentHelper.getObservableMemory();
    }
}
