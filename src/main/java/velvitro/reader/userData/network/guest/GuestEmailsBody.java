/*
 * Holds guest email addresses, mapped by Gson to the JSON key guestEmails; the list is stored as
 * given.
 */
package velvitro.reader.userData.network.guest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestEmailsBody {

    @SerializedName("guestEmails")
    private List<String> guestEmails;

    public GuestEmailsBody(List<String> guestEmails) {
        this.guestEmails = guestEmails;
    }
}
