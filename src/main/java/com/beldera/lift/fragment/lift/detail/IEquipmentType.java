/*
 * Device kind codes that EquipmentView compares against mEquipmentType.
 */
package com.beldera.lift.fragment.lift.detail;

public interface IEquipmentType {
    //多媒体
    int EQUIPMENT_MUTIL = 1;

    //采集器
    int EQUIPMENT_COLLECTOR = 2;

    //ARD
    int EQUIPMENT_ARD = 3;
}
