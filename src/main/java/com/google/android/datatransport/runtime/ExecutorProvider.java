/*
 * Creates a serial executor whose one worker thread runs submitted tasks one at a time in
 * submission order, wrapped by SafeLoggingExecutor.
 */
package com.google.android.datatransport.runtime;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

abstract class ExecutorProvider {
    static Executor createSerialExecutor() {
        Executor executor = Executors.newSingleThreadExecutor();
        return new SafeLoggingExecutor(executor);
    }
}
