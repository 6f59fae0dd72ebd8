// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.model.ProcessOption): track correction options; the
// stand-in service keeps them but returns the points as recorded.
package com.baidu.trace.model;

public class ProcessOption {

    private boolean needDenoise;
    private boolean needVacuate;

    public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
    }

    public void setNeedVacuate(boolean needVacuate) {
        this.needVacuate = needVacuate;
    }
}
