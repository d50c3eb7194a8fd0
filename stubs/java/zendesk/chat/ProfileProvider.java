// Stand-in for the Zendesk Chat SDK (not served here): only the members this app calls.
package zendesk.chat;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.util.List;

/** Visitor profile of the chat. With no chat service here, every request answers "not available". */
public final class ProfileProvider {

    ProfileProvider() {
    }

    public void addVisitorTags(List<String> tags, ZendeskCallback<Void> callback) {
        if (callback != null) {
            callback.onError(new ErrorResponse("Zendesk Chat is not available in this build"));
        }
    }
}
