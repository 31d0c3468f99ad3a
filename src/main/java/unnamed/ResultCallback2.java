/*
 * Deprecated callback with one method for cancellation and one for confirmation.
 */
package unnamed;

@Deprecated
public interface ResultCallback2 {
    void onCancel();

    void onConfirm();
}
