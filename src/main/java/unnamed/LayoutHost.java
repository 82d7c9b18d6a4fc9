package unnamed;

import android.view.View;

public interface LayoutHost {
    View getLayout();
}
