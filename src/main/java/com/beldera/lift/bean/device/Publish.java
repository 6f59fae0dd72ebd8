/*
 * Describes one published item with its content, name, size, type, owner ids and times. It has
 * only public fields, and dirUrl is typed as Object so it can hold any value.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class Publish implements Serializable {

    public String callbackType;
    public String createTime;
    public Object dirUrl;
    public Long manageCompanyId;
    public String publishContent;
    public Long publishId;
    public Long publishNameId;
    public String publishName;
    public Double publishSize;
    public Byte publishType;
    public String updateTime;
    public Long userId;
}
