package com.dralatec.traceback.media;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Reports what happens in a WebView beside a native View. The untyped methods take the WebView and the
 * view as Objects; the typed ones take them as they are.
 */
public abstract class ViewCallbackBase extends CallbackBase {
    /**
     * The typed Extra forms here are second, fourth and fifth. CallbackBase's untyped Extra forms
     * are first, second and third.
     */
    public abstract void dispatchFirstTyped(JSONObject args, WebView view, View source);

    public abstract void dispatchSecondTyped(JSONObject args, WebView view, View source);

    public abstract void dispatchThirdTyped(JSONObject args, WebView view, View source);

    public abstract void dispatchFourthTyped(JSONObject args, WebView view, View source);

    public abstract void dispatchFifthTyped(JSONObject args, WebView view, View source);

    public abstract void dispatchSecondExtraTyped(JSONObject args, WebView view, Object extra, View source);

    public abstract void dispatchFourthExtraTyped(JSONObject args, WebView view, Object extra, View source);

    public abstract void dispatchFifthExtraTyped(JSONObject args, WebView view, Object extra, View source);
}
