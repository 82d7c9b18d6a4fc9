package unnamed

import com.valtaza.mobile.api.IBasicCPUData
import com.valtaza.mobile.api.NativeCPUManager
import com.valtaza.mobile.library.base.BaseApplication

/**
 * Loads the pages of one Baidu content feed (channel = the feed's key), one page per call. A page
 * loaded before a listener is set (a preload) is kept and handed over when the listener comes.
 */
class FeedLoader(private val key: Int) : NativeCPUManager.CPUAdListener {
    /** 1: the content feed mixes its own ads in, which the feed page moves to even rows. */
    val adPlatform = 1
    private var listener: FeedDataListener? = null
    private var pageIndex = 0
    private var loading = false
    private var loaded = false
    private var preloaded: List<IBasicCPUData>? = null
    private val manager = NativeCPUManager(
        BaseApplication.getAppContext(), AdConfigProvider.getConfig(10)?.appId ?: "", this
    )

    fun setListener(listener: FeedDataListener?) {
        this.listener = listener
        val page = preloaded
        if (listener != null && page != null) {
            preloaded = null
            listener.showFeedList(page)
        }
    }

    /**
     * Set false to have the next preload fetch again.
     */
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun preload(loadAd: Boolean) {
        if (!loaded && !loading) {
            loadData(loadAd)
        }
    }

    fun loadData(loadAd: Boolean) {
        if (loading) return
        if (preloaded != null && listener != null) {
            setListener(listener)
            return
        }
        loading = true
        pageIndex++
        manager.loadAd(pageIndex, key, loadAd)
    }

    override fun onAdLoaded(list: List<IBasicCPUData>) {
        loading = false
        loaded = true
        val l = listener
        if (l != null) l.showFeedList(list) else preloaded = list
    }

    override fun onAdError(msg: String?, code: Int) {
        loading = false
        pageIndex--
        Logger.debug("feed $key page load failed, code:$code, msg:$msg")
        listener?.onLoadError(pageIndex, msg)
    }
}
