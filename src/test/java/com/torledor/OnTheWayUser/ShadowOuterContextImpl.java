package com.torledor.OnTheWayUser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Android hands a receiver that an activity registers the activity itself (the outer context of the
 * activity's ContextImpl) in onReceive; Robolectric hands it the sender's context. With this shadow,
 * and activities built while {@link #ACTIVITY_CONTEXTS} is "true" (each then has a ContextImpl of
 * its own), the receiver gets the activity, as on a device.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowOuterContextImpl extends ShadowContextImpl {
    /** the system property that makes Robolectric give each activity a ContextImpl of its own */
    public static final String ACTIVITY_CONTEXTS = "robolectric.createActivityContexts";

    @RealObject
    private Context contextImpl;
    private final Map<BroadcastReceiver, BroadcastReceiver> registered = new HashMap<>();

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        Context outer = ReflectionHelpers.callInstanceMethod(contextImpl, "getOuterContext");
        BroadcastReceiver delivery = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(outer, intent);
            }
        };
        registered.put(receiver, delivery);
        return super.registerReceiver(delivery, filter, flags);
    }

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastReceiver delivery = registered.remove(receiver);
        super.unregisterReceiver(delivery == null ? receiver : delivery);
    }
}
