/*
 * A header for a garbage scan that moves through three state codes: startScan sets 10001,
 * setScanFinishState sets 10002 and setCleanFinishState sets 10003. While scanning, updateScanInfo
 * shows the size, unit and path and raises a level from the size thresholds. Each level step
 * animates the background one color further along colors, and the steps chain until the color
 * matches the level. Finishing a clean hides the size texts and resets the colors to the first
 * one.
 */
package com.valtaza.mobile.main.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sofo.ttclean.R;
import com.valtaza.common.widget.ZoomButton;
import com.valtaza.mobile.entity.GarbageScanInfo;

import unnamed.CleanListView;
import unnamed.SizeFormatter;

public class ColorfulMainHeaderView extends ConstraintLayout implements CleanListView {



    public int state;
    public TextView sizeText, pathText, unitText, afterCleanText;
    public View mainHeaderView;
    public LottieAnimationView scanAnim;
    public ZoomButton cleanButton;
    public ProgressBar scanProgress;

    public int[] colors = new int[]{-13524230, -15248952, -1598697, -3587528};
    /**
     * Thresholds are in bytes: 0, 10 MB, 100 MB and 1 GB. level counts how many of them the size
     * has reached, starting at 1 for the 0 threshold.
     */
    public long[] sizeThresholds = new long[] {0L, 10 * 1024 * 1024L, 100 *1024 * 1024L, 1024 * 1024 * 1024L};
    /**
     * level ranges from 1 to 4, and the color chain stops at colors[level - 1].
     */
    public int level = 1;
    /**
     * This is true while a color animation runs; level changes during that time only raise level
     * and let the running chain catch up.
     */
    public boolean animating;

    public int colorIndex;
    public Context context;


    public ColorfulMainHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulMainHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }

    private void setEnterEnable(boolean enable) {
        // The texts are disabled too because setCleanBtnListener gives all three views the same
        // listener.
        cleanButton.setEnabled(enable);
        sizeText.setEnabled(enable);
        pathText.setEnabled(enable);
    }

    @Override
    public void setCleanBtnListener(OnClickListener listener) {
        // One listener serves all three views, so tapping the size or the path acts like tapping
        // the button.
        sizeText.setOnClickListener(listener);
        pathText.setOnClickListener(listener);
        cleanButton.setOnClickListener(listener);
    }

    @Override
    public void setCleanSizeClickListener(OnClickListener onClickListener) {

    }

    @Override
    public void setCleanPathClickListener(OnClickListener onClickListener) {

    }

    @Override
    public View getCleanBtn() {
        return cleanButton;
    }

    @Override
    public View getCleanSizeView() {
        return sizeText;
    }

    @Override
    public View getCleanPathView() {
        return pathText;
    }

    @Override
    public int getState() {
        return state;
    }


    @Override
    public void setCleanFinishState(long size) {
        state = 10003;

        setEnterEnable(true);
        cleanButton.cancelZoom();
        sizeText.setVisibility(INVISIBLE);
        unitText.setVisibility(INVISIBLE);
        pathText.setVisibility(INVISIBLE);
        afterCleanText.setVisibility(VISIBLE);
        level = 1;
        colorIndex = 0;
        // resetColors also sets level and colorIndex back and restores the button's text color
        // selector.
        resetColors();
        playScanFinishAnim();
    }

    @Override
    public void setScanFinishState(GarbageScanInfo info) {
        state = 10002;

        setEnterEnable(true);
        scanProgress.setProgress(100);
        scanProgress.setVisibility(INVISIBLE);
        cleanButton.setText("一键清理");
        cleanButton.startZoom();
        pathText.setText("查看垃圾详情>>");
        playScanFinishAnim();
    }

    public final void playScanFinishAnim() {
        scanAnim.setAnimation("scan_finish.zip");
        // Removing the listeners drops any frame-40 listener left by startCleanAnim. Setting
        // progress from 0 to 1 clears the frame limits it set, so the finish animation plays in
        // full.
        scanAnim.removeAllAnimatorListeners();
        scanAnim.removeAllUpdateListeners();
        scanAnim.setMinProgress(0);
        scanAnim.setMaxProgress(1);
        scanAnim.playAnimation();
    }


    @Override
    public void startScan() {
        state = 10001;
        level = 1;
        colorIndex = 0;

        setEnterEnable(false);
        cleanButton.setText("正在扫描...");
        sizeText.setVisibility(VISIBLE);
        unitText.setVisibility(VISIBLE);
        pathText.setVisibility(VISIBLE);
        afterCleanText.setVisibility(INVISIBLE);
        scanProgress.setVisibility(VISIBLE);
        scanProgress.setProgress(0);
        // startCleanAnim only sets the animation and adds a new listener on each call; playback
        // starts on the next line.
        startCleanAnim();
        scanAnim.playAnimation();
    }

    public final void startCleanAnim() {
        scanAnim.setAnimation("clean_anim.zip");
        scanAnim.setMaxFrame(90);
        // Once frame 40 is reached, loop from there and stop listening
        scanAnim.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (scanAnim.getFrame() == 40) {
                    scanAnim.setMinFrame(40);
                    scanAnim.removeUpdateListener(this);
                }
            }
        });
    }

    @Override
    public void setScanProgress(int progress) {
        scanProgress.setProgress(progress);
    }

    @Override
    public void updateScanInfo(GarbageScanInfo mScanInfo) {
        if (mScanInfo.isScanFinish) {
            setScanFinishState(mScanInfo);
        } else {
            String[] sizes = SizeFormatter.formatSizeParts(mScanInfo.scanSize);
            // formatSizeParts gives the number at index 0 and the unit at index 1.
            sizeText.setText(sizes[0]);
            unitText.setText(sizes[1]);
            pathText.setText(mScanInfo.scanPath);
            updateLevel(mScanInfo.scanSize);
        }
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_header_colorful, this);
        mainHeaderView = findViewById(R.id.view_main_header);
        scanAnim = findViewById(R.id.lav_main_scan);
        sizeText = (TextView) findViewById(R.id.tv_main_scan_size);
        unitText = (TextView) findViewById(R.id.tv_main_scan_unit);
        pathText = (TextView) findViewById(R.id.tv_main_scan_path);
        afterCleanText = (TextView) findViewById(R.id.tv_main_after_clean);
        scanProgress = (ProgressBar) findViewById(R.id.pb_main_scan);
        cleanButton = (ZoomButton) findViewById(R.id.btn_main_clean);
        // The button stays disabled until a scan or a clean finishes.
        cleanButton.setEnabled(false);
    }

    public final void updateLevel(long size) {
        // At level 4 every threshold has been passed, so nothing more can change.
        if (level >= sizeThresholds.length) {
            return;
        }
        // Move past every size threshold the scanned size has reached
        int newLevel = level;
        // For example, at level 1 a size of 150 MB passes 10 MB and 100 MB but not 1 GB, so
        // newLevel becomes 3.
        while (newLevel < sizeThresholds.length && size >= sizeThresholds[newLevel]) {
            newLevel++;
        }
        if (newLevel == level) {
            return;
        }
        level = newLevel;

        if (animating) {
            // The running animation's end handler will carry on toward the new level.
            return;
        }
        // This starts only the first step; onAnimationEnd chains the rest.
        animateBackground(colors[colorIndex], colors[colorIndex + 1]);
    }

    public final void resetColors() {
        colorIndex = 0;
        level = 1;
        mainHeaderView.setBackgroundColor(colors[0]);
        cleanButton.setTextColor(getResources().getColorStateList(R.color.color_selector_main_btn_clean));
    }

    public final void animateBackground(int from, int to) {
        ObjectAnimator anim = ObjectAnimator.ofInt(mainHeaderView, "BackgroundColor", new int[]{from, to});
        anim.setDuration(500);
        // ArgbEvaluator blends each color channel separately; plain int interpolation would pass
        // through unrelated colors.
        anim.setEvaluator(new ArgbEvaluator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // In the 150 MB example the chain goes from color 0 to 1, then from 1 to 2, and
                // ends with colorIndex 2, which equals level - 1.
                colorIndex++;
                cleanButton.setTextColor(colors[colorIndex]);
                // Keep stepping through colors until the current level is reached
                if (colorIndex + 1 < level) {
                    animateBackground(colors[colorIndex], colors[colorIndex + 1]);
                }
            }
        });
        anim.start();
        animating = true;
    }


}
