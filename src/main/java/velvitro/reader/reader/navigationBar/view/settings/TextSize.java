/*
 * Eleven text size steps, each mapped to an integer size from resources. getSizeValue picks
 * text_size_tablet when AppUtils.isTablet() is true and text_size otherwise, then takes the entry
 * at numVal. Both arrays therefore need eleven entries in the same order.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public enum TextSize {

    TS_MINIMUM(0),
    TS_TINIEST(1),
    TS_TINY(2),
    TS_SMALL(3),
    TS_MEDIUM(4),
    TS_LARGE(5),
    TS_EXTRA_LARGE(6),
    TS_ULTRA_LARGE(7),
    TS_MEGA_LAGE(8),
    TS_MEGA_EXTRA_LARGE(9),
    TS_MEGA_ULTRA_LARGE(10);

    private final int numVal;

    TextSize(int val){
        this.numVal = val;
    }

    public int getNumVal(){
        return numVal;
    }

    public int getSizeValue(){
        // The device check runs on every call, so no size is cached; TS_MEDIUM gives entry 4 of
        // whichever array applies.
        if(AppUtils.isTablet()) {
            return App.getAppContext().getResources().getIntArray(R.array.text_size_tablet)[getNumVal()];
        } else {
            return App.getAppContext().getResources().getIntArray(R.array.text_size)[getNumVal()];
        }
    }
}
