/*
 * Holds one control command whose fields Gson maps to short JSON keys, and builds it from JSON
 * text.
 */
package com.beldera.lift.mqtt;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MqttControl {

    // JSON keys as used on the wire
    @SerializedName("i")
    public Integer typeid;
    public Integer Command;
    @SerializedName("d")
    public Integer data;
    @SerializedName("N")
    public String equipmentNumber;

    public MqttControl(Integer typeid, Integer command, Integer data, String equipmentNumber) {
        this.typeid = typeid;
        Command = command;
        this.data = data;
        this.equipmentNumber = equipmentNumber;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public Integer getCommand() {
        return Command;
    }

    public void setCommand(Integer Command) {
        this.Command = Command;
    }

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    /**
     * Makes a new Gson on each call. All fields are boxed, so a missing key leaves its field null.
     * Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static MqttControl objectFromData(String str) {

        return new Gson().fromJson(str, MqttControl.class);
    }
}
