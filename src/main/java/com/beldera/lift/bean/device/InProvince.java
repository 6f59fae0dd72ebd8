/*
 * A tree node with a value, label and parent id; children holds nodes of the same type, so trees
 * nest to any depth, and each node also carries an Areas and a Cities object.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

public class InProvince implements Serializable {

    public String value;
    public String label;
    public String parentId;
    public List<InProvince> children;

    public Areas areas;
    public Cities cities;

}
