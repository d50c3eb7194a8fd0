package velvitro.reader.picture.model.network.response;

/** A tutor of the patron (GET patrons/{uid}/tutors, POST patrons/{uid}/tutors/set): identified by e-mail. */
public class PictureItem {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
