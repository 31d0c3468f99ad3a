/*
 * Callback: onMessage receives each text message and onFinished signals completion.
 */
package unnamed;

public interface MessageListener {
	void onFinished();
	void onMessage(String message);
}
