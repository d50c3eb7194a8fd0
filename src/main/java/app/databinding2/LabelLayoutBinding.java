/*
 * Holds the root linear layout and label text view of a label layout as final fields, set once in
 * the constructor. It has no view model or inflate helper of its own and passes localFieldCount
 * straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LabelLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView labelText;

    protected LabelLayoutBinding(Object bindingComponent, View view, int localFieldCount,
                                 LinearLayout rootLayout, AppCompatTextView labelText) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

}
