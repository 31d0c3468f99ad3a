/*
 * Wraps a plain callback as a completion handler: invoke passes the Throwable to the callback and
 * returns VoidValue.INSTANCE.
 */
package unnamed;

public final class InvokeOnCancel extends CompletionHandler {
    private final ElementCallback<Throwable, VoidValue> handler;

    public InvokeOnCancel(ElementCallback<? super Throwable, VoidValue> elementCallback) {
        this.handler = (ElementCallback<Throwable, VoidValue>) elementCallback;
    }

    @Override
    public void onCancel(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public Object invoke(Object obj) {
        Object pParam1 = obj;
        onCancel((Throwable) pParam1);
        return VoidValue.INSTANCE;
    }

    @Override
    public String toString() {
        // The debug text names the callback's class and this wrapper's hex identity.
        return "InvokeOnCancel[" + DebugStrings.getClassSimpleName(this.handler) + '@' + DebugStrings.getHexAddress(this) + ']';
    }
}
