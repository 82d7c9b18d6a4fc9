/*
 * Contract for a badge backend: it reports a list of supported package names and applies a badge
 * count to a component, with failures surfaced as ShortcutBadgeException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public interface BadgeProvider {
    List<String> getSupportedPackages();
    void applyBadgeCount(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;
}
