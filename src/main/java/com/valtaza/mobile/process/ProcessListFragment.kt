package com.valtaza.mobile.process

import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R
import com.valtaza.common.utils.statusbar.ImmerseView
import com.valtaza.mobile.library.base.BaseFragment
import com.valtaza.mobile.library.widget.CommonTitleBar
import com.valtaza.mobile.speed.SpeedUpViewModel
import com.valtaza.mobile.widget.CommonBottomBtn
import unnamed.StatusBarUtil
import unnamed.ViewModelProviders

/**
 * The background apps from the host's SpeedUpViewModel, each chosen or not, with one button below.
 * The title (string id) and the button text come in the arguments; the button click is posted on
 * "key_process_list_btn_click" with the number of chosen apps.
 */
class ProcessListFragment : BaseFragment() {

    private lateinit var viewModel: SpeedUpViewModel

    private val adapter = ProcessAdapter()

    override fun layoutId() = R.layout.layout_common_list_bottom_btn

    override fun isStatusBarTransparent() = false

    override fun initView() {
        StatusBarUtil.fitImmerseView(requireView().findViewById<ImmerseView>(R.id.immerse_common_list))
        val titleBar = requireView().findViewById<CommonTitleBar>(R.id.title_bar_common_list)
        titleBar.visibility = View.VISIBLE
        titleBar.setTitle(requireArguments().getInt(keyTitle()))
        titleBar.setTransparentBackground()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rlv_common_list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        requireView().findViewById<CommonBottomBtn>(R.id.btn_common_list).text =
            requireArguments().getString(keyButtonText())
    }

    override fun initData() {
        viewModel = ViewModelProviders.getViewModel(activity as AppCompatActivity, SpeedUpViewModel::class.java)
        viewModel.appListLiveData.observe(viewLifecycleOwner, Observer { list ->
            if (list.isEmpty()) {
                requireView().findViewById<ViewStub>(R.id.empty_error_view_stub)?.visibility = View.VISIBLE
            }
            adapter.setNewData(list)
        })
    }

    override fun initListener() {
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            item.select = !item.select
            viewModel.selectedCount += if (item.select) 1 else -1
            adapter.notifyItemChanged(position)
        })
        requireView().findViewById<CommonBottomBtn>(R.id.btn_common_list).setOnClickListener {
            LiveEventBus.get("key_process_list_btn_click", Int::class.java).post(viewModel.selectedCount)
        }
    }

    companion object {
        @JvmStatic
        fun keyTitle() = "key_title"

        @JvmStatic
        fun keyButtonText() = "key_button_text"
    }
}
