package velvitro.reader.reader.pdfViewer.view;

/**
 * Reader item view that shows a PDF document.
 */
public interface PdfItemView extends PdfViewerCallbacks {
}
