/*
 * One entry of the hourly fee list: an id, a price per hour and the label shown for it.
 */
package com.pelmebex.repair.server.model;

/**
 * One hourly work fee that a quote can use: price per hour, with its label.
 */
public class WorkFeeType {

    private int id;
    /**
     * A double that stays 0 until set.
     */
    private double price;
    private String text;

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setText(String text) {
        this.text = text;
    }
}
