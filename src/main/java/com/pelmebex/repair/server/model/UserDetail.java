/*
 * Form model for the worker's profile, where every field has a plain getter and setter and no
 * checks. province and city hold ids, while province_name and city_name hold the text to show.
 * setProvince does not touch province_name, nor setCity city_name, so a caller changing one must
 * change the other to keep them matching.
 */
package com.pelmebex.repair.server.model;

/**
 * The worker's registration details shown and edited on the person screen. province and city are
 * ids; the *_name fields are their names.
 */
public class UserDetail {

    private String surename;
    /**
     * 0 until set, as is city.
     */
    private int province;
    private String province_name;
    private int city;
    private String city_name;
    private String address;
    private String education;
    private String qq;
    /**
     * face_img, idcard_front, idcard_opposite and certificate are Strings stored as given; nothing
     * here loads or checks them.
     */
    private String face_img;
    private String idcard_front;
    private String idcard_opposite;
    private String certificate;

    public String getAddress() {
        return address;
    }

    public String getCertificate() {
        return certificate;
    }

    public int getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getEducation() {
        return education;
    }

    public String getFace_img() {
        return face_img;
    }

    public String getIdcard_front() {
        return idcard_front;
    }

    public String getIdcard_opposite() {
        return idcard_opposite;
    }

    public int getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getQq() {
        return qq;
    }

    public String getSurename() {
        return surename;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }

    public void setIdcard_front(String idcard_front) {
        this.idcard_front = idcard_front;
    }

    public void setIdcard_opposite(String idcard_opposite) {
        this.idcard_opposite = idcard_opposite;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSurename(String surename) {
        this.surename = surename;
    }
}
