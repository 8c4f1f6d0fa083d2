// Stand-in for a loaded banner of the ad SDK (an ad service, not rebuilt): shows a plain coloured view.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig config;
    private View placeholder;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        placeholder = new View(config.bannerActivity);
        placeholder.setBackgroundColor(Color.rgb(255, 140, 0));
        config.bannerContainer.addView(placeholder, config.viewWidth, config.viewHeight);
        listener.onAdShow();
    }

    public void destroy() {
        config.bannerContainer.removeView(placeholder);
    }

    public interface AdBannerActionListener {
        void onAdRenderFail(int error, String message);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
