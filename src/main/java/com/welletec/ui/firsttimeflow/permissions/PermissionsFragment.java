/*
 * Shows the permissions step of the first-time flow and reports one result when the user taps get
 * started. After the activity is created, it injects its analytics repository through
 * DaggerPermissionsFragmentComponent and sends a browse event on first creation. On the tap it
 * sends a tap event and hands a PERMISSIONS step result with status 1 to the hosting activity,
 * which must implement StepResultListener.
 */
package com.welletec.ui.firsttimeflow.permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent;
import com.welletec.ui.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.ui.firsttimeflow.StepResultListener;
import com.welletec.ui.shared.BaseFragment;

public class PermissionsFragment extends BaseFragment implements FirstTimeFlowFragment {
    /**
     * This field is null until the injection in onActivityCreated runs, so no analytics call may
     * run before that.
     */
    AnalyticsRepository analyticsRepository;

    public static PermissionsFragment newInstance(FirstTimeFlowManager.State state) {
        validateState(state);
        return new PermissionsFragment();
    }

    /**
     * Only PERMISSIONS is accepted. Null or any other state throws IllegalStateException, so this
     * fragment is never created for a step it does not handle.
     */
    private static void validateState(FirstTimeFlowManager.State state) {
        if (state == null || state != FirstTimeFlowManager.State.PERMISSIONS) {
            throw new IllegalStateException("invalid state " + state + " for PermissionsFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492948, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DaggerPermissionsFragmentComponent.builder()
                .firstTimeFlowActivityComponent((FirstTimeFlowActivityComponent) getActivityComponent())
                .build()
                .inject(this);
        // This is skipped when the fragment is recreated from saved state, so a rotation does not
        // send the browse event again.
        if (savedInstanceState == null) {
            analyticsRepository.sendEvent("browse - startup_permission");
        }
    }

    /**
     * PermissionsFragment_ViewBinding wires this method to the get started view and supplies the
     * view id that this annotation leaves out.
     */
    @OnClick
    public void onGetStartedClicked() {
        analyticsRepository.sendEvent("tap_button_get_started - startup_permission");
        // The cast below throws ClassCastException if the hosting activity does not implement
        // StepResultListener.
        StepResult result = new StepResult.Builder()
                .state(FirstTimeFlowManager.State.PERMISSIONS).status(1).build();
        ((StepResultListener) getActivity()).onNewResult(result);
    }

    /**
     * This does nothing, because this step has no state to reload when the flow refreshes it.
     */
    @Override
    public void refresh(FirstTimeFlowManager.State state) {
        // do nothing
    }

    @Override public String getFragmentType() { return "PermissionsFragment"; }
}
