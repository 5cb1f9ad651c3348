package com.welletec.firsttimeflow;

import com.welletec.auth.Session;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;

/**
 * Handles the state for the first time flow. To add a new step here you should also take into
 * account what should happen on each fragment, that step is taken care on {@link FirstTimeFlowFragment}
 */
public class FirstTimeFlowManager {
    private FirstTimeFlowRepository firstTimeFlowRepository;
    private SessionRepository sessionRepository;
    private State state;

    public FirstTimeFlowManager(FirstTimeFlowRepository firstTimeFlowRepository,
                                SessionRepository sessionRepository) {
        this.firstTimeFlowRepository = firstTimeFlowRepository;
        this.sessionRepository = sessionRepository;
        // The saved step is read once; after that this field is used and every change is saved
        // back.
        this.state = firstTimeFlowRepository.getState();
    }

    public boolean shouldShowFirstTimeFlow() {
        if (isFirstLaunch()) {
            Session session = sessionRepository.getSession();

            // A user already logged in on the very first step skips the whole flow; once past
            // LOCATION, the flow continues even when logged in.
            if (session.getState() == Session.State.LOGGED_IN && isFirstStep()) {
                skip();
            } else {
                return true;
            }
        }

        return false;
    }

    public State getState() {
        return state;
    }

    /**
     * Skips the current step and saves the state as well.
     */
    public void setStateSkipped() {
        // A skipped LOCATION step leaves the location not fetched, so LOCATION_SEARCH is still
        // shown later.
        setStateComplete(false);
    }

    public void setStateComplete() {
        setStateComplete(true);
    }

    private void skip() {
        // Skipping marks the whole collection of steps as done.
        state = State.DONE;
        firstTimeFlowRepository.saveState(state);
    }

    private boolean isFirstLaunch() {
        return state != State.DONE;
    }

    private boolean isFirstStep() {
        return state == State.LOCATION;
    }

    private void setStateComplete(boolean isSuccessful) {
        // DONE is the last value, so advancing from it would index past the end of values().
        if (state == State.DONE) throw new IllegalStateException("There's no state after DONE!!");
        if (state == State.LOCATION && isSuccessful) {
            firstTimeFlowRepository.setLocationFetched(true);
        }

        // Steps advance in declaration order, so the enum order is the step order; e.g. OAUTH
        // moves to SCAN.
        state = State.values()[state.ordinal() + 1];

        // If the location was fetched correctly there should be no reason to ask the user to input
        // a location manually, so that step is skipped.
        if (state == State.LOCATION_SEARCH && firstTimeFlowRepository.wasLocationFetched()) {
            // LOCATION_SEARCH is second to last, so this always lands on DONE.
            state = State.values()[state.ordinal() + 1];
        }

        // Setting the state to DONE means finishing first time flow
        firstTimeFlowRepository.saveState(state);
    }

    /**
     * First time flow steps, if you want to add an extra step you need to account for it on the
     * different instances of {@link FirstTimeFlowFragment}
     */
    public enum State {
        LOCATION,
        OAUTH,
        SCAN,
        PUSH,
        LOGIN_SIGNUP,
        SPOTIFY,
        LOCATION_SEARCH,
        DONE
    }
}
