package com.torreno.adNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.torreno.adNew.adFactory.AdRvFactory;
import com.torreno.adNew.rewardvideo.AdRvChannelAdmob;
import com.torreno.adNew.rewardvideo.AdRvChannelBase;
import com.torreno.adNew.rewardvideo.AdRvChannelListener;
import com.torreno.adNew.rewardvideo.AdRvItemConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 5: JSON config -> factory -> channel and items, as the game drives them. The factory is a
 * process-wide singleton, so each partner's channel is created in one test only.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRvChannelTest {
    private Activity m_activity;
    /**
     * Callbacks are stored as text, for example "reward rv-admob 1" or "failed", so one list
     * equality checks both order and arguments.
     */
    private final List<String> m_events = new ArrayList<>();
    private final AdRvChannelListener m_listener = new AdRvChannelListener() {
        @Override
        public void onRewardedVideoFinished(String rewardName, int rewardAmount) {
            m_events.add("reward " + rewardName + " " + rewardAmount);
        }

        @Override
        public void onRewardedVideoFailedToLoad() {
            m_events.add("failed");
        }
    };

    @Before
    public void setUp() {
        // setup() moves the activity through create, start and resume, so the channels get a live
        // activity.
        m_activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdRvItemConfig config(String partner, String unitId, int priority) throws Exception {
        AdRvItemConfig config = new AdRvItemConfig();
        // Every field initConfig needs is given; tests that use this helper assume retries come 5
        // seconds apart and two tries are made.
        assertTrue(config.initConfig(new JSONObject().put("partner", partner).put("unitId", unitId)
                .put("delayToNextCache", 5).put("tryCacheTimes", 2).put("priority", priority)));
        return config;
    }

    private static void idle() {
        // idle runs only tasks that are already due, so delayed retries stay queued until the
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void admobConfigLoadsShowsAndRewardsTheGame() throws Exception {
        AdRvFactory factory = AdRvFactory.getInstance();
        AdRvChannelBase channel = factory.createRvChannelAndItem(m_activity, config("Admob", "rv-admob", 5));
        assertTrue(channel instanceof AdRvChannelAdmob);
        channel.setListener(m_listener);
        // The load has only been posted, so the channel cannot be ready before the looper runs.
        assertFalse(channel.isReady());

        idle();
        assertTrue(channel.isReady());

        channel.showRewardVideo();
        idle();
        assertEquals(List.of("reward rv-admob 1"), m_events);
        // The close caches the next video.
        assertTrue(channel.isReady());

        // A second unit shares the one rewarded video: its load takes it over, so the first unit
        // no longer counts as ready and the second one shows its own ad.
        assertNull(factory.createRvChannelAndItem(m_activity, config("Admob", "rv-admob-2", 1)));
        // Runs the load of the second unit, which the following show is expected to use.
        idle();
        channel.showRewardVideo();
        idle();
        assertEquals(List.of("reward rv-admob 1", "reward rv-admob-2 1"), m_events);
        assertTrue(ShadowLog.getLogsForTag("Ad_Rv_Item_Admob").stream()
                .anyMatch(item -> item.msg.startsWith("Admob unit [rv-admob-2] show reward video")));
    }

    @Test
    public void secondConfigJoinsTheChannelAndTheHigherPriorityShowsFirst() throws Exception {
        AdRvFactory factory = AdRvFactory.getInstance();
        AdRvChannelBase channel = factory.createRvChannelAndItem(m_activity, config("MaxReborn", "mr-low", 1));
        // A second config of the same partner returns null because it joins the existing channel
        // rather than making a new one.
        assertNull(factory.createRvChannelAndItem(m_activity, config("MaxReborn", "mr-high", 5)));
        channel.setListener(m_listener);
        idle();

        channel.showRewardVideo();
        assertFalse(MaxRewardedAd.getInstance("mr-high", m_activity).isReady());
        assertTrue(MaxRewardedAd.getInstance("mr-low", m_activity).isReady());
        idle();
        assertEquals(List.of("reward  0"), m_events);

        channel.showRewardVideo();
        // With no idle since the last show, this show is expected to take the lower-priority unit.
        assertFalse(MaxRewardedAd.getInstance("mr-low", m_activity).isReady());
    }

    @Test
    public void badConfigsMakeNoChannel() throws Exception {
        AdRvItemConfig missingField = new AdRvItemConfig();
        // delayToNextCache is left out, so initConfig must reject the config.
        assertFalse(missingField.initConfig(new JSONObject().put("partner", "Admob").put("unitId", "x")
                .put("tryCacheTimes", 1).put("priority", 1)));

        AdRvItemConfig unknown = new AdRvItemConfig();
        assertFalse(unknown.initConfig(new JSONObject().put("partner", "Nobody").put("unitId", "x")
                .put("delayToNextCache", 1).put("tryCacheTimes", 1).put("priority", 1)));
        assertNull(AdRvFactory.getInstance().createRvChannelAndItem(m_activity, unknown));

        // Known to the config, but no rewarded-video channel exists for it.
        assertNull(AdRvFactory.getInstance().createRvChannelAndItem(m_activity, config("Vungle", "v", 1)));
    }

    @Test
    public void failedLoadRetriesAfterTheDelayThenGivesUp() throws Exception {
        // The unit id is empty, and the test expects every load for it to fail.
        AdRvChannelBase channel = AdRvFactory.getInstance().createRvChannelAndItem(m_activity, config("Facebook", "", 1));
        channel.setListener(m_listener);

        idle();
        assertTrue(m_events.isEmpty());
        // Worked timing: the first try fails at 0 s and the retry is due at 5 s (delayToNextCache
        // 5), so 4 s is not enough for anything to reach the game.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(m_events.isEmpty());
        // Second of the two tries fails too: the game is told once, and nothing is tried again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("failed"), m_events);
        // tryCacheTimes is 2, so after the second failure no further load should run, even a
        // minute later.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(List.of("failed"), m_events);
    }
}
