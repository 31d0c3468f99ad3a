/*
 * Supplies the event store's schema version through the dagger Factory interface. One shared
 * instance is created lazily, and each get() reads the value from EventStoreModule again.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class IntegerProvider implements Factory<Integer> {
    
    public static IntegerProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * Asks EventStoreModule on every call. Nothing is cached.
     */
    public static int currentValue() {
        return EventStoreModule.schemaVersion();
    }
    
    @Override
    public Integer get() {
        return currentValue();
    }
    
    /**
     * Holder idiom: class initialization builds INSTANCE once, on the first call to getInstance.
     */
    private static final class InstanceHolder {
        private static final IntegerProvider INSTANCE = new IntegerProvider();
    }
}
