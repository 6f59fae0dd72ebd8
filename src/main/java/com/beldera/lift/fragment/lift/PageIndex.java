/*
 * Holds a page label with a flag marking whether it is selected.
 */
package com.beldera.lift.fragment.lift;

public class PageIndex {

    public boolean isSelect;
    public String page;

    public PageIndex(boolean isSelect, String page) {
        this.isSelect = isSelect;
        this.page = page;
    }
}
