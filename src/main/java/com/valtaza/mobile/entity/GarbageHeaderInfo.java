package com.valtaza.mobile.entity;

/**
 * The size shown in the junk list's header, split into number and unit.
 */
public class GarbageHeaderInfo {
    public String size;
    public String unit;

    public GarbageHeaderInfo(String size, String unit) {
        this.size = size;
        this.unit = unit;
    }
}
