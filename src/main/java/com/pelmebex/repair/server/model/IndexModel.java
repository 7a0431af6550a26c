/*
 * Plain holder for one entry of IndexModelList: an order id kept as a string, a title, a store,
 * and a list of OrderData under imgs. Values are read and written only through getters and
 * setters.
 */
package com.pelmebex.repair.server.model;

import java.util.List;

public class IndexModel {

    private List<OrderData> imgs;

    private String order_id;

    private StoreModel store;

    private String title;

    public List<OrderData> getImgs() {
        return imgs;
    }

    public String getOrder_id() {
        return order_id;
    }

    public StoreModel getStore() {
        return store;
    }

    public String getTitle() {
        return title;
    }

    public void setImgs(List<OrderData> imgs) {
        this.imgs = imgs;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setStore(StoreModel store) {
        this.store = store;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
