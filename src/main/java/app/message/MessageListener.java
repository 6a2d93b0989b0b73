package app.message;

/**
 * Callback that MessageBus invokes with each dispatched string message.
 */
public interface MessageListener {
    void onMessage(String message);

}
