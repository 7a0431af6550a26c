/*
 * Holds one message: ids, text, store name, subtitle, a new flag and a push type. Besides the
 * plain accessors, isToast derives a flag from push_type.
 */
package com.pelmebex.repair.server.model;

public class MessageModel {

    private int id;
    private String message;
    private int order_id;
    private boolean is_new;
    /**
     * An integer code; in this class it is read only by isToast.
     */
    private int push_type;
    private String store_name;
    private String subtitle;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPush_type() {
        return push_type;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * True only when push_type is exactly 1. Values such as 0, 2 or any other number give false.
     */
    public boolean isToast() {
        return push_type == 1;
    }

    public boolean is_new() {
        return is_new;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPush_type(int push_type) {
        this.push_type = push_type;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
