/*
 * Binds a book cover list item layout to its views and keeps a single dirty flag. The layout has
 * no variables and no observed fields, so executeBindings only clears that flag. The root view and
 * the six id-mapped views are found once by mapBindings and handed to the superclass constructor
 * in a fixed order. The constructor then tags the root with this binding and calls invalidateAll
 * so that one rebind is scheduled.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class BookCoverBinding extends ListAdapterItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before invalidateAll
     * narrows the mask to bit 1.
     */
    private long mDirtyFlags = -1L;
    public BookCoverBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 7 covers slot 0 for the root and slots 1 to 6 from the sViewsWithIds
        // table below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BookCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast's slot index must match the number put in the static table; for example,
        // baseCover is mapped to 1, so bindings[1] is cast to ImageView.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[6], (ThumbnailImageView) bindings[4], (ThumbnailImageView) bindings[3], (ThumbnailImageView) bindings[2], (AppCompatTextView) bindings[5]);
        rootLayout.setTag(null);
        // Ties this binding to the root view so that it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, resetting the flag is the whole update and clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseCover, 1);
        sViewsWithIds.put(R.id.imgCover3, 2);
        sViewsWithIds.put(R.id.imgCover2, 3);
        sViewsWithIds.put(R.id.imgCover1, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.iconBook, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
