/*
 * Gson-mapped splash settings; PangleSplash reads only duration, passing it as its load timeout.
 */
package com.valtaza.mobile.library.ad.flyweight.extra

import com.google.gson.annotations.SerializedName

data class SplashExtra(
    @SerializedName("du")
    val duration: Int,
    @SerializedName("a_m_r_p")
    val platformId: Int,
    @SerializedName("a_m_r_a_0")
    val platformAppId: String?,
    @SerializedName("a_m_r_a_1")
    val platformAdId: String?
)
