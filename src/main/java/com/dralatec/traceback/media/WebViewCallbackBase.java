package com.dralatec.traceback.media;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Reports what happens in a WebView shown in an activity. The untyped methods take the WebView and the
 * activity as Objects; the typed ones take them as they are.
 */
public abstract class WebViewCallbackBase extends CallbackBase {
    /**
     * The typed Extra forms here are second, third and fifth, unlike the View-based bases, which
     * have fourth in place of third.
     */
    public abstract void dispatchFirstTyped(JSONObject args, WebView view, Activity source);

    public abstract void dispatchSecondTyped(JSONObject args, WebView view, Activity source);

    public abstract void dispatchThirdTyped(JSONObject args, WebView view, Activity source);

    public abstract void dispatchFourthTyped(JSONObject args, WebView view, Activity source);

    public abstract void dispatchFifthTyped(JSONObject args, WebView view, Activity source);

    public abstract void dispatchSecondExtraTyped(JSONObject args, WebView view, Object extra, Activity source);

    public abstract void dispatchThirdExtraTyped(JSONObject args, WebView view, Object extra, Activity source);

    public abstract void dispatchFifthExtraTyped(JSONObject args, WebView view, Object extra, Activity source);
}
