/*
 * Lists the processes held in SpeedUpViewModel, lets the user toggle each one and keeps
 * viewModel.selectedCount in step with the toggles. initView builds the adapter and the
 * RecyclerView, initData fills it from appListLiveData or shows an empty view, and initListener
 * attaches the row toggle and the bottom button. The adapter is lateinit and created in initView,
 * so the other two depend on initView having run first. The bottom button uses
 * AppListButtonClickListener, whose event CoolingActivity answers by showing the cooling page.
 */
package com.valtaza.mobile.cooling

import android.graphics.Color
import android.view.View
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sofo.ttclean.R
import com.valtaza.common.utils.statusbar.ImmerseView
import com.valtaza.mobile.library.base.BaseFragment
import com.valtaza.mobile.library.widget.CommonTitleBar
import com.valtaza.mobile.process.ProcessAdapter
import com.valtaza.mobile.speed.SpeedUpViewModel
import com.valtaza.mobile.widget.CommonBottomBtn
import unnamed.AdManager2
import unnamed.ViewModelProviders
import unnamed.StatusBarUtil

class CoolingAppListFragment : BaseFragment() {

    private lateinit var viewModel: SpeedUpViewModel

    private lateinit var adapter: ProcessAdapter

    /**
     * Null when the view model had no list; the row handler dereferences it with !!, relying on
     * rows existing only when it was set.
     */
    private var appList: List<SpeedUpViewModel.ProcessInfo>? = null

    override fun layoutId() = R.layout.layout_common_list_bottom_btn

    override fun initListener() {
        // Flips the tapped item's select and moves selectedCount by one to match, so 4 becomes 3
        // when a selected row is tapped; then only that row is redrawn.
        adapter.a(BaseQuickAdapter.g { _, _, position ->
            val item = appList!![position]
            item.select = !item.select
            if (appList!![position].select) {
                viewModel.selectedCount = viewModel.selectedCount + 1
            } else {
                viewModel.selectedCount = viewModel.selectedCount - 1
            }
            adapter.notifyItemChanged(position)
        })

        requireView().findViewById<CommonBottomBtn>(R.id.btn_common_list)
            .setOnClickListener(AppListButtonClickListener)

        AdManager2.getInstance().trackClick(
            requireView().findViewById<CommonBottomBtn>(R.id.btn_common_list),
            1203
        )
    }

    override fun getPageCode() = 0

    override fun initView() {
        StatusBarUtil.setDarkMode(activity, true)
        StatusBarUtil.fitImmerseView(requireView().findViewById<ImmerseView>(R.id.immerse_common_list))
        requireView().findViewById<CommonTitleBar>(R.id.title_bar_common_list).visibility =
            View.VISIBLE
        requireView().findViewById<CommonTitleBar>(R.id.title_bar_common_list)
            .setTitle(R.string.page_title_cooling)
        requireView().findViewById<CommonTitleBar>(R.id.title_bar_common_list)
            .setTransparentBackground()
        requireView().findViewById<CommonTitleBar>(R.id.title_bar_common_list).applyDarkStyle()
        requireView().findViewById<ConstraintLayout>(R.id.csl_common_list_root)
            .setBackgroundColor(Color.WHITE)
        adapter = ProcessAdapter()
        // Rows are separated by the divider_common_list drawable in place of the default divider.
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_common_list))
        requireView().findViewById<RecyclerView>(R.id.rlv_common_list).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rlv_common_list)
            .addItemDecoration(itemDecoration)
        // Rows slide in with anim_right_in one after another. The delay of 0.2 is a fraction of
        // the animation's duration, so a 300 ms animation would start each row 60 ms after the
        // previous one.
        requireView().findViewById<RecyclerView>(R.id.rlv_common_list).layoutAnimation =
            LayoutAnimationController(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.anim_right_in
                )
            ).apply {
                delay = 0.2F
                order = LayoutAnimationController.ORDER_NORMAL
                interpolator = LinearInterpolator()
            }
        requireView().findViewById<RecyclerView>(R.id.rlv_common_list).adapter = adapter
        requireView().findViewById<CommonBottomBtn>(R.id.btn_common_list)
            .setText(R.string.cooling_result_btn)
    }

    override fun initData() {
        viewModel =
            ViewModelProviders.getViewModel(activity as AppCompatActivity,
                SpeedUpViewModel::class.java)
        appList = viewModel.appListLiveData.value
        // Setting a ViewStub visible inflates its layout, so the empty view appears only when
        // there is no list; an empty but non-null list still goes to the adapter.
        if (appList == null) {
            requireView().findViewById<ViewStub>(R.id.empty_error_view_stub).visibility = View.VISIBLE
        } else {
            adapter.setNewData(appList)
            // The layout animation runs on the next layout pass after the new data arrives.
            requireView().findViewById<RecyclerView>(R.id.rlv_common_list).scheduleLayoutAnimation()
        }
    }

    override fun onClick(v: View?) {
    }


    override fun isStatusBarTransparent() = false

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
