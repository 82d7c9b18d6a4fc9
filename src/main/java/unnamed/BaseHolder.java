/*
 * Empty abstract subclass of BaseActivity that adds no members of its own.
 */
package unnamed;

import com.valtaza.mobile.library.base.BaseActivity;

public abstract class BaseHolder extends BaseActivity {
}
