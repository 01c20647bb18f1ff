package com.qualezo.family.bean;

import java.util.Objects;

public class AddressLabel {

    public String label;
    public boolean isSelect;

    public AddressLabel(String label, boolean isSelect) {
        this.label = label;
        this.isSelect = isSelect;
    }


    /**
     * Equality and the hash code depend on the label text only. isSelect is ignored, and a subclass
     * instance never equals an AddressLabel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AddressLabel.class != o.getClass()) return false;
        AddressLabel that = (AddressLabel) o;
        return Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
