/*
 * Boots the application under Robolectric and checks that the dependency graph it builds can hand
 * out each repository.
 */
package com.welletec;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welletec.dagger.component.ApplicationComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelletecAppTest {

  @Test
  public void appStartsAndItsGraphHandsOutTheRepositories() {
    // Robolectric creates the application class named in the manifest, so this fails if the
    // manifest names another class.
    assertTrue(RuntimeEnvironment.getApplication() instanceof WelletecApp);
    ApplicationComponent component = ((WelletecApp) RuntimeEnvironment.getApplication()).getComponent();
    assertNotNull(component.sessionRepository());
    assertNotNull(component.userRepository());
    assertNotNull(component.artistRepository());
    assertNotNull(component.eventRepository());
    assertNotNull(component.venueRepository());
    assertNotNull(component.metroAreaRepository());
    assertNotNull(component.searchRepository());
    assertNotNull(component.firstTimeFlowRepository());
    // The same instance on two calls shows that userRepository is held by the component rather
    // than created on each call.
    assertSame(component.userRepository(), component.userRepository());
  }
}
