package unnamed

import com.valtaza.mobile.library.ad.flyweight.flyweight.tencent.TencentBanner
import com.valtaza.mobile.library.ad.flyweight.flyweight.tencent.TencentExpress
import com.valtaza.mobile.library.ad.flyweight.flyweight.tencent.TencentExpressNative
import com.valtaza.mobile.library.ad.flyweight.flyweight.tencent.TencentFullVideo
import com.valtaza.mobile.library.ad.flyweight.flyweight.tencent.TencentInteraction
import com.valtaza.mobile.library.ad.flyweight.flyweight.tencent.TencentRewardVideo
import com.valtaza.mobile.library.ad.flyweight.flyweight.tencent.TencentSplash

/**
 * Platform 2, Tencent (GDT): makes its flyweight for each ad form it serves, null for the others.
 */
class SecondaryAdProvider private constructor() : AdProvider {
    override fun create(adInfo: AdInfo): AdFlyweight? = when (adInfo.modelId) {
        AdProvider.MODEL_SPLASH -> TencentSplash(adInfo)
        AdProvider.MODEL_BANNER -> TencentBanner(adInfo)
        AdProvider.MODEL_INTERACTION -> TencentInteraction(adInfo)
        AdProvider.MODEL_FULL_VIDEO -> TencentFullVideo(adInfo)
        AdProvider.MODEL_REWARD_VIDEO -> TencentRewardVideo(adInfo)
        AdProvider.MODEL_EXPRESS -> TencentExpress(adInfo)
        AdProvider.MODEL_EXPRESS_NATIVE -> TencentExpressNative(adInfo)
        else -> null
    }

    companion object {
        val instance: SecondaryAdProvider by lazy { SecondaryAdProvider() }
    }
}
