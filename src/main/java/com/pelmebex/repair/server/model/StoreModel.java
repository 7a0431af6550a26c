/*
 * Holder for a store's name, address, head image and cooperation flag, with isCoop turning the
 * flag into a boolean.
 */
package com.pelmebex.repair.server.model;

/**
 * The store of a home list entry. is_coop is 1 for a cooperating store.
 */
public class StoreModel {

    private String name;
    private String address;
    private String head_img;
    /**
     * Only the value 1 counts as cooperating; 0 or any other value makes isCoop false.
     */
    private int is_coop;

    public String getAddress() {
        return address;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public boolean isCoop() {
        return is_coop == 1;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIs_coop(int is_coop) {
        this.is_coop = is_coop;
    }

    public void setName(String name) {
        this.name = name;
    }
}
