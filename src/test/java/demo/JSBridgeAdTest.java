/*
 * Robolectric tests that start MainActivity fresh for each case and drive the static JSBridge ad,
 * login and game center calls as the game script would. They check results through views, toasts
 * and logged lines. Answers to the script are read back from the ExportJavaFunction log tag, each
 * line holding class name, method and a JSON value. NativeAd logs impressions and clicks under its
 * own tag, and GameCenterSDK logs its request. Several cases turn on whether JSBridge.initSDK ran
 * first, because MobAdManager reports started only for the application context given to init.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chot.mtrapp.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Ad, login and game center jobs, each started from MainActivity and called as the game's JS
 * calls JSBridge; the answers to JS are read from the engine stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeAdTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() drives create, start and resume, so onCreate has already set MainActivity's
        // static container and splash and handed the activity to JSBridge.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Messages logged under the tag, oldest first, for exact or suffix matching.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * True when JSBridge answered the script's method with exactly one JSON value; for example,
     * method fetchVideoAD with value onAdShow matches the line demo.JSBridge.fetchVideoAD
     * {"value":"onAdShow"}.
     */
    private static boolean answered(String method, String value) {
        return logs("ExportJavaFunction").contains("demo.JSBridge." + method + " {\"value\":\"" + value + "\"}");
    }

    private static ViewGroup gameArea() {
        return (ViewGroup) MainActivity.adViewContainer;
    }

    /**
     * Newest child of the game area, where the latest native ad layout is expected; an empty area
     * gives null, because getChildAt returns null for index -1.
     */
    private static View lastInGameArea() {
        return gameArea().getChildAt(gameArea().getChildCount() - 1);
    }

    @Test
    public void initSdkStartsTheAdServiceAndImageLoader() {
        // Destroying the loader first means the final check can only pass if initSDK started it.
        ImageLoader.getInstance().destroy();
        assertFalse(MobAdManager.getInstance().isInit(activity));
        JSBridge.initSDK();
        assertTrue(MobAdManager.getInstance().isInit(activity));
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void videoPlaysThroughAndASecondWithinThreeSecondsOnlyShowsTheTip() {
        JSBridge.initSDK();
        JSBridge.fetchVideoAD("{\"isShow\":true}");
        // No looper idling comes first: RewardVideoAd reports load and play on the calling thread,
        // so all four answers are expected before fetchVideoAD returns.
        assertTrue(answered("fetchVideoAD", "onAdShow"));
        assertTrue(answered("fetchVideoAD", "onVideoStart"));
        assertTrue(answered("fetchVideoAD", "onVideoCompletion"));
        assertTrue(answered("fetchVideoAD", "onAdClose"));

        // A second request inside three seconds is expected to answer onAdShow again but not play,
        // leaving one onVideoStart against two onAdShow, with the no-ad tip toast.
        JSBridge.fetchVideoAD("{\"isShow\":true}");
        // Runs whatever was posted to the main looper, such as the toast, before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logs("ExportJavaFunction").stream().filter(m -> m.endsWith("\"onVideoStart\"}")).count());
        assertEquals(2, logs("ExportJavaFunction").stream().filter(m -> m.endsWith("\"onAdShow\"}")).count());
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adLoadedBeforeInitSdkAnswersOnAdFailedWithToasts() {
        // initSDK has not run for this test's application, and isInit compares against the
        // application context stored by init, so the load fails with CODE_NOT_INIT.
        JSBridge.fetchVideoAD("{\"isShow\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answered("fetchVideoAD", "onAdFailed"));
        assertFalse(answered("fetchVideoAD", "onAdShow"));
        // One failed load is expected to raise two toasts, the latest being the no-video tip.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("暂无视频，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerIsPinnedToTheBottomOfTheGameAreaUntilHiddenOrDestroyed() {
        JSBridge.initSDK();
        // Counted first because the layout may already hold children; the new wrapper is expected
        // at index before.
        int before = gameArea().getChildCount();
        JSBridge.fetchBannerAD("{\"isShow\":true}");
        assertEquals(before + 1, gameArea().getChildCount());
        // Each show is expected to add a RelativeLayout wrapper holding BannerAd's TextView, whose
        // text "AD" BannerAd sets itself.
        RelativeLayout wrapper = (RelativeLayout) gameArea().getChildAt(before);
        TextView banner = (TextView) wrapper.getChildAt(0);
        assertEquals("AD", banner.getText().toString());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.VISIBLE, wrapper.getVisibility());

        // Hiding is expected to empty the wrapper and make it invisible without removing it, so
        // the next show adds a second wrapper at before + 1.
        JSBridge.fetchBannerAD("{\"isShow\":false}");
        assertEquals(View.INVISIBLE, wrapper.getVisibility());
        assertEquals(0, wrapper.getChildCount());

        JSBridge.fetchBannerAD("{\"isShow\":true}");
        RelativeLayout second = (RelativeLayout) gameArea().getChildAt(before + 1);
        assertEquals(1, second.getChildCount());
        JSBridge.destroyBannerAD();
        assertEquals(View.INVISIBLE, second.getVisibility());
        assertEquals(0, second.getChildCount());

        // Showing twice in a row must not add another wrapper, so the child count stays at its
        // value after the first show.
        JSBridge.fetchBannerAD("{\"isShow\":true}");
        int shown = gameArea().getChildCount();
        JSBridge.fetchBannerAD("{\"isShow\":true}");
        assertEquals(shown, gameArea().getChildCount());
    }

    @Test
    public void interstitialAdsLoadAndShowThemselves() {
        JSBridge.initSDK();
        JSBridge.fetchInterstitialVideoAD();
        // Interstitial results are checked on the JSBridge log tag, not as answers to the script.
        assertTrue(logs("JSBridge").contains("视频插屏  onAdShow"));
        JSBridge.fetchInterstitialAD("{\"posId\":\"401569\"}");
        assertTrue(logs("JSBridge").contains("插屏广告传递值：401569"));
        // BaseAd calls onAdShow only after a successful loadAd, so this line shows the ad loaded
        // and was shown within the one call.
        assertTrue(logs("JSBridge").contains("插屏广告  onAdShow"));
    }

    @Test
    public void userLoginAnswersOnSuccess() {
        // Login is expected to succeed without initSDK.
        JSBridge.UserLogin("{\"posId\":\"1\"}");
        assertTrue(answered("UserLogin", "onSuccess"));
    }

    @Test
    public void jumpLeisureAsksTheGameCenter() {
        JSBridge.jumpLeisure();
        // Exactly one entry, so one jump logs one request.
        assertEquals(List.of("open leisure area"), logs("GameCenterSDK"));
    }

    @Test
    public void badJsonAnswersRootNull() {
        JSBridge.initSDK();
        // Each input lacks the key used elsewhere or is not JSON: an object without isShow, plain
        // text, id in place of posId, and an empty string. Each one is expected to answer "root
        // null".
        JSBridge.fetchBannerAD("{}");
        JSBridge.fetchNativeAD("not json");
        JSBridge.fetchInterstitialAD("{\"id\":\"1\"}");
        JSBridge.UserLogin("");
        assertTrue(answered("fetchBannerAD", "root null"));
        assertTrue(answered("fetchNativeAD", "root null"));
        assertTrue(answered("fetchInterstitialAD", "root null"));
        assertTrue(answered("UserLogin", "root null"));
        // No interstitial may show when its input is rejected, even though the SDK was started.
        assertFalse(logs("JSBridge").contains("插屏广告  onAdShow"));
    }

    @Test
    public void nativeAdShowsItsPictureWithoutQueryAndTapsTearItDown() throws Exception {
        // A blank 64x32 PNG is served as the ad picture by a local HTTP server on a free port
        // (port 0), which records every requested URI.
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // A copy-on-write list, because the server thread adds while the test thread reads.
        List<String> requested = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // Must be set before any load, since each NativeAd material object reads its picture
            // and logo base URL from this property when it is created.
            System.setProperty(NativeAd.MATERIAL_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // Registering Picasso's provider gives Picasso a context under Robolectric, where the
            // picture is expected to be loaded with it.
            Robolectric.setupContentProvider(PicassoProvider.class);
            JSBridge.fetchNativeAD("{\"isShow\":true}");
            // Before initSDK the native load fails with onAdFailed rather than the parse error.
            assertTrue(answered("fetchNativeAD", "onAdFailed"));
            assertFalse(answered("fetchNativeAD", "root null"));
            JSBridge.initSDK();
            JSBridge.fetchNativeAD("{\"isShow\":true}");
            assertTrue(answered("fetchNativeAD", "onAdSuccess"));
            View layout = lastInGameArea();
            assertEquals(R.id.native_ad_layout, layout.getId());
            ImageView img = activity.findViewById(R.id.img_iv);
            // Up to 100 rounds, each advancing the main looper 50 ms and sleeping 20 ms of real
            // time for the background download, about 2 s of real waiting in all.
            for (int i = 0; i < 100 && img.getDrawable() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertNotNull(img.getDrawable());
            // NativeAd's picture URL ends in ?posId=371749, so a request for the bare path shows
            // the query was dropped before loading.
            assertTrue(requested.contains("/native_640x320.png"));
            // One impression, which AdData.onAdShow logs only when given a non-null view.
            assertEquals(List.of("impression 371749"), logs("NativeAd"));

            // Tapping the picture is expected to report a click and hide the layout.
            img.performClick();
            assertEquals(View.INVISIBLE, layout.getVisibility());
            assertEquals(List.of("impression 371749", "click 371749"), logs("NativeAd"));

            JSBridge.fetchNativeAD("{\"isShow\":true}");
            layout = lastInGameArea();
            assertEquals(View.VISIBLE, layout.getVisibility());
            // Closing hides the new layout without a click, so the log gains only the new
            // impression, three lines in all.
            layout.findViewById(R.id.close_iv).performClick();
            assertEquals(View.INVISIBLE, layout.getVisibility());
            assertEquals(3, logs("NativeAd").size());

            JSBridge.fetchNativeAD("{\"isShow\":true}");
            layout = lastInGameArea();
            // isShow false is expected to hide the shown layout.
            JSBridge.fetchNativeAD("{\"isShow\":false}");
            assertEquals(View.INVISIBLE, layout.getVisibility());

            JSBridge.fetchNativeAD("{\"isShow\":true}");
            layout = lastInGameArea();
            JSBridge.destroyNativeAD();
            assertEquals(View.INVISIBLE, layout.getVisibility());
        } finally {
            // Runs even when an assertion fails, stopping the server without waiting.
            server.stop(0);
        }
    }
}
