/*
 * Reports activity resume and pause to a MediaEventTracker. Each callback builds event data for
 * the activity with the tracker's static helper and sends it under EventKeys.EVENT_EIGHT on resume
 * or EVENT_NINE on pause.
 */
package com.dralatec.traceback.media;

import android.app.Activity;

final class ActivityLifecycleCallback extends ActivityLifecycleCallbackBase {
    private MediaEventTracker owner;

    ActivityLifecycleCallback(MediaEventTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        owner.sendEvent(EventKeys.EVENT_EIGHT, MediaEventTracker.buildActivityEventData(owner, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        owner.sendEvent(EventKeys.EVENT_NINE, MediaEventTracker.buildActivityEventData(owner, activity));
    }
}
