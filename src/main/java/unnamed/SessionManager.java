package unnamed;

/**
 * createSession builds a token from a callback; attachSession and detachSession take that token.
 */
public interface SessionManager {
    SessionToken createSession(SessionToken.Callback player);
    void attachSession(SessionToken player);
    void detachSession(SessionToken player);
}
