/*
 * Runs a continuation with its own thread-context elements and remembers the thread's earlier
 * values so they can be put back after it resumes. The constructor and updateThreadLocal store a
 * context and its saved value in a per-thread holder. afterResume restores from that holder, then
 * installs the continuation's elements around resumeWith. restoreThreadLocal tells a caller
 * whether it still has to restore those elements itself.
 */
package unnamed;

public final class ThreadContextCoroutine<T> extends ScopedCoroutine<T> {
    /**
     * Volatile flag that lets afterResume skip the ThreadLocal lookup when nothing was ever saved.
     */
    private volatile boolean threadLocalIsSet;
    private final ThreadLocal<PairValue<ExecutionContext, Object>> threadLocalHolder = new ThreadLocal<>();

    public ThreadContextCoroutine(ExecutionContext context, Resumable<? super T> uCont) {
        // If the context has no EmptyContext element, one is added before the context is handed to
        // the superclass.
        super(context.get(EmptyContext.INSTANCE) == null ? context.plus(EmptyContext.INSTANCE) : context, uCont);
        // For continuations not intercepted by a TaskDispatcher, the elements are installed and
        // restored at once only to capture the thread's old value, which is then saved.
        if (!(uCont.getContext().get(ResumeInterceptor.KEY) instanceof TaskDispatcher)) {
            Object oldValue = ThreadContextElements.update(context, null);
            ThreadContextElements.restore(context, oldValue);
            updateThreadLocal(context, oldValue);
        }
    }

    /**
     * Returns false only when a value was saved and this thread's holder is already empty, as
     * afterResume leaves it; the holder is cleared in every case.
     */
    public final boolean restoreThreadLocal() {
        boolean threadLocalIsSet = this.threadLocalIsSet;
        boolean result = false;
        if (threadLocalIsSet && this.threadLocalHolder.get() == null) {
            result = true;
        }
        this.threadLocalHolder.remove();
        return !result;
    }

    public final void updateThreadLocal(ExecutionContext context, Object oldValue) {
        this.threadLocalIsSet = true;
        this.threadLocalHolder.set(Pairs.of(context, oldValue));
    }

    @Override
    protected void afterResume(Object state) {
        if (this.threadLocalIsSet) {
            PairValue<ExecutionContext, Object> oldValue = this.threadLocalHolder.get();
            if (oldValue != null) {
                ThreadContextElements.restore(oldValue.getFirst(), oldValue.getSecond());
            }
            this.threadLocalHolder.remove();
        }
        Resumable<T> uCont = this.continuation;
        Object newState = ResultStates.recover(state, uCont);
        ExecutionContext uCtx = uCont.getContext();
        Object threadStateToRecover = ThreadContextElements.update(uCtx, null);
        // Looks for an undispatched completion only when update actually installed elements.
        ThreadContextCoroutine<?> undispatchedCompletion = threadStateToRecover != ThreadContextElements.NO_ELEMENTS ? CoroutineContexts.findUndispatchedCompletion(uCont, uCtx, threadStateToRecover) : null;
        try {
            uCont.resumeWith(newState);
            VoidValue voidValue = VoidValue.INSTANCE;
        } finally {
            // The completion found above may leave the restore to its own afterResume; otherwise
            // the state captured before resumeWith is restored here, even if resumeWith throws.
            if (undispatchedCompletion == null || undispatchedCompletion.restoreThreadLocal()) {
                ThreadContextElements.restore(uCtx, threadStateToRecover);
            }
        }
    }
}
