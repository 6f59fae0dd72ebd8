/*
 * Holds one day's worth of counters and flow totals for a single elevator, keyed by an id and an
 * elevator number string, with creation and update times kept as strings. Every field is public
 * and also has a getter and setter that read or write it directly, so both paths always see the
 * same value. All numeric fields are boxed, so null marks a value never set, and unboxing such a
 * value throws NullPointerException.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class ElevatorEverydayStatistics implements Serializable {
   // 物联网关监测运行流量（M）
    public Double gatewayFlow;
    // 多功能终端流量（M）
    public Double multifunctionFlow;
    // 电梯电源通断次数
    public Long powerNumber;


	public Long everydayStatisticsId;
	/**
	 * The elevator number is a String rather than a number, matching the same field in
	 * ElevatorFault, so leading zeros or letters in it survive.
	 */
	public String elevatorNumber;
	/**
	 * The runtime is a bare Long with no unit fixed by this class, so every writer and reader must
	 * agree on one.
	 */
	public Long elevatorRuntime;
	public Long faultNum;
	public Long brakeNumber;
	/**
	 * The timestamps are stored as given, with no parsing or format check here.
	 */
	public String createTime;
	public String updateTime;
	public Long doorNumber;
	/**
	 * The distance is whole-valued only, and any fraction is lost before it reaches this field.
	 */
	public Long distance;

	//输出控制指令次数
	public Long outputNumber;

	//电梯阿尔法米数
	public Long ardNumber;

	public Long getArdNumber() {
		return ardNumber;
	}

	public void setArdNumber(Long ardNumber) {
		this.ardNumber = ardNumber;
	}

	public Long getOutputNumber() {
		return outputNumber;
	}

	public void setOutputNumber(Long outputNumber) {
		this.outputNumber = outputNumber;
	}

	public Double getGatewayFlow() {
		return gatewayFlow;
	}

	public void setGatewayFlow(Double gatewayFlow) {
		this.gatewayFlow = gatewayFlow;
	}

	public Double getMultifunctionFlow() {
		return multifunctionFlow;
	}

	public void setMultifunctionFlow(Double multifunctionFlow) {
		this.multifunctionFlow = multifunctionFlow;
	}

	public Long getPowerNumber() {
		return powerNumber;
	}

	public void setPowerNumber(Long powerNumber) {
		this.powerNumber = powerNumber;
	}

	public Long getEverydayStatisticsId() {
		return everydayStatisticsId;
	}
	public void setEverydayStatisticsId(Long everydayStatisticsId) {
		this.everydayStatisticsId = everydayStatisticsId;
	}
	public String getElevatorNumber() {
		return elevatorNumber;
	}
	public void setElevatorNumber(String elevatorNumber) {
		this.elevatorNumber = elevatorNumber;
	}
	
	public Long getElevatorRuntime() {
		return elevatorRuntime;
	}
	public void setElevatorRuntime(Long elevatorRuntime) {
		this.elevatorRuntime = elevatorRuntime;
	}
	public Long getFaultNum() {
		return faultNum;
	}
	public void setFaultNum(Long faultNum) {
		this.faultNum = faultNum;
	}
	public Long getBrakeNumber() {
		return brakeNumber;
	}
	public void setBrakeNumber(Long brakeNumber) {
		this.brakeNumber = brakeNumber;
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
	public Long getDoorNumber() {
		return doorNumber;
	}
	public void setDoorNumber(Long doorNumber) {
		this.doorNumber = doorNumber;
	}
	public Long getDistance() {
		return distance;
	}
	public void setDistance(Long distance) {
		this.distance = distance;
	}

	
	
}
