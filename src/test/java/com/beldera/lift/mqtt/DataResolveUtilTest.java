package com.beldera.lift.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device frame from MQTT becomes the values the lift status screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DataResolveUtilTest {

    @Test
    public void statusFrameGivesFloorDirectionDoorAndSpeed() {
        MqttData m = DataResolveUtil.resolveMqtt(
                "{\"i\":104,\"N\":\"E1\",\"d\":{\"f\":\"3\",\"dit\":1,\"cD\":1,\"s\":2,\"st\":0}}");
        assertEquals("E1", DataResolveUtil.getElevatorNumber(m));
        assertEquals("3", DataResolveUtil.getFloor(m));
        assertEquals(1, DataResolveUtil.getDirection(m));
        assertEquals(1, DataResolveUtil.getCarDoor(m));
        assertEquals(2, DataResolveUtil.getSpeed(m));
        // "st" of 0 reads back as 0.0.
        assertEquals(0.0, DataResolveUtil.getStop(m), 0);
    }

    @Test
    public void valuesTheFrameLacksReadAsUnknown() {
        // With an empty "d", the floor reads as "", the int values as -1, and getUp as -1.0. UPS
        // power is the exception and reads as 0.
        MqttData m = DataResolveUtil.resolveMqtt("{\"i\":104,\"N\":\"E1\",\"d\":{}}");
        assertEquals("", DataResolveUtil.getFloor(m));
        assertEquals(-1, DataResolveUtil.getDirection(m));
        assertEquals(-1, DataResolveUtil.getHallDoor(m));
        assertEquals(-1.0, DataResolveUtil.getUp(m), 0);
        assertEquals(0, DataResolveUtil.getUPSPower(m));
    }

    @Test
    public void frameGsonRejectsIsStillReadKeyByKey() {
        // "x": with no value is invalid JSON. The keys before it must still be read one by one.
        MqttData m = DataResolveUtil.resolveMqtt(
                "{\"i\":104,\"N\":\"E1\",\"d\":{\"f\":\"3\",\"dit\":1,\"cD\":1,\"x\":}}");
        assertEquals(Integer.valueOf(104), m.getTypeid());
        assertEquals("E1", DataResolveUtil.getElevatorNumber(m));
        assertEquals("3", DataResolveUtil.getFloor(m));
        assertEquals(1, DataResolveUtil.getDirection(m));
        assertEquals(1, DataResolveUtil.getCarDoor(m));
    }

    @Test
    public void frameWithoutTypeIsMarkedInvalid() {
        // Without an "i", the frame gets typeid -1 and an empty lift number.
        MqttData m = DataResolveUtil.resolveMqtt("{\"x\":1}");
        assertEquals(Integer.valueOf(-1), m.getTypeid());
        assertEquals("", DataResolveUtil.getElevatorNumber(m));
    }

    @Test
    public void anyStatusButZeroIsAFault() {
        // A status of "0" is not a fault, any other status string is, and a missing status is not.
        assertFalse(DataResolveUtil.isFaultStatus(DataResolveUtil.resolveMqtt("{\"i\":104,\"N\":\"E1\",\"d\":{\"status\":\"0\"}}")));
        assertTrue(DataResolveUtil.isFaultStatus(DataResolveUtil.resolveMqtt("{\"i\":104,\"N\":\"E1\",\"d\":{\"status\":\"Tip_Run\"}}")));
        assertFalse(DataResolveUtil.isFaultStatus(DataResolveUtil.resolveMqtt("{\"i\":104,\"N\":\"E1\",\"d\":{}}")));
    }
}
