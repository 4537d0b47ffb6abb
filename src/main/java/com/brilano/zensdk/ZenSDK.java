/*
 * Creates three shared executors lazily, on first use: a handler on the main looper, one
 * background HandlerThread named ZenSDK-GL, and a daemon Timer. Tasks posted to each handler run
 * one at a time, in posting order, on that handler's thread.
 */
package com.brilano.zensdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Threads of the SDK: the UI thread (the main looper), the one GL thread where the game's native
 * side receives its events, and the one timer of the banner rotation.
 */
public class ZenSDK {
    private static Handler s_uiHandler = null;
    private static Handler s_glHandler = null;
    private static Timer s_timer = null;

    private static synchronized Handler getUiHandler() {
        if (s_uiHandler == null) {
            s_uiHandler = new Handler(Looper.getMainLooper());
        }
        return s_uiHandler;
    }

    public static void AsyncRunOnUiThread(Runnable task) {
        getUiHandler().post(task);
    }

    public static void AsyncRunOnUiThreadDelayed(Runnable task, long delayMillis) {
        getUiHandler().postDelayed(task, delayMillis);
    }

    public static synchronized void AsyncRunOnGLThread(Runnable task) {
        if (s_glHandler == null) {
            // The thread is started before getLooper so that its looper exists; it is never quit,
            // so later posts reuse it.
            HandlerThread glThread = new HandlerThread("ZenSDK-GL");
            glThread.start();
            s_glHandler = new Handler(glThread.getLooper());
        }
        s_glHandler.post(task);
    }

    public static synchronized void scheduleTimerTask(TimerTask task, long delay, long period) {
        if (s_timer == null) {
            // A daemon timer, so it does not keep the process alive.
            s_timer = new Timer("ZenSDK-Timer", true);
        }
        s_timer.schedule(task, delay, period);
    }

    public static synchronized void cancelTimerTask() {
        if (s_timer != null) {
            // cancel drops every task scheduled on this timer, and a cancelled Timer takes no new
            // tasks, so the field is cleared and the next scheduleTimerTask makes a fresh one.
            s_timer.cancel();
            s_timer = null;
        }
    }
}
