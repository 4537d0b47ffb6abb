/*
 * Wraps a MediaPlayer completion listener. On completion it first logs a debug line and reports
 * the finished video with the player to CreativeInfoManager. It then runs a CompletionHandler, and
 * only after that forwards to the wrapped delegate. A Throwable from the handler is caught and
 * sent to ErrorReporter with two decoded strings, so a failing handler alone does not stop the
 * delegate call. decode rebuilds those strings from a shared alphabet, and the static counters
 * tick and lastTick step on most calls and steer branches by parity.
 */
package com.dralatec.traceback.media;

import android.media.MediaPlayer;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public final class VideoCompletionListener extends ListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    // Rolling state used to pick between branches.
    private static int tick = 1;
    private static int lastTick;
    private static char[] alphabet = {};

    /**
     * The wrapped listener goes to ListenerWrapper and comes back through getDelegate. With a null
     * handler, every completion would end in the catch branch and a report, while the delegate
     * still runs.
     */
    public VideoCompletionListener(MediaPlayer.OnCompletionListener completionListener, CompletionHandler completionHandler) {
        super(completionListener);
        handler = completionHandler;
    }

    public void onCompletionInternal(MediaPlayer mp) {
        int t = tick + 107;
        lastTick = t % 128;
        int parity = t % 2;
        // The handler runs before the delegate and receives this wrapper as well as the player.
        try {
            handler.handleCompletion(this, mp);
            if (parity != 0) {
                ((VideoCompletionListener) null).superHashCode();
            }
        } catch (Throwable e) {
            // Reports the failure with two decoded strings and the caught Throwable, then falls
            // through to the delegate.
            ErrorReporter.report(decode(new int[]{}, true,
                    "")
                    .intern(),
                    decode(new int[]{}, false,
                    "")
                    .intern(), e);
        }

        // The delegate may be null, in which case only the handler runs.
        if (getDelegate() != null) {
            int before = tick + 85;
            lastTick = before % 128;
            getDelegate().onCompletion(mp);
            int after = tick + 21;
            lastTick = after % 128;
        }
    }

    // Decodes an obfuscated string from the shared alphabet.
    private static String decode(int[] key, boolean reverse, String flags) {
        try {
            // ISO-8859-1 maps each char of flags to exactly one byte, so flag positions line up
            // with output positions.
            byte[] flagBytes = flags != null ? flags.getBytes("ISO-8859-1") : null;
            int offset = key[0];
            int length = key[1];
            int shift = key[2];
            int rotation = key[3];
            char[] chunk = new char[length];
            System.arraycopy(alphabet, offset, chunk, 0, length);
            char[] decoded;
            if (flagBytes != null) {
                int t = tick + 43;
                lastTick = t % 128;
                decoded = new char[length];
                // For one parity of the counter the loop starts at position 1, and position 0
                // keeps its initial '\0'.
                int start = t % 2 != 0 ? 1 : 0;
                char previous = '\0';
                for (int j = start; j < length; j++) {
                    int u = lastTick + 23;
                    tick = u % 128;
                    if (flagBytes[j] == 1) {
                        int v = lastTick + 51;
                        tick = v % 128;
                        if (v % 2 == 0) {
                            decoded[j] = (char) ((chunk[j] + 1) / 1 - previous);
                        } else {
                            decoded[j] = (char) ((chunk[j] << 1) + 1 - previous);
                        }
                    } else {
                        // Unflagged positions use the doubling rule: twice the source char minus
                        // the previously produced char.
                        decoded[j] = (char) ((chunk[j] << 1) - previous);
                    }
                    previous = decoded[j];
                }
            } else {
                decoded = chunk;
            }
            // On the even-counter branch this is the same left rotation: rotation 2 turns abcde
            // into cdeab.
            if (rotation > 0) {
                int t = tick + 25;
                lastTick = t % 128;
                if (t % 2 == 0) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, decoded, rest, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, rest);
                } else {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 1, copy, 1, length);
                    System.arraycopy(copy, 1, decoded, length / rotation, rotation);
                    System.arraycopy(copy, rotation, decoded, 1, length >>> rotation);
                }
            }
            char[] result;
            if (!reverse) {
                result = decoded;
            } else {
                result = new char[length];
                int t = lastTick + 121;
                tick = t % 128;
                for (int j = 0; j < length; j++) {
                    result[j] = decoded[length - j - 1];
                }
            }
            // The shift is applied last, after any reversal, to every position.
            if (shift > 0) {
                int t = lastTick + 75;
                tick = t % 128;
                for (int j = 0; j < length; j++) {
                    result[j] -= key[2];
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Logger.d("Dralatec|SafeDK: Execution> Lcom/dralatec/traceback/i/gy;->onCompletion(Landroid/media/MediaPlayer;)V");
        CreativeInfoManager.onVideoCompleted("com.dralatec", mp);
        onCompletionInternal(mp);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private CompletionHandler handler;

    /**
     * Runs on each completion before the delegate, and whatever it throws is caught and reported
     * by onCompletionInternal.
     */
    public interface CompletionHandler {
        void handleCompletion(VideoCompletionListener listener, MediaPlayer player);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
