// Stand-in for the ad SDK's reward video (an ad service, not rebuilt): an empty id fails, a loaded ad plays through.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.text.TextUtils;

public class RewardVideoAd {
    private boolean loaded;

    public void loadAd(String id, RewardVideoLoadListener listener) {
        loaded = !TextUtils.isEmpty(id);
        if (!loaded) {
            listener.onAdLoadFailed(-1, "empty reward video id");
            return;
        }
        // Succeeds at once with no ad fetched, unlike the SDK.
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (!loaded) {
            listener.onAdFailed("no reward video loaded");
            return;
        }
        loaded = false;
        // Plays no video, unlike the SDK; every callback, reward included, fires at once.
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }

    public void recycle() {
        loaded = false;
    }

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdRequestSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onReward();

        void onPicAdEnd();
    }
}
