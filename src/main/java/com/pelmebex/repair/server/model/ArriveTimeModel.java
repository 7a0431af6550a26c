/*
 * Carries an order id and its arrival time text. WaitOfferFragment receives it as an event and
 * parses the text with the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.pelmebex.repair.server.model;

public class ArriveTimeModel {
    private int order_id;
    private String arrival_time;

    public ArriveTimeModel(int order_id, String arrival_time) {
        this.order_id = order_id;
        this.arrival_time = arrival_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
