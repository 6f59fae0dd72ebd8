/*
 * Node of a label/value tree: children nests further InProvince nodes, and parentId links upward
 * as text.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;
import java.util.List;

public class InProvince implements Serializable {
    public Cities cities;
    public Areas areas;
    public String label;
    public String value;
    public List<InProvince> children;
    public String parentId;
}
