package com.dralatec.traceback.media;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/** Posts one event, its metadata added, and tells the sender's listener, if there is one. */
final class EventSender$1$3 extends SafeRunnable {
    private EventSender$1 parent;
    private JSONObject event;

    EventSender$1$3(EventSender$1 parent, JSONObject event) {
        this.parent = parent;
        this.event = event;
    }

    @Override
    public final void safeRun() {
        HttpHelper.sendPost(event, parent.eventSender.config.getEventUrl());
        if (parent.listener != null) {
            parent.listener.onEventGenerated(event);
        }
    }
}
