/*
 * Translates the base class's callbacks into tracker events. Each override reports to
 * MediaEventTracker under a fixed key, passing the stored event name, the JSON arguments, a View
 * and an Activity. The Object-typed overrides cast view and activity first, so an argument of
 * another type throws ClassCastException before anything is reported; the typed overrides skip the
 * cast. Overrides with an extra argument use reportCallbackEventWithArgument and pass the extra
 * through untouched.
 */
package com.dralatec.traceback.media;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

final class ViewActivityCallback extends ViewActivityCallbackBase {
    private MediaEventTracker owner;
    private String eventName;

    /**
     * owner receives every report from this callback, and eventName goes unchanged into each one
     * as the name of the event.
     */
    ViewActivityCallback(MediaEventTracker owner, String eventName) {
        this.owner = owner;
        this.eventName = eventName;
    }

    @Override
    public final void dispatchFirst(JSONObject args, Object view, Object activity) {
        // Casting before the report means a wrong argument type ends the call with no event sent.
        View nativeView = (View) view;
        Activity sourceActivity = (Activity) activity;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_ONE, eventName, args, nativeView, sourceActivity);
    }

    @Override
    public final void dispatchFirstExtra(JSONObject args, Object view, Object extra, Object activity) {
        View nativeView = (View) view;
        Activity sourceActivity = (Activity) activity;
        // The extra value is passed on as-is, with no cast or null check.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_TWO, eventName, args, nativeView, extra, sourceActivity);
    }

    @Override
    public final void dispatchSecond(JSONObject args, Object view, Object activity) {
        View nativeView = (View) view;
        Activity sourceActivity = (Activity) activity;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_THREE, eventName, args, nativeView, sourceActivity);
    }

    @Override
    public final void dispatchSecondExtra(JSONObject args, Object view, Object extra, Object activity) {
        View nativeView = (View) view;
        Activity sourceActivity = (Activity) activity;
        // Reports EVENT_FOUR, the key shared by four of the extra overrides, so the key alone does
        // not tell which of those callbacks fired.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, nativeView, extra, sourceActivity);
    }

    @Override
    public final void dispatchThird(JSONObject args, Object view, Object activity) {
        View nativeView = (View) view;
        Activity sourceActivity = (Activity) activity;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_FIVE, eventName, args, nativeView, sourceActivity);
    }

    @Override
    public final void dispatchThirdExtra(JSONObject args, Object view, Object extra, Object activity) {
        View nativeView = (View) view;
        Activity sourceActivity = (Activity) activity;
        // Same key as dispatchSecondExtra; the two are told apart only by the call that reaches
        // them.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, nativeView, extra, sourceActivity);
    }

    @Override
    public final void dispatchFourth(JSONObject args, Object view, Object activity) {
        View nativeView = (View) view;
        Activity sourceActivity = (Activity) activity;
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SIX, eventName, args, nativeView, sourceActivity);
    }

    @Override
    public final void dispatchFifth(JSONObject args, Object view, Object activity) {
        View nativeView = (View) view;
        Activity sourceActivity = (Activity) activity;
        // EVENT_SEVEN is also reported by dispatchThirdTyped.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SEVEN, eventName, args, nativeView, sourceActivity);
    }

    @Override
    public final void dispatchThirdTyped(JSONObject args, View nativeView, Activity sourceActivity) {
        // Typed keys do not follow the untyped ones by position: this reports EVENT_SEVEN where
        // dispatchThird reports EVENT_FIVE.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SEVEN, eventName, args, nativeView, sourceActivity);
    }

    @Override
    public final void dispatchFirstTyped(JSONObject args, View nativeView, Activity sourceActivity) {
        // Reports EVENT_THREE, where dispatchFirst reports EVENT_ONE.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_THREE, eventName, args, nativeView, sourceActivity);
    }

    @Override
    public final void dispatchFourthExtraTyped(JSONObject args, View nativeView, Object extra, Activity sourceActivity) {
        // Reports EVENT_FOUR, joining the other EVENT_FOUR overrides.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, nativeView, extra, sourceActivity);
    }

    @Override
    public final void dispatchSecondExtraTyped(JSONObject args, View nativeView, Object extra, Activity sourceActivity) {
        // Also reports EVENT_FOUR, the same key as dispatchSecondExtra.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_FOUR, eventName, args, nativeView, extra, sourceActivity);
    }

    @Override
    public final void dispatchFourthTyped(JSONObject args, View nativeView, Activity sourceActivity) {
        // Reports EVENT_SIX, the same key as dispatchFourth.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_SIX, eventName, args, nativeView, sourceActivity);
    }

    @Override
    public final void dispatchFifthExtraTyped(JSONObject args, View nativeView, Object extra, Activity sourceActivity) {
        // The one typed extra override that reports EVENT_TWO, matching dispatchFirstExtra.
        MediaEventTracker.reportCallbackEventWithArgument(owner, EventKeys.EVENT_TWO, eventName, args, nativeView, extra, sourceActivity);
    }

    @Override
    public final void dispatchFifthTyped(JSONObject args, View nativeView, Activity sourceActivity) {
        // Reports EVENT_FIVE, the key dispatchThird uses.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_FIVE, eventName, args, nativeView, sourceActivity);
    }

    @Override
    public final void dispatchSecondTyped(JSONObject args, View nativeView, Activity sourceActivity) {
        // Reports EVENT_ONE, the key dispatchFirst uses, so these two cannot be told apart by key.
        MediaEventTracker.reportCallbackEvent(owner, EventKeys.EVENT_ONE, eventName, args, nativeView, sourceActivity);
    }
}
