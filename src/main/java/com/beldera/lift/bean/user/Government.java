/*
 * Holds a government record's Long id and String name, man, phone, scope, address and timestamps,
 * all as public fields.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class Government implements Serializable {
    public Long governmentId;
    public String governmentName;
    public String governmentMan;
    public String governmentPhone;
    public String governmentScope;
    public String governmentAddress;
    public String updateTime;
    public String createTime;
}
