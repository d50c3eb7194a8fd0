// Stand-in for the Zendesk Messaging SDK (not served here): only the members this app calls.
package zendesk.messaging;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;

/** Configuration of the messaging screen. */
public final class MessagingConfiguration {

    private MessagingConfiguration() {
    }

    public static final class Builder {

        private final List<ChatEngine> engines = new ArrayList<>();

        Builder() {
        }

        public Builder withEngines(ChatEngine... engines) {
            this.engines.addAll(Arrays.asList(engines));
            return this;
        }

        /** There is no messaging screen in this build: nothing is started, the call is only logged. */
        public void show(Context context, ChatConfiguration... configurations) {
            Log.i("MessagingActivity", "Zendesk Messaging is not available in this build; "
                    + engines.size() + " engine(s), nothing shown");
        }
    }
}
