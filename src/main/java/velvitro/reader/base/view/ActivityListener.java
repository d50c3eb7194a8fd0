/*
 * Callback contract through which a BaseActivity is handed over once it is reported ready.
 */
package velvitro.reader.base.view;

import app.base.ui.BaseActivity;

public interface ActivityListener {
    void onActivityReady(BaseActivity activity);
}
