/*
 * Static bridge between the game's JavaScript layer and native Android services: it drives the
 * splash dialog, loads and shows banner, rewarded video, native and interstitial ads, and stores a
 * user-agreement flag. Ad entry points take a JSON string such as {"isShow":true} or
 * {"posId":...}, build an SDK ad object with a listener, and call loadAd. The listener callbacks
 * then add views to MainActivity.adViewContainer or show the ad, and report events back to
 * JavaScript through callBackToJSOne as {"value": event}. Every method shares static state:
 * mMainActivity, which setActivty must set first, and one field per ad kind that each new fetch
 * overwrites.
 */
package demo;

import adutils.LogUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chot.mtrapp.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import java.util.List;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OPPO广告SDK
 */
public class JSBridge {

    /**
     * Placement ids handed to the BannerAd, RewardVideoAd and NativeAd constructors; the
     * interstitial video placement is written inline in fetchInterstitialVideoAD instead.
     */
    private static final String BANNER_POS_ID = "401566";
    private static final String VIDEO_POS_ID = "401567";
    private static final String NATIVE_POS_ID = "371749";


    private static final String TAG = "JSBridge";


    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread in the order
     * it was posted, whichever thread the JavaScript call arrived on.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Nearly every method dereferences this, so setActivty must run before initSDK or any fetch
     * call, or they fail with a NullPointerException.
     */
    public static MainActivity mMainActivity;

    /**
     * banner广告
     */
    private static RelativeLayout mAdContainer;
    /**
     * The banner and the view it renders into; fetchBannerAD reads adView's parent to tell whether
     * a previous banner is still attached.
     */
    private static BannerAd mBannerAd;
    private static View adView;
    /**
     * 视频广告
     */
    private static RewardVideoAd mRewardVideoAd;
    /**
     * 原生广告
     */

    private static RelativeLayout nativeLayout;
    private static ImageView img_iv;
    /**
     * Holds the first entry of the last successful native load; the click listeners read this
     * field when they fire, not a copy taken at setup.
     */
    private static INativeAdData mINativeAdData;
    private static View bannerView, nativeView;
    private static NativeAd mNativeAd;

    /**
     * 插屏广告
     */
    private static InterstitialVideoAd mInterstitialVideoAd;
    private static InterstitialAd mInterstitialAd;


    /**
     * Time in milliseconds of the last accepted rewarded-video success; it starts at 0, so the
     * first success is never throttled.
     */
    private static long mRewardVideoTime = 0;

    /**
     * Stores the activity that every later call uses as its Context and as the root for
     * findViewById lookups.
     */
    public static void setActivty(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    /**
     * 隐藏启动屏
     */
    public static void hideSplash() {
        // The splash setters post to the main thread because the dialog's views may only be
        // touched there, and these calls can arrive from the script thread.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color; any other
     * string throws inside the posted Runnable, on the UI thread, where nothing here catches it.
     */
    public static void setFontColor(String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });

    }

    /**
     * The array is copied into a String[] inside the Runnable, so it is read on the main thread; a
     * JSONException is only printed, and the dialog's tips stay as they were.
     */
    public static void setTips(JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] strings = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        strings[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(strings);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void bgColor(String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * The cast truncates toward zero, so a progress of 42.9 is shown as 42.
     */
    public static void loading(double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setPercent((int) percent);

            }
        });
    }

    public static void showTextInfo(boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }


    /**
     * 初始化SDK
     */
    public static void initSDK() {
        // Builds SDK options with debug output turned off; these are passed to MobAdManager.init
        // below.
        InitParams initParams = new InitParams.Builder()
                .setDebug(false)
                .build();
        LogUtil.d(TAG, "初始OPPO SDK成功");
        // The ad manager is initialised with the activity and an app id before any ad object is
        // created in this file.
        MobAdManager.getInstance().init(mMainActivity, "YOUR_APP_ID", initParams);
        // Sets up the global ImageLoader with its default configuration for this activity; the
        // native ad images here are loaded with Picasso instead.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mMainActivity));
    }


    /**
     * 获取banner广告
     */
    public static void fetchBannerAD(String info) {
        try {
            // A string without an "isShow" key makes getBoolean throw a JSONException; the catch
            // below then reports "root null" to fetchBannerAD and nothing is shown or destroyed.
            JSONObject jObject = new JSONObject(info);
            boolean isShow = jObject.getBoolean("isShow");
            LogUtil.d(TAG,"banner is show -->"+isShow);
            if (isShow) {
                // Only the show branch is moved to the UI thread; the hide branch below runs on
                // the thread that made the call.
                mMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, "创建Banner广告");
                        // A banner still shown is destroyed and its wrapper removed before the
                        // next one is made.
                        if (adView != null && adView.getParent() != null) {
                            // adView's parent is the RelativeLayout wrapper made in onAdReady, so
                            // removing that parent from adViewContainer removes the whole old
                            // banner before the fields are replaced.
                            mBannerAd.destroyAd();
                            ((ViewGroup) MainActivity.adViewContainer).removeView((View) adView.getParent());
                        }
                        // Each show request creates a new BannerAd; the old object is only
                        // released through the destroyAd call above, which runs only while its
                        // view is still attached.
                        mBannerAd = new BannerAd(mMainActivity, BANNER_POS_ID);
                        mAdContainer = mMainActivity.findViewById(R.id.ad_container);
                        adView = mBannerAd.getAdView();
                        LogUtil.d(TAG, adView.toString());
                        // The listener only logs failures, clicks and closes and sends nothing to
                        // JavaScript; the view is added to the screen only in onAdReady.
                        mBannerAd.setAdListener(new IBannerAdListener() {
                            @Override
                            public void onAdFailed(int code, String msg) {
                                LogUtil.d(TAG, "Banner onAdFailed" + code + "\t" + msg);
                            }

                            @Override
                            public void onAdClose() {
                                LogUtil.d(TAG, "Banner onAdClose");
                            }

                            @Override
                            public void onAdClick() {
                                LogUtil.d(TAG, "Banner onAdClick");
                            }

                            @Override
                            @Deprecated
                            public void onAdFailed(String msg) {
                                LogUtil.d(TAG, "Banner onAdFailed" + msg);
                            }

                            @Override
                            public void onAdShow() {
                                LogUtil.d(TAG, "Banner onAdShow");
                            }

                            @Override
                            public void onAdReady() {
                                LogUtil.d(TAG, "Banner onAdReady" + adView);
                                if (adView != null) {
                                    // Android throws IllegalStateException when adding a view that
                                    // already has a parent, so adView is first detached by
                                    // clearing its current holder, the layout found by id or an
                                    // earlier wrapper.
                                    if (adView.getParent() != null) {
                                        mAdContainer.removeAllViews();
                                    }
                                    // A fresh wrapper is made on every ready event, and the field
                                    // is repointed to it so that the hide path and destroyBannerAD
                                    // act on this wrapper.
                                    mAdContainer = new RelativeLayout(mMainActivity);
                                    ViewGroup adViewContainer = (ViewGroup) MainActivity.adViewContainer;
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.FILL_PARENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    // With FILL_PARENT width, WRAP_CONTENT height and
                                    // ALIGN_PARENT_BOTTOM, the banner spans the width at the
                                    // bottom of the wrapper.
                                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    adView.setLayoutParams(params);
                                    LogUtil.w(TAG, "mAdContainer view parent is--->" + mAdContainer.getParent());
                                    LogUtil.w(TAG, "adView view parent is--->" + adView.getParent());
                                    mAdContainer.addView(adView);
                                    adViewContainer.addView(mAdContainer);
                                    mAdContainer.setVisibility(View.VISIBLE);
                                }
                            }

                        });
                        LogUtil.d(TAG, "get loadAd method...");
                        mBannerAd.loadAd();
                    }
                });

            } else {
                // Hiding clears the wrapper, so adView loses its parent; a later destroyBannerAD
                // or fetch then skips the detached-banner branch because adView.getParent() is
                // null.
                if (mAdContainer != null) {
                    mAdContainer.setVisibility(View.INVISIBLE);
                    mAdContainer.removeAllViewsInLayout();
                }
                if (adView != null && adView.getParent() != null) {
                    mAdContainer.removeAllViews();
                }
                if (mBannerAd != null) {
                    mBannerAd.destroyAd();
                }
            }
        } catch (Exception e) {
            // Any exception in parsing or on this thread is turned into the "root null" event;
            // failures inside the UI Runnable happen later and are not caught here.
            callBackToJSOne("fetchBannerAD", "root null");
            e.printStackTrace();
        }

    }


    /**
     * 销毁Banner广告
     *
     */
    public static void destroyBannerAD() {
        if (mAdContainer != null) {
            mAdContainer.setVisibility(View.INVISIBLE);
            mAdContainer.removeAllViewsInLayout();
        }
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
    }


    /**
     * 广告后回调结果
     *
     * @param methodName 广告类型
     * @param value      类型值
     */
    private static void callBackToJSOne(String methodName, String value) {
        // Wraps one event string in an object, so callBackToJSOne("fetchVideoAD", "onAdClose")
        // delivers the text {"value":"onAdClose"} under the method name fetchVideoAD.
        JSONObject returnJson = new JSONObject();
        try {
            returnJson.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback is keyed by this class and the method name, so the JavaScript side tells
        // events apart by the name plus the value.
        ExportJavaFunction.CallBackToJS(JSBridge.class, methodName, returnJson.toString());

    }

    /**
     * 请求广告
     */
    public static void fetchVideoAD(String info) {

        try {
            JSONObject jObject = new JSONObject(info);
            boolean isShow = jObject.getBoolean("isShow");
            // When isShow is false the method does nothing: no else branch, and any ad already
            // held stays in mRewardVideoAd.
            if (isShow) {
                // A new RewardVideoAd replaces the field on each call; callbacks from an older
                // object read the field, so they act on the newest ad.
                mRewardVideoAd = new RewardVideoAd(mMainActivity, VIDEO_POS_ID, new IRewardVideoAdListener() {
                    @Override
                    public void onAdSuccess() {
                        LogUtil.d(TAG, "请求视频广告成功");
                        long curtime = System.currentTimeMillis();
                        // A success within 3000 ms of the last accepted one only shows a toast.
                        // For example, last accepted at 10,000 ms and this success at 12,500 ms
                        // gives 2,500, which is not over 3000, so the ad is not shown and the
                        // stored time stays 10,000.
                        if (curtime - mRewardVideoTime > 3000) {
                            mRewardVideoTime = curtime;
                            if (mRewardVideoAd != null) {
                                if (mRewardVideoAd.isReady()) {
                                    LogUtil.d(TAG, "展示激励视频广告...");
                                    mRewardVideoAd.showAd();
                                } else {
                                    LogUtil.d(TAG, "reward video ad is not ready");
                                    // When the ad is not ready it is loaded again, and a new
                                    // success, if over 3000 ms after the stored time, will try to
                                    // show it.
                                    mRewardVideoAd.loadAd();
                                    showTips("暂无广告，请稍后再试");

                                }
                            }

                        } else {
                            showTips("暂无广告，请稍后再试");
                        }
                        // This event is sent after every success, including the throttled or
                        // not-ready paths where showAd was not called.
                        callBackToJSOne("fetchVideoAD", "onAdShow");
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        LogUtil.d(TAG, "请求视频广告失败. code:" + code + ",msg:" + msg);
                        showTips("暂无广告，请稍后再试");
                        callBackToJSOne("fetchVideoAD", "onAdFailed");
                        // Toast must be made on the main thread, so it is posted through m_Handler
                        // even though showTips above also posts one.
                        m_Handler.post(new Runnable() {
                            public void run() {
                                Toast.makeText(mMainActivity, "暂无视频，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    @Deprecated
                    public void onAdFailed(String msg) {

                    }

                    @Override
                    public void onAdClick(long position) {
                        LogUtil.d(TAG, "视频广告被点击，当前播放进度 = " + position + " 秒");
                        callBackToJSOne("fetchVideoAD", "onAdClick");
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtil.d(TAG, "视频开始播放.");
                        callBackToJSOne("fetchVideoAD", "onVideoStart");
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        LogUtil.d(TAG, "视频广告播放完成.");
                        // onVideoCompletion is the event JavaScript receives at the end of a full
                        // view; onReward below only logs and sends nothing.
                        callBackToJSOne("fetchVideoAD", "onVideoCompletion");
                    }

                    @Override
                    public void onVideoPlayError(String msg) {
                        LogUtil.d(TAG, "视频播放错误，错误信息=" + msg);
                        callBackToJSOne("fetchVideoAD", "onVideoError");
                        m_Handler.post(new Runnable() {
                            public void run() {
                                Toast.makeText(mMainActivity, "暂无视频，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onVideoPlayClose(long position) {
                        LogUtil.d(TAG, "视频广告被关闭，当前播放进度 = " + position + " 秒");
                        callBackToJSOne("fetchVideoAD", "onAdClose");
                        // This toast is shown on every close, whatever the playback position
                        // passed in.
                        m_Handler.post(new Runnable() {
                            public void run() {
                                Toast.makeText(mMainActivity, "需要观看完整视频，才能获取奖励", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onLandingPageOpen() {
                        LogUtil.d(TAG, "视频广告落地页打开.");
                        callBackToJSOne("fetchVideoAD", "onLandingPageOpen");
                    }

                    @Override
                    public void onLandingPageClose() {
                        LogUtil.d(TAG, "视频广告落地页关闭.");
                        callBackToJSOne("fetchVideoAD", "onLandingPageClose");
                    }

                    @Override
                    public void onReward(Object... args) {
                        LogUtil.d(TAG, "给用户发放奖励....");
                    }
                });
                // The fetch is capped at 3000 ms; load results arrive through onAdSuccess or
                // onAdFailed above.
                RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                        .setFetchTimeout(3000)
                        .build();
                mRewardVideoAd.loadAd(params);
            }

        } catch (Exception e) {
            callBackToJSOne("fetchVideoAD", "root null");
            e.printStackTrace();
        }
    }


    /**
     * 请求 640*320 大尺寸图片广告
     *
     * @param info {"isShow":true}
     */
    public static void fetchNativeAD(String info) {

        try {
            JSONObject jObject = new JSONObject(info);
            boolean isShow = jObject.getBoolean("isShow");
            if (isShow) {
                // Only the listener holds the display logic: on success it builds the native
                // layout, wires the clicks and reports "onAdSuccess"; on failure or error it loads
                // the fallback image and reports the event.
                mNativeAd = new NativeAd(mMainActivity, NATIVE_POS_ID, new INativeAdListener() {
                    /**
                     * 原生广告拉取成功后的回调
                     * @param list 原生广告物料
                     */
                    @Override
                    public void onAdSuccess(List<INativeAdData> list) {
                        // Only the first item of the returned list is used; the remaining items
                        // are ignored.
                        mINativeAdData = list.get(0);
                        LogUtil.d(TAG, mINativeAdData.toString());
                        LogUtil.d(TAG, String.valueOf(mINativeAdData.isAdValid()));
                        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
                            // The ad data is given the view found by R.id.native_ad_container when
                            // the ad is about to be displayed.
                            mINativeAdData.onAdShow(mMainActivity.findViewById(R.id.native_ad_container));
                            ViewGroup adViewContainer = (ViewGroup) MainActivity.adViewContainer;
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.FILL_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // The layout is inflated without a parent and the native_ad_layout
                            // view found inside it is added to adViewContainer; the activity-wide
                            // findViewById lookups below rely on this addView coming first.
                            nativeLayout = LayoutInflater.from(mMainActivity)
                                    .inflate(R.layout.activity_native_text_img_640_320, null)
                                    .findViewById(R.id.native_ad_layout);
                            adViewContainer.addView(nativeLayout);
                            //原生广告大图
                            img_iv = mMainActivity.findViewById(R.id.img_iv);
                            //原生广告图片
                            if (mINativeAdData.getImgFiles() != null) {
                                if (mINativeAdData.getImgFiles().size() > 0) {
                                    INativeAdFile imgFile = mINativeAdData.getImgFiles().get(0);
                                    String fullUrl = "";
                                    // 去掉url中的查询参数
                                    String[] fullUrls = imgFile.getUrl().split("\\?");
                                    if (fullUrls.length > 1) {
                                        fullUrl = fullUrls[0];
                                    }else{
                                        fullUrl = imgFile.getUrl();
                                    }
                                    LogUtil.d(TAG, "原生广告原始url：" + imgFile.getUrl());
                                    LogUtil.d(TAG, "原生广告处理后url：" + fullUrl);
                                    // Any URL that does not start with "http" is not loaded; the
                                    // fixed fallback image is loaded in its place.
                                    if(fullUrl.startsWith("http")){
                                        showImage(fullUrl, img_iv);
                                    }else{
                                        //取不到原生广告图片，使用默认图片
                                        String image_str = "https://adsfs.heytapimage.com/ads-material-depot/image/6118cbda9f1e04c3839df937974482b4.jpg";
                                        showImage(image_str, img_iv);
                                    }
                                }
                            }
                            // A click on the image, and likewise on the logo, first forwards the
                            // click to the ad data, then hides and empties the layout and destroys
                            // the ad, so the ad can be clicked through only once.
                            img_iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtil.d(TAG, "img_iv");
                                    mINativeAdData.onAdClick(v);
                                    nativeLayout.setVisibility(View.INVISIBLE);
                                    nativeLayout.removeAllViews();
                                    mNativeAd.destroyAd();
                                }
                            });

                            //原生广告logo
                            ImageView logo_iv = mMainActivity.findViewById(R.id.logo_iv);
                            if (mINativeAdData.getLogoFile() != null) {
                                showImage(mINativeAdData.getLogoFile().getUrl(), logo_iv);
                            }
                            logo_iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mINativeAdData.onAdClick(v);
                                    nativeLayout.setVisibility(View.INVISIBLE);
                                    nativeLayout.removeAllViews();
                                    mNativeAd.destroyAd();
                                }
                            });
                            // Closing hides, empties and destroys just like a click, but never
                            // calls onAdClick on the ad data.
                            ImageView close_iv = mMainActivity.findViewById(R.id.close_iv);
                            close_iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtil.d(TAG, "close_iv");
                                    nativeLayout.setVisibility(View.INVISIBLE);
                                    nativeLayout.removeAllViews();
                                    mNativeAd.destroyAd();
                                }
                            });
                        }
                        LogUtil.d(TAG, "原生广告onAdSuccess....." + mINativeAdData);
                        // Sent after every success, including when the first item is null or not
                        // valid and nothing was added to the screen.
                        callBackToJSOne("fetchNativeAD", "onAdSuccess");
                    }

                    /**
                     * 原生广告拉取失败回调此方法
                     */
                    @Override
                    public void onAdFailed(NativeAdError nativeAdError) {
                        LogUtil.d(TAG, "原生广告onAdFailed.....错误码：" + nativeAdError.toString());
                        callBackToJSOne("fetchNativeAD", "onAdFailed");
                        String image_str = "https://adsfs.heytapimage.com/ads-material-depot/image/6118cbda9f1e04c3839df937974482b4.jpg";
                        // img_iv is still null before the first successful native load; showImage
                        // then does nothing, so only the event reaches JavaScript.
                        showImage(image_str, img_iv);
                    }

                    /**
                     * 原生广告展示失败回调此方法
                     * @param nativeAdError 错误码
                     * @param iNativeAdData 原生广告物料
                     */
                    @Override
                    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                        LogUtil.d(TAG, "原生广告onAdError.....错误码：" + nativeAdError.toString() + "\tdata：" + iNativeAdData.toString());
                        callBackToJSOne("fetchNativeAD", "onAdError");
                        String image_str = "https://adsfs.heytapimage.com/ads-material-depot/image/6118cbda9f1e04c3839df937974482b4.jpg";
                        showImage(image_str, img_iv);
                    }
                });
                if (nativeView != null) {
                    nativeLayout = new RelativeLayout(mMainActivity);
                    ViewGroup nativeLayoutContainer = (ViewGroup) MainActivity.adViewContainer;
                    RelativeLayout.LayoutParams params_native = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params_native.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    nativeView.setLayoutParams(params_native);
                    nativeLayout.addView(nativeView);
                    nativeLayoutContainer.addView(nativeLayout);
                }
                if (mNativeAd != null) {
                    LogUtil.d(TAG, "原生loadAd....");
                    mNativeAd.loadAd();
                }

            } else {
                // The hide path, like destroyNativeAD below, runs on the calling thread and only
                // hides and empties nativeLayout and destroys the ad; the field keeps pointing at
                // the emptied layout.
                LogUtil.d(TAG, "销毁原生广告" + nativeLayout);
                if (nativeLayout != null) {
                    LogUtil.d(TAG, "销毁原生广告000" + nativeLayout);
                    nativeLayout.setVisibility(View.INVISIBLE);
                    nativeLayout.removeAllViewsInLayout();
                }
                LogUtil.d(TAG, "销毁原生广告1111" + mNativeAd);
                if (mNativeAd != null) {
                    LogUtil.d(TAG, "销毁原生广告222" + mNativeAd);
                    mNativeAd.destroyAd();
                }
            }
        } catch (Exception e) {
            callBackToJSOne("fetchNativeAD", "root null");
            e.printStackTrace();
        }
    }

    /**
     * 销毁原生广告
     *
     */
    public static void destroyNativeAD() {
        // Same steps as the hide branch of fetchNativeAD, callable without a JSON argument.
        LogUtil.d(TAG, "销毁原生广告" + nativeLayout);
        if (nativeLayout != null) {
            LogUtil.d(TAG, "销毁原生广告000" + nativeLayout);
            nativeLayout.setVisibility(View.INVISIBLE);
            nativeLayout.removeAllViewsInLayout();
        }
        LogUtil.d(TAG, "销毁原生广告1111" + mNativeAd);
        if (mNativeAd != null) {
            LogUtil.d(TAG, "销毁原生广告222" + mNativeAd);
            mNativeAd.destroyAd();
        }
    }


    /**
     * Picasso loads asynchronously into the view. A later call for the same ImageView replaces the
     * pending request. With no view yet, as before the first native ad, nothing is shown.
     */
    private static void showImage(String sourceUrl, ImageView mImageView) {
        if (mImageView != null) {
            Picasso.get().load(sourceUrl).into(mImageView);
        }
    }

    /**
     * 跳转休闲专区
     */
    public static void jumpLeisure() {
        // Hands off to GameCenterSDK to open the leisure subject page; nothing is reported back to
        // JavaScript.
        GameCenterSDK.getInstance().jumpLeisureSubject();
        LogUtil.d(TAG, "jumpLeisure");
    }

    /**
     * 请求激励式插屏广告
     *
     */
    public static void fetchInterstitialVideoAD() {
        try {
            // The interstitial video needs no JSON input; it is shown as soon as it reports ready
            // and destroyed when closed, and its listener sends no events to JavaScript.
            mInterstitialVideoAd = new InterstitialVideoAd(mMainActivity, "401568", new IInterstitialVideoAdListener() {

                @Override
                @Deprecated
                public void onAdFailed(String msg) {
                    LogUtil.d(TAG, "视频插屏  onAdFailed：" + msg);

                }

                @Override
                public void onAdFailed(int code, String msg) {
                    LogUtil.d(TAG, "视频插屏  onAdFailed：" + code + "\t" + msg);
                }

                @Override
                public void onAdClick() {
                    LogUtil.d(TAG, "视频插屏  onAdClick");
                }

                @Override
                public void onVideoPlayComplete() {
                    LogUtil.d(TAG, "视频插屏  onVideoPlayComplete");
                }

                @Override
                public void onAdClose() {
                    LogUtil.d(TAG, "视频插屏  onAdClose");
                    // Destroying on close releases the finished ad; a later fetch creates a new
                    // object rather than reusing this one.
                    if (mInterstitialVideoAd != null) {
                        mInterstitialVideoAd.destroyAd();
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtil.d(TAG, "视频插屏  onAdShow");
                }

                @Override
                public void onAdReady() {
                    LogUtil.d(TAG, "视频插屏  onAdReady");
                    if (mInterstitialVideoAd != null) {
                        mInterstitialVideoAd.showAd();
                    }
                }
            });
            // Only an exception thrown while constructing or starting the load reaches the catch;
            // load failures come through onAdFailed and are only logged.
            mInterstitialVideoAd.loadAd();
        } catch (Exception e) {
            callBackToJSOne("fetchInterstitialVideoAD", "root null");
            e.printStackTrace();
        }
    }


    /**
     * 销毁插屏广告
     *
     */
    public static void destroyInterstitialAD() {
        if (mInterstitialVideoAd != null) {
            mInterstitialVideoAd.destroyAd();
        }
    }

    /**
     * 请求插屏广告
     *
     * @param json {"posId":"..."}
     */
    public static void fetchInterstitialAD(String json) {
        try {
            JSONObject jObject = new JSONObject(json);
            // The placement comes from the caller's JSON, e.g. {"posId":"123"}; a missing key
            // makes getString throw JSONException, reported as "root null".
            String posId = jObject.getString("posId");
            LogUtil.d(TAG,"插屏广告传递值："+posId);
            // A new InterstitialAd replaces the field on each call; onAdReady and onAdClose read
            // the field, so they act on the newest ad.
            mInterstitialAd = new InterstitialAd(mMainActivity, posId);
            mInterstitialAd.setAdListener(new IInterstitialAdListener() {
                @Override
                public void onAdFailed(int code, String msg) {
                    LogUtil.d(TAG, "插屏广告  onAdFailed==>errCode=" + code + "\terrMsg=" + msg);
                }

                @Override
                public void onAdFailed(String msg) {
                    LogUtil.d(TAG, "插屏广告  onAdFailed==>" + msg);
                }

                @Override
                public void onAdClick() {
                    LogUtil.d(TAG, "插屏广告  onAdClick");
                }

                @Override
                public void onAdClose() {
                    LogUtil.d(TAG, "插屏广告  onAdClose");
                    if (mInterstitialAd != null) {
                        mInterstitialAd.destroyAd();
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtil.d(TAG, "插屏广告  onAdShow");
                }

                @Override
                public void onAdReady() {
                    LogUtil.d(TAG, "插屏广告  onAdReady");
                    if (mInterstitialAd != null) {
                        mInterstitialAd.showAd();
                    }

                }
            });
            // Other runtime exceptions are not caught here because the catch only covers
            // JSONException; they reach the caller.
            mInterstitialAd.loadAd();
        } catch (JSONException e) {
            callBackToJSOne("fetchInterstitialAD", "root null");
            e.printStackTrace();
        }
    }

    /**
     * 用户是否已同意协议
     *
     */
    public static boolean hasUserAgreement() {
        // Returns false until saveUserAgreement has run at least once for this app install, since
        // false is the default for a missing key.
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("userAgreementResult", false);
    }

    /**
     * 保存用户的同意协议操作
     *
     */
    public static void saveUserAgreement() {
        SharedPreferences sharedPreferences = mMainActivity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("userAgreementResult", true);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate hasUserAgreement call already returns true.
        editor.apply();
    }

    /**
     * 关闭应用
     *
     */
    public static void closeAPP() {
        // Ends the process at once, without running activity lifecycle callbacks; any pending
        // preference write from apply may not have reached disk.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 用户登录
     *
     * @param info {"posId":"xxxxxx"}
     */
    public static void UserLogin(String info) {
        try {
            JSONObject jObject = new JSONObject(info);
            // The posId value is read only for logging; any JSON holding that key as a value leads
            // to "onSuccess", and a missing key leads to "root null".
            String posId = jObject.getString("posId");
            LogUtil.d(TAG,"用户同意协议："+posId);
            callBackToJSOne("UserLogin", "onSuccess");
        } catch (JSONException e) {
            callBackToJSOne("UserLogin", "root null");
            e.printStackTrace();
        }
    }

    /**
     * 文本提示显示
     */
    public static void showTips(String msg) {
        // Posted to the main thread so the SDK callbacks and script calls above can use it from
        // any thread.
        m_Handler.post(new Runnable() {
            public void run() {
                Toast.makeText(mMainActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 打开隐私协议
     */
    public static void openPrivacy(){
        // Delegates to MainActivity; this and openUserAgree run on the calling thread.
        mMainActivity.jumpToPrivacy();
    }

    /**
     * 打开用户协议
     */
    public static void openUserAgree(){
        mMainActivity.jumpToUserAgree();
    }
}
