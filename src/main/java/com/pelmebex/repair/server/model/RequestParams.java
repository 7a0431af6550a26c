/*
 * Collects the key-value pairs of one request in two separate maps, one for the query string and
 * one for the form body.
 */
package com.pelmebex.repair.server.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request: query() goes into the URL's query string, fields() into a form
 * body. A null value is left out of the request.
 */
public class RequestParams {

    /**
     * LinkedHashMap keeps pairs in the order they were added; adding a key twice keeps the later
     * value in the first key's place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addField(String key, String value) {
        fields.put(key, value);
    }

    public Map<String, String> query() {
        // Returns the live map, so changes made through it change these params.
        return params;
    }

    public Map<String, String> fields() {
        return fields;
    }
}
