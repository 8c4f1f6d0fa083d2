/*
 * Runs consent, game-center init and login, ad start and each ad call in one sequence with no
 * assertions, so it fails only if a call throws. Each step's outcome is visible only in the
 * printed log.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: launches the app and plays the game script's part, printing each step's log. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // Set before anything runs, so every log line of the session goes to standard output.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();

        // Consent comes before init and login; the game-center stub answers login with 0 only once
        // it has both app info and consent.
        XiaoMiAdHelper.setUserAgreed();
        XiaoMiAdHelper.initLYSDK();
        XiaoMiAdHelper.loginByAccount();
        XiaoMiAdHelper.initSDk("app-id", "banner-id", "reward-video-id", "interstitial-id");
        XiaoMiAdHelper.showBannerAd();
        XiaoMiAdHelper.hideBannerAd();
        XiaoMiAdHelper.showInterstitialAd();
        XiaoMiAdHelper.showRewardedVideo();
        XiaoMiAdHelper.loginOut();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work queued by the dialog click finish before the test
        // ends.
        shadowOf(getMainLooper()).idle();
    }
}
