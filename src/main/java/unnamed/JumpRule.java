/*
 * A per-version rule that maps permission codes to intents and statuses; its type is matched
 * against the adapter's version code.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

public abstract class JumpRule {

    public abstract int getType();

    public abstract Map<Integer, Integer> getStatusMap();

    public abstract Map<Integer, Intent> getIntentMap();

    public abstract String getGroupName();
}
