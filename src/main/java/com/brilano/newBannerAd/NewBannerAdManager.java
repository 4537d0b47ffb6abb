/*
 * Rotates banner ads from one ad network through a priority list, with a single unit id recorded
 * as the one currently shown. initNewBannerAd fills the unit map and setBannerOrders the priority
 * list; showBanner then displays the highest-priority loaded unit and starts a 5-second repeating
 * timer. Each tick, on the UI thread, adds the elapsed time to that unit's accumulated shown time
 * and, once it reaches the unit's refresh time, hides and reloads it and shows the next loaded
 * unit in order. A tick can also replace the current unit with a higher-priority one that has
 * since loaded. All state is static and shared, so the lifecycle methods pause, resume and clear
 * it along with the activity.
 */
package com.brilano.newBannerAd;

import android.app.Activity;

import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

public class NewBannerAdManager {
    private static String TAG = "NewBannerAdManager";
    //BannerID : BannerAdInstance的map
    private static HashMap<String, NewBannerAdBase> bannersMap = new HashMap<>();
    //按优先级排序的序列
    private static ArrayList<String> mOrderedUnitIds = new ArrayList<>();
    //广告展示时间统计
    private static HashMap<String, Long> mBannerShowTime = new HashMap<>();

    //当前BannerID
    private static String mBannerIsShownUnitId = null;
    private static long mLastCheckTime = 0;
    private static final int TIMER_INTERVAL = 5*1000;

    /**
     * Scheduled with zero initial delay, so the first tick runs right away and then every
     * TIMER_INTERVAL milliseconds.
     */
    private static void scheduleTimerTask() {
        ZenLog.print(TAG, "启动定时器...");
        ZenSDK.scheduleTimerTask(new TimerTask() {
            @Override
            public void run() {
                checkBannerAdTimerTask();
            }
        }, 0, TIMER_INTERVAL);
    }

    /**
     * Restarts the timer only when priorities exist and some banner reports it is showing;
     * otherwise the timer stays stopped until showBanner starts it.
     */
    public static void onResume() {
        //如果有显示banner，恢复定时器和时间统计
        if (mOrderedUnitIds.size() > 0 && hasBannerShowing()) {
            // The paused span does not count as shown time.
            NewBannerAdBase bannerAd = bannersMap.get(mBannerIsShownUnitId);
            if (bannerAd != null) {
                bannerAd.setStartToShowTime(System.currentTimeMillis());
            }
            scheduleTimerTask();
        }
    }

    /**
     * Cancels the timer only; banners stay shown and accumulated times stay recorded, and onResume
     * restarts timing from the resume moment.
     */
    public static void onPause() {
        ZenLog.print(TAG, "停止定时器...");
        //暂停
        ZenSDK.cancelTimerTask();
    }

    public static void onDestroy() {
        ZenSDK.cancelTimerTask();
        // The banners hold the destroyed activity; initNewBannerAd makes new ones.
        bannersMap.clear();
        mBannerIsShownUnitId = null;
    }

    /**
     * Appends rather than replaces, so each call extends the list; earlier ids keep higher
     * priority, and indexOf finds the first copy of a duplicate.
     */
    public static void setBannerOrders(String unitId[]) {
        for (String id: unitId) {
            mOrderedUnitIds.add(id);
        }
    }


    //达到显示时间后，隐藏广告请求一个新广告
    //details:在隐藏广告并再请求前，是否需要检查是否有比当前展示广告更有价值的广告
    public static void checkShowNextBanner(String unitId, long shownTime) {
        NewBannerAdBase bannerAd = bannersMap.get(unitId);
        if (bannerAd != null) {
            //广告显示时间到
            int minBannerShowDuration = bannerAd.getRefreshTime();
            // shownTime is in milliseconds and the refresh time in seconds; integer division turns
            // 29999 ms into 29 s, so with a refresh time of 30 the switch waits for 30000 ms.
            long shownDuration = shownTime/1000;
            if (shownDuration >= minBannerShowDuration ) {
                ZenLog.print(TAG, "UnitId["+unitId+"]的广告已到refreshTime限制时间，开始请求下一个广告.");
                // Start time and accumulated time are both zeroed so the unit times from scratch
                // when it is shown again.
                bannerAd.setStartToShowTime(0);
                updatebannerShownTime(unitId, 0);
                bannerAd.hideBanner();
                bannerAd.resetCacheState();
                bannerAd.loadBanner();
                mBannerIsShownUnitId = null;
                showNextBanner();
            }
        }
    }

    //找出了比当前广告更有价值的广告并开始展示
    private static boolean findValuableBannerToShow() {
        boolean isFound = false;
        //比当前广告位置序列靠前的广告
        int curUnitIdIndex = mOrderedUnitIds.indexOf(mBannerIsShownUnitId);
        // -1 (no current unit) and 0 (current unit already first) both mean there is nothing more
        // valuable to look for.
        if (curUnitIdIndex <= 0) {
            return false;
        }

        // Only units ranked ahead of the current one are checked; those whose load failed are
        // reloaded as the loop passes them.
        for (int index = 0; index < curUnitIdIndex; index++) {
            NewBannerAdBase bannerAd = bannersMap.get(mOrderedUnitIds.get(index));
            if (bannerAd != null && bannerAd.cacheSucceeded()) {

                NewBannerAdBase curBannerAd = bannersMap.get(mBannerIsShownUnitId);
                if (curBannerAd != null) {
                    curBannerAd.hideBanner();
                }

                ZenLog.print(TAG, "找到比当前UnitId["+mBannerIsShownUnitId+"]更有价值的广告，即将显示UnitId["+bannerAd.getUnitId()+"]的广告.");
                // Cleared so showBanner accepts a unit; its scan in priority order reaches this
                // same unit first, since none ahead of it passed cacheSucceeded.
                mBannerIsShownUnitId = null;
                showBanner();
                isFound = true;
                // The first loaded unit found is shown; the search ends there.
                break;
            } else if (bannerAd != null && bannerAd.cacheFailed()) {
                //如果之前的广告load失败，重新load
                bannerAd.loadBanner();
            }
        }

        return isFound;
    }

    /**
     * Looks at every banner in the map, independent of mBannerIsShownUnitId.
     */
    private static boolean hasBannerShowing() {
        Iterator iter = bannersMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            NewBannerAdBase bannerAd = (NewBannerAdBase)entry.getValue();
            if (bannerAd.getBannerIsShowing()) {
                return true;
            }
        }
        return false;
    }

    //找出按顺序最先应该显示的广告，既要保证所有更优先广告都是Cache失败不显示的
    private static void showNextBanner() {
        //如果没有找到比当前广告更有价值的广告，显示最先可以显示的广告
        if (!findValuableBannerToShow()) {
            for (int i = 0; i < mOrderedUnitIds.size(); i++) {
                NewBannerAdBase bannerAd = bannersMap.get(mOrderedUnitIds.get(i));
                // The null check lets only the first loaded unit trigger showBanner; once
                // showBanner records an id, later iterations do nothing.
                if (bannerAd != null && bannerAd.cacheSucceeded() && mBannerIsShownUnitId == null) {
                    //之前没有售卖出的广告，展示最优先的当前已加载成功的广告
                    ZenLog.print(TAG, "【没有】找到比刚刚展示的广告更有价值的广告，开始按顺序显示已Load到的广告.即将展示UnitId为["+bannerAd.getUnitId()+"]的广告.");
                    showBanner();
                }
            }
        }
    }

    public static void updatebannerShownTime(String unitId, long shownTime) {
        ZenLog.print(TAG, "更新UnitId[" + unitId + "] Banner广告已显示时长:"+shownTime+" 毫秒.");
        // Stores a total, not an increment, so callers pass the accumulated milliseconds.
        mBannerShowTime.put(unitId, shownTime);
        //如果达到显示时间，切换广告
        checkShowNextBanner(unitId, shownTime);
    }

    public static long getBannerShownTime(String unitId) {
        long curShownTime = 0;
        // A unit never recorded counts as 0 ms.
        if (mBannerShowTime.containsKey(unitId)) {
            curShownTime = mBannerShowTime.get(unitId);
        }
        ZenLog.print(TAG, "获取UintId[" + unitId + "] Banner广告之前已显示时长:"+curShownTime+"毫秒.");
        return curShownTime;
    }

    //把自上次记录以来的显示时长累加到该广告的已显示时长
    private static void recomputeShownTime(String unitId) {
        NewBannerAdBase bannerAd = bannersMap.get(unitId);
        // With no current unit the id is null, HashMap.get returns null, and the tick records
        // nothing.
        if (bannerAd != null) {
            long startToShowTime = bannerAd.getStartToShowTime();
            long curTime = System.currentTimeMillis();
            long shownTime =  curTime - startToShowTime;
            if (shownTime > 0) {
                // Example: 12000 ms stored plus 5000 ms since the start time gives 17000 ms; the
                // start time then moves to now so the next tick adds only new time.
                updatebannerShownTime(unitId, shownTime+getBannerShownTime(unitId));
                bannerAd.setStartToShowTime(System.currentTimeMillis());
            }
        }
    }

    public static void checkBannerAdTimerTask() {
        // Timer callbacks are posted to the UI thread, where banners are hidden and shown.
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZenLog.print(TAG, "触发[" + TIMER_INTERVAL / 1000 + "秒]一次的定时器...");
                //一直去更新表征显示时长的标志位，每过5秒检测一次，如果达到广告刷新时间，就刷新广告，请求下一个广告。
                recomputeShownTime(mBannerIsShownUnitId);
                // After the time is recorded, a higher-priority unit that has finished loading may
                // replace the current one.
                showNextBanner();
            }
        });
    }

    /**
     * networkType picks one ad class for every unit, and refreshTimes is read by the same index as
     * unitIds, so it needs at least as many entries. An unknown network type adds no banners, and
     * a repeated unit id replaces the earlier instance.
     */
    public static void initNewBannerAd(Activity activity, String unitIds[],
                                          String networkType, int refreshTimes[]) {
        //初始化每一个广告
        int posIndex = 0;
        for (String unitId:unitIds) {
            NewBannerAdBase bannerAd = null;
            switch (networkType) {
                case "admob":
                    bannerAd = new NewBannerAdAdmob(activity, unitId, refreshTimes[posIndex]);
                    break;
                case "applovin":
                    bannerAd = new NewBannerAdApplovin(activity, unitId, refreshTimes[posIndex]);
                    break;
                default:
                    break;
            }
            if (bannerAd != null) {
                bannersMap.put(unitId, bannerAd);
            }
            posIndex++;
        }
    }

    public static void onOrientationChanged() {
        Iterator iter = bannersMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            NewBannerAdBase bannerAd = (NewBannerAdBase) entry.getValue();
            if (bannerAd != null) {
                bannerAd.onOrientationChanged();
            }
        }
    }

    public static void showBanner() {
        if (bannersMap.isEmpty() || mOrderedUnitIds.isEmpty()) {
            return;
        }

        for (String unitId : mOrderedUnitIds) {
            NewBannerAdBase bannerAd = bannersMap.get(unitId);
            if (bannerAd != null) {
                // Only the first loaded unit in priority order is shown, because the id is set
                // right after.
                if (bannerAd.cacheSucceeded() && mBannerIsShownUnitId == null) {
                    //保证每次只有一个在show,不需要show的cancel掉
                    ZenSDK.cancelTimerTask();
                    // Cancelling before scheduling restarts the timer, so a fresh tick runs
                    // immediately.
                    scheduleTimerTask();

                    bannerAd.showBanner();
                    mBannerIsShownUnitId = unitId;
                } else if (bannerAd.cacheFailed()) {
                    bannerAd.loadBanner();
                }
            }
        }
    }

    //切换到别的界面隐藏banner
    public static void hideBanner() {
        // Stops timing along with hiding; showBanner schedules the timer again.
        ZenSDK.cancelTimerTask();
        Iterator iter = bannersMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry  entry = (Map.Entry)iter.next();
            NewBannerAdBase bannerAd = (NewBannerAdBase)entry.getValue();
            if (bannerAd != null && bannerAd.getBannerIsShowing()) {
                bannerAd.hideBanner();
                mBannerIsShownUnitId = null;
            }
        }
    }

    public static void loadBanner(String unitId) {
        if (unitId == null || unitId.isEmpty()) {
            return;
        }

        Iterator iter = bannersMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry  entry = (Map.Entry)iter.next();
            NewBannerAdBase bannerAd = (NewBannerAdBase)entry.getValue();
            // Loads only the unit whose key matches; an unknown id loads nothing.
            if (unitId.equals(entry.getKey())) {
                bannerAd.loadBanner();
            }
        }
    }

}
