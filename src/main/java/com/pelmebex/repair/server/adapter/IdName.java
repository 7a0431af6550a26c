package com.pelmebex.repair.server.adapter;

/**
 * Event pairing a number (a row position) with a label (what was clicked in that row).
 */
public class IdName {

    public int code;
    public String label;

    public IdName(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
