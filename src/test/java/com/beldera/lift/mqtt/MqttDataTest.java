package com.beldera.lift.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class MqttDataTest {

    @Test
    public void readsLongAndShortEnvelopeKeys() {
        // Both spellings of the envelope must give the same values: typeid/i, equipmentNumber/N
        // and data/d.
        MqttData longForm = new Gson().fromJson(
                "{\"typeid\":117,\"equipmentNumber\":\"E1\",\"data\":{\"or\":10001,\"chl\":\"c1\"}}", MqttData.class);
        MqttData shortForm = new Gson().fromJson(
                "{\"i\":117,\"N\":\"E1\",\"d\":{\"or\":10001,\"chl\":\"c1\"}}", MqttData.class);
        for (MqttData m : new MqttData[]{longForm, shortForm}) {
            assertEquals(Integer.valueOf(117), m.getTypeid());
            assertEquals("E1", m.getEquipmentNumber());
            assertEquals(Integer.valueOf(10001), m.getData().getOr());
            assertEquals("c1", m.getData().getChl());
        }
    }

    @Test
    public void statusFrameKeysMapToTheirGetters() {
        // Some keys differ in case from their getters: "up" maps to getUp, "UPSPower" to getUP,
        // and "cD" to getcD.
        MqttData m = new Gson().fromJson("{\"i\":104,\"N\":\"E1\",\"d\":{"
                + "\"f\":\"3\",\"dit\":1,\"dw\":2,\"up\":3,\"UPSPower\":1,\"cD\":1,\"oh\":0,"
                + "\"pm25\":12.5,\"isCN\":1,\"Sp\":1,\"status\":\"Tip_Run\",\"cT\":\"25\",\"AS\":2,\"ShV\":48.5}}", MqttData.class);
        MqttData.DataBean d = m.getData();
        assertEquals("3", d.getF());
        assertEquals(Integer.valueOf(1), d.getDit());
        assertEquals(Integer.valueOf(2), d.getDw());
        assertEquals(Integer.valueOf(3), d.getUp());
        assertEquals(Integer.valueOf(1), d.getUP());
        assertEquals(Integer.valueOf(1), d.getcD());
        assertEquals(Integer.valueOf(0), d.getOh());
        assertEquals(Double.valueOf(12.5), d.getPm25());
        assertEquals(Integer.valueOf(1), d.getIsCN());
        assertEquals(Integer.valueOf(1), d.getSp());
        assertEquals("Tip_Run", d.getStatus());
        assertEquals("25", d.getcT());
        assertEquals(Integer.valueOf(2), d.getAS());
        assertEquals(Double.valueOf(48.5), d.getShV());
    }

    @Test
    public void commandsAreWrittenWithLongEnvelopeKeys() {
        // Outgoing commands use only the long envelope keys.
        String json = MqttSendUtil.videoChat("E1", "acc", 20002, "u");
        assertTrue(json, json.contains("\"typeid\":117"));
        assertTrue(json, json.contains("\"equipmentNumber\":\"E1\""));
        assertTrue(json, json.contains("\"data\":{"));
        assertTrue(json, json.contains("\"chl\":\"acc\""));
        assertTrue(json, json.contains("\"or\":20002"));
        assertTrue(json, json.contains("\"user\":\"u\""));
        // what the app sends, it reads back
        MqttData back = new Gson().fromJson(json, MqttData.class);
        assertEquals("E1", back.getEquipmentNumber());
        assertEquals(Integer.valueOf(20002), back.getData().getOr());
    }
}
