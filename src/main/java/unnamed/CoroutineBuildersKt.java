/*
 * Starts coroutines and runs blocks under a changed context. launchCoroutine picks a lazy or an
 * eager coroutine object from the start mode and starts it. withCoroutineContext merges the
 * caller's context with a new one and chooses one of three ways to run the block, then returns
 * either the block's value or the suspended marker.
 */
package unnamed;

final class CoroutineBuildersKt {
    public static final CoroutineJob launchCoroutine(CoroutineScopeHandle scope, CoroutineContext context, CoroutineStartMode start,
            TwoArgFunction<? super CoroutineScopeHandle, ? super Continuation<? super UnitType>, ? extends Object> block) {
        CoroutineContext newContext = CoroutineContexts.newCoroutineContext(scope, context);
        BaseCoroutine coroutine;
        // A lazy start stores the block in the coroutine object for a later run. Otherwise the
        // block is handed over only through start below.
        if (start.isLazy()) {
            coroutine = new LazyLaunchedCoroutine(newContext, block);
        } else {
            coroutine = new LaunchedCoroutine(newContext, true);
        }

        // The coroutine is passed as the block's receiver argument, and it is returned as the job
        // either way.
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    // Bit 0 of the mask selects the default context, bit 1 the default start mode
    public static CoroutineJob launchCoroutineWithDefaults(CoroutineScopeHandle scope, CoroutineContext context, CoroutineStartMode start, TwoArgFunction block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = CoroutineDefaults.DEFAULT_CONTEXT;
        }

        if ((mask & 2) != 0) {
            start = CoroutineStartMode.DEFAULT;
        }

        return CoroutineBuilders.launch(scope, context, start, block);
    }

    public static final <T> Object withCoroutineContext(CoroutineContext context,
            TwoArgFunction<? super CoroutineScopeHandle, ? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> continuation) {
        CoroutineContext oldContext = continuation.getContext();
        CoroutineContext newContext = CoroutineContexts.mergeContexts(oldContext, context);
        // Throws if the merged context's job is no longer active, before any coroutine is created.
        JobChecks.ensureActive(newContext);
        Object result;
        // For an identical context no switch is needed, so the block starts at once on the
        // caller's thread.
        if (newContext == oldContext) {
            ScopedCoroutine scoped = new ScopedCoroutine<>(newContext, continuation);
            result = UndispatchedStarts.startUndispatchedOrReturn(scoped, scoped, block);
        } else {
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.KEY;
            // With the same interceptor but other elements, the block still runs undispatched.
            // Thread context elements are installed first and restored in finally, even if the
            // block throws.
            if (Intrinsics.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                UndispatchedScopeCoroutine undispatched = new UndispatchedScopeCoroutine<>(newContext, continuation);
                CoroutineContext coroutineContext = undispatched.getContext();
                Object previousState = ThreadContexts.updateThreadContext(coroutineContext, null);

                try {
                    result = UndispatchedStarts.startUndispatchedOrReturn(undispatched, undispatched, block);
                } finally {
                    ThreadContexts.restoreThreadContext(coroutineContext, previousState);
                }
            } else {
                // With a different interceptor the block is dispatched, and getResult gives either
                // a finished value or the suspended marker.
                DispatchingCoroutine dispatching = new DispatchingCoroutine<>(newContext, continuation);
                CancellableStarts.startCancellableWithDefaults(block, dispatching, dispatching, null, 4, null);
                result = dispatching.getResult();
            }
        }

        // Only a suspended result is reported to the probe. A direct value goes straight back to
        // the caller.
        if (result == SuspendMarkers.suspendedMarker()) {
            SuspendProbes.probeSuspended(continuation);
        }
        return result;
    }
}
