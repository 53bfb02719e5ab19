package com.torledor.OnTheWayUser.base;

import backendstub.BackendServer;

/**
 * Robolectric uses this in place of the manifest's AppApplication: it starts the backend stand-in
 * first, so that the app's setting (Constant.HTTP_HOST) points at it.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        BackendServer.start();
        super.onCreate();
    }
}
