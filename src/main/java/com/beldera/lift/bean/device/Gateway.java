/*
 * Describes one gateway: its key, code, type, usage status, remark, password and timestamps, plus
 * the elevators attached to it.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

public class Gateway implements Serializable {

    public Long gatewayId;
    /**
     * 网关密钥
     */
    public String gatewayKey;
    /**
     * 网关编号
     */
    public String gatewayCode;
    /**
     * 网关类型
     */
    public Byte gatewayType;
    /**
     * 网关使用状态 2 关闭  1 正常
     */
    public Byte gatewayStatus;
    /**
     * 网关备注
     */
    public String geatewayRemark;
    /**
     * 网关密码
     */
    public String gatewayPassword;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 更新时间
     */
    public String updateTime;

    /**
     * Elevators carried with this gateway; null until something fills it, since Java leaves the
     * field unset.
     */
    public List<ElevatorMessage> elevatorMessages;

}
