package unnamed;

final class ServiceRequestSender<T> implements mu1<T> {
    private final ou1 transport;
    private final String endpoint;
    private final vw priority;
    private final zt1<T, byte[]> encoder;
    private final tu1 sender;

    ServiceRequestSender(ou1 transport,String endpoint, vw priority, zt1<T, byte[]> encoder, tu1 sender) {
        this.transport=transport;
        this.endpoint=endpoint;
        this.priority=priority;
        this.encoder=encoder;
        this.sender=sender;
    }

    private static void ignoreError(Exception exception) {
    }

    @Override
    public void a(nx<T> data) {
        // Any error reported for this send is dropped.
        sendEvent(data, s -> ignoreError(s));
    }

    public void sendEvent(nx<T> data, yu1 errorCallback) {
        // Builds one request from the fixed transport, endpoint, encoder and priority plus the
        // given data, and passes it on with the callback.
        sender.a(kg1.a().e(transport).c(data).f(endpoint).d(encoder).b(priority).a(), errorCallback);
    }
}
