/*
 * Wraps the completion callback of a player tied to a view. Each completion is logged and reported
 * to CreativeInfoManager, then forwarded to the listener held by the ViewCompletionReplacer. The
 * forward is a ViewCompletionRunnable posted through the replacer's tracker instead of a direct
 * call.
 */
package com.dralatec.traceback.media;

import android.media.MediaPlayer;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

final class ViewCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Reached from the posted runnable as parent.replacer.listener, so this link must stay set for
     * the forward to find its target.
     */
    final ViewCompletionReplacer replacer;

    ViewCompletionListener(ViewCompletionReplacer replacer) {
        this.replacer = replacer;
    }

    // Hands the completion to the original listener on the connector thread.
    public void dispatchCompletion(MediaPlayer mp) {
        replacer.tracker.postOnConnectorThread(new ViewCompletionRunnable(this, mp));
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Logger.d("Dralatec|SafeDK: Execution> Lcom/dralatec/traceback/i/as$11$1;->onCompletion(Landroid/media/MediaPlayer;)V");
        CreativeInfoManager.onVideoCompleted("com.dralatec", mp);
        // Reporting happens inline before the handoff, on the thread that delivered the
        // completion.
        dispatchCompletion(mp);
    }
}
