package com.dralatec.traceback.media;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONArray;
import org.json.JSONObject;

/** Posts each event of a batch, its metadata added, and tells the listener, if there is one. */
final class EventSender$3 extends SafeRunnable {
    private EventSender eventSender;
    private boolean onlyOnWifi;
    private JSONArray events;
    private EventSender.EventListener listener;

    EventSender$3(EventSender eventSender, boolean onlyOnWifi, JSONArray events, EventSender.EventListener listener) {
        this.eventSender = eventSender;
        this.onlyOnWifi = onlyOnWifi;
        this.events = events;
        this.listener = listener;
    }

    @Override
    public final void safeRun() throws Exception {
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = eventSender.addMetadata(JsonUtils.copy(events.getJSONObject(i)), onlyOnWifi, true, false);
            HttpHelper.sendPost(event, eventSender.config.getEventUrl());
            if (listener != null) {
                listener.onEventGenerated(event);
            }
        }
    }
}
