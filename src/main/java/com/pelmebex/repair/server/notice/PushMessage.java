package com.pelmebex.repair.server.notice;

import java.util.Map;

class PushMessage {

    public String title;
    public String content;
    public Map<String, String> extras;

    private PushMessage() {
    }

    /**
     * Returns null both when extras is absent and when the key is missing.
     */
    public String getExtra(String key) {
        return extras == null ? null : extras.get(key);
    }
}
