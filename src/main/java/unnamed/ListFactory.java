/*
 * Supplies a new, empty, mutable ArrayList on each create call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListFactory
        implements ListProvider  {

    @Override
    @NonNull
    public List create() {
        return new ArrayList<>();
    }

}
