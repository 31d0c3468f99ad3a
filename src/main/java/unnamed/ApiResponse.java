/*
 * Gson data holder for a server reply: the JSON keys Status, Message and Response fill three
 * fields, and getters expose only status and message.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @Expose
    @SerializedName("Status")
    private Integer status;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("Response")
    private Integer responseCode;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
