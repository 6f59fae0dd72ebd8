package com.beldera.lift.bean.device;

import java.io.Serializable;

public class UpdateRecord implements Serializable {


    public String createTime;
    public Long updateRecordId;
    public String updateText;
    public String urlName;
    public UseCompany useCompany;
    public User user;
    public Long userId;

}
