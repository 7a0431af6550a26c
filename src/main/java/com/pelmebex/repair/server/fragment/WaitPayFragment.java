package com.pelmebex.repair.server.fragment;

/**
 * Adds nothing to RepairFragment; the orders shown depend only on its "show_mode" argument.
 */
public class WaitPayFragment extends RepairFragment {
    // 待付款
}
