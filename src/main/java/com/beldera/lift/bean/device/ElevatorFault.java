/*
 * Describes one elevator fault: its identity, the elevator it belongs to, status codes, times,
 * media references, the users involved and related fee records. The status, source and flag fields
 * are Byte codes whose meanings are listed in their field comments, and nothing here checks that a
 * value falls in those ranges or that status moves forward in order. Every field is public and has
 * a matching getter and setter that touch it directly. toString prints each field declared in this
 * class, including nested objects, but none inherited from PageRows.
 */
package com.beldera.lift.bean.device;

import com.beldera.lift.bean.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * An instance also carries whatever PageRows declares, yet those members are not part of toString
 * below.
 */
public class ElevatorFault  extends PageRows implements Serializable {

	/**
	 * 故障ID
	 */
	public Long faultId;
	/**
	 * 梯号
	 */
	public String elevatorNumber;
	/**
	 * 故障名称
	 */
	public String dataName;
	/**
	 * 故障状态 (0=创建故障 1=工单预约 2=工单激活 3=开始维修 4=维修完成 5=故障解绑)
	 */
	public Byte faultStatus;
	/**
	 * 故障人工状态 (0=正常 1=手动恢复 2=创建人工工单 3=分配人工工单 4=人工处理 5=人工反馈)
	 */
	public Byte faultManStatus;
	/**
	 * 是否急修 (1=急修)
	 */
	public Byte overhaul;
	/**
	 * 故障发生时间
	 */
	public String startTime;
	/***
	 * 故障结束时间
	 */
	public String endTime;
	/**
	 * 备注
	 */
	public String faultRemark;
	/**
	 * 处理人
	 */
	public Long handleUserId;
	/***
	 * 故障动态数据
	 */
	public Data data;
	/**
	 * 多功能终端失效支持人工呼叫 (1=是 0=否)
	 */
	public Byte faultVideoCall;
	/**
	 * 人工报障人id
	 */
	public Long faultUserId;
	/**
	 * 视频通话id
	 */
	public Long multifunctionCallId;
	/**
	 * 故障来源,故障来源(0=物联设备 1=多功能终端)
	 */
	public Byte faultSource;
	/**
	 * 故障唯一编号id
	 */
	public String faultUqType;
	/**
	 * 电梯
	 */
	public ElevatorMessage elevatorMessage;
	/**
	 * 故障修复前描述
	 */
	public String faultRepairAfter;
	/**
	 * 故障图片
	 */
	public String faultImg;
	/**
	 * 故障视频
	 */
	public String faultSignature;
	/**
	 * 故障的唯一描述组
	 */
	public String faultDescription;
	/**
	 * 梯型公司id
	 */
	public Long makeCompanyId;

	/**
	 * 已上传视频
	 */
	public Long upVideoNum;
	/**
	 * 总视频
	 */
	public Long upVideoSum;
	/**
	 * 故障用户
	 */
	public User faultUser;

	/**
	 * 处理人
	 */
	public User handleUser;
	/**
	 * 开门次数
	 */
	public Integer counts;
	/**
	 * These two dates are separate from startTime and endTime; nothing in this class copies
	 * between them or checks that start comes before end.
	 */
	public String faultStartDate;
	public String faultEndDate;
	/**
	 *  使用公司分析
	 */
	public String useCompanyIds;

	/**
	 * y以上报文 回调类型
	 */
	public String callbackType;

	/**
	 * The accessors store and return this list reference as given without copying, so a change
	 * made through the caller's list shows in this object.
	 */
	public List<OverhaulFee> overhaulFees;

	public String getCallbackType() {
		return callbackType;
	}

	public void setCallbackType(String callbackType) {
		this.callbackType = callbackType;
	}

	public String getUseCompanyIds() {
		return useCompanyIds;
	}

	public void setUseCompanyIds(String useCompanyIds) {
		this.useCompanyIds = useCompanyIds;
	}

	public String getFaultStartDate() {
		return faultStartDate;
	}

	public void setFaultStartDate(String faultStartDate) {
		this.faultStartDate = faultStartDate;
	}

	public String getFaultEndDate() {
		return faultEndDate;
	}

	public void setFaultEndDate(String faultEndDate) {
		this.faultEndDate = faultEndDate;
	}

	public Long getFaultId() {
		return faultId;
	}
	public void setFaultId(Long faultId) {
		this.faultId = faultId;
	}
	public String getElevatorNumber() {
		return elevatorNumber;
	}
	public void setElevatorNumber(String elevatorNumber) {
		this.elevatorNumber = elevatorNumber;
	}
	public String getDataName() {
		return dataName;
	}
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}
	/**
	 * The getter returns the raw status code, and mapping it to the stages listed on the field is
	 * left to callers; null means the status was never set.
	 */
	public Byte getFaultStatus() {
		return faultStatus;
	}
	public void setFaultStatus(Byte faultStatus) {
		this.faultStatus = faultStatus;
	}
	public Byte getFaultManStatus() {
		return faultManStatus;
	}
	public void setFaultManStatus(Byte faultManStatus) {
		this.faultManStatus = faultManStatus;
	}
	public Byte getOverhaul() {
		return overhaul;
	}
	public void setOverhaul(Byte overhaul) {
		this.overhaul = overhaul;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getFaultRemark() {
		return faultRemark;
	}
	public void setFaultRemark(String faultRemark) {
		this.faultRemark = faultRemark;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * The handler id and the handleUser object are set independently, so nothing keeps them
	 * pointing at the same person.
	 */
	public Long getHandleUserId() {
		return handleUserId;
	}

	public void setHandleUserId(Long handleUserId) {
		this.handleUserId = handleUserId;
	}

	public Byte getFaultVideoCall() {
		return faultVideoCall;
	}

	public void setFaultVideoCall(Byte faultVideoCall) {
		this.faultVideoCall = faultVideoCall;
	}

	public Long getFaultUserId() {
		return faultUserId;
	}

	public void setFaultUserId(Long faultUserId) {
		this.faultUserId = faultUserId;
	}

	public Long getMultifunctionCallId() {
		return multifunctionCallId;
	}

	public void setMultifunctionCallId(Long multifunctionCallId) {
		this.multifunctionCallId = multifunctionCallId;
	}

	public Byte getFaultSource() {
		return faultSource;
	}

	public void setFaultSource(Byte faultSource) {
		this.faultSource = faultSource;
	}

	public String getFaultUqType() {
		return faultUqType;
	}

	public void setFaultUqType(String faultUqType) {
		this.faultUqType = faultUqType;
	}

	/**
	 * The nested elevator object is held next to elevatorNumber, and no code here keeps the two
	 * consistent.
	 */
	public ElevatorMessage getElevatorMessage() {
		return elevatorMessage;
	}

	public void setElevatorMessage(ElevatorMessage elevatorMessage) {
		this.elevatorMessage = elevatorMessage;
	}

	public String getFaultRepairAfter() {
		return faultRepairAfter;
	}

	public void setFaultRepairAfter(String faultRepairAfter) {
		this.faultRepairAfter = faultRepairAfter;
	}

	public String getFaultImg() {
		return faultImg;
	}

	public void setFaultImg(String faultImg) {
		this.faultImg = faultImg;
	}

	public String getFaultSignature() {
		return faultSignature;
	}

	public void setFaultSignature(String faultSignature) {
		this.faultSignature = faultSignature;
	}

	public String getFaultDescription() {
		return faultDescription;
	}

	public void setFaultDescription(String faultDescription) {
		this.faultDescription = faultDescription;
	}

	public Long getMakeCompanyId() {
		return makeCompanyId;
	}

	public void setMakeCompanyId(Long makeCompanyId) {
		this.makeCompanyId = makeCompanyId;
	}

	/**
	 * The uploaded and total video counts are stored separately; nothing derives one from the
	 * other or keeps the uploaded count at or below the total.
	 */
	public Long getUpVideoNum() {
		return upVideoNum;
	}

	public void setUpVideoNum(Long upVideoNum) {
		this.upVideoNum = upVideoNum;
	}

	public Long getUpVideoSum() {
		return upVideoSum;
	}

	public void setUpVideoSum(Long upVideoSum) {
		this.upVideoSum = upVideoSum;
	}

	/**
	 * Like handleUser, this object is not tied to faultUserId, and either one may be null while
	 * the other is set.
	 */
	public User getFaultUser() {
		return faultUser;
	}

	public void setFaultUser(User faultUser) {
		this.faultUser = faultUser;
	}

	public User getHandleUser() {
		return handleUser;
	}

	public void setHandleUser(User handleUser) {
		this.handleUser = handleUser;
	}

	public Integer getCounts() {
		return counts;
	}

	public void setCounts(Integer counts) {
		this.counts = counts;
	}

	public List<OverhaulFee> getOverhaulFees() {
		return overhaulFees;
	}

	public void setOverhaulFees(List<OverhaulFee> overhaulFees) {
		this.overhaulFees = overhaulFees;
	}

	/**
	 * String fields are wrapped in single quotes while numbers and nested objects are not, so a
	 * null string prints as 'null' and a null object as null. For example, faultId 5 with
	 * elevatorNumber "E1" starts as ElevatorFault{faultId=5, elevatorNumber='E1', ...}. Nested
	 * data, elevatorMessage, users and the fee list appear through their own toString.
	 */
	@Override
	public String toString() {
		return "ElevatorFault{" +
				"faultId=" + faultId +
				", elevatorNumber='" + elevatorNumber + '\'' +
				", dataName='" + dataName + '\'' +
				", faultStatus=" + faultStatus +
				", faultManStatus=" + faultManStatus +
				", overhaul=" + overhaul +
				", startTime='" + startTime + '\'' +
				", endTime='" + endTime + '\'' +
				", faultRemark='" + faultRemark + '\'' +
				", handleUserId=" + handleUserId +
				", data=" + data +
				", faultVideoCall=" + faultVideoCall +
				", faultUserId=" + faultUserId +
				", multifunctionCallId=" + multifunctionCallId +
				", faultSource=" + faultSource +
				", faultUqType='" + faultUqType + '\'' +
				", elevatorMessage=" + elevatorMessage +
				", faultRepairAfter='" + faultRepairAfter + '\'' +
				", faultImg='" + faultImg + '\'' +
				", faultSignature='" + faultSignature + '\'' +
				", faultDescription='" + faultDescription + '\'' +
				", makeCompanyId=" + makeCompanyId +
				", upVideoNum=" + upVideoNum +
				", upVideoSum=" + upVideoSum +
				", faultUser=" + faultUser +
				", handleUser=" + handleUser +
				", counts=" + counts +
				", faultStartDate='" + faultStartDate + '\'' +
				", faultEndDate='" + faultEndDate + '\'' +
				", useCompanyIds='" + useCompanyIds + '\'' +
				", callbackType='" + callbackType + '\'' +
				", overhaulFees=" + overhaulFees +
				'}';
	}
}
