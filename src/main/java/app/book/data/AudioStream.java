/*
 * Holds one media chunk of a loan as a plain bean. The two-argument constructor copies every
 * descriptive value from a server LibraryRecord and takes resourceId from the caller, while the
 * no-argument constructor and the setters let a table mapper fill it field by field. Neither
 * constructor assigns id, so it stays 0 until setId is called. No method checks or converts
 * values, and getStartTime reads no field.
 */
package app.book.data;

import velvitro.reader.library.model.network.response.LibraryRecord;

/**
 * Row of the `MediaInfo` table (MediaInfoDao): one audio/video chunk of a loan, as listed by
 * GET /records/{id}/info?format=AUDIO_OCS|VIDEO_OCS (LibraryRecord).
 */
public class AudioStream {

    /**
     * Row id; it is 0 on every new instance until setId, since neither constructor sets it.
     */
    private int id;
    private String resourceId;
    private String numeroInformatico;
    private String titulo;
    private String path;
    private boolean inCloud;
    private long longitudSegundosMp3;
    private String language;
    private String subtitle;
    private String idExterno;
    private String playerId;
    private String ocsId;
    private String ocsResourceId;
    /**
     * Copied unchanged from the record's size; no unit conversion happens here.
     */
    private long size;
    private String externalType;
    private boolean physical;
    private String fileFormat;

    /**
     * Every reference field starts null and every number or flag 0 or false until the setters run.
     */
    public AudioStream() {
    }

    /** A chunk of the loan {@code resourceId} from its server description. */
    public AudioStream(String resourceId, LibraryRecord record) {
        // Not read from the record, so chunks built with the same argument share this id while
        // each keeps its own record fields.
        this.resourceId = resourceId;
        this.numeroInformatico = record.getInformaticNumber();
        this.titulo = record.getTitle();
        this.path = record.getPath();
        // inCloud, like physical below, is copied as the record reports it; this class derives
        // neither from path.
        this.inCloud = record.isInCloud();
        // Seconds are stored as they are, while getStartTime is in milliseconds: a 95-second chunk
        // holds 95 here and would be 95000 ms.
        this.longitudSegundosMp3 = record.getDurationSeconds();
        this.language = record.getLanguage();
        this.subtitle = record.getSubtitle();
        this.idExterno = record.getExternalId();
        this.playerId = record.getNubeplayerId();
        this.ocsId = record.getOcsId();
        this.ocsResourceId = record.getOcsResourceId();
        this.size = record.getSize();
        this.externalType = record.getExternalType();
        this.physical = record.isPhysical();
        this.fileFormat = record.getFileFormat();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getNumeroInformatico() {
        return numeroInformatico;
    }

    public void setNumeroInformatico(String numeroInformatico) {
        this.numeroInformatico = numeroInformatico;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isInCloud() {
        return inCloud;
    }

    public void setInCloud(boolean inCloud) {
        this.inCloud = inCloud;
    }

    public long getLongitudSegundosMp3() {
        return longitudSegundosMp3;
    }

    public void setLongitudSegundosMp3(long longitudSegundosMp3) {
        this.longitudSegundosMp3 = longitudSegundosMp3;
    }

    /** Playback start of this chunk, in ms: every chunk is a file (stream) of its own, played from its beginning. */
    public long getStartTime() {
        // The same value for every instance, whatever its duration or path.
        return 0L;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIdExterno() {
        return idExterno;
    }

    public void setIdExterno(String idExterno) {
        this.idExterno = idExterno;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getOcsId() {
        return ocsId;
    }

    public void setOcsId(String ocsId) {
        this.ocsId = ocsId;
    }

    public String getOcsResourceId() {
        return ocsResourceId;
    }

    public void setOcsResourceId(String ocsResourceId) {
        this.ocsResourceId = ocsResourceId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public boolean isPhysical() {
        return physical;
    }

    public void setPhysical(boolean physical) {
        this.physical = physical;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }
}
