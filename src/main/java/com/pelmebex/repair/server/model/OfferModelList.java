/*
 * Bundles one OfferModel with its material list, an edit flag and a single OrderButton. The
 * objects and list are null and the flag is false until set.
 */
package com.pelmebex.repair.server.model;

import java.util.List;

public class OfferModelList {

    private OfferModel content;

    /**
     * A boolean here, while OrderDetail keeps its edit field as an int.
     */
    private boolean edit;

    private List<MaterialModel> material;

    private OrderButton button;

    public OrderButton getButton() {
        return button;
    }

    public OfferModel getContent() {
        return content;
    }

    public List<MaterialModel> getMaterial() {
        return material;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setButton(OrderButton button) {
        this.button = button;
    }

    public void setContent(OfferModel content) {
        this.content = content;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setMaterial(List<MaterialModel> material) {
        this.material = material;
    }
}
