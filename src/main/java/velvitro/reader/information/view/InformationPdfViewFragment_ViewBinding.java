/*
 * Binds the fragment's pdfView to mPdfReaderViewer at construction. The lookup fails if the id is
 * missing or the view is not a PDFView, and unbind releases nothing.
 */
package velvitro.reader.information.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import es.velvitro.vodafone.R;

/**
 * {@link InformationPdfViewFragment} automatically generated binding
 */
public class InformationPdfViewFragment_ViewBinding implements Unbinder {

    public InformationPdfViewFragment_ViewBinding(InformationPdfViewFragment target, View view) {
        target.mPdfReaderViewer = Utils.findRequiredViewAsType(view, R.id.pdfView,
                "field 'mPdfReaderViewer'", PDFView.class);
    }

  @Override
  public void unbind() {
  }
}
