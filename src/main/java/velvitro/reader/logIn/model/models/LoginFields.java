/*
 * Turns a login form's field-name list into display labels. Known names map to localized string
 * resources, unknown names are shown as they are, and password-like names are left out of the
 * label list. The default field list is id then password, and the label map is built on first use
 * and then cached per instance.
 */
package velvitro.reader.logIn.model.models;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.base.view.App;

public class LoginFields {
	public final String kind;
	private final String[] fieldNames;
	/**
	 * Built lazily by buildLabelMap and reused by every later lookup on the same instance.
	 */
	private HashMap<String, Integer> labelMap;

	public LoginFields(String kind) {
		this.kind = kind;
		fieldNames = new String[]{"id", "password"};
	}

	public LoginFields(String kind, String[] fieldNames) {
		this.kind = kind;
		this.fieldNames = fieldNames;
	}

	/**
	 * Builds the map only on the first call; later calls return the same instance.
	 */
	private HashMap<String, Integer> buildLabelMap() {
		if (labelMap == null) {
			labelMap = new HashMap<>();

			labelMap.put("PIN", R.string.LOGIN_PIN);
			labelMap.put("EMAIL", R.string.LOGIN_EMAIL);
			labelMap.put("BARCODE", R.string.LOGIN_BARCODE);
			labelMap.put("USER_ID", R.string.LOGIN_USER_ID);
			labelMap.put("FULL_NAME", R.string.LOGIN_FULL_NAME);
			labelMap.put("PARTNER_NUMBER", R.string.LOGIN_PARTNER_NUMBER);
			labelMap.put("CARD_NUMBER", R.string.LOGIN_CARD_NUMBER);
			labelMap.put("LAST_NAME", R.string.LOGIN_LAST_NAME);
			labelMap.put("USER", R.string.LOGIN_USER);
			labelMap.put("USER_OR_BARCODE", R.string.LOGIN_USER_OR_BARCODE);
			labelMap.put("LAST_4_DIGITS_PHONE", R.string.LOGIN_LAST_4_DIGITS_PHONE);
			labelMap.put("DNI", R.string.LOGIN_DNI);
			labelMap.put("NIF", R.string.LOGIN_NIF);
			labelMap.put("NIE", R.string.LOGIN_NIE);
			labelMap.put("PASAPORTE", R.string.LOGIN_PASAPORTE);
			labelMap.put("TARJETA_RESIDENCIA", R.string.LOGIN_TARJETA_RESIDENCIA);
			labelMap.put("MATRICULA", R.string.LOGIN_MATRICULA);
			labelMap.put("ASOCIADO", R.string.LOGIN_ASOCIADO);
			labelMap.put("IBERIA", R.string.LOGIN_IBERIA);
			labelMap.put("SIN", R.string.LOGIN_SIN);
			labelMap.put("PASSWORD", R.string.LOGIN_PASSWORD);
			labelMap.put("AZTECA_SIGNATURE", R.string.LOGIN_AZTECA_SIGNATURE);
			labelMap.put("AZTECA", R.string.LOGIN_AZTECA);
			labelMap.put("IDENTITY_CARD", R.string.LOGIN_IDENTITY_CARD);
			labelMap.put("CITIZENSHIP_CARD", R.string.LOGIN_CITIZENSHIP);
			labelMap.put("LAST", R.string.LOGIN_LAST);
    }
		return labelMap;
	}

	/**
	 * Matching is exact and case-sensitive, so "pin" is not hidden while "PIN" is.
	 */
	private boolean isHiddenField(String fieldName) {
		return fieldName.equals("PIN") || fieldName.equals("AZTECA_SIGNATURE") || fieldName.equals(
				"PASSWORD") || fieldName.equals("AZTECA") || fieldName.equals("LAST");
  }

	/**
	 * Uses only the last field name, and only when there are at least two names. For example,
	 * ["USER","PIN"] gives the localized PIN string, while ["x"] or an empty list gives "". The
	 * lookup uses the name as given, not upper-cased.
	 */
	public String getDisplayLabel() {
		if (fieldNames.length > 1) {
			if (fieldNames[fieldNames.length - 1].toUpperCase() != null) {
				if (buildLabelMap().containsKey(fieldNames[fieldNames.length - 1])) {
					return App.getStringRes(buildLabelMap().get(fieldNames[fieldNames.length - 1]));
				} else {
					return fieldNames[fieldNames.length - 1];
        }
			} else {
				return fieldNames[fieldNames.length - 1];
      }
		} else {
			return "";
    }
  }

	/**
	 * Takes the first name containing EXTERNAL_URL and returns the text between its first "=" and
	 * its first "callback". For example, "EXTERNAL_URL=abc?callback=1" gives "abc?". It returns ""
	 * when no name matches.
	 */
	public String getRegisterUrl() {
		for (String fieldName : fieldNames) {
			if (fieldName.contains("EXTERNAL_URL")) {
        return fieldName.substring(fieldName.indexOf("=")+1, fieldName.indexOf("callback"));
			}
    }
    return "";
  }

	/**
	 * Keeps the input order and skips hidden names; for example ["USER","PASSWORD","x"] gives the
	 * localized USER label followed by "x".
	 */
	public String[] getDisplayLabels() {
		if (fieldNames.length > 0) {
			List<String> displayLabels = new ArrayList<String>();
			for (String fieldName : fieldNames) {
				if (!isHiddenField(fieldName)) {
					if (buildLabelMap().containsKey(fieldName)) {
						displayLabels.add(App.getStringRes(buildLabelMap().get(fieldName)));
          } else {
						displayLabels.add(fieldName);
          }
        }
      }
			return displayLabels.toArray(new String[0]);
		} else {
			return new String[0];
    }
  }

	/**
	 * True when there are more names than the default id and password pair.
	 */
	public boolean hasExtraFields() {
		return fieldNames.length > 2;
  }
}
