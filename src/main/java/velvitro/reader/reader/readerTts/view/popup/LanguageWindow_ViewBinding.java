package velvitro.reader.reader.readerTts.view.popup;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class LanguageWindow_ViewBinding implements Unbinder {
  public LanguageWindow_ViewBinding(LanguageWindow target, View source) {
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_language, "field 'mListView'", ListView.class); }

  @Override
  public void unbind() {
  }
}
