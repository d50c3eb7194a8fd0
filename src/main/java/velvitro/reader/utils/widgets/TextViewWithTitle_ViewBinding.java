package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zendesk.chat.R;

public class TextViewWithTitle_ViewBinding implements Unbinder {
  public TextViewWithTitle_ViewBinding(TextViewWithTitle target, View source) {
    target.mTitle = Utils.e(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mValue = Utils.e(source, es.velvitro.vodafone.R.id.text_value, "field 'mValue'", AppCompatTextView.class);
  }
}
