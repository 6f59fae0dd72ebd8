/*
 * Describes a maintenance team of a maintenance company: its name, two member user ids and,
 * alongside them, two User objects, plus a management company id, a use-company value, a list of
 * ids and an integer result. Getters and setters pass values straight through.
 */
package com.beldera.lift.bean.device;

import com.beldera.lift.bean.user.User;

import java.io.Serializable;
import java.util.List;

public class MaintenanceGroup implements Serializable {

    public Long maintenanceGroupId;
    /**
     * 维保组组名
     */
    public String groupName;
    /**
     * 维保单位id
     */
    public Long maintenanceCompanyId;

    /**
     * The member ids and useOne/useTwo are set separately; nothing here keeps the id and the User
     * object in step.
     */
    public Long maintenanceUserOne;

    public Long maintenanceUserTwo;

    public Long manageCompanyId;

    /**
     * Held as a String, unlike the Long company ids beside it.
     */
    public String useCompany;

    /**
     * Generic List of Long ids; the getter returns this same list, not a copy.
     */
    public List<Long> list;

    public User useOne;

    public User useTwo;

    /**
     * Boxed Integer, so null until set; unboxing it when unset throws NullPointerException.
     */
    public Integer result;

    public String getGroupName() {
        return groupName;
    }

    public List<Long> getList() {
        return list;
    }

    public Long getMaintenanceCompanyId() {
        return maintenanceCompanyId;
    }

    public Long getMaintenanceGroupId() {
        return maintenanceGroupId;
    }

    public Long getMaintenanceUserOne() {
        return maintenanceUserOne;
    }

    public Long getMaintenanceUserTwo() {
        return maintenanceUserTwo;
    }

    public Long getManageCompanyId() {
        return manageCompanyId;
    }

    public Integer getResult() {
        return result;
    }

    public String getUseCompany() {
        return useCompany;
    }

    public User getUseOne() {
        return useOne;
    }

    public User getUseTwo() {
        return useTwo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setList(List<Long> list) {
        this.list = list;
    }

    public void setMaintenanceCompanyId(Long maintenanceCompanyId) {
        this.maintenanceCompanyId = maintenanceCompanyId;
    }

    public void setMaintenanceGroupId(Long maintenanceGroupId) {
        this.maintenanceGroupId = maintenanceGroupId;
    }

    public void setMaintenanceUserOne(Long maintenanceUserOne) {
        this.maintenanceUserOne = maintenanceUserOne;
    }

    public void setMaintenanceUserTwo(Long maintenanceUserTwo) {
        this.maintenanceUserTwo = maintenanceUserTwo;
    }

    public void setManageCompanyId(Long manageCompanyId) {
        this.manageCompanyId = manageCompanyId;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setUseCompany(String useCompany) {
        this.useCompany = useCompany;
    }

    public void setUseOne(User useOne) {
        this.useOne = useOne;
    }

    public void setUseTwo(User useTwo) {
        this.useTwo = useTwo;
    }

}
