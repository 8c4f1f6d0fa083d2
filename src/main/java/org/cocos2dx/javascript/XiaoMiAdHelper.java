/*
 * Wraps the Xiaomi mediation ad SDK and the game-center SDK in static methods that the script side
 * calls, with all ad state held in static fields shared by these methods. initSDk starts the
 * mediation SDK and, only once it succeeds, loads a banner, an interstitial and a reward video.
 * The show methods check flags that the SDK load callbacks set, and do nothing when those flags
 * say no ad is ready. Outcomes go back to JavaScript through Utility.callJavaScript. The account
 * methods (consent, init, login, exit) are separate from the ad flow and share only the activity
 * references.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class XiaoMiAdHelper {

    /**
     * Captured once when the class loads; only loginOut uses it, and the other methods read the
     * current context instead.
     */
    private static Activity activity = (Activity) AppActivity.getContext();
    private static MMAdBanner banner;
    private static MMBannerAd mBannerAd;
    private static RewardVideoAd video;

    /**
     * Replaced by a new view model on every loadInterstitialAd call.
     */
    private static FullScreenInterstitialViewModel mInterstitialViewModel;

    /**
     * Remembered so that reloading the banner after a hide uses the same id.
     */
    private static String bannerID = "";
    /**
     * Remembered so that the preload triggered by onReward uses the same id.
     */
    private static String rewardVideoID = "";
    /**
     * True only after a banner has loaded and until destoryBannerAD clears it. While it is true,
     * initBanner returns at once.
     */
    private static boolean _isbannerInit = false;
    /**
     * Set when a load starts, not when it succeeds. showRewardedVideo checks only this flag.
     */
    private static boolean _isVideoInit = false;
    /**
     * Set by onReward and read and cleared on dismissal, so each showing decides on its own
     * between succeed and fail.
     */
    private static boolean _canReward = false;
    private static boolean _isInit = false;
    /**
     * Set by hideBannerAd; tells showBannerAd to rebuild the destroyed banner instead of showing
     * mBannerAd.
     */
    private static boolean _isHideBanner =false;
    private static String mIntersititalId= "";
    /**
     * Becomes true only when the view model publishes a non-null ad, and is reset on every new
     * request.
     */
    private static boolean mIntersititalIdLoaded =false;

    //初始化
    public static void initSDk(String Appid, String BannerId, String RewardVideoId, String IntersititalId){

        // Debug and staging modes both follow Util.isDev, so development builds run the SDK in its
        // test mode.
        boolean isDev = Util.isDev();
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(isDev)
                .setStaging(isDev)
                .build();
        // Initialization is asynchronous. If it fails, no ad is loaded and _isInit stays false, so
        // showBannerAd returns and the other show calls find nothing loaded.
        MiMoNewSdk.init(AppActivity.appActivity, Appid, "\u626b\u96f7\u5c0f\u80fd\u624b", config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.d("XIAOMISDK", "mediation config init success");
                _isInit = true;
                loadBanner(BannerId);
                loadInterstitialAd(IntersititalId);
                loadRewardVideo(RewardVideoId);
            }

            @Override
            public void onFailed(int errorCode) {
                Log.d("XIAOMISDK", "mediation config init failed，errorCode：" + errorCode);

            }
        });

    }

    //用户同意隐私协议
    public static void setUserAgreed(){
        // Reports the user's consent to the game-center SDK; loginByAccount reports it again
        // before logging in.
        MiCommplatform.getInstance().onUserAgreed(AppActivity.appActivity);
    }

    public static void initLYSDK(){

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");

        // Success is only logged, and the login methods and game config the SDK passes back are
        // ignored.
        MiCommplatform.Init(MyApplication.myApplication, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> loginMethod, int gameConfig) {
                Log.i("Demo", "Init success");
            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }

    public static void loginByAccount(){

        // The login is posted to the UI thread, and consent is reported right before miLogin.
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                MiCommplatform.getInstance().onUserAgreed(AppActivity.appActivity);

                MiCommplatform.getInstance().miLogin(AppActivity.appActivity, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                        // Only code 0 counts as a login. The uid and session id are read but not
                        // stored or passed to the script side.
                        if (code == 0) {
                            //登录成功
                            accountInfo.getUid();
                            accountInfo.getSessionId();
                        }
                    }
                });
            }
        });
    }

    public static void loginOut(){
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the activity captured when the class loaded, not the current context.
                MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

                    @Override
                    public void onExit(int code) {

                        // Only exit code 10001 ends the process; any other code leaves the game
                        // running.
                        if (code == 10001) {
                            // 结束游戏进程
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
            }
        });
    }

    //隐藏banner  destroy
    public static void hideBannerAd() {
        try{
            Log.d("XIAOMISDK", "BannerAdDestroy: banner销毁");
            // The flag is set before hiding so the next showBannerAd rebuilds the banner. Any
            // exception from hiding or destroying is swallowed.
            _isHideBanner=true;
            ((AppActivity) AppActivity.getContext()).getFrameLayout().setVisibility(View.GONE);
            destoryBannerAD();

        }catch (Exception e){

        }

    }

    public static void destoryBannerAD(){
        // Clearing the flag lets initBanner load again. mBannerAd keeps pointing at the destroyed
        // banner, but showBannerAd only uses it while the flag is true.
        _isbannerInit = false;
        if(mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    //隐藏视频 destroy
    public static void hideRewardVideo() {
        // The ad is recycled only if a load was started. Clearing the flag makes showRewardedVideo
        // return until loadRewardVideo runs again.
        if (_isVideoInit) {
            video.recycle();
        }
        _isVideoInit = false;
    }

    //加载banner
    public static void loadBanner(String BannerId) {
        bannerID = BannerId;
        // false means the banner loads without showing and waits for showBannerAd.
        initBanner(BannerId, false);
    }

    //加载视频广告
    public static void loadRewardVideo(String RewardVideoId) {
        rewardVideoID = RewardVideoId;
        initRewardVideo(RewardVideoId);
    }

    //加载插屏
    public static void loadInterstitialAd(String intersititalId) {
        // Reset first, so showInterstitialAd refuses until the new request delivers an ad.
        mIntersititalIdLoaded=false;
        mIntersititalId=intersititalId;
        // The id is handed over through a static field on the view model class before the model is
        // created.
        FullScreenInterstitialViewModel.VER_HALF_VIDEO_IMG_AD_TAG_ID = intersititalId;
        // Each call builds a fresh view model from the application-scoped factory rather than an
        // activity store.
        mInterstitialViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.myApplication).create(FullScreenInterstitialViewModel.class);
        AppActivity app = (AppActivity) AppActivity.getContext();

        mInterstitialViewModel.setActivity(AppActivity.appActivity);
        // The observer is registered on the UI thread with the activity as lifecycle owner. It
        // fires on every change to the ad value.
        AppActivity.appActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                mInterstitialViewModel.getAd().observe(app,new Observer<MMFullScreenInterstitialAd>() {
                    @Override
                    public void onChanged(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        if(mmFullScreenInterstitialAd != null){
                            mIntersititalIdLoaded=true;
                        }
                    }
                });
            }
        });
        // The request is issued right away from the calling thread, not posted to the UI thread.
        mInterstitialViewModel.requestAd(true, false, true);

    }

    //显示插屏
    public static void showInterstitialAd() {
        // Both checks are needed, because getAd holds a usable value only after the observer has
        // seen a non-null ad.
        if(mInterstitialViewModel != null&&mIntersititalIdLoaded) {
            MMFullScreenInterstitialAd ad= mInterstitialViewModel.getAd().getValue();
            ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {

                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {

                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    // The next interstitial is requested as soon as this one shows. That replaces
                    // the view model and resets the loaded flag, so a second show call before that
                    // load finishes does nothing.
                    loadInterstitialAd(mIntersititalId);
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int error, String errorMessage) {

                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {

                }
            });

            AppActivity.appActivity.runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    // Showing is posted to the UI thread.
                    mInterstitialViewModel.showAd();
                }
            });

        }

    }

    //显示banner
    public static void showBannerAd() {

        // Before mediation init has succeeded, nothing happens.
        if (!_isInit) {
            return;
        }
        AppActivity app = (AppActivity) AppActivity.getContext();
        // A hidden banner's container is made visible again, and as hideBannerAd destroyed the
        // banner, a new one is loaded and shown unless one was loaded since; otherwise only a
        // loaded banner is shown.
        if (_isHideBanner) {
            // 设置banner为显示状态
            _isHideBanner = false;
            AppActivity.appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 重新显示banner容器
                    app.getFrameLayout().setVisibility(View.VISIBLE);
                }
            });
            // true makes the load callback call showBannerAd again. By then _isHideBanner is false
            // and _isbannerInit is true, so that call takes the show branch.
            initBanner(bannerID, true);


        } else if (_isbannerInit) {

            Log.d("XIAOMISDK", "onAdShow: 开始显示banner");
            // Each call registers a new listener. Render failures and dismissals are only logged.
            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                @Override
                public void onAdRenderFail(int error,String message) {
                    Log.d("XIAOMISDK", "onAdRenderFail: 显示banner失败");
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdDismissed() {
                    Log.d("XIAOMISDK", "onAdDismissed: 显示banner失败");
                }
            });

        }
    }

    //展示视频
    public static void showRewardedVideo() {
        // Checks only that a load was started, not that it finished.
        if (!_isVideoInit) {
            return;
        }
        AppActivity currentActivity = ((AppActivity) AppActivity.getContext());
        video.showAd(currentActivity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdDismissed() {
                Log.d("XXXXXXXXXX", "onAdDismissed: 视频onAdDismissed");
                // Example: if onReward fired during this showing, dismissal sends
                // xiaomiAD.succeed(); closing early sends xiaomiAD.fail(). Either way the flag is
                // reset for the next video.
                if (_canReward) {
                    Utility.callJavaScript("xiaomiAD.succeed()");
                } else {
                    Utility.callJavaScript("xiaomiAD.fail()");
                }
                _canReward = false;


            }

            @Override
            public void onAdFailed(String s) {
                // A failed showing is reported as fail, and _canReward is left unchanged.
                Utility.callJavaScript("xiaomiAD.fail()");
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {

                Log.d("XXXXXXXXXX", "onVideoComplete: 视频播放完成");
            }

            @Override
            public void onReward() {
                //预加载下一条视频
                loadRewardVideo(rewardVideoID);
                // The next video is requested before the reward is marked. It reuses the same
                // RewardVideoAd because _isVideoInit is still true. The flag is read only on
                // dismissal.
                _canReward = true;
                Log.d("XXXXXXXXXX", "onReward: 可以给奖励了");
            }

            @Override
            public void onPicAdEnd() {

            }
        });

    }


    private static void initBanner(String BannerId, boolean isShow) {
        // A banner that is already loaded is not loaded again; destoryBannerAD clears the flag to
        // allow a reload.
        if (_isbannerInit) {
            return;
        }
        AppActivity currentActivity = ((AppActivity) AppActivity.getContext());
        Log.d("XIAOMISDK", "initBanner: 开始");
        // A new MMAdBanner is built for each load and bound to the current activity.
        banner = new MMAdBanner(currentActivity, BannerId);
        banner.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        // The config asks for a 640x320 image and sets a 600x90 view for the banner.
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.viewWidth = 600;
        config.viewHeight = 90;
        // The banner renders into the activity's frame layout, the same container that
        // hideBannerAd sets to GONE.
        config.setBannerContainer(currentActivity.getFrameLayout());
        config.setBannerActivity(currentActivity);

        banner.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ad) {
                // Only the first ad in the list is kept. A null or empty list leaves the flag
                // false and sends no callback to JavaScript.
                if (ad != null && ad.size() > 0) {
                    mBannerAd = ad.get(0);
                    _isbannerInit = true;
                    // JavaScript is notified on every successful load, including reloads started
                    // by showBannerAd.
                    Utility.callJavaScript("xiaomiLoadOver.callBack()");
                    Log.d("XIAOMISDK", "onBannerAdLoadSuccess: Bannder 加载成功");
                    if (isShow) {   // 加载成功，根据需求决定是否显示
                        showBannerAd();
                    }
                }
            }

            // The error is only logged, so _isbannerInit stays false and showBannerAd shows
            // nothing.
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // 错误信息
                Log.d("XIAOMISDK", "onBannerAdLoadSuccess: Bannder 加载失败-errorCode:" + error.errorCode + "externalErrorCode:" + error.externalErrorCode);
            }
        });
    }

    private static void initRewardVideo(String RewardVideoId) {

        // A RewardVideoAd is built only when no load is active. After hideRewardVideo recycles the
        // old one, a new object is created.
        if (!_isVideoInit) {
            video = new RewardVideoAd();
        }

        Log.d("XIAOMISDK", "initRewardVideo: 开始加载视频广告");
        // Set before the load result arrives, so the flag stays true whether or not the load
        // succeeds.
        _isVideoInit = true;
        video.loadAd(RewardVideoId, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                Log.d("XIAOMISDK", "onAdLoadSuccess: video 加载完成");
            }

            @Override
            public void onAdRequestSuccess() {

            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.e("XIAOMISDK", "errorcode = " + errorCode + ", errorMsg = " + errorMsg);
                // A failed load is reported with the same xiaomiAD.fail() call as a video closed
                // without a reward.
                Utility.callJavaScript("xiaomiAD.fail()");
            }
        });
    }

}
