// Stand-in for the Zendesk Messaging SDK (not served here): only the members this app calls.
package zendesk.messaging;

/** Entry point of the messaging screen; see {@link MessagingConfiguration.Builder#show}. */
public final class MessagingActivity {

    private MessagingActivity() {
    }

    public static MessagingConfiguration.Builder builder() {
        return new MessagingConfiguration.Builder();
    }
}
