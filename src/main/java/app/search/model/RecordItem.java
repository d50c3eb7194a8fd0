/*
 * Holds one catalogue record for the app's screens and carries it between Android components as a
 * Parcelable. It can be built from a LocalRecord, from a RecordDetail response, from a Parcel, or
 * from an id alone. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Getters for nullable lists, flags and some strings return empty or false values.
 * Two derived keys feed the format checks: a canonical one from the attached file's extension, and
 * a cached one joining type codes, labels and notes.
 */
package app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.search.ui2.LocalRecord;
import app.format.BookFormat;
import app.catalog.format.PhysicalFormat;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.record.model.network.response.RecordSummary;

public class RecordItem implements Parcelable {

    /**
     * Android uses this factory to rebuild items, and it delegates to the Parcel constructor. Any
     * change to the field order must therefore be made there and in writeToParcel together.
     */
    public static final Creator<RecordItem> CREATOR = new Creator<RecordItem>() {
        @Override
        public RecordItem createFromParcel(Parcel in) {
            return new RecordItem(in);
        }

        @Override
        public RecordItem[] newArray(int size) {
            return new RecordItem[size];
        }
    };
    /**
     * These counters start at 0 rather than null. Neither data-source constructor sets them; only
     * the setters and the Parcel constructor change them.
     */
    private Integer totalCopies = 0;
    private Integer queueSize = 0;
    private Integer holdLimit = 0;
    private Integer loanPeriod = 0;
    private Integer renewals = 0;
    private String recordId;
    private Boolean active;
    private String title;
    private String secondaryTitle;
    private String isbn;
    private String publisher;
    private String author;
    private String format;
    /**
     * typeCodes, subjects, labels and authorList are read through getters that return a fresh
     * empty list when the field is null. That list is not stored, so anything added to it is lost.
     */
    private List<String> typeCodes = null;
    private String imageUrl;
    private String synopsis;
    private String language;
    private String edition;
    private String series;
    private String volumeNumber;
    private String ratingCount;
    private String collection;
    private List<String> subjects = null;
    private List<Object> extras = null;
    private String mediaId;
    private String location;
    private List<String> labels = null;
    private String releaseDate;
    private String ownerId;
    private String link;
    private List<String> authorList = null;
    private Boolean available = false;
    private Boolean loaned;
    private Integer maxLoans;
    private Integer maxRenewals;
    private Boolean newRelease;
    private boolean restricted;
    private float rating;
    private AttachedResource metaInfo;
    private String shortTitle;
    private String thumbnail;
    private String resourceUrl;
    private String category;
    private String notes;
    private List<RecordSummary> reviews;
    private List<String> keywords;
    private List<String> authorNames;
    private String recordType;
    /**
     * Built lazily by getCacheKey and never written to the Parcel, so an unparcelled item rebuilds
     * it on first use.
     */
    private BookFormat cachedIdentifier;
    private boolean hasVideo;

    /**
     * Copies a locally stored record. The getter on the right, not the field name, tells what each
     * field holds; for example isbn takes getAuthor() and publisher takes getCoverImageUrl().
     * extras, metaInfo, reviews and hasVideo are left unset, while keywords and authorNames start
     * as empty lists.
     */
    public RecordItem(LocalRecord localRecord) {
        isbn = localRecord.getAuthor();
        recordId = localRecord.getId();
        active = localRecord.getActive();
        title = localRecord.getTitle();
        secondaryTitle = localRecord.getSubtitle();
        isbn = localRecord.getAuthor();
        publisher = localRecord.getCoverImageUrl();
        author = localRecord.getOriginalImageUrl();
        format = localRecord.getDescription();
        typeCodes = localRecord.getFormats();
        imageUrl = localRecord.getGradeLevel();
        synopsis = localRecord.getIsbn();
        language = localRecord.getLanguage();
        edition = localRecord.getPublicationDate();
        series = localRecord.getPublisher();
        volumeNumber = localRecord.getPublicationDate();
        ratingCount = localRecord.getModificationDate();
        collection = localRecord.getSubject();
        subjects = localRecord.getSubjects();
        mediaId = localRecord.getType();
        location = localRecord.getFileType();
        labels = localRecord.getResourceTypes();
        releaseDate = localRecord.getSeries();
        ownerId = localRecord.getSeriesPosition();
        authorList = localRecord.getAvailableIssueDates();
        available = localRecord.getFreeDownload();
        loaned = localRecord.getPayPerCheckout();
        maxLoans = localRecord.getTotalCheckouts();
        maxRenewals = localRecord.getTotalViews();
        newRelease = localRecord.getHasPreview();
        // Boolean.TRUE.equals turns a null licence flag into false, which the primitive field
        // needs.
        restricted = Boolean.TRUE.equals(localRecord.getPpuLicenseComplete());
        link = localRecord.getExternalLink();
        recordType = localRecord.getPhysicalFormat();
        shortTitle = localRecord.getSpecialFormat();
        thumbnail = localRecord.getFileSize();
        resourceUrl = localRecord.getFileType();
        category = localRecord.getLearningExperienceId();
        notes = localRecord.getIconId();
        keywords = new ArrayList<>();
        authorNames = new ArrayList<>();
    }

    /**
     * Copies a network record detail with mostly the same field mapping as the LocalRecord
     * constructor. It also fills extras, metaInfo, reviews, keywords, authorNames and hasVideo
     * from the getters shown.
     */
    public RecordItem(RecordDetail recordDetail) {
        isbn = recordDetail.getAuthor();
        recordId = recordDetail.getRecordId();
        active = recordDetail.getActive();
        title = recordDetail.getTitle();
        secondaryTitle = recordDetail.getSubtitle();
        isbn = recordDetail.getAuthor();
        publisher = recordDetail.getCoverImageUrl();
        author = recordDetail.getOriginalImageUrl();
        format = recordDetail.getDescription();
        typeCodes = recordDetail.getFormats();
        imageUrl = recordDetail.getGradeLevel();
        synopsis = recordDetail.getIsbn();
        language = recordDetail.getLanguage();
        edition = recordDetail.getPublicationDate();
        series = recordDetail.getPublisher();
        volumeNumber = recordDetail.getReleaseDate();
        ratingCount = recordDetail.getModificationDate();
        collection = recordDetail.getSubject();
        subjects = recordDetail.getSubjects();
        extras = recordDetail.getSubjectsBisacCodes();
        mediaId = recordDetail.getType();
        location = recordDetail.getFileFormat();
        labels = recordDetail.getResourceTypes();
        releaseDate = recordDetail.getSeries();
        ownerId = recordDetail.getSeriesPosition();
        authorList = recordDetail.getAvailableIssueDates();
        available = recordDetail.getFreeDownload();
        loaned = recordDetail.getPayPerCheckout();
        maxLoans = recordDetail.getTotalCheckouts();
        maxRenewals = recordDetail.getTotalViews();
        newRelease = recordDetail.getHasPreview();
        restricted = recordDetail.isPpuLicenseComplete();
        // Always non-null for items built here. getCanonicalKey and hasMetaInfo still check for
        // null because the other constructors can leave it unset.
        metaInfo = new AttachedResource(recordDetail.getAttachedResource());
        link = recordDetail.getExternalLink();
        recordType = recordDetail.getPhysicalFormat();
        shortTitle = recordDetail.getSpecialFormat();
        thumbnail = recordDetail.getFileSize();
        resourceUrl = recordDetail.getFileType();
        category = recordDetail.getLearningExperienceId();
        notes = recordDetail.getIconId();
        reviews = recordDetail.getAssociatedExperiences();
        keywords = recordDetail.getNarrators();
        authorNames = recordDetail.getThemata();
        hasVideo = recordDetail.isAuthorFollowedByActiveUser();
    }

    /**
     * Parcel keeps no field names, so reading in any order other than writeToParcel's would
     * silently shift every later value into the wrong field.
     */
    protected RecordItem(Parcel in) {
        recordId = in.readString();
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        title = in.readString();
        secondaryTitle = in.readString();
        isbn = in.readString();
        publisher = in.readString();
        author = in.readString();
        format = in.readString();
        typeCodes = in.createStringArrayList();
        imageUrl = in.readString();
        synopsis = in.readString();
        language = in.readString();
        edition = in.readString();
        series = in.readString();
        volumeNumber = in.readString();
        ratingCount = in.readString();
        collection = in.readString();
        subjects = in.createStringArrayList();
        // Lists written with writeList are read into fresh ArrayLists, so a list written as null
        // comes back empty rather than null.
        extras = new ArrayList<>();
        in.readList(extras, Object.class.getClassLoader());
        mediaId = in.readString();
        location = in.readString();
        labels = in.createStringArrayList();
        releaseDate = in.readString();
        ownerId = in.readString();
        link = in.readString();
        authorList = new ArrayList<>();
        in.readList(authorList, Object.class.getClassLoader());
        available = (Boolean) in.readValue(Boolean.class.getClassLoader());
        loaned = (Boolean) in.readValue(Boolean.class.getClassLoader());
        maxLoans = (Integer) in.readValue(Integer.class.getClassLoader());
        maxRenewals = (Integer) in.readValue(Integer.class.getClassLoader());
        newRelease = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Cast to Boolean and then unboxed. The value was written from a primitive, so it is never
        // null; the same holds for hasVideo below.
        restricted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        metaInfo = in.readParcelable(AttachedResource.class.getClassLoader());
        totalCopies = (Integer) in.readValue(Integer.class.getClassLoader());
        queueSize = (Integer) in.readValue(Integer.class.getClassLoader());
        holdLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        loanPeriod = (Integer) in.readValue(Integer.class.getClassLoader());
        renewals = (Integer) in.readValue(Integer.class.getClassLoader());
        rating = in.readFloat();
        shortTitle = in.readString();
        thumbnail = in.readString();
        resourceUrl = in.readString();
        category = in.readString();
        notes = in.readString();
        reviews = new ArrayList<>();
        in.readList(reviews, RecordSummary.class.getClassLoader());
        keywords = new ArrayList<>();
        in.readList(keywords, Object.class.getClassLoader());
        authorNames = new ArrayList<>();
        in.readList(authorNames, Object.class.getClassLoader());
        hasVideo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        recordType = in.readString();
    }

    /**
     * Minimal item carrying only an id. Its lists stay null and appear empty through the getters,
     * and the counters keep their 0 defaults.
     */
    public RecordItem(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Exact, case-sensitive comparison of each label with the literal; no labels gives false.
     */
    private boolean hasPhysicalType() {
        for (String label : getLabels()) {
            if (label.equals("TIPO_FISICO")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null flag reads as false; getNewRelease follows the same rule.
     */
    public Boolean getAvailable() {
        return available == null ? false : available;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getNewRelease() {
        return newRelease == null ? false : newRelease;
    }

    public Integer getLoanPeriod() {
        return loanPeriod;
    }

    /**
     * A null value reads as an empty string, so buildIdentifier can append it without a null
     * check.
     */
    public String getNotes() {
        return notes == null ? "" : notes;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getLanguage() {
        return language;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getAuthor() {
        return author;
    }

    public String getEdition() {
        return edition;
    }

    public String getSeries() {
        return series;
    }

    /**
     * Keeps the attached file name from its first dot onward, so "story.epub" gives ".epub" and
     * "a.b.pdf" gives ".b.pdf". A name without a dot is used whole, and a missing resource or name
     * gives an empty string. The result is always a new BookFormat, never null.
     */
    public BookFormat getCanonicalKey() {
        String fileName = getMetaInfo() != null && getMetaInfo().getFileName() != null ?
                getMetaInfo().getFileName() : "";

        if (fileName.contains(".")) {
            fileName = fileName.substring(fileName.indexOf("."));
        }
        return new BookFormat(fileName);
    }

    public List<String> getLabels() {
        return labels == null ? new ArrayList<>() : labels;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<RecordSummary> getReviews() {
        return reviews;
    }

    public String getShortTitle() {
        return shortTitle == null ? "" : shortTitle;
    }

    /** Type of the record (RecordDetail type), shown on the record page. */
    public String getTypeName() {
        return mediaId;
    }

    public AttachedResource getMetaInfo() {
        return metaInfo;
    }

    public String getCollection() {
        return collection;
    }

    public String getIsbn() {
        return isbn;
    }

    public List<String> getSubjects() {
        return subjects == null ? new ArrayList<>() : subjects;
    }

    public Integer getTotalCopies() {
        return totalCopies;
    }

    public List<String> getAuthorNames() {
        return authorNames;
    }

    public List<String> getAuthorList() {
        return authorList == null ? new ArrayList<>() : authorList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Built once from buildIdentifier and then reused, so later setTypeCodes calls do not change
     * the returned key.
     */
    public BookFormat getCacheKey() {
        if (cachedIdentifier == null) {
            String formattedKey = buildIdentifier();
            cachedIdentifier = new BookFormat(formattedKey);
        }
        return cachedIdentifier;
    }

    public Integer getMaxLoans() {
        return maxLoans;
    }

    public Integer getQueueSize() {
        return queueSize;
    }

    public String getPublisher() {
        return publisher;
    }

    public Integer getMaxRenewals() {
        return maxRenewals;
    }

    public String getFormat() {
        return format;
    }

    /**
     * True only when the attached resource exists and both its file name and mode are non-null and
     * non-empty.
     */
    public boolean hasMetaInfo() {
        return getMetaInfo() != null && getMetaInfo().getFileName() != null &&
                !getMetaInfo().getFileName().isEmpty() && getMetaInfo().getMode() != null &&
                !getMetaInfo().getMode().isEmpty();
    }

    public Integer getRenewals() {
        return renewals;
    }

    public boolean getHasVideo() {
        return hasVideo;
    }

    /**
     * The answer comes from isDownloadable on the format that getCanonicalKey derives from the
     * attached file name.
     */
    public boolean isPhysical() {
        BookFormat canonicalFormat = getCanonicalKey() != null ? getCanonicalKey() : getCacheKey();
        return canonicalFormat.isDownloadable();
    }

    /**
     * False when there are no type codes. Otherwise only the first code is compared, ignoring
     * case, so ["unknown", "EBOOK"] counts as unknown.
     */
    public boolean hasKnownType() {
        return !getTypeCodes().isEmpty() && !getTypeCodes().get(0).equalsIgnoreCase("UNKNOWN");
    }

    /**
     * True when the type string matches a PhysicalFormat or when any label equals the literal
     * checked by hasPhysicalType.
     */
    public boolean hasPhysicalForm() {
        return (recordType != null && PhysicalFormat.matchesAny(recordType))
                || hasPhysicalType();
    }

    public String getLink() {
        return link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setTotalCopies(Integer totalCopies) {
        this.totalCopies = totalCopies;
    }

    public void setAuthorList(List<String> authorList) {
        this.authorList = authorList;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setRenewals(Integer renewals) {
        this.renewals = renewals;
    }

    public void setTypeCodes(List<String> typeCodes) {
        this.typeCodes = typeCodes;
    }

    /**
     * Joins type codes and then labels with underscores, and appends the notes with no separator.
     * Codes ["EBOOK"], labels ["A", "B"] and notes "x" give "EBOOK_A_Bx". With no codes or labels
     * the key is just the notes, or an empty string.
     */
    public String buildIdentifier() {
        String key = "";
        for (String typeCode : getTypeCodes()) {
            // The underscore is added only once key is non-empty, so the key never starts with
            // one.
            key = key.concat(key.isEmpty() ? "" : "_").concat(typeCode);
        }
        for (String label : getLabels()) {
            key = key.concat(key.isEmpty() ? "" : "_").concat(label);
        }
        return key.concat(getNotes());
    }

    public void setLoanPeriod(Integer loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public List<String> getTypeCodes() {
        return typeCodes == null ? new ArrayList<>() : typeCodes;
    }

    public void setHoldLimit(Integer holdLimit) {
        this.holdLimit = holdLimit;
    }

    public void setQueueSize(Integer queueSize) {
        this.queueSize = queueSize;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel contract and must match the Parcel constructor's read
        // order when fields are added or moved. cachedIdentifier is not written.
        dest.writeString(recordId);
        dest.writeValue(active);
        dest.writeString(title);
        dest.writeString(secondaryTitle);
        dest.writeString(isbn);
        dest.writeString(publisher);
        dest.writeString(author);
        dest.writeString(format);
        // A null list is written as a null marker, and createStringArrayList returns null for it
        // again, which the list getters then treat as empty.
        dest.writeStringList(typeCodes);
        dest.writeString(imageUrl);
        dest.writeString(synopsis);
        dest.writeString(language);
        dest.writeString(edition);
        dest.writeString(series);
        dest.writeString(volumeNumber);
        dest.writeString(ratingCount);
        dest.writeString(collection);
        dest.writeStringList(subjects);
        dest.writeList(extras);
        dest.writeString(mediaId);
        dest.writeString(location);
        dest.writeStringList(labels);
        dest.writeString(releaseDate);
        dest.writeString(ownerId);
        dest.writeString(link);
        dest.writeList(authorList);
        dest.writeValue(available);
        dest.writeValue(loaned);
        dest.writeValue(maxLoans);
        dest.writeValue(maxRenewals);
        dest.writeValue(newRelease);
        dest.writeValue(restricted);
        // A null metaInfo is written as a null marker, so readParcelable gives null back.
        dest.writeParcelable(metaInfo, flags);
        dest.writeValue(totalCopies);
        dest.writeValue(queueSize);
        dest.writeValue(holdLimit);
        dest.writeValue(loanPeriod);
        dest.writeValue(renewals);
        dest.writeFloat(rating);
        dest.writeString(shortTitle);
        dest.writeString(thumbnail);
        dest.writeString(resourceUrl);
        dest.writeString(category);
        dest.writeString(notes);
        dest.writeList(reviews);
        dest.writeList(keywords);
        dest.writeList(authorNames);
        dest.writeValue(hasVideo);
        dest.writeString(recordType);
    }
}
