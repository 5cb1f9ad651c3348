/*
 * Supplies ProxyFcmBroadcastReceiver with its analytics repository, taken from the application
 * component. A caller first builds the component through Builder, which must be given the
 * application component before build. It then calls inject on each receiver instance, and inject
 * writes the field through ProxyFcmBroadcastReceiver_MembersInjector.
 */
package com.welletec.ui.fcm;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerProxyFcmBroadcastReceiverComponent implements ProxyFcmBroadcastReceiverComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerProxyFcmBroadcastReceiverComponent(
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ProxyFcmBroadcastReceiver proxyFcmBroadcastReceiver) {
    injectProxyFcmBroadcastReceiver(proxyFcmBroadcastReceiver);
  }

  private ProxyFcmBroadcastReceiver injectProxyFcmBroadcastReceiver(
      ProxyFcmBroadcastReceiver instance) {
    // A null repository from the parent fails here with NullPointerException rather than leaving
    // the receiver's field unset.
    ProxyFcmBroadcastReceiver_MembersInjector.injectAnalyticsRepository(instance, Preconditions.checkNotNull(applicationComponent.analyticsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ProxyFcmBroadcastReceiverComponent build() {
      // Throws IllegalStateException when the applicationComponent setter was never called; the
      // setter itself already rejects null.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerProxyFcmBroadcastReceiverComponent(applicationComponent);
    }
  }
}
