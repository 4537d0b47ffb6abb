/*
 * When run, asks the tracker's agent to install a PlayerCompletionListener on one MediaPlayer. The
 * listener given to the constructor stays in a package-visible field, and the installed wrapper
 * reaches back through this object to forward completions to it.
 */
package com.dralatec.traceback.media;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PlayerCompletionReplacer extends SafeRunnable {
    final MediaEventTracker tracker;
    private MediaPlayer player;
    final MediaPlayer.OnCompletionListener listener;

    PlayerCompletionReplacer(MediaEventTracker tracker, MediaPlayer player, MediaPlayer.OnCompletionListener listener) {
        this.tracker = tracker;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        // The wrapper is built with a reference to this replacer, not to the listener itself, so
        // the forward target is read from this object at completion time.
        tracker.getAgent().replaceOnMediaCompletionListener(player, new PlayerCompletionListener(this));
    }
}
