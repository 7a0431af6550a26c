/*
 * Holds two ints that code in this package sets directly and others read through the getters.
 */
package com.pelmebex.repair.server.widget;

public class IntPair {

	public int getFirst() {
		return first;
	}

	public int getSecond() {
		return second;
	}

	int first;
	int second;
}
