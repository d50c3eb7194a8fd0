package velvitro.reader.record.model.network.response;

import java.util.List;

/**
 * A labelled row of the record page's details sections (built by RecordPresenter#buildCatalogueItems /
 * #buildPublicationItems, shown by DetailsRecordAdapter). A facetable row searches facetPrefix:"value" when tapped.
 */
public class FacetItem {

    private String label;
    private String value;
    private boolean facetable;
    private String facetPrefix = "";
    private List<String> facets;

    public String getTitle() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isLinkEnabled() {
        return facetable;
    }

    public void setFacetable(boolean facetable) {
        this.facetable = facetable;
    }

    public String getFacetKey() {
        return facetPrefix;
    }

    public void setFacetPrefix(String facetPrefix) {
        this.facetPrefix = facetPrefix;
    }

    public List<String> getFacets() {
        return facets;
    }

    public void setFacets(List<String> facets) {
        this.facets = facets;
    }
}
