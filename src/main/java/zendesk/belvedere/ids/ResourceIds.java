/*
 * Exposes two public compile-time int constants from a final class.
 */
package zendesk.belvedere.ids;

public final class ResourceIds {

    public static final int firstId = 2130968796;
    public static final int secondId = 2130968797;
}
