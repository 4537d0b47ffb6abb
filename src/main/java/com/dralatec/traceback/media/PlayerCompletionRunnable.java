/*
 * Forwards one saved completion to the listener held by the parent's replacer. It is the unit of
 * work that PlayerCompletionListener posts through the tracker.
 */
package com.dralatec.traceback.media;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PlayerCompletionRunnable extends SafeRunnable {
    private PlayerCompletionListener parent;
    private MediaPlayer player;

    PlayerCompletionRunnable(PlayerCompletionListener parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public final void safeRun() {
        // The chain parent, then replacer, then listener is followed when this runs, not when the
        // runnable is built.
        parent.replacer.listener.onCompletion(player);
    }
}
