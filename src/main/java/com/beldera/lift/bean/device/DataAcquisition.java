/*
 * Serializable data item: a boxed Long id, which stays null unless set, plus a name and
 * description exposed through getters.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class DataAcquisition implements Serializable {

    public Long dataId;
    /**
     * 数据名称
     */
    public String name;
    /**
     * 数据描述
     */
    public String description;

    public Long getDataId() {
        return dataId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
