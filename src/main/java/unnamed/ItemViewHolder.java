/*
 * Plain holder for one list row's views: root, icon, name, size label and arrow.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {

    public View rootView;
    public ImageView iconView;
    public TextView nameView;
    public TextView sizeView;
    public ImageView arrowView;

}
