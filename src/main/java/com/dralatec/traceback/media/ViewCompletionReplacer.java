/*
 * When run, asks the tracker's agent to install a ViewCompletionListener for a View rather than a
 * MediaPlayer. The listener given to the constructor is kept in a package-visible field, and the
 * installed wrapper reaches back through this object to forward completions to it.
 */
package com.dralatec.traceback.media;

import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewCompletionReplacer extends SafeRunnable {
    final MediaEventTracker tracker;
    private View targetView;
    final MediaPlayer.OnCompletionListener listener;

    ViewCompletionReplacer(MediaEventTracker tracker, View view, MediaPlayer.OnCompletionListener listener) {
        this.tracker = tracker;
        this.targetView = view;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        // The wrapper keeps a reference to this replacer, so the forward target is read from here
        // at completion time.
        tracker.getAgent().replaceOnMediaCompletionListener(targetView, new ViewCompletionListener(this));
    }
}
