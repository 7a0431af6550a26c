/*
 * Holds shared settings: an interval plus lists of order types and work fee types, each behind a
 * getter and setter.
 */
package com.pelmebex.repair.server.model;

import java.util.List;

public class GlobalData {

    /**
     * Equals 1 × 60 × 1000 = 60000, which is one minute if read as milliseconds. interval starts
     * at this value until setInterval replaces it.
     */
    private static final long TIME = 1 * 60 * 1000;

    private long interval = TIME; // 轮训间隔；

    private List<OrderType> order_type;

    private List<WorkFeeType> work_fee_type;

    public long getInterval() {
        return interval;
    }

    public List<OrderType> getOrder_type() {
        return order_type;
    }

    public List<WorkFeeType> getWork_fee_type() {
        return work_fee_type;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOrder_type(List<OrderType> order_type) {
        this.order_type = order_type;
    }

    public void setWork_fee_type(List<WorkFeeType> work_fee_type) {
        this.work_fee_type = work_fee_type;
    }
}
