// Stand-in for the Zendesk Chat SDK (not served here): only the members this app calls.
package zendesk.chat;

/** Gives access to the chat providers (what Chat.INSTANCE.providers() returns). */
public final class Providers {

    private final ProfileProvider profileProvider = new ProfileProvider();

    Providers() {
    }

    public ProfileProvider profileProvider() {
        return profileProvider;
    }
}
