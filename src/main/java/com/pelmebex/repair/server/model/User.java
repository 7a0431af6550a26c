/*
 * Session record of the signed-in worker, kept by RepairContext and saved through UserPrefs. Its
 * flags are raw ints: isCheck maps check to a boolean, while working is returned as the int.
 */
package com.pelmebex.repair.server.model;

/**
 * The signed-in worker. auth is the token every request sends; check is 1 once the worker's
 * details have been checked, and working is the work (1) or rest state.
 */
public class User {

    /**
     * RepairContext treats a null or empty auth as logged out.
     */
    private String auth;
    private String name;
    private String phone;
    private String face_img;
    private String type;
    private int working;
    /**
     * Only 1 makes isCheck true; the default 0 means not checked.
     */
    private int check;

    public String getAuth() {
        return auth;
    }

    public String getFace_img() {
        return face_img;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public int getWorking() {
        return working;
    }

    public boolean isCheck() {
        return check == 1;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorking(int working) {
        this.working = working;
    }
}
