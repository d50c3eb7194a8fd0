/*
 * Keeps a followed-author item's card background, icon and title in step with three LiveData
 * values taken from an ItemFollowedAuthorViewModel. setViewModel and the LiveData change callbacks
 * set bits in mDirtyFlags. executeBindings zeroes the flags under the lock, re-reads and
 * re-registers only the LiveData whose bits are set, then pushes the values through binding
 * adapters. Each LiveData is observed under its own local field id, 0 to 2, which onFieldChange
 * maps back to the matching dirty bit. invalidateAll marks everything, and the constructor calls
 * it so the first pass binds all three views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

import app.ui.binding.BindingAdaptersKt;

public class FollowedAuthorItemBindingImpl extends ItemFollowedAuthorBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 background changed, 0x2 color background changed, 0x4 name changed, 0x8 view model
     * replaced, 0x10 full invalidation; -1 starts with all of them set.
     */
    private long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.clMain, 3);
        sViewsWithIds.put(R.id.ivSelected, 4);
    }

    public FollowedAuthorItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Five slots: the root card at 0, the icon and title at 1 and 2, and the two id-mapped
        // views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
        LiveData<String>  name;
        LiveData<Integer> colorBackground;
        LiveData<Integer> background;
        Integer getColorBackground;

        Integer getBackground;
        String getName;
        long dirtyFlags;
        synchronized(this)
        {
            // Copying and then zeroing under the lock means a change flagged while the views are
            // being updated lands in a fresh flag set and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemFollowedAuthorViewModel viewModel = this.viewModel;
        // 0x1f covers all five bits; when none is set, every value stays null and the checks below
        // skip all three views.
        if((dirtyFlags & 0x1fL) != 0L)
        {
            // 0x19 is background, view model or full invalidation; for example, a name change
            // alone (0x4) skips this branch and leaves the background adapter untouched.
            if((dirtyFlags & 0x19L) != 0L)
            {
                if (viewModel != null)
                {
                    background = viewModel.getBackground();
                }
                else
                {
                    background = null;
                }
                // Registering under id 0 moves the observer from any previous LiveData to this
                // one, or drops it when null, so later value changes arrive at onFieldChange case
                // 0.
                updateLiveDataRegistration(0, background);
                if (background != null)
                {
                    getBackground = background.getValue();
                }
                else
                {
                    getBackground = null;
                }
            }
            else
            {
                getBackground = null;
            }

            // 0x1a is color background, view model or full invalidation.
            if((dirtyFlags & 0x1aL) != 0L)
            {
                if (viewModel != null)
                {
                    colorBackground = viewModel.getColorBackground();
                }
                else
                {
                    colorBackground = null;
                }
                updateLiveDataRegistration(1, colorBackground);
                if (colorBackground != null)
                {
                    getColorBackground = colorBackground.getValue();
                }
            }
            else
            {
                colorBackground = null;
            }

            // 0x1c is name, view model or full invalidation; a name change with bit 0x4 refreshes
            // only the title.
            if((dirtyFlags & 0x1cL) != 0L)
            {

                if (viewModel != null)
                {
                    name = viewModel.getName();
                }
                else
                {
                    name = null;
                }
                updateLiveDataRegistration(2, name);
                if (name != null)
                {
                    getName = name.getValue();
                }
                else
                {
                    getName = null;
                }
            }
            else
            {
                getName = null;
            }
        }
        else
        {
            getName = null;
            colorBackground = null;
            getBackground = null;
        }
        // Uses the same masks as the reads above, so each view is written only when its own value
        // could have changed.
        if((dirtyFlags & 0x1aL) != 0L)
        {
            BindingAdaptersKt.bindCardBackground(this.root, colorBackground);
        }
        if((dirtyFlags & 0x19L) != 0L)
        {
            BindingAdaptersKt.bindImageResource(this.icon, getBackground);
        }
        if((dirtyFlags & 0x1cL) != 0L)
        {
            // A null name, from a missing view model or a missing LiveData, reaches setText as
            // null.
            TextViewBindingAdapter.setText(this.title, getName);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // 0x10 alone satisfies all three masks, so the next pass re-reads and rebinds all
            // three values.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Local field ids match the registration slots used in executeBindings: 0 is background, 1
        // is color background, 2 is name; any other id needs no rebind.
        switch (localFieldId)
        {
            case 0 :
                return onChangeBackground((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeColorBackground((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackground(LiveData<Integer> ViewModel, int fieldId)
    {
        // Only fieldId 0 marks the value dirty; returning true tells the framework a rebind is
        // needed, while false ignores the event.
        if (fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorBackground(LiveData<Integer> ViewModel, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(LiveData<String> ViewModel, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private FollowedAuthorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 3 is the number of local observable slots, one per LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3,
        (ConstraintLayout) bindings[3],
        (CardView) bindings[0],
        (AppCompatImageView) bindings[1],
        (SelectableCircle) bindings[4],
        (AppCompatTextView) bindings[2]);
        // Clears the layout tags on the root, icon and title once mapBindings has read them;
        // setRootTag then attaches this binding to the root view.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ItemFollowedAuthorViewModel Model)
    {
        this.viewModel = Model;
        synchronized(this)
        {
            // 0x8 falls inside all three masks, so a new view model makes the next pass fetch and
            // register every LiveData from it again, or unregister them all when it is null.
            mDirtyFlags |= 0x8L;
        }
        // 1 is the viewModel variable id, as in setVariable, so listeners on this binding learn
        // that the variable changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value that is neither null nor an ItemFollowedAuthorViewModel makes this cast
            // throw ClassCastException.
            setViewModel((ItemFollowedAuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
