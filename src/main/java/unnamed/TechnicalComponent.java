package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One technical component of a vehicle inspection, as the inspection service lists it
 * (api/technical_component); MainActivity keeps them in the inspection_list table.
 */
public class TechnicalComponent {

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("type_en")
    private String typeEn;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    public TechnicalComponent() {
    }

    /**
     * A component as the inspection_list table holds it.
     */
    public TechnicalComponent(int id, String type, String typeEn, String createdAt, String updatedAt) {
        this.id = id;
        this.type = type;
        this.typeEn = typeEn;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypeEn() {
        return typeEn;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
