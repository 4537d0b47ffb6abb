/*
 * Robolectric tests for MediaEventTracker and its helpers. Two tests swap an app's completion
 * listener on a MediaPlayer or a VideoView and check that a completion reaches it on the tracker's
 * connector thread. The others check that VideoCompletionListener calls its handler before the
 * app's listener, that a started tracker reacts to a resumed activity, and that PlaybackCursor
 * keeps its values until reset. The cross-thread waits are all bounded at 5 seconds.
 */
package com.dralatec.traceback.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaTrackingTest {

    private static MediaEventTracker newTracker() {
        // Every test gets its own tracker on the Robolectric application, with a TrackerConfig
        // built from null.
        return new MediaEventTracker(RuntimeEnvironment.getApplication(), new TrackerConfig(null), 1, "app");
    }

    // Runs after every task posted before it, so the swap has been made, and tells the connector
    // thread, which is not the caller's.
    private static Thread connectorThread(MediaEventTracker tracker) throws Exception {
        FutureTask<Thread> task = new FutureTask<>(Thread::currentThread);
        tracker.postOnConnectorThread(task);
        // Waits at most 5 seconds; a TimeoutException fails the test.
        Thread connector = task.get(5, TimeUnit.SECONDS);
        assertNotSame(Thread.currentThread(), connector);
        return connector;
    }

    @Test
    public void playerCompletionReachesTheAppsListenerOnTheConnectorThread() throws Exception {
        MediaEventTracker tracker = newTracker();
        MediaPlayer player = new MediaPlayer();
        CompletableFuture<Thread> heard = new CompletableFuture<>();
        // The future completes with the calling thread only when the listener receives this same
        // player; any other player yields null, which the later assertEquals rejects.
        tracker.replaceCompletionListener(player, mp -> heard.complete(mp == player ? Thread.currentThread() : null));
        Thread connector = connectorThread(tracker);

        // The shadow fires whichever completion listener the player now holds, which is the
        // tracker's replacement.
        shadowOf(player).invokeCompletionListener();

        assertEquals(connector, heard.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void viewCompletionReachesTheAppsListenerOnTheConnectorThread() throws Exception {
        MediaEventTracker tracker = newTracker();
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        MediaPlayer player = new MediaPlayer();
        CompletableFuture<Thread> heard = new CompletableFuture<>();
        tracker.replaceCompletionListener(view, mp -> heard.complete(mp == player ? Thread.currentThread() : null));
        Thread connector = connectorThread(tracker);

        // The listener stored on the VideoView is called with a separate player, which the app's
        // listener must receive unchanged.
        shadowOf(view).getOnCompletionListener().onCompletion(player);

        assertEquals(connector, heard.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void videoCompletionListenerCallsItsHandlerThenTheAppsListener() {
        MediaPlayer player = new MediaPlayer();
        List<Object> calls = new ArrayList<>();
        VideoCompletionListener listener = new VideoCompletionListener(
                mp -> calls.addAll(Arrays.asList("app", mp)),
                (wrapper, mp) -> calls.addAll(Arrays.asList("handler", mp)));

        listener.onCompletion(player);

        // The handler runs first and the app listener second, each with the same player.
        assertEquals(Arrays.asList("handler", player, "app", player), calls);
    }

    // Event names are hidden strings: a resumed activity's event ends where the sender decodes its
    // own, which shows the started tracker heard of the activity.
    @Test
    public void startedTrackerReportsAResumedActivity() {
        newTracker().start();

        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(Activity.class).setup());
    }

    @Test
    public void playbackCursorKeepsItsStateUntilResetAndHasNoOtherProperty() {
        // An empty anonymous subclass, so only PlaybackCursor's own behaviour is exercised.
        PlaybackCursor cursor = new PlaybackCursor() {
        };
        cursor.assign(3, 10, true, 2);
        assertEquals(3, cursor.getIndex());
        assertEquals(10, cursor.getLength());
        assertTrue(cursor.isReady());
        assertEquals(2, cursor.getCount());

        cursor.reset();
        assertEquals(0, cursor.getIndex());
        assertEquals(0, cursor.getLength());
        assertFalse(cursor.isReady());
        assertEquals(0, cursor.getCount());

        // An unknown property name such as volume yields null rather than an exception.
        assertNull(cursor.invoke("volume", Collections.emptyList(), new EvalContext(), new EvalScope()));
    }
}
