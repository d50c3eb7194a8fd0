/*
 * Groups fascicle entries under one year string. Each entry pairs a number with an id, both fixed
 * when the entry is built.
 */
package app.search.model;

import java.util.ArrayList;
import java.util.List;

/** Fascicles (printed issues) of a physical serial that share a year (PhysicalFascicleFragment#groupFascicles). */
public class FascicleGroup {

    private String year;
    /**
     * Starts as an empty ArrayList, so getEntries returns a list callers can add to. setEntries
     * replaces it and can also set null.
     */
    private List<FascicleEntry> entries = new ArrayList<>();

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<FascicleEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<FascicleEntry> entries) {
        this.entries = entries;
    }

    public static class FascicleEntry {

        private final String number;
        private final String id;

        public FascicleEntry(String number, String id) {
            this.number = number;
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public String getId() {
            return id;
        }
    }
}
