/*
 * Drives the real app as two ordered runs, ordered by NAME_ASCENDING, that share a static server
 * and screenshot counter. The first run creates the server, the second stops it. Each run calls
 * run(), which resolves an intent to one of the app's activities, takes it through its lifecycle
 * and lets settle() wait for it to show something stable or start something. It then answers
 * permission requests and Spotify login in place and, during the first-time flow, uses tap() to
 * act as the user. saveDevice() and restoreDevice() carry the preferences and account from the
 * first run's app to the second's fresh app.
 */
package com.welletec.start;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.util.XmlUtils;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.welletec.stubs.server.ConcertsServer;
import com.welletec.testing.Backend;
import com.welletec.testing.DynamicLinksService;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Runs the app as a device would (not a test; build/start.sh runs it with -Dtest=StartApp [-Dlink=...]).
 * A new device starts twice against one backend replacement on 127.0.0.1: the first start shows the first-time flow,
 * which the runner walks as a user would; the app's data (its SharedPreferences files and its account) goes to
 * target/device/ and back, and the second start opens the launcher, or the link given, as a tap on it does.
 * Each screen reached is printed (its visible text) and drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DynamicLinksService.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartApp {
  /**
   * DEVICE holds what the first run saves for the second run; SCREENS receives the PNGs of both
   * runs.
   */
  private static final File DEVICE = new File("target/device"), SCREENS = new File("target/screens");
  private static final String ACCOUNT_TYPE = "com.welletec";
  /**
   * start1_newDevice sets this and start2_again stops it, so the second run depends on the first
   * having run before it.
   */
  private static ConcertsServer server;
  /**
   * The counter runs across both starts, so file names sort in the order the screens appeared: the
   * third screen drawn becomes, for example, 03-FirstTimeFlowActivity.png.
   */
  private static int shots;

  @Test public void start1_newDevice() throws Exception {
    server = ConcertsServer.start(0);
    deleteTree(DEVICE);
    deleteTree(SCREENS);
    SCREENS.mkdirs();
    System.out.println("### Start 1: a new device, backend replacement at " + server.baseUrl());
    // The host settings are written before the first activity is created, so the app's first
    // network call already goes to the local server.
    pointHostsAtServer();
    run(launchIntent(), true);
    saveDevice();
  }

  @Test public void start2_again() throws Exception {
    try {
      restoreDevice();
      // This runs after restoreDevice so the hosts point at this run's server whatever the
      // restored files hold.
      pointHostsAtServer();
      System.out.println("### Start 2: the same device again, its data restored from " + DEVICE);
      run(launchIntent(), false);
      saveDevice();
    } finally {
      // The finally block stops the server even when the second start throws.
      server.stop();
    }
  }

  /** The launcher's intent, or a tap on the link given, resolved as Android resolves it. */
  private static Intent launchIntent() {
    Context context = Backend.context();
    String link = System.getProperty("link", "");
    // An empty or absent link property means a launcher start. If the package had no launch
    // intent, the null would make run() do nothing.
    if (link.isEmpty()) return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    System.out.println("Link tapped: " + link);
    // NEW_TASK matches an intent fired from outside the app, as a link tap is.
    return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }

  private static void pointHostsAtServer() {
    PreferenceManager.getDefaultSharedPreferences(Backend.context()).edit()
        .putString("hostname", server.baseUrl()).putString("api_hostname", server.baseUrl()).commit();
  }

  /** Starts each activity the app asks for, prints and draws what it shows, and walks the first-time flow. */
  private static void run(Intent intent, boolean walkFirstTimeFlow) throws Exception {
    // One outer round handles each activity reached, with at most 40 per start, so two activities
    // that keep starting each other still end.
    for (int i = 0; intent != null && i < 40; i++) {
      ResolveInfo target = Backend.context().getPackageManager().resolveActivity(intent, 0);
      // When the intent resolves to nothing, or to another package, it is printed and the run
      // ends, since nothing in the app would handle it.
      if (target == null || !target.activityInfo.packageName.equals(Backend.context().getPackageName())) {
        System.out.println("-> leaves the app: " + describe(intent));
        return;
      }
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(target.activityInfo.name);
      // As Android does, an activity that finishes in onCreate goes no further.
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
      // start, postCreate, resume and visible run only when onCreate did not call finish().
      if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
      Activity activity = controller.get();
      intent = settle(activity);
      // At most 30 actions on one activity. Each round either answers a request or taps and then
      // settles again.
      for (int taps = 0; taps < 30; taps++) {
        // Permission and Spotify requests are answered on the same activity, and the loop goes on
        // with it.
        if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
          allow(controller);
        } else if (intent != null && AuthenticationClient.LOGIN_ACTION.equals(intent.getAction())) {
          spotifyLogin(activity, intent);
        } else if (intent != null) {
          // Any other intent is a new activity, so the loop breaks to the outer loop, which
          // resolves and starts it.
          break;
        } else {
          show(activity);
          // Outside the first-time flow, and always in the second start, the run ends at the first
          // screen that starts nothing further.
          if (!walkFirstTimeFlow || !(activity instanceof FirstTimeFlowActivity)) return;
          if (!tap(activity)) {
            // Nothing to tap: the step works on its own; wait for what it shows next.
            String shown = text(activity);
            Intent[] started = {null};
            // Two waits of up to 10 s each look for either a started activity or a change in the
            // shown text. If neither comes within about 20 s, the run ends. The one-element array
            // lets the lambda hand back the intent.
            if (!Backend.waitFor(() -> (started[0] = Backend.nextStarted()) != null || !text(activity).equals(shown))
                && !Backend.waitFor(() -> (started[0] = Backend.nextStarted()) != null || !text(activity).equals(shown))) {
              return;
            }
            // A started intent skips settle() and goes to the top of the loop, where it is
            // answered or leads to the outer loop. Changed text leaves intent null and falls
            // through to settle().
            if ((intent = started[0]) != null) continue;
          }
        }
        intent = settle(activity);
      }
    }
  }

  /** Idles until the activity starts another one, or what it shows stays the same for a second. */
  private static Intent settle(Activity activity) {
    // One-element arrays hold the state between polls, because the lambda cannot assign locals.
    String[] last = {null};
    int[] same = {0};
    Intent[] started = {null};
    Backend.waitFor(() -> {
      started[0] = Backend.nextStarted();
      if (started[0] != null) return true;
      String now = text(activity);
      // This counts consecutive polls with unchanged text. The first poll compares with null and
      // starts at 0, and any change resets the count.
      same[0] = now.equals(last[0]) ? same[0] + 1 : 0;
      last[0] = now;
      // 20 unchanged polls, 50 ms apart in waitFor, make about a second. If the text never settles
      // within waitFor's 10 s, the result is null unless an activity started.
      return same[0] >= 20;
    });
    return started[0];
  }

  /** The text on screen: shown TextViews within the window (not a pager's other pages), then a dialog's. */
  static String text(Activity activity) {
    StringBuilder out = new StringBuilder();
    onScreen(activity.getWindow().getDecorView(), out);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Only the latest dialog, and only while it is showing, is added after a "[dialog]" marker
    // line.
    if (dialog != null && dialog.isShowing()) onScreen(dialog.getWindow().getDecorView(), out.append("[dialog]\n"));
    return out.toString();
  }

  private static void onScreen(View view, StringBuilder out) {
    // getGlobalVisibleRect is false for a view clipped fully out of the window, such as a pager's
    // page off screen. Returning there also skips the view's children.
    if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) onScreen(((ViewGroup) view).getChildAt(i), out);
    }
  }

  private static void show(Activity activity) throws IOException {
    String name = activity.getClass().getSimpleName();
    System.out.println("=== Screen: " + name + (activity.isFinishing() ? " (finished)" : ""));
    System.out.print(text(activity));
    View root = activity.getWindow().getDecorView();
    // A decor view of zero size has not been laid out, so it cannot be drawn. A finishing activity
    // is printed but not drawn.
    if (root.getWidth() == 0 || root.getHeight() == 0 || activity.isFinishing()) return;
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(SCREENS, String.format("%02d-%s.png", ++shots, name));
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("(drawn: " + png + ")");
  }

  private static String describe(Intent intent) {
    // A chooser intent wraps the real one in EXTRA_INTENT, so its title and the inner action and
    // text are printed, for example for a share sheet.
    Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
    return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
        + (inner != null ? " \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" [" + inner.getAction() + " \""
            + inner.getStringExtra(Intent.EXTRA_TEXT) + "\"]" : "");
  }

  /** Copies the app's SharedPreferences files and its account to target/device/, as a device keeps them. */
  private static void saveDevice() throws IOException {
    // QueuedWork.waitToFinish waits for writes queued by apply() to reach disk, so the copied
    // files are current.
    QueuedWork.waitToFinish();
    File prefs = new File(Backend.context().getDataDir(), "shared_prefs"), saved = new File(DEVICE, "shared_prefs");
    saved.mkdirs();
    for (File file : prefs.listFiles()) {
      Files.copy(file.toPath(), new File(saved, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    AccountManager accounts = AccountManager.get(Backend.context());
    Properties account = new Properties();
    // Only accounts of the app's type are saved. With several accounts the last one's values win,
    // and with none the file is written empty.
    for (Account a : accounts.getAccountsByType(ACCOUNT_TYPE)) {
      account.setProperty("name", a.name);
      account.setProperty("user_type", accounts.getUserData(a, "user_type"));
      account.setProperty("token", accounts.peekAuthToken(a, ACCOUNT_TYPE));
    }
    try (OutputStream out = new FileOutputStream(new File(DEVICE, "account.properties"))) {
      account.store(out, "the app's account of type " + ACCOUNT_TYPE);
    }
  }

  @SuppressWarnings("unchecked")
  private static void restoreDevice() throws Exception {
    // Each saved file is read back as the XML map that SharedPreferences itself writes, then
    // replayed through an editor, so the new app's preferences pick it up.
    for (File file : new File(DEVICE, "shared_prefs").listFiles()) {
      Map<String, ?> values;
      try (InputStream in = new FileInputStream(file)) {
        values = XmlUtils.readMapXml(in);
      }
      SharedPreferences.Editor editor = Backend.context()
          .getSharedPreferences(file.getName().replaceFirst("\\.xml$", ""), Context.MODE_PRIVATE).edit();
      // Each value goes through the put method of its own type, and values of any other type are
      // skipped.
      for (Map.Entry<String, ?> e : values.entrySet()) {
        Object v = e.getValue();
        if (v instanceof String) editor.putString(e.getKey(), (String) v);
        else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
        else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
        else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
        else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
        else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
      }
      // commit() writes each file synchronously before the app starts.
      editor.commit();
    }
    Properties account = new Properties();
    try (InputStream in = new FileInputStream(new File(DEVICE, "account.properties"))) {
      account.load(in);
    }
    // A properties file without a name means the first start ended without an account, so none is
    // added.
    if (account.getProperty("name") != null) {
      AccountManager accounts = AccountManager.get(Backend.context());
      Account a = new Account(account.getProperty("name"), ACCOUNT_TYPE);
      accounts.addAccountExplicitly(a, null, null);
      accounts.setUserData(a, "user_type", account.getProperty("user_type"));
      accounts.setAuthToken(a, ACCOUNT_TYPE, account.getProperty("token"));
    }
  }

  /** What a user taps to get through the first-time flow: a dialog's skip (else its other button), or the step's button. */
  private static final String[] LABELS = {"skip", "get started", "sign up with spotify", "not now", "no thanks", "later", "continue", "next", "done", "ok", "retry", "London, UK"};
  /**
   * This is typed into the first empty text field found, and the flow's step is sent with Enter.
   */
  private static final String CITY = "London";

  private static boolean tap(Activity activity) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A showing dialog takes precedence over the activity beneath it.
    View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    EditText field = find(root, EditText.class);
    // Only an empty field is filled. Once it holds text, later passes go on to the buttons.
    if (field != null && field.getText().length() == 0) {
      System.out.println("-> types \"" + CITY + "\" into \"" + field.getHint() + "\" and presses Enter");
      field.setText(CITY);
      field.requestFocus();
      // Enter is sent as a down event and then an up event, as a keyboard sends it.
      field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
      field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
      return true;
    }
    // LABELS are tried in order, so an earlier label wins when several are shown; for example
    // "skip" is chosen before "continue".
    for (String label : LABELS) {
      View view = find(root, label);
      if (view != null) {
        System.out.println("-> taps \"" + Backend.visibleText(view).trim() + "\"");
        view.performClick();
        return true;
      }
    }
    // false tells run() that nothing could be tapped, so it waits for the step to move on by
    // itself.
    return false;
  }

  /** Android's permission dialog (over the paused activity), answered "Allow". */
  private static void allow(ActivityController<? extends Activity> controller) {
    // The activity is paused first, because Android's permission dialog covers it.
    Activity activity = controller.pause().get();
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    System.out.println("-> Android asks for " + String.join(", ", request.requestedPermissions) + ": taps \"Allow\"");
    shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
    // The results array is all zeros, which equals PERMISSION_GRANTED for every permission asked
    // for.
    Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[request.requestedPermissions.length]);
    // dispatchRequestPermissionsResult is hidden in Activity and is reached by reflection. It
    // delivers the answer as Android would, with the original request code.
    ReflectionHelpers.callInstanceMethod(activity, "dispatchRequestPermissionsResult",
        ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
    controller.resume();
  }

  /** Spotify's login screen (a sign-in service, not part of the app): the user agrees, and it hands back a code. */
  private static void spotifyLogin(Activity activity, Intent login) {
    System.out.println("-> Spotify's login screen: the user agrees");
    // The app's own redirect_uri is given a code query parameter, the way the sign-in service
    // hands a code back.
    Uri redirect = Uri.parse(login.getStringExtra("redirect_uri")).buildUpon().appendQueryParameter("code", "start-app").build();
    // receiveResult delivers the result to onActivityResult for the request that started the login
    // intent.
    shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().setData(redirect));
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View view, Class<T> type) {
    // A view that is not VISIBLE hides its whole subtree. The search goes depth first, and the
    // first match wins.
    if (view.getVisibility() != View.VISIBLE) return null;
    if (type.isInstance(view)) return (T) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static View find(View view, String label) {
    if (view.getVisibility() != View.VISIBLE) return null;
    // The whole trimmed text under the view is matched, ignoring case, and the view must be
    // clickable. A parent is checked before its children, so a clickable container whose text is
    // only the label matches ahead of its label view.
    if (view.isClickable() && Backend.visibleText(view).trim().equalsIgnoreCase(label)) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), label);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static void deleteTree(File file) {
    File[] children = file.listFiles();
    // Children are deleted first, because File.delete does not remove a directory that still has
    // files. listFiles is null for a plain file or a missing path, and then only delete runs.
    if (children != null) for (File child : children) deleteTree(child);
    file.delete();
  }
}
