/*
 * The states are plain int constants, so any int can be stored in an item's m_adState.
 * getStateDescription turns a state into a log label and returns Unknown for any value outside 0
 * to 3.
 */
package com.torreno.adNew.rewardvideo;

/**
 * States of a rewarded-video item: INITIAL (nothing loaded), LOADING, READY and SHOWING.
 */
public class AdRvState {
    public static final int AD_RV_STATE_INITIAL = 0;
    public static final int AD_RV_STATE_LOADING = 1;
    public static final int AD_RV_STATE_READY = 2;
    public static final int AD_RV_STATE_SHOWING = 3;

    public static String getStateDescription(int state) {
        switch (state) {
            case AD_RV_STATE_INITIAL: return "Initial";
            case AD_RV_STATE_LOADING: return "Loading";
            case AD_RV_STATE_READY: return "Ready";
            case AD_RV_STATE_SHOWING: return "Showing";
            default: return "Unknown";
        }
    }
}
