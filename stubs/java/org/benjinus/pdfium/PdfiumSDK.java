// Stand-in for the Pdfium text-extraction library org.benjinus.pdfium (native, not served here): only the members this app calls.
package org.benjinus.pdfium;

import android.os.ParcelFileDescriptor;
import java.io.IOException;

/** PDF text extraction. Without the native library, no text can be read: pages have 0 characters. */
public class PdfiumSDK {

    public PdfiumSDK() {
    }

    public void newDocument(ParcelFileDescriptor fd) throws IOException {
        newDocument(fd, null);
    }

    public void newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        if (fd == null) {
            throw new IOException("no document");
        }
    }

    public int countCharactersOnPage(int pageIndex) {
        return 0;
    }

    public String extractCharacters(int pageIndex, int startIndex, int count) {
        return "";
    }
}
