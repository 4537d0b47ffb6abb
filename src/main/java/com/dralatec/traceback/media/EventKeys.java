package com.dralatec.traceback.media;

/** Names of the events the tracker sends and of the keys its event data holds. */
final class EventKeys {
    /**
     * These values are the event names sent out, so renaming one changes what the receiver sees.
     */
    static final String EVENT_ONE = "event_one";
    static final String EVENT_TWO = "event_two";
    static final String EVENT_THREE = "event_three";
    static final String EVENT_FOUR = "event_four";
    static final String EVENT_FIVE = "event_five";
    static final String EVENT_SIX = "event_six";
    static final String EVENT_SEVEN = "event_seven";
    // An activity resumed / paused.
    static final String EVENT_EIGHT = "event_eight";
    static final String EVENT_NINE = "event_nine";

    // The wall time an event brought with it.
    static final String EVENT_TIME = "event_time";
    static final String EXTRAS_CAMPAIGN_ID = "extras_campaign_id";
    static final String FORWARDED_ID = "forwarded_id";
    static final String FORWARDED_TYPE = "forwarded_type";
    static final String CAMPAIGN_ID = "campaign_id";
    static final String ORIGINAL_CAMPAIGN_ID = "original_campaign_id";
}
