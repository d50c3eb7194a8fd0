/*
 * Lists the catalogue section types by the string each has in catalogue responses; toString
 * returns that string, and other classes compare types through it.
 */
package app.catalogue.section;

import es.velvitro.vodafone.R;

public enum CatalogType {

    JUST_ARRIVED("novedades"),
    MOST_VISITED("masvisitados"),
    MOST_VISITED_LAST_MONTH("masvisitadosultimos30dias"),
    MOST_POPULAR("masprestados"),
    MOST_POPULAR_LAST_MONTH("masprestadosultimos30dias"),
    FEATURED("destacados"),
    RECOMMENDED_FOR_YOU("recommendedForYou"),
    GENERIC("generic"),
    GENERIC_BY_SELECTION("genericBySelection"),
    GENERIC_BY_LIST_SELECTION("genericByListSelection");

    private final String typeCatalog;

    CatalogType(String typeCatalog) {
        this.typeCatalog = typeCatalog;
    }

    /**
     * Matches case-insensitively, so "NOVEDADES" gives JUST_ARRIVED; null or any unknown value
     * gives GENERIC.
     */
    public static CatalogType fromValue(String value) {
        for (CatalogType type : CatalogType.values()) {
            if(type.toString().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return GENERIC;
    }

    /**
     * The three generic types have no title resource of their own and fall to the default;
     * CatalogSection asks for it only when a section has no text.
     */
    public int getTitleResId() {
        switch (this) {
            case JUST_ARRIVED:
                return R.string.STRING_CATALOGUE_TYPE_JUST_ARRIVED;
            case MOST_VISITED:
                return R.string.STRING_CATALOGUE_TYPE_MOST_VISITED;
            case MOST_VISITED_LAST_MONTH:
                return R.string.STRING_CATALOGUE_TYPE_MOST_VISITED_LAST_MONTH;
            case MOST_POPULAR:
                return R.string.STRING_CATALOGUE_TYPE_MOST_POPULAR;
            case MOST_POPULAR_LAST_MONTH:
                return R.string.STRING_CATALOGUE_TYPE_MOST_POPULAR_LAST_MONTH;
            case FEATURED:
                return R.string.STRING_CATALOGUE_TYPE_FEATURED;
            case RECOMMENDED_FOR_YOU:
                return R.string.STRING_CATALOGUE_TYPE_RECOMMENDED_FOR_YOU;
            default:
                return R.string.STRING_HOLD_STATUS_WAITING;
        }
    }

    @Override
    public String toString() {
        return typeCatalog;
    }
}
