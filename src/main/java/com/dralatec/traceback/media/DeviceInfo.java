/*
 * Holds the session identifier and three device values that SessionManager fills in from
 * android.os.Build. Each value is set once in the constructor and only read back afterwards.
 */
package com.dralatec.traceback.media;

/** What the tracker reports of the device. */
final class DeviceInfo {
    private final String identifier;
    private final String model;
    private final String manufacturer;
    private final String osVersion;

    DeviceInfo(String identifier, String model, String manufacturer, String osVersion) {
        this.identifier = identifier;
        this.model = model;
        this.manufacturer = manufacturer;
        this.osVersion = osVersion;
    }

    String getIdentifier() {
        return identifier;
    }

    String getModel() {
        return model;
    }

    String getManufacturer() {
        return manufacturer;
    }

    String getOsVersion() {
        return osVersion;
    }
}
