/*
 * Pairs a mutable list of shape contents with an optional trim-path owner, and exposes both fields
 * through static accessors.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ChainHolder {
    public final List<ShapeContent> items;
    @Nullable
    public final TrimPathContent owner;

    /**
     * The second parameter is ignored; this constructor only delegates to the single-argument one.
     */
    public ChainHolder(TrimPathContent owner, Object access) {
        this(owner);
    }

    public static List getItems(ChainHolder holder) {
        return holder.items;
    }

    public static TrimPathContent getOwner(ChainHolder holder) {
        return holder.owner;
    }

    public ChainHolder(@Nullable TrimPathContent owner) {
        this.items = new ArrayList<>();
        this.owner = owner;
    }
}
