/*
 * Holds a call record that ties an elevator id and a user id to start and end times kept as
 * strings. It has no accessors, only public fields.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class MultifunctionCall implements Serializable {

    public Long elevatorMessageId;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 多功能唤梯ID
     */
    public Long multifunctionCallId;
    /**
     * 开始时间
     */
    public String starTime;
    /**
     * 多功能唤梯用户ID
     */
    public Long multifunctionUserId;

}
