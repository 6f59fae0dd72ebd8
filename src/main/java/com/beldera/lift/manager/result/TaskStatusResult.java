/*
 * Holds six int counters with a getter and setter each; unlike the list results it has no parsing
 * method, so its values come only from its setters or from direct writes to the public fields.
 */
package com.beldera.lift.manager.result;

public class TaskStatusResult {

    /**
     * All counters start at 0 until set, so an unset count reads the same as a real zero.
     */
    public int callnum;
    public int closingTimeNum;
    public int elevatorFaultNum;
    public int finish;
    public int startFaultNum;
    /**
     * Nothing in the class ties total to the other counters; no sum is checked or computed.
     */
    public int total;

    public int getCallnum() {
        return callnum;
    }

    public int getClosingTimeNum() {
        return closingTimeNum;
    }

    public int getElevatorFaultNum() {
        return elevatorFaultNum;
    }

    public int getFinish() {
        return finish;
    }

    public int getStartFaultNum() {
        return startFaultNum;
    }

    public int getTotal() {
        return total;
    }

    public void setCallnum(int callnum) {
        this.callnum = callnum;
    }

    public void setClosingTimeNum(int closingTimeNum) {
        this.closingTimeNum = closingTimeNum;
    }

    public void setElevatorFaultNum(int elevatorFaultNum) {
        this.elevatorFaultNum = elevatorFaultNum;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setStartFaultNum(int startFaultNum) {
        this.startFaultNum = startFaultNum;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
