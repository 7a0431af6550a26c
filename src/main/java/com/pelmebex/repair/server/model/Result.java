/*
 * Turns a raw reply body into code, msg and data. parse always returns a Result and does not throw
 * for a bad body. It starts from an invalid result, which only a body with a code overwrites. isOk
 * then checks the code, getData returns the payload re-serialized to JSON text, and getImageUrl
 * reads one member out of that text.
 */
package com.pelmebex.repair.server.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The envelope of every server reply: {"code":0,"msg":"...","data":...}. code 0 is ok; otherwise
 * msg says what went wrong.
 */
public class Result {

    /**
     * Never 0, so a result that keeps it is never ok.
     */
    private static final int CODE_INVALID = -1;

    private int code;
    private String msg;
    private String data;

    /**
     * A null, empty or unreadable body, or one without a code, gives a result that is not ok.
     */
    public static Result parse(String json) {
        Result result = new Result();
        result.code = CODE_INVALID;
        result.msg = "服务器数据错误";
        if (json == null || json.trim().length() == 0) {
            return result;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger gives null when the body has no "code" member; the default invalid result
            // is then returned.
            Integer code = object == null ? null : object.getInteger("code");
            if (code != null) {
                result.code = code;
                // msg becomes null if the body has a code but no "msg".
                result.msg = object.getString("msg");
                Object data = object.get("data");
                // Re-serialized so the payload is kept as text whatever its JSON type; callers
                // parse it into their own type.
                result.data = data == null ? null : JSON.toJSONString(data);
            }
        } catch (RuntimeException e) {
            // the body is no JSON object: keep the invalid result
        }
        return result;
    }

    public boolean isOk() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The payload as JSON text (an object or an array), or null when there is none.
     */
    public String getData() {
        return data;
    }

    /**
     * The "url" member of the payload, as an upload replies it; null when absent.
     */
    public String getImageUrl() {
        if (data == null) {
            return null;
        }
        try {
            // An array payload fails parseObject and ends in the catch, giving null.
            return JSON.parseObject(data).getString("url");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
