/*
 * Splits clicks into single and double clicks. A click within 300 ms of the previous one goes to
 * onDoubleClick, any other goes to onSingleClick. So the first click of each pair has already
 * fired onSingleClick.
 */
package velvitro.reader.utils.click;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    long lastClickTime = 0;

    public DoubleClickListener() {

    }

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if ( (clickTime - lastClickTime) < 300) {
            onDoubleClick( v );
            lastClickTime = 0;
        } else {
            onSingleClick( v );
        }

        lastClickTime = clickTime;
    }

    public abstract void onDoubleClick(View v);
    public abstract void onSingleClick(View v);
}
