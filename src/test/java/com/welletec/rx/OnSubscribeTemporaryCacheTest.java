/*
 * Checks OnSubscribeTemporaryCache. It wraps a source observable for a time window: a subscriber
 * that joins inside the window gets only the latest cached item, and once the window is over a
 * finished source is subscribed again. The computation scheduler is replaced by a TestScheduler,
 * so time moves only when a test calls advanceTimeBy.
 */
package com.welletec.rx;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import rx.subjects.PublishSubject;

// Under Robolectric: RxJava reads android.os.Build on Android.
@RunWith(RobolectricTestRunner.class)
public class OnSubscribeTemporaryCacheTest {
  private final TestScheduler clock = new TestScheduler();

  {
    // The instance initializer runs for every test instance, so the hook is installed before each
    // test; resetClock removes it so later tests get the normal schedulers.
    RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
  }

  @After public void resetClock() {
    RxJavaHooks.reset();
  }

  @Test
  public void aSubscriberJoiningInTheWindowGetsOnlyTheLatestItem() {
    PublishSubject<Integer> source = PublishSubject.create();
    Observable<Integer> cached = Observable.create(new OnSubscribeTemporaryCache<>(source, 1, TimeUnit.MINUTES));
    // A first subscriber is needed for the source to be subscribed at all, and a PublishSubject
    // replays nothing, so the late subscriber can see 3 only through the cache.
    cached.subscribe(new TestSubscriber<>());
    source.onNext(1);
    source.onNext(2);
    source.onNext(3);

    TestSubscriber<Integer> late = new TestSubscriber<>();
    cached.subscribe(late);

    late.assertValues(3);
  }

  @Test
  public void onceTheWindowIsOverAFinishedSourceIsAskedAgain() {
    AtomicInteger calls = new AtomicInteger();
    Observable<Integer> cached = Observable.create(new OnSubscribeTemporaryCache<>(
        Observable.defer(() -> Observable.just(calls.incrementAndGet())), 1, TimeUnit.MINUTES));
    TestSubscriber<Integer> first = new TestSubscriber<>();
    cached.subscribe(first);
    TestSubscriber<Integer> inTheWindow = new TestSubscriber<>();
    cached.subscribe(inTheWindow);

    // Advancing exactly the one-minute window ends it.
    clock.advanceTimeBy(1, TimeUnit.MINUTES);
    TestSubscriber<Integer> later = new TestSubscriber<>();
    cached.subscribe(later);

    assertEquals(Arrays.asList(1, 1, 2),
        Arrays.asList(first.getOnNextEvents().get(0), inTheWindow.getOnNextEvents().get(0), later.getOnNextEvents().get(0)));
    later.assertCompleted();
  }
}
