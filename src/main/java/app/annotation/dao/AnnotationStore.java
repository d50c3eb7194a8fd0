/*
 * Wraps the annotation DAO from the app database, turning saves into upserts and answering whether
 * a chapter range holds an annotation. save looks for an existing row by book, CFI and chapter
 * before choosing update or insert. matches orders CFI-style location strings with
 * isVersionNotNewer, which compares them segment by segment. It tries a direct range lookup first,
 * then a start-CFI lookup, and when neither finds a row it scans every stored annotation for a
 * bookmark in range.
 */
package app.annotation.dao;

import java.util.List;

import velvitro.reader.base.view.App;

public class AnnotationStore {
    private final AnnotationDao database;


    public AnnotationStore() {
        this.database = App.getDatabase().getPlaybackDao();
    }

    /**
     * An annotation counts as stored when a row exists with the same book id, CFI and chapter id,
     * so changing any of these makes save insert a new row.
     */
    private boolean isStored(final Annotation annotation) {
        return database.findByCfi(annotation.getBookId(), annotation.getCfi(), annotation.getChapterId()) != null;
    }

    /**
     * Returns true when cfi orders at or before serialized. Both are split on the delimiter ("/"
     * when empty) and only the first differing segment decides: "/4/2/6" against "/4/2/10" first
     * differ at "6" and "10", and 6 <= 10 gives true.
     */
    private boolean isVersionNotNewer(String cfi, String serialized, String delimiter) {
        delimiter = delimiter.isEmpty() ? "/" : delimiter;
        // A comma-separated range is reduced to its first two parts joined together, and the
        // recursion passes an empty delimiter so splitting falls back to "/"; any third part is
        // not compared.
        if (cfi.contains(",")) {
            String[] localParts = cfi.split(",");
            return isVersionNotNewer(localParts[0] + localParts[1], serialized, "");
        } else if (serialized.contains(",")) {
            String[] remoteParts = serialized.split(",");
            return isVersionNotNewer(cfi, remoteParts[0] + remoteParts[1], "");
        }

        String[] localParts = cfi.split(delimiter);
        String[] remoteParts = serialized.split(delimiter);
        String local = null;
        String remote = null;

        for (int i = 0; i < Math.min(localParts.length, remoteParts.length); i++) {
            if (!localParts[i].equals(remoteParts[i])) {
                local = localParts[i];
                remote = remoteParts[i];
                break;
            }
        }

        if (local != null) {
            // A segment with an offset is compared again split on ":", so "6:3" against "6:5"
            // becomes 3 against 5 and gives true.
            if (local.contains(":")) {
                return isVersionNotNewer(local, remote, ":");
            }

            // Integer segments compare inclusively; if either side fails to parse, a strict
            // lexical comparison decides, so "a" orders before "b".
            try {
                return Integer.parseInt(local) <= Integer.parseInt(remote);
            } catch (NumberFormatException ex) {
                return local.compareTo(remote) < 0;
            }
        }

        // With no differing segment within the shorter length, only identical strings give true;
        // the prefix "/4/2" against "/4/2/6" gives false.
        return cfi.equals(serialized);
    }

    //-----------------------Insert/Update/Delete-------------------------//
    public void save(Annotation annotation) {
        if (isStored(annotation)){
            database.update(annotation);
        }else {
            database.insert(annotation);
        }
    }

    public void remove(Annotation annotation) {
        database.delete(annotation);
    }

    //----------------------------Check the annotation exist--------------//
    public Annotation findExact(String bookId, String locCfi, String user) {
        return database.findByCfi(bookId, locCfi, user);
    }

    public Annotation findByNumber(String bookId, int strokeId) {
        return database.findByStrokeId(bookId, String.valueOf(strokeId));
    }

    public Annotation findByLocation(String book, String chapter, String cfi1, String cfi2) {
        return database.findByRange(book, chapter, cfi1, cfi2);
    }

    //-----------------------------List the annotations-------------------//
    public List<Annotation> listForBook(String book) {
        return database.getByBook(book);
    }

    public Annotation findByBook(String book, String aid) {
        return database.getById(book, aid);
    }

    public Annotation findById(String bookId, String annotationId) {
        return database.getById(bookId, annotationId);
    }

    public List<Annotation> listByRange(String bookId, String chapter) {
        return database.getByChapter(bookId, chapter);
    }

    /**
     * First tries an exact range row, then any row starting at cfi1. A found row must be in the
     * given chapter (compared ignoring case), and its CFI must lie between cfi1 and cfi2 inclusive
     * by isVersionNotNewer.
     */
    public boolean matches(String bookId, String chapter, String cfi1, String cfi2) {
        Annotation byLocation = database.findByRange(bookId, chapter, cfi1, cfi2);
        if (byLocation == null) {
            byLocation = database.findByStartCfi(bookId, cfi1);
        }
        if (byLocation != null) {
            if (!byLocation.getChapterId().equalsIgnoreCase(chapter)){
            return false;
            }else {
                String indexFromChapter = byLocation.getCfi();
                if (!isVersionNotNewer(cfi1, indexFromChapter, "")){
                    return false;
                }else return isVersionNotNewer(indexFromChapter, cfi2, "");
            }
        } else {
            // With no direct hit, only bookmarks of this book and chapter are tested against the
            // same bounds, and the chapter match here is case-sensitive; notes and highlights are
            // skipped.
            for (Annotation annotation : database.getAll()) {
                if (annotation.isBookmark()
                        && annotation.getBookId().equals(bookId) && annotation.getChapterId().equals(chapter)
                        && isVersionNotNewer(cfi1, annotation.getCfi(), "")
                        && isVersionNotNewer(annotation.getCfi(), cfi2, "")) {
                    return true;
                }
            }
            return false;
        }
    }
}
