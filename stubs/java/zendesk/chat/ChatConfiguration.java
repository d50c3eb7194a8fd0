// Stand-in for the Zendesk Chat SDK (not served here): only the members this app calls.
package zendesk.chat;

/** Options of a chat session, made with {@link #builder()}. */
public final class ChatConfiguration {

    private final boolean preChatFormEnabled;
    private final boolean offlineFormEnabled;
    private final boolean agentAvailabilityEnabled;

    private ChatConfiguration(Builder builder) {
        this.preChatFormEnabled = builder.preChatFormEnabled;
        this.offlineFormEnabled = builder.offlineFormEnabled;
        this.agentAvailabilityEnabled = builder.agentAvailabilityEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * These start false in this stub, unlike Zendesk Chat SDK, where pre-chat form, offline
         * form and agent availability are enabled by default.
         */
        private boolean preChatFormEnabled;
        private boolean offlineFormEnabled;
        private boolean agentAvailabilityEnabled;

        private Builder() {
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            this.preChatFormEnabled = enabled;
            return this;
        }

        public Builder withOfflineFormEnabled(boolean enabled) {
            this.offlineFormEnabled = enabled;
            return this;
        }

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            this.agentAvailabilityEnabled = enabled;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
