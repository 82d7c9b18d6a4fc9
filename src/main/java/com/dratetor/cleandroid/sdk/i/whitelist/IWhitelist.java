package com.dratetor.cleandroid.sdk.i.whitelist;

import java.util.List;

/**
 * The user's whitelist of one kind of trash.
 */
public interface IWhitelist {
    void init(int type);

    void destroy();

    int save();

    List<WhitelistInfo> getWhitelist();

    void insert(WhitelistInfo info);

    void remove(WhitelistInfo info);
}
