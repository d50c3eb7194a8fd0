/*
 * Font family choices whose numVal, equal to declaration order, indexes font_family_value in
 * resources to get the family name. FontFamilyWindow also uses this number as the list row to
 * check. TIMES_NEW_ROMAN reads entry 5, so the array needs six entries.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import android.content.res.Resources;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;

public enum FontFamily {

    ARIAL(0),
    COURIER(1),
    DEFAULT (2),
    OPENDYSLEXIC(3),
    VERDANA(4),
    TIMES_NEW_ROMAN(5);

    private final int numVal;

    FontFamily(int val) {
        this.numVal = val;
    }

    public String getFamilyName() {
        Resources resources = App.getAppContext().getResources();
        return resources.getStringArray(R.array.font_family_value)[getNumVal()];
    }

    public int getNumVal(){
        return numVal;
    }

}
