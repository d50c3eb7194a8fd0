/*
 * Column layout choices whose numVal indexes the column_number_value string array, which is read
 * from application resources on every getDisplayValue call. For example, DOUBLE reads entry 1, so
 * that array needs three entries.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import android.content.res.Resources;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;

public enum ColumnNumber {

    SINGLE(0),
    DOUBLE(1),
    AUTO(2);

    private final int numVal;

    ColumnNumber(int val){
        this.numVal = val;
    }

    public int getNumVal(){
        return numVal;
    }

    public String getDisplayValue(){
        Resources resources = App.getAppContext().getResources();
        return resources.getStringArray(R.array.column_number_value)[getNumVal()];
    }
}
