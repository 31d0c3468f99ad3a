/*
 * Contract for creating, attaching and detaching ActionMode sessions from an ActionMode callback.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

public interface SessionManager {
    ActionMode createSession(ActionMode.Callback player);
    void attachSession(ActionMode player);
    void detachSession(ActionMode player);
}
