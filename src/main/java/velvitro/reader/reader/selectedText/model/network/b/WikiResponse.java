/*
 * Gson model of a wiki lookup: an array of sections, each with a heading line and text, plus a
 * title.
 */
package velvitro.reader.reader.selectedText.model.network.b;

import com.google.gson.annotations.SerializedName;

public class WikiResponse {

    @SerializedName("sections")
    private Section [] sections;

    /**
     * This field has no SerializedName and stays empty until setTitle or a matching JSON field
     * fills it.
     */
    private String title = "";

    public String getTitle() {
        return title;
    }

    public Section[] getSections() {
        return sections;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public class Section {

        @SerializedName("id")
        private String id;

        @SerializedName("text")
        private String text;

        @SerializedName("toclevel")
        private String tocLevel;

        @SerializedName("line")
        private String line;

        @SerializedName("anchor")
        private String anchor;

        public String getLine() {
            return line;
        }

        public String getText() {
            return text;
        }
    }
}
