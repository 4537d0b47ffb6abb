package com.dralatec.traceback.media;

/** Reports an error that a tracker part caught, so that it shows in the log. */
final class ErrorReporter {

    /**
     * Logs at error level and nothing more, so the caller goes on.
     */
    static void report(String tag, String message, Throwable e) {
        ErrorLog.logError(tag, message, e);
    }
}
