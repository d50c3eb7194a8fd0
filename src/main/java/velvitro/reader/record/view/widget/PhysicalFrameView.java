/*
 * Custom frame that inflates a layout with a title, a status text and a list, then shows physical
 * copy items in the list through an adapter tied to the record presenter. The constructor reads
 * the layoutMode attribute before inflating. setItems relies on the list and context set up during
 * construction. A layoutMode of -1, the value when the attribute is missing, also anchors the list
 * to the bottom of its parent.
 */
package velvitro.reader.record.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StyleableAttrs;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.presenter.adapter.PhysicalRecordAdapter;
import velvitro.reader.record.view.RecordPresenter;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.CustomItemAnimator;

import java.util.List;

public class PhysicalFrameView extends FrameLayout {
    View rootView;
    @BindView(R.id.txtPhysicalTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtPhysicalStatus)
    AppCompatTextView txtStatus;
    @BindView(R.id.rvPhysical)
    RecyclerView rvPhysical;

    /**
     * Read from the first attribute of the physicalFrameView styleable, and -1 when unset. It is
     * passed on to the adapter as its limit.
     */
    private int layoutMode;
    private PhysicalRecordAdapter adapter;
    /**
     * Kept from inflation so that setItems can build the layout manager and the divider.
     */
    private Context context;

    public PhysicalFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateView(context);
    }

    // Anchors the bottom of the list to the bottom of the parent
    private void applyConstraints() {
        ConstraintLayout constraintLayout = findViewById(R.id.physicalConstraint);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(rvPhysical.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(constraintLayout);
    }

    private void inflateView(Context context) {
        // Inflated without a parent and added as a child afterwards, so the root's layout
        // parameters from the XML are not applied against this frame.
        rootView = LayoutInflater.from(context).inflate(R.layout.frame_physical_view, null, false);
        // Fills the @BindView fields through PhysicalFrameView_ViewBinding. Until this runs,
        // rvPhysical and the text views are null.
        ButterKnife.bind(this, rootView);
        this.context = context;
        addView(rootView);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.physicalFrameView);
        try {
            layoutMode = array.getInt(0, -1);
        } finally {
            // Recycled in finally so the typed array is returned even if reading the value fails.
            array.recycle();
        }
    }

    public void setItems(List<RecordPhysicalInfo.CopyInfo> items, RecordPresenter presenter) {
        if (layoutMode == -1) {
            applyConstraints();
        }
        adapter = new PhysicalRecordAdapter(presenter);
        rvPhysical.setLayoutManager(new HorizontalLayoutManager(context, RecyclerView.VERTICAL, false));
        rvPhysical.setAdapter(adapter);
        rvPhysical.setItemAnimator(new CustomItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_divider));
        rvPhysical.addItemDecoration(dividerItemDecoration);
        adapter.setLimit(layoutMode);
        adapter.setItems(items);
    }
}
