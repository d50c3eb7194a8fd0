/*
 * Binds PdfContainerItemView to its inflated layout. It finds the PdfReaderViewer, throwing if it
 * is absent, and loads both remaining-pages label strings from resources.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class PdfContainerItemView_ViewBinding implements Unbinder {
  public PdfContainerItemView_ViewBinding(PdfContainerItemView target, View source) {
    target.mPdfReaderViewer = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfReaderViewer'", PdfReaderViewer.class);
    Resources res = source.getContext().getResources();
    target.mLeftProgressLabel = res.getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS);
    target.mLeftProgressLabelOne = res.getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS_ONE);
  }

  /**
   * Nothing is released here, so the bound fields keep their references after unbind.
   */
  @Override
  public void unbind() {
  }
}
