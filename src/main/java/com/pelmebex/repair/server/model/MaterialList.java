/*
 * Pairs a list of MaterialModel items under kid with a list of MaterialFilter entries under nav.
 * Both stay null until set.
 */
package com.pelmebex.repair.server.model;

import java.util.List;

public class MaterialList {

    private List<MaterialModel> kid;

    private List<MaterialFilter> nav;

    public List<MaterialModel> getKid() {
        return kid;
    }

    public List<MaterialFilter> getNav() {
        return nav;
    }

    public void setKid(List<MaterialModel> kid) {
        this.kid = kid;
    }

    public void setNav(List<MaterialFilter> nav) {
        this.nav = nav;
    }
}
