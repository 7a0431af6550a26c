/*
 * One row of an order list: order id, arrival time, store name, image, address, text fields,
 * price, number, a button and project data, plus three int flags. isShow, isCoop and isCheck turn
 * those flags into booleans. RepairFragment parses the list reply into these objects with fastjson
 * and reads getOrder_id when a row is tapped.
 */
package com.pelmebex.repair.server.model;

import java.util.List;

public class OrderModel {

    /**
     * An int that RepairFragment turns into a string with + "", so 7 becomes "7" before it reaches
     * the detail screen.
     */
    private int order_id;
    private String arrival_time;
    private String store_name;
    private String store_head_img;
    private String text;
    private String word;
    /**
     * Price is text, so any formatting or summing is left to the caller.
     */
    private String price;
    private String store_address;
    private String number;
    /**
     * Reads as true only when exactly 1; 0, 2 or -1 all read as false.
     */
    private int is_show;
    private int is_coop;
    private int check;     // 1 -- mark

    /**
     * A single button per row.
     */
    private OrderButton button;

    /**
     * Returned as stored, so a missing list stays null.
     */
    private List<OrderData> project_data;

    public String getArrival_time() {
        return arrival_time;
    }

    public OrderButton getButton() {
        return button;
    }

    public String getNumber() {
        return number;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getPrice() {
        return price;
    }

    public List<OrderData> getProject_data() {
        return project_data;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getStore_head_img() {
        return store_head_img;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getText() {
        return text;
    }

    public String getWord() {
        return word;
    }

    /**
     * Same rule as the other flags: check equal to 1 gives true, and any other value gives false.
     */
    public boolean isCheck() {
        return check == 1;
    }

    public boolean isCoop() {
        return is_coop == 1;
    }

    public boolean isShow() {
        return is_show == 1;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setButton(OrderButton button) {
        this.button = button;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setIs_coop(int is_coop) {
        this.is_coop = is_coop;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProject_data(List<OrderData> project_data) {
        this.project_data = project_data;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public void setStore_head_img(String store_head_img) {
        this.store_head_img = store_head_img;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
