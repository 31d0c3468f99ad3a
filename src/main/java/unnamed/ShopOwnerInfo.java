/*
 * Gson model of an account record. Each field is bound to a JSON key through SerializedName, and
 * the getters expose some of the fields, several of them under two names. Values arrive as
 * strings. getAuthStatus and getVerifyStatus turn the two activation strings into ints.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopOwnerInfo {

    /**
     * Expose only matters when the Gson instance is built to skip unannotated fields. Every field
     * here carries it, so all fields are read and written either way.
     */
    @SerializedName("Reference")
    @Expose
    private String reference;
    @SerializedName("AverageScore")
    @Expose
    private String averageScore;
    @SerializedName("Wallet")
    @Expose
    private String wallet;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("DateDescription")
    @Expose
    private String dateDescription;
    @SerializedName("RegistrationDate")
    @Expose
    private String registrationDate;
    @SerializedName("RegistrationTime")
    @Expose
    private String registrationTime;
    /**
     * Finished and Status stay raw strings with no getter in this class.
     */
    @SerializedName("Finished")
    @Expose
    private String finished;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("ReqFrom")
    @Expose
    private String reqFrom;
    @Expose
    @SerializedName("IsActiveORG")
    private String isActiveOrg;
    @Expose
    @SerializedName("IsActiveOperator")
    private String isActiveOperator;
    /**
     * This field is typed as Object, so Gson fills it with whatever the JSON holds: a string, a
     * number as Double, a nested map, or null.
     */
    @Expose
    @SerializedName("ActiveUsername")
    private Object activeUsername;
    @Expose
    @SerializedName("ActiveDateTime")
    private Object activeDateTime;
    @Expose
    @SerializedName("ActiveDescription")
    private Object activeDescription;
    @Expose
    @SerializedName("MelliCodeImagePath")
    private String melliCodeImagePath;
    @Expose
    @SerializedName("CertificateImagePath")
    private String certificateImagePath;
    @Expose
    @SerializedName("RegisteredDeviceID")
    private String registeredDeviceId;
    /**
     * Read back through getDriverId.
     */
    @Expose
    @SerializedName("AccountID")
    private String accountId;
    /**
     * DeviceToken and RegisteredDeviceID have no getter in this class.
     */
    @Expose
    @SerializedName("DeviceToken")
    private String deviceToken;
    @Expose
    @SerializedName("LastPublicNotifyID")
    private Object lastPublicNotifyId;
    @Expose
    @SerializedName("LastPrivateNotifyID")
    private Object lastPrivateNotifyId;
    @SerializedName("Topic")
    @Expose
    private String topic;
    @SerializedName("AppVersion")
    @Expose
    private String appVersion;
    @SerializedName("CurrentAppVersion")
    @Expose
    private Object currentAppVersion;
    @SerializedName("SmartNumber")
    @Expose
    private String smartNumber;
    @SerializedName("MelliCode")
    @Expose
    private String melliCode;
    /**
     * Both getFirstName and getName return this value.
     */
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Family")
    @Expose
    private String family;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("BirthDate")
    @Expose
    private String birthDate;
    @SerializedName("CityCode")
    @Expose
    private String cityCode;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    @SerializedName("StateCode")
    @Expose
    private String stateCode;
    @SerializedName("StateName")
    @Expose
    private String stateName;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("MobileOrg")
    @Expose
    private String mobileOrg;
    @SerializedName("Install")
    @Expose
    private String install;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("CodeCreatedTime")
    @Expose
    private String codeCreatedTime;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getIsActiveOrg() {
        return isActiveOrg;
    }

    public String getIsActiveOperator() {
        return isActiveOperator;
    }

    /**
     * The driver's id is the account id of this record.
     */
    public String getDriverId() {
        return accountId;
    }

    public String getFirstName() {
        return name;
    }

    public String getName() {
        return name;
    }

    /**
     * The last name comes from the Family key.
     */
    public String getLastName() {
        return family;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMelliCode() {
        return melliCode;
    }

    /**
     * Returns the same field as getMelliCode.
     */
    public String getNationalCode() {
        return melliCode;
    }

    public String getSmartNumber() {
        return smartNumber;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileOrg() {
        return mobileOrg;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    /**
     * getStateId and getStateCode return the same StateCode string, just as getCityId and
     * getCityCode share CityCode.
     */
    public String getStateId() {
        return stateCode;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    /**
     * Returns the same StateName value as getStateName.
     */
    public String getStateTitle() {
        return stateName;
    }

    public String getCityId() {
        return cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns the same CityName value as getCityName.
     */
    public String getCityTitle() {
        return cityName;
    }

    /**
     * 1 when the organisation has activated the account (IsActiveORG), else 0.
     */
    public int getAuthStatus() {
        // The value is trimmed before parsing: " 1 " gives 1, "0" gives 0 and null gives 0. Any
        // other integer string, such as "2", is returned as parsed. An empty or non-numeric value
        // throws NumberFormatException.
        return isActiveOrg == null ? 0 : Integer.parseInt(isActiveOrg.trim());
    }

    /**
     * 1 when an operator has verified the account (IsActiveOperator), else 0.
     */
    public int getVerifyStatus() {
        // Uses the same parsing as getAuthStatus, applied to IsActiveOperator: null gives 0, and
        // non-numeric text throws.
        return isActiveOperator == null ? 0 : Integer.parseInt(isActiveOperator.trim());
    }

}
