/*
 * Wires the 27 id-bearing views of a navigation menu layout, under a ScrollView root, into the
 * typed fields of FragmentMoreBinding. No variables are bound, so a binding pass only clears the
 * dirty flag. mapBindings walks the inflated hierarchy into a 28-slot array whose slots come from
 * the static table. The private constructor forwards the slots to the superclass with the ids in
 * alphabetical order rather than slot order, and then calls invalidateAll to schedule a pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

public class NavigationDrawerBindingImpl extends FragmentMoreBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set at first, so hasPendingBindings stays true until the first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 holds the ScrollView root, which the super call does not take, so it is kept here.
     */
    private final ScrollView mboundView0;

    static
    {
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.circle_user_logo, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.space, 4);
        sViewsWithIds.put(R.id.nav_history, 5);
        sViewsWithIds.put(R.id.nav_lists, 6);
        sViewsWithIds.put(R.id.nav_visualization, 7);
        // nav_purchase_suggestion takes slot 8 and nav_hold slot 9, the reverse of
        // NavigationDrawerAltBindingImpl; the constructor reads bindings[9] for the hold argument
        // and bindings[8] for the purchase-suggestion argument, so both classes give the
        // superclass the same views.
        sViewsWithIds.put(R.id.nav_purchase_suggestion, 8);
        sViewsWithIds.put(R.id.nav_hold, 9);
        sViewsWithIds.put(R.id.nav_recommended, 10);
        sViewsWithIds.put(R.id.nav_statistics, 11);
        sViewsWithIds.put(R.id.nav_bookclub, 12);
        sViewsWithIds.put(R.id.nav_introduction, 13);
        sViewsWithIds.put(R.id.nav_on_boarding, 14);
        sViewsWithIds.put(R.id.nav_reminder, 15);
        sViewsWithIds.put(R.id.nav_recommend, 16);
        sViewsWithIds.put(R.id.nav_notification, 17);
        sViewsWithIds.put(R.id.nav_notification_label, 18);
        sViewsWithIds.put(R.id.nav_notification_value, 19);
        sViewsWithIds.put(R.id.nav_challenges, 20);
        sViewsWithIds.put(R.id.nav_gamification, 21);
        sViewsWithIds.put(R.id.viewSeparateMonth, 22);
        sViewsWithIds.put(R.id.settings, 23);
        sViewsWithIds.put(R.id.account, 24);
        sViewsWithIds.put(R.id.nav_help, 25);
        sViewsWithIds.put(R.id.nav_support, 26);
        sViewsWithIds.put(R.id.nav_info, 27);
    }

    public NavigationDrawerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 28 slots: the root plus the 27 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
        synchronized(this)
        {
            // With no data to bind, a pass only zeroes the flags.
            mDirtyFlags = 0L;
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
            // Bit 0x1 is the only flag used; any nonzero value counts as pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The super call declares 0 local observable fields, so no change notification can require
        // a rebind.
        return false;
    }

    private NavigationDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each cast depends on the view type at that slot in the inflated layout; a mismatch
        // throws ClassCastException at construction.
        super(bindingComponent, root, 0,
        (AppCompatTextView) bindings[24],
        (CircleUserPhoto) bindings[2],
        (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[12],
        (AppCompatTextView) bindings[20],
        (AppCompatTextView) bindings[21],
        (AppCompatTextView) bindings[25],
        (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[9],
        (AppCompatTextView) bindings[27],
        (AppCompatTextView) bindings[13],
        (AppCompatTextView) bindings[6],
        (ConstraintLayout) bindings[17],
        (AppCompatTextView) bindings[18],
        (AppCompatTextView) bindings[19],
        (AppCompatTextView) bindings[14],
        (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[16],
        (AppCompatTextView) bindings[10],
        (AppCompatTextView) bindings[15],
        (AppCompatTextView) bindings[11],
        (AppCompatTextView) bindings[26],
        (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[23],
        (Space) bindings[4],
        (AppCompatTextView) bindings[3],
        (View) bindings[22]);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout tag after mapBindings, and setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is reported as set, and nothing is stored.
        return variableSet;
    }
}
