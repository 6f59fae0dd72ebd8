/*
 * Carries an elevator's message id and number, and single and list forms of message, data and
 * use-company ids. It also holds page and rows paging values, plus an ElevatorMessage and its
 * DataAcquisition list. It declares only public fields and no accessors, so all reads and writes
 * go through the fields directly.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

public class ElevatorDataAcquisition implements Serializable {

    public Long elevatorMessageId;//id
    public String elevatorNumber;//电梯编号
    public List<Long> elevatorMessageIds;
    public String dataIdArray;//数据id组
    public List<Long> dataAcquisitionIds;
    public Long manageCompanyId;//管理单位id
    public List<Long> useCompanyIds;//使用单位id
    public Long useCompanyId;//使用单位id
    public List<String> dataNameArray;
    public Integer page;//分页参数
    public Integer rows;//分页参数
    public ElevatorMessage elevatorMessage;
    public List<DataAcquisition> dataAcquisitions;

}
