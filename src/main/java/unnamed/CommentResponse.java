package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of insertGoodsComment: the server's code under "Status" (200 or 201 when the comment is
 * recorded) and its message.
 */
public class CommentResponse {
    @SerializedName("Status")
    @Expose
    private int status;

    @SerializedName("Message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    /**
     * The same "Status" code, as the international reserve screen names it.
     */
    public int getStatusCode() {
        return status;
    }
}
