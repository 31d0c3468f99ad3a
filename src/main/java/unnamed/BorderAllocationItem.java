package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One allocation at a border terminal (getNoneTurnExit list, shown by AllocationAdapter2): the
 * turn, the plate, a description, the allocation type ("0" = status shown, else the permit) and
 * the truck's photos.
 */
public class BorderAllocationItem {
    @SerializedName("turn")
    @Expose
    private String turn;

    @SerializedName("plate")
    @Expose
    private String plate;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("allocationType")
    @Expose
    private String allocationType;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("permit")
    @Expose
    private String permit;

    @SerializedName("photos")
    @Expose
    private List<PhotoItem> photos;

    public String getTurn() {
        return turn;
    }

    public String getPlate() {
        return plate;
    }

    public String getDescription() {
        return description;
    }

    public String getAllocationType() {
        return allocationType;
    }

    public String getStatus() {
        return status;
    }

    public String getPermit() {
        return permit;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }
}
