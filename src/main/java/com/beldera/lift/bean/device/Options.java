/*
 * Holds a label and value string pair with a list of arbitrary objects, each with a getter and
 * setter. The list is typed as Object, so callers must cast whatever they take from it.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class Options implements Serializable {
    public String label;

    public List<Object> list;

    public String value;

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
