package com.valtaza.mobile.outside;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sofo.ttclean.R;

import unnamed.ScreenLockCloseListener;

/**
 * The lock-screen page's content: entries to junk clean and speed-up, and the switch-off entry.
 */
public class ScreenLockFeedFragmentV2 extends Fragment {

    public static final class FeedCallback {
        private final ScreenLockFeedFragmentV2 screenLockFragment;

        public FeedCallback(ScreenLockFeedFragmentV2 screenLockFragment) {
            this.screenLockFragment = screenLockFragment;
        }

        public ScreenLockFeedFragmentV2 getScreenLockFragment() {
            return screenLockFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_lock_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // extra_index 1 is junk clean, 2 the speed-up.
        view.findViewById(R.id.btn_lock_clean).setOnClickListener(v -> ((OutBaseActivity) requireActivity()).openFeature(1));
        view.findViewById(R.id.btn_lock_speed).setOnClickListener(v -> ((OutBaseActivity) requireActivity()).openFeature(2));
        view.findViewById(R.id.tv_screen_lock_close).setOnClickListener(new ScreenLockCloseListener(new FeedCallback(this)));
    }
}
