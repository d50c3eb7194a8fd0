/*
 * Popup window in which repeated showAtLocation calls move and resize the popup already on screen
 * instead of showing it again. The size is the screen width less 100 px by the content's measured
 * height. dismiss re-arms the next call to perform a real show.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import velvitro.reader.base.view.App;

public class ResizablePopupWindow extends PopupWindow {
    private boolean firstShowPending = true;

    public ResizablePopupWindow(Context context) {
        super(context);
    }

    private void updatePosition(int x, int y) {

        View view = getContentView();
        // Unspecified specs let the content report its natural height; the measured width is
        // ignored in favour of the screen-based width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);

        view.measure(widthSpec, heightSpec);
        int width = App.getScreenWidth() - 100;
        int height = view.getMeasuredHeight();
        update(x, y, width, height);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        firstShowPending = true;
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // On API 23 and later, only the first call after construction or dismiss shows the window
        // and later calls only update it. Older versions show and then update on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (firstShowPending) {
                super.showAtLocation(parent, gravity, x, y);
                firstShowPending = false;
            } else {
                updatePosition(x, y);
            }
        } else {
            super.showAtLocation(parent, gravity, x, y);
            updatePosition(x, y);
        }
    }
}
