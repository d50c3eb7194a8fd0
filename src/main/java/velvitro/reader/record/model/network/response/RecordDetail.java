/*
 * Gson model of a full record from the record-detail endpoint, exposed mostly through plain
 * getters. A few getters derive or normalise values. getIconId and getPhysicalFormat turn null
 * into an empty string. getResourceTypes appends the physical format to a copy of the parsed list,
 * and isPhysical decides from the physical format or the resource types whether the record is a
 * physical item. Some string fields start as empty strings, which remain when the response omits
 * them.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.catalog.format.PhysicalFormat;

public class RecordDetail {
    /**
     * The JSON key is id, but the value is stored and returned as recordId.
     */
    @SerializedName("id")
    private String recordId;

    @SerializedName("associatedExperiences")
    private List<RecordSummary> associatedExperiences;

    @SerializedName("active")
    private Boolean active;

    @SerializedName("attachedResource")
    private AttachedResource attachedResource;

    @SerializedName("author")
    private String author;

    /**
     * availableIssueDates, formats, resourceTypes, subjects and subjectsBisacCodes stay null
     * unless the response contains them, and their getters return them as they are, so callers
     * must check for null.
     */
    @SerializedName("availableIssueDates")
    private List<String> availableIssueDates = null;

    /**
     * coverImageUrl, fileFormat and originalImageUrl default to an empty string when the key is
     * missing; an explicit JSON null still sets null.
     */
    @SerializedName("coverImageUrl")
    private String coverImageUrl = "";

    @SerializedName("description")
    private String description;

    @SerializedName("externalLink")
    private String externalLink;

    @SerializedName("fileFormat")
    private String fileFormat = "";

    @SerializedName("fileSize")
    private String fileSize;

    @SerializedName("fileType")
    private String fileType;

    @SerializedName("formats")
    private List<String> formats = null;

    @SerializedName("freeDownload")
    private Boolean freeDownload;

    @SerializedName("gradeLevel")
    private String gradeLevel;

    @SerializedName("hasPreview")
    private Boolean hasPreview;

    @SerializedName("iconId")
    private String iconId;

    @SerializedName("isbn")
    private String isbn;

    @SerializedName("language")
    private String language;

    @SerializedName("learningExperienceId")
    private String learningExperienceId;

    @SerializedName("modificationDate")
    private String modificationDate;

    @SerializedName("narrators")
    private List<String> narrators;

    @SerializedName("originalImageUrl")
    private String originalImageUrl = "";

    @SerializedName("payPerCheckout")
    private Boolean payPerCheckout;

    @SerializedName("physicalFormat")
    private String physicalFormat;

    /**
     * Note the JSON key spelling ppulicenseComplete; as a primitive, a missing key reads as false.
     */
    @SerializedName("ppulicenseComplete")
    private boolean ppuLicenseComplete;

    @SerializedName("publicationDate")
    private String publicationDate;

    @SerializedName("publisher")
    private String publisher;

    @SerializedName("releaseDate")
    private String releaseDate;

    @SerializedName("resourceTypes")
    private List<String> resourceTypes = null;

    @SerializedName("series")
    private String series;

    @SerializedName("seriesPosition")
    private String seriesPosition;

    @SerializedName("specialFormat")
    private String specialFormat;

    @SerializedName("subject")
    private String subject;

    @SerializedName("subjects")
    private List<String> subjects = null;

    @SerializedName("subjectsBisacCodes")
    private List<Object> subjectsBisacCodes = null;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("themata")
    private List<String> themata;

    @SerializedName("title")
    private String title;

    @SerializedName("totalCheckouts")
    private Integer totalCheckouts;

    @SerializedName("totalViews")
    private Integer totalViews;

    @SerializedName("type")
    private String type;

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("authorFollowedByActiveUser")
    private boolean authorFollowedByActiveUser;

    /**
     * Looks in resourceTypes for the exact, case-sensitive string TIPO_FISICO; a null list gives
     * false.
     */
    private boolean hasPhysicalType() {
        if (resourceTypes == null) return false;
        for (String resourceType : resourceTypes) {
            if (resourceType.equals("TIPO_FISICO")) {
                return true;
            }
        }
        return false;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * When a physical format is set, returns a new list: a copy of resourceTypes, or an empty list
     * if that is null, with the physical format appended, and the parsed field is left untouched.
     * For example, resourceTypes [EBOOK] with physicalFormat BOOK gives [EBOOK, BOOK]. Otherwise
     * it returns the parsed list itself, which may be null.
     */
    public List<String> getResourceTypes() {
        if (getPhysicalFormat() != null && !getPhysicalFormat().isEmpty()) {
            List<String> types = resourceTypes == null ? new ArrayList<>() : new ArrayList<>(resourceTypes);
            types.add(getPhysicalFormat());
            return types;
        }
        return resourceTypes;
    }

    public String getSeries() {
        return series;
    }

    public String getSeriesPosition() {
        return seriesPosition;
    }

    public String getSpecialFormat() {
        return specialFormat;
    }

    public String getSubject() {
        return subject;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public List<Object> getSubjectsBisacCodes() {
        return subjectsBisacCodes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getThemata() {
        return themata;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Integer wrappers: null when the key is absent, so unboxing them directly can throw.
     */
    public Integer getTotalCheckouts() {
        return totalCheckouts;
    }

    public Integer getTotalViews() {
        return totalViews;
    }

    public String getType() {
        return type;
    }

    public boolean isAuthorFollowedByActiveUser() {
        return authorFollowedByActiveUser;
    }

    /**
     * True when the raw physicalFormat is non-null and PhysicalFormat.matchesAny accepts it, or
     * when resourceTypes contains TIPO_FISICO. Because && binds tighter than ||, the resource-type
     * check runs whenever the first part is false. It reads the field, not getPhysicalFormat, so a
     * null format skips matchesAny.
     */
    public boolean isPhysical() {
        return this.physicalFormat != null && PhysicalFormat.matchesAny(this.physicalFormat)
                || hasPhysicalType();
    }

    /**
     * active, freeDownload, hasPreview and payPerCheckout are Boolean wrappers and come back null
     * when the key is absent, so unboxing them directly can throw.
     */
    public Boolean getActive() {
        return active;
    }

    public List<RecordSummary> getAssociatedExperiences() {
        return associatedExperiences;
    }

    public AttachedResource getAttachedResource() {
        return attachedResource;
    }

    public String getAuthor() {
        return author;
    }

    public List<String> getAvailableIssueDates() {
        return availableIssueDates;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public List<String> getFormats() {
        return formats;
    }

    public Boolean getFreeDownload() {
        return freeDownload;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    public Boolean getHasPreview() {
        return hasPreview;
    }

    /**
     * Returns an empty string instead of null so callers can use the value without a null check.
     */
    public String getIconId() {
        return iconId == null ? "" : iconId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getLanguage() {
        return language;
    }

    public String getLearningExperienceId() {
        return learningExperienceId;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public List<String> getNarrators() {
        return narrators;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public Boolean getPayPerCheckout() {
        return payPerCheckout;
    }

    /**
     * Same null-to-empty rule as getIconId; getResourceTypes depends on it when it calls isEmpty
     * on the result.
     */
    public String getPhysicalFormat() {
        return physicalFormat == null ? "" : physicalFormat;
    }

    public boolean isPpuLicenseComplete() {
        return ppuLicenseComplete;
    }

    /**
     * Holds the file name and mode read from the attachedResource object; it has getters only.
     */
    public class AttachedResource {

        @SerializedName("fileName")
        private String fileName;
        @SerializedName("mode")
        private String mode;

        public String getFileName() {
            return fileName;
        }

        public String getMode() {
            return mode;
        }
    }
}
