package com.dralatec.traceback.media;

/** Runs work off the calling thread. */
final class BackgroundRunner {

    /**
     * Each call starts a new thread, and nothing bounds how many run at once.
     */
    static void run(Runnable runnable) {
        new Thread(runnable).start();
    }
}
