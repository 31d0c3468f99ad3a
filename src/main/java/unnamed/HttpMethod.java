package unnamed;

public final class HttpMethod {
    public static final HttpMethod INSTANCE = new HttpMethod();

    private HttpMethod() {
    }

    /**
     * Every method except GET and HEAD may carry a body, so DELETE returns true.
     */
    public static final boolean permitsRequestBody(String method) {
        qg0.f(method, "method");
        return !qg0.a(method, "GET") && !qg0.a(method, "HEAD");
    }

    /**
     * Only these five must carry a body; permitting one does not require it.
     */
    public static final boolean requiresRequestBody(String method) {
        qg0.f(method, "method");
        return qg0.a(method, "POST") || qg0.a(method, "PUT") || qg0.a(method, "PATCH") || qg0.a(method, "PROPPATCH") || qg0.a(method, "REPORT");
    }

    public final boolean isPropfind(String method) {
        qg0.f(method, "method");
        return qg0.a(method, "PROPFIND");
    }

    public final boolean isNotPropfind(String method) {
        qg0.f(method, "method");
        return !qg0.a(method, "PROPFIND");
    }
}
