package com.pelmebex.repair.server.adapter;

/**
 * Common type of the holders of RepairWorkerAdapter's rows.
 */
public abstract class ViewHolderBase {
}
