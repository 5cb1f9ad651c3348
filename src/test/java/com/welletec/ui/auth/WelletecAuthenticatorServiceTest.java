/*
 * Checks that the system can find the app's account authenticator and bind to it. The package
 * manager, built from the manifest, must resolve exactly one service for the AccountAuthenticator
 * action. That service's meta-data descriptor must declare the com.welletec account type. Binding
 * to the service must return the framework's authenticator interface.
 */
package com.welletec.ui.auth;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.IBinder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelletecAuthenticatorServiceTest {

  @Test
  public void theSystemFindsTheAuthenticatorOfTheWelletecAccountTypeAndBindsToIt() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent bind = new Intent("android.accounts.AccountAuthenticator").setPackage(context.getPackageName());
    List<android.content.pm.ResolveInfo> found =
        context.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA);
    assertEquals(1, found.size());
    ServiceInfo service = found.get(0).serviceInfo;
    assertEquals(WelletecAuthenticatorService.class.getName(), service.name);

    XmlResourceParser descriptor = service.loadXmlMetaData(context.getPackageManager(), "android.accounts.AccountAuthenticator");
    // The parser is advanced twice before its name is read, and the test expects that to leave it
    // on the root account-authenticator tag of the descriptor.
    descriptor.next();
    descriptor.next();
    assertEquals("account-authenticator", descriptor.getName());
    assertEquals("com.welletec",
        descriptor.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"));

    // onBind gets the same intent the package manager resolved, and the interface descriptor
    // proves the binder is an IAccountAuthenticator stub.
    IBinder binder = Robolectric.setupService(WelletecAuthenticatorService.class).onBind(bind);
    assertEquals("android.accounts.IAccountAuthenticator", binder.getInterfaceDescriptor());
  }
}
