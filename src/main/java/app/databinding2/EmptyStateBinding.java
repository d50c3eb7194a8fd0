/*
 * Holds views of an empty-state layout as public fields for a subclass that builds the binding
 * from a mapped view tree. Only three of the five constructor views are kept: the card and the
 * inner linear layout are passed in but not stored.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView messageText;

    protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView actionText
        , androidx.constraintlayout.widget.ConstraintLayout containerLy
        , androidx.cardview.widget.CardView emptyState
        , androidx.appcompat.widget.LinearLayoutCompat layoutEmptyState
        , androidx.appcompat.widget.AppCompatTextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = actionText;
        this.rootLayout = containerLy;
        this.messageText = messageText;
    }
}
