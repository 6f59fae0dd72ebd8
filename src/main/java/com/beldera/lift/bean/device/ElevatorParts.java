/*
 * Holds one elevator part's record as public fields only, tied to an elevator through
 * elevatorNumber.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * 电梯零部件实体。
 */

public class ElevatorParts implements Serializable {

    public Long elevatorPartsId;

    public String elevatorNumber; // 关联

    public String factoryNumber;

    public String partsName;

    public String partsRemark;

    public String partsResult;  // 检测结果。
}
