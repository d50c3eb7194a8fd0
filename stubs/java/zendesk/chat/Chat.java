// Stand-in for the Zendesk Chat SDK (not served here): only the members this app calls.
package zendesk.chat;

import android.content.Context;
import android.util.Log;

/** Entry point of the chat service. This build has no chat service: init only records the call. */
public final class Chat {

    public static final Chat INSTANCE = new Chat();

    private final Providers providers = new Providers();

    private Chat() {
    }

    public void init(Context context, String accountKey) {
        Log.i("Chat", "Zendesk Chat is not available in this build; init ignored");
    }

    public Providers providers() {
        return providers;
    }
}
