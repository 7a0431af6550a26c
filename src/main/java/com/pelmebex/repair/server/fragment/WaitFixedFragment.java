/*
 * Adds nothing to RepairFragment; the show_mode argument alone decides which orders load.
 */
package com.pelmebex.repair.server.fragment;

public class WaitFixedFragment extends RepairFragment {
    // 修理中
}
