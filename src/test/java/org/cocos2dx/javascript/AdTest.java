/*
 * Drives the ad helper's banner, interstitial and reward-video calls against the SDK stubs under
 * Robolectric and checks the effects in the log. Script texts appear under the tag "JavaScript",
 * helper messages under "XIAOMISDK" and interstitial shows under "MMFullScreenInterstitialAd".
 * Each test launches a new AppActivity, whose banner container and lifecycle observer count serve
 * as further evidence.
 */
package org.cocos2dx.javascript;

import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleRegistry;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

// The helper's state outlives each test: the failed start runs first, before any banner loads.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdTest {
    private AppActivity activity;
    private FrameLayout container;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so onCreate has built the container before
        // getFrameLayout is read.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        container = activity.getFrameLayout();
    }

    /**
     * Package-visible so GameCenterTest can reuse it; returns only the message texts, in logged
     * order. The log starts empty in each test, as the exact-list assertions rely on.
     */
    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> script() {
        return log("JavaScript");
    }

    /**
     * Counts rather than lists, e.g. rewardVideoSucceedsThenLoadsTheNext expects 2 lines starting
     * "onAdLoadSuccess: video": the first load and the reload after the show.
     */
    private static long adLogs(String start) {
        return log("XIAOMISDK").stream().filter(m -> m.startsWith(start)).count();
    }

    // Each interstitial request observes its view model's ad on the activity.
    private int interstitialRequests() {
        // The activity is new in each test, so the count starts at 0. For example, it is 1 after
        // startAdSdk, and 3 after a load followed by two shows.
        return ((LifecycleRegistry) activity.getLifecycle()).getObserverCount();
    }

    /**
     * All four ids are non-empty, so the stubs start the SDK and load every ad.
     */
    private static void startAdSdk() {
        XiaoMiAdHelper.initSDk("app", "banner", "video", "interstitial");
    }

    @Test
    public void adSdkFailedStartLoadsNothing() {
        // An empty app id makes the SDK stub report failure, so no load-over script runs, no
        // banner appears and no interstitial is requested.
        XiaoMiAdHelper.initSDk("", "banner", "video", "interstitial");
        XiaoMiAdHelper.showBannerAd();
        assertEquals(emptyList(), script());
        assertEquals(0, container.getChildCount());
        assertEquals(0, interstitialRequests());

        // The start now succeeds, but the stub rejects the empty banner id, so the container stays
        // empty.
        XiaoMiAdHelper.initSDk("app", "", "video", "interstitial");
        XiaoMiAdHelper.showBannerAd();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void adSdkStartLoadsTheThreeAds() {
        // Runs after the failed start, because "adSdkF" sorts before "adSdkS". The successful
        // start then gives one script call, one interstitial request and one video load.
        XiaoMiAdHelper.destoryBannerAD();
        startAdSdk();
        assertEquals(List.of("xiaomiLoadOver.callBack()"), script());
        assertEquals(1, interstitialRequests());
        assertEquals(1, adLogs("onAdLoadSuccess: video"));
    }

    @Test
    public void bannerHiddenFailsToLoadWithoutIdThenLoadsAndShowsAgain() {
        startAdSdk();
        XiaoMiAdHelper.hideBannerAd();
        assertEquals(View.GONE, container.getVisibility());
        // Clears the log so that only the following failed load is checked.
        ShadowLog.clear();
        XiaoMiAdHelper.loadBanner("");
        assertEquals(emptyList(), script());
        // An empty banner id fails in the stub; the test expects no script call and exactly one
        // helper line with this text.
        assertEquals(1, adLogs("onBannerAdLoadSuccess: Bannder 加载失败"));

        // A load with a real id followed by a show makes the container visible again after the
        // earlier hide.
        XiaoMiAdHelper.loadBanner("banner");
        XiaoMiAdHelper.showBannerAd();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void bannerShowsInItsContainerAndHides() {
        startAdSdk();
        XiaoMiAdHelper.destoryBannerAD();
        XiaoMiAdHelper.loadBanner("banner");
        XiaoMiAdHelper.showBannerAd();
        // The banner stub adds one view per show, so a single load and show gives exactly one
        // child.
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());

        XiaoMiAdHelper.hideBannerAd();
        assertEquals(View.GONE, container.getVisibility());
        // Hiding both sets the container to GONE and removes the banner view.
        assertEquals(0, container.getChildCount());

        // Showing again without a new load adds the view back.
        XiaoMiAdHelper.showBannerAd();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialShowsOnceLoadedThenRequestsTheNext() {
        XiaoMiAdHelper.loadInterstitialAd("interstitial");
        XiaoMiAdHelper.showInterstitialAd();
        // The first show displays the loaded ad once and triggers a new request, taking the count
        // from 1 to 2.
        assertEquals(List.of("showAd: shown"), log("MMFullScreenInterstitialAd"));
        assertEquals(2, interstitialRequests());
        XiaoMiAdHelper.showInterstitialAd();
        // A second show makes another request as well, so the count reaches 3.
        assertEquals(3, interstitialRequests());
    }

    @Test
    public void interstitialNotLoadedIsNotShown() {
        // An empty id makes the stub's load fail, so nothing is held and the show logs nothing.
        XiaoMiAdHelper.loadInterstitialAd("");
        XiaoMiAdHelper.showInterstitialAd();
        assertEquals(emptyList(), log("MMFullScreenInterstitialAd"));
    }

    @Test
    public void rewardVideoSucceedsThenLoadsTheNext() {
        XiaoMiAdHelper.loadRewardVideo("video");
        XiaoMiAdHelper.showRewardedVideo();
        // The stub plays the loaded video through to its reward, which gives exactly one success
        // script.
        assertEquals(List.of("xiaomiAD.succeed()"), script());
        assertEquals(2, adLogs("onAdLoadSuccess: video"));
    }

    @Test
    public void rewardVideoFailsWithoutAnAdAndNotAfterHide() {
        XiaoMiAdHelper.loadRewardVideo("");
        XiaoMiAdHelper.showRewardedVideo();
        // The failed load and the failed show each send one fail script, so there are two in all.
        assertEquals(List.of("xiaomiAD.fail()", "xiaomiAD.fail()"), script());

        XiaoMiAdHelper.hideRewardVideo();
        XiaoMiAdHelper.showRewardedVideo();
        // After hideRewardVideo, a show sends no further script, so the count stays at 2.
        assertEquals(2, script().size());
    }
}
