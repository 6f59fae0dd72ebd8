/*
 * Pairs a String label and value with a List of arbitrary objects; because the list is
 * List<Object>, readers cast each element, and the setter keeps the given list reference rather
 * than a copy.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;
import java.util.List;

public class Options implements Serializable {
    public String label;
    public String value;
    public List<Object> list;

    public String getLabel() {
        return label;
    }

    public List<Object> getList() {
        return list;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
