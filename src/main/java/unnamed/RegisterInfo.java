package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Identity data that the transport organisation confirmed for the driver. FormAuthActivity reads it
 * with Gson from the "register" JSON extra and locks the name fields with these values.
 */
public class RegisterInfo {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("FatherName")
    @Expose
    private String fatherName;

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFatherName() {
        return fatherName;
    }
}
