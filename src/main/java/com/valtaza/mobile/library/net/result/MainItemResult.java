package com.valtaza.mobile.library.net.result;

import android.view.View;

/**
 * One function entry of the home page. The server sends the texts, lock, style and interval; the
 * resources, click listener and track codes are filled in locally by MainItemHelper, and the guide
 * flags are runtime state.
 */
public class MainItemResult implements Comparable<MainItemResult> {

    public int id;

    public String titleStr;

    public String descStr;

    public String guideDesc;

    public String bubbleTxt;

    public String rightBtnTxt;

    public String titleMark;

    public String lockText;

    /**
     * 1 = locked until a rewarded ad is watched.
     */
    public int lockStatus;

    public int listStyle;

    /**
     * Milliseconds since the last use after which the entry asks to be used again.
     */
    public long interval;

    /**
     * 1 = the entry takes part in the home page guides.
     */
    public int guide;

    /**
     * Rank among the entries due for a guide, lowest first.
     */
    public int guideOrder;

    public transient int titleRes;

    public transient int descRes;

    public transient int icRes;

    public transient int style2IcRes;

    public transient int guideIcRes;

    public transient int style2GuideIcRes;

    public transient int guideRes;

    public transient String guideIcLottie;

    public transient String btnText;

    public transient int mainStyleType;

    public transient View.OnClickListener clickListener;

    public transient int trackActionCode;

    public transient int functionActionCode;

    public transient int targetPageCode;

    public transient boolean shouldGuide;

    public transient boolean showGuideAnim;

    public int getId() {
        return id;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getDescStr() {
        return descStr;
    }

    public String getGuideDesc() {
        return guideDesc;
    }

    public String getBubbleTxt() {
        return bubbleTxt;
    }

    public String getRightBtnTxt() {
        return rightBtnTxt;
    }

    public String getTitleMark() {
        return titleMark;
    }

    public String getLockText() {
        return lockText;
    }

    public boolean isLocked() {
        return lockStatus == 1;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getListStyle() {
        return listStyle;
    }

    public long getInterval() {
        return interval;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getDescRes() {
        return descRes;
    }

    public void setDescRes(int descRes) {
        this.descRes = descRes;
    }

    public int getIcRes() {
        return icRes;
    }

    public void setIcRes(int icRes) {
        this.icRes = icRes;
    }

    public int getStyle2IcRes() {
        return style2IcRes;
    }

    public void setStyle2IcRes(int style2IcRes) {
        this.style2IcRes = style2IcRes;
    }

    public int getGuideIcRes() {
        return guideIcRes;
    }

    public void setGuideIcRes(int guideIcRes) {
        this.guideIcRes = guideIcRes;
    }

    public int getStyle2GuideIcRes() {
        return style2GuideIcRes;
    }

    public void setStyle2GuideIcRes(int style2GuideIcRes) {
        this.style2GuideIcRes = style2GuideIcRes;
    }

    public int getGuideRes() {
        return guideRes;
    }

    public void setGuideRes(int guideRes) {
        this.guideRes = guideRes;
    }

    public String getGuideIcLottie() {
        return guideIcLottie;
    }

    public void setGuideIcLottie(String guideIcLottie) {
        this.guideIcLottie = guideIcLottie;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public int getMainStyleType() {
        return mainStyleType;
    }

    public void setMainStyleType(int mainStyleType) {
        this.mainStyleType = mainStyleType;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getTrackActionCode() {
        return trackActionCode;
    }

    public void setTrackActionCode(int trackActionCode) {
        this.trackActionCode = trackActionCode;
    }

    public int getFunctionActionCode() {
        return functionActionCode;
    }

    public void setFunctionActionCode(int functionActionCode) {
        this.functionActionCode = functionActionCode;
    }

    public int getTargetPageCode() {
        return targetPageCode;
    }

    public void setTargetPageCode(int targetPageCode) {
        this.targetPageCode = targetPageCode;
    }

    public boolean needGuide() {
        return guide == 1;
    }

    public boolean isShouldGuide() {
        return shouldGuide;
    }

    public void setShouldGuide(boolean shouldGuide) {
        this.shouldGuide = shouldGuide;
    }

    public boolean isShowGuideAnim() {
        return showGuideAnim;
    }

    public void setShowGuideAnim(boolean showGuideAnim) {
        this.showGuideAnim = showGuideAnim;
    }

    @Override
    public int compareTo(MainItemResult other) {
        return Integer.compare(guideOrder, other.guideOrder);
    }
}
