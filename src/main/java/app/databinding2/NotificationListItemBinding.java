/*
 * Abstract binding for a notification list row in R.layout.notification_list_item_layout, exposing
 * the container, icon, title, subtitle and a SelectableCircle as non-null fields. The
 * NotificationItemState model is kept in mViewModel; the subclass's setViewModel writes it and
 * getViewModel returns it. Callers create the binding through inflate, which hands the layout id
 * to inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemState;

public abstract class NotificationListItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * No bound expression targets this view; it is exposed so other code can reach it.
     */
    @NonNull
    public final SelectableCircle selectableCircle;

    /**
     * Null until setViewModel is called; the concrete binding reads it once at the start of each
     * executeBindings pass.
     */
    protected NotificationItemState mViewModel;

    protected NotificationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, AppCompatImageView icon, AppCompatTextView title,
            AppCompatTextView subtitle, SelectableCircle selectableCircle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.selectableCircle = selectableCircle;
    }

    /**
     * Implementations store the model and schedule a rebind so the row shows the new state.
     */
    public abstract void setViewModel(@Nullable NotificationItemState viewModel);

    @Nullable
    public NotificationItemState getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here fixes which layout this binding inflates.
        return ViewDataBinding.<NotificationListItemBinding>inflateInternal(inflater, R.layout.notification_list_item_layout, root, attachToRoot, component);
    }
}
