/*
 * A JUnit rule that, before each test, starts a local server, points the app's host preferences at
 * it and turns Butter Knife clicks back on; after the test it stops the server. The instance
 * helpers need that server: they get OAuth codes straight from its authorize page and feed them to
 * the app's session repository, blocking on the Rx results. The static helpers act on the current
 * Robolectric application. They run main-thread work with the main looper's idle(), poll with
 * waitFor, and walk view trees to find, read and click views.
 */
package com.welletec.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.JobIntentService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.model.Artist;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.session.Session;
import com.welletec.stubs.server.ConcertsServer;
import com.welletec.utils.Optional;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test fixture: the backend replacement on 127.0.0.1 with the app's host settings pointed at it, and the waits a
 * test needs while the app's network calls (Rx io threads) and main-thread work run.
 */
public class Backend extends ExternalResource {
  /**
   * Set in before() and used by the login helpers and by tests that stop the server.
   */
  public ConcertsServer server;

  @Override protected void before() throws Exception {
    // Butter Knife turns clicks off until a posted task runs; a view detached by an earlier test never runs it,
    // and the flag is static in Robolectric's shared class loader.
    Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
    clicks.setAccessible(true);
    // The field is static, so setBoolean ignores the target and null is passed.
    clicks.setBoolean(null, true);
    server = ConcertsServer.start(0);
    // commit() writes synchronously, so the hosts are in place before any activity reads them.
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putString("hostname", server.baseUrl()).putString("api_hostname", server.baseUrl()).commit();
  }

  @Override protected void after() {
    server.stop();
  }

  public static WelletecApp app() {
    return (WelletecApp) RuntimeEnvironment.getApplication();
  }

  public static ApplicationComponent component() {
    return app().getComponent();
  }

  /** An anonymous session for this device, as the first-time flow's OAuth step gets it. */
  public Session blankSession() {
    // No id is given for the blank session, and toBlocking().single() waits on the Rx result.
    return component().sessionRepository().createBlankSession(Optional.<String>absent()).toBlocking().single();
  }

  /** The known account logged in through the login page's code, as AuthFragment does. */
  public Session loggedIn() {
    // A blank session is created first, as the first-time flow does before anyone logs in.
    blankSession();
    return component().sessionRepository().login(loginCode("fan@example.com", "secret")).toBlocking().single();
  }

  /** What the login page's form gives back: the code in its redirect to the app's callback. */
  public String loginCode(String email, String password) {
    return code("login", email, password);
  }

  private String code(String mode, String email, String password) {
    try {
      HttpURLConnection page = (HttpURLConnection) new URL(server.baseUrl() + "oauth/authorize?mode=" + mode + "&email="
          + email + "&password=" + password + "&redirect_uri=http://0.0.0.0/callback").openConnection();
      // Redirects are not followed, so the redirect's Location header can be read. getHeaderField
      // sends the request.
      page.setInstanceFollowRedirects(false);
      String location = page.getHeaderField("Location");
      // Without a redirect the result is null, not an exception.
      return location == null ? null : Uri.parse(location).getQueryParameter("code");
    } catch (IOException e) {
      // An I/O failure becomes an AssertionError, so callers need no throws clause.
      throw new AssertionError(e);
    }
  }

  /** Runs main-thread work until the condition holds (at most 10 s). */
  public static boolean waitFor(BooleanSupplier condition) {
    // This allows 200 rounds of 50 ms, which is 10 s. Each round idles before checking, so the
    // condition sees what the main thread has done, and a condition that already holds returns
    // without sleeping.
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return true;
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    return false;
  }

  public static <T extends Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
    // setup() runs the activity through create, start, resume and visible.
    return Robolectric.buildActivity(activity, intent).setup();
  }

  /** The activity the app asked to start last, or null. */
  public static Intent nextStarted() {
    // Each call takes one intent off the shadow's queue, so a second call returns the next one or
    // null.
    return shadowOf(app()).getNextStartedActivity();
  }

  /** The text of every shown TextView under the view, in order. */
  public static String visibleText(View view) {
    StringBuilder out = new StringBuilder();
    collect(view, out);
    return out.toString();
  }

  private static void collect(View view, StringBuilder out) {
    // Unlike StartApp's screen walk, this does not check the window's visible area, so text on
    // pages that are off screen is included.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
  }

  public static Context context() {
    return app();
  }

  /** The first shown view under root that is a TextView with exactly this text, or null. */
  public static TextView viewWithText(View root, String text) {
    if (root.getVisibility() != View.VISIBLE) return null;
    // contentEquals compares characters only, so styled text still matches plain text.
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Clicks the nearest view that listens for clicks at or above the view showing this text, then idles. */
  public static void click(View root, String text) {
    View view = viewWithText(root, text);
    if (view == null) throw new AssertionError("no view shows " + text + " in\n" + visibleText(root));
    while (!view.hasOnClickListeners()) view = (View) view.getParent();
    // The click runs on the first ancestor with a listener, and the idle afterwards runs what it
    // posts.
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** What the signup page's form gives back for a new account: the code in its redirect to the app's callback. */
  public String signupCode(String email, String password) {
    return code("signup", email, password);
  }

  /** Clicks the view as a user does, then runs the main-thread work it posts. */
  public static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The list row (RecyclerView item) that holds the view. */
  public static View rowOf(View view) {
    while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
    // The result is the child of the RecyclerView that contains the view, which may be the view
    // itself.
    return view;
  }

  /**
   * The JobScheduler that holds the work the app enqueued for a JobIntentService. JobIntentService keeps each
   * service's enqueuer, with the scheduler of the app that first enqueued it, in a static map that outlives the
   * per-test app; the entry is dropped so the next test's app gets its own.
   */
  public static JobScheduler takeJobScheduler(Class<? extends JobIntentService> service) {
    // The map is static in JobIntentService and keyed by the service's ComponentName.
    Map<ComponentName, Object> enqueuers = ReflectionHelpers.getStaticField(JobIntentService.class, "sClassWorkEnqueuer");
    // remove() both reads the entry and drops it, so the next test's app creates a new enqueuer.
    Object enqueuer = enqueuers.remove(new ComponentName(app(), service));
    // Null means the app enqueued nothing for that service since its entry was last dropped.
    return enqueuer == null ? null : ReflectionHelpers.getField(enqueuer, "mJobScheduler");
  }

  /** The names of the artists the logged-in user tracks (first page), sorted and joined with ", ". */
  public static String trackedArtistNames() {
    // This asks for page 1 for UserRepository.ME and blocks. Sorting makes the string independent
    // of the server's order.
    return component().userRepository().getTrackedArtists(UserRepository.ME, 1).toBlocking().single().resultsPage()
        .results().artists().stream().map(Artist::displayName).sorted().collect(Collectors.joining(", "));
  }
}
