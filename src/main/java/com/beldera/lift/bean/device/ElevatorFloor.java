/*
 * Holds an elevator's floor setup as a count, a floors string and a list of Floors; only the list
 * has accessors, and nothing here keeps the three in step.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

public class ElevatorFloor implements Serializable{

	
	public Long elevatorFloorId;
	public String elevatorNumber;
	public Byte floorsNumber;
	public String floors;
	public String createTime;
	public String updateTime;

	public List<Floors> list;

	public List<Floors> getList() {
		return list;
	}

	public void setList(List<Floors> list) {
		this.list = list;
	}
}
