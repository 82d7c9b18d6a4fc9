package com.dratetor.cleandroid.sdk.i;

/**
 * The host's provider of optional SDK functions.
 */
public interface IFunctionManager {
}
