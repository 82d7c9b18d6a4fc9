/*
 * Extends BaseItem with a library-restricted setChecked that returns a boolean.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public interface CheckableItem extends BaseItem {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setChecked(boolean checked);
}
