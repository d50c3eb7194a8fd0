package velvitro.reader.cyraVel.view.widgets;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.b.c_2;

import es.velvitro.vodafone.R;

public class FloatingMenuFilterCyraVel_ViewBinding implements Unbinder {
    public FloatingMenuFilterCyraVel_ViewBinding(FloatingMenuFilterCyraVel popup, View view) {
        popup.checkTextProcess = c_2.e(view, R.id.check_text_process, "field 'checkTextProcess'", CyraVelStatusTextView.class);
        popup.checkTextBought = c_2.e(view, R.id.check_text_bought, "field 'checkTextBought'", CyraVelStatusTextView.class);
        popup.checkTextRefused = c_2.e(view, R.id.check_text_refused, "field 'checkTextRefused'", CyraVelStatusTextView.class);
        popup.checkProcess = c_2.e(view, R.id.check_process, "field 'checkProcess'", CheckBox.class);
        popup.checkBought = c_2.e(view, R.id.check_bought, "field 'checkBought'", CheckBox.class);
        popup.checkRefused = c_2.e(view, R.id.check_refused, "field 'checkRefused'", CheckBox.class);
    }
}
