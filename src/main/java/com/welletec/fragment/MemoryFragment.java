/*
 * Holds an ObservableMemory in a retained fragment so that saved observables live through activity
 * recreation, and empties it when the fragment is finally destroyed.
 */
package com.welletec.fragment;

import android.os.Bundle;

import com.welletec.utils.ObservableMemory;

public class MemoryFragment extends BaseFragment {

    private ObservableMemory observableMemory;

    @Override protected boolean shouldLogLifecycle() {
        return false;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes, so the store is made
        // once, not once per activity.
        setRetainInstance(true);
        observableMemory = new ObservableMemory();
    }

    @Override public ObservableMemory getObservableMemory() {
        return observableMemory;
    }

    @Override public void onDestroy() {
        // Empties the store before the base class finishes destroying the fragment.
        observableMemory.clear();
        super.onDestroy();
    }
}
