package com.welletec.ui.firsttimeflow;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.session.Session;
import com.welletec.utils.AndroidVersion;

public class FirstTimeFlowManager {

  private final FirstTimeFlowRepository firstTimeFlowRepository;
  private final SessionRepository sessionRepository;
  private final AnalyticsRepository analyticsRepository;
  private State state;

  public FirstTimeFlowManager(FirstTimeFlowRepository firstTimeFlowRepository,
                                     SessionRepository sessionRepository,
                                     AnalyticsRepository analyticsRepository) {
    this.firstTimeFlowRepository = firstTimeFlowRepository;
    this.sessionRepository = sessionRepository;
    this.analyticsRepository = analyticsRepository;
    // The persisted state is loaded first, so the permissions check below acts on the step the
    // flow resumes at.
    state = firstTimeFlowRepository.getState();
    skipPermissionsIfBelowMarshmallow();
  }

  /*
   * If state is PERMISSIONS, and below Marshmallow, skip to the next state.
   */
  void skipPermissionsIfBelowMarshmallow() {
    // Runtime permissions start at Marshmallow, so older devices pass PERMISSIONS as if it were
    // completed.
    if (state == State.PERMISSIONS && !AndroidVersion.isMarshmallowOrAbove()) {
      setStateComplete();
    }
  }

  public boolean shouldShowFirstTimeFlow() {
    if (isFirstLaunch()) {
      // If the session is already logged in and the flow is at its first step, skip the whole flow
      if (sessionRepository.getSession().getState() == Session.State.LOGGED_IN && isFirstStep()) {
        // skip() persists DONE, so every later call returns false through isFirstLaunch.
        skip();
        return false;
      }
      return true;
    } else {
      return false;
    }
  }

  public State getState() {
    return state;
  }

  void setStateSkipped() {
    setStateComplete(false);
  }

  void setStateComplete() {
    setStateComplete(true);
  }

  private void skip() {
    analyticsRepository.sendFirebaseEvent("skip_first_time_flow", null);
    state = State.DONE;
    firstTimeFlowRepository.saveStateAsync(state);
    firstTimeFlowRepository.setFirstTimeFlowCompleteAsync();
  }

  private boolean isFirstLaunch() {
    // Either a DONE state or the repository's completion flag ends the first launch.
    return state != State.DONE && !firstTimeFlowRepository.isFirstTimeFlowComplete();
  }

  boolean isFirstStep() {
    // True only for PERMISSIONS, the first constant. Reordering State changes this.
    return state.ordinal() == 0;
  }

  /**
   * Advances one step, then skips later screens whose purpose is already met. Each check sees the
   * state left by the one before, so the order matters. From REFERRER with 0 artists tracked the
   * result is LOGIN_SIGNUP_NO_TRACKINGS. With 3 artists tracked it moves on to LOGIN_SIGNUP and
   * stays there. Only one of the two login screens is ever shown.
   */
  private void setStateComplete(boolean shouldMarkLocationFetched) {
    if (state == State.DONE) {
      // Calling this at DONE is an error, even though next() would return DONE.
      throw new IllegalStateException("There's no state after DONE!!");
    }

    // A skipped LOCATION step does not set the fetched flag, so LOCATION_SEARCH can still be
    // shown.
    if (state == State.LOCATION && shouldMarkLocationFetched) {
      firstTimeFlowRepository.setLocationFetchedAsync(true);
    }

    state = state.next();

    // Skip the no-trackings login screen if the user already tracks artists
    if (state == State.LOGIN_SIGNUP_NO_TRACKINGS && firstTimeFlowRepository.getNumberArtistsTracked() != 0) {
      state = state.next();
    }

    // Skip the login screen if the user tracks no artists
    if (state == State.LOGIN_SIGNUP && firstTimeFlowRepository.getNumberArtistsTracked() == 0) {
      state = state.next();
    }

    if (state == State.SPOTIFY) {
      // Skip if user already logged in to Spotify
      if (firstTimeFlowRepository.isLoggedInWithSpotify()) {
        state = state.next();
      }
    }

    if (state == State.TRACK20) {
      // Skip if user is logged in to Spotify
      if (firstTimeFlowRepository.isLoggedInWithSpotify()) {
        state = state.next();
      }
    }

    if (state == State.LOCATION_SEARCH) {
      // Skip if the location was already fetched
      if (firstTimeFlowRepository.wasLocationFetched()) {
        state = state.next();
      }
    }

    if (state == State.DONE) {
      // The flow is marked complete as soon as any path lands on DONE.
      firstTimeFlowRepository.setFirstTimeFlowCompleteAsync();
    }

    // Saved after all skips, so a restart resumes at the screen actually reached.
    firstTimeFlowRepository.saveStateAsync(state);
  }

  public enum State {
    PERMISSIONS,
    LOCATION,
    OAUTH,
    SCAN,
    PUSH,
    REFERRER,
    LOGIN_SIGNUP_NO_TRACKINGS,
    LOGIN_SIGNUP,
    SPOTIFY,
    TRACK20,
    LOCATION_SEARCH,
    DONE;

    /**
     * DONE maps to itself. Other constants return the next one in declaration order.
     */
    public State next() {
      if (this == DONE) {
        return DONE;
      }
      return values()[ordinal() + 1];
    }
  }
}
