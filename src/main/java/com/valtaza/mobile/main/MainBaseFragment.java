package com.valtaza.mobile.main;

import com.valtaza.mobile.library.base.BaseFragment;

/**
 * Base of the main screen's tabs: the page code of the tab left before this one, how the tab was
 * entered, whether the tab draws under the status bar, and its own handling of back.
 */
public abstract class MainBaseFragment extends BaseFragment {

    public int prePageCode;
    public int enterType;

    public void setPrePageCode(int prePageCode) {
        this.prePageCode = prePageCode;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public boolean isImmersive() {
        return true;
    }

    /** Returns true when the tab handled back itself. */
    public boolean handleBackPressed() {
        return false;
    }
}
