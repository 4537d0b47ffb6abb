package com.dralatec.traceback.media;

import org.json.JSONObject;

/**
 * The untyped dispatch methods that the WebView and View callbacks share: the view and the
 * activity or view beside it come as Objects.
 */
public abstract class CallbackBase {
    /**
     * The untyped forms take whatever the caller passes. A subclass gets no type check on the view
     * or source from these signatures.
     */
    public abstract void dispatchFirst(JSONObject args, Object view, Object source);

    public abstract void dispatchSecond(JSONObject args, Object view, Object source);

    public abstract void dispatchThird(JSONObject args, Object view, Object source);

    public abstract void dispatchFourth(JSONObject args, Object view, Object source);

    public abstract void dispatchFifth(JSONObject args, Object view, Object source);

    /**
     * The Extra forms carry one more value, placed between the view and the source.
     */
    public abstract void dispatchFirstExtra(JSONObject args, Object view, Object extra, Object source);

    public abstract void dispatchSecondExtra(JSONObject args, Object view, Object extra, Object source);

    public abstract void dispatchThirdExtra(JSONObject args, Object view, Object extra, Object source);
}
