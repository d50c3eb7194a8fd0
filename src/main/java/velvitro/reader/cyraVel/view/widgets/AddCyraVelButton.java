/*
 * Defines a button whose background, label and text colour follow one of four suggestion states.
 * The constructor puts every new button in ADD_SUGGEST, and setSuggestedStatus both stores the
 * state and restyles the button, so getStatus always reports the last state applied.
 */
package velvitro.reader.cyraVel.view.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import es.velvitro.vodafone.R;

public class AddCyraVelButton extends AppCompatButton {

    /**
     * toString gives the stored string, which for NOT_SUGGEST is "NOT_SUGGESTED" and so differs
     * from name(); code that turns these strings back into constants must expect that spelling.
     */
    public enum SuggestStatus {
        ADD_SUGGEST("ADD_SUGGEST"),
        NOT_SUGGEST("NOT_SUGGESTED"),
        REFUSED_SUGGEST("REFUSED_SUGGEST"),
        REQUEST_SUGGEST("REQUEST_SUGGEST"),

        ;

        private final String status;

        SuggestStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return status;
        }
    }

    private SuggestStatus status;

    public AddCyraVelButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs once the superclass has read the XML attributes, so this default styling replaces
        // any background, text or text colour set in the layout.
        setSuggestedStatus(SuggestStatus.ADD_SUGGEST);
    }

    public SuggestStatus getStatus() {
        return status;
    }

    /**
     * ADD_SUGGEST, REQUEST_SUGGEST and REFUSED_SUGGEST share the coloured border and color_113,
     * differing only in label; NOT_SUGGEST alone uses the plain border and color_106. A null
     * status matches no branch, so the field becomes null but the look stays as it was.
     */
    public void setSuggestedStatus(SuggestStatus status){
        this.status = status;
        if(status == SuggestStatus.ADD_SUGGEST){
            setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.background_button_border_colored_suggest_view));
            setText(R.string.SUGGESTIONS_ADD_SUGGESTION);
            setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_113));
        }else if(status == SuggestStatus.NOT_SUGGEST){
            setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.background_button_border_suggest_view));
            setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_106));
            setText(R.string.SUGGESTIONS_OPL_DELETE_SUGGESTION);
        }else if(status == SuggestStatus.REQUEST_SUGGEST){
            setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.background_button_border_colored_suggest_view));
            setText(R.string.SUGGESTIONS_OPL_SUGGEST_MORE_COPIES);
            setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_113));
        }else if(status == SuggestStatus.REFUSED_SUGGEST){
            setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.background_button_border_colored_suggest_view));
            setText(R.string.SUGGESTIONS_OPL_SUGGESTION_REJECTED);
            setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_113));
        }

        // Clearing the state list animator removes the default press elevation animation; the
        // guard is needed because setStateListAnimator exists only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setStateListAnimator(null);
        }
    }
}
