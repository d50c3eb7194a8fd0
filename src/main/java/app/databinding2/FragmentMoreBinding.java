/*
 * Exposes the views of R.layout.fragment_more as public final fields and inflates that layout
 * through the data binding library. The constructor receives every view from the concrete subclass
 * in a fixed order and stores most of them. cardText, yearText, space and view are accepted but
 * not kept, so code that needs them must look them up from the root view. Both inflate overloads
 * end in inflateInternal, which returns the binding typed as this class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

public abstract class FragmentMoreBinding extends ViewDataBinding {

    /**
     * The text and image fields from nameText through birthdateText are assigned once in the
     * constructor and never change afterwards, so callers can hold them for the life of the
     * binding.
     */
    public final AppCompatTextView nameText;

    public final CircleUserPhoto photo;

    public final AppCompatImageView badge;

    public final AppCompatTextView emailText;

    public final AppCompatTextView phoneText;

    public final AppCompatTextView addressText;

    public final AppCompatTextView cityText;

    public final AppCompatTextView countryText;

    public final AppCompatTextView zipText;

    public final AppCompatTextView stateText;

    public final AppCompatTextView birthdateText;

    /**
     * Which views this ConstraintLayout contains is decided by the layout file, not by this class.
     */
    public final ConstraintLayout container;

    /**
     * The eleven numbered section texts follow the order of the constructor parameters; adding a
     * section takes a field, a parameter in the matching position and an assignment.
     */
    public final AppCompatTextView sectionOneText;

    public final AppCompatTextView sectionTwoText;

    public final AppCompatTextView sectionThreeText;

    public final AppCompatTextView sectionFourText;

    public final AppCompatTextView sectionFiveText;

    public final AppCompatTextView sectionSixText;

    public final AppCompatTextView sectionSevenText;

    public final AppCompatTextView sectionEightText;

    public final AppCompatTextView sectionNineText;

    public final AppCompatTextView sectionTenText;

    public final AppCompatTextView sectionElevenText;

    /**
     * Parameter order must match the order in which the subclass passes its view array entries;
     * swapping two views of the same type still compiles but stores the wrong widgets.
     */
    protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView nameText, CircleUserPhoto photo, AppCompatImageView badge,
            AppCompatTextView emailText, AppCompatTextView phoneText, AppCompatTextView addressText,
            AppCompatTextView cityText, AppCompatTextView countryText, AppCompatTextView zipText,
            AppCompatTextView stateText, AppCompatTextView birthdateText,
            AppCompatTextView cardText,
            ConstraintLayout container, AppCompatTextView yearText,
            AppCompatTextView sectionOneText,
            AppCompatTextView sectionTwoText, AppCompatTextView sectionThreeText,
            AppCompatTextView sectionFourText, AppCompatTextView sectionFiveText,
            AppCompatTextView sectionSixText,
            AppCompatTextView sectionSevenText, AppCompatTextView sectionEightText,
            AppCompatTextView sectionNineText,
            AppCompatTextView sectionTenText,
            Space space,
            AppCompatTextView sectionElevenText, View view) {
        // _localFieldCount tells the base class how many observables the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.photo = photo;
        this.badge = badge;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.cityText = cityText;
        this.countryText = countryText;
        this.zipText = zipText;
        this.stateText = stateText;
        this.birthdateText = birthdateText;
        this.container = container;
        this.sectionOneText = sectionOneText;
        this.sectionTwoText = sectionTwoText;
        this.sectionThreeText = sectionThreeText;
        this.sectionFourText = sectionFourText;
        this.sectionFiveText = sectionFiveText;
        this.sectionSixText = sectionSixText;
        this.sectionSevenText = sectionSevenText;
        this.sectionEightText = sectionEightText;
        this.sectionNineText = sectionNineText;
        this.sectionTenText = sectionTenText;
        this.sectionElevenText = sectionElevenText;
    }

    /**
     * Uses DataBindingUtil's default component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Hands the layout id and the component to the library, which inflates the view and
        // returns its binding typed as this class.
        return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
    }
}
