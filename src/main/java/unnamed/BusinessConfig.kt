package unnamed

import com.valtaza.mobile.common.Business

/**
 * The result page of each feature that ends on BWFinishActivity: its page code is the feature's
 * page code plus 99, its ads' page code plus 98, and its feed loads under the page code. A
 * feature without a result page gives 0.
 */
object BusinessConfig {

    fun getPageCode(business: Business?): Int {
        val page = featurePage(business)
        return if (page == 0) 0 else page + 99
    }

    fun getAdPageCode(business: Business?): Int {
        val page = featurePage(business)
        return if (page == 0) 0 else page + 98
    }

    fun getFeedKey(business: Business?): Int {
        return getPageCode(business)
    }

    private fun featurePage(business: Business?): Int {
        return when (business) {
            Business.BASIC_CLEAN -> 1100
            Business.PHONE_COOLING -> 1200
            Business.PHONE_SPEED -> 1300
            Business.NOTIFICATION_CLEAN -> 1400
            Business.WX_CLEAN -> 1500
            Business.VIRUS_CLEAN -> 1600
            Business.BATTERY_OPT -> 3100
            Business.BATTERY_SAVING -> 3200
            Business.WIFI_OPT -> 3300
            Business.PHONE_DUSTING -> 3400
            else -> 0
        }
    }
}
