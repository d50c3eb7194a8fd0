package app.features.information.model.pages;

/**
 * Information pages; the ordinal is the load type passed to InformationActivity
 * (InformationActivity reads InfoPage.values()[loadType])
 */
public enum InfoPage {
    ABOUT,
    TERMS,
    PRIVACY,
    ACCESSIBILITY,
    REGISTER,
    CREATE_ADOBE_ACCOUNT,
    FORGOT_PASSWORD,
    HELP;

    public int getLoadType() {
        return ordinal();
    }
}
