/*
 * Holds one message string with value semantics. Two instances are equal when their messages are
 * equal or both null. The hash is the message's hash, or 0 for null, which keeps it consistent
 * with that equality.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SendImageResponse {
    private String message;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendImageResponse)) {
            return false;
        }
        SendImageResponse sendImageResponse = (SendImageResponse) obj;
        return Intrinsics.areEqual(message, sendImageResponse.message);
    }

    @Override
    public int hashCode() {
        String str = message;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }


    @Override
    public String toString() {
        return "SendImageResponse(message=" + message + ")";
    }
}
