/*
 * Builds the list of installed non-system apps for the speedup screen. A background coroutine
 * leaves out this app's own package, marks every app as selected except three common messaging and
 * payment packages, and posts the resulting ProcessInfo list to appListLiveData.
 */
package com.valtaza.mobile.speed

import android.app.Application
import android.graphics.drawable.Drawable
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.valtaza.mobile.library.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.PackageUtils

/**
 * 速度优化加速ViewModel
 */
class SpeedUpViewModel(app: Application) : BaseViewModel(app) {
    private val commonPackages =
        arrayListOf<String>(
            "com.tencent.mm",
            "com.tencent.mobileqq",
            "com.eg.android.AlipayGphone"
        )

    private val skippedPackages =
        arrayListOf<String>(app.packageName)

    /**
     * Receives a value only when PackageUtils returns a non-null package list; when it returns
     * null, nothing is posted.
     */
    val appListLiveData = MutableLiveData<List<ProcessInfo>>()

    private lateinit var mPackageManager: PackageManager
    val app: Application = app
    /**
     * Increased from the IO coroutine for each app that starts out selected, and never reset in
     * this class.
     */
    var selectedCount = 0

    /**
     * 加载后台应用
     */
    fun getBackgroundAppList() {
        // Must be assigned before launch, because the coroutine reads this lateinit field.
        mPackageManager = app.packageManager
        GlobalScope.launch(Dispatchers.IO) {
            val packages = PackageUtils.getNonSystemPackages(app)
            if (packages != null) {
                val datas = arrayListOf<ProcessInfo>()
                for (packageInfo in packages) {
                    if (skippedPackages.contains(packageInfo.packageName)) {
                        continue
                    }
                    val icon = PackageUtils.getApplicationIcon(packageInfo.packageName, mPackageManager)
                    val appName = packageInfo.applicationInfo.loadLabel(mPackageManager)
                    val select = !commonPackages.contains(packageInfo.packageName)
                    if(select) {
                        selectedCount++
                    }
                    datas.add(ProcessInfo(icon, appName, select))
                }

                // postValue is used because this runs on an IO thread and not on the main thread.
                appListLiveData.postValue(datas)
            }
        }
    }

    /**
     * 进程信息
     */
    data class ProcessInfo(
        val icon: Drawable,
        val appName: CharSequence,
        var select: Boolean
    )
}
