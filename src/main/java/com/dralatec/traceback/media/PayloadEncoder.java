package com.dralatec.traceback.media;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Going through UTF-8 keeps every character. For example, "hi" becomes "aGk=".
 */
final class PayloadEncoder {

    // Base64 of the payload's UTF-8 bytes, on one line.
    static String encode(String payload) {
        return Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
