/*
 * Exposes three text views of the notification-info layout and offers static inflate methods that
 * build the concrete binding for R.layout.fragment_notification_info.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNotificationInfoBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView bodyText;
    public final androidx.appcompat.widget.AppCompatTextView dateText;

    protected FragmentNotificationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView body
        , androidx.appcompat.widget.AppCompatTextView date
        , androidx.appcompat.widget.AppCompatTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = title;
        this.bodyText = date;
        this.dateText = body;
    }
    public static FragmentNotificationInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fetches the default DataBindingComponent from DataBindingUtil at each call, so a
        // component set later applies to later inflations.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNotificationInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding tied to it; when
        // attachToRoot is true, the new view is added to root.
        return ViewDataBinding.<FragmentNotificationInfoBinding>inflateInternal(inflater, es.velvitro.vodafone.R.layout.fragment_notification_info, root, attachToRoot, component);
    }
}
