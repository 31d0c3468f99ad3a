package unnamed;

/**
 * The logged-in driver's profile, one row of the UserInfo table (AllocationPresenterFactory reads
 * it). Every field is null when no profile is stored.
 */
public class DriverInfo {
    private String id;
    private String image;
    private String melliCode;
    private String mobile;
    private String token;
    private String firstName;
    private String lastName;
    private String fatherName;
    private String lastPhoneNumber;

    public DriverInfo() {
    }

    public DriverInfo(String id, String image) {
        this.id = id;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMelliCode() {
        return melliCode;
    }

    public void setMelliCode(String melliCode) {
        this.melliCode = melliCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The driver's own mobile number, as the allocation screens send it (PhoneNumber).
     */
    public String getPhoneNumber() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    /**
     * The mobile number that the organisation has on file for the driver (MobileORG).
     */
    public String getLastPhoneNumber() {
        return lastPhoneNumber;
    }

    public void setLastPhoneNumber(String lastPhoneNumber) {
        this.lastPhoneNumber = lastPhoneNumber;
    }
}
