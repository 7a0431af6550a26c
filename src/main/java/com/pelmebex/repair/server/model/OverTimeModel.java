/*
 * Has no fields. WaitOfferFragment only checks a posted instance for null before reloading.
 */
package com.pelmebex.repair.server.model;

public class OverTimeModel {

}
