/*
 * Translates the base class's callbacks into tracker events for a WebView and an Activity. Each
 * override reports to MediaEventTracker under a fixed key, passing the stored event name and the
 * JSON arguments. The Object-typed overrides cast view to WebView and activity to Activity, so an
 * argument of another type throws ClassCastException before anything is reported; the typed
 * overrides skip the cast. Extra-argument overrides use reportCallbackEventWithArgument and pass
 * the extra through untouched.
 */
package com.dralatec.traceback.media;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

final class WebViewActivityCallback extends WebViewCallbackBase {
    private MediaEventTracker owner;
    private String eventName;

    /**
     * owner receives every report, and eventName goes unchanged into each one as the name of the
     * event.
     */
    WebViewActivityCallback(MediaEventTracker owner, String eventName) {
        this.owner = owner;
        this.eventName = eventName;
    }

    @Override
    public final void dispatchFirst(JSONObject args, Object view, Object activity) {
        // A plain View that is not a WebView fails this cast, so this class only works with
        // WebView arguments.
        WebView webView = (WebView) view;
        Activity sourceActivity = (Activity) activity;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_ONE, eventName, args, webView, sourceActivity);
    }

    @Override
    public final void dispatchFirstExtra(JSONObject args, Object view, Object extra, Object activity) {
        WebView webView = (WebView) view;
        Activity sourceActivity = (Activity) activity;
        // The extra value reaches the tracker with no cast or null check.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_TWO, eventName, args, webView, extra, sourceActivity);
    }

    @Override
    public final void dispatchSecond(JSONObject args, Object view, Object activity) {
        WebView webView = (WebView) view;
        Activity sourceActivity = (Activity) activity;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_THREE, eventName, args, webView, sourceActivity);
    }

    @Override
    public final void dispatchSecondExtra(JSONObject args, Object view, Object extra, Object activity) {
        WebView webView = (WebView) view;
        Activity sourceActivity = (Activity) activity;
        // Reports EVENT_FOUR, the key shared by four of the extra overrides, so the key alone does
        // not tell which of those callbacks fired.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, webView, extra, sourceActivity);
    }

    @Override
    public final void dispatchThird(JSONObject args, Object view, Object activity) {
        WebView webView = (WebView) view;
        Activity sourceActivity = (Activity) activity;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_FIVE, eventName, args, webView, sourceActivity);
    }

    @Override
    public final void dispatchThirdExtra(JSONObject args, Object view, Object extra, Object activity) {
        WebView webView = (WebView) view;
        Activity sourceActivity = (Activity) activity;
        // Same key as dispatchSecondExtra.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, webView, extra, sourceActivity);
    }

    @Override
    public final void dispatchFourth(JSONObject args, Object view, Object activity) {
        WebView webView = (WebView) view;
        Activity sourceActivity = (Activity) activity;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SIX, eventName, args, webView, sourceActivity);
    }

    @Override
    public final void dispatchFifth(JSONObject args, Object view, Object activity) {
        WebView webView = (WebView) view;
        Activity sourceActivity = (Activity) activity;
        // EVENT_SEVEN is also reported by dispatchThirdTyped.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SEVEN, eventName, args, webView, sourceActivity);
    }

    @Override
    public final void dispatchThirdTyped(JSONObject args, WebView webView, Activity sourceActivity) {
        // Typed keys do not follow the untyped ones by position: this reports EVENT_SEVEN where
        // dispatchThird reports EVENT_FIVE.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SEVEN, eventName, args, webView, sourceActivity);
    }

    @Override
    public final void dispatchFirstTyped(JSONObject args, WebView webView, Activity sourceActivity) {
        // Here the typed key matches the untyped one: EVENT_ONE, the same as dispatchFirst.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_ONE, eventName, args, webView, sourceActivity);
    }

    @Override
    public final void dispatchFifthExtraTyped(JSONObject args, WebView webView, Object extra, Activity sourceActivity) {
        // Reports EVENT_FOUR, joining the other EVENT_FOUR extra overrides.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, webView, extra, sourceActivity);
    }

    @Override
    public final void dispatchThirdExtraTyped(JSONObject args, WebView webView, Object extra, Activity sourceActivity) {
        // Also reports EVENT_FOUR, the same key as dispatchThirdExtra.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, webView, extra, sourceActivity);
    }

    @Override
    public final void dispatchFourthTyped(JSONObject args, WebView webView, Activity sourceActivity) {
        // Reports EVENT_SIX, the same key as dispatchFourth.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SIX, eventName, args, webView, sourceActivity);
    }

    @Override
    public final void dispatchFifthTyped(JSONObject args, WebView webView, Activity sourceActivity) {
        // Reports EVENT_THREE, the key dispatchSecond uses, not the EVENT_SEVEN of dispatchFifth.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_THREE, eventName, args, webView, sourceActivity);
    }

    @Override
    public final void dispatchSecondExtraTyped(JSONObject args, WebView webView, Object extra, Activity sourceActivity) {
        // The one typed extra override that reports EVENT_TWO, matching dispatchFirstExtra.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_TWO, eventName, args, webView, extra, sourceActivity);
    }

    @Override
    public final void dispatchSecondTyped(JSONObject args, WebView webView, Activity sourceActivity) {
        // Reports EVENT_FIVE, the key dispatchThird uses.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_FIVE, eventName, args, webView, sourceActivity);
    }
}
