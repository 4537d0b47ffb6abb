package com.dralatec.traceback.media;

/** The tracker's settings: the URL its events are posted to. */
public final class TrackerConfig {
    private final String eventUrl;

    /**
     * The URL is kept as given, and only this package can read it back.
     */
    public TrackerConfig(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    final String getEventUrl() {
        return eventUrl;
    }
}
