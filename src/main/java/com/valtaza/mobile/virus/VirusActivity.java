/*
 * Runs a timed, animated scan screen: a spinning icon and a 0-to-100 counter run for 7.4 seconds
 * while fixed text lists and then app icons are shown in one RecyclerView. Control moves by
 * callbacks: onResume starts the privacy list, that list adapter's last-item callback starts the
 * icon grid, and the grid's slide animation posts FinishPageRunnable. Three mask views are toggled
 * by applyMaskState so that one stage at a time is uncovered. installedAppInfos is filled by a
 * background load in initData and read later when the icon grid is built, and finished keeps the
 * sequence from restarting once the counter reaches 100.
 */
package com.valtaza.mobile.virus;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sofo.ttclean.R;
import com.valtaza.mobile.common.BWFinishActivity;
import com.valtaza.mobile.common.Business;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.resident.ResidentService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.FeatureFlags;
import unnamed.FinishPageRunnable;
import unnamed.InstalledAppInfo;
import unnamed.AppInfoUtils;
import unnamed.PrefsStore;
import unnamed.Logger;
import unnamed.SchedulerProvider;
import unnamed.TargetSmoothScroller;

public class VirusActivity extends BaseActivity {

    /**
     * Stage codes for applyMaskState: each of the first three uncovers one mask (privacy, virus,
     * net) and END uncovers all three; the numbers only need to be distinct.
     */
    public static final int MASK_STATE_FIRST = 110;
    public static final int MASK_STATE_SECOND = 111;
    public static final int MASK_STATE_THIRD = 112;
    public static final int MASK_STATE_END = 113;

    public ImageView imgProgress;
    public TextView textProgress;
    public TextView textTip;
    public RecyclerView rclVirus;
    public ObjectAnimator imgRotate;
    public ValueAnimator progressAnimator;
    public View privacyMask;
    public View virusMask;
    public View netMask;
    /**
     * Time in milliseconds when onResume started the scan; onLastItemLoaded logs the time elapsed
     * since then.
     */
    public long star_t;

    /**
     * Set only when the counter reaches 100; onResume checks it so that coming back to the screen
     * after that does not rerun the animations.
     */
    public boolean finished;

    /**
     * Holds up to ten apps appended by initData's subscriber; showVirusScan reads their icons, so
     * if the load has not delivered by then the grid is empty.
     */
    public List<InstalledAppInfo> installedAppInfos = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
        // Resuming before the counter reaches 100 starts the rotation, the counter and the lists
        // over from the beginning.
        if(!finished){
            star_t = System.currentTimeMillis();
            //初始化图标View
            initImgView();
            // 模拟进度
            startProgressAnim();
            /**
             * 显示隐私扫描
             */
            showPrivacyScan();
        }
    }

    /**
     * 显示隐私扫描
     */
    public final void showPrivacyScan() {
        List<String> privacyData = new ArrayList<>();
        privacyData.add("手机IP泄露");
        privacyData.add("通讯录泄露");
        privacyData.add("信息被偷窥");
        privacyData.add("支付环境安全");
        privacyData.add("摄像头防偷窥");
        privacyData.add("麦克风防窃听");
        privacyData.add("相册安全保密");
        privacyData.add("聊天信息加密");
        // FIRST hides only the privacy mask and leaves the virus and net masks showing.
        applyMaskState(MASK_STATE_FIRST);
        // Passing false makes the last revealed row start showVirusScan instead of the finish
        // page.
        showItemList(privacyData, false);
    }

    /**
     * 显示病毒扫描
     */
    public final void showVirusScan() {
        // The slide-and-fade runs on the list as its contents switch to the icon grid, and the end
        // of that animation is what moves the screen on.
        Animation slideAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.translation_alpha_anim);
        slideAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                List<String> virusData = new ArrayList<>();
                virusData.add("SSL安全");
                virusData.add("ARP攻击");
                virusData.add("WIFI加密");
                virusData.add("DNS安全");
                virusData.add("QoS质量");
                virusData.add("防火墙服务");
                virusData.add("IP保护");
                virusData.add("网络防拦截");
                // Leaves the screen through FinishPageRunnable half a second after the animation
                // ends.
                new Handler().postDelayed(new FinishPageRunnable(VirusActivity.this), 500);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rclVirus.startAnimation(slideAlphaAnimation);
        //显示病毒应用icon动画
        textTip.setText("病毒应用扫描中...");
        // SECOND hides the virus mask and shows the privacy and net masks again.
        applyMaskState(MASK_STATE_SECOND);

        // Five columns, so at most ten icons fill two rows.
        GridLayoutManager virusLayoutManager = new GridLayoutManager(this, 5);
        rclVirus.setLayoutManager(virusLayoutManager);
        VirusAppAdapter virusAppAdapter = new VirusAppAdapter();
        List<Drawable> drawableList = new ArrayList<>();
        // Copies icons in the order initData kept them; an empty list gives an empty grid.
        if (installedAppInfos != null && installedAppInfos.size() > 0) {
            for (int i = 0; i < installedAppInfos.size(); i++) {
                drawableList.add(installedAppInfos.get(i).getIcon());
            }
        }
        virusAppAdapter.setNewData(drawableList);
        rclVirus.setAdapter(virusAppAdapter);
    }

    /**
     * 更换Mask状态
     *
     * @param maskState
     */
    public final void applyMaskState(int maskState) {
        int privacyViewVisibility;
        int virusViewVisibility;
        int netViewVisibility;
        // Each mask is hidden for its own stage and for END; for example, THIRD gives privacy
        // VISIBLE, virus VISIBLE and net GONE.
        if (maskState == MASK_STATE_FIRST || maskState == MASK_STATE_END) {
            privacyViewVisibility = View.GONE;
        } else {
            privacyViewVisibility = View.VISIBLE;
        }
        privacyMask.setVisibility(privacyViewVisibility);

        if (maskState == MASK_STATE_SECOND || maskState == MASK_STATE_END) {
            virusViewVisibility = View.GONE;
        } else {
            virusViewVisibility = View.VISIBLE;
        }
        virusMask.setVisibility(virusViewVisibility);

        if (maskState == MASK_STATE_THIRD || maskState == MASK_STATE_END) {
            netViewVisibility = View.GONE;
        } else {
            netViewVisibility = View.VISIBLE;
        }
        netMask.setVisibility(netViewVisibility);

    }

    /**
     * Spins imgProgress one full turn per second and repeats until startProgressAnim cancels it at
     * 100.
     */
    public final void initImgView() {
        //图标旋转动画
        imgRotate = ObjectAnimator.ofFloat(imgProgress,
                "rotation", 0f, 360f);
        imgRotate.setDuration(1000);
        imgRotate.setInterpolator(new LinearInterpolator());
        imgRotate.setRepeatCount(ValueAnimator.INFINITE);
        imgRotate.start();
    }

    /**
     * 显示网络信息扫描
     */
    public final void showNetworkScan() {
        // Follows the same steps as showPrivacyScan with the network items, but passes true so
        // that the last revealed row ends the scan and opens the finish page.
        List<String> data = new ArrayList<>();
        data.add("SSL安全");
        data.add("ARP攻击");
        data.add("WIFI加密");
        data.add("DNS安全");
        data.add("QoS质量");
        data.add("防火墙服务");
        data.add("IP保护");
        data.add("网络防拦截");
        applyMaskState(MASK_STATE_THIRD);//设置网络信息扫描mask
        showItemList(data, true);
        textTip.setText("网络安全扫描中...");
    }

    /**
     * 列表显示事件
     *
     * @param data
     */
    public final void showItemList(List<String> data, boolean isFinish) {
        // A vertical manager that refuses user drags; code-driven scrolls go through
        // TargetSmoothScroller instead.
        LinearLayoutManager scrollLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        RecyclerView.SmoothScroller smoothScroller = new
                                TargetSmoothScroller(this, recyclerView.getContext());
                        smoothScroller.setTargetPosition(position);
                        startSmoothScroll(smoothScroller);
                    }
                };
        // Each call replaces both the layout manager and the adapter, so the same RecyclerView
        // shows one stage at a time.
        rclVirus.setLayoutManager(scrollLayoutManager);
        VirusPrivateAdapter privateAdapter = new VirusPrivateAdapter();
        privateAdapter.setNewData(data);
        privateAdapter.setListener(new VirusPrivateAdapter.ProgressListener() {

            @Override
            public void onThirdItemLoaded() {
                // Targets position data.size(), one past the last index (8 for eight items), to
                // scroll toward the end once the row at index 3 is revealed.
                rclVirus.smoothScrollToPosition(data.size());
            }

            @Override
            public void onLastItemLoaded() {
                Logger.debug("onResume:  start --> " + (System.currentTimeMillis() - star_t), new Object[0]);
                // isFinish picks the branch: true ends with the END mask and the finish page, and
                // false moves on to the icon grid.
                if (isFinish) {
                    textTip.setText("已完成");
                    applyMaskState(MASK_STATE_END);//设置扫描完成Mask
                    launchFinishPage();
                } else {
                    //显示病毒扫描列表
                    showVirusScan();
                }
            }
        });
        rclVirus.setAdapter(privateAdapter);
    }

    /**
     * 开启数字变化
     */
    public final void startProgressAnim() {
        // Counts linearly from 0 to 100 over 7400 ms, about 74 ms per step, independent of the
        // list stages.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(7400);
        progressAnimator.setRepeatCount(0);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            textProgress.setText("" + value);
            // The final frame reports 100, which swaps the icon, stops the rotation and sets
            // finished.
            if (value == 100) {
                imgProgress.setImageResource(R.drawable.ic_virus_scan_finish);
                imgRotate.cancel();
                finished = true;
            }
        });
        progressAnimator.start();
    }

    @Override
    public void onBackPressed() {

    }


    @Override
    public int layoutId() {
        return R.layout.activity_virus;
    }

    @Override
    public int getPageCode() {
        // Page code passed to both BWFinishActivity.reload and BWFinishActivity.start.
        return 1600;
    }

    @Override
    public void initData() {
        // Loads the installed apps on a cached-scheduler thread and emits the list once.
        Observable.create((ObservableOnSubscribe<List<InstalledAppInfo>>) e -> {
            e.onNext(AppInfoUtils.getInstalledApps(this));
            e.onComplete();
        }).subscribeOn(SchedulerProvider.getCachedScheduler())
              .subscribe(new Observer<List<InstalledAppInfo>>() {
                            @Override
                            public void onSubscribe(Disposable subscription) {

                            }

                            @Override
                            public void onNext(List<InstalledAppInfo> appInfos) {
                                // A null or empty result leaves installedAppInfos unchanged.
                                if (appInfos == null || appInfos.isEmpty()) return;
                                List<InstalledAppInfo> apps = new ArrayList<>();
                                // Keeps the first ten: 25 apps give indexes 0 to 9, and 4 apps are
                                // all kept.
                                if (appInfos.size() > 10) {
                                    for (int i = 0; i < 10; i++) {
                                        apps.add(appInfos.get(i));
                                    }
                                } else {
                                    apps.addAll(appInfos);
                                }
                                installedAppInfos.addAll(apps);
                            }

                            // Errors are dropped, so a failed load leaves the grid without icons.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                            }
                        }
              );
        // Uses the same page code and transaction type that launchFinishPage later passes to
        // BWFinishActivity.start.
        BWFinishActivity.reload(
              getPageCode(),
              getTransactionType(),
              Business.VIRUS_CLEAN
             );
    }

    @Override
    public void initView() {
        // Every view the scan methods use is looked up here, and those fields stay null until this
        // runs.
        CommonTitleBar titleBar = findView(R.id.title_bar_virus);
        titleBar.setTitle(R.string.page_title_virus);
        titleBar.hideBackButton();
        imgProgress = findView(R.id.iv_virus_progress);
        textProgress = findView(R.id.tv_virus_progress);
        textTip = findView(R.id.tv_scan_tip);
        rclVirus = findView(R.id.rcl_virus_list);
        privacyMask = findView(R.id.view_virus_mask_privacy);
        virusMask = findView(R.id.view_virus_mask_virus);
        netMask = findView(R.id.view_virus_mask_net);
    }


    @Override
    public void initListener() {


    }

    /**
     * 跳转完成页
     */
    public final void launchFinishPage() {
        // After 800 ms, records the time under action_delay_time_VIRUS, opens the finish page with
        // score 100 and a no-risk message, closes this screen, and then asks ResidentService to
        // update its notification.
        new Handler().postDelayed(() -> {
            PrefsStore.get("byteww_llqql_delay_time").putLong("action_delay_time_VIRUS", System.currentTimeMillis());
            BWFinishActivity.start(
                  VirusActivity.this,
                  getPageCode(),
                  prePage,
                  getTransactionType(),
                  "100",
                  "",
                  "",
                  "手机健康分",
                  "安全",
                  "手机当前无风险"
                 );
            finish();
            Intent service = new Intent(VirusActivity.this, ResidentService.class);
            service.setAction("com.sofo.ttclean.action.UPDATE_NOTIFICATION");
            FeatureFlags.startServiceSafely(VirusActivity.this, service);
        }, 800);
    }
}
