package unnamed;

/**
 * This is a {@link Lazy} that loads its value synchronously on call.
 */
public final class LazyValueHolder implements Lazy<Object> {
    /**
     * Guards the first call to the provider.
     */
    private final Object lock = new Object();
    private volatile Object value = null;

    private final Provider provider;

    public LazyValueHolder(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object getValue() {
        // Double-checked locking. The volatile read skips the lock once a value is set, and the
        // inner check keeps two threads from both calling the provider. null remains the unset
        // marker, so a provider that returns null runs again on the next call.
        if (this.value == null) {
            synchronized (this.lock) {
                if (this.value == null) {
                    this.value = this.provider.get();
                }
            }
        }

        return this.value;
    }
}
