package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder of one child row's views in ExpandAdapter; the adapter fills the fields.
 */
public class ChildViewHolder {

    public ImageView checkView;
    public ImageView thumbView;
    public TextView sizeView;
    public TextView titleView;

}
