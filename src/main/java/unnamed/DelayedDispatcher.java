/*
 * Declares a dispatcher contract: run a task now or after a delay.
 */
package unnamed;

public interface DelayedDispatcher {
    void scheduleDelayed(long delay, Runnable runnable);

    void dispatch(Runnable runnable);
}
