package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One follow-up entry of a redress (compensation) request for a free good: its text, who wrote it
 * and when, and the request's state at that point.
 */
public class RedressItem {
    @SerializedName("Id")
    @Expose
    private long id;

    @SerializedName("RedressID")
    @Expose
    private long redressId;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("Username")
    @Expose
    private String username;

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("Status")
    @Expose
    private Integer status;

    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getUsername() {
        return username;
    }

    public String getDate() {
        return date;
    }
}
