/*
 * Full state of one order: customer id, arrival time text, paper, an edit code, order id and type,
 * status name, a list of order types, project data, workers, buttons and store info. It only
 * stores values and returns them through getters and setters. The getters return lists as stored,
 * not copies.
 */
package com.pelmebex.repair.server.model;

import java.util.List;

public class OrderDetail {

    private String customer_id;
    /**
     * Kept as text; nothing in this class parses it into a time.
     */
    private String arrival_time;
    private String paper;
    /**
     * An int code, unlike the boolean edit in OfferModelList. getEdit returns it raw, with no
     * boolean helper.
     */
    private int edit;
    private int order_id;
    /**
     * A single type code. order_type_array holds a list of OrderType entries beside it, and
     * nothing here checks that the code matches one of them.
     */
    private int order_type;
    private String status_name;
    private List<OrderType> order_type_array;

    private List<OrderData> project_data;

    private List<User> worker;

    /**
     * A list of buttons, whereas OrderModel and OfferModelList each hold a single OrderButton.
     */
    private List<OrderButton> button;

    private StoreBean store_info;

    public String getArrival_time() {
        return arrival_time;
    }

    public List<OrderButton> getButton() {
        return button;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public int getEdit() {
        return edit;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public List<OrderType> getOrder_type_array() {
        return order_type_array;
    }

    public String getPaper() {
        return paper;
    }

    public List<OrderData> getProject_data() {
        return project_data;
    }

    public String getStatus_name() {
        return status_name;
    }

    public StoreBean getStore_info() {
        return store_info;
    }

    public List<User> getWorker() {
        return worker;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setButton(List<OrderButton> button) {
        this.button = button;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setOrder_type_array(List<OrderType> order_type_array) {
        this.order_type_array = order_type_array;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public void setProject_data(List<OrderData> project_data) {
        this.project_data = project_data;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStore_info(StoreBean store_info) {
        this.store_info = store_info;
    }

    public void setWorker(List<User> worker) {
        this.worker = worker;
    }
}
