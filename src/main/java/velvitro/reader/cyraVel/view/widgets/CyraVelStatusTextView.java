/*
 * A compound view that shows a suggestion status as a coloured circle icon beside its localized
 * label. The layout is inflated into this LinearLayout and bound at construction, after which
 * either setStatus overload fills both children.
 */
package velvitro.reader.cyraVel.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.suggest.status.SuggestionStatus;

import velvitro.reader.base.view.App;

public class CyraVelStatusTextView extends LinearLayout {

	@BindView(R.id.text_status)
	TextView suggestStatus;

	@BindView(R.id.icon_status)
	ImageView suggestIconStatus;

	public CyraVelStatusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * valueOf throws IllegalArgumentException unless the string is exactly a constant name, so
	 * this relies on SuggestionStatus.toString returning the name. WAITING, BOUGHT and REFUSED get
	 * their own colours; every other status falls through to white.
	 */
	private void updateIcon(String status) {
		if (SuggestionStatus.valueOf(status) == SuggestionStatus.WAITING) {
			suggestIconStatus.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.circle_color_waiting));
		} else if (SuggestionStatus.valueOf(status) == SuggestionStatus.BOUGHT) {
			suggestIconStatus.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.circle_color_green));
		} else if (SuggestionStatus.valueOf(status) == SuggestionStatus.REFUSED) {
			suggestIconStatus.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.circle_color_red));
		} else {
			suggestIconStatus.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.circle_color_white));
		}
	}

	/**
	 * attachToRoot is true, so the inflated children become children of this view, and binding
	 * must happen here before any setStatus call touches the two fields.
	 */
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_status_textview, this, true);
		ButterKnife.bind(this, view);
	}

	public void setStatus(String status) {
		setStatus(SuggestionStatus.fromString(status));
	}

	/**
	 * The label text comes from the status's own string resource; the icon is chosen from the
	 * status's string form.
	 */
	public void setStatus(SuggestionStatus status) {
		suggestStatus.setText(App.getStringRes(status.getStatusResource()));
		updateIcon(status.toString());
	}

}
