/*
 * Four reader color themes, each mapping a UI role to a color, drawable or literal string by
 * indexing parallel four-entry arrays with its own number. The arrays list entries in theme order
 * white, black, sepia, dark gray, so resource suffixes mostly run a, d, b, c rather than
 * alphabetically. Most color getters return Context.getString on the color resource, a few go
 * through AppUtils hex helpers instead, and drawable getters load through ContextCompat. Every
 * lookup reads application resources at call time, so only the resource ids are held here.
 */
package velvitro.reader.reader.navigationBar.view.settings;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public enum Theme {

    /**
     * The numbers match declaration order and serve as the column into every array below. A new
     * theme needs a new constant with the next number and a fifth entry in every array; otherwise
     * its getters throw ArrayIndexOutOfBoundsException.
     */
    WHITE_THEME(0),
    BLACK_THEME(1),
    SEPIA_THEME(2),
    DARK_GRAY_THEME(3);

    //Arrays indexados por el numero de tema para centralizar la obtencion de colores.

    private final int[] colorBkg = new int[] {
        R.color.color_502_a, R.color.color_502_d, R.color.color_502_b, R.color.color_502_c
    };
    /**
     * Each array is an instance field, so all four constants carry their own identical copy, yet
     * each constant reads only the slot at its own number.
     */
    private final int[] colorBkgItemSelected = new int[] {
            R.color.color_512_a, R.color.color_512_d, R.color.color_512_b, R.color.color_512_c
    };
    private final int[] colorDivider = new int[]{
            R.color.color_513_a, R.color.color_513_d, R.color.color_513_b, R.color.color_513_c
    };

    /**
     * Unlike most arrays here, this one does not follow the a, d, b, c suffix pattern: the black
     * theme takes color_504_a and the dark gray theme takes color_502_a. colorButtonCancelText and
     * colorH6 list the same four ids.
     */
    private final int[] colorTextItemSelected = new int[] {
            R.color.color_501_a, R.color.color_504_a, R.color.color_504_c, R.color.color_502_a
    };
    private final int[] backgroundColumn = new int[] {
            R.drawable.background_floating_pop_up_512_a, R.drawable.background_floating_pop_up_512_d,
            R.drawable.background_floating_pop_up_512_b, R.drawable.background_floating_pop_up_512_c
    };
    private final int[] backgroundPopUp = new int[] {
            R.drawable.background_floating_pop_up_a, R.drawable.background_floating_pop_up_d,
            R.drawable.background_floating_pop_up_b, R.drawable.background_floating_pop_up_c
    };
    private final int[] colorBkgPopUp = new int[] {
            R.color.color_503_a, R.color.color_503_d, R.color.color_503_b, R.color.color_503_c
    };
    private final int[] colorTextApp = new int[] {
            R.color.color_501_a, R.color.color_501_d, R.color.color_501_b, R.color.color_501_c
    };
    private final int[] iconTintColors = new int[] {
            R.color.color_506_a, R.color.color_506_d, R.color.color_506_b, R.color.color_506_c
    };
    /**
     * Holds literal hex strings instead of resource ids, so getColorText returns them as written
     * without consulting resources.
     */
    private final String[] colorText = new String[] {
            "#000000", "#FFFFFF", "#000000", "#FFFFFF"
    };

    private final int[] colorProgress = new int[] {
            R.color.color_501_a, R.color.color_501_d, R.color.color_501_b, R.color.color_501_c
    };

    private final int[] colorButtonOkBkg = new int[] {
            R.color.color_501_a, R.color.color_501_d, R.color.color_501_b, R.color.color_501_c
    };

    private final int[] colorEmptySection1 = new int[] {
            R.color.color_530_a, R.color.color_530_d, R.color.color_530_b, R.color.color_530_c
    };

    private final int[] colorEmptySection2 = new int[] {
            R.color.color_519_a, R.color.color_519_d, R.color.color_519_b, R.color.color_519_c
    };

    private final int[] colorEmptySection3 = new int[] {
            R.color.color_524_a, R.color.color_524_d, R.color.color_524_b, R.color.color_524_c
    };

    private final int[] colorEmptySection4 = new int[] {
            R.color.color_519_a, R.color.color_519_d, R.color.color_519_b, R.color.color_519_c
    };

    private final int[] backgroundButtonOk = new int[] {
            R.drawable.background_reader_button_accept_a, R.drawable.background_reader_button_accept_d,
            R.drawable.background_reader_button_accept_b, R.drawable.background_reader_button_accept_c
    };

    private final int[] backgroundButtonCancel = new int[] {
            R.drawable.background_reader_button_cancel_a, R.drawable.background_reader_button_cancel_d,
            R.drawable.background_reader_button_cancel_b, R.drawable.background_reader_button_cancel_c
    };

    private final int[] colorButtonOkText = new int[] {
            R.color.color_504_a, R.color.color_504_d, R.color.color_504_b, R.color.color_504_c
    };

    private final int[] colorButtonCancelText = new int[] {
            R.color.color_501_a, R.color.color_504_a, R.color.color_504_c, R.color.color_502_a
    };

    private final int[] colorCaption1 = new int[] {
            R.color.color_caption_1_a, R.color.color_caption_1_d, R.color.color_caption_1_b, R.color.color_caption_1_c
    };
    private final int[] colorBody1 = new int[] {
            R.color.color_body_1_a, R.color.color_body_1_d, R.color.color_body_1_b, R.color.color_body_1_c
    };

    private final int[] colorBody2 = new int[] {
            R.color.color_body_2_a, R.color.color_body_2_d, R.color.color_body_2_b, R.color.color_body_2_c
    };

    private final int[] colorBody4 = new int[] {
            R.color.color_body_4_a, R.color.color_body_4_d, R.color.color_body_4_b, R.color.color_body_4_c
    };

    private final int[] colorH6 = new int[] {
            R.color.color_501_a, R.color.color_504_a, R.color.color_504_c, R.color.color_502_a
    };

    private final int[] colorCheck = new int[] {
            R.color.color_537_a, R.color.color_538_d, R.color.color_537_b, R.color.color_538_c
    };

    private final int[] colorUnderlineTTs = new int[] {
            R.color.color_501_a, R.color.color_501_c, R.color.color_501_b, R.color.color_501_c
    };

    /**
     * Alternates between two ids: white and sepia share one, and black and dark gray share the
     * other.
     */
    private final int[] colorTextUnderline = new int[]{
            R.color.color_502_a, R.color.color_501_a, R.color.color_502_a, R.color.color_501_a
    };

    private final int[] colorSubtitle3 = new int[] {
            R.color.color_subtitle_3_a, R.color.color_subtitle_3_d, R.color.color_subtitle_3_b, R.color.color_subtitle_3_c
    };

    private final int[] colorSubtitle2 = new int[] {
            R.color.color_subtitle_2_a, R.color.color_subtitle_2_d, R.color.color_subtitle_2_b, R.color.color_subtitle_2_c
    };

    /**
     * Unlike the color arrays, the circle drawables are named per theme rather than by suffix
     * letter, though the entry order still follows the constants.
     */
    private final int[] selectablePreDrawable = new int[] {
        R.drawable.circle_pre_selectable_thema_white, R.drawable.circle_pre_selectable_thema_black,
        R.drawable.circle_pre_selectable_thema_sephia, R.drawable.circle_pre_selectable_thema_gray
    };

    private final int[] selectableDrawable = new int[] {
            R.drawable.circle_selectable_thema_white, R.drawable.circle_selectable_thema_black,
            R.drawable.circle_selectable_thema_sephia, R.drawable.circle_selectable_thema_gray
    };

    /**
     * Set once per constant from the constructor argument; getNumVal exposes it, and every getter
     * uses it as the array index.
     */
    private final int mNumVal;

    Theme(int val){
        this.mNumVal = val;
    }

    /**
     * Resolves this theme's subtitle color resource to text through the application context; for
     * SEPIA_THEME that is index 2, color_subtitle_2_b.
     */
    public String getColorSubtitle2(){
        return App.getAppContext().getString(colorSubtitle2[getNumVal()]);
    }

    public String getColorSubtitle3(){
        return App.getAppContext().getString(colorSubtitle3[getNumVal()]);
    }

    public String getUnderlineTTsColor(){
        return App.getAppContext().getString(colorUnderlineTTs[getNumVal()]);
    }

    public String getH6Color(){
        return App.getAppContext().getString(colorH6[getNumVal()]);
    }

    public String getTextUnderlineColor(){
        return App.getAppContext().getString(colorTextUnderline[getNumVal()]);
    }

    /**
     * Drawable getters load the resource on each call via ContextCompat.getDrawable, which also
     * works on API levels before Context.getDrawable existed.
     */
    public Drawable getBackgroundPopUpDrawable(){
        return ContextCompat.getDrawable(App.getAppContext(), backgroundPopUp[getNumVal()]);
    }

    public Drawable getSelectablePreDrawable(){
        return ContextCompat.getDrawable(App.getAppContext(), selectablePreDrawable[getNumVal()]);
    }

    public Drawable getSelectableDrawable(){
        return ContextCompat.getDrawable(App.getAppContext(), selectableDrawable[getNumVal()]);
    }

    /**
     * iconTintColors follows the regular a, d, b, c order, so DARK_GRAY_THEME resolves
     * color_506_c.
     */
    public String getIconTintColor(){
        return App.getAppContext().getString(iconTintColors[getNumVal()]);
    }

    public int getNumVal(){
        return mNumVal;
    }

    /**
     * getProgressColor and getTextAppColor read arrays with identical ids, so they return the same
     * text for a given theme.
     */
    public String getProgressColor(){
        return App.getAppContext().getString(colorProgress[getNumVal()]);
    }

    public String getTextAppColor(){
        return App.getAppContext().getString(colorTextApp[getNumVal()]);
    }

    /**
     * Reads only the literal array and never touches resources; for example, BLACK_THEME returns
     * entry 1.
     */
    public String getColorText(){
        return colorText[getNumVal()];
    }

    public String getTextItemSelectedColor(){
        return App.getAppContext().getString(colorTextItemSelected[getNumVal()]);
    }

    public Drawable getButtonCancelDrawable(){
        return ContextCompat.getDrawable(App.getAppContext(), backgroundButtonCancel[getNumVal()]);
    }

    public Drawable getButtonOkDrawable(){
        return ContextCompat.getDrawable(App.getAppContext(), backgroundButtonOk[getNumVal()]);
    }

    /**
     * Passes the raw resource id to AppUtils.colorToHex instead of using getString, so the
     * returned text format comes from that helper. getBkgPopUpColor and getCaption1HexColor do the
     * same.
     */
    public String getBkgColor(){
        return AppUtils.colorToHex(colorBkg[getNumVal()]);
    }

    /**
     * Uses colorToHexArgb rather than colorToHex, and is the only getter here that goes through
     * the ARGB variant.
     */
    public String getBkgItemSelectedColor(){return AppUtils.colorToHexArgb(colorBkgItemSelected[getNumVal()]);}

    public Drawable getColumnDrawable(){
        return ContextCompat.getDrawable(App.getAppContext(), backgroundColumn[getNumVal()]);
    }

    /**
     * colorCheck mixes two color families: white and sepia use color_537, while black and dark
     * gray use color_538.
     */
    public String getCheckColor(){
        return App.getAppContext().getString(colorCheck[getNumVal()]);
    }

    public String getBkgPopUpColor(){
        return AppUtils.colorToHex(colorBkgPopUp[getNumVal()]);
    }

    public String getBody1Color(){
        return App.getAppContext().getString(colorBody1[getNumVal()]);
    }

    public String getBody2Color(){
        return App.getAppContext().getString(colorBody2[getNumVal()]);
    }

    public String getBody4Color(){
        return App.getAppContext().getString(colorBody4[getNumVal()]);
    }

    /**
     * Returns the same value as getTextItemSelectedColor and getH6Color, because the three arrays
     * list identical ids.
     */
    public String getButtonCancelTextColor(){
        return App.getAppContext().getString(colorButtonCancelText[getNumVal()]);
    }

    public String getButtonOkTextColor(){
        return App.getAppContext().getString(colorButtonOkText[getNumVal()]);
    }

    public String getCaption1Color(){
        return App.getAppContext().getString(colorCaption1[getNumVal()]);
    }

    /**
     * Shares colorCaption1 with getCaption1Color but formats it through AppUtils, so callers can
     * pick either representation of the same color.
     */
    public String getCaption1HexColor(){
        return AppUtils.colorToHex(colorCaption1[getNumVal()]);
    }

    public String getDividerColor(){ return App.getAppContext().getString(colorDivider[getNumVal()]); }

    /**
     * The four empty-section getters read separate arrays, but sections 2 and 4 hold the same
     * color_519 ids and so return the same value for each theme.
     */
    public String getEmptySection1Color() {
        return App.getAppContext().getString(colorEmptySection1[getNumVal()]);
    }

    public String getEmptySection2Color() {
        return App.getAppContext().getString(colorEmptySection2[getNumVal()]);
    }

    public String getEmptySection3Color() {
        return App.getAppContext().getString(colorEmptySection3[getNumVal()]);
    }

    public String getEmptySection4Color() {
        return App.getAppContext().getString(colorEmptySection4[getNumVal()]);
    }
}
