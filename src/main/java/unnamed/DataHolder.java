package unnamed;

public class DataHolder {
    /**
     * Holds the value stored under the "Data" key by JsonKey.
     */
    @JsonKey("Data")
    @FieldMarker
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }
}
