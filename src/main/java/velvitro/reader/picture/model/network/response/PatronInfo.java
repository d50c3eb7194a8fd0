/*
 * Gson model of the patron's profile, read from and sent to the patron endpoints. Several fields
 * carry @SerializedName because their JSON names differ from the Java names. Besides plain getters
 * and setters it has a few alternate getters over the same fields. It can also be built from a
 * login response, which fills only the identity and session fields. Object fields are null when
 * the JSON lacks them, and primitive flags are false.
 */
package velvitro.reader.picture.model.network.response;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.logIn.model.network.dto.LoginResponse;

/**
 * The patron's data and settings: GET patrons/{uid} and POST patrons/{uid}/config (personal data, locale,
 * auto-accept of holds, recommendations, terms, password change).
 */
public class PatronInfo {

    private String id;
    private String name;
    private String email;
    private String locale;
    private String role;
    private String gender;
    private String birthDate;
    private String address;
    private String addressType;
    /**
     * Gson reads and writes this field as "zipCode"; renaming the Java field is safe, changing the
     * annotation is not.
     */
    @SerializedName("zipCode")
    private String postalCode;
    private String city;
    /**
     * Mapped to the JSON "state" key.
     */
    @SerializedName("state")
    private String province;
    private String country;
    /**
     * Mapped to "countryOrigin".
     */
    @SerializedName("countryOrigin")
    private String countryOfOrigin;
    private String phone;
    private String fax;
    private String observations;
    /**
     * Mapped to "contactPerson".
     */
    @SerializedName("contactPerson")
    private String contactName;
    private String courseGroup;
    private String academicYear;
    /**
     * Mapped to "centre"; getCenter and getTutorCentre both return this field.
     */
    @SerializedName("centre")
    private String center;
    private String department;
    private String course;
    private String trainingCycle;
    private String company;
    /**
     * Mapped to "position".
     */
    @SerializedName("position")
    private String jobPosition;
    /**
     * Mapped to "profilePictureUrl", the same name fromLoginResponse reads from the login
     * response.
     */
    @SerializedName("profilePictureUrl")
    private String photo;
    private String referenceLibrary;
    /**
     * Mapped to "session".
     */
    @SerializedName("session")
    private String sessionId;
    /**
     * Sent as "currentPassword" together with newPassword when the password is changed.
     */
    @SerializedName("currentPassword")
    private String oldPassword;
    private String newPassword;
    /**
     * A Boolean, not a boolean, so an absent "termsAccepted" stays null instead of false; with
     * Gson's default settings a null value is left out when serialized.
     */
    @SerializedName("termsAccepted")
    private Boolean accepted;
    /**
     * The flags are primitives, so a missing key reads as false and they are always written when
     * serialized.
     */
    private boolean autoAcceptHolds;
    private boolean showRecommendations;
    private boolean passwordChanged;
    private boolean hasVideo;
    /**
     * Not filled by fromLoginResponse; it is set only through setAccessToken or by Gson.
     */
    private String accessToken;

    /**
     * Returns the same field as isAutoAcceptHolds.
     */
    public boolean isAutoAcceptHoldsValue() {
        return autoAcceptHolds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getCourseGroup() {
        return courseGroup;
    }

    public void setCourseGroup(String courseGroup) {
        this.courseGroup = courseGroup;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(String academicYear) {
        this.academicYear = academicYear;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getTrainingCycle() {
        return trainingCycle;
    }

    public void setTrainingCycle(String trainingCycle) {
        this.trainingCycle = trainingCycle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getReferenceLibrary() {
        return referenceLibrary;
    }

    public void setReferenceLibrary(String referenceLibrary) {
        this.referenceLibrary = referenceLibrary;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * May return null when the terms flag was absent; check for null before unboxing.
     */
    public Boolean getAccepted() {
        return accepted;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public boolean isAutoAcceptHolds() {
        return autoAcceptHolds;
    }

    public void setAutoAcceptHolds(boolean autoAcceptHolds) {
        this.autoAcceptHolds = autoAcceptHolds;
    }

    public boolean isShowRecommendations() {
        return showRecommendations;
    }

    public void setShowRecommendations(boolean showRecommendations) {
        this.showRecommendations = showRecommendations;
    }

    public boolean isPasswordChanged() {
        return passwordChanged;
    }

    public void setPasswordChanged(boolean passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Another getter over the "centre" field; it has no field or setter of its own.
     */
    public String getTutorCentre() {
        return center;
    }

    /**
     * Returns the same field as isShowRecommendations.
     */
    public boolean isShowRecommendationsValue() {
        return showRecommendations;
    }

    /**
     * Copies eight fields from the login response; every other String stays null and the other
     * flags stay false.
     */
    public static PatronInfo fromLoginResponse(LoginResponse response) {
        PatronInfo info = new PatronInfo();
        info.id = response.id;
        info.name = response.name;
        info.email = response.email;
        info.locale = response.locale;
        // The response's "session" value goes into sessionId, the field mapped to the JSON
        // "session".
        info.sessionId = response.session;
        info.photo = response.profilePictureUrl;
        // Login's "centre" fills center, so getTutorCentre works on an info built from login.
        info.center = response.centre;
        // Copied so the caller can tell from login alone whether the password was changed.
        info.passwordChanged = response.passwordChanged;
        return info;
    }
}
