/*
 * Data holder for one server-described button; the three strings are stored as given, with no
 * checks.
 */
package com.pelmebex.repair.server.model;

/**
 * A button the server offers for an order: action names what a click does, style its colour and
 * text its label.
 */
public class OrderButton {

    /**
     * Each field stays null until set; there are no defaults.
     */
    private String action;
    private String style;
    private String text;

    public String getAction() {
        return action;
    }

    public String getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }
}
