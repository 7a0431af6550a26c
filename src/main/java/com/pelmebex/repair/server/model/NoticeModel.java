/*
 * Pairs display text with a JumpModel. Both fields are null until set, and the class has no
 * behavior beyond its accessors.
 */
package com.pelmebex.repair.server.model;

public class NoticeModel {

    private JumpModel jump;
    private String text;

    public JumpModel getJump() {
        return jump;
    }

    public String getText() {
        return text;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    public void setText(String text) {
        this.text = text;
    }
}
