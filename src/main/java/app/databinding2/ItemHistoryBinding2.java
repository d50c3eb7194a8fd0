/*
 * Abstract binding for one history list item. It stores nine of the fifteen views a subclass hands
 * in as public fields and holds an ItemHistoryViewModel for the subclass to read when it binds.
 * Views that are not stored, or are passed as null, give callers no field to reach them. Static
 * inflate methods create the concrete binding for R.layout.item_history.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHistoryBinding2 extends ViewDataBinding {
    public final velvitro.reader.utils.widgets.ButtonView buttonView;
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    public final androidx.appcompat.widget.AppCompatImageView coverImage;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.appcompat.widget.AppCompatTextView authorText;
    public final velvitro.reader.utils.widgets.SelectableImageView selectableIcon;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Null until setViewModel runs; ItemHistoryBindingImpl reads this field at each
     * executeBindings pass.
     */
    protected velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel mViewModel;

    /**
     * The constructor picks which parameter fills each public field, and six parameters are
     * dropped: cardHistory, historyLabelAction, historyLabelStatus, historyTitle, ratingHistory
     * and usualView.
     */
    protected ItemHistoryBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , velvitro.reader.utils.widgets.ButtonView buttonState
        , androidx.constraintlayout.widget.ConstraintLayout cardHistory
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , androidx.appcompat.widget.AppCompatImageView coverImage
        , androidx.appcompat.widget.AppCompatTextView historyAuthor
        , androidx.appcompat.widget.AppCompatTextView historyDate
        , androidx.appcompat.widget.AppCompatImageView historyIcon
        , androidx.appcompat.widget.AppCompatTextView historyLabelAction
        , androidx.appcompat.widget.AppCompatTextView historyLabelStatus
        , androidx.appcompat.widget.AppCompatTextView historyTitle
        , android.widget.RatingBar ratingHistory
        , androidx.appcompat.widget.AppCompatTextView ratingSubtitle
        , velvitro.reader.utils.widgets.SelectableImageView selectablePin
        , androidx.appcompat.widget.AppCompatTextView stateText
        , android.widget.LinearLayout usualView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonView = buttonState;
        this.itemLayout = constraintLayout;
        this.coverImage = coverImage;
        this.statusText = historyAuthor;
        this.dateText = historyDate;
        this.iconImage = historyIcon;
        this.authorText = ratingSubtitle;
        this.selectableIcon = selectablePin;
        this.titleText = stateText;
    }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel viewModel);

    @Nullable
    public velvitro.reader_kotlin.ui.history.viewmodels.ItemHistoryViewModel getViewModel() {
        return mViewModel;
    }
    public static ItemHistoryBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Looks up the default component at each call, so a component set later is picked up by
        // later inflations.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHistoryBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemHistoryBinding2>inflateInternal(inflater, es.velvitro.vodafone.R.layout.item_history, root, attachToRoot, component);
    }
}
