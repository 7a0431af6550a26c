/*
 * Holder for the header of an order detail: the order number, the store's name and address, the
 * contact person and phone, the customer's nickname and a remark. Each is a String stored as
 * given, with a plain getter and setter and no checks or derived values.
 */
package com.pelmebex.repair.server.model;

/**
 * The store and contact shown in an order detail's header.
 */
public class StoreBean {

    /**
     * Every field stays null until its setter is called, and the getters return the stored values
     * unchanged.
     */
    private String order_sn;
    private String name;
    private String address;
    private String contact_person;
    private String contact_phone;
    private String customer_nickname;
    private String remark;

    public String getAddress() {
        return address;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getCustomer_nickname() {
        return customer_nickname;
    }

    public String getName() {
        return name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getRemark() {
        return remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setCustomer_nickname(String customer_nickname) {
        this.customer_nickname = customer_nickname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
