/*
 * Tests the location search step of the flow. Typing a city and submitting lists matches from the
 * test server, and picking one tracks its metro area and ends the flow. When tracking fails, a
 * dialog appears whose negative button keeps the user on the step. Each test first gives the app a
 * blank session, because tracking is done for the current user ":me", then resumes the wizard at
 * LOCATION_SEARCH.
 */
package com.welletec.ui.firsttimeflow;

import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.DONE;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.LOCATION_SEARCH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welletec.R;
import com.welletec.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstTimeFlowLocationSearchFragmentTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void searchingACityAndPickingItTracksItsMetroArea() {
    backend.blankSession();
    Wizard wizard = new Wizard().resumeAt(LOCATION_SEARCH);

    // search returns the row before anything is clicked, so only the tracking request runs after
    // the click.
    View city = search(wizard, "Salford");
    city.performClick();

    assertTrue(wizard.reaches(DONE));
    // Reads back the first tracked metro area of ":me" from the server to prove the pick was
    // tracked there.
    assertEquals("26330", Backend.component().userRepository().getTrackedLocations(":me", 1).toBlocking().single()
        .resultsPage().results().metroAreas().get(0).id());
  }

  @Test
  public void whenTrackingFailsTheDialogOffersRetryAndSkip() {
    backend.blankSession();
    Wizard wizard = new Wizard().resumeAt(LOCATION_SEARCH);
    View city = search(wizard, "Berlin");
    // The server stops after the search has succeeded but before the click, so only the tracking
    // request fails.
    backend.server.stop();

    city.performClick();

    assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Idling the main looper runs the work the click posted before the state is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(LOCATION_SEARCH, wizard.state());
  }

  @Test
  public void theKeyboardsSearchButtonSearches() {
    backend.blankSession();
    Wizard wizard = new Wizard().resumeAt(LOCATION_SEARCH);
    TextView field = wizard.step().getView().findViewById(R.id.editText);
    field.setText("Salford");
    // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key, a path separate from
    // the Enter key event used by search.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue(Backend.waitFor(() -> Backend.visibleText(
        wizard.step().getView().findViewById(R.id.recyclerview_ftf_location_search)).contains("Salford")));
  }

  /** Types the words and presses Enter; the row of the first place found. */
  private static View search(Wizard wizard, String words) {
    TextView field = wizard.step().getView().findViewById(R.id.editText);
    field.setText(words);
    field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    // The field alone would satisfy the first condition, so the second waits until the results
    // list also shows the words before a row is picked.
    assertTrue(Backend.waitFor(() -> Backend.visibleText(wizard.step().getView()).contains(words)
        && Backend.visibleText(wizard.step().getView().findViewById(R.id.recyclerview_ftf_location_search)).contains(words)));
    return wizard.row(R.id.recyclerview_ftf_location_search, words);
  }
}
