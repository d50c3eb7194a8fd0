/*
 * One selectable row of the search-type panel, made of an icon, a label and a background view. The
 * constructor inflates the layout, binds the fields, marks the row unselected, and then applies
 * the icon, tint and label from XML attributes. setIsSelected switches the background colour and
 * highlight drawable, and changes the content description between the "select" and "selected"
 * wording read by screen readers.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.StyleableAttrs;

import es.velvitro.vodafone.R;

public class SearchTypeItemView extends ConstraintLayout {
    @BindView(R.id.search_type_icon)
    AppCompatImageView searchTypeIcon;
    @BindView(R.id.search_type_text)
    AppCompatTextView searchTypeText;
    @BindView(R.id.background_search_type)
    View backgroundItem;
    @BindString(R.string.STRING_ITEM_ROW_SELECT)
    String contentItemSelect;
    @BindString(R.string.STRING_ITEM_ROW_SELECTED)
    String contentItemSelected;

    public SearchTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttributes calls initLayout first, so the bound views exist before the attributes
        // are applied to them.
        initAttributes(context, attrs);
    }

    private void initLayout(Context context) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_search_type_item_view, this, true);
        ButterKnife.bind(this, inflatedView);
        // At this point the label is still empty, so the description is rebuilt once the label
        // attribute is read.
        setIsSelected(false);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        initLayout(context);
        if (attrs != null) {

            // attributes: 0 = icon, 1 = icon tint, 2 = label
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.searchTypeItemView);
            if (arr.hasValue(0)) {
                // -1 is returned when the attribute is not a resource reference.
                int resId = arr.getResourceId(0, -1);
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), resId);
                if (drawable != null) {
                    searchTypeIcon.setImageDrawable(drawable);
                }
            }
            if (arr.hasValue(1)) {
                int resId = arr.getResourceId(1, -1);
                // Skips tinting when the attribute gave no resource id.
                if (resId >= 0) {
                    searchTypeIcon.setColorFilter(ContextCompat.getColor(context, resId), PorterDuff.Mode.SRC_IN);
                }
            }
            if (arr.hasValue(2)) {
                String text = arr.getString(2);
                searchTypeText.setText(text);
                // Matches the unselected description, since every row starts unselected: the
                // "select" word, a space, then the label.
                setContentDescription(contentItemSelect.concat(" ").concat(text));
            }
        }
    }

    public Drawable getIcon() {
        // Returns whatever drawable the icon view holds, including one set from XML.
        return searchTypeIcon.getDrawable();
    }

    public void setIsSelected(boolean selected) {
        setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.color_12 : R.color.color_02));
        if (selected) {
            backgroundItem.setBackgroundResource(R.drawable.background_widget_search_filter_selected);
        } else {
            backgroundItem.setBackground(null);
        }
        // The description is the state word, a space, and the current label text.
        setContentDescription((selected ? contentItemSelected : contentItemSelect).concat(" ").concat(searchTypeText.getText().toString()));
    }
}
