/*
 * Keeps one ObservableMemory per fragment instance, survives activity re-creation through
 * setRetainInstance, and clears the memory when the fragment is finally destroyed.
 */
package com.welletec.ui.memory;

import android.os.Bundle;

import com.welletec.ui.shared.BaseFragment;

public class MemoryFragment extends BaseFragment {

    private ObservableMemory observableMemory;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setRetainInstance(true);
        observableMemory = new ObservableMemory();
    }

    @Override
    public ObservableMemory getObservableMemory() {
        return observableMemory;
    }

    @Override
    protected boolean shouldLogLifecycle() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Cleared before super so every saved observable is dropped together with the fragment.
        observableMemory.clear();
        super.onDestroy();
    }

}
