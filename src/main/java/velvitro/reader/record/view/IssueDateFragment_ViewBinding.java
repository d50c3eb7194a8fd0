/*
 * Assigns the eight bound views of IssueDateFragment by id and wires the preview and loan buttons
 * to onClickPreview and onClickLoan. ButterKnife.bind in onCreateView runs this constructor, so
 * every field is set before the rest of onCreateView uses it.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class IssueDateFragment_ViewBinding implements Unbinder {

    public IssueDateFragment_ViewBinding(IssueDateFragment target, View source) {
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.copys_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
        target.dateSelected = Utils.findRequiredViewAsType(source, R.id.dateSelected, "field 'dateSelected'", AppCompatTextView.class);

        // The button is looked up once, cast to ButtonView for the field, and that same instance
        // then receives the click listener.
        View view2131361958 = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
        target.btnPreview = Utils.castView(view2131361958, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);

        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so
        // rapid repeated taps call onClickPreview once.
        view2131361958.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPreview(v);
            }
        });

        View view2131361961 = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
        target.btnLoan = Utils.castView(view2131361961, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);

        // Same debouncing for the loan button. ButterKnife keeps one shared enabled flag for these
        // listeners, so a tap on either button briefly blocks the other.
        view2131361961.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLoan(v);
            }
        });

        target.mMagazineRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleMagazine, "field 'mMagazineRecyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", NotTouchableLoadingView.class);
    }

  @Override
  public void unbind() {
  }
}
