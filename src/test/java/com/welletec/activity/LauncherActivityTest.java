package com.welletec.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.welletec.testing.Backend;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivity;
import com.welletec.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

  private static Intent launch() {
    Context context = Backend.context();
    Robolectric.buildActivity(LauncherActivity.class,
        context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
    return Backend.nextStarted();
  }

  @Test
  public void firstStartOpensTheFirstTimeFlow() {
    assertEquals(FirstTimeFlowActivity.class.getName(), launch().getComponent().getClassName());
  }

  @Test
  public void onceTheFirstTimeFlowIsDoneOpensMain() {
    Backend.component().firstTimeFlowRepository().setFirstTimeFlowComplete();

    Intent started = launch();

    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(0, started.getIntExtra("tab_key", -1));
  }
}
