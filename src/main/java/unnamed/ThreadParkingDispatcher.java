/*
 * Lets a subclass name a thread and wake it with LockSupport.unpark, skipping the wake when called
 * from that thread itself.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public abstract class ThreadParkingDispatcher extends qx {
    protected abstract Thread getThread();

    protected void scheduleResumeAfterDelay(long timeMillis, rx.a block) {
         dq.l.c1(timeMillis, block);
    }

    protected final void unparkIfNotCurrent() {
        Thread thread = getThread();
        if (Thread.currentThread() != thread) {
            f0.a();
            LockSupport.unpark(thread);
        }
    }
}
