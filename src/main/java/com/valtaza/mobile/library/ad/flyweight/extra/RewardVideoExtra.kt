/*
 * Gson-mapped reward details, read from the JSON keys reward_name and reward_amount.
 */
package com.valtaza.mobile.library.ad.flyweight.extra

import com.google.gson.annotations.SerializedName

data class RewardVideoExtra(
    @SerializedName("reward_name")
    val rewardName: String,
    @SerializedName("reward_amount")
    val rewardAmount: Int
)
