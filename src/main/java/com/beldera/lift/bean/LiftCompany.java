/*
 * Pairs one UseCompany with a list of ElevatorMessage records; the company is stored as given,
 * while the list is copied into an internal one.
 */
package com.beldera.lift.bean;

import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.user.UseCompany;

import java.util.ArrayList;
import java.util.List;

/**
 * 电梯物业公司类
 */
public class LiftCompany {
    public UseCompany mUseCompany;
    public List<ElevatorMessage> mElevatorMessageList;

    public List<ElevatorMessage> getElevatorMessageList() {
        return mElevatorMessageList;
    }

    public UseCompany getUseCompany() {
        return mUseCompany;
    }

    /**
     * Reuses one internal ArrayList and replaces its contents, so later edits to the argument
     * don't reach it; the argument must not be null.
     */
    public void setElevatorMessageList(List<ElevatorMessage> elevatorMessageList) {
        if (mElevatorMessageList == null) {
            mElevatorMessageList = new ArrayList<>();
        }
        mElevatorMessageList.clear();
        mElevatorMessageList.addAll(elevatorMessageList);
    }

    public void setUseCompany(UseCompany useCompany) {
        mUseCompany = useCompany;
    }
}
