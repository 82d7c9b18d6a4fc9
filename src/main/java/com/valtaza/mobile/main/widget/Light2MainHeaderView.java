/*
 * Header view for the cleaning screen that shows the scanned size, its unit and the current path,
 * and shifts its background from blue toward yellow and red as the scanned size grows. It inflates
 * its layout once at construction and implements CleanListView, so callers drive it through
 * showScanning, updateScanInfo, setScanFinishState and setCleanFinishState. Each of those sets
 * state and toggles which views are visible and enabled. Background changes run as two
 * TransitionDrawables chained through postDelayed callbacks, with warnLevel and animating shared
 * between updateLevel and those callbacks.
 */
package com.valtaza.mobile.main.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.sofo.ttclean.R;
import com.valtaza.common.widget.ZoomButton;
import com.valtaza.mobile.entity.GarbageScanInfo;

import unnamed.CleanListView;
import unnamed.SizeFormatter;
import unnamed.StatusBarUtil;

public class Light2MainHeaderView extends ConstraintLayout implements CleanListView {
    public TextView sizeText;
    public TextView unitText;
    public TextView pathText;
    public ImageView afterCleanImage;
    public ZoomButton cleanBtn;

    public TransitionDrawable blueToYellowBg;
    public TransitionDrawable yellowToRedBg;

    /**
     * Button text colors indexed by warning stage: entry 0 after a reset, entry 1 once the
     * blue-to-yellow transition ends, entry 2 once the yellow-to-red one ends.
     */
    public int[] levelColors = new int[] {0xFF3C7CFE, 0xFFFC6D56, 0xFFFC6D56};
    // 10 MB, 100 MB, 1 GB
    public long[] sizeThresholds = new long[] { 10485760L, 104857600L, 1073741824L };

    /**
     * Phase code read through getState; showScanning, setScanFinishState and setCleanFinishState
     * set it to 10001, 10002 and 10003 respectively.
     */
    public int state;
    /**
     * Last stage recorded by updateLevel; it starts at 1, so the first yellow animation only runs
     * after a size at or below the middle threshold has dropped it to 0.
     */
    public int warnLevel = 1;
    /**
     * True only during the one-second blue-to-yellow transition; updateLevel checks it so a red
     * transition is not started on top of it.
     */
    public boolean animating;

    public Context context;

    public Light2MainHeaderView(Context context) {
        this(context, null);
    }


    public Light2MainHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Light2MainHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_header_light2, this);
        sizeText = findViewById(R.id.tv_main_header_light2_size);
        unitText = findViewById(R.id.tv_main_header_light2_unit);
        pathText = findViewById(R.id.tv_main_header_light2_path);
        afterCleanImage = findViewById(R.id.iv_main_header_light2_after_clean);
        cleanBtn = findViewById(R.id.btn_main_header_light2_clean);

        // Both backgrounds are loaded once and reused; the view starts on blue-to-yellow, which
        // shows its first layer until startTransition runs.
        blueToYellowBg = (TransitionDrawable) context.getResources().getDrawable(R.drawable.anim_bg_main_header_light2_b2y);
        yellowToRedBg = (TransitionDrawable) context.getResources().getDrawable(R.drawable.anim_bg_main_header_light2_y2r);

        Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_light);
        sizeText.setTypeface(typeface);

        setBackground(blueToYellowBg);
        // Pushes the content down by the status bar height.
        setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
    }

    /**
     * Returns both transitions to their first layer and reinstalls blue-to-yellow, so the next
     * startBlueToYellowAnim starts from blue again; called from setCleanFinishState.
     */
    public final void resetBackground() {
        blueToYellowBg.resetTransition();
        setBackground(blueToYellowBg);
        yellowToRedBg.resetTransition();
        cleanBtn.setTextColor(levelColors[0]);
    }

    /**
     * Runs the one-second blue-to-yellow fade. After the same delay it recolors the button and, if
     * updateLevel moved warnLevel to 2 in the meantime, continues into the red transition.
     */
    public final void startBlueToYellowAnim() {
        animating = true;
        blueToYellowBg.startTransition(1000);
        postDelayed(() -> {
            animating = false;
            cleanBtn.setTextColor(levelColors[1]);
            if (warnLevel == 2) {
                startYellowToRedAnim();
            }
        }, 1000);
    }

    /**
     * Swaps the background to the yellow-to-red drawable before starting it, because only the
     * drawable currently set as background is drawn.
     */
    public final void startYellowToRedAnim() {
        setBackground(yellowToRedBg);
        yellowToRedBg.startTransition(1000);
        postDelayed(() -> cleanBtn.setTextColor(levelColors[2]), 1000);
    }

    /**
     * Maps the size to stage 1 above the middle threshold and to 0 otherwise, and animates only
     * when the stage changes. Example: starting from warnLevel 1, 50 MB gives 0 and just records
     * it; a later 150 MB gives 1 and starts the blue-to-yellow fade.
     */
    public final void updateLevel(long scanSize) {
        int level = scanSize > sizeThresholds[1] ? 1 : 0;
        if (level == warnLevel) {
            return;
        }

        warnLevel = level;

        if (warnLevel == 1) {
            startBlueToYellowAnim();
        } else if (warnLevel == 2 && !animating) {
            startYellowToRedAnim();
        }
    }

    @Override
    public void updateScanInfo(GarbageScanInfo info) {
        // formatSizeParts returns the number at index 0 and the unit at index 1, one for each text
        // view.
        String[] formattedSize = SizeFormatter.formatSizeParts(info.scanSize);
        sizeText.setText(formattedSize[0]);
        unitText.setText(formattedSize[1]);
        pathText.setText(info.scanPath);

        // Runs on every progress report, after the texts, so the background follows the growing
        // total during a scan.
        updateLevel(info.scanSize);
    }

    @Override
    public void setCleanSizeClickListener(OnClickListener listener) {
        sizeText.setOnClickListener(listener);
    }

    @Override
    public void setCleanPathClickListener(OnClickListener listener) {
        pathText.setOnClickListener(listener);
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
    public View getCleanBtn() {
        return cleanBtn;
    }

    /**
     * Scanning disables the size, path and button entries; both finish states re-enable them.
     */
    private void setEntryEnable(boolean enable) {
        sizeText.setEnabled(enable);
        pathText.setEnabled(enable);
        cleanBtn.setEnabled(enable);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void showScanning() {
        state = 10001;
        afterCleanImage.setVisibility(GONE);
        sizeText.setVisibility(VISIBLE);
        unitText.setVisibility(VISIBLE);
        setEntryEnable(false);
        cleanBtn.setText("扫描中...");
        pathText.setText("正在扫描：");
    }

    @Override
    public void setScanFinishState(GarbageScanInfo info) {
        state = 10002;
        afterCleanImage.setVisibility(GONE);
        sizeText.setVisibility(VISIBLE);
        unitText.setVisibility(VISIBLE);
        setEntryEnable(true);
        cleanBtn.setText("一键清理");
        pathText.setText("查看垃圾详情>");
        // The zoom started here is cancelled in setCleanFinishState.
        cleanBtn.startZoom();
    }

    @Override
    public void setCleanFinishState(long cleanedSize) {
        state = 10003;
        // warnLevel goes back to its initial 1 alongside resetBackground, which returns the
        // background to blue.
        warnLevel = 1;
        afterCleanImage.setVisibility(VISIBLE);
        sizeText.setVisibility(INVISIBLE);
        unitText.setVisibility(INVISIBLE);
        setEntryEnable(true);
        cleanBtn.setText("一键清理");
        cleanBtn.cancelZoom();
        resetBackground();

        String msg;
        // A zero cleaned size shows a fixed "phone is already clean" message instead of a
        // formatted amount.
        if (cleanedSize == 0) {
            msg = "手机很干净了";
        } else {
            msg = String.format("已为您清理了%s垃圾", SizeFormatter.format(cleanedSize));
        }
        pathText.setText(msg);
    }

    @Override
    public void setCleanBtnListener(OnClickListener listener) {
        cleanBtn.setOnClickListener(listener);
    }
}
