/*
 * Mutable row of a material quote. The catalogue fields come from the server or are set by hand
 * for a custom material, count is set per row, and isValid decides whether the row counts. All
 * fields are plain get/set pairs with no checks.
 */
package com.pelmebex.repair.server.model;

import android.text.TextUtils;

/**
 * A material from the catalogue (pid is its filter's id), or a custom one with id 0. count is how
 * many the quote uses.
 */
public class MaterialModel {

    private int id;
    private int pid;
    private String name;
    private float price;
    /**
     * Starts as an empty string, so getUnit returns non-null unless setUnit(null) is called.
     */
    private String unit = "";
    /**
     * 0 by default, which makes a new row invalid until a count above 0 is set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public float getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * A row is sent with the offer only when a material was picked and its count is above 0.
     */
    public boolean isValid() {
        // Example: name "x" with count 0 gives false, and an empty name with count 3 gives false
        // too.
        return !TextUtils.isEmpty(name) && count > 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
