/*
 * Holds the result of checking out a loan as read from JSON. Every property is a nullable var that
 * defaults to null, and a helper flattens the format list into one string.
 */
package velvitro.reader_kotlin.data.server.response

import com.google.gson.annotations.SerializedName

data class PostCheckoutLoanResponse(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("recordId")
        var recordId: String? = null,
        @SerializedName("downloadUrl")
        var downloadUrl: String? = null,
        @SerializedName("startTime")
        var startTime: Long? = null,
        @SerializedName("endTime")
        var endTime: Long? = null,
        @SerializedName("renewable")
        var renewable: Boolean? = null,
        @SerializedName("returnable")
        var returnable: Boolean? = null,
        @SerializedName("format")
        var format: List<String>? = null,
        @SerializedName("issueDate")
        var issueDate: String? = null,
        @SerializedName("renewed")
        var renewed: Boolean? = null,
        @SerializedName("resourceType")
        var resourceType: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("author")
        var author: String? = null,
        @SerializedName("cover")
        var cover: String? = null,
        @SerializedName("specialFormat")
        var specialFormat: String? = null
) {

    // Joins the formats with "_"
    fun getFormatText(): String {
        // Starting empty means a null or empty format list yields "".
        var format = ""
        // Copying the mutable property into a local lets the null check smart-cast it, since a var
        // could change between the check and the loop.
        val formats = this.format
        if (formats != null) {
            for (value in formats) {
                // The "_" is added only once the text is non-empty, so ["EPUB", "PDF"] becomes
                // "EPUB_PDF" with no leading separator.
                format += if (format.isEmpty()) value else "_$value"
            }
        }
        return format
    }
}
