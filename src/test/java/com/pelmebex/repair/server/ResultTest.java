/*
 * Checks Result.parse on three kinds of body. Null, blank, HTML, a JSON array, JSON null and an
 * object without code all give a not-ok result with the server-data-error message and no data. A
 * refusal keeps the server's msg and has no image URL. An ok reply exposes an object's url as the
 * image URL, while a list reply comes back as its JSON text with no URL.
 */
package com.pelmebex.repair.server;

import com.pelmebex.repair.server.model.Result;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The reply envelope every screen reads: unreadable bodies are not ok, with a message to show.
 */
public class ResultTest {

    @Test
    public void parseReadsTheEnvelopeAndRejectsUnreadableBodies() {
        for (String body : new String[] {null, " ", "<html>502</html>", "[1,2]", "null", "{\"msg\":\"x\"}"}) {
            Result result = Result.parse(body);
            assertFalse(body, result.isOk());
            assertEquals(body, "服务器数据错误", result.getMsg());
            assertNull(body, result.getData());
        }
        Result refused = Result.parse("{\"code\":401,\"msg\":\"登录已失效\",\"data\":null}");
        assertFalse(refused.isOk());
        assertEquals("登录已失效", refused.getMsg());
        assertNull(refused.getImageUrl());

        Result upload = Result.parse("{\"code\":0,\"msg\":\"ok\",\"data\":{\"url\":\"http://localhost:8765/files/a.jpg\"}}");
        assertTrue(upload.isOk());
        assertEquals("http://localhost:8765/files/a.jpg", upload.getImageUrl());
        Result list = Result.parse("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":1}]}");
        assertEquals("[{\"id\":1}]", list.getData());
        assertNull(list.getImageUrl());
    }
}
