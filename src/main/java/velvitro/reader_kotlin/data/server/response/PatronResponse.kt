/*
 * Describes a patron's account as deserialized by Gson. Each property is bound to the JSON key
 * named in its @SerializedName annotation, and here that key always matches the property name. The
 * record covers contact and address details, academic placement, login and session data, and
 * account flags for terms, interests, tutors, recommendations and hold acceptance.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so building this in Kotlin needs every value passed. Only id is
 * non-null; callers must allow for a missing value in every other field. termsAccepted is the only
 * var, so it is the one property that can be reassigned after the object exists.
 */
data class PatronResponse(
    @SerializedName("zipCode")
    val zipCode: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("lastLogin")
    val lastLogin: Long?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("session")
    val session: String?,
    @SerializedName("contactPerson")
    val contactPerson: String?,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("academicYear")
    val academicYear: String?,
    @SerializedName("observations")
    val observations: String?,
    @SerializedName("course")
    val course: String?,
    @SerializedName("company")
    val company: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("state")
    val state: String?,
    @SerializedName("fax")
    val fax: String?,
    @SerializedName("department")
    val department: String?,
    @SerializedName("courseGroup")
    val courseGroup: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("policy")
    val policy: String?,
    @SerializedName("profilePictureUrl")
    val profilePictureUrl: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("addressType")
    val addressType: String?,
    @SerializedName("tutorsFilled")
    val tutorsFilled: Boolean?,
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("centre")
    val centre: String?,
    @SerializedName("birthDate")
    val birthDate: String?,
    @SerializedName("showRecommendations")
    val showRecommendations: Boolean?,
    @SerializedName("trainingCycle")
    val trainingCycle: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("termsAccepted")
    var termsAccepted: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("interestsFilled")
    val interestsFilled: Boolean?,
    @SerializedName("countryOrigin")
    val countryOrigin: String?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("autoAcceptHolds")
    val autoAcceptHolds: Boolean?,
    @SerializedName("customer")
    val customer: String?
)
