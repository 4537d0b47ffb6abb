/*
 * Leaves onActivityResumed and onActivityPaused unimplemented, so a concrete subclass must supply
 * those two while the other five steps do nothing by default.
 */
package com.dralatec.traceback.media;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Activity lifecycle callbacks that ignore every step a subclass does not override. */
abstract class ActivityLifecycleCallbackBase implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
