package com.dralatec.traceback.media;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * Reports what happens in a native View shown in an activity. The untyped methods take the view and the
 * activity as Objects; the typed ones take them as they are.
 */
public abstract class ViewActivityCallbackBase extends CallbackBase {
    /**
     * The typed Extra forms here are second, fourth and fifth. CallbackBase's untyped Extra forms
     * are first, second and third.
     */
    public abstract void dispatchFirstTyped(JSONObject args, View view, Activity source);

    public abstract void dispatchSecondTyped(JSONObject args, View view, Activity source);

    public abstract void dispatchThirdTyped(JSONObject args, View view, Activity source);

    public abstract void dispatchFourthTyped(JSONObject args, View view, Activity source);

    public abstract void dispatchFifthTyped(JSONObject args, View view, Activity source);

    public abstract void dispatchSecondExtraTyped(JSONObject args, View view, Object extra, Activity source);

    public abstract void dispatchFourthExtraTyped(JSONObject args, View view, Object extra, Activity source);

    public abstract void dispatchFifthExtraTyped(JSONObject args, View view, Object extra, Activity source);
}
