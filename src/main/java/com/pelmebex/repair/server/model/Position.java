/*
 * Province node of the province-to-city tree: an id and a name plus its list of City children.
 */
package com.pelmebex.repair.server.model;

import java.util.List;

/**
 * A province with its cities (children), as the province list sends it.
 */
public class Position {

    private int id;
    private String name;
    /**
     * Null after either constructor until setChildren is called; getChildren returns the list
     * itself, so changes to it change this province.
     */
    private List<City> children;

    public Position() {
    }

    /**
     * Sets only id and name; children stays null.
     */
    public Position(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public List<City> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setChildren(List<City> children) {
        this.children = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
