/*
 * Classifies a catalogue format string into content kinds and maps each kind to user-facing text,
 * a formatted label and an icon. The constructor stores the string as given plus an upper-cased
 * copy, and every check comes down to a substring test on that copy, so matching ignores case and
 * one string can satisfy several kinds at once. The display, label and icon methods walk if-else
 * chains of these checks, so the first matching branch wins and branch order decides the result
 * for strings that match several kinds. Physical formats are delegated to PhysicalFormat, and keys
 * containing "LE_" are described from the text around a '#' separator.
 */
package app.format;

import es.velvitro.vodafone.R;

import app.catalog.format.PhysicalFormat;

import velvitro.reader.base.view.App;

/**
 * Value object to help identify (formatKey) what type of book we are representing
 */
public class BookFormat {

    /**
     * Original input, or empty for null, kept with its case for the last fallback in
     * getDisplayName.
     */
    private String rawFormat;
    /**
     * Upper-cased copy searched by all checks, so "epub" and "EPUB" match alike; for null input it
     * is empty and no substring test on it succeeds.
     */
    private String formatKey;

    public BookFormat (String format) {
        this.rawFormat = format == null ? "" : format;
        this.formatKey = format != null ? format.toUpperCase() : "";
    }

    /**
     * Returns the part before the first '#', lower-cased. With no '#', indexOf gives -1, substring
     * throws, and the catch returns the whole key lower-cased; e.g. "LE_COURSE#Intro" and
     * "LE_COURSE" both give "le_course".
     */
    private String getType (){
        try {
            return formatKey.substring(0, formatKey.indexOf("#")).toLowerCase();
        } catch (Exception except) {
            return formatKey.toLowerCase();
        }
    }

    /**
     * Returns the key from the first '#' on, the '#' included and in upper case, e.g. "LE_X#Intro"
     * gives "#INTRO". Without a '#', substring(-1) throws and the whole key is returned.
     */
    private String getExtra (){
        try {
            return formatKey.substring(formatKey.indexOf("#"));
        } catch (Exception except) {
            return formatKey;
        }
    }

    public boolean isEncrypted() {
        return formatKey.contains("OCS") || formatKey.contains("ENCRYPTED");
    }
    public boolean isPdf() {
        return formatKey.contains("PDF");
    }

    public boolean isPhysical(){
        // Besides the two literal markers, defers to PhysicalFormat.matchesAny for any further
        // physical keys.
        return (formatKey.contains("FISICO") || formatKey.contains("PHYSICAL") ||PhysicalFormat.matchesAny(formatKey));
    }
    public boolean isPodcast() {
        return formatKey.contains("PODCAST");
    }
    public boolean isScorm() {
        return formatKey.contains("SCORM");
    }

    public boolean isSummary() {
        return formatKey.contains("SUMMARY");
    }

    public boolean isRecognized() {
        // True when any content check matches; isAlbum, isFilm, isMusicSheet, isStreaming and
        // isAcsm are not consulted, so a key matching only those counts as unrecognized.
        return this.isEncrypted() || this.isFree() || this.isAudio() || this.isVideo() || this.isScorm() ||
                this.isImage() || this.isMagazine() || this.isNewspaper() || this.isList() ||
                this.isEbook() || this.isCb() || this.isArticle() || this.isDatabase() ||
                this.isPodcast() || this.isSummary() || this.isPhysical() || this.isLeFormat();
    }

    public boolean isVideo() {
        return formatKey.contains("VIDEO") || formatKey.contains("MP4") || formatKey.contains("OGV") || formatKey.contains("M4V");
    }

    public String getShareMessage() {
        // Audio is tested first, so a key matching both audio and video gets the audio text;
        // anything not audio, video or image gets the book text.
        if (isAudio()) return App.getStringRes(R.string.SHARE_AUDIO_SOCIAL_NETWORKS);
        if (isVideo() || isImage()) return App.getStringRes(R.string.SHARE_VIDEO_SOCIAL_NETWORKS);
        return App.getStringRes(R.string.SHARE_BOOK_SOCIAL_NETWORKS);
    }
    
    /**
     * Returns the user-facing label for this format.
     */
    public String getDisplayName() {
        // Music sheet and physical come before the ebook group, so a key containing both
        // "PHYSICAL" and "EPUB" shows the physical label.
        if (this.isMusicSheet()) {
            return App.getStringRes(R.string.FORMAT_MUSIC_SHEET);
        } else if (this.isPhysical()) {
            return App.getStringRes(
                    PhysicalFormat.fromText(formatKey).getLabelRes());
        } else if (this.isEncrypted() || this.isFree() || this.isEbook() || this.isCb()) {
            // Encrypted, free and CB keys share the ebook label even where isEbook is false, as
            // for "FREE" alone.
            return App.getStringRes(R.string.REUSABLE_KEY_EBOOK);
        } else if (this.isAudio()) {
            return App.getStringRes(R.string.REUSABLE_KEY_AUDIO);
        } else if (this.isVideo()) {
            return App.getStringRes(R.string.REUSABLE_KEY_VIDEO);
        } else if (this.isScorm()) {
            return App.getStringRes(R.string.REUSABLE_KEY_SCORM);
        } else if (this.isImage()) {
            return App.getStringRes(R.string.STRING_IMAGE_FORMAT_VALUE);
        } else if (this.isMagazine()) {
            return App.getStringRes(R.string.STRING_MAGAZINE_FORMAT_VALUE);
        } else if (this.isNewspaper()) {
            return App.getStringRes(R.string.STRING_NEWSPAPER_FORMAT_VALUE);
        } else if (this.isList()) {
            return App.getStringRes(R.string.LISTS_FILTER_NAME);
        } else if (this.isArticle()) {
            return App.getStringRes(R.string.EXTERNAL_LINK_ARTICLE);
        } else if (this.isPodcast()) {
            return App.getStringRes(R.string.EXTERNAL_LINK_PODCAST);
        } else if (this.isSummary()) {
            return App.getStringRes(R.string.EXTERNAL_LINK_SUMMARY);
        } else if (this.isDatabase()) {
            return App.getStringRes(R.string.EXTERNAL_LINK_DATABASE);
        } else if (this.isLeFormat()) {
            // Shows the '#' suffix as is, e.g. "#INTRO"; without a '#' the whole upper-cased key.
            return getExtra();
        } else if (this.isFilm()) {
            return App.getStringRes(R.string.FORMAT_FILM);
        } else if (this.isAlbum()) {
            return App.getStringRes(R.string.FORMAT_ALBUM);
        } else {
            // Unmatched keys fall back to the caller's original text with its case preserved.
            return rawFormat;
        }
    }

    /**
     * Wraps the kind name in STRING_BOOK_FORMAT_LABEL with String.format. There is no ebook
     * branch: encrypted, free, ebook and any unmatched key all reach the final ebook label, and
     * album is tested before film, the reverse of getDisplayName.
     */
    public String getFormattedLabel () {
        if (isMusicSheet()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.FORMAT_MUSIC_SHEET));
        } else if (isPhysical()) {
            // Uses PhysicalFormat's toString here, where getDisplayName uses its label resource.
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), PhysicalFormat.fromText(formatKey).toString());
        } else if (isAudio()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.REUSABLE_KEY_AUDIO));
        } else if (isVideo()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.REUSABLE_KEY_VIDEO));
        } else if (isScorm()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),  App.getStringRes(R.string.REUSABLE_KEY_SCORM));
        } else if (isImage()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.STRING_IMAGE_FORMAT_VALUE));
        } else if (isMagazine()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),  App.getStringRes(R.string.STRING_MAGAZINE_FORMAT_VALUE));
        } else if (isNewspaper()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.STRING_NEWSPAPER_FORMAT_VALUE));
        } else if (isList()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.LISTS_FILTER_NAME));
        } else if (isArticle()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.EXTERNAL_LINK_ARTICLE));
        } else if (isPodcast()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),  App.getStringRes(R.string.EXTERNAL_LINK_PODCAST));
        } else if (isSummary()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),  App.getStringRes(R.string.EXTERNAL_LINK_SUMMARY));
        } else if (this.isDatabase()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL),  App.getStringRes(R.string.EXTERNAL_LINK_DATABASE));
        } else if (isLeFormat()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), getExtra());
        } else if (isAlbum()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.FORMAT_ALBUM));
        } else if (isFilm()) {
            return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.FORMAT_FILM));
        }
        return String.format(App.getStringRes(R.string.STRING_BOOK_FORMAT_LABEL), App.getStringRes(R.string.REUSABLE_KEY_EBOOK));
    }

    /**
     * Returns a drawable id for the first matching kind, or 0 when none matches; keys such as
     * "FREE" or "OCS" alone reach no branch and get 0.
     */
    public int getIconResId() {
        if (isMusicSheet()) {
            return R.drawable.i_round_format_sheet_music_24;
        } else if (isPhysical()) {
            return PhysicalFormat.fromText(formatKey).getIconRes();
        } else if (isAudio()) {
            return R.drawable.i_format_audio_24;
        } else if (isVideo()) {
            return R.drawable.i_format_video_24;
        } else if (isScorm()) {
            return R.drawable.i_format_education_24;
        } else if (isImage()) {
            return R.drawable.i_format_image_24;
        } else if (isMagazine()) {
            return R.drawable.i_format_magazine_24;
        } else if (isNewspaper()) {
            return R.drawable.i_format_newspaper_24;
        } else if (isList()) {
            return R.drawable.i_list_notebook_24;
        } else if (isArticle()) {
            return R.drawable.i_format_article_24;
        } else if (this.isDatabase()) {
            return R.drawable.i_format_database_24;
        } else if (isPodcast()) {
            return R.drawable.i_format_podcast_24;
        } else if (isSummary()) {
            return R.drawable.i_format_summary_24;
        } else if (isEbook()) {
            return R.drawable.i_format_02_book_24;
        } else if (isAlbum()) {
            return R.drawable.i_round_format_music_album_24;
        } else if (isFilm()) {
            return R.drawable.i_round_format_movie_24;
        } else if (isLeFormat()) {
            // look up a drawable named after the type, falling back to the generic LE icon
            int iconId = App.getResourceId("i_" + this.getType() + "_24", "drawable");
            // E.g. "LE_COURSE#Intro" builds the name "i_le_course_24".
            return iconId == 0 ? App.getResourceId("i_le_01_24", "drawable") : iconId;
        }
        return 0;
    }

    public boolean isAcsm() {
        // An ACSM key counts only without an encrypted marker, so "ACSM_OCS" is not ACSM.
        return formatKey.contains("ACSM") && !this.isEncrypted();
    }

    public boolean isAlbum() {
        return formatKey.contains("ALBUM");
    }

    public boolean isArticle() {
        return formatKey.contains("ARTICLE");
    }
    public boolean isAudio() {
        // MP3, OGG and OGA count only in keys of at most five characters: "MP3" is audio, while a
        // longer key such as "MP3_PREVIEW" needs "AUDIO" or "QUANEREL" in it.
        return this.isQuanerel() || formatKey.contains("AUDIO") || (
          formatKey.length() <= 5 && (formatKey.contains("MP3") || formatKey.contains("OGG") || formatKey.contains("OGA")));
    }
    public boolean isCb() {
        // Requires the underscore, so a bare "CB" does not match.
        return formatKey.contains("CB_");
    }

    public boolean isDownloadable () {
        // Ebooks (with PDF, EPUB, CB and HTML), audio, video and SCORM.
        return this.isEbook() || this.isMedia() || this.isScorm();
    }

    public boolean isDatabase() {
        return formatKey.contains("DATABASE");
    }

    public boolean isEbook() {
        // Any PDF, EPUB, CB_ or HTML key counts as an ebook, so it takes the ebook icon unless an
        // earlier branch in getIconResId matches.
        return formatKey.contains("EBOOK") || this.isEpub() || this.isPdf() || this.isCb() || this.isHtml();
    }

    public boolean isEpub() {
        return formatKey.contains("EPUB");
    }

    public boolean isLeFormat() {
        return formatKey.contains("LE_");
    }

    /** Formats opened as an external link (see getDisplayName). */
    public boolean isExternal() {
        return this.isArticle() || this.isPodcast() || this.isSummary() || this.isDatabase();
    }

    public boolean isFilm () {
        return formatKey.contains("FILM");
    }

    public boolean isQuanerel() {
        return formatKey.contains("QUANEREL");
    }

    public boolean isFree() {
        return formatKey.contains("FREE");
    }
    public boolean isHtml() {
        return formatKey.contains("HTML");
    }

    @Override
    public String toString () {
        // Returns the upper-cased key, not the original text.
        return this.formatKey;
    }

    public boolean isImage() {
        return formatKey.contains("IMAGE") || formatKey.contains("JPG");
    }

    public boolean isList() {
        // Matches "LISTAS", so "LIST" alone is not a list.
        return formatKey.contains("LISTAS");
    }
    public boolean isMagazine() {
        return formatKey.contains("MAGAZINE");
    }

    public boolean isMedia() {
        return this.isAudio() || this.isVideo();
    }

    public boolean isMusicSheet() {
        return formatKey.contains("MUSIC_SHEET");
    }

    public boolean isNewspaper() {
        return formatKey.contains("NEWSPAPER");
    }

    public boolean isStreaming() {
        return formatKey.contains("STREAMING");
    }
}
