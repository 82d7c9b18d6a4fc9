package com.dratetor.cleandroid.sdk.i.plugins;

/**
 * The host's event counter.
 */
public interface IStatistician {
    void log(int event, int value);
}
