/*
 * Binds a floating list view model to a search field and a records view. The records LiveData is
 * observed in slot 0 and handed to bindRecords, and the model's onTextChanged is attached to the
 * search field through one reusable listener. Changes only set bits in dirtyFlags under the object
 * lock and request a rebind. executeBindings later takes and clears those bits and updates just
 * the views whose bits are set. Bit 0x1 means the records LiveData emitted, 0x2 a new view model,
 * 0x4 a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.vodafone.R;

import java.util.List;

import app.ui.binding.BindingAdaptersKt;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel;

public class FloatingListsBinding extends FloatingListViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps views found by id rather than by binding tag to their index in the bindings array.
     * loading_view lands at 3, after the root (0), search field (1) and records view (2) that the
     * private constructor casts.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x4 before the
     * first bind.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private TextChangedListenerImpl listener;

    static {
        viewsWithIds.put(R.id.loading_view, 3);
    }

    public FloatingListsBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the view tree and fills a four-slot array, which the private
        // constructor then casts by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
    }

    /**
     * Reached through onFieldChange when the LiveData in slot 0 emits. fieldId 0 means the whole
     * value changed, so bit 0x1 is set and true is returned to ask for a rebind. Any other fieldId
     * is ignored.
     */
    private boolean onChangeViewModelRecords(LiveData<List<RecordAdapterModel>> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FloatingListsViewModel argViewModel) {
        this.viewModel = argViewModel;
        // Bit 0x2 matches both masks in executeBindings, so a new model re-reads records and
        // rebuilds the text listener. The notify uses id 1, the id setVariable maps to the view
        // model.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets its bit again and is picked up by the next pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        FloatingListsViewModel viewModelLocal = viewModel;
        TextChangedListenerImpl viewModelOnTextChanged = null;
        List<RecordAdapterModel> viewModelRecordsGetValue = null;
        LiveData<List<RecordAdapterModel>> viewModelRecords = null;


        if ((dirtyFlagsLocal & 0x7L) != 0) {



                if (viewModelLocal != null) {
                    viewModelRecords = viewModelLocal.getRecords();
                }
                // Runs even when the model is null, so slot 0 follows whichever LiveData the
                // current model exposes, or none.
                updateLiveDataRegistration(0, viewModelRecords);


                if (viewModelRecords != null) {
                    viewModelRecordsGetValue = viewModelRecords.getValue();
                }
        }
        // Mask 0x6 leaves out the records bit. A records emission (flags 0x1) re-binds the list
        // but keeps the current text watcher.
        if ((dirtyFlagsLocal & 0x6L) != 0) {


                if (viewModelLocal != null) {
                    // One listener instance is kept across rebinds and pointed at the current
                    // model. With a null model this block is skipped and viewModelOnTextChanged
                    // stays null, so setTextWatcher below gets no listener.
                    if(this.listener == null){ this.listener = new TextChangedListenerImpl();};
                    viewModelOnTextChanged = this.listener.setValue(viewModelLocal);
                }
        }

        if ((dirtyFlagsLocal & 0x7L) != 0) {
            // bindRecords receives the LiveData object itself, which is null when no model is set.
            BindingAdaptersKt.bindRecords(this.recordsView, viewModelRecords);
        }


        if ((dirtyFlagsLocal & 0x6L) != 0) {
            // The nulls mean only onTextChanged is forwarded, with no before or after callbacks
            // and no attribute-change listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, viewModelOnTextChanged, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies inside both 0x7 and 0x6, so a full invalidation re-runs every step of
            // executeBindings.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    private FloatingListsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount 1 gives one observable slot, used by the records LiveData.
        super(component, view, 1
                , (NotTouchableLoadingView) bindings[3]
                , (RecyclerRecordsView) bindings[2]
                , (AppCompatEditText) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing tags removes the binding markers left on tagged views. setRootTag then links
        // the root to this binding, and invalidateAll schedules the first bind.
        this.rootLayout.setTag(null);
        this.recordsView.setTag(null);
        this.searchEdit.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Forwards each text change to the stored model. onTextChanged relies on setValue having
     * received a non-null model, which executeBindings ensures by calling setValue only inside its
     * null check.
     */
    public static class TextChangedListenerImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private FloatingListsViewModel value;
        public TextChangedListenerImpl setValue(FloatingListsViewModel viewModelLocal ) {
            this.value = viewModelLocal;
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 1, so callers can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((FloatingListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
