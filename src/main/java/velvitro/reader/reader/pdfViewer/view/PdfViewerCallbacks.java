package velvitro.reader.reader.pdfViewer.view;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * What the PDF reading presenter asks of the PDF view: load a document, jump to a page.
 */
public interface PdfViewerCallbacks {

    /** Starts loading the PDF file; the caller completes the configuration and calls load(). */
    PDFView.Configurator configureFromFile(File file);

    void jumpToPage(long pageNumber);
}
