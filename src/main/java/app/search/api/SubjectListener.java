/*
 * Callback contract for suggestion loads: a list of SearchFilterPart entries, or an error message.
 */
package app.search.api;

import app.search.api.model.SearchFilterPart;

import java.util.List;

public interface SubjectListener {

    void onSubjects(List<SearchFilterPart> searchFilterParts);

    void onError(String error);
}
