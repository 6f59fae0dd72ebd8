/*
 * Records one overhaul cost entry: the part name, the part count, the parts fee and fee sum, a
 * type byte, a creation time string, and fault and maintenance ids. Values pass through the
 * getters and setters unchanged. Nothing here derives partsFeeSum from partsFees and partsNumber,
 * so a caller that changes one must set the others itself.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class OverhaulFee implements Serializable {

    public String createTime;
    public Long faultId;
    public Long maintenanceId;
    public Long overhaulFeeId;
    /**
     * A primitive byte, unlike the boxed fields, so it defaults to 0 and can never be null. Code
     * that maps this class cannot tell an unset type from type 0.
     */
    public byte overhaulType;
    public Double partsFeeSum;
    public Double partsFees;
    public String partsName;
    public Integer partsNumber;

    public String getCreateTime() {
        return createTime;
    }

    public Long getFaultId() {
        return faultId;
    }

    public Long getMaintenanceId() {
        return maintenanceId;
    }

    public Long getOverhaulFeeId() {
        return overhaulFeeId;
    }

    public byte getOverhaulType() {
        return overhaulType;
    }

    public Double getPartsFeeSum() {
        return partsFeeSum;
    }

    public Double getPartsFees() {
        return partsFees;
    }

    public String getPartsName() {
        return partsName;
    }

    public Integer getPartsNumber() {
        return partsNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFaultId(Long faultId) {
        this.faultId = faultId;
    }

    public void setMaintenanceId(Long maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public void setOverhaulFeeId(Long overhaulFeeId) {
        this.overhaulFeeId = overhaulFeeId;
    }

    public void setOverhaulType(byte overhaulType) {
        this.overhaulType = overhaulType;
    }

    public void setPartsFeeSum(Double partsFeeSum) {
        this.partsFeeSum = partsFeeSum;
    }

    public void setPartsFees(Double partsFees) {
        this.partsFees = partsFees;
    }

    public void setPartsName(String partsName) {
        this.partsName = partsName;
    }

    public void setPartsNumber(Integer partsNumber) {
        this.partsNumber = partsNumber;
    }
}
