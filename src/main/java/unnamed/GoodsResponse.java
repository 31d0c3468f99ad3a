package unnamed;

public class GoodsResponse {

    @SerializedName("Status")
    @FieldMarker
    private String Status;

    /**
     * The JSON key is "Response" with a capital R, and the field name plays no part in the
     * mapping.
     */
    @SerializedName("Response")
    @FieldMarker
    private GoodsPayload response;

    public GoodsPayload getResponse() {
        return response;
    }
}
