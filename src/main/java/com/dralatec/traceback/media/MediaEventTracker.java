package com.dralatec.traceback.media;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.VideoView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's entry to media tracking, made with the app's Application, the tracker's settings, the
 * session id and the app id. Once started it reports each activity's resume and pause; it hands out
 * the callbacks that report WebView and View events, and follows the completions of the players and
 * views it is given. Its own work runs on the connector thread.
 */
public final class MediaEventTracker {
    private final Application application;
    private final TrackerConfig config;
    private final int sessionId;
    private final String appId;
    private final Handler connectorHandler;
    private final Agent agent = new Agent();
    // Made on the first event, so the parts that send nothing work without one.
    private EventSender eventSender;

    public MediaEventTracker(Application application, TrackerConfig config, int sessionId, String appId) {
        this.application = application;
        this.config = config;
        this.sessionId = sessionId;
        this.appId = appId;
        // Each tracker starts its own connector thread. Work posted through postOnConnectorThread
        // runs there one task at a time, in post order.
        HandlerThread thread = new HandlerThread("traceback-connector");
        thread.start();
        this.connectorHandler = new Handler(thread.getLooper());
    }

    /**
     * Registers a new callback on every call, so calling start twice reports each resume and pause
     * twice.
     */
    public void start() {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallback(this));
    }

    /**
     * Each call makes a new callback bound to this tracker and the given event name. The same
     * holds for the two getters below.
     */
    public WebViewCallbackBase getWebViewActivityCallback(String eventName) {
        return new WebViewActivityCallback(this, eventName);
    }

    public ViewActivityCallbackBase getViewActivityCallback(String eventName) {
        return new ViewActivityCallback(this, eventName);
    }

    public ViewCallbackBase getWebViewViewCallback(String eventName) {
        return new WebViewViewCallback(this, eventName);
    }

    // The player's completion listener becomes one that records each completion and then hands it
    // to the app's listener on the connector thread.
    public void replaceCompletionListener(MediaPlayer player, MediaPlayer.OnCompletionListener listener) {
        postOnConnectorThread(new PlayerCompletionReplacer(this, player, listener));
    }

    /**
     * Agent's replace for views casts the view to VideoView, so the view has to be one.
     */
    public void replaceCompletionListener(View view, MediaPlayer.OnCompletionListener listener) {
        postOnConnectorThread(new ViewCompletionReplacer(this, view, listener));
    }

    /**
     * The sender is made on the first event and reused after. Every event goes out with the
     * tracker's session id and app id.
     */
    void sendEvent(String key, JSONObject data) {
        if (eventSender == null) {
            eventSender = new EventSender(application, config, sessionId, appId);
        }
        eventSender.sendEvent(key, data, null, false, null);
    }

    void postOnConnectorThread(Runnable runnable) {
        connectorHandler.post(runnable);
    }

    Agent getAgent() {
        return agent;
    }

    /**
     * The data holds only the activity's class name, under "activity".
     */
    static JSONObject buildActivityEventData(MediaEventTracker tracker, Activity activity) {
        Map<String, Object> data = new HashMap<>();
        data.put("activity", activity.getClass().getName());
        return new JSONObject(data);
    }

    /**
     * The key is both the name the event is sent under and the "key" entry of its data.
     */
    static void reportCallbackEvent(MediaEventTracker tracker, String key, String eventName, JSONObject args, View view, Object source) {
        tracker.sendEvent(key, new JSONObject(callbackEventData(key, eventName, args, view, source)));
    }

    /**
     * Same data as reportCallbackEvent plus "argument", the extra as String.valueOf gives it. A
     * null extra becomes the text "null".
     */
    static void reportCallbackEventWithArgument(MediaEventTracker tracker, String key, String eventName, JSONObject args, View view, Object extra, Object source) {
        Map<String, Object> data = callbackEventData(key, eventName, args, view, source);
        data.put("argument", String.valueOf(extra));
        tracker.sendEvent(key, new JSONObject(data));
    }

    // The view and the activity or view beside it are known by their class names.
    private static Map<String, Object> callbackEventData(String key, String eventName, JSONObject args, View view, Object source) {
        // Only class names go in, never the objects. A null view or source gives no class name.
        Map<String, Object> data = new HashMap<>();
        data.put("key", key);
        data.put("name", eventName);
        data.put("args", args);
        data.put("view", view == null ? null : view.getClass().getName());
        data.put("source", source == null ? null : source.getClass().getName());
        return data;
    }

    /** Sets the completion listeners of the players and views the tracker follows. */
    static final class Agent {

        void replaceOnMediaCompletionListener(MediaPlayer player, MediaPlayer.OnCompletionListener listener) {
            player.setOnCompletionListener(listener);
        }

        /**
         * Any view that is not a VideoView throws ClassCastException here.
         */
        void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener) {
            ((VideoView) view).setOnCompletionListener(listener);
        }
    }
}
