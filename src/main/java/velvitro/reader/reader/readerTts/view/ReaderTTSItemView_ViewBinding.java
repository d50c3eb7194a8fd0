package velvitro.reader.reader.readerTts.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.reader.readerTts.view.widget.ReaderTTSNavigation;

public class ReaderTTSItemView_ViewBinding implements Unbinder {
  public ReaderTTSItemView_ViewBinding(ReaderTTSItemView target, View source) {
    target.mMotionToggle = Utils.findRequiredViewAsType(source, R.id.container_tts_reader, "field 'mMotionToggle'", MotionLayout.class);
    target.lyTtsText = Utils.findRequiredViewAsType(source, R.id.lyTtsText, "field 'lyTtsText'", LinearLayoutCompat.class);
    target.mTextTTS = Utils.findRequiredViewAsType(source, R.id.tts_text, "field 'mTextTTS'", AppCompatTextView.class);
    target.tTsReaderNavigation = Utils.findRequiredViewAsType(source, R.id.tts_reader_navigation, "field 'tTsReaderNavigation'", ReaderTTSNavigation.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'"); }

  @Override
  public void unbind() {
  }
}
