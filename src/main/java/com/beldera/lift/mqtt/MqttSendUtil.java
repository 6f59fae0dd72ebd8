/*
 * Builds the JSON strings that are published over MQTT to control a remote device, one static
 * builder per command. Nearly every builder fills only the fields of an MqttData.DataBean that the
 * command needs, wraps it in an MqttData with type id 117 and the target device number, and
 * serializes it with Gson. startARD instead serializes an MqttControl built directly with type id
 * 116. No state is shared between calls, so the builders can be called in any order.
 */
package com.beldera.lift.mqtt;

import com.google.gson.Gson;

/**
 * FileDescription: MQTTserver发送消息体
 */
public class MqttSendUtil {
    /**
     * 设置坐标
     */
    public static String setCoordinate(String deviceNumber, String coordinate) {
        // The bean carries only the coordinate; all other payload fields stay at their defaults.
        MqttData.DataBean dataBean = new MqttData.DataBean();
        MqttData mqttData = new MqttData();
        dataBean.setCds(coordinate);
        // 117 is the type id that every DataBean-based builder here uses; the command is told
        // apart by which payload fields are set.
        mqttData.setTypeid(117);
        mqttData.setEquipmentId(deviceNumber);
        mqttData.setData(dataBean);
        // A fresh Gson is created per call; default Gson leaves null fields out, so unset object
        // fields do not appear in the JSON.
        return new Gson().toJson(mqttData);
    }

    /**
     * 开启/关闭 音视频对讲
     */
    public static String videoChat(String deviceNumber, String chl, int or, String user) {
        MqttData.DataBean dataBean = new MqttData.DataBean();
        MqttData mqttData = new MqttData();
        dataBean.setChl(chl);
        dataBean.setOr(or);
        dataBean.setUser(user);
        mqttData.setTypeid(117);
        mqttData.setEquipmentId(deviceNumber);
        mqttData.setData(dataBean);
        return new Gson().toJson(mqttData);
    }

    /**
     * 心跳
     */
    public static String heartbeat(String deviceNumber, String chl) {
        MqttData.DataBean dataBean = new MqttData.DataBean();
        MqttData mqttData = new MqttData();
        dataBean.setChl(chl);
        // The heartbeat reuses the or field with the fixed value 2003 instead of taking it as a
        // parameter.
        dataBean.setOr(2003);
        mqttData.setTypeid(117);
        mqttData.setEquipmentId(deviceNumber);
        mqttData.setData(dataBean);
        return new Gson().toJson(mqttData);
    }

    /**
     * 实时监控（子控）
     */
    public static String monitoring(String deviceNumber, String chl, int or) {
        MqttData.DataBean dataBean = new MqttData.DataBean();
        MqttData mqttData = new MqttData();
        dataBean.setChl(chl);
        dataBean.setOr(or);
        mqttData.setTypeid(117);
        mqttData.setEquipmentId(deviceNumber);
        mqttData.setData(dataBean);
        return new Gson().toJson(mqttData);
    }

    /**
     * 主动上传故障录像
     */
    public static String uploadFaultVideo(String deviceNumber,String uV,Integer vT,Long fD) {
        MqttData.DataBean dataBean = new MqttData.DataBean();
        MqttData mqttData = new MqttData();
        // vT and fD are boxed types, so callers may pass null; default Gson then omits those keys
        // from the JSON.
        dataBean.setuV(uV);
        dataBean.setvT(vT);
        dataBean.setfD(fD);
        mqttData.setTypeid(117);
        mqttData.setEquipmentId(deviceNumber);
        mqttData.setData(dataBean);
        return new Gson().toJson(mqttData);
    }

    /**
     * 一键呼叫
     */
    public static String startARD(String deviceNumber) {
        // Unlike the other builders, this one sends no data bean: it serializes an MqttControl
        // built from fixed values 116, 134 and 0 plus the device number.
        MqttControl mqttControl = new MqttControl(116, 134,0, deviceNumber);
        return new Gson().toJson(mqttControl);
    }

    /**
     * 设置音量
     */
    public static String setMultiVolume(String deviceNumber, int vo) {
        MqttData.DataBean dataBean = new MqttData.DataBean();
        MqttData mqttData = new MqttData();
        dataBean.setVo(vo);
        mqttData.setTypeid(117);
        mqttData.setEquipmentId(deviceNumber);
        mqttData.setData(dataBean);
        return new Gson().toJson(mqttData);
    }

    /**
     * 设置亮度
     */
    public static String setMultiLuminance(String deviceNumber, int lu) {
        MqttData.DataBean dataBean = new MqttData.DataBean();
        MqttData mqttData = new MqttData();
        dataBean.setLu(lu);
        mqttData.setTypeid(117);
        mqttData.setEquipmentId(deviceNumber);
        mqttData.setData(dataBean);
        return new Gson().toJson(mqttData);
    }

    /**
     * 设置休眠时间
     */
    public static String setMultiSleepTime(String deviceNumber, String sT) {
        MqttData.DataBean dataBean = new MqttData.DataBean();
        MqttData mqttData = new MqttData();
        dataBean.setsT(sT);
        mqttData.setTypeid(117);
        mqttData.setEquipmentId(deviceNumber);
        mqttData.setData(dataBean);
        return new Gson().toJson(mqttData);
    }

    /**
     * 切换摄像头
     */
    public static String switchRemoteCamera(String deviceNumber) {
        MqttData.DataBean dataBean = new MqttData.DataBean();
        MqttData mqttData = new MqttData();
        // The camera switch always sends sp = 1 and takes no value from the caller.
        dataBean.setSp(1);
        mqttData.setTypeid(117);
        mqttData.setEquipmentId(deviceNumber);
        mqttData.setData(dataBean);
        return new Gson().toJson(mqttData);
    }
}
