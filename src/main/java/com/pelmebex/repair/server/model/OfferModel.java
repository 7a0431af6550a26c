/*
 * Holds one offer's figures: labour hours and cost; payment fee, name, serial, status and time;
 * traffic count and fee; transport and market management fees; a work type; a city-fee flag; a
 * per-hour price; and a market work fee. Most amounts are kept as strings, so any arithmetic needs
 * parsing first, and only hour_money is numeric. Every field has a plain getter and setter, and
 * the booleans are read through isPay_status and isCity_fee.
 */
package com.pelmebex.repair.server.model;

public class OfferModel {

    /**
     * Kept as a string, unlike the int order ids in OrderModel and OrderDetail.
     */
    private String id;

    /**
     * Hours stored as text beside labour_cost; nothing here computes one from the other.
     */
    private String labour_hour;

    private String labour_cost;

    private String pay_fee;

    private String pay_name;

    private String pay_order_sn;

    /**
     * False until set.
     */
    private boolean pay_status;

    /**
     * Payment time as plain text; nothing here parses it.
     */
    private String pay_time;

    /**
     * An integer code whose meaning is not defined in this class.
     */
    private int work_type;

    private String traffic_count;

    private String traffic_fee;

    private String transport_fee;

    private String market_manage_fee;

    /**
     * A boolean flag, not an amount, unlike the other fee fields.
     */
    private boolean city_fee;

    /**
     * The only numeric amount field. Being a double, values such as 0.1 are not stored exactly.
     */
    private double hour_money; // 工时费单价

    private String market_work_fee; // 市场工时费

    public double getHour_money() {
        return hour_money;
    }

    public String getId() {
        return id;
    }

    public String getLabour_cost() {
        return labour_cost;
    }

    public String getLabour_hour() {
        return labour_hour;
    }

    public String getMarket_manage_fee() {
        return market_manage_fee;
    }

    public String getMarket_work_fee() {
        return market_work_fee;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_order_sn() {
        return pay_order_sn;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getTraffic_count() {
        return traffic_count;
    }

    public String getTraffic_fee() {
        return traffic_fee;
    }

    public String getTransport_fee() {
        return transport_fee;
    }

    public int getWork_type() {
        return work_type;
    }

    public boolean isCity_fee() {
        return city_fee;
    }

    public boolean isPay_status() {
        return pay_status;
    }

    public void setCity_fee(boolean city_fee) {
        this.city_fee = city_fee;
    }

    public void setHour_money(double hour_money) {
        this.hour_money = hour_money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabour_cost(String labour_cost) {
        this.labour_cost = labour_cost;
    }

    public void setLabour_hour(String labour_hour) {
        this.labour_hour = labour_hour;
    }

    public void setMarket_manage_fee(String market_manage_fee) {
        this.market_manage_fee = market_manage_fee;
    }

    public void setMarket_work_fee(String market_work_fee) {
        this.market_work_fee = market_work_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_order_sn(String pay_order_sn) {
        this.pay_order_sn = pay_order_sn;
    }

    public void setPay_status(boolean pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setTraffic_count(String traffic_count) {
        this.traffic_count = traffic_count;
    }

    public void setTraffic_fee(String traffic_fee) {
        this.traffic_fee = traffic_fee;
    }

    public void setTransport_fee(String transport_fee) {
        this.transport_fee = transport_fee;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }
}
