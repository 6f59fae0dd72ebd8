/*
 * Mutable holder for one use_company row: numeric id, latitude, longitude and address. TCloudDao
 * queries and updates it keyed on address.
 */
package app.config;

/**
 * 公司
 */
public class UseCompany2 {
    /**
     * Bound as a decimal string into use_company_id on insert. It stays 0 when queryUseCompany
     * finds no row, and updateUseCompany ignores it.
     */
    public long useCompanyId;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 地址
     */
    public String address;

    public void setUseCompanyId(long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getUseCompanyId() {
        return useCompanyId;
    }

    @Override
    public String toString() {
        return "UseCompanyL{" +
                "mUseCompanyId=" + useCompanyId +
                ", mLatitude=" + latitude +
                ", mLongitude=" + longitude +
                ", address='" + address + '\'' +
                '}';
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
