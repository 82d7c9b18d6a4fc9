package unnamed

import com.valtaza.mobile.library.ad.flyweight.flyweight.pangle.PangleBanner
import com.valtaza.mobile.library.ad.flyweight.flyweight.pangle.PangleExpress
import com.valtaza.mobile.library.ad.flyweight.flyweight.pangle.PangleFullVideo
import com.valtaza.mobile.library.ad.flyweight.flyweight.pangle.PangleInteraction
import com.valtaza.mobile.library.ad.flyweight.flyweight.pangle.PangleRewardVideo
import com.valtaza.mobile.library.ad.flyweight.flyweight.pangle.PangleSplash

/**
 * Platform 1, Pangle: makes its flyweight for each ad form it serves, null for the others.
 */
class PrimaryAdProvider private constructor() : AdProvider {
    override fun create(adInfo: AdInfo): AdFlyweight? = when (adInfo.modelId) {
        AdProvider.MODEL_SPLASH -> PangleSplash(adInfo)
        AdProvider.MODEL_BANNER -> PangleBanner(adInfo)
        AdProvider.MODEL_INTERACTION -> PangleInteraction(adInfo)
        AdProvider.MODEL_FULL_VIDEO -> PangleFullVideo(adInfo)
        AdProvider.MODEL_REWARD_VIDEO -> PangleRewardVideo(adInfo)
        AdProvider.MODEL_EXPRESS -> PangleExpress(adInfo)
        else -> null
    }

    companion object {
        val instance: PrimaryAdProvider by lazy { PrimaryAdProvider() }
    }
}
