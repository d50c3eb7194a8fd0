/*
 * Bottom navigation bar that sets the padding of each item's large label to zero whenever its menu
 * is requested, so the labels sit without that spacing.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.velvitro.vodafone.R;

public class MainViewBottomNavigationView extends BottomNavigationView {

    public MainViewBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void removeLabelPadding() {
        // Child 0 is taken as the menu view holding one item view per menu entry; it is null
        // before that view has been added.
        ViewGroup bottomNavigationMenuView = (BottomNavigationMenuView) getChildAt(0);
        if (bottomNavigationMenuView != null) {
            for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
                // Only items whose largeLabel lookup finds a TextView are changed; for example,
                // four items give four labels with zero padding.
                View view = ((BottomNavigationItemView) bottomNavigationMenuView.getChildAt(i)).findViewById(R.id.largeLabel);
                if (view instanceof TextView) {
                    view.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public Menu getMenu() {
        // Runs on every call, before the menu is returned, so items added since the last call get
        // the same padding.
        removeLabelPadding();
        return super.getMenu();
    }
}
