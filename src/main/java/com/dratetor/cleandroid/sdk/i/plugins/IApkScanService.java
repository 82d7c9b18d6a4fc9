package com.dratetor.cleandroid.sdk.i.plugins;

public interface IApkScanService {
}
