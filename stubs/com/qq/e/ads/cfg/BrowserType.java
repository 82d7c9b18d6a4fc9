// Stand-in for the Tencent ad SDK (GDT) landing-page browser choice.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Inner
}
