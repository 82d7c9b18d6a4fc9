package com.valtaza.mobile.library.net.result;

/**
 * Reply of a device login or of a conversion report (user/cvt).
 */
public class DeviceLoginResult extends LoginInfoResult {
}
