/*
 * Forwards one saved completion to the listener held by the parent's replacer. It is the unit of
 * work that ViewCompletionListener posts through the tracker.
 */
package com.dralatec.traceback.media;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class ViewCompletionRunnable extends SafeRunnable {
    private ViewCompletionListener parent;
    private MediaPlayer player;

    ViewCompletionRunnable(ViewCompletionListener parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public final void safeRun() {
        // The listener is looked up through parent and replacer when this runs, not when the
        // runnable is built.
        parent.replacer.listener.onCompletion(player);
    }
}
