/*
 * Abstract binding for one visualization list item. It exposes the title, subtitle and type texts,
 * the icon and cover images, the selection image and the root layout as public final fields. It
 * also holds the ItemDisplayState that the subclass sets as its model, and static inflate methods
 * create the item from its layout resource.
 */
package app.databinding2;

import android.view.View;

public abstract class ItemVisualizationBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until setViewModel runs; getViewModel returns it unchanged.
     */
    protected velvitro.reader_kotlin.ui.visualizations.viewmodels.ItemDisplayState viewModel;
    public final velvitro.reader.utils.widgets.SelectableImageView selectedImage;
    public final androidx.appcompat.widget.AppCompatTextView typeText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.appcompat.widget.AppCompatImageView coverImage;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Subclasses must pass the views in this parameter order, which is not the order in which the
     * fields are declared above.
     */
    protected ItemVisualizationBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.appcompat.widget.AppCompatImageView coverImage
        , androidx.appcompat.widget.AppCompatTextView expiredText
        , velvitro.reader.utils.widgets.SelectableImageView selectedImage
        , androidx.appcompat.widget.AppCompatTextView typeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.selectedImage = selectedImage;


        this.typeText = typeText;


        this.subtitleText = subtitleText;

        this.iconImage = iconImage;

        this.coverImage = coverImage;

        this.rootLayout = rootLayout;

        this.titleText = titleText;


    }
    /**
     * The concrete subclass stores the state and decides which views refresh when it changes.
     */
    public abstract void setViewModel(velvitro.reader_kotlin.ui.visualizations.viewmodels.ItemDisplayState ViewModel);

    @androidx.annotation.Nullable
    public velvitro.reader_kotlin.ui.visualizations.viewmodels.ItemDisplayState getViewModel() {
        return viewModel;
    }

    public static ItemVisualizationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVisualizationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated item is added to root, as in
        // LayoutInflater.inflate.
        return (ItemVisualizationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, es.velvitro.vodafone.R.layout.item_visualization, root, attachToRoot, component);
    }
}
