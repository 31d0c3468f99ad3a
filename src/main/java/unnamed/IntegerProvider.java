package unnamed;

public final class IntegerProvider implements ValueProvider<Integer> {
    
    /**
     * Lazy holder: the instance is created on first use, and class initialisation makes that
     * thread-safe.
     */
    public static IntegerProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * Asks ValueModule on every call. Nothing is cached.
     */
    public static int currentValue() {
        return ValueModule.provideValue();
    }
    
    @Override
    public Integer get() {
        return currentValue();
    }
    
    private static final class InstanceHolder {
        private static final IntegerProvider INSTANCE = new IntegerProvider();
    }
}
