package com.dralatec.traceback;

import com.dralatec.traceback.media.ErrorLog;

/** A Runnable whose work, in safeRun, may throw: what it throws is logged and goes no further. */
public abstract class SafeRunnable implements Runnable {

    public abstract void safeRun() throws Exception;

    /**
     * Catches Throwable, so errors end here too and run returns normally.
     */
    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable e) {
            ErrorLog.logError("SafeRunnable", "safeRun threw", e);
        }
    }
}
