/*
 * Holds the body, status code, message and elapsed time of a response, set once by the
 * package-private constructor; only the body is readable from outside.
 */
package com.dralatec.traceback.media;

/** The answer to one HTTP request. */
public final class HttpResponse {
    private final String body;
    private final int status;
    private final String message;
    private final long elapsedMs;

    HttpResponse(String body, int status, String message, long elapsedMs) {
        this.body = body;
        this.status = status;
        this.message = message;
        this.elapsedMs = elapsedMs;
    }

    public String getBody() {
        return body;
    }
}
