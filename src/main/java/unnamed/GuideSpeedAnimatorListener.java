/*
 * When the speed guide animation ends, records one more completed guide pass in stored
 * preferences. It then opens the result screen with the activity's page code and target size and
 * finishes the activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.main.guide_2.MainGuideResultActivity;
import com.valtaza.mobile.main.guide_2.MainGuideSpeedActivity;

public final class GuideSpeedAnimatorListener extends AnimatorListenerAdapter {

    public final MainGuideSpeedActivity activity;

    public GuideSpeedAnimatorListener(MainGuideSpeedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束，跳转结果界面
        // 保存状态
        int flag = PrefsStore.get("byteww_llqql_user_st").getInt("main_guide_flag", 0);
        // Read-then-write increment: a missing value starts from 0, so the first animation end
        // stores 1.
        PrefsStore.get("byteww_llqql_user_st").putInt("main_guide_flag", flag + 1);
        MainGuideResultActivity.Companion.start(activity, activity.getPageCode(), 0, activity.getTargetSize());
        activity.finish();
    }
}
