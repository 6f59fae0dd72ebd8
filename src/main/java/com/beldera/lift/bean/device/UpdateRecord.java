/*
 * Records an update with its text, a url name, its creation time, and the related unit and user,
 * using only public fields.
 */
package com.beldera.lift.bean.device;

import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.bean.user.User;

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
