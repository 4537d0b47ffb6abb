/*
 * Queues outgoing analytics events onto one background thread per sender, fills each with naming,
 * sequencing, campaign, session, timing and device fields, then POSTs it to the configured event
 * URL. A single event goes from sendEvent to SendEventRunnable, which stamps and enriches it on
 * the handler thread, and then to PostEventRunnable, which BackgroundRunner runs to post it and
 * notify the listener. A batch goes from sendEvents to SendEventsRunnable, which enriches and
 * posts each element in array order on the handler thread. Only SendEventRunnable changes
 * eventCount and sequence, and it does so on the handler thread; addMetadata reads eventCount.
 */
package com.dralatec.traceback.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.AnyThread;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventSender extends BaseTracker {
    /**
     * Starts at 0 and grows only for events whose name matches one decoded name; addMetadata
     * reports it, with 0 sent as 1.
     */
    int eventCount;
    /**
     * Starts at 1; each single event takes the current value, so the first event gets 1 and the
     * second gets 2. Batch events never use it.
     */
    int sequence;
    // Rolling state used to pick between branches.
    static int lastTick;
    static int tick = 1;

    private static long decodeKey = 4170345657284399066L;
    private static char[] decodeTable = {};

    /**
     * Copied into every event's metadata together with sessionId.
     */
    private String appId;
    private int sessionId;
    /**
     * Bound to the looper of this sender's own HandlerThread, so posted tasks run one at a time in
     * the order they were posted.
     */
    private Handler handler;

    public interface EventListener {
        void onEventGenerated(JSONObject event);
    }

    /**
     * Sets eventCount to 0 and sequence to 1 before any event can be queued.
     */
    EventSender(Context context, TrackerConfig trackerConfig, int sessionId, String appId) {
        super(context, trackerConfig);
        this.sessionId = sessionId;
        this.eventCount = 0;
        this.sequence = 1;
        this.appId = appId;
        HandlerThread thread = new HandlerThread(decryptString('\uea7d', 0, 23).intern());
        // The thread must be started before getLooper is called, because a HandlerThread that is
        // not yet alive has no looper to return.
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * Only posts a task and returns. The data and extras objects are read when the task runs, not
     * at this call, so changes made to them after calling may appear in the event.
     */
    public final synchronized void sendEvent(String eventName, JSONObject data, JSONObject extras, boolean onlyOnWifi, EventListener listener) {
        this.handler.post(new SendEventRunnable(this, eventName, data, extras, onlyOnWifi, listener));
        tick = (lastTick + 23) % 128;
    }

    /**
     * The whole array is one task. Its events get no sequence number, no campaign id and no change
     * to eventCount.
     */
    public final void sendEvents(JSONArray eventArray, boolean onlyOnWifi, EventListener listener) {
        this.handler.post(new SendEventsRunnable(this, onlyOnWifi, eventArray, listener));
        tick = (lastTick + 85) % 128;
    }

    @Override
    @AnyThread
    public final JSONObject addMetadata(JSONObject jsonObject, boolean onlyOnWifi, boolean includeDeviceInfo, boolean eventFlag) throws JSONException {
        long wallTime;
        long elapsedRealTime;
        // Both clocks are read under the instance lock, which sendEvent and addDeviceInfo also
        // take.
        synchronized (this) {
            wallTime = PrefsAccess.getWallTime();
            elapsedRealTime = PrefsAccess.getElapsedRealTime();
        }
        JSONObject metadata = super.addMetadata(jsonObject, onlyOnWifi, includeDeviceInfo, eventFlag);
        try {
            // optLong returns 0 when the key is absent, so events without their own time get the
            // current clocks and no extra keys.
            long lastEventWallTime = metadata.optLong(EventKeys.EVENT_TIME);
            // Removed so the raw field is not sent; its value reappears only under the time keys
            // below.
            metadata.remove(EventKeys.EVENT_TIME);
            if (lastEventWallTime != 0L) {
                // The event brought its own time: report the current clocks too and shift the elapsed clock back to it
                long adjustedElapsedTime = elapsedRealTime - (wallTime - lastEventWallTime);
                metadata.put(decryptString('\u4715', 23, 3).intern(), wallTime);
                metadata.put(decryptString('\u0187', 26, 3).intern(), elapsedRealTime);
                wallTime = lastEventWallTime;
                elapsedRealTime = adjustedElapsedTime;
            }
            metadata.put(decryptString('\0', 29, 3).intern(), wallTime);
            metadata.put(decryptString('\u300d', 32, 2).intern(), elapsedRealTime);
            metadata.put(decryptString('\uea67', 34, 4).intern(), this.appId);
            metadata.put(decryptString('\u1f19', 38, 3).intern(), this.sessionId);
            // A count of 0 is reported as 1.
            metadata.put(decryptString('\0', 41, 3).intern(), this.eventCount == 0 ? 1 : this.eventCount);
            if (includeDeviceInfo) {
                addDeviceInfo(metadata);
            }
        } catch (JSONException e) {
            ErrorLog.logError(decryptString('\uea7d', 0, 23).intern(), decryptString('\u2686', 44, 24).intern(), e);
        }
        return metadata;
    }

    /**
     * Builds the device object from the identifier, model, manufacturer and OS version of the
     * SessionManager's device info. A JSONException is logged, not thrown, so the caller still
     * gets the event without it.
     */
    private synchronized void addDeviceInfo(JSONObject jsonObject) {
        tick = (lastTick + 63) % 128;
        try {
            if ((lastTick + 63) % 2 == 0) {
                DeviceInfo deviceInformation = SessionManager.getInstance().getDeviceInfo();
                jsonObject.put(decryptString('\ub1be', 102, 114).intern(), JsonUtils.toDeviceJson(
                        deviceInformation.getIdentifier(), deviceInformation.getModel(),
                        deviceInformation.getManufacturer(), deviceInformation.getOsVersion()));
            } else {
                DeviceInfo deviceInformation = SessionManager.getInstance().getDeviceInfo();
                jsonObject.put(decryptString('\ub1be', 68, 9).intern(), JsonUtils.toDeviceJson(deviceInformation.getIdentifier(), deviceInformation.getModel(), deviceInformation.getManufacturer(), deviceInformation.getOsVersion()));
            }
        } catch (JSONException e) {
            ErrorLog.logError(decryptString('\uea7d', 0, 23).intern(), decryptString('\u7978', 77, 30).intern(), e);
        }
    }

    // Decodes a string stored in the obfuscated character table
    private static String decryptString(char key, int offset, int length) {
        tick = (lastTick + 41) % 128;
        char[] resultChars = new char[length];
        lastTick = (tick + 71) % 128;

        int index = 0;
        while (index < length) {
            tick = (lastTick + 3) % 128;
            if (tick % 2 == 0) {
                resultChars[index] = (char) ((decodeTable[offset % index] % (index / decodeKey)) % key);
                index += 112;
                continue;
            }
            resultChars[index] = (char) (decodeTable[offset + index] ^ (index * decodeKey) ^ key);
            index++;
        }

        return new String(resultChars);
    }

    /** Builds one event from its name, data and extras, and hands it to PostEventRunnable. */
    static final class SendEventRunnable extends SafeRunnable {
        final EventSender.EventListener listener;
        EventSender eventSender;
        private String eventName;
        private JSONObject data;
        private JSONObject extras;
        private boolean onlyOnWifi;

        private static long decodeKey = 6106081834800695941L;
        private static char[] decodeTable = {};
        private static int tick = 1;
        private static int lastTick = 0;

        SendEventRunnable(EventSender eventSender, String eventName, JSONObject data, JSONObject extras, boolean onlyOnWifi, EventSender.EventListener listener) {
            super();
            this.eventSender = eventSender;
            this.eventName = eventName;
            this.data = data;
            this.extras = extras;
            this.onlyOnWifi = onlyOnWifi;
            this.listener = listener;
        }

        @Override
        public final void safeRun() throws Exception {
            tick = (lastTick + 17) % 128;
            if (tick % 2 == 0 ?
                    this.eventName.equals(decryptString('\0', 1, 79).intern()) :
                    this.eventName.equals(decryptString('\0', 0, 13).intern())) {
                this.eventSender.eventCount++;
            }
            // Postfix increment: with sequence at 1 the event gets 1 and the field becomes 2.
            int eventSeqNum = this.eventSender.sequence++;
            JSONObject event = JsonUtils.copy(this.data);
            event.put(decryptString('\0', 13, 4).intern(), this.eventName);
            event.put(decryptString('\u5b5f', 17, 2).intern(), eventSeqNum);
            // Default campaign id, used when there are no extras.
            String campaignId = decryptString('\ue5c5', 19, 9).intern();

            if (this.extras != null) {
                // optString returns an empty string when the key is missing, which the empty check
                // below then replaces.
                campaignId = this.extras.optString(EventKeys.EXTRAS_CAMPAIGN_ID);
                // optString with a null fallback makes put store null, and org.json's put removes
                // the key on null, so a field missing from extras is also dropped from the copied
                // data.
                event.put(EventKeys.FORWARDED_ID, this.extras.optString(EventKeys.FORWARDED_ID, null));
                event.put(EventKeys.FORWARDED_TYPE, this.extras.optString(EventKeys.FORWARDED_TYPE, null));
            }
            if (TextUtils.isEmpty(campaignId)) {
                lastTick = (tick + 101) % 128;
                campaignId = lastTick % 2 != 0 ?
                        decryptString('\0', 65, 2).intern() :
                        decryptString('\0', 28, 4).intern();
            } else {
                tick = (lastTick + 21) % 128;
            }
            // The campaign id overwrites any value copied from data, while ORIGINAL_CAMPAIGN_ID
            // from data is kept when present.
            event.put(EventKeys.CAMPAIGN_ID, campaignId);
            if (!event.has(EventKeys.ORIGINAL_CAMPAIGN_ID)) {
                event.put(EventKeys.ORIGINAL_CAMPAIGN_ID, campaignId);
            }
            // Device info is always requested. The last flag is true only for events whose name
            // matches one decoded name.
            JSONObject finalEvent = this.eventSender.addMetadata(event, this.onlyOnWifi, true, this.eventName.equals(decryptString('\0', 32, 7).intern()));
            BackgroundRunner.run(new PostEventRunnable(this, finalEvent));
            lastTick = (tick + 79) % 128;
            if (lastTick % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        // Decodes a string stored in the obfuscated character table
        private static String decryptString(char key, int offset, int length) {
            tick = (lastTick + 55) % 128;
            char[] resultChars = new char[length];

            int index = 0;
            while (index < length) {
                tick = (lastTick + 15) % 128;
                if (tick % 2 == 0) {
                    resultChars[index] = (char) ((decodeTable[offset << index] | (index % decodeKey)) * key);
                    index += 114;
                    continue;
                }
                resultChars[index] = (char) (decodeTable[offset + index] ^ (index * decodeKey) ^ key);
                index++;
            }

            return new String(resultChars);
        }
    }

    /** Posts one event, its metadata added, and tells the sender's listener, if there is one. */
    static final class PostEventRunnable extends SafeRunnable {
        /**
         * Gives access to the sender's config for the URL and to the listener.
         */
        private SendEventRunnable parent;
        private JSONObject event;

        PostEventRunnable(SendEventRunnable parent, JSONObject event) {
            this.parent = parent;
            this.event = event;
        }

        @Override
        public final void safeRun() {
            // The listener is called only after sendPost returns, and it receives the same object
            // that was posted.
            HttpHelper.sendPost(event, parent.eventSender.config.getEventUrl());
            if (parent.listener != null) {
                parent.listener.onEventGenerated(event);
            }
        }
    }

    /** Posts each event of a batch, its metadata added, and tells the listener, if there is one. */
    static final class SendEventsRunnable extends SafeRunnable {
        private EventSender eventSender;
        private boolean onlyOnWifi;
        private JSONArray events;
        private EventSender.EventListener listener;

        SendEventsRunnable(EventSender eventSender, boolean onlyOnWifi, JSONArray events, EventSender.EventListener listener) {
            this.eventSender = eventSender;
            this.onlyOnWifi = onlyOnWifi;
            this.events = events;
            this.listener = listener;
        }

        @Override
        public final void safeRun() throws Exception {
            // Runs on the handler thread. If an element is not a JSON object, getJSONObject
            // throws, which ends the loop and leaves the later elements unsent.
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = eventSender.addMetadata(JsonUtils.copy(events.getJSONObject(i)), onlyOnWifi, true, false);
                HttpHelper.sendPost(event, eventSender.config.getEventUrl());
                if (listener != null) {
                    listener.onEventGenerated(event);
                }
            }
        }
    }
}
