/*
 * Carries an outcome flag with an optional error code, text and long value, set only through its
 * constructors or by writing the public fields.
 */
package com.beldera.lift.manager.result;

public class EVResult {
    public EVResult(boolean succ){
        this.succ = succ;
        this.error = 0;
    }
    public EVResult(boolean succ, long longValue){
        this.succ = succ;
        this.longValue = longValue;
        this.error = 0;
    }
    public EVResult(boolean succ, String strValue){
        this.succ = succ;
        this.strValue = strValue;
        this.error = 0;
    }
    public EVResult(boolean succ, long longValue, String strValue){
        this.succ = succ;
        this.longValue = longValue;
        this.strValue = strValue;
        this.error = 0;
    }
    public EVResult(boolean succ, int error, String strValue){
        this.succ = succ;
        this.error = error;
        this.strValue = strValue;
    }
    /**
     * With an int second argument this overload wins over the long one, so new EVResult(true, 5)
     * sets error to 5 and leaves longValue at 0.
     */
    public EVResult(boolean succ, int error){
        this.succ = succ;
        this.error = error;
    }
    public boolean succ;
    public int     error;
    public String  strValue;
    public long longValue;
}
