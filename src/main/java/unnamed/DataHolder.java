package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataHolder {
    /**
     * Holds the value stored under the "Data" key.
     */
    @SerializedName("Data")
    @Expose
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }
}
