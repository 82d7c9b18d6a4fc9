package com.dratetor.cleandroid.sdk.i.autoclear;

/**
 * One unattended scan-and-clean of the given trash types.
 */
public interface IAutoClear {
    void setRecycleBin(boolean isOpen);

    /**
     * @return the size cleaned, in bytes
     */
    long autoClear(int[] types);

    void destroy();
}
