package com.quavonor.lalianpingtai530;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Completes the host, not the app: on SDK 35, LocalActivityManager.startActivity (AllMainActivity's
 * tabs) asks this class, which needs a system context that Robolectric does not keep. No intent
 * of this app is an SDK sandbox activity's.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
