/*
 * On a click, turns the screen-lock switch off and sends the finish broadcast unless the activity
 * already flags it as sent. It then finishes the activity and shows a closed-hint toast.
 */
package unnamed

import android.view.View
import com.sofo.ttclean.R
import com.valtaza.mobile.outside.BWSLMergeActivity
import com.valtaza.mobile.outside.ScreenLockFeedFragmentV2

class ScreenLockCloseListener(val feedFragment: ScreenLockFeedFragmentV2.FeedCallback): View.OnClickListener {
    override fun onClick(v: View?) {
        BWSLMergeActivity.setSwitchOn(false)
        // The finish broadcast is sent only once per activity
        if (!((feedFragment.screenLockFragment.requireActivity()) as BWSLMergeActivity).sendFinishReceive) {
            BWSLMergeActivity.sendFinishBroadcast(feedFragment.screenLockFragment.requireContext())
            (feedFragment.screenLockFragment.requireActivity() as BWSLMergeActivity).sendFinishReceive = true
        }
        // requireActivity, like the calls above, throws if the fragment is detached when the click
        // arrives.
        feedFragment.screenLockFragment.requireActivity().finish()
        ToastUtil.show(R.string.screen_lock_closed_hint)
    }
}
