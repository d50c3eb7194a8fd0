/*
 * Holds references to the views of the empty device-list layout and inflates that layout through
 * the data binding library. Both inflate overloads end in inflateInternal with
 * R.layout.device_list_empty_item_layout; the three-argument one only supplies the default binding
 * component. Of the views handed to the constructor, only root is kept; the button, the image and
 * the three text views are accepted but not stored.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

public abstract class DeviceListEmptyBinding extends ViewDataBinding {

    /**
     * Root ConstraintLayout of the layout, and the only view this class exposes.
     */
    public final ConstraintLayout root;

    protected DeviceListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  AppCompatButton assignDeviceButton, ConstraintLayout root,
                                                  AppCompatImageView imageDevicesEmpty,
                                                  AppCompatTextView textDevicesEmpty,
                                                  AppCompatTextView titleDevicesEmpty1,
                                                  AppCompatTextView titleDevicesEmpty2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, for
     * callers that need no custom component.
     */
    public static DeviceListEmptyBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceListEmptyBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                   boolean attachToRoot, Object component) {
        return ViewDataBinding.<DeviceListEmptyBinding>inflateInternal(inflater, R.layout.device_list_empty_item_layout, root, attachToRoot, component);
    }
}
