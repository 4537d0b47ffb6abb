package com.brilano.zensdk;

/**
 * The channel names that the controllers report to the game.
 */
public class ZenConstants {
    /**
     * These strings are what the game receives as channel names, so changing one changes what it
     * sees.
     */
    public static String getAdChannelNameAppLovin() {
        return "channel_applovin";
    }

    public static String getAdChannelNameMaxReborn() {
        return "channel_maxreborn";
    }
}
