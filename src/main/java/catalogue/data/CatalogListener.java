/*
 * Receives the result of a section load: either a list of sections or an error message.
 */
package catalogue.data;

import java.util.List;

import app.catalogue.section.CatalogSection;

public interface CatalogListener {

    void onSectionsError(String msg);

    void onSectionsLoaded(List<CatalogSection> response);
}
