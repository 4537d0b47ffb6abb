/*
 * Holds a four-value playback position for a script-visible object: index, length, a ready flag
 * and a count. Code reads it through final getters or through a name-based invoke lookup.
 * Subclasses set all values at once through assign and clear them through reset, and both write
 * the protected fields that the getters and invoke read. Property names are matched by hash code
 * first and then confirmed against strings rebuilt by decode from the shared alphabet. Two static
 * counters, tick and lastTick, are advanced on most calls and steer branch choices by their
 * parity.
 */
package com.dralatec.traceback.media;

import java.util.List;

public abstract class PlaybackCursor extends ScriptObject implements PropertySource {
    // Rolling state used to pick between branches.
    private static int tick = 1;
    private static int lastTick;
    /**
     * Source characters for decode; each key selects one slice of this array by offset and length.
     */
    private static char[] alphabet = {};

    /**
     * Returns every value to its zero state. Index and length are zeroed in either branch, so the
     * parity check changes only the counter. Ready becomes false and count becomes 0 afterwards.
     */
    protected void reset() {
        int t = lastTick + 123;
        tick = t % 128;
        if (t % 2 != 0) {
            index = 0;
            length = 0;
        } else {
            index = 0;
            length = 0;
        }
        ready = false;
        count = 0;
    }

    /**
     * The counter updates around the read do not affect the value returned.
     */
    public final int getIndex() {
        int t = tick + 17;
        lastTick = t % 128;
        int value = index;
        int u = lastTick + 29;
        tick = u % 128;
        return value;
    }

    public final int getLength() {
        int t = lastTick + 107;
        tick = t % 128;
        int value = length;
        if (t % 2 == 0) {
            ((PlaybackCursor) null).superHashCode();
        }
        return value;
    }

    public final boolean isReady() {
        int t = tick + 39;
        lastTick = t % 128;
        boolean value = ready;
        if (t % 2 != 0) {
            int unused = 35 / 0;
        }
        return value;
    }

    public final int getCount() {
        int t = lastTick + 53;
        tick = t % 128;
        int value = count;
        if (t % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
        int u = lastTick + 77;
        tick = u % 128;
        if (u % 2 != 0) {
            return value;
        }
        int unused = ((Object[]) null).length;
        return value;
    }

    /**
     * Sets all four values in one call, in the same order that invoke's cases number them: index,
     * length, ready, count.
     */
    protected final void assign(int index, int length, boolean ready, int count) {
        int a = tick + 107;
        lastTick = a % 128;

        this.index = index;
        this.length = length;
        this.ready = ready;
        this.count = count;
        if (a % 2 != 0) {
            int unused = 42 / 0;
        }

        int b = tick + 47;
        lastTick = b % 128;
    }

    @Override
    public Object invoke(String name, List<Object> args, EvalContext context, EvalScope scope) {
        int property = -1;
        int hashCode = name.hashCode();
        if (hashCode == -1364618692) {
            if (name.equals(decode(new int[]{}, true,
                    "").intern())) {
                property = 3;
            }
        } else if (hashCode == 40343229) {
            if (name.equals(decode(new int[]{}, false,
                    "")
                    .intern())) {
                int t = lastTick + 27;
                tick = t % 128;
                property = 2;
            }
        } else if (hashCode == 624599687) {
            if (name.equals(decode(new int[]{}, true,
                    "")
                    .intern())) {
                property = 0;
            }
        } else if (hashCode == 1655843769) {
            if (name.equals(decode(new int[]{}, false,
                    "")
                    .intern())) {
                int t = tick + 83;
                lastTick = t % 128;
                property = 1;
            }
        }
        // Case 0 gives index, 1 gives length, 2 gives ready and 3 gives count, with int and
        // boolean values returned boxed. An unmatched name returns null.
        switch (property) {
            case 0:
                return index;
            case 1:
                return length;
            case 2:
                return ready;
            case 3:
                return count;
            default:
                return null;
        }
    }

    // Decodes an obfuscated string from the shared alphabet.
    private static String decode(int[] key, boolean reverse, String flags) {
        try {
            // When flags is present it supplies one byte per output position, and a byte equal to
            // 1 adds one to that position in the loop below.
            byte[] flagBytes = flags != null ? flags.getBytes("") : null;
            // The key must hold at least four entries: an offset and a length into alphabet, a
            // shift subtracted from every char, and a left-rotation count.
            int offset = key[0];
            int length = key[1];
            int shift = key[2];
            int rotation = key[3];
            char[] chunk = new char[length];
            System.arraycopy(alphabet, offset, chunk, 0, length);
            char[] decoded;
            if (flagBytes != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int j = 0; j < length; j++) {
                    int t = lastTick + 67;
                    tick = t % 128;
                    if (flagBytes[j] != 1) {
                        // Each char is doubled and the previously produced char is subtracted. For
                        // example, chunk values 50 then 60 with flags 0 then 1 give 100, then 121
                        // - 100 = 21.
                        decoded[j] = (char) ((chunk[j] << 1) - previous);
                    } else {
                        decoded[j] = (char) ((chunk[j] << 1) + 1 - previous);
                    }
                    previous = decoded[j];
                }
            } else {
                decoded = chunk;
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab,
            // since the first two chars move to the end.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int rest = length - rotation;
                System.arraycopy(copy, 0, decoded, rest, rotation);
                System.arraycopy(copy, rotation, decoded, 0, rest);
            }
            char[] result;
            // Reversal runs after rotation, and the order matters: rotating abcde by 2 and then
            // reversing gives baedc, while reversing first gives cbaed.
            if (reverse) {
                result = new char[length];
                for (int j = 0; j < length; j++) {
                    result[j] = decoded[length - j - 1];
                }
            } else {
                result = decoded;
            }
            // The same shift is subtracted from every char as the last step.
            if (shift > 0) {
                for (int j = 0; j < length; j++) {
                    int t = tick + 53;
                    lastTick = t % 128;
                    result[j] -= key[2];
                    int u = lastTick + 69;
                    tick = u % 128;
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These are protected so subclasses can write them directly as well as through assign and
     * reset.
     */
    protected int index;
    protected boolean ready;
    protected int count;
    protected int length;

    public abstract static class Core extends ScriptObject {
    }

    /**
     * Calls the inherited hashCode directly, so an override of hashCode in a subclass does not
     * change the result.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
