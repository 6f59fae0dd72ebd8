/*
 * Serializable holder for one row of the area table: id, type, parent id, name, latitude,
 * longitude and zoom. TCloudDao fills a fresh instance through the setters when querying and reads
 * it through the getters when inserting or updating. The fields are public, so the getters and
 * setters are not the only way in. A default instance with a null areaId is what the queries
 * return on a miss.
 */
package app.config;

import java.io.Serializable;

/**
 * 区域
 */
public class Area implements Serializable{


    /**
     * 省市区所在的区域ID
     */
    public String areaId;
    /**
     * 省市区的区域类型
     */
    public int areaType;
    /**
     * 省市区的父区域ID
     */
    public String areaParent;
    /**
     * 省市区名称
     */
    public String areaName;
    /**
     * 省市区的纬度
     */
    public double latitude;
    /**
     * 省市区的经度
     */
    public double longitude;
    /**
     * 省市区的放大倍数
     */
    public float zoom;


    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaParent() {
        return areaParent;
    }

    public int getAreaType() {
        return areaType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public String toString() {
        // The labels carry an m prefix that the real field names lack, so log text does not match
        // the field names exactly.
        return "Area{" +
                "mAreaId='" + areaId + '\'' +
                ", mAreaType=" + areaType +
                ", mAreaParent='" + areaParent + '\'' +
                ", mAreaName='" + areaName + '\'' +
                ", mLatitude=" + latitude +
                ", mLongitude=" + longitude +
                ", mZoom=" + zoom +
                '}';
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaParent(String areaParent) {
        this.areaParent = areaParent;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
