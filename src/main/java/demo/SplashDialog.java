/*
 * Full-screen, non-cancelable dialog shown over the game while it loads, with a percentage line
 * and a rotating tip line. The rotation is a Runnable that reposts itself on a main-looper Handler
 * every TIP_INTERVAL. setTips restarts it from the first tip, and dismissSplash removes the
 * pending post before closing.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.chot.mtrapp.nearme.gamecenter.R;

/**
 * 启动屏：游戏加载时盖在游戏上，显示加载进度和轮播提示
 */
public class SplashDialog extends Dialog {

    /**
     * 每条提示显示的时间，单位毫秒
     */
    private static final long TIP_INTERVAL = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mRoot;
    private final TextView mPercentView;
    private final TextView mTipsView;
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    /**
     * Shows tip mTipIndex modulo the count, so with two tips the index runs 0, 1, 2 and shows
     * first, second, first. With an empty array nothing is shown or reposted, and the cycle ends.
     */
    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            if (mTips.length > 0) {
                mTipsView.setText(mTips[mTipIndex % mTips.length]);
                mTipIndex++;
                mHandler.postDelayed(this, TIP_INTERVAL);
            }
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mPercentView = findViewById(R.id.splash_percent);
        mTipsView = findViewById(R.id.splash_tips);
    }

    public void setPercent(int percent) {
        mPercentView.setText(percent + "%");
    }

    /**
     * 提示逐条轮播
     */
    public void setTips(String[] tips) {
        // Drops any pending post first; otherwise the old chain would keep running beside the new
        // one and tips would switch twice as often.
        mHandler.removeCallbacks(mNextTip);
        mTips = tips;
        mTipIndex = 0;
        mNextTip.run();
    }

    public void setFontColor(int color) {
        mPercentView.setTextColor(color);
        mTipsView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mPercentView.setVisibility(visibility);
        mTipsView.setVisibility(visibility);
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }
}
