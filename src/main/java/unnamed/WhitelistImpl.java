/*
 * IWhitelist implementation with no behaviour: its lifecycle and edit methods do nothing, save
 * always returns 0, and getWhitelist returns null rather than an empty list, so callers must
 * handle null.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.whitelist.IWhitelist;
import com.dratetor.cleandroid.sdk.i.whitelist.WhitelistInfo;

import java.util.List;

public final class WhitelistImpl implements IWhitelist {
    @Override
    public void init(int userId) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public int save() {
        return 0;
    }

    @Override
    public List<WhitelistInfo> getWhitelist() {
        return null;
    }

    @Override
    public void insert(WhitelistInfo info) {
    }

    @Override
    public void remove(WhitelistInfo info) {
    }
}
