package com.valtaza.mobile.entity;

import java.io.Serializable;

/**
 * Argument of one age tab of a detail page: which age (FileTypes.SEVEN_DAYS, HALF_YEAR, LONG_AGO)
 * of which file type it lists.
 */
public class DetailCleanInfo implements Serializable {
    public String fileDateType;
    public String fileType;

    public DetailCleanInfo(String fileDateType, String fileType) {
        this.fileDateType = fileDateType;
        this.fileType = fileType;
    }
}
