/*
 * Line spacing steps from M_MINIMUM to M_ULTRA_LARGE, where getDisplayValue looks up the label at
 * index numVal in the interline_size string array on each call. M_MEDIUM reads entry 3, and an
 * array with fewer than seven entries throws ArrayIndexOutOfBoundsException for the largest steps.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import android.content.res.Resources;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;

public enum InterlineSize {

    M_MINIMUM(0),
    M_TINIEST(1),
    M_TINY(2),
    M_MEDIUM(3),
    M_LARGE(4),
    M_EXTRA_LARGE(5),
    M_ULTRA_LARGE(6);

    private final int numVal;

    InterlineSize(int val){
        this.numVal = val;
    }

    public String getDisplayValue(){
        Resources resources = App.getAppContext().getResources();
        return resources.getStringArray(R.array.interline_size)[getNumVal()];
    }

    public int getNumVal(){
        return numVal;
    }
}
