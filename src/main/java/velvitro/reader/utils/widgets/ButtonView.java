/*
 * Action button whose label and colour scheme come from an integer type, read from the XML
 * attribute at construction or set later with setTypeButton. The integers match ButtonType's
 * numbers, so callers can pass ButtonType.X.getValue(). Each type applies one of the two looks
 * from setStyleButton, a filled accent background or an outline, and most types also set an
 * upper-cased localized label.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.databinding.StyleableAttrs;

import velvitro.reader.utils.AppUtils;

public class ButtonView extends AppCompatButton {
	/**
	 * These numbers are the values the switch in setTypeButton matches, so changing one without
	 * changing the switch changes which look and label a button gets.
	 */
	public enum ButtonType {
		LOAN(0),
		HOLD(1),
		PREVIEW(2),
		ONLOAN(3),
		VISUALIZE(4),
		CANCEL_HOLD(5),
		DOWNLOAD_EPUB(6),
		DOWNLOAD_PDF(7),
        SAVE(8),
        CANCEL(9),
        STYLE_BORDER(10),
		STYLE_OUTLINE(11),
		SEND(12),
		RENEW(13),
        ACCECPT(14),
        DOWNLOAD(15),
        ALREADY_HOLD(16),
        LOAN_NOT_STYLE(17);

		private final int numVal;

		ButtonType(int numVal) {
		    this.numVal = numVal;
		}

		public int getValue() {
		    return numVal;
		}
	}



	/**
	 * Starts as LOAN (0) but is replaced by the XML attribute in the constructor.
	 */
	private int type = ButtonType.LOAN.getValue();

	public ButtonView(Context context, AttributeSet attributeSet)  {
		super(context, attributeSet);

		// get attributes
		TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.ButtonView);
		try {
			// Reads index 0 of the ButtonView styleable. A missing attribute gives 0, which falls
			// to the default branch and shows the borrow label.
			type = attr.getInt(0, 0);
		} finally {
			attr.recycle();
		}

		init(context);
	}

	private void init(Context context) {
		ButterKnife.bind(this);
		setTypeButton(type);
		// The size is 14 in scaled pixels, the unit setTextSize(float) uses.
		setTextSize(14);
		// setStateListAnimator exists only from API 21, and passing null removes the press
		// elevation animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setStateListAnimator(null);
		}
	}

	public int getTypeButton() {
		return type;
	}

	/**
	 * true gives the filled accent background with color_04 text; false gives the outline
	 * background with app_color text.
	 */
	public void setStyleButton (boolean isAccentColor) {
		if (isAccentColor) {
			setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_colored_rounded_4));
			setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));
		} else {
			setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_outline));
			setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
		}
	}

	/**
	 * The type is stored before styling so getTypeButton reports it. Types 10 and 11 change only
	 * the style and keep whatever text the button already shows.
	 */
	public void setTypeButton(int type) {
		this.type = type;

		switch (type) {
			case 1://HOLD
				setStyleButton(false);
				setText(getResources().getString(R.string.STRING_HOLD_ROW_LABEL_LOAN).toUpperCase());
				break;
			case 13://RENEW
				setStyleButton(false);
				setText(getContext().getString(R.string.STRING_LIBRARY_ITEM_RENEW_LOAN).toUpperCase());
				break;
			case 2://PREVIEW
				setStyleButton(false);
				setText(getResources().getString(R.string.STRING_CATALOGUE_PREVIEW).toUpperCase());
				break;
			case 3://ON LOAN
				setStyleButton(false);
				setText(AppUtils.getAlreadyOnLoanText().toUpperCase());
				break;
			case 11://STYLE OUTLINE
				setStyleButton(false);
				break;
			case 4://VISUALIZE
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_RECORD_LABEL_VISUALIZE).toUpperCase());
				break;
			case 10://STYLE BORDER
				setStyleButton(true);
				break;
			case 5://CANCELAR RESERVA
				setStyleButton(false);
				setText(getContext().getString(R.string.HOLDS_CANCEL_BUTTON).toUpperCase());
				break;
			case 6://DESCARGAR EPUB
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_EPUB).toUpperCase());
				break;
			case 7://DESCARGAR PDF
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_PDF).toUpperCase());
				break;
			case 15://DESCARGAR
				setStyleButton(true);
				setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD).toUpperCase());
				break;
            case 9://CANCEL
                setStyleButton(false);
                setText(getContext().getString(R.string.REUSABLE_KEY_CANCEL).toUpperCase());
                break;

            case 8://SAVE
                setStyleButton(true);
                setText(getContext().getString(R.string.STRING_SAVE).toUpperCase());
                break;
            case 14://ACCEPT
                setStyleButton(true);
                setText(getContext().getString(R.string.REUSABLE_KEY_ACCEPT).toUpperCase());
                break;
            case 12://SEND
                setStyleButton(true);
                setText(getContext().getString(R.string.LOGIN_RECOVERPASS_BUTTON_SEND).toUpperCase());
                break;
			case 16:
				setStyleButton(false);
				setText(getContext().getString(R.string.BUTTON_ALREADY_ON_HOLD).toUpperCase());
				break;
			// Uses the same borrow label as the default branch, but with the outline look.
			case 17:
				setStyleButton(false);
				setText(AppUtils.getBorrowText().toUpperCase());
				break;
			// Covers LOAN (0) and any number that has no case of its own.
			default:
				setStyleButton(true);
				setText(AppUtils.getBorrowText().toUpperCase());
				break;
		}
	}
}
