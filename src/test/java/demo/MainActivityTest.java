/*
 * Robolectric tests that start MainActivity fresh for each case and call JSBridge's static splash,
 * agreement, page, toast and exit methods as the game script would. They then check views, stored
 * preferences, dialogs, toasts and the process state.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chot.mtrapp.nearme.gamecenter.R;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the app's own classes, each started from MainActivity as Android starts it and called
 * as the game's JS calls JSBridge.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheGameAreaWithTheSplashOverIt() {
        // onCreate is expected to have handed this activity to JSBridge and published the game
        // container, with the banner and native containers in the layout and the splash already
        // showing.
        assertSame(activity, JSBridge.mMainActivity);
        assertSame(activity.findViewById(R.id.game_container), MainActivity.adViewContainer);
        assertTrue(activity.findViewById(R.id.ad_container) instanceof RelativeLayout);
        assertTrue(activity.findViewById(R.id.native_ad_container) != null);
        assertTrue(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void splashFollowsTheGameUntilHidden() throws Exception {
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView percent = splash.findViewById(R.id.splash_percent);
        TextView tips = splash.findViewById(R.id.splash_tips);
        // These calls are expected to post their work to the main looper, so nothing has changed
        // yet and the percent text is still empty.
        JSBridge.loading(42.9);
        JSBridge.setTips(new JSONArray("[\"first\",\"second\"]"));
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        JSBridge.showTextInfo(false);
        assertEquals("", percent.getText().toString());
        runMainLooper();

        // 42.9 shows as 42%: the fraction is dropped, not rounded.
        assertEquals("42%", percent.getText().toString());
        assertEquals("first", tips.getText().toString());
        // #FF0000 and #00FF00 parse to Color.RED and Color.GREEN.
        assertEquals(Color.RED, percent.getCurrentTextColor());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        View root = splash.findViewById(R.id.splash_root);
        assertEquals(Color.GREEN, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(View.INVISIBLE, percent.getVisibility());
        assertEquals(View.INVISIBLE, tips.getVisibility());

        // Each two-second step matches SplashDialog.TIP_INTERVAL and advances the rotation by one,
        // wrapping from the second tip back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("second", tips.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("first", tips.getText().toString());

        // Visibility is restored before hiding; both take effect once the looper runs.
        JSBridge.showTextInfo(true);
        JSBridge.hideSplash();
        runMainLooper();
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertFalse(splash.isShowing());
    }

    @Test
    public void userAgreementIsKeptOnceSaved() {
        // False on a fresh start. Saving is expected to write true under key userAgreementResult
        // in the preferences file of the same name.
        assertFalse(JSBridge.hasUserAgreement());
        JSBridge.saveUserAgreement();
        assertTrue(JSBridge.hasUserAgreement());
        assertTrue(activity.getSharedPreferences("userAgreementResult", 0).getBoolean("userAgreementResult", false));
    }

    @Test
    public void privacyPolicyAndUserAgreementPagesShow() {
        // Expected to open MainActivity's page dialog, whose message is the privacy text resource.
        JSBridge.openPrivacy();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity.getString(R.string.privacy_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        JSBridge.openUserAgree();
        assertEquals(activity.getString(R.string.user_agree_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void showTipsToastsTheMessage() {
        // The toast appears only after the main looper runs.
        JSBridge.showTips("hello");
        runMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeAppKillsTheProcess() {
        // ShadowProcess records the kill of this process instead of ending the test JVM.
        JSBridge.closeAPP();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
