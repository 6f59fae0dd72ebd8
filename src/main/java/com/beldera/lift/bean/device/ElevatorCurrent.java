/*
 * Records measured currents and supply voltages for one elevator, keyed by elevatorNumber, as a
 * serializable bean. Nine current fields form a grid of three operating states (no-load up,
 * no-load down, car static) by three readings suffixed Ri, Si and Ti. Two further fields hold
 * single-phase and three-phase network voltage. Values are BigDecimal, so they keep exact decimal
 * digits, but nothing here computes with them or checks their ranges.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.math.BigDecimal;

public class ElevatorCurrent implements Serializable {

    /**
     * This is a boxed Long, null until the record is given an id.
     * ElevatorAndEquipmentAndElevatorCurrent embeds this class as its elevatorCurrent field.
     */
    public Long currentId;
    public String elevatorNumber;//设备编号（电梯编号）
    /**
     * BigDecimal.equals compares scale as well as value, so 2.5 and 2.50 are not equal. Use
     * compareTo when checking whether two readings match.
     */
    public BigDecimal noLoadUpCurrentRi;//空载上行电流Ri(A)
    public BigDecimal noLoadUpCurrentSi;//空载上行电流Si(A)
    public BigDecimal noLoadUpCurrentTi;//空载上行电流Ti(A)
    public BigDecimal noLoadDownCurrentRi;//空载下行电流Ri(A)
    public BigDecimal noLoadDownCurrentSi;//空载下行电流Si(A)
    public BigDecimal noLoadDownCurrentTi;//空载下行电流Ti(A)
    /**
     * Each reading may be null on its own. Summing one state's three readings, for example Ri 2.1
     * + Si 2.0 + Ti 2.2 = 6.3, needs all three present, because BigDecimal.add throws
     * NullPointerException on a null argument.
     */
    public BigDecimal carStaticCurrentRi;//轿厢静止电流Ri(A)
    public BigDecimal carStaticCurrentSi;//轿厢静止电流Si(A)
    public BigDecimal carStaticCurrentTi;//轿厢静止电流Ti(A)
    /**
     * The voltages are stored the same way as the currents. Their one-line comments give no unit,
     * so writers and readers must agree on one.
     */
    public BigDecimal networkVoltageUniphase;//网络电压(单相)
    public BigDecimal networkVoltageThreephase;//网络电压(三相)
    /**
     * The timestamps are Strings while the measurements are BigDecimal. Ordering readings over
     * time therefore depends on a consistent text format chosen by the writer.
     */
    public String createTime;//创建时间
    public String updateTime;//修改时间

    public Long getCurrentId() {
        return currentId;
    }

    public void setCurrentId(Long currentId) {
        this.currentId = currentId;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public BigDecimal getNoLoadUpCurrentRi() {
        return noLoadUpCurrentRi;
    }

    public void setNoLoadUpCurrentRi(BigDecimal noLoadUpCurrentRi) {
        this.noLoadUpCurrentRi = noLoadUpCurrentRi;
    }

    public BigDecimal getNoLoadUpCurrentSi() {
        return noLoadUpCurrentSi;
    }

    public void setNoLoadUpCurrentSi(BigDecimal noLoadUpCurrentSi) {
        this.noLoadUpCurrentSi = noLoadUpCurrentSi;
    }

    public BigDecimal getNoLoadUpCurrentTi() {
        return noLoadUpCurrentTi;
    }

    public void setNoLoadUpCurrentTi(BigDecimal noLoadUpCurrentTi) {
        this.noLoadUpCurrentTi = noLoadUpCurrentTi;
    }

    public BigDecimal getNoLoadDownCurrentRi() {
        return noLoadDownCurrentRi;
    }

    public void setNoLoadDownCurrentRi(BigDecimal noLoadDownCurrentRi) {
        this.noLoadDownCurrentRi = noLoadDownCurrentRi;
    }

    public BigDecimal getNoLoadDownCurrentSi() {
        return noLoadDownCurrentSi;
    }

    public void setNoLoadDownCurrentSi(BigDecimal noLoadDownCurrentSi) {
        this.noLoadDownCurrentSi = noLoadDownCurrentSi;
    }

    public BigDecimal getNoLoadDownCurrentTi() {
        return noLoadDownCurrentTi;
    }

    public void setNoLoadDownCurrentTi(BigDecimal noLoadDownCurrentTi) {
        this.noLoadDownCurrentTi = noLoadDownCurrentTi;
    }

    public BigDecimal getCarStaticCurrentRi() {
        return carStaticCurrentRi;
    }

    public void setCarStaticCurrentRi(BigDecimal carStaticCurrentRi) {
        this.carStaticCurrentRi = carStaticCurrentRi;
    }

    public BigDecimal getCarStaticCurrentSi() {
        return carStaticCurrentSi;
    }

    public void setCarStaticCurrentSi(BigDecimal carStaticCurrentSi) {
        this.carStaticCurrentSi = carStaticCurrentSi;
    }

    public BigDecimal getCarStaticCurrentTi() {
        return carStaticCurrentTi;
    }

    public void setCarStaticCurrentTi(BigDecimal carStaticCurrentTi) {
        this.carStaticCurrentTi = carStaticCurrentTi;
    }

    public BigDecimal getNetworkVoltageUniphase() {
        return networkVoltageUniphase;
    }

    public void setNetworkVoltageUniphase(BigDecimal networkVoltageUniphase) {
        this.networkVoltageUniphase = networkVoltageUniphase;
    }

    public BigDecimal getNetworkVoltageThreephase() {
        return networkVoltageThreephase;
    }

    public void setNetworkVoltageThreephase(BigDecimal networkVoltageThreephase) {
        this.networkVoltageThreephase = networkVoltageThreephase;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
