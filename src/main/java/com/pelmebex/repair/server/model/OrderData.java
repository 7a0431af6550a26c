/*
 * Describes one project item: a number, a title, an image URL, and two string lists named finish
 * and look. It holds values only. The getters return the stored lists themselves, so a caller that
 * changes a returned list changes this object.
 */
package com.pelmebex.repair.server.model;

import java.util.List;

public class OrderData {

    private int num;
    private String title;
    private List<String> finish;
    private List<String> look;
    private String imgurl;

    public List<String> getFinish() {
        return finish;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<String> getLook() {
        return look;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public void setFinish(List<String> finish) {
        this.finish = finish;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setLook(List<String> look) {
        this.look = look;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
