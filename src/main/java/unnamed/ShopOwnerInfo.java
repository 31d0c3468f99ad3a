package unnamed;

/**
 * Response model filled by Gson through the SerializedName keys. These keys are case-sensitive and
 * must match the JSON exactly. Fields without a getter can only be read through reflection.
 */
public class ShopOwnerInfo {

    /**
     * Every String field here also accepts JSON numbers and booleans, which Gson reads as their
     * text. A key absent from the JSON leaves the field null.
     */
    @SerializedName("Reference")
    @FieldMarker
    private String reference;
    @SerializedName("AverageScore")
    @FieldMarker
    private String averageScore;
    @SerializedName("Wallet")
    @FieldMarker
    private String wallet;
    @SerializedName("Description")
    @FieldMarker
    private String description;
    @SerializedName("DateDescription")
    @FieldMarker
    private String dateDescription;
    @SerializedName("RegistrationDate")
    @FieldMarker
    private String registrationDate;
    @SerializedName("RegistrationTime")
    @FieldMarker
    private String registrationTime;
    @SerializedName("Finished")
    @FieldMarker
    private String finished;
    @SerializedName("Token")
    @FieldMarker
    private String token;
    @SerializedName("Password")
    @FieldMarker
    private String password;
    @SerializedName("ReqFrom")
    @FieldMarker
    private String reqFrom;
    @FieldMarker
    @SerializedName("IsActiveORG")
    private String isActiveOrg;
    @FieldMarker
    @SerializedName("IsActiveOperator")
    private String isActiveOperator;
    /**
     * Declared as Object so any JSON type fits. Gson then yields maps for objects, lists for
     * arrays and doubles for numbers.
     */
    @FieldMarker
    @SerializedName("ActiveUsername")
    private Object activeUsername;
    @FieldMarker
    @SerializedName("ActiveDateTime")
    private Object activeDateTime;
    @FieldMarker
    @SerializedName("ActiveDescription")
    private Object activeDescription;
    @FieldMarker
    @SerializedName("MelliCodeImagePath")
    private String melliCodeImagePath;
    @FieldMarker
    @SerializedName("CertificateImagePath")
    private String certificateImagePath;
    @FieldMarker
    @SerializedName("RegisteredDeviceID")
    private String registeredDeviceId;
    @FieldMarker
    @SerializedName("AccountID")
    private String accountId;
    @FieldMarker
    @SerializedName("DeviceToken")
    private String deviceToken;
    @FieldMarker
    @SerializedName("LastPublicNotifyID")
    private Object lastPublicNotifyId;
    @FieldMarker
    @SerializedName("LastPrivateNotifyID")
    private Object lastPrivateNotifyId;
    @SerializedName("Topic")
    @FieldMarker
    private String topic;
    @SerializedName("AppVersion")
    @FieldMarker
    private String appVersion;
    @SerializedName("CurrentAppVersion")
    @FieldMarker
    private Object currentAppVersion;
    @SerializedName("SmartNumber")
    @FieldMarker
    private String smartNumber;
    @SerializedName("MelliCode")
    @FieldMarker
    private String melliCode;
    @SerializedName("Name")
    @FieldMarker
    private String name;
    @SerializedName("Family")
    @FieldMarker
    private String family;
    @SerializedName("FatherName")
    @FieldMarker
    private String fatherName;
    @SerializedName("BirthDate")
    @FieldMarker
    private String birthDate;
    @SerializedName("CityCode")
    @FieldMarker
    private String cityCode;
    @SerializedName("CityName")
    @FieldMarker
    private String cityName;
    @SerializedName("StateCode")
    @FieldMarker
    private String stateCode;
    @SerializedName("StateName")
    @FieldMarker
    private String stateName;
    @SerializedName("Address")
    @FieldMarker
    private String address;
    @SerializedName("Phone")
    @FieldMarker
    private String phone;
    @SerializedName("Mobile")
    @FieldMarker
    private String mobile;
    @SerializedName("MobileOrg")
    @FieldMarker
    private String mobileOrg;
    @SerializedName("Install")
    @FieldMarker
    private String install;
    @SerializedName("Code")
    @FieldMarker
    private String code;
    @SerializedName("CodeCreatedTime")
    @FieldMarker
    private String codeCreatedTime;
    @SerializedName("Status")
    @FieldMarker
    private String status;

    /**
     * Returns the raw string as received, or null if the key was absent.
     */
    public String getIsActiveOrg() {
        return isActiveOrg;
    }

    public String getIsActiveOperator() {
        return isActiveOperator;
    }

}
