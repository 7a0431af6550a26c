/*
 * Id and label pair for one order type, stored as given.
 */
package com.pelmebex.repair.server.model;

/**
 * One order type that the worker can pick for an order.
 */
public class OrderType {

    /**
     * 0 until set.
     */
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
