package com.valtaza.mobile.resident.ledlight;

/**
 * Result of a flashlight switch; the code travels in the KEY_FLASH_LIGHT_STATUS broadcast extra.
 */
public enum FlashLightState {
    OFF(0),
    ON(1),
    FREQUENTLY(2),
    NOT_AVAILABLE(-1);

    public final int code;

    FlashLightState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
