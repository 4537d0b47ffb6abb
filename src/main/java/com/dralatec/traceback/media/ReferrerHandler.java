/*
 * Keeps the first install referrer string from an Intent in preferences and later reports it
 * through a callback. saveReferrer reads a string extra and writes it only when no value is stored
 * yet. dispatch reads the stored value and, on a background runner, builds a map of the raw query
 * plus the pairs parsed by parseReferrer and splitQuery. It passes that map to the callback and
 * then calls clearReferrer. Preference keys, separators and log texts all come from decodeString
 * or decodeWith, and the static seed and state counters stay in 0..127 through modulo 128.
 */
package com.dralatec.traceback.media;

import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class ReferrerHandler implements ReferrerHook {
    // branch counters updated throughout the class
    private static int seed = 1;
    // keys handed to the pair cipher in decodeString
    private static char key0 = '\u9fd7';
    private static char key3 = '\u57c8';
    private static char key1 = '\ub03d';
    private static char key2 = '\u3e63';
    /**
     * Paired with seed: each update adds a constant to the other counter and takes modulo 128, so
     * in parseReferrer a seed of 1 plus 75 gives state 76.
     */
    private static int state;

    public ReferrerHandler() {
    }

    /**
     * Returns the map built by splitQuery without changing it; the counter arithmetic around the
     * call does not touch the result.
     */
    static Map<String, String> parseReferrer(String query) {
        int step = seed + 75;
        state = step % 128;
        Map<String, String> map = splitQuery(query);
        step = state + 91;
        seed = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return map;
    }

    @Override
    public final void dispatch(final Context context, final ReferrerCallback referrerCallback) {
        // The stored referrer is read on the calling thread, so the runnable reports the value
        // present when dispatch was called, even if saveReferrer writes another one before it
        // runs.
        final String latestReferrerQuery = PrefsAccess.get(context).getString(decodeString("").intern(), null);

        BackgroundRunner.run(new SafeRunnable() {
            // These statics shadow the outer seed and state, so counter updates inside the
            // runnable leave ReferrerHandler's own counters alone.
            private static int seed = 1;
            private static int charOffset = 239;
            private static int state;
            private static char[] alphabet = {};
            private static boolean useCharInput = true;
            // While useByteInput is true, decodeWith always takes the byte branch; the char branch
            // needs it false, and the int branch needs both flags false.
            private static boolean useByteInput = true;

            @Override
            public final void safeRun() {
                int step = seed + 1;
                state = step % 128;
                if (step % 2 != 0) {
                    String query = latestReferrerQuery;
                    int length = ((Object[]) null).length;
                    // When no referrer is stored, nothing is reported and nothing is cleared.
                    if (query == null) {
                        return;
                    }
                } else if (latestReferrerQuery == null) {
                    return;
                }
                // The raw query goes in first and the parsed pairs second, so a parsed key equal
                // to the raw-query key overwrites it through putAll.
                Map<String, String> map = new HashMap<>();
                map.put(decodeWith(127, null, null, "").intern(), latestReferrerQuery);
                map.putAll(ReferrerHandler.parseReferrer(latestReferrerQuery));
                referrerCallback.report(decodeWith(127, null, null, "").intern(), map, null);
                // Clearing runs only after report returns, so if report throws, the stored
                // referrer stays for a later dispatch.
                ReferrerHandler.clearReferrer(context);
                step = state + 113;
                seed = step % 128;
            }

            // Decodes from a byte, char or int source by indexing the alphabet in reverse order.
            private static String decodeWith(int shift, int[] codes, String text, String encoded) {
                byte[] bytes = null;
                if (encoded != null) {
                    try {
                        bytes = encoded.getBytes("");
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
                char[] chars = null;
                if (text != null) {
                    int step = state + 75;
                    seed = step % 128;
                    chars = text.toCharArray();
                }
                char[] table = alphabet;
                int offset = charOffset;
                if (useByteInput) {
                    int length = bytes.length;
                    char[] result = new char[length];
                    for (int index = 0; index < length; index++) {
                        // Output position index reads input position length-1-index, which
                        // reverses the text; with length 3, result[0] comes from bytes[2]. The
                        // byte plus shift indexes the table (a byte of 0 with shift 127 reads
                        // table[127]), and offset is subtracted from the looked-up char.
                        result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                    }
                    return new String(result);
                }
                if (useCharInput) {
                    int length = chars.length;
                    char[] result = new char[length];
                    int step = state + 1;
                    seed = step % 128;
                    for (int index = 0; index < length; index++) {
                        result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                    }
                    return new String(result);
                }
                // Codes are read in reverse and shifted down by shift, the same way as the char
                // branch.
                int length = codes.length;
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    int step = state + 27;
                    seed = step % 128;
                    result[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
                    index++;
                    step = seed + 35;
                    state = step % 128;
                }
                return new String(result);
            }
        });
        int i = state + 55;
        seed = i % 128;
        if (i % 2 == 0) {
            ((ReferrerHandler) null).baseHashCode();
        }
    }

    private static Map<String, String> splitQuery(String query) {
        Map<String, String> map = new HashMap<>();
        // String.split takes a regular expression, so the decoded separator is matched as a regex;
        // each part is then split again into a key and a value.
        String[] parts = query.split(decodeString("").intern());
        int length = parts.length;
        int step = state + 27;
        seed = step % 128;
        int index = 0;
        while (true) {
            if (index >= length) {
                step = state + 113;
                seed = step % 128;
                if (step % 2 != 0) {
                    return map;
                }
                ((ReferrerHandler) null).baseHashCode();
                return map;
            }
            step = seed + 115;
            state = step % 128;
            String part = parts[index];
            try {
                // A part without a second element makes pair[1] throw; the catch logs that part
                // and moves on, so one malformed part does not stop the loop. A repeated key keeps
                // its last value because HashMap.put replaces.
                String[] pair = part.split(decodeString("").intern());
                if (step % 2 != 0) {
                    map.put(pair[0], pair[1]);
                } else {
                    map.put(pair[0], pair[1]);
                }
            } catch (Exception e) {
                ErrorLog.logError(decodeString("").intern(), decodeString("").intern() + part, e);
            }
            index++;
            step = seed + 117;
            state = step % 128;
        }
    }

    public static void saveReferrer(Context context, Intent intent) {
        // A null intent leaves preferences untouched.
        if (intent != null) {
            int step = state + 63;
            seed = step % 128;
            String stored;
            try {
                stored = PrefsAccess.get(context).getString(decodeString("").intern(), null);
            } catch (Throwable th) {
                ErrorLog.log(decodeString("").intern(), decodeString("").intern());
                ErrorLog.logError(decodeString("").intern(), decodeString("").intern(), th);
                return;
            }
            // only the first referrer is kept
            if (stored != null) {
                return;
            }
            step = state + 31;
            seed = step % 128;
            String referrer;
            try {
                referrer = intent.getStringExtra(decodeString("").intern());
            } catch (Throwable th) {
                ErrorLog.log(decodeString("").intern(), decodeString("").intern());
                ErrorLog.logError(decodeString("").intern(), decodeString("").intern(), th);
                return;
            }
            // With no referrer extra on the intent, nothing is stored and a later intent can still
            // supply one.
            if (referrer == null) {
                return;
            }
            step = seed + 113;
            state = step % 128;
            try {
                PrefsAccess.get(context).edit().putString(decodeString("").intern(), referrer).apply();
            } catch (Throwable th) {
                ErrorLog.log(decodeString("").intern(), decodeString("").intern());
                ErrorLog.logError(decodeString("").intern(), decodeString("").intern(), th);
            }
        }
    }

    static void clearReferrer(Context context) {
        int step = seed + 41;
        state = step % 128;
        // Storing null under the referrer key is what lets saveReferrer, which keeps only the
        // first referrer, accept a new one afterwards.
        PrefsAccess.get(context).edit().putString(decodeString("").intern(), null).apply();
        if (step % 2 != 0) {
            ((ReferrerHandler) null).baseHashCode();
        }
        step = state + 111;
        seed = step % 128;
    }

    // Decrypts the string two chars at a time; the first decrypted char holds the length.
    private static String decodeString(String str) {
        char[] chars = null;
        if (str != null) {
            chars = str.toCharArray();
            int step = state + 125;
            seed = step % 128;
        }
        // Input is consumed two chars at a time, reading index and index+1, so an even input
        // length is expected.
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        for (int index = 0; index < chars.length; index += 2) {
            int step = seed + 19;
            state = step % 128;
            pair[0] = chars[index];
            pair[1] = chars[index + 1];
            // decryptPair rewrites pair in place using the four keys, and the two results are
            // copied back to the same positions in result.
            PairCipher.decryptPair(pair, key0, key1, key2, key3);
            result[index] = pair[0];
            result[index + 1] = pair[1];
        }
        // result[0] is read as a count, so a decrypted first char of 5 yields the five chars
        // result[1] through result[5] and drops any trailing padding.
        String decoded = new String(result, 1, result[0]);
        int step = state + 5;
        seed = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return decoded;
    }

    /**
     * Returns Object's identity hashCode through super, since the class extends Object directly.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
