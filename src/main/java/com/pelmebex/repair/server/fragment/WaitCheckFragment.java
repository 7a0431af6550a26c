/*
 * Adds nothing to RepairFragment; the show_mode argument alone decides which orders load.
 */
package com.pelmebex.repair.server.fragment;

public class WaitCheckFragment extends RepairFragment {
    // 待验收（待确认）
}
