package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public class OffsetChangeForwarder implements AppBarLayout.OnOffsetChangedListener {
    public final ScrollDispatch scrollDispatch;

    public OffsetChangeForwarder(ScrollDispatch scrollDispatch) {
        this.scrollDispatch = scrollDispatch;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.scrollDispatch.onOffsetChanged(appBarLayout, verticalOffset);
    }
}
