package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * 楼层(ElevatorFloor.list 的元素)
 */
public class Floors implements Serializable {
}
