/*
 * Checks the one-shot flags of RefreshViewFlagHolder and its bus. The holder is built on
 * Schedulers.immediate, so bus deliveries happen during enable() and can be asserted right after
 * it. getAndDisable returns a flag and clears it, enable and enableAll set flags, and
 * subscribeToBus hands a listener the enables of a single key until the subscription ends.
 */
package com.welletec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welletec.utils.RefreshViewFlagHolder.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class RefreshViewFlagHolderTest {
  private final RefreshViewFlagHolder holder = new RefreshViewFlagHolder(Schedulers.immediate());

  @Test
  public void enabledFlagIsConsumedOnce() {
    assertFalse(holder.getAndDisable(Key.ACTIVITY_FEED));
    holder.enable(Key.ACTIVITY_FEED, Key.CONCERT_DISCOVERY);
    assertTrue(holder.getAndDisable(Key.ACTIVITY_FEED));
    assertFalse(holder.getAndDisable(Key.ACTIVITY_FEED));
    assertTrue(holder.getAndDisable(Key.CONCERT_DISCOVERY));
  }

  @Test
  public void enableAllSetsEveryFlag() {
    holder.enableAll();
    for (Key key : Key.values()) {
      assertTrue(key.name(), holder.getAndDisable(key));
    }
  }

  @Test
  public void busTellsOnlyListenersOfTheKeyWhileSubscribed() {
    List<Key> received = new ArrayList<>();
    Subscription subscription = holder.subscribeToBus(Key.TRACKED_ARTIST_LISTS, received::add);
    holder.enable(Key.TRACKED_METRO_AREAS);
    holder.enable(Key.TRACKED_ARTIST_LISTS);
    subscription.unsubscribe();
    holder.enable(Key.TRACKED_ARTIST_LISTS);

    // Only the TRACKED_ARTIST_LISTS enable made while subscribed arrives. The TRACKED_METRO_AREAS
    // enable and the one made after unsubscribing do not.
    assertEquals(1, received.size());
    // a screen that was not listening still finds the flag on its next refresh
    assertTrue(holder.getAndDisable(Key.TRACKED_METRO_AREAS));
  }
}
