/*
 * Drives a record detail screen by requesting data from RecordRepository, HoldsLoader,
 * FavoriteChecker and GamificationRepository and turning the replies into calls on the view
 * interfaces and on lazily created list adapters. Requests pass `this` as the callback, so results
 * arrive in the overridden listener methods further down, which read and update shared state: the
 * current RecordItem, the issue tag in firstTag, and the hold, favourite, copy and section flags.
 * requestRecord or openRecord must run before actions such as reserveCopy, checkoutCurrentIssue or
 * toggleFollowAuthor, because those read record without a null check. The action button state is
 * worked out from local reading and hold tables plus availability fields and sent through
 * updateButton. Repository failures go to two handlers that pick a dialog message from
 * connectivity and the error text.
 */
package app.feature.record.presenter;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import es.velvitro.vodafone.R;

import app.bookclub.token.BookClubListener;
import app.bookclub.token.BookClubTokenFetcher;
import app.book.data.ReadingRepository;
import velvitro.reader_kotlin.data.database.model.Holds;
import app.favorites.ui.FavoriteChecker;
import app.format.BookFormat;
import app.gamification.network.GamificationRepository;
import app.gamification.network.FieldChangeListener;
import app.holds.HoldsCallback;
import app.holds.HoldsLoader;
import app.holds.status.HoldStatus;
import app.search.model.MagazineIssue;
import app.search.model.RecordItem;
import app.search.model.RecordRecommendations;

import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import app.feature.record.data.FollowAuthorCallback;
import app.feature.record.data.RecordRepository;
import app.feature.record.data.UnfollowAuthorCallback;

import velvitro.reader.base.view.App;
import velvitro.reader.domain.u.FollowedAuthor;
import velvitro.reader.gamification.model.network.dto.PictureColor;
import velvitro.reader.library.model.network.response.LibraryRecord;
import velvitro.reader.nubePlayer.view.intent.NubeLauncher;
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent;
import velvitro.reader.record.model.network.request.RecordRecommendationType;
import velvitro.reader.record.model.network.response.Availability;
import velvitro.reader.record.model.network.response.ExternalLink;
import velvitro.reader.record.model.network.response.FacetItem;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.RecordSummary;
import velvitro.reader.record.model.network.response.ReviewEntry;
import velvitro.reader.record.model.network.response.ReviewResponse;
import velvitro.reader.record.model.network.response.VoteItem;
import velvitro.reader.record.presenter.adapter.AssociatedExperiencesRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.ImageCarouselAdapter;
import velvitro.reader.record.presenter.adapter.MagazineRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.PhysicalDescendientsRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter;
import velvitro.reader.record.presenter.adapter.TypeCarouselAdapter;
import velvitro.reader.record.presenter.adapter.DetailsRecordAdapter;
import velvitro.reader.record.presenter.adapter.ReviewRecordAdapter;
import velvitro.reader.record.presenter.adapter.FacetClickListener;
import velvitro.reader.record.presenter.adapter.OnItemSelectedListener;
import velvitro.reader.record.presenter.adapter.OnRecordActionListener;
import velvitro.reader.record.presenter.adapter.SubjectRecordAdapter;
import velvitro.reader.record.presenter.adapter.RecordClickListener;
import velvitro.reader.record.view.RecordListener;
import velvitro.reader.record.view.RecordView;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.DateUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.widgets.ButtonView;
import review.adapter.ReviewView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Implements four listener interfaces so the same object can be handed to the repository and to
 * the adapters. The three constructors differ only in which view they set: recordView,
 * alternateView or neither. Methods that call recordView without a null check, such as bindRecord,
 * loadRecord or showLibraryStatus, need the first constructor.
 */
public class RecordPresenter implements RecordClickListener, FacetClickListener, ActionListener, ReviewView {
    /**
     * Set by every constructor and used without a null check for navigation and for every error
     * dialog.
     */
    private final RecordView navigator;
    /**
     * Parses magazine issue dates written as eight digits, year then month then day.
     * buildMonthHeaders shares this formatter with displayDateFormat.
     */
    SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Formats the month header text with the month-and-year pattern from DateUtils.
     */
    SimpleDateFormat displayDateFormat = new SimpleDateFormat(DateUtils.getMonthYearPattern());
    private AssociatedExperiencesRecyclerAdapter associatedExperiencesAdapter;
    /**
     * Page-level view. Only the first constructor sets it, so it is null for the other two.
     */
    private velvitro.reader.record.view.RecordPresenter recordView;
    /**
     * Current record. bindRecord, requestLoan and onRecordLoaded replace it, and onDetailsLoaded
     * overwrites its availability fields in place.
     */
    private RecordItem record;
    private final RecordRepository recordInteractor;
    private final HoldsLoader holdsInteractor;
    /**
     * Only the first constructor creates this, and openLearningExperience relies on it being set.
     */
    private BookClubTokenFetcher learningExperienceInteractor;
    /**
     * Set to true when a hold is found or assumed, and never reset to false here.
     * buildCatalogueItems reads it to decide whether to add the wait-time facet.
     */
    private boolean onHold = false;
    private boolean favorite = false;
    /**
     * Recomputed by buildCatalogueItems only when total copies are known and download permission
     * is on. Otherwise it keeps its earlier value.
     */
    private boolean hasAvailableCopies = false;
    private PhysicalFascicleRecyclerAdapter fascicleAdapter;
    private PhysicalDescendientsRecyclerAdapter descendientsAdapter;
    private MagazineRecyclerAdapter magazineAdapter;
    private ReviewRecordAdapter commentsAdapter;
    private DetailsRecordAdapter detailsAdapter;
    private SubjectRecordAdapter keywordsAdapter;
    private TypeCarouselAdapter informationAdapter;
    /**
     * Second argument of the last requestRecord call; loadRecord reuses it.
     */
    private String token;
    /**
     * Null until onBooksLoaded runs, so getBookIds must not be called before that.
     */
    private List<LibraryRecord> books;
    /**
     * Issue suffix for the current record. bindRecord sets it to the first entry of the
     * reverse-sorted author list, and requestLoan overwrites it. updateLoanButton,
     * checkoutCurrentIssue and returnCopy read it.
     */
    private String firstTag;
    /**
     * Secondary view, set only by the second constructor. Many callbacks notify it through
     * onRefresh.
     */
    private RecordListener alternateView;

    private DetailsRecordAdapter metadataAdapter;
    private ImageCarouselAdapter carouselAdapter;
    private FavoriteChecker ratingInteractor;
    private final Context context;
    /**
     * These four section flags are only ever set to true, by the builders and by onRecordLoaded,
     * and updateSectionVisibility passes them on together.
     */
    private boolean hasPublicationData;
    private boolean hasCatalogueData;
    private boolean hasSimultaneousUse;
    private boolean hasAssociatedExperiences;
    /**
     * Ensures the magazine issue list is filled only once per presenter, on the first
     * onDetailsLoaded that carries issue dates.
     */
    private boolean associatedLoaded = false;
    /**
     * Listener from the first getMagazineAdapter call, kept so onDetailsLoaded can call the getter
     * again. If no adapter exists by then, the adapter is built with a null listener.
     */
    private OnItemSelectedListener magazineListener;
    /**
     * Maps a user id to its PictureColor. loadGamification replaces the map on each call.
     */
    private HashMap<String, PictureColor> gamificationMap;

    /**
     * The only constructor that sets recordView and creates learningExperienceInteractor.
     */
    public RecordPresenter(velvitro.reader.record.view.RecordPresenter presenter, RecordView navigator, Context context) {
        recordView = presenter;
        this.context = context;
        this.navigator = navigator;
        recordInteractor = new RecordRepository();
        holdsInteractor = new HoldsLoader();
        learningExperienceInteractor = new BookClubTokenFetcher();
        ratingInteractor = new FavoriteChecker();
    }

    /**
     * Sends a ButtonView button type value to recordView when it is set, otherwise to
     * alternateView. With neither view set, the update is dropped.
     */
    private void updateButton(int i) {
        if (recordView != null) {
            recordView.onShowPage(i);
        } else if (alternateView != null) {
            alternateView.onPageSelected(i);
        }
    }

    /**
     * Leaves recordView and learningExperienceInteractor null, so button updates go through
     * alternateView.onPageSelected.
     */
    public RecordPresenter(RecordListener listener, RecordView navigator, Context context) {
        this.navigator = navigator;
        this.alternateView = listener;
        this.context = context;
        recordInteractor = new RecordRepository();
        holdsInteractor = new HoldsLoader();
        ratingInteractor = new FavoriteChecker();
    }

    /**
     * Sets neither view, so updateButton and the guarded view calls do nothing.
     */
    public RecordPresenter(RecordView navigator, Context context) {
        this.context = context;
        this.navigator = navigator;
        recordInteractor = new RecordRepository();
        holdsInteractor = new HoldsLoader();
        ratingInteractor = new FavoriteChecker();
    }

    /**
     * Stores the item first, so callbacks started from here see it, then pushes its fields to
     * recordView with null strings shown as "". The view methods do not mirror the getter names,
     * so follow the calls as written when changing a field.
     */
    private void bindRecord(RecordItem recordItem) {
        record = recordItem;

        recordView.onShowRecord(recordItem);

        recordView.onShowNote(recordItem.getPublisher() != null ? recordItem.getPublisher() : "");
        recordView.onShowDescription(recordItem.getTitle() != null ? recordItem.getTitle() : "");
        recordView.onShowTitle(recordItem.getFormat() != null ? recordItem.getFormat() : "");

        // Selected only when the record is not available but carries meta info.
        recordView.onSetSelected(!recordItem.getAvailable() && recordItem.hasMetaInfo());
        // SCORM cache keys always show as not read; other keys use the new-release flag.
        recordView.onSetRead(recordItem.getCacheKey().isScorm() ? false : recordItem.getNewRelease());
        recordView.onSetEnabled(recordItem.getAuthorList().size() > 0);

        // onDetailsLoaded fills the author list with issue dates. A descending string sort of
        // eight-digit year-month-day values puts the newest first, and that entry becomes
        // firstTag.
        if (recordItem.getAuthorList().size() > 0) {
            Collections.sort(recordItem.getAuthorList(), Collections.reverseOrder());
            firstTag = recordItem.getAuthorList().get(0);
            recordView.onShowAuthor(AppUtils.formatRelativeDate(firstTag));
        } else {
            recordView.onShowAuthor(recordItem.getIsbn() != null ? recordItem.getIsbn() : "");
        }

        // Format source order: non-empty notes, then non-empty short title, then the cache key
        // itself.
        if (recordItem.getNotes() != null && !recordItem.getNotes().isEmpty()) {
            recordView.onShowFormat(new BookFormat(recordItem.getNotes()));
        } else if (recordItem.getShortTitle() != null && !recordItem.getShortTitle().isEmpty()) {
            recordView.onShowFormat(new BookFormat(recordItem.getShortTitle()));
        } else {
            recordView.onShowFormat(recordItem.getCacheKey());
        }

        recordView.onShowCover(AppPreferences.getInstance().getFooterResponse());

        // Image records also ask for library records. The reply reaches onBooksLoaded, which fills
        // the image carousel.
        if (recordItem.getCacheKey().isImage()) {
            recordInteractor.loadLibraryRecord(recordItem.getRecordId(), this);
        }
    }

    // Sorts the issue dates and marks the first issue of each month to show a month header
    private List<MagazineIssue> buildMonthHeaders(List<String> list) {
        // Sorts the caller's list ascending and walks it. An issue gets a header only when its
        // month differs from the previous issue's, and currentMonth starts at -1 so the first
        // issue always gets one. For example, three issues where two share a month produce two
        // headers. A date that fails to parse ends the loop, and only the issues built before it
        // are returned.
        Collections.sort(list);
        List<MagazineIssue> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentMonth = -1;

        for (String string : list) {
            try {
                MagazineIssue issue;
                calendar.setTime(inputDateFormat.parse(string));
                issue = new MagazineIssue(string);
                if (calendar.get(Calendar.MONTH) != currentMonth) {
                    issue.setShowHeader(true);
                    issue.setHeaderText(displayDateFormat.format(calendar.getTime()));
                }

                currentMonth = calendar.get(Calendar.MONTH);
                dates.add(issue);
            } catch (ParseException e) {
                return dates;
            }
        }

        return dates;
    }

    private boolean isVisualizable(RecordItem record) {
        // True when the identifier contains "tipo_imagen", ignoring case, or when the record has a
        // non-empty link.
        return (record.buildIdentifier() != null && record.buildIdentifier().toLowerCase().contains("tipo_imagen")) || (record.getLink() != null && !record.getLink().isEmpty());
    }

    private void onExperienceClicked(RecordSummary recordSummary) {
        recordView.onShowLink(recordSummary.getRecordId());
    }

    private void hideRecommendations() {
        recordView.onShowEmpty();
    }

    /**
     * Only recordView receives section visibility; alternateView is not told.
     */
    private void updateSectionVisibility() {
        if (recordView != null) {
            recordView.onSetFlags(hasPublicationData, hasCatalogueData, hasSimultaneousUse, hasAssociatedExperiences);
        }
    }

    /**
     * The callback ignores the loaded list and checks the local hold table by key. When z is
     * false, it sets onHold and shows ALREADY_HOLD if a row exists, otherwise HOLD. When z is
     * true, nothing changes. The error path builds a Throwable without throwing it, so no button
     * is set.
     */
    private void checkHold(String str, boolean z) {
        holdsInteractor.loadHolds(18, 0, new HoldsCallback() {
            @Override
            public void onError(String str) {
                new Throwable(str);
            }

            @Override
            public void onHoldsLoaded(List<Holds> list) {
                if (!z) {
                    if (App.getDatabase().getHoldDao().getHold(str) != null) {
                        onHold = true;
                        updateButton(ButtonView.ButtonType.ALREADY_HOLD.getValue());
                        return;
                    }
                    onHold = true;
                    updateButton(ButtonView.ButtonType.HOLD.getValue());
                }
            }
        });
    }

    /**
     * Wraps each review with its author's colour from gamificationMap; a user missing from the map
     * gets null.
     */
    private void applyGamification(List<ReviewEntry> list) {
        ArrayList arrayList = new ArrayList();
        for (ReviewEntry next : list) {
            arrayList.add(new ReviewEntry(next, gamificationMap.get(next.getUserId())));
        }
        recordView.onShowReviews(arrayList);
    }

    /**
     * Picks the action button in a fixed priority order, and the first matching branch wins. The
     * key is the record id, plus "_" and str when str is non-empty: id 123 with str A gives
     * "123_A", and a null str gives "123".
     */
    private void updateLoanButton(RecordItem record, String str) {
        // Local books and holds are keyed by record id plus the optional issue suffix
        StringBuilder sb = new StringBuilder();
        sb.append(record.getRecordId());
        sb.append((str == null || str.isEmpty()) ? "" : "_" + str);
        String sb2 = sb.toString();
        // A locally stored book under this key means the item is on loan, which overrides every
        // other state.
        if (new ReadingRepository().findBookByName(sb2) != null) {
            updateButton(ButtonView.ButtonType.ONLOAN.getValue());
        } else if (isVisualizable(record)) {
            updateButton(ButtonView.ButtonType.VISUALIZE.getValue());
        } else if (record.getTypeCodes().size() == 0) {
            updateButton(ButtonView.ButtonType.LOAN.getValue());
        } else if (record.getTotalCopies() != null && record.getTotalCopies().intValue() > 0) {
            updateButton(ButtonView.ButtonType.LOAN.getValue());
        } else if (App.getDatabase().getHoldDao().getHold(sb2) != null) {
            Holds hold = App.getDatabase().getHoldDao().getHold(sb2);
            onHold = true;
            if (hold == null || (!hold.getStatus().equals(HoldStatus.INFORMED.toString()) && !hold.getStatus().equals(HoldStatus.WAITING.toString()))) {
                updateButton(ButtonView.ButtonType.HOLD.getValue());
            } else {
                updateButton(ButtonView.ButtonType.ALREADY_HOLD.getValue());
            }
        } else if (record.getAvailable()) {
            if (record.getCanonicalKey().isDownloadable()) {
                if (record.getCanonicalKey().isEpub()) {
                    updateButton(ButtonView.ButtonType.DOWNLOAD_EPUB.getValue());
                } else if (record.getCanonicalKey().isPdf()) {
                    updateButton(ButtonView.ButtonType.DOWNLOAD_PDF.getValue());
                } else {
                    updateButton(ButtonView.ButtonType.DOWNLOAD.getValue());
                }
            } else {
                updateButton(ButtonView.ButtonType.DOWNLOAD.getValue());
            }
        } else if (record.hasKnownType()) {
            checkHold(sb2, false);
        }
    }

    /**
     * Lazily created. A click on an experience opens its record id through recordView.onShowLink.
     */
    public AssociatedExperiencesRecyclerAdapter associatedExperiencesAdapter() {
        if (associatedExperiencesAdapter == null) {
            associatedExperiencesAdapter = new AssociatedExperiencesRecyclerAdapter();
            associatedExperiencesAdapter.setOnItemClickListener(recordSummary -> {
                onExperienceClicked(recordSummary);
            });
        }
        return associatedExperiencesAdapter;
    }

    /**
     * Does nothing when no user id is stored. The record and tag are saved before the request so
     * that later callbacks use this issue.
     */
    public void requestLoan(RecordItem record, String str) {
        if (!AppPreferences.getInstance().getUserId().isEmpty()) {
            this.record = record;
            firstTag = str;
            recordInteractor.loadAvailabilityIssue(record.getRecordId(), str, this);
        }
    }

    /**
     * Holds the catalogue facets from buildCatalogueItems. It is separate from metadataAdapter,
     * which uses the same adapter class.
     */
    public DetailsRecordAdapter getDetailsAdapter() {
        if (detailsAdapter == null) {
            detailsAdapter = new DetailsRecordAdapter(this);
        }
        return detailsAdapter;
    }

    public TypeCarouselAdapter getInformationAdapter() {
        if (informationAdapter == null) {
            informationAdapter = new TypeCarouselAdapter(this);
        }
        return informationAdapter;
    }

    /**
     * Lazily created with this presenter as its listener.
     */
    public ReviewRecordAdapter getCommentsAdapter() {
        if (commentsAdapter == null) {
            commentsAdapter = new ReviewRecordAdapter(this);
        }
        return commentsAdapter;
    }

    /**
     * Holds the publication facets from buildPublicationItems.
     */
    public DetailsRecordAdapter getMetadataAdapter() {
        if (metadataAdapter == null) {
            metadataAdapter = new DetailsRecordAdapter(this);
        }
        return metadataAdapter;
    }

    /**
     * Needs record to be set, because record's id is read without a check.
     */
    public void refreshRecord() {
        if (recordView != null) {
            recordView.onHide();
        }
        recordInteractor.loadExternalLink(record.getRecordId(), this);
    }

    @Override
    public void onCommentAdded(ReviewEntry reviewEntry) {
    }

    public ImageCarouselAdapter getCarouselAdapter() {
        if (carouselAdapter == null) {
            carouselAdapter = new ImageCarouselAdapter();
        }
        return carouselAdapter;
    }

    /**
     * Returns the image URL built from each loaded library record, in list order, not record ids.
     */
    public List<String> getBookIds() {
        ArrayList arrayList = new ArrayList();
        for (LibraryRecord imageUrl : books) {
            arrayList.add(imageUrl.buildImageUrl());
        }
        return arrayList;
    }

    /**
     * Asks the server first. If that fails, the local favourites table decides: a stored row for
     * the id counts as favourite.
     */
    public void checkFavorite(final String recordId) {
        ratingInteractor.checkFavorite(recordId, new FavoriteChecker.FavoriteCheckListener() {
            @Override
            public void onError(String str) {
                favorite = App.getDatabase().getFavoritesDao().findByRecordId(recordId) != null;
                if (recordView != null) {
                    recordView.onSetVisible(favorite);
                }
            }

            @Override
            public void onResult(boolean z) {
                favorite = z;
                if (recordView != null) {
                    recordView.onSetVisible(z);
                }
            }
        });
    }

    /**
     * Updates the action button as a side effect before building the facets. onHold is read later
     * in this method, but checkHold sets it asynchronously, so here only the hold-table branch of
     * updateLoanButton can have changed it.
     */
    public List<FacetItem> buildCatalogueItems(RecordItem record, boolean isLegacy) {
        List<FacetItem> items = new ArrayList<>();
        // Non-physical records use updateLoanButton. Visualizable physical records show VISUALIZE.
        // Other physical records call checkHold with true, which leaves the button unchanged.
        if (!record.hasPhysicalForm()) {
            updateLoanButton(record, firstTag);
        } else if (isVisualizable(record)) {
            updateButton(ButtonView.ButtonType.VISUALIZE.getValue());
        } else {
            checkHold(record.getRecordId(), true);
        }
        // onDetailsLoaded stores the availability total in queueSize, and it is shown here under
        // the total-copies label.
        if (record.getQueueSize() != null && AppPreferences.getInstance().hasRecommendations()) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.STRING_CATALOGUE_TOTAL_COPY));
            facet.setValue(record.getQueueSize().toString());
            items.add(facet);
        }
        // hasAvailableCopies must be computed here, before the next two checks that read it.
        if (record.getTotalCopies() != null && AppPreferences.getInstance().hasDownloadPermission()) {
            hasAvailableCopies = record.getTotalCopies().intValue() > 0;
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.STRING_CATALOGUE_COPY_AVAILABLE));
            facet.setValue(record.getTotalCopies().toString());
            items.add(facet);
        }
        // loanPeriod holds the hold queue size copied in onDetailsLoaded. It is shown only while
        // no copies are available.
        if (record.getLoanPeriod() != null && record.getLoanPeriod().intValue() > 0 && !hasAvailableCopies) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.HOLDS));
            facet.setValue(record.getLoanPeriod().toString());
            items.add(facet);
        }
        // renewals holds the estimated wait. The plural form follows the count, so 1 and 3 pick
        // different day strings.
        if (record.getRenewals() != null && record.getRenewals().intValue() > 0 && onHold && !hasAvailableCopies) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.STRING_CATALOGUE_WAIT_TIME));
            facet.setValue(context.getResources().getQuantityString(R.plurals.STRING_RECORD_NUMBER_DAY, record.getRenewals().intValue(), record.getRenewals()));
            items.add(facet);
        }
        // The last two facets appear only for legacy availability, and each needs its own
        // configuration flag.
        if (record.getMaxLoans() != null && AppPreferences.getInstance().hasConfigFlagK() && isLegacy) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.STRING_CATALOGUE_TOTAL_CHECKOUT));
            facet.setValue(record.getMaxLoans().toString());
            items.add(facet);
        }
        if (record.getMaxRenewals() != null && AppPreferences.getInstance().isConfigurationFlagSet() && isLegacy) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.STRING_CATALOGUE_TOTAL_VISIT));
            facet.setValue(record.getMaxRenewals().toString());
            items.add(facet);
        }
        // A list with nothing in it leaves the flag as it was.
        if (items.size() > 0) {
            hasCatalogueData = true;
        }
        return items;
    }

    /**
     * Facetable entries carry a prefix string for facet search. The rest are display-only. The
     * list facets at the end pass a whole list through setFacets.
     */
    public List<FacetItem> buildPublicationItems(RecordItem record) {
        List<FacetItem> items = new ArrayList<>();
        if (record.getSeries() != null && !record.getSeries().isEmpty()) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.REUSABLE_KEY_PUBLISHER));
            facet.setValue(record.getSeries());
            facet.setFacetable(true);
            facet.setFacetPrefix("publisher:");
            items.add(facet);
        }
        // Requires more than one character, so a single-character value is skipped.
        if (record.getReleaseDate() != null && record.getReleaseDate().length() > 1) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.REUSABLE_KEY_COLLECTION));
            facet.setValue(record.getReleaseDate());
            facet.setFacetable(true);
            facet.setFacetPrefix("490$a_txt:");
            items.add(facet);
        }
        if (record.getImageUrl() != null && !record.getImageUrl().isEmpty()) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.REUSABLE_KEY_AUDIENCE));
            facet.setValue(record.getImageUrl());
            facet.setFacetable(true);
            facet.setFacetPrefix("524$a_txt:");
            items.add(facet);
        }
        if (record.getEdition() != null && !record.getEdition().isEmpty()) {
            FacetItem item2 = new FacetItem();
            item2.setLabel(context.getString(R.string.REUSABLE_KEY_PUBLISHING_YEAR));
            // Keeps the first four characters. A non-empty value shorter than four throws
            // StringIndexOutOfBoundsException.
            item2.setValue(record.getEdition().substring(0, 4));
            items.add(item2);
        }
        // A value of a single space counts as absent.
        if (record.getResourceUrl() != null && !record.getResourceUrl().isEmpty() && !record.getResourceUrl().equals(" ")) {
            FacetItem item3 = new FacetItem();
            item3.setLabel(context.getString(R.string.REUSABLE_KEY_LANGUAGE));
            item3.setValue(AppUtils.getLanguageDisplayName(record.getResourceUrl()));
            items.add(item3);
        }
        // Skipped when the cache key is null or in LE format.
        if (record.getSynopsis() != null && !record.getSynopsis().isEmpty() && record.getCacheKey() != null && !record.getCacheKey().isLeFormat()) {
            FacetItem item4 = new FacetItem();
            item4.setLabel(context.getString(R.string.REUSABLE_KEY_ISBN));
            item4.setValue(record.getSynopsis());
            items.add(item4);
        }
        if (record.getTypeName() != null && !record.getTypeName().isEmpty()) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.REUSABLE_KEY_TYPE));
            facet.setValue(record.getTypeName());
            items.add(facet);
        }
        if (record.getThumbnail() != null && !record.getThumbnail().isEmpty()) {
            FacetItem facet = new FacetItem();
            facet.setLabel(context.getString(R.string.REUSABLE_KEY_SIZE));
            facet.setValue(record.getThumbnail());
            items.add(facet);
        }
        // Unlike the earlier entries, these two carry a list through setFacets instead of a single
        // value.
        if (record.getKeywords() != null && !record.getKeywords().isEmpty()) {
            FacetItem item5 = new FacetItem();
            item5.setLabel(context.getString(R.string.REUSABLE_KEY_NARRATOR));
            item5.setFacets(record.getKeywords());
            item5.setFacetPrefix("allfields_txt:");
            items.add(item5);
        }
        if (record.getAuthorNames() != null && !record.getAuthorNames().isEmpty()) {
            FacetItem item6 = new FacetItem();
            item6.setLabel(context.getString(R.string.FILTERS_CATEGORY));
            item6.setFacets(record.getAuthorNames());
            item6.setFacetPrefix("thema_facet_ss:");
            items.add(item6);
        }
        if (items.size() > 0) {
            hasPublicationData = true;
        }
        return items;
    }

    /**
     * The first call's listener is used; later listeners are ignored once the adapter exists.
     */
    public MagazineRecyclerAdapter getMagazineAdapter(OnItemSelectedListener listener) {
        if (magazineAdapter == null) {
            magazineListener = listener;
            magazineAdapter = new MagazineRecyclerAdapter(listener);
        }
        return magazineAdapter;
    }

    /**
     * As with the other getters, only the listener from the first call is used.
     */
    public PhysicalDescendientsRecyclerAdapter getDescendientsAdapter(OnRecordActionListener listener) {
        if (descendientsAdapter == null) {
            descendientsAdapter = new PhysicalDescendientsRecyclerAdapter(listener);
        }
        return descendientsAdapter;
    }

    public PhysicalFascicleRecyclerAdapter getFascicleAdapter(OnRecordActionListener listener) {
        if (fascicleAdapter == null) {
            fascicleAdapter = new PhysicalFascicleRecyclerAdapter(listener);
        }
        return fascicleAdapter;
    }


    /**
     * Removes duplicate user ids through a HashSet, so the request order is not kept. For reviews
     * by users a, b and a, it asks for {a, b} but still shows all three reviews. The map is
     * replaced before the request, and on error no reviews are shown.
     */
    public void loadGamification(final List<ReviewEntry> list) {
        List<String> ids = new ArrayList();
        for (ReviewEntry reviewEntry : list) {
            ids.add(reviewEntry.getUserId());
        }
        // Removes duplicate user ids
        HashSet<String> set2 = new HashSet(ids);
        ids.clear();
        ids.addAll(set2);
        gamificationMap = new HashMap<>();
        new GamificationRepository().loadUserColors(ids, new FieldChangeListener() {
            @Override
            public void onColorsLoaded(List<Pair<String, PictureColor>> pairs) {
                for (Pair<String, PictureColor> pair : pairs) {
                    gamificationMap.put(pair.first, pair.second);
                }
                applyGamification(list);
            }

            @Override
            public void onError(String str) {

            }
        });
    }

    /**
     * Requests str with the token saved by the last requestRecord; str2 is not used. Needs
     * recordView.
     */
    public void loadRecord(String str, String str2) {
        recordView.onHide();
        requestRecord(str, token);
    }

    /**
     * Requests the reviews for the record id with this presenter as the callback.
     */
    public void registerAccess(String recordId) {
        recordInteractor.loadReviews(recordId, this);
    }

    public SubjectRecordAdapter getKeywordsAdapter() {
        if (keywordsAdapter == null) {
            keywordsAdapter = new SubjectRecordAdapter(this);
        }
        return keywordsAdapter;
    }

    @Override
    public void onRecommendationSelected(velvitro.reader.record.model.network.response.RecordItem recordItem) {
        navigator.onOpenLink(recordItem.getRecordId());
    }

    /**
     * A facet or search tap logs an analytics event, then hands both strings to
     * navigator.onShareRecord.
     */
    @Override
    public void onSearch(String str, String str2) {
        AnalyticsHelper.getInstance().logEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");
        navigator.onShareRecord(str, str2);
    }

    public void reloadRecord(String str, String str2) {
        loadRecord(str, str2);
    }

    /**
     * Shows the cached item at once, then requests fresh data that later replaces it through
     * onRecordLoaded.
     */
    public void openRecord(RecordItem recordItem, String str) {
        bindRecord(recordItem);
        requestRecord(recordItem.getRecordId(), str);
    }

    /**
     * The flag is set before the request, so onActionResult shows the toast and icon for the
     * intended state.
     */
    public void addToFavorites() {
        recordView.onHide();
        favorite = true;
        if (record != null) {
            recordInteractor.addFavorite(record.getRecordId(), this);
        }
    }

    /**
     * Sends str to cancelHold, and the result comes back through onActionResult with CANCEL_HOLD.
     */
    public void fetchByTitle(String str) {
        if (recordView != null) {
            recordView.onHide();
        }
        recordInteractor.cancelHold(str, this);
    }

    public void removeFromFavorites() {
        recordView.onHide();
        favorite = false;
        if (record != null && record.getRecordId() != null) {
            recordInteractor.removeFavoritesList(record.getRecordId(), this);
        }
    }

    /**
     * For physical records, the local recordView here refers to navigator, and the viewer gets
     * true only when the meta file name contains ".epub". In the else branch, recordView is the
     * field again.
     */
    public void openReader() {
        RecordItem recordItem = this.record;
        if (recordItem != null) {
            if (recordItem.isPhysical()) {
                RecordView recordView = this.navigator;
                boolean z = true;
                RecordItem recordItem2 = this.record;
                if (recordItem2.getMetaInfo() == null || !this.record.getMetaInfo().getFileName().contains(".epub")) {
                    z = false;
                }
                recordView.showMagazineViewer(recordItem2, z);
            } else {
                recordView.onShowLoading();
            }
        }
    }

    /**
     * Uses record.getHasVideo() as the followed flag and the ISBN as the author key. The flag is
     * flipped only after the server confirms. Needs record and recordView.
     */
    public void toggleFollowAuthor() {
        if (record.getHasVideo()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_UNFOLLOW_AUTHOR");
            recordInteractor.unfollowAuthor(AppPreferences.getInstance().getUserId(), record.getIsbn(), new UnfollowAuthorCallback() {
                @Override
                public void onUnfollowed(FollowedAuthor followedAuthor) {
                    recordView.onSetLoading(false);
                    recordView.onShowDownload(followedAuthor);
                    record.setHasVideo(false);
                }

                @Override
                public void onError(Throwable th) {
                    recordView.onGenericError();
                }
            });
            return;
        }
        AnalyticsHelper.getInstance().logEvent("EVENT_FOLLOW_AUTHOR");
        recordInteractor.followAuthor(AppPreferences.getInstance().getUserId(), record.getIsbn(), new FollowAuthorCallback() {
            @Override
            public void onFollowed(FollowedAuthor followedAuthor) {
                recordView.onSetLoading(true);
                recordView.onShowBook(followedAuthor);
                record.setHasVideo(true);
            }

            @Override
            public void onError(Throwable th) {
                recordView.onGenericError();
            }
        });
    }

    /**
     * Places a hold on the current record for issue str, while reserveTitle holds record id str
     * with no issue.
     */
    public void reserveCopy(String str) {
        if (recordView != null) {
            recordView.onHide();
        }
        recordInteractor.placeHold(record.getRecordId(), str, this);
    }

    public void reserveTitle(String str) {
        if (recordView != null) {
            recordView.onHide();
        }
        recordInteractor.placeHold(str, null, this);
    }

    /**
     * Checks out the issue in firstTag; submitRating makes the same call with an explicit issue.
     */
    public void checkoutCurrentIssue() {
        if (recordView != null) {
            recordView.onHide();
        }
        recordInteractor.checkoutRecord(record, firstTag, this);
    }

    public void submitRating(String str) {
        if (recordView != null) {
            recordView.onHide();
        }
        recordInteractor.checkoutRecord(record, str, this);
    }

    /**
     * Dispatches on the finished action. FAVORITE shows a toast and icon chosen by the favorite
     * flag. CANCEL_HOLD reloads the physical resource for physical records and shows HOLD for the
     * rest. CHECKOUT_HOLD goes to checkoutHold.
     */
    @Override
    public void onActionResult(ActionKind actionKind) {
        if (recordView != null) {
            recordView.onDismiss();
        }
        if (alternateView != null) {
            alternateView.onRefresh();
        }
        if (actionKind == ActionKind.FAVORITE) {
            if (recordView != null) {
                if (context != null) {
                    Toast.makeText(context, favorite ? R.string.LISTS_TOAST_ADD_TO_LIST : R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_LONG).show();
                }
                recordView.onSetVisible(favorite);
                recordView.onReload();
            }
        } else if (actionKind == ActionKind.CANCEL_HOLD) {
            if (record.hasPhysicalForm()) {
                if (recordView != null) {
                    recordView.onHide();
                }
                recordInteractor.loadPhysicalResource(record.getRecordId(), this);
                return;
            }
            updateButton(ButtonView.ButtonType.HOLD.getValue());
        } else if (actionKind == ActionKind.CHECKOUT_HOLD) {
            checkoutHold();
        }
    }

    /**
     * Shows the cancel-hold progress state for non-physical records and reloads physical ones. It
     * always closes through navigator afterwards.
     */
    public void checkoutHold() {
        if (recordView != null && !record.hasPhysicalForm()) {
            recordView.onShowProgress(ButtonView.ButtonType.CANCEL_HOLD.getValue());
        } else if (record.hasPhysicalForm()) {
            recordInteractor.loadPhysicalResource(record.getRecordId(), this);
        }
        navigator.onClose();
    }

    /**
     * Ignored when recordView is null.
     */
    @Override
    public void onCommentPosted(String str, ExternalLink externalLink) {
        if (recordView != null) {
            recordView.onDismiss();
            recordView.onShowDetails(str, externalLink.getExternalLink());
        }
    }

    public void showAllComments() {
        AnalyticsHelper.getInstance().logEvent("EVENT_SEE_ALL_COMMENTS_CAROUSEL");
        recordView.onShowMoreReview();
    }

    /** Preview (sample) of the record, or of the selected issue: opened by openNubePlayer through PreviewCallback. */
    public void returnCopy() {
        if (record != null) {
            recordInteractor.loadRecordPreview(record.getRecordId(), firstTag, this);
        }
    }

    /**
     * Dismisses only when no record has been loaded yet, so a record already on screen stays
     * visible.
     */
    @Override
    public void onRecordUnavailable() {
        if (record == null && recordView != null) {
            recordView.onDismiss();
        }
    }

    @Override
    public void onCommentVoted(ReviewEntry reviewEntry, boolean z) {
    }

    /**
     * Does nothing without a stored book club token. On the club callback, the URL becomes
     * buildAuthUrl() + "&clubId=" + the record category. Needs recordView and
     * learningExperienceInteractor, which only the first constructor provides.
     */
    public void openLearningExperience(String str, String title) {
        AnalyticsHelper.getInstance().logEvent("EVENT_OPEN_LEARNING_EXPERIENCE");
        if (!AppPreferences.getInstance().getBookClubToken().isEmpty()) {
            learningExperienceInteractor.setToken(AppPreferences.getInstance().getBookClubToken());
            learningExperienceInteractor.scheduleFetch(new BookClubListener() {
                @Override
                public void onTokenReady(String result) {
                    recordView.onDismiss();
                    navigator.openReviewWriter(str, AppUtils.buildAuthUrl(), record.getTitle());
                }

                @Override
                public void onTokenReadyWithClub() {
                    recordView.onDismiss();
                    StringBuilder sb = new StringBuilder();
                    sb.append(AppUtils.buildAuthUrl());
                    sb.append("&clubId=");
                    sb.append(record.getCategory());
                    navigator.openReviewWriter(str, sb.toString(), record.getTitle());
                }
            });
        }
    }

    /**
     * A null info only dismisses; alternateView is refreshed either way.
     */
    @Override
    public void onHoldStatus(RecordPhysicalInfo info) {
        if (recordView != null) {
            recordView.onDismiss();
            if (info != null) {
                recordView.onShowItem(info);
            }
        }
        if (alternateView != null) {
            alternateView.onRefresh();
        }

    }

    /**
     * Needs both recordView and context.
     */
    @Override
    public void onExternalLinkError() {
        recordView.onDismiss();
        recordView.onShowDate(context.getString(R.string.ERROR_EXTERNAL_LINK));
    }

    /**
     * The message is always the fixed cancel-hold resource string. Being offline takes priority. A
     * message containing "Unable to resolve host" becomes the generic error. The last dialog flag
     * is true when the view is ready or the message names the no-available resource.
     */
    @Override
    public void onRequestFailed() {
        String string = App.getStringRes(R.string.ERROR_CANCEL_HOLD);
        if (recordView != null) {
            recordView.onDismiss();
        }
        if (alternateView != null) {
            alternateView.onRefresh();
        }
        if (!NetworkCookieManager.isOnline()) {
            navigator.showDialogError(App.getStringRes(R.string.STRING_CONNECTION_ERROR_DETECTED), false);
        } else if (string.contains("Unable to resolve host")) {
            navigator.showDialogError(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR), false);
        } else {
            navigator.showDialogError(string, (recordView != null && recordView.isReady()) || string.contains(App.getStringRes(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }
        updateSectionVisibility();
    }

    /**
     * A type matched by no case keeps an empty title. An empty list adds nothing, but onShowEmpty
     * is still called in every case.
     */
    @Override
    public void showRecommendations(List<velvitro.reader.record.model.network.response.RecordItem> list, RecordRecommendationType recordRecommendationType) {
        if (list.size() > 0) {
            String str = "";
            switch (recordRecommendationType) {
                case ALSO_BOUGHT:
                    str = context.getString(R.string.STRING_OTHER_USERS_ALSO_BOUGHT);
                    break;
                case ALSO_VIEWED:
                    str = context.getString(R.string.STRING_OTHER_USERS_ALSO_VIEWED);
                    break;
                case RECOMMENDATIONS:
                    str = context.getString(R.string.STRING_RECOMMENDATIONS_FOR_USER);
                    break;
            }
            getInformationAdapter().addItem(new RecordRecommendations(list, str));
        }
        hideRecommendations();
    }

    /**
     * Registers a visit for the current record, so record must be set.
     */
    public void addNote(String str) {
        recordInteractor.registerExternalVisit(record.getRecordId(), str);
    }

    /**
     * Keeps the list for getBookIds and passes it to the carousel.
     */
    @Override
    public void onBooksLoaded(List<LibraryRecord> list) {
        books = list;
        getCarouselAdapter().setImages(books);
    }

    public void removeNote(String str) {
        recordInteractor.registerImageVisit(record.getRecordId(), str);
    }

    /**
     * Replaces the record, rebinds the view, then fills metadata, subjects and experiences.
     * subjects is a copy, so the simultaneous-use label is not added to the record's own list.
     * With no subjects and a pay-per-use licence, the label alone makes hasSimultaneousUse true. A
     * null detail is ignored.
     */
    @Override
    public void onRecordLoaded(RecordDetail recordDetail) {
        if (recordDetail != null) {
            record = new RecordItem(recordDetail);
            bindRecord(record);
            recordView.onShowError();
            registerAccess(record.getRecordId());
            getMetadataAdapter().setItems(buildPublicationItems(record));
            List<String> subjects = new ArrayList<>(this.record.getSubjects());
            List<RecordSummary> reviews = this.record.getReviews() != null ? this.record.getReviews() : new ArrayList<>();
            if ((recordDetail.isPpuLicenseComplete() || recordDetail.getPayPerCheckout()) && !App.getBooleanRes(R.bool.hiddenSimultaneousUse)) {
                subjects.add(App.getStringRes(R.string.REUSABLE_KEY_SIMULTANEOUS_USE));
            }
            hasSimultaneousUse = subjects.size() > 0;
            hasAssociatedExperiences = reviews.size() > 0;
            getKeywordsAdapter().setSubjects(subjects);
            associatedExperiencesAdapter().setItems(reviews);
            updateSectionVisibility();
            if (alternateView != null) {
                alternateView.onRefresh();
            }
            recordView.onSetLoading(recordDetail.isAuthorFollowedByActiveUser());
        }
    }

    /**
     * A null or empty URL only dismisses. Encrypted or free cache keys use NubeReaderIntent; other
     * keys use NubeLauncher with the record title.
     */
    @Override
    public void openNubePlayer(String str) {
        if (recordView != null) {
            recordView.onDismiss();
        }
        if (str != null && !str.isEmpty()) {
            if (record.getCacheKey() != null && (record.getCacheKey().isEncrypted() || record.getCacheKey().isFree())) {
                new NubeReaderIntent(App.getCurrentActivity(), str).launch();
            } else {
                new NubeLauncher(App.getCurrentActivity(), record.getTitle(), str).launch();
            }
        }
    }

    /**
     * Does nothing when no user id is stored. Otherwise it saves the token for loadRecord and
     * starts the record and favourite requests in parallel.
     */
    public void requestRecord(String str, String str2) {
        if (!AppPreferences.getInstance().getUserId().isEmpty()) {
            token = str2;
            recordInteractor.loadRecordAndAvailability(str, str2, this);
            checkFavorite(str);
        }
    }

    /**
     * Shows ONLOAN only through recordView. alternateView is just refreshed, and navigator starts
     * reading.
     */
    @Override
    public void showOnLoanState() {
        if (recordView != null) {
            recordView.onDismiss();
        }
        if (recordView != null) {
            recordView.onShowProgress(ButtonView.ButtonType.ONLOAN.getValue());
        }
        if (alternateView != null) {
            alternateView.onRefresh();
        }
        navigator.onStartReading();
    }

    /**
     * Copies availability into record fields under other names: available copies to totalCopies,
     * total copies to queueSize, notified holds to holdLimit, estimated wait to renewals, formats
     * to typeCodes, issue dates to authorList, and hold queue size to loanPeriod.
     * buildCatalogueItems then reads them. Needs record, and ignores a reply without a record id.
     */
    @Override
    public void onDetailsLoaded(Availability availability, boolean isLegacy) {
        if (availability != null && availability.getRecordId() != null) {
            record.setTotalCopies(availability.getAvailableCopies());
            record.setQueueSize(availability.getTotalCopies());
            record.setHoldLimit(availability.getNotifiedHolds());
            record.setRenewals(availability.getEstimatedWait());
            record.setTypeCodes(availability.getFormats());
            record.setAuthorList(availability.getAvailableIssueDates());
            record.setLoanPeriod(availability.getHoldsQueueSize());

            if (getDetailsAdapter() != null) {
                getDetailsAdapter().setItems(buildCatalogueItems(record, isLegacy));
            }
            // Filled once per presenter. Later replies do not rebuild the issue list.
            if (getMagazineAdapter(magazineListener) != null && !associatedLoaded && availability.getAvailableIssueDates() != null) {
                getMagazineAdapter(magazineListener).setIssues(buildMonthHeaders(availability.getAvailableIssueDates()));
                associatedLoaded = true;
            }
            // alternateView is notified through onLoadFailed after the data is applied.
            if (alternateView != null) {
                alternateView.onLoadFailed();
            }
            updateSectionVisibility();
        }
    }

    /**
     * Tags each review with the current record id, then loads author colours before anything is
     * shown.
     */
    @Override
    public void onRelatedLoaded(List<ReviewResponse> list) {
        ArrayList arrayList = new ArrayList();
        for (ReviewResponse reviewResponse : list) {
            arrayList.add(new ReviewEntry(reviewResponse, record.getRecordId()));
        }
        loadGamification(arrayList);
    }

    public boolean isOfflineAvailable() {
        return recordInteractor.isAccountEnabled();
    }

    /**
     * A null message becomes the generic error, and the dialog is chosen as in onRequestFailed. A
     * failed CAROUSEL request also hides the recommendations area.
     */
    @Override
    public void onActionFailed(String str, ActionKind actionKind) {
        if (str == null) {
            str = App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR);
        }
        if (recordView != null) {
            recordView.onDismiss();
        }
        if (alternateView != null) {
            alternateView.onRefresh();
        }
        if (!NetworkCookieManager.isOnline()) {
            navigator.showDialogError(App.getStringRes(R.string.STRING_CONNECTION_ERROR_DETECTED), false);
        } else if (str.contains("Unable to resolve host")) {
            navigator.showDialogError(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR), false);
        } else {
            navigator.showDialogError(str, (recordView != null && recordView.isReady()) || str.contains(App.getStringRes(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }
        if (actionKind == ActionKind.CAROUSEL) {
            hideRecommendations();
        }
        updateSectionVisibility();
    }

    /**
     * Cancels the repository's outstanding requests, so no callbacks reach this presenter
     * afterwards.
     */
    public void closeRecord() {
        if (recordInteractor != null) {
            recordInteractor.unsubscribeAll();
        }
    }

    /**
     * Shows the active user's own vote when a matching user id is found, ignoring case. Otherwise
     * it shows the mean rating. Needs recordView.
     */
    public void showLibraryStatus(RecordRating recordRating) {
        recordView.onShowReview(recordRating);

        // Shows the active user's own vote if present, otherwise the mean rating
        Iterator<VoteItem> it = recordRating.getUserIdAndVoteList().iterator();
        while (it.hasNext()) {
            VoteItem next = it.next();
            if (next.getUserId().equalsIgnoreCase(AppPreferences.getInstance().getUserId())) {
                recordView.onShowRating(next.getVote());
                next.getVote();
                return;
            }
        }
        recordView.onShowRating(recordRating.getMean());
    }

    /**
     * A null rating only dismisses the view.
     */
    @Override
    public void onLibraryLoaded(RecordRating recordRating) {
        if (recordView != null) {
            recordView.onDismiss();
        }

        if (recordRating != null) {
            showLibraryStatus(recordRating);
        }
    }
}
