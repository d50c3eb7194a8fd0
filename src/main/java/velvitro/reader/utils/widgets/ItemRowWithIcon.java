/*
 * Builds a settings row of icon, title and message whose three resource ids come from XML
 * attributes, and lets callers switch it between a highlighted and a plain colour scheme. The ids
 * are read in the constructor, then the layout is inflated and the ids are applied to the bound
 * views.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.StyleableAttrs;

import es.velvitro.vodafone.R;

public class ItemRowWithIcon extends ConstraintLayout {

    @BindView(R.id.settings_icon_row)
    AppCompatImageView icon;
    @BindView(R.id.settings_title_row)
    AppCompatTextView textTitle;
    @BindView(R.id.settings_message_row)
    AppCompatTextView textMessage;

    /**
     * Resource ids read from the itemRowWithIcon styleable; each is -1 when its attribute is
     * absent.
     */
    private final int titleResId;
    private final int messageResId;
    private final int iconResId;

    public ItemRowWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.itemRowWithIcon);
        try {
            // Indexes 2, 1 and 0 follow the attribute order in the styleable array, so they must
            // change with it.
            titleResId = a.getResourceId(2, -1);
            messageResId = a.getResourceId(1, -1);
            iconResId = a.getResourceId(0, -1);
        } finally {
            a.recycle();
            // Runs after the ids are read and the TypedArray is recycled, since initViews applies
            // those ids.
            initViews(context);
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_settings_row, this, true);
        // Binds with this row as both target and view source, after inflation has attached the
        // children it looks up.
        ButterKnife.bind(this);

        icon.setImageResource(iconResId);
        textTitle.setText(titleResId);
        textMessage.setText(messageResId);
    }

    /**
     * Selected tints the title and icon with app_color over an app_color_07 background; unselected
     * uses text_color_default over color_02.
     */
    public void setSelectedView(boolean selected) {
        if (selected) {
            textTitle.setTextColor(getResources().getColor(R.color.app_color));
            icon.setColorFilter(getResources().getColor(R.color.app_color));
            setBackgroundColor(getResources().getColor(R.color.app_color_07));
        } else {
            textTitle.setTextColor(getResources().getColor(R.color.text_color_default));
            icon.setColorFilter(getResources().getColor(R.color.text_color_default));
            setBackgroundColor(getResources().getColor(R.color.color_02));
        }
    }

}
