/*
 * Serializable carrier of a single version remark string, read through its getter.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class VersionUpdating implements Serializable {
    /**
     * 版本说明（版本名称）
     */
    public String versionRemark;

    public String getVersionRemark() {
        return versionRemark;
    }
}
