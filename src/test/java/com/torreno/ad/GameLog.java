package com.torreno.ad;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The game's side in tests: loads the native stand-in and reads what it logged. */
public final class GameLog {
    static {
        // This runs once, when the class is initialised. Any call into GameLog loads the native
        // library first.
        System.loadLibrary("zengame");
    }

    /**
     * The body is empty on purpose: the call only forces the class, and with it the library, to
     * load.
     */
    public static void load() {
    }

    public static List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZenGame")) {
            lines.add(item.msg);
        }
        return lines;
    }

    public static void await(String line) throws InterruptedException {
        await(line, 1);
    }

    /** Runs the main looper until the native side has logged a line that starts so, so often, for up to two seconds. */
    public static void await(String line, int times) throws InterruptedException {
        // 200 rounds with a 10 ms sleep each give the two seconds, not counting the time spent
        // idling.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (lines().stream().filter(received -> received.startsWith(line)).count() >= times) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the game did not receive " + line + " " + times + " times; it received " + lines());
    }
}
