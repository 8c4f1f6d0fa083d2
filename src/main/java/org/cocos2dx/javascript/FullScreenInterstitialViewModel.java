/*
 * Loads a full-screen interstitial through the ad SDK on each requestAd call and publishes the
 * outcome in a LiveData that callers observe through getAd. The static tag id must be set before
 * requestAd, and setActivity must run before showAd. showAd reads the current value, so it needs a
 * load to have succeeded first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/** Requests one full-screen interstitial and holds it (null after a failed load) until shown. */
public class FullScreenInterstitialViewModel extends AndroidViewModel {

    /**
     * Static, so every instance shares one id; it is read at each requestAd, so a change only
     * affects later requests.
     */
    public static String VER_HALF_VIDEO_IMG_AD_TAG_ID;

    /**
     * setValue must run on the main thread, so the SDK listener below has to be called there.
     */
    private final MutableLiveData<MMFullScreenInterstitialAd> mAd = new MutableLiveData<>();
    private Activity mActivity;

    public FullScreenInterstitialViewModel(Application application) {
        super(application);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public LiveData<MMFullScreenInterstitialAd> getAd() {
        return mAd;
    }

    public void requestAd(boolean isVertical, boolean isFullScreen, boolean isVideo) {
        MMAdConfig config = new MMAdConfig();
        config.isVertical = isVertical;
        config.isFullScreen = isFullScreen;
        config.isVideo = isVideo;
        // Uses a new loader for each call, built on the application context rather than the
        // activity.
        new MMAdFullScreenInterstitial(getApplication(), VER_HALF_VIDEO_IMG_AD_TAG_ID).load(config,
                new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                    @Override
                    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                        // Publishing null still tells observers that the request ended, and marks
                        // that no ad is held.
                        mAd.setValue(null);
                    }

                    @Override
                    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                        mAd.setValue(ad);
                    }
                });
    }

    public void showAd() {
        mAd.getValue().showAd(mActivity);
    }
}
