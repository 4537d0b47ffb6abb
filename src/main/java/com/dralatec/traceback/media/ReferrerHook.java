package com.dralatec.traceback.media;

import android.content.Context;

/** Hands the install referrer that was saved, if any, to a callback. */
public interface ReferrerHook {
    /**
     * When nothing was saved, the callback may not be called.
     */
    void dispatch(Context context, ReferrerCallback referrerCallback);
}
