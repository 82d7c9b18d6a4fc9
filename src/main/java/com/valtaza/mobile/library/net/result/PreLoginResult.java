package com.valtaza.mobile.library.net.result;

/**
 * Reply of the device pre-login, the first contact of a new install.
 */
public class PreLoginResult extends LoginInfoResult {
}
