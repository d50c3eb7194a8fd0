/*
 * Shows a white popup listing font families; lifting a finger on a row reports that row's adapter
 * item to the MarginPopupListener and closes the popup. The constructor binds the layout, installs
 * the adapter and sizes the list to fit its rows. showAtLocation checks the row whose position
 * equals the current FontFamily numVal, so adapter order must follow that numbering.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ResizablePopupWindow;

public class FontFamilyWindow extends ResizablePopupWindow {

    private final MarginPopupListener marginSize;
    @BindView(R.id.list_font_family)
    ListView mListView;
    private FontFamilyAdapter adapter;

    public FontFamilyWindow(Context mContext, MarginPopupListener marginSize) {
        super(mContext);
        this.marginSize = marginSize;
        setupView(mContext);
    }

    private void setupView(Context mContext){

        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_font_family,
                null, false);

        // Binding must come before the adapter setup, because mListView stays null until this call
        // fills it.
        ButterKnife.bind(this, mView);
        setContentView(mView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Elevation exists only from API 21, so older devices get a framed background instead.
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(10.0F);
        } else {
            mView.setBackgroundResource( android.R.drawable.dialog_holo_light_frame);
        }
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(true);
        adapter = new FontFamilyAdapter(mContext);
        mListView.setAdapter(adapter);
        mListView.setOnTouchListener((v, event) -> onListTouch(v,event));
        adjustListHeight(mListView);
    }

    private boolean onListTouch(View v, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // pointToPosition gives -1 when the point is on no row, and that case falls back to
            // row 0.
            int position = mListView.pointToPosition((int)event.getX(), (int)event.getY());
            marginSize.onFontFamilySelected(adapter.getItem(position < 0 ? 0 : position));
            dismiss();
        }
        // Returning false lets the ListView handle the event normally as well.
        return false;
    }

    private void adjustListHeight(ListView lv){
        ListAdapter listadp = lv.getAdapter();
        if (listadp == null) return;
        int totalHeight = 0;
        for (int i = 0, len = listadp.getCount(); i < len; i++) {
            View listItem = listadp.getView(i, null, lv);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // Dividers sit only between rows: six 40 px rows with 1 px dividers give 240 + 5 = 245.
        params.height = totalHeight + (lv.getDividerHeight() * (listadp.getCount() - 1));
        lv.setLayoutParams(params);
        lv.requestLayout();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        mListView.setItemChecked(marginSize.getCurrentSettings().fontFamily.getNumVal(), true);
        super.showAtLocation(parent, gravity, x, y);
    }
}
