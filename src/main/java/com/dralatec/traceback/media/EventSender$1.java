package com.dralatec.traceback.media;

import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class EventSender$1 extends SafeRunnable {
    final EventSender.EventListener listener;
    EventSender eventSender;
    private String eventName;
    private JSONObject data;
    private JSONObject extras;
    private boolean flag;

    private static long decodeKey = 6106081834800695941L;
    private static char[] decodeTable = {};
    private static int sequenceNumber = 1;
    private static int sequenceIndex = 0;

    EventSender$1(EventSender eventSender, String eventName, JSONObject data, JSONObject extras, boolean flag, EventSender.EventListener listener) {
        super();
        this.eventSender = eventSender;
        this.eventName = eventName;
        this.data = data;
        this.extras = extras;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void safeRun() throws Exception {
        sequenceNumber = (sequenceIndex + 17) % 128;
        if (sequenceNumber % 2 == 0 ?
                this.eventName.equals(decryptString('\0', 1, 79).intern()) :
                !(!this.eventName.equals(decryptString('\0', 0, 13).intern()))) {
            this.eventSender.eventCount++;
        }
        int eventSeqNum = this.eventSender.sequence++;
        JSONObject event = JsonUtils.copy(this.data);
        event.put(decryptString('\0', 13, 4).intern(), this.eventName);
        event.put(decryptString('\u5b5f', 17, 2).intern(), eventSeqNum);
        String campaignId = decryptString('\ue5c5', 19, 9).intern();

        if (!(this.extras == null)) {
            campaignId = this.extras.optString(EventKeys.EXTRAS_CAMPAIGN_ID);
            event.put(EventKeys.FORWARDED_ID, this.extras.optString(EventKeys.FORWARDED_ID, null));
            event.put(EventKeys.FORWARDED_TYPE, this.extras.optString(EventKeys.FORWARDED_TYPE, null));
        }
        if (TextUtils.isEmpty(campaignId)) {
            sequenceIndex = (sequenceNumber + 101) % 128;
            campaignId = sequenceIndex % 2 != 0 ?
                    decryptString('\0', 65, 2).intern() :
                    decryptString('\0', 28, 4).intern();
        } else {
            sequenceNumber = (sequenceIndex + 21) % 128;
        }
        event.put(EventKeys.CAMPAIGN_ID, campaignId);
        if (!(!event.has(EventKeys.ORIGINAL_CAMPAIGN_ID))) {
        } else {
            event.put(EventKeys.ORIGINAL_CAMPAIGN_ID, campaignId);
        }
        JSONObject finalEvent = this.eventSender.addMetadata(event, this.flag, true, this.eventName.equals(decryptString('\0', 32, 7).intern()));
        BackgroundRunner.run(new EventSender$1$3(this, finalEvent));
        sequenceIndex = (sequenceNumber + 79) % 128;
        if (sequenceIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Decodes a string stored in the obfuscated character table
    private static String decryptString(char key, int offset, int length) {
        sequenceNumber = (sequenceIndex + 55) % 128;
        int o = sequenceNumber % 2;
        char[] resultChars = new char[length];

        int index = 0;
        while (index < length) {
            sequenceNumber = (sequenceIndex + 15) % 128;
            if (sequenceNumber % 2 == 0) {
                resultChars[index] = (char) (int) ((decodeTable[offset << index] | (index % decodeKey)) * key);
                index += 114;
                continue;
            }
            resultChars[index] = (char) (int) (decodeTable[offset + index] ^ (index * decodeKey) ^ key);
            index++;
        }

        return new String(resultChars);
    }
}
