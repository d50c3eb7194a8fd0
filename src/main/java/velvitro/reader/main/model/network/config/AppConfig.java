/*
 * Holds a library's app configuration as read from JSON with Gson. Each field takes its key from
 * @SerializedName, and the nested classes map the nested objects: filters, intro page,
 * registration and login options, form fields, gamification and loan texts. Callers read it
 * through getters, and many of these replace a null list or object with an empty one, or a null
 * string with "". A few getters do more: getRegisterOptions filters by multipleSignUp,
 * RegisterOption.getFields reorders its list once, and getCustomLabel looks up a two-level key in
 * the raw customLabels JSON. The only writes after parsing are setAppIntroPage,
 * FormParameter.setDefaultValue and that one-time reorder.
 */
package velvitro.reader.main.model.network.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.main.libtype.LibraryType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import es.velvitro.vodafone.R;
import velvitro.reader.base.view.App;
import velvitro.reader.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field initializers give the defaults a freshly constructed instance holds; Gson builds this
 * top-level class through its no-arg constructor, so a key missing from the JSON leaves that
 * default in place.
 */
public class AppConfig {

    @SerializedName("title")
    @Expose
    private String title = "";

    @SerializedName("theme")
    @Expose
    private String theme = "";

    @SerializedName("languages")
    @Expose
    private List<String> languages = null;

    @SerializedName("locale")
    @Expose
    private String locale = "";

    @SerializedName("allowSignUp")
    @Expose
    private boolean allowSignUp = false;

    @SerializedName("multipleSignUp")
    @Expose
    private boolean multipleSignUp = false;

    @SerializedName("renewCheckouts")
    @Expose
    private boolean renewCheckouts = false;

    @SerializedName("customSignUp")
    @Expose
    private boolean customSignUp = false;

    @SerializedName("customSignUpUrl")
    @Expose
    private String customSignUpUrl = null;

    @SerializedName("userParameters")
    @Expose
    private List<Object> userParameters = null;

    @SerializedName("helpUrl")
    @Expose
    private String helpUrl = "";

    @SerializedName("bookClubUrl")
    @Expose
    private String bookClubUrl = "";

    @SerializedName("bookClubName")
    @Expose
    private String bookClubName = "";

    @SerializedName("loanTexts")
    @Expose
    private LoanTexts loanTexts;

    @SerializedName("aliases")
    @Expose
    private HashMap<String, String> aliases;

    @SerializedName("firstLoginMessage")
    @Expose
    private String firstLoginMessage = "";

    @SerializedName("firstLoginType")
    @Expose
    private String firstLoginType = "";

    @SerializedName("registrationMessage")
    @Expose
    private String registrationMessage = "";

    @SerializedName("googleAnalytics")
    @Expose
    private String googleAnalytics = "";

    @SerializedName("consortium")
    @Expose
    private boolean consortium = false;

    @SerializedName("showAcsmButton")
    @Expose
    private boolean showAcsmButton = false;

    @SerializedName("showCopies")
    @Expose
    private boolean showCopies = false;

    @SerializedName("showTotalCheckouts")
    @Expose
    private boolean showTotalCheckouts = false;

    @SerializedName("showAvailabilityFilter")
    @Expose
    private boolean showAvailabilityFilter = false;

    @SerializedName("showSocialIcons")
    @Expose
    private boolean showSocialIcons = false;

    @SerializedName("showSubjectsPanel")
    @Expose
    private boolean showSubjectsPanel = false;

    @SerializedName("showCheckoutHistory")
    @Expose
    private boolean showCheckoutHistory = false;

    @SerializedName("showNewsBanner")
    @Expose
    private boolean showNewsBanner = false;

    @SerializedName("showResourceTotalViews")
    @Expose
    private boolean showResourceTotalViews = false;

    @SerializedName("showWikipediaLink")
    @Expose
    private boolean showWikipediaLink = false;

    @SerializedName("showRegistrationBanner")
    @Expose
    private boolean showRegistrationBanner = false;

    @SerializedName("showStatistics")
    @Expose
    private boolean showStatistics = false;

    @SerializedName("showMelleRix")
    @Expose
    private boolean showMelleRix = false;

    @SerializedName("showDesiderata")
    @Expose
    private boolean showDesiderata = false;

    /**
     * An int rather than a boolean; getShowUserData returns the raw number without interpreting
     * it.
     */
    @SerializedName("showUserData")
    @Expose
    private int showUserData = 0;

    @SerializedName("bannerSlideTime")
    @Expose
    private int bannerSlideTime = 0;

    @SerializedName("showExtendedFooter")
    @Expose
    private boolean showExtendedFooter = false;

    @SerializedName("showFadedBanner")
    @Expose
    private boolean showFadedBanner = false;

    @SerializedName("banners")
    @Expose
    private List<Banner> banners = null;

    @SerializedName("infoButtons")
    @Expose
    private List<Object> infoButtons = null;

    @SerializedName("showWelcome")
    @Expose
    private boolean showWelcome = false;

    /**
     * The JSON key is "tutors", not "showTutors"; read through isShowTutors.
     */
    @SerializedName("tutors")
    @Expose
    private boolean showTutors = false;

    @Expose
    @SerializedName("settingsEnabled")
    private boolean settingsEnabled = false;

    @Expose
    @SerializedName("openDyslexicEnabled")
    private boolean openDyslexicEnabled = false;

    @SerializedName("showForgotPassword")
    @Expose
    private Boolean showForgotPassword = false;

    /**
     * Initialized from showForgotPassword, which is declared above and so already holds false when
     * this initializer runs; the two fields are independent afterwards, so parsing one key does
     * not change the other.
     */
    @SerializedName("consortia")
    @Expose
    private Boolean consortia = showForgotPassword;

    @SerializedName("loginOptions")
    @Expose
    private List<LoginOption> loginOptions = new ArrayList<>();

    /**
     * Default URL kept unless the JSON supplies nubePlayerUrl; getNubePlayerUrl returns it
     * unchanged.
     */
    @SerializedName("nubePlayerUrl")
    @Expose
    private String nubePlayerUrl = "https://media-player.example/api/v1";

    @SerializedName("showReturnLoanButton")
    @Expose
    private boolean showReturnLoanButton = false;

    @SerializedName("showRecommendations")
    @Expose
    private boolean showRecommendations = false;

    @SerializedName("showVisualizationHistory")
    @Expose
    private boolean showVisualizationHistory = false;

    @SerializedName("showAccesibility")
    @Expose
    private boolean showAccesibility = false;

    @SerializedName("showVirtualCard")
    @Expose
    private boolean showVirtualCard = false;

    @SerializedName("helpUrlApps")
    @Expose
    private String helpUrlApps = "";

    @SerializedName("showInterestsForm")
    @Expose
    private boolean showInterestsForm = false;

    @SerializedName("showChallengeFeatures")
    @Expose
    private boolean showChallengeFeatures = false;

    @SerializedName("showDeleteComments")
    private boolean showDeleteComments = false;

    @SerializedName("solutionType")
    private String solutionType = "";

    @Expose
    @SerializedName("homeFilter")
    private HomeFilter homeFilter;

    @SerializedName("homeBanner")
    @Expose
    private HomeBanner homeBanner;

    @SerializedName("topBar")
    @Expose
    private TopBar topBar;

    @SerializedName("appIntroPageConf")
    @Expose
    private AppIntroPage appIntroPage;

    @SerializedName("registerOptions")
    @Expose
    private List<RegisterOption> registerOptions;

    @SerializedName("version")
    @Expose
    private Version version;

    @SerializedName("tutorsCentres")
    @Expose
    private List<String> tutorsCentres;

    @SerializedName("themata")
    @Expose
    private HashMap<String, String> themata;

    @SerializedName("themaFilter")
    @Expose
    private HomeFilter themaFilter;

    @SerializedName("logoText")
    @Expose
    private String logoText;

    @SerializedName("appNoSignUpInfo")
    @Expose
    private NoSignUpInfo appNoSignUpInfo;

    @SerializedName("termsUrlApps")
    @Expose
    private String termsUrl;

    @Expose
    @SerializedName("privatePolicyApps")
    private String privacyPolicyUrl;

    @SerializedName("showZendesk")
    @Expose
    private boolean showZendesk;

    @SerializedName("showAvailableCopies")
    @Expose
    private boolean showAvailableCopies;

    @SerializedName("customLoginUrl")
    @Expose
    private String customLoginUrl;

    @SerializedName("customLogoutUrl")
    @Expose
    private String customLogoutUrl;

    @SerializedName("userInterests")
    @Expose
    private UserInterests userInterests;

    @SerializedName("showBookClubButton")
    @Expose
    private boolean showBookClubButton;

    /**
     * Kept as a raw Gson JsonObject rather than mapped to a class; getCustomLabel reparses it to
     * look up a section and then a key.
     */
    @SerializedName("customLabels")
    @Expose
    private JsonObject customLabels;

    @SerializedName("gmfConfig")
    @Expose
    private Gamification gmfConfig;

    @SerializedName("loginMessage")
    @Expose
    private String loginMessage;

    @SerializedName("customerType")
    private CustomerType customerType;

    @SerializedName("requireChangePasswordAfterFirstLogin")
    private boolean requireChangePasswordAfterFirstLogin;

    @SerializedName("showExperiencesFeatures")
    private boolean showExperiencesFeatures;

    @SerializedName("exploreExperiencesButtonLabel")
    private String exploreExperiencesButtonLabel;

    @SerializedName("showInviteGuestAccount")
    private boolean showInviteGuestAccount;

    @SerializedName("inviteGuestAccountActive")
    private boolean inviteGuestAccountActive;

    @SerializedName("maxNumberInvitations")
    private int maxNumberInvitations;

    /**
     * Stored as sent; getQueryCepUrl adds the trailing slash when it is missing.
     */
    @SerializedName("urlApiGatewayQueryCep")
    private String queryCepUrl;

    @SerializedName("showHolds")
    private boolean showHolds;

    /**
     * Reads the same field as isChallengeFeaturesShown.
     */
    public boolean isChallengeFeatures() {
        return showChallengeFeatures;
    }

    public boolean isShowCheckoutHistory() {
        return showCheckoutHistory;
    }

    public boolean isShowCopies() {
        return showCopies;
    }

    public Boolean getShowForgotPassword() {
        return showForgotPassword;
    }

    /**
     * Reads the same field as isInterestsFormShown.
     */
    public boolean isShowInterestsForm() {
        return showInterestsForm;
    }

    /**
     * False both when the JSON has no banners key and when it sends an empty array.
     */
    public boolean hasBanners() {
        return banners != null && banners.size() > 0;
    }

    public boolean isShowMelleRix() {
        return showMelleRix;
    }

    public boolean isShowResourceTotalViews() {
        return showResourceTotalViews;
    }

    public boolean isShowSocialIcons() {
        return showSocialIcons;
    }

    public boolean isShowStatistics() {
        return showStatistics;
    }

    public boolean isShowTotalCheckouts() {
        return showTotalCheckouts;
    }

    public int getShowUserData() {
        return showUserData;
    }

    public boolean isShowVisualizationHistory() {
        return showVisualizationHistory;
    }

    /**
     * Reads the same field as isZendeskVisible.
     */
    public boolean isShowZendesk() {
        return showZendesk;
    }

    /**
     * Maps the userInterests object; formQuestionDTOList is read into formQuestions and
     * getFormQuestions returns it as parsed, with no empty-list fallback.
     */
    public class UserInterests {
        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("codCliente")
        private String customerCode;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("active")
        private boolean active;

        @Expose
        @SerializedName("formQuestionDTOList")
        private List<Section> formQuestions;

        public boolean isActive() {
            return active;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public List<Section> getFormQuestions() {
            return formQuestions;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public class TopBar {
        @Expose
        @SerializedName("show")
        private boolean show;

        @Expose
        @SerializedName("leftText")
        private String leftText;

        @Expose
        @SerializedName("centerText")
        private String centerText;

        @Expose
        @SerializedName("rightText")
        private String rightText;
    }

    public class HomeBanner {
        @Expose
        @SerializedName("show")
        private boolean show;

        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;

        @Expose
        @SerializedName("targetUrl")
        private String targetUrl;
    }

    /**
     * One node of a filter chain: HomeFilter.firstLevel holds FilterGroups, each
     * FilterGroup.nextLevel holds FilterLevels, and each FilterLevel can point to one further
     * FilterLevel through nextLevel, so the depth is set by the JSON.
     */
    public class FilterLevel {
        @Expose
        @SerializedName("label")
        private String label;

        @Expose
        @SerializedName("nextLevel")
        private FilterLevel nextLevel;

        @Expose
        @SerializedName("criteria")
        private List<String> criteria;

        /**
         * A null criteria list yields a new empty list on every call, so items added to that
         * result are not stored in this object.
         */
        public List<String> getCriteria() {
            return criteria == null ? new ArrayList<>() : criteria;
        }

        public String getLabel() {
            return label;
        }
    }

    public class FilterGroup {
        @Expose
        @SerializedName("label")
        private String label;

        @Expose
        @SerializedName("nextLevel")
        private List<FilterLevel> nextLevel;

        @Expose
        @SerializedName("criteria")
        private List<String> criteria;

        public List<String> getCriteria() {
            return criteria == null ? new ArrayList<>() : criteria;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Same null rule as getCriteria: a fresh empty list when the JSON had no nextLevel.
         */
        public List<FilterLevel> getNextLevel() {
            return nextLevel == null ? new ArrayList<>() : nextLevel;
        }
    }

    /**
     * Top of the filter tree, used for both homeFilter and themaFilter. When built with new, as
     * getHomeFilter and getThemaFilter do for a missing key, name, label and type are "" and
     * getFirstLevel returns an empty list.
     */
    public class HomeFilter {
        @Expose
        @SerializedName("name")
        private String name = "";

        @Expose
        @SerializedName("label")
        private String label = "";

        @Expose
        @SerializedName("firstLevel")
        private List<FilterGroup> firstLevel = null;

        @Expose
        @SerializedName("type")
        private String type = "";

        public List<FilterGroup> getFirstLevel() {
            return firstLevel == null ? new ArrayList<>() : firstLevel;
        }

        /**
         * Returns the field mapped from the "type" key.
         */
        public String getFacetType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }
    }

    public class Gamification {
        @Expose
        @SerializedName("showGamificationSection")
        private boolean showGamificationSection;

        @Expose
        @SerializedName("showRanking")
        private boolean showRanking;

        @Expose
        @SerializedName("showPoints")
        private boolean showPoints;

        @Expose
        @SerializedName("showBadges")
        private boolean showBadges;

        @Expose
        @SerializedName("rankingScope")
        private String rankingScope;

        @Expose
        @SerializedName("rankingScopeAsEnum")
        private String rankingScopeAsEnum;

        /**
         * Null becomes "", unlike getRankingScopeAsEnum, which returns null as it is.
         */
        public String getRankingScope() {
            return rankingScope == null ? "" : rankingScope;
        }

        public String getRankingScopeAsEnum() {
            return rankingScopeAsEnum;
        }

        public boolean isShowBadges() {
            return showBadges;
        }

        public boolean isShowGamificationSection() {
            return showGamificationSection;
        }

        public boolean isShowPoints() {
            return showPoints;
        }

        public boolean isShowRanking() {
            return showRanking;
        }

        /**
         * Returns showBadges, the same value as isShowBadges; isPointsVisible and isRankingVisible
         * mirror isShowPoints and isShowRanking in the same way.
         */
        public boolean isBadgesVisible() {
            return showBadges;
        }

        public boolean isPointsVisible() {
            return showPoints;
        }

        public boolean isRankingVisible() {
            return showRanking;
        }
    }

    /**
     * Content of an intro page; isSameAs compares two of them field by field, and isMalfunction
     * combines the malfunction flag with hasContent.
     */
    public class AppIntroPage {
        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("hostId")
        private int hostId;

        @Expose
        @SerializedName("header")
        private String header;

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;

        @Expose
        @SerializedName("imageAltText")
        private String imageAltText;

        @Expose
        @SerializedName("hyperlink")
        private String hyperlink;

        @Expose
        @SerializedName("hyperlinkButtonText")
        private String hyperlinkButtonText;

        @Expose
        @SerializedName("secondsToShow")
        private long secondsToShow;

        @Expose
        @SerializedName("signedImageUrl")
        private String signedImageUrl;

        @Expose
        @SerializedName("malfunction")
        private boolean malfunction;

        @Expose
        @SerializedName("active")
        private boolean active;

        public boolean isActive() {
            return active;
        }

        /**
         * Treats a null argument as a match. Otherwise it compares id, header, description,
         * imageUrl, imageAltText, hyperlink, hyperlinkButtonText and secondsToShow, and leaves out
         * hostId, signedImageUrl, malfunction and active. For example, two pages with equal id and
         * texts but different signedImageUrl give true. Any one mismatch makes the result false.
         */
        public boolean isSameAs(AppIntroPage appIntroPage) {
            if (appIntroPage == null) return true;
            // Starts from the id comparison; the later checks can only turn the result to false,
            // never back to true, and all of them run even after a mismatch.
            boolean response = id == appIntroPage.getId();
            if (!StringUtils.areEqual(header, appIntroPage.getHeader())) {
                response = false;
            }
            if (!StringUtils.areEqual(description, appIntroPage.getDescription())) {
                response = false;
            }
            if (!StringUtils.areEqual(imageUrl, appIntroPage.getImageUrl())) {
                response = false;
            }
            if (!StringUtils.areEqual(imageAltText, appIntroPage.getImageAltText())) {
                response = false;
            }
            if (!StringUtils.areEqual(hyperlink, appIntroPage.getHyperlink())) {
                response = false;
            }
            if (!StringUtils.areEqual(hyperlinkButtonText,
                    appIntroPage.getHyperlinkButtonText())) {
                response = false;
            }
            if (secondsToShow != appIntroPage.getSecondsToShow()) {
                response = false;
            }
            return response;
        }

        public String getDescription() {
            return description;
        }

        public String getHeader() {
            return header;
        }

        public int getHostId() {
            return hostId;
        }

        public String getHyperlink() {
            return hyperlink;
        }

        public String getHyperlinkButtonText() {
            return hyperlinkButtonText;
        }

        public int getId() {
            return id;
        }

        public String getImageAltText() {
            return imageAltText;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getSecondsToShow() {
            return secondsToShow;
        }

        public String getSignedImageUrl() {
            return signedImageUrl;
        }

        /**
         * Needs both the malfunction flag and some content: a page flagged as malfunction whose
         * five checked fields are all null gives false.
         */
        public boolean isMalfunction() {
            return malfunction && hasContent();
        }

        /**
         * Only null is checked, so an empty header string still counts as content; imageAltText
         * and signedImageUrl are not considered.
         */
        public boolean hasContent() {
            return getHeader() != null ||
                    getDescription() != null ||
                    getImageUrl() != null ||
                    getHyperlinkButtonText() != null ||
                    getHyperlink() != null;
        }
    }

    public class RegisterOption {
        @Expose
        @SerializedName("library")
        private String library;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("fields")
        private List<FormParameter> fields;

        @Expose
        @SerializedName("multipleId")
        private String multipleId;

        /**
         * transient keeps Gson from reading or writing this flag, so it starts false on each
         * instance and records that the reorder below has already run.
         */
        private transient boolean fieldsMoved;

        /**
         * Reorders the list in place, at most once per instance, and only when the
         * moveCPinRegister boolean resource is true and there are more than 22 fields. With 25
         * fields F0..F24, F22 first moves to index 20, giving F0..F19, F22, F20, F21, F23, F24.
         * Then F23 moves to index 20, giving F0..F19, F23, F22, F20, F21, F24. With exactly 23
         * fields only the first move runs.
         */
        public List<FormParameter> getFields() {
            if (App.getBooleanRes(R.bool.moveCPinRegister)) {
                if (fields != null && fields.size() > 22 && !fieldsMoved) {
                    fieldsMoved = true;
                    // remove(Object) drops the first element equal to this one, and
                    // FormParameter.equals matches by id ignoring case, so the entry taken out is
                    // the first one with that id.
                    FormParameter postalCode = fields.get(22);
                    fields.remove(postalCode);
                    fields.add(20, postalCode);

                    // The first move leaves the list length unchanged, so this second step runs
                    // whenever there are at least 24 fields.
                    if (fields.size() > 23) {
                        FormParameter city = fields.get(23);
                        fields.remove(city);
                        fields.add(20, city);
                    }
                }
            }
            // The reorder above skips a null list without replacing it, so the null check is
            // repeated here.
            return fields == null ? new ArrayList<>() : fields;
        }

        public String getLibrary() {
            return library;
        }

        public String getMultipleId() {
            return multipleId;
        }

        public String getName() {
            return name;
        }
    }

    public class Version {
        @Expose
        @SerializedName("version")
        private String version;

        @Expose
        @SerializedName("build")
        private String build;
    }

    public class LoginOption {
        @Expose
        @SerializedName("library")
        private String library;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("integration")
        private String integration;

        @Expose
        @SerializedName("fields")
        private List<String> fields;

        /**
         * Returns the list as parsed, which is null when the JSON has no fields key; unlike
         * RegisterOption.getFields there is no empty-list fallback.
         */
        public List<String> getFields() {
            return fields;
        }

        public String getLibrary() {
            return library;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One field of a registration form as sent in JSON. The Java names parameterType and
     * getChildParameterType come from the tipoParametro and tipoParametroHijo keys, while alta,
     * modificacion and obligatorio keep the JSON names.
     */
    public class FormParameter {
        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("tipoParametro")
        private int parameterType;

        @Expose
        @SerializedName("alta")
        private boolean alta;

        @Expose
        @SerializedName("modificacion")
        private boolean modificacion;

        @Expose
        @SerializedName("obligatorio")
        private boolean obligatorio;

        @Expose
        @SerializedName("defaultValue")
        private String defaultValue;

        @Expose
        @SerializedName("multipleId")
        private String multipleId;

        @Expose
        @SerializedName("valueMap")
        private List<ParameterValueMap> valueMap;

        @Expose
        @SerializedName("tipoParametroPadre")
        private Object tipoParametroPadre;

        @Expose
        @SerializedName("tipoParametroHijo")
        private Integer tipoParametroHijo;


        public String getDefaultValue() {
            return defaultValue;
        }

        public String getId() {
            return id;
        }

        public int getParameterType() {
            return parameterType;
        }

        public Integer getChildParameterType() {
            return tipoParametroHijo;
        }

        public List<ParameterValueMap> getValueMaps() {
            return valueMap;
        }

        /**
         * Two parameters are equal when their ids match ignoring case, so "Email" equals "email".
         * List.remove and contains rely on this, as RegisterOption.getFields does. Anything that
         * is not a FormParameter falls back to identity comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof FormParameter) {
                return getId().equalsIgnoreCase(((FormParameter) o).getId());
            } else {
                return super.equals(o);
            }
        }

        public boolean isAlta() {
            return alta;
        }

        public boolean isModificacion() {
            return modificacion;
        }

        public boolean isObligatorio() {
            return obligatorio;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public class ValueOption {
            @Expose
            @SerializedName("value")
            private Integer value;

            @Expose
            @SerializedName("label")
            private String label;

            public String getLabel() {
                return label;
            }

            public Integer getValue() {
                return value;
            }
        }

        /**
         * Holds a parentId and a list of ValueOption entries, both taken straight from the JSON
         * valueMap entries.
         */
        public class ParameterValueMap {
            @Expose
            @SerializedName("parentId")
            private Integer parentId;

            @Expose
            @SerializedName("values")
            private List<ValueOption> values;

            public Integer getParentId() {
                return parentId;
            }

            public List<ValueOption> getValues() {
                return values;
            }
        }
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public HomeFilter getHomeFilter() {
        // A missing homeFilter yields a new empty HomeFilter on each call instead of null, so
        // callers can chain getFirstLevel without a null check; edits to that object are not kept.
        return homeFilter == null ? new HomeFilter() : homeFilter;
    }

    public HomeFilter getThemaFilter() {
        return themaFilter == null ? new HomeFilter() : themaFilter;
    }

    public HashMap<String, String> getThemata() {
        // Unlike most collection getters here, this one returns null when the JSON has no themata.
        return themata;
    }

    public String getTheme() {
        return theme;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTutorsCentres() {
        // Null becomes a fresh empty list; edits to that list are not kept.
        return tutorsCentres == null ? new ArrayList<>() : tutorsCentres;
    }

    public String getQueryCepUrl() {
        // Null gives "", and any other value gets a slash appended when it does not already end
        // with one: "api/query" becomes "api/query/", while "api/query/" is returned unchanged.
        return queryCepUrl!=null?queryCepUrl.endsWith("/") ? queryCepUrl : queryCepUrl.concat("/"):"";
    }

    public UserInterests getUserInterests() {
        return userInterests;
    }

    public Version getVersion() {
        return version;
    }

    public boolean hasNoSignUpInfo() {
        // Depends on NoSignUpInfo.toString, which ignores link. An object that has only a link, or
        // an empty message, counts as no info and gives false.
        return getAppNoSignUpInfo() != null && !getAppNoSignUpInfo().toString().isEmpty();
    }

    public boolean isAllowSignUp() {
        return allowSignUp;
    }

    public boolean isUnlimitedSolution() {
        // Exact, case-sensitive match, so "unlimited" gives false.
        return solutionType != null && solutionType.equals("Unlimited");
    }

    public AppIntroPage getAppIntroPage() {
        return appIntroPage;
    }

    public boolean isInviteGuestAccountActive() {
        return inviteGuestAccountActive;
    }

    public class NoSignUpInfo {
        @Expose
        @SerializedName("message")
        private String message;

        @Expose
        @SerializedName("link")
        private String link;

        public String getLink() {
            return link == null ? "" : link;
        }

        @Override
        public String toString() {
            // Returns the message followed by a newline when it is non-empty, else "": "Hello"
            // gives "Hello\n", and null or "" gives "".
            return (message == null ? "" : message)
                    + (message == null || message.isEmpty() ? "" : "\n");
        }
    }

    public NoSignUpInfo getAppNoSignUpInfo() {
        return appNoSignUpInfo;
    }

    public boolean isCustomTheme() {
        // Null gives false and an empty theme gives true. Any other value is custom unless it
        // equals "default" in any letter case, so "Default" gives false and "dark" gives true.
        return theme != null && (theme.isEmpty() || !theme.equalsIgnoreCase("default"));
    }

    public int getBannerSlideTime() {
        return bannerSlideTime;
    }

    public boolean isRequireChangePasswordAfterFirstLogin() {
        return requireChangePasswordAfterFirstLogin;
    }

    public List<Banner> getBanners() {
        // Null becomes a fresh empty list, matching hasBanners, which is false in the same case.
        return banners == null ? new ArrayList<>() : banners;
    }

    public boolean isShowAccesibility() {
        return showAccesibility;
    }

    public String getBookClubName() {
        return bookClubName;
    }

    public boolean isShowAvailableCopies() {
        return showAvailableCopies;
    }

    public String getBookClubUrl() {
        return bookClubUrl;
    }

    public boolean isChallengeFeaturesShown() {
        return showChallengeFeatures;
    }

    /**
     * Holds the JSON value, or the false copied from showForgotPassword's initializer when the key
     * is missing.
     */
    public Boolean getConsortia() {
        return consortia;
    }

    public boolean isShowExperiencesFeatures() {
        return showExperiencesFeatures;
    }

    public String getCustomLabel(String section, String key) {
        String label = "";
        try {
            // The Gson JsonObject is serialized and reparsed as an org.json JSONObject. A null
            // customLabels makes toString throw NullPointerException. A section that exists but
            // lacks the key makes get throw JSONException. Both are caught, so the method returns
            // "", as it does when the section is missing. A non-string value is turned into text,
            // so a number 5 gives "5".
            JSONObject customLabel = new JSONObject(customLabels.toString());
            JSONObject customLabelSection = customLabel.optJSONObject(section);
            if (customLabelSection != null)
                label = customLabelSection.get(key).toString();
        } catch (NullPointerException | JSONException e) {
            // Only the stack trace is printed; label keeps its initial "" because the assignment
            // never completed.
            e.printStackTrace();
        }

        return label;
    }

    public boolean isShowHolds() {
        return showHolds;
    }

    public String getCustomLogoutUrl() {
        return customLogoutUrl;
    }

    public boolean isInterestsFormShown() {
        return showInterestsForm;
    }

    public boolean isCustomSignUp() {
        return customSignUp;
    }

    public boolean isInviteGuestAccount() {
        return showInviteGuestAccount;
    }

    public String getCustomSignUpUrl() {
        return customSignUpUrl;
    }

    public boolean isShowRecommendations() {
        return showRecommendations;
    }

    /**
     * Maps the customerType object; only dbValue has a getter, and getCustomerKind reads it.
     */
    public class CustomerType {
        @Expose
        @SerializedName("dbValue")
        private String dbValue;

        @Expose
        @SerializedName("menuOrder")
        private List<String> menuOrder;

        public String getDbValue() {
            return dbValue;
        }
    }

    public LibraryType getCustomerKind() {
        // A missing customerType passes "" to LibraryType.fromStatus instead of null.
        return LibraryType.fromStatus(customerType != null ? customerType.getDbValue() : "");
    }

    public boolean isShowDeleteComments() {
        return showDeleteComments;
    }

    public boolean isShowReturnLoanButton() {
        return showReturnLoanButton;
    }

    public String getExploreButtonLabel() {
        return exploreExperiencesButtonLabel;
    }

    public boolean isShowTutors() {
        return showTutors;
    }

    public boolean isSettingsEnabled() {
        return settingsEnabled;
    }

    public boolean isOpenDyslexicEnabled() {
        return openDyslexicEnabled;
    }

    public Gamification getGmfConfig() {
        // A missing gmfConfig yields a new Gamification with all flags false, getRankingScope
        // giving "" and getRankingScopeAsEnum giving null.
        return gmfConfig == null ? new Gamification() : gmfConfig;
    }

    public boolean isShowVirtualCard() {
        return showVirtualCard;
    }

    public String getHelpUrlApps() {
        // Null becomes "", while the initializer already gives "" when the key is absent.
        return helpUrlApps == null ? "" : helpUrlApps;
    }

    public boolean isZendeskVisible() {
        return showZendesk;
    }

    /**
     * Replaces the parsed intro page; getAppIntroPage returns whatever was set last, including
     * null.
     */
    public void setAppIntroPage(AppIntroPage appIntroPage) {
        this.appIntroPage = appIntroPage;
    }

    public List<String> getLanguages() {
        // Null becomes a fresh empty list; edits to that list are not kept.
        return languages == null ? new ArrayList<>() : languages;
    }

    public boolean isShowBookClubButton() {
        return showBookClubButton;
    }

    public String getLocale() {
        return locale;
    }

    public List<LoginOption> getLoginOptions() {
        // Returns the list as held. The initializer makes it an empty ArrayList, and unlike
        // getLanguages there is no null fallback here.
        return loginOptions;
    }

    public int getMaxNumberInvitations() {
        return this.maxNumberInvitations;
    }

    public String getNubePlayerUrl() {
        return nubePlayerUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public List<RegisterOption> getRegisterOptions() {
        // Builds a new list on each call. Options with a multipleId are kept only when
        // multipleSignUp is true, and options without one are always kept. For three options where
        // one has a multipleId and multipleSignUp is false, two are returned. The option objects
        // are shared, not copied.
        List<RegisterOption> registerOptionList = new ArrayList<>();

        if (registerOptions != null) {
            for (RegisterOption option : registerOptions) {
                if (multipleSignUp || option.getMultipleId() == null) {
                    registerOptionList.add(option);
                }
            }
        }
        return registerOptionList;
    }

    public String getRegistrationMessage() {
        return registrationMessage;
    }

    public boolean isShowAvailabilityFilter() {
        return showAvailabilityFilter;
    }

    public LoanTexts getLoanTexts() {
        // With no loanTexts key, a new LoanTexts is returned, and both its getters fall back to
        // the app string resources. LoanTexts is static, so it can be built without an enclosing
        // AppConfig.
        return loanTexts == null ? new LoanTexts() : loanTexts;
    }

    /**
     * @return brand name aliases (brand as sent by the server -> name to show), may be null
     */
    public HashMap<String, String> getAliases() {
        return aliases;
    }

    /*
     * Library texts for the loan buttons; the app strings are used when the library sends none.
     */
    public static class LoanTexts {

        @SerializedName("borrow")
        @Expose
        private String borrow;

        @SerializedName("alreadyOnLoan")
        @Expose
        private String alreadyOnLoan;

        public String getBorrow() {
            // Null and the empty string both fall back to the BUTTON_BORROW resource; whitespace
            // is kept as sent.
            return borrow == null || borrow.isEmpty() ? App.getStringRes(R.string.BUTTON_BORROW) : borrow;
        }

        public String getAlreadyOnLoan() {
            // Same fallback rule, using the BUTTON_ALREADY_ON_LOAN resource.
            return alreadyOnLoan == null || alreadyOnLoan.isEmpty() ? App.getStringRes(R.string.BUTTON_ALREADY_ON_LOAN) : alreadyOnLoan;
        }
    }
}
