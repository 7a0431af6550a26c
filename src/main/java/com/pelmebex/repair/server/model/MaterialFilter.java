/*
 * A filter entry made of an id and a name. The id 10000 marks the custom filter, which
 * createCustomFilter builds and isCustomFilter detects.
 */
package com.pelmebex.repair.server.model;

public class MaterialFilter {

    public static final int FILTER_CUSTOM_ID = 10000;

    private int id;
    private String name;

    public MaterialFilter() {
    }

    public MaterialFilter(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static MaterialFilter createCustomFilter() {
        return new MaterialFilter(FILTER_CUSTOM_ID, "自定义");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares the id only, so any filter given id 10000, by parsing or by setId, counts as
     * custom.
     */
    public boolean isCustomFilter() {
        return id == FILTER_CUSTOM_ID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
