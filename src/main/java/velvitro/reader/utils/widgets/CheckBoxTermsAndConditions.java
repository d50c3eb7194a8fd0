/*
 * Compound view that pairs a checkbox with an acceptance sentence whose privacy and terms links
 * open in-app information pages rather than a browser. At construction it inflates its layout,
 * binds the child views, builds HTML anchors from the configured URLs or resource defaults, puts
 * them into the sentence and turns each anchor into a clickable span. Tapping the text outside a
 * link toggles the checkbox. Callers read and change the state through wrappers that delegate to
 * the inner checkbox.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.features.information.model.pages.InfoPage;

import velvitro.reader.base.view.App;
import velvitro.reader.information.view.intent.InformationIntent;
import velvitro.reader.utils.AppPreferences;

public class CheckBoxTermsAndConditions extends ConstraintLayout {
    @BindString(R.string.ACCEPTANCE_CHECKBOX)
    String strCheckBox;

    @BindString(R.string.TERMS_LINK)
    String strTermLink;

    @BindString(R.string.PRIVACY_LINK)
    String strPrivacyLink;

    @BindView(R.id.check_box)
    AppCompatCheckBox checkBox;

    @BindView(R.id.text)
    AppCompatTextView textView;

    /**
     * The placeholders are the URL, the link colour in hexadecimal and the link label.
     */
    private String linkFormat = "<a href=\"%s\" style=\"color:#%s;\"> %s</a>";


    public CheckBoxTermsAndConditions(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_checkbox_terms_and_conditions, this, true);
        ButterKnife.bind(this);

        String privacy = AppPreferences.getInstance().getConfiguration().getPrivacyPolicyUrl();
        String terms = AppPreferences.getInstance().getConfiguration().getTermsUrl();

        // A null or empty configured URL falls back to the URL packaged as a resource.
        privacy = (privacy != null && !privacy.isEmpty()) ? privacy : App.getStringRes(R.string.privacyUrl);
        terms = (terms != null && !terms.isEmpty()) ? terms : App.getStringRes(R.string.termsUrl);

        // Integer.toString with radix 16 writes the resolved colour int as hexadecimal for the
        // style attribute.
        String formatedPrivacy = String.format(linkFormat, privacy, Integer.toString(ContextCompat.getColor(context, R.color.app_color), 16),
                strPrivacyLink);

        String formatedTerms = String.format(linkFormat, terms, Integer.toString(ContextCompat.getColor(context, R.color.app_color), 16),
                strTermLink);

        // The {PRIVACY_LINK} and {TERMS_LINK} markers in the resource string are replaced by the
        // two anchors; if a marker is absent from the string, that link does not appear.
        String text = App.getStringRes(R.string.ACCEPTANCE_CHECKBOX).replace("{PRIVACY_LINK}", formatedPrivacy).replace("{TERMS_LINK}", formatedTerms);

        setHtmlText(textView, text);

        // Taps on the text body toggle the checkbox, while taps on a link are handled by its
        // clickable span.
        textView.setOnClickListener(v -> toggleCheckBox(v));
    }

    private void toggleCheckBox(View v) {
        checkBox.toggle();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Puts a ClickableSpan over the same range and with the same flags as the URLSpan, then
     * removes the URLSpan, so a tap opens the given in-app page and the href is never followed.
     */
    protected void replaceLinkSpan(SpannableStringBuilder strBuilder, URLSpan span, InfoPage page) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                new InformationIntent(getContext(), page).launch();
            }
        };

        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    protected void setHtmlText(TextView label, String htmlLink) {
        CharSequence sequence = Html.fromHtml(htmlLink);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // The first span goes to the privacy page and every later one to the terms page, so the
        // privacy anchor must come first in the sentence.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (int i = 0; i < urls.length; i++) {
            if (i == 0) {
                replaceLinkSpan(strBuilder, urls[i], InfoPage.PRIVACY);
            } else {
                replaceLinkSpan(strBuilder, urls[i], InfoPage.TERMS);
            }
        }

        label.setText(strBuilder);
        // LinkMovementMethod is what lets the clickable spans receive taps.
        label.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setChecked(boolean value) {
        checkBox.setChecked(value);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }
}
