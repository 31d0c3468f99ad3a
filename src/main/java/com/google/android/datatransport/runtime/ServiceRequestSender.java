/*
 * Sends events through a TransportInternal by packing each one into a SendRequest with the
 * transport context, name, transformer and encoding fixed at construction. send and schedule take
 * the same path; send differs only in passing a callback that drops whatever error is reported.
 */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

final class ServiceRequestSender<T> implements Transport<T> {
    private final TransportContext transport;
    private final String endpoint;
    private final Encoding priority;
    private final Transformer<T, byte[]> encoder;
    private final TransportInternal sender;

    ServiceRequestSender(TransportContext transport,String endpoint, Encoding priority, Transformer<T, byte[]> encoder, TransportInternal sender) {
        this.transport=transport;
        this.endpoint=endpoint;
        this.priority=priority;
        this.encoder=encoder;
        this.sender=sender;
    }

    /**
     * Does nothing, so errors reported for send() calls are dropped.
     */
    private static void ignoreError(Exception exception) {
    }

    @Override
    public void send(Event<T> data) {
        schedule(data, s -> ignoreError(s));
    }

    /**
     * The event is not encoded here; the transformer and encoding travel inside the request to
     * sender.send along with this callback.
     */
    public void schedule(Event<T> data, TransportScheduleCallback errorCallback) {
        sender.send(SendRequest.builder().setTransportContext(transport).setEvent(data).setTransportName(endpoint).setTransformer(encoder).setEncoding(priority).build(), errorCallback);
    }
}
