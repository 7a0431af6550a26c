/*
 * Groups a list of IndexModel entries with a message string and a NoticeModel. All three stay null
 * until set, and the class only stores and returns them.
 */
package com.pelmebex.repair.server.model;

import java.util.List;

public class IndexModelList {

    private List<IndexModel> list;

    private String message;

    private NoticeModel notice;

    public List<IndexModel> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public NoticeModel getNotice() {
        return notice;
    }

    public void setList(List<IndexModel> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotice(NoticeModel notice) {
        this.notice = notice;
    }
}
