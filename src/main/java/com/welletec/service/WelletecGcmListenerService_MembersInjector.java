/*
 * injectMembers throws NullPointerException for a null service, then assigns
 * notificationRepository a value taken from the provider on each call. The field is
 * package-private, which lets this same-package class set it directly. create is a static shortcut
 * to the constructor.
 */
package com.welletec.service;

import com.google.android.gms.gcm.GcmListenerService;
import com.welletec.repository.PushNotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets WelletecGcmListenerService's injected field. The supertype's members are injected first.
 */
public final class WelletecGcmListenerService_MembersInjector implements MembersInjector<WelletecGcmListenerService> {
  private final MembersInjector<GcmListenerService> supertypeInjector;
  private final Provider<PushNotificationRepository> notificationRepositoryProvider;

  public WelletecGcmListenerService_MembersInjector(
      MembersInjector<GcmListenerService> supertypeInjector,
      Provider<PushNotificationRepository> notificationRepositoryProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null argument fails only
    // when injectMembers runs.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert notificationRepositoryProvider != null;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public void injectMembers(WelletecGcmListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.notificationRepository = notificationRepositoryProvider.get();
  }

  public static MembersInjector<WelletecGcmListenerService> create(
      MembersInjector<GcmListenerService> supertypeInjector,
      Provider<PushNotificationRepository> notificationRepositoryProvider) {
    return new WelletecGcmListenerService_MembersInjector(supertypeInjector, notificationRepositoryProvider);
  }
}
