/*
 * A plain holder: each field has a getter and setter with no checks. Unset fields keep Java's
 * defaults of 0, false or null, so a zero share looks the same as one never filled.
 */
package unnamed;

/**
 * One company branch of a zone with its share settings, as getAllCompanyWithSameZoneID returns
 * it. WaybillActivity fills it and CompanyShareAdapter shows it.
 */
public class CompanyShare {
    private int companyId;
    private int branchId;
    private String companyName;
    private boolean useShare;
    private String address;
    private String phone;
    /**
     * totalShare, threshold and rechargeAmount are held as long, so values beyond the int range
     * fit without overflow.
     */
    private long totalShare;
    private long threshold;
    private long rechargeAmount;
    /**
     * Longitude, latitude and zoom are stored as given, with no range check. Longitude is declared
     * before latitude, so code that passes them by position must keep that order.
     */
    private double longitude;
    private double latitude;
    private int zoom;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isUseShare() {
        return useShare;
    }

    public void setUseShare(boolean useShare) {
        this.useShare = useShare;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getTotalShare() {
        return totalShare;
    }

    public void setTotalShare(long totalShare) {
        this.totalShare = totalShare;
    }

    public long getThreshold() {
        return threshold;
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public long getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(long rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
