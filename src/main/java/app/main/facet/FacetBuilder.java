/*
 * Turns the home filter in the stored configuration into a list of `Facet` objects, and reports
 * the filter's title, its type and whether the tutors section is visible. The configuration is
 * read once, in the constructor, so later changes to preferences are not seen by an existing
 * instance.
 */
package app.main.facet;

import app.search.api.model.Facet;
import app.search.api.model.FacetValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.utils.AppPreferences;

public class FacetBuilder {

    private final AppConfig session;

    public FacetBuilder() {
        session = AppPreferences.getInstance().getConfiguration();
    }

    /**
     * Returns an empty list when there is no home filter or no facet type. Otherwise it adds one
     * `Facet` for each first-level group, in order.
     */
    public List<Facet> buildFacets() {
        List<Facet> facets = new ArrayList<>();
        String type = session.getHomeFilter() != null ? session.getHomeFilter().getFacetType() : null;
        if (type != null) {
            for (AppConfig.FilterGroup item : session.getHomeFilter().getFirstLevel()) {
                FacetValue[] values;
                List<AppConfig.FilterLevel> nextLevel = item.getNextLevel();
                // A group with no next level becomes a single value with count 0 when it has
                // criteria, and an empty array when it has none.
                if (nextLevel == null) {
                    if (item.getCriteria().size() > 0) {
                        values = new FacetValue[]{new FacetValue(item.getLabel(), 0, item.getCriteria())};
                    } else {
                        values = new FacetValue[]{};
                    }
                } else {
                    // One extra slot holds the group's own header value, which gets count -1. For
                    // example, 2 next-level entries give 3 values: the header at index 0 and the
                    // entries at indexes 1 and 2.
                    int itemCount = nextLevel.size() + 1;
                    values = new FacetValue[itemCount];
                    // For the `thema_facet_ss` type the header takes its text from the first
                    // criterion rather than from the group label, provided there is at least one
                    // criterion.
                    if (type.equals("thema_facet_ss") && !item.getCriteria().isEmpty()) {
                        values[0] = new FacetValue(item.getCriteria().get(0), -1, item.getCriteria());
                    } else
                        values[0] = new FacetValue(item.getLabel(), -1, item.getCriteria());

                    if (itemCount > 1) {
                        for (int counter = 1; counter < itemCount; counter++) {
                            values[counter] = new FacetValue(item.getNextLevel().get(counter - 1).getLabel(), 0, item.getNextLevel().get(counter - 1).getCriteria());
                        }
                    }
                }
                facets.add(new Facet(item.getLabel(), type, values));
            }
        }
        return facets;
    }

    /**
     * Both getters return an empty string instead of null when the filter or its field is absent.
     */
    public String getFacetTitle() {
        return session.getHomeFilter() != null && session.getHomeFilter().getLabel() != null ? session.getHomeFilter().getLabel() : "";
    }

    public String getFacetType() {
        return session.getHomeFilter() != null && session.getHomeFilter().getFacetType() != null ? session.getHomeFilter().getFacetType() : "";
    }

    /**
     * Tutors are hidden when `showTutors` is off. When a centre list is present, they show only if
     * the patron's tutor centre matches one of the centres, ignoring case. When the list is absent
     * or empty, they show to everyone.
     */
    public boolean isVisible() {
        if (!session.isShowTutors()) {
            return false;
        }
        if (session.getTutorsCentres() != null && !session.getTutorsCentres().isEmpty()) {
            String userCentre = AppPreferences.getInstance().getPatronsResponse().getTutorCentre();
            for (String centre : session.getTutorsCentres()) {
                if (centre.equalsIgnoreCase(userCentre)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
