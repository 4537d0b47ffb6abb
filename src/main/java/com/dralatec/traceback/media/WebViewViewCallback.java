/*
 * Translates the base class's callbacks into tracker events for a WebView paired with a second
 * View, where the other callback classes pass an Activity. Each override reports to
 * MediaEventTracker under a fixed key with the stored event name and JSON arguments. The
 * Object-typed overrides cast view to WebView and the target to View, so a mismatched type throws
 * ClassCastException before any report; the typed overrides skip the cast. Extra-argument
 * overrides use reportCallbackEventWithArgument and pass the extra through untouched.
 */
package com.dralatec.traceback.media;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

final class WebViewViewCallback extends ViewCallbackBase {
    private MediaEventTracker owner;
    private String eventName;

    /**
     * owner receives every report, and eventName goes unchanged into each one as the name of the
     * event.
     */
    WebViewViewCallback(MediaEventTracker owner, String eventName) {
        this.owner = owner;
        this.eventName = eventName;
    }

    @Override
    public final void dispatchFirst(JSONObject args, Object view, Object targetView) {
        // Only the first argument must be a WebView; any View subclass passes the second cast.
        WebView webView = (WebView) view;
        View nativeView = (View) targetView;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_ONE, eventName, args, webView, nativeView);
    }

    @Override
    public final void dispatchFirstExtra(JSONObject args, Object view, Object extra, Object targetView) {
        WebView webView = (WebView) view;
        View nativeView = (View) targetView;
        // The extra value reaches the tracker with no cast or null check.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_TWO, eventName, args, webView, extra, nativeView);
    }

    @Override
    public final void dispatchSecond(JSONObject args, Object view, Object targetView) {
        WebView webView = (WebView) view;
        View nativeView = (View) targetView;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_THREE, eventName, args, webView, nativeView);
    }

    @Override
    public final void dispatchSecondExtra(JSONObject args, Object view, Object extra, Object targetView) {
        WebView webView = (WebView) view;
        View nativeView = (View) targetView;
        // Reports EVENT_FOUR, the key shared by four of the extra overrides, so the key alone does
        // not tell which of those callbacks fired.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, webView, extra, nativeView);
    }

    @Override
    public final void dispatchThird(JSONObject args, Object view, Object targetView) {
        WebView webView = (WebView) view;
        View nativeView = (View) targetView;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_FIVE, eventName, args, webView, nativeView);
    }

    @Override
    public final void dispatchThirdExtra(JSONObject args, Object view, Object extra, Object targetView) {
        WebView webView = (WebView) view;
        View nativeView = (View) targetView;
        // Same key as dispatchSecondExtra.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, webView, extra, nativeView);
    }

    @Override
    public final void dispatchFourth(JSONObject args, Object view, Object targetView) {
        WebView webView = (WebView) view;
        View nativeView = (View) targetView;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SIX, eventName, args, webView, nativeView);
    }

    @Override
    public final void dispatchFifth(JSONObject args, Object view, Object targetView) {
        WebView webView = (WebView) view;
        View nativeView = (View) targetView;
        // EVENT_SEVEN is also reported by dispatchFirstTyped.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SEVEN, eventName, args, webView, nativeView);
    }

    @Override
    public final void dispatchFirstTyped(JSONObject args, WebView webView, View nativeView) {
        // Typed keys do not follow the untyped ones by position: this reports EVENT_SEVEN where
        // dispatchFirst reports EVENT_ONE.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SEVEN, eventName, args, webView, nativeView);
    }

    @Override
    public final void dispatchFifthTyped(JSONObject args, WebView webView, View nativeView) {
        // Reports EVENT_ONE, the key dispatchFirst uses.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_ONE, eventName, args, webView, nativeView);
    }

    @Override
    public final void dispatchFourthExtraTyped(JSONObject args, WebView webView, Object extra, View nativeView) {
        // Reports EVENT_FOUR, joining the other EVENT_FOUR extra overrides.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, webView, extra, nativeView);
    }

    @Override
    public final void dispatchSecondExtraTyped(JSONObject args, WebView webView, Object extra, View nativeView) {
        // Also reports EVENT_FOUR, the same key as dispatchSecondExtra.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, webView, extra, nativeView);
    }

    @Override
    public final void dispatchThirdTyped(JSONObject args, WebView webView, View nativeView) {
        // Reports EVENT_SIX, the key dispatchFourth uses.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SIX, eventName, args, webView, nativeView);
    }

    @Override
    public final void dispatchFourthTyped(JSONObject args, WebView webView, View nativeView) {
        // Reports EVENT_THREE, the key dispatchSecond uses.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_THREE, eventName, args, webView, nativeView);
    }

    @Override
    public final void dispatchFifthExtraTyped(JSONObject args, WebView webView, Object extra, View nativeView) {
        // The one typed extra override that reports EVENT_TWO, matching dispatchFirstExtra.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_TWO, eventName, args, webView, extra, nativeView);
    }

    @Override
    public final void dispatchSecondTyped(JSONObject args, WebView webView, View nativeView) {
        // Reports EVENT_FIVE, the key dispatchThird uses.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_FIVE, eventName, args, webView, nativeView);
    }
}
