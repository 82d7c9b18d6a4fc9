package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public interface ScrollDispatch {
    void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
}
