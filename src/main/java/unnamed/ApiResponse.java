package unnamed;

/**
 * Status is the server's own code; ReserveDialog treats 201 as success.
 */
public class ApiResponse {
    @FieldMarker
    @JsonName("Status")
    private Integer status;

    @FieldMarker
    @JsonName("Message")
    private String message;

    @FieldMarker
    @JsonName("Response")
    private Integer responseCode;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
