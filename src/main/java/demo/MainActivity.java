/*
 * Hosts the game screen: onCreate stores the game container view in a static field, hands the
 * activity to JSBridge, and then creates and shows the splash dialog over the game. The page
 * methods open a dialog whose title and message come from string resources, with an OK button that
 * only closes it.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.chot.mtrapp.nearme.gamecenter.R;

/**
 * 游戏主界面：游戏区域承载广告，加载时显示启动屏
 */
public class MainActivity extends Activity {

    /**
     * 启动屏
     */
    public static SplashDialog mSplashDialog;

    /**
     * 游戏区域，JSBridge 把 banner 和原生广告加到这里
     */
    public static View adViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Static, so each onCreate replaces the view that other classes read here.
        adViewContainer = findViewById(R.id.game_container);
        JSBridge.setActivty(this);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }

    /**
     * 显示隐私政策
     */
    public void jumpToPrivacy() {
        showPage(R.string.privacy_title, R.string.privacy_text);
    }

    /**
     * 显示用户协议
     */
    public void jumpToUserAgree() {
        showPage(R.string.user_agree_title, R.string.user_agree_text);
    }

    private void showPage(int title, int text) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
