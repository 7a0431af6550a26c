/*
 * Declares no fields or methods, so it holds no data.
 */
package com.pelmebex.repair.server.model;

public class EditOfferModel {

}
