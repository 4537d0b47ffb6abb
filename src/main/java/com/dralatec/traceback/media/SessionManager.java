package com.dralatec.traceback.media;

import android.os.Build;

import java.util.UUID;

/** The process's tracking session: one identifier for as long as the process lives. */
final class SessionManager {
    /**
     * Built when the class loads, so all callers share one random identifier. It is new on each
     * process start.
     */
    private static final SessionManager instance = new SessionManager();

    private final String identifier = UUID.randomUUID().toString();

    static SessionManager getInstance() {
        return instance;
    }

    /**
     * A new DeviceInfo on each call, always with the same identifier.
     */
    DeviceInfo getDeviceInfo() {
        return new DeviceInfo(identifier, Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE);
    }
}
