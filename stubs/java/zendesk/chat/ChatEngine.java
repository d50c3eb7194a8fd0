// Stand-in for the Zendesk Chat SDK (not served here): only the members this app calls.
package zendesk.chat;

/** The chat engine handed to the messaging screen. */
public final class ChatEngine {

    private ChatEngine() {
    }

    public static ChatEngine engine() {
        return new ChatEngine();
    }
}
