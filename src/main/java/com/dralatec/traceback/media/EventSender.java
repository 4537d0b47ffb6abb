package com.dralatec.traceback.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.AnyThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventSender extends BaseTracker {
    int eventCount;
    int sequence;
    static int sequenceNumber;
    static int sequenceIndex = 1;

    private static long decodeKey = 4170345657284399066L;
    private static char[] decodeTable = {};

    private String appId;
    private int sessionId;
    private Handler handler;

    public interface EventListener {
        void onEventGenerated(JSONObject event);
    }

    EventSender(Context context, TrackerConfig trackerConfig, int sessionId, String appId) {
        super(context, trackerConfig);
        this.sessionId = sessionId;
        this.eventCount = 0;
        this.sequence = 1;
        this.appId = appId;
        HandlerThread thread = new HandlerThread(decryptString('\uea7d', 0, 23).intern());
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public final synchronized void sendEvent(String eventName, JSONObject data, JSONObject extras, boolean onlyOnWifi, EventListener listener) {
        this.handler.post(new EventSender$1(this, eventName, data, extras, onlyOnWifi, listener));
        int sequenceNumber = this.sequenceNumber;
        this.sequenceIndex = (sequenceNumber + 23) % 128;
        int o = (sequenceNumber + 23) % 2;
    }

    public final void sendEvents(JSONArray eventArray, boolean onlyOnWifi, EventListener listener) {
        this.handler.post(new EventSender$3(this, onlyOnWifi, eventArray, listener));
        int sequenceNumber = this.sequenceNumber;
        this.sequenceIndex = (sequenceNumber + 85) % 128;
        int o = (sequenceNumber + 85) % 2;
    }

    @Override
    @AnyThread
    public final JSONObject addMetadata(JSONObject jsonObject, boolean onlyOnWifi, boolean includeDeviceInfo, boolean eventFlag) throws JSONException {
        long wallTime;
        long elapsedRealTime;
        synchronized (this) {
            wallTime = PrefsAccess.getWallTime();
            elapsedRealTime = PrefsAccess.getElapsedRealTime();
        }
        JSONObject metadata = super.addMetadata(jsonObject, onlyOnWifi, includeDeviceInfo, eventFlag);
        try {
            long lastEventWallTime = metadata.optLong(EventKeys.EVENT_TIME);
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
            metadata.put(decryptString('\0', 41, 3).intern(), this.eventCount == 0 ? 1 : this.eventCount);
            if (includeDeviceInfo) {
                addDeviceInfo(metadata);
            }
        } catch (JSONException e) {
            ErrorLog.logError(decryptString('\uea7d', 0, 23).intern(), decryptString('\u2686', 44, 24).intern(), e);
        }
        return metadata;
    }

    private synchronized void addDeviceInfo(JSONObject jsonObject) {
        this.sequenceIndex = (this.sequenceNumber + 63) % 128;
        int o = (this.sequenceNumber + 63) % 2;
        try {
            if ((this.sequenceNumber + 63) % 2 == 0) {
                DeviceInfo deviceInformation = SessionManager.getInstance().getDeviceInfo();
                jsonObject.put(decryptString('\ub1be', 102, 114).intern(), JsonUtils.toDeviceJson(
                        deviceInformation.getIdentifier(), deviceInformation.getModel(),
                        deviceInformation.getManufacturer(), deviceInformation.getOsVersion()));
            } else {
                DeviceInfo deviceInformation2 = SessionManager.getInstance().getDeviceInfo();
                jsonObject.put(decryptString('\ub1be', 68, 9).intern(), JsonUtils.toDeviceJson(deviceInformation2.getIdentifier(), deviceInformation2.getModel(), deviceInformation2.getManufacturer(), deviceInformation2.getOsVersion()));
            }
        } catch (JSONException e) {
            ErrorLog.logError(decryptString('\uea7d', 0, 23).intern(), decryptString('\u7978', 77, 30).intern(), e);
        }
    }

    // Decodes a string stored in the obfuscated character table
    private static String decryptString(char key, int offset, int length) {
        int seq = sequenceNumber + 41;
        sequenceIndex = seq % 128;
        if (seq % 2 == 0) {
        }
        char[] resultChars = new char[length];
        int seq2 = sequenceIndex + 71;
        sequenceNumber = seq2 % 128;
        int o = seq2 % 2;

        int index = 0;
        while (index < length) {
            int seq3 = sequenceNumber + 3;
            sequenceIndex = seq3 % 128;
            if (seq3 % 2 == 0) {
                resultChars[index] = (char) (int) ((decodeTable[offset % index] % (index / decodeKey)) % key);
                index += 112;
                continue;
            }
            resultChars[index] = (char) (int) (decodeTable[offset + index] ^ (index * decodeKey) ^ key);
            index++;
        }

        return new String(resultChars);
    }
}
