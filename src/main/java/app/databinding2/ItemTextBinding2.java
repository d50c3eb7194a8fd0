package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

// The binding of view_sleeping (a single message text), included as the empty-state label of the user lists screens
public abstract class ItemTextBinding2 extends ItemTextBinding {
    @NonNull
    public final AppCompatTextView sectionTitle;

    protected ItemTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView sectionTitle) {
        super(_bindingComponent, _root, _localFieldCount, sectionTitle);
        this.sectionTitle = sectionTitle;
    }
}
