/*
 * Displays one configured banner as an image with an optional title and turns clicks on the image
 * into navigation. The banner travels in the fragment arguments, is read back when the view is
 * created and leaves its url in a field. On click, the url is matched against path patterns,
 * checked in a fixed order: a record path with a long enough numeric id opens a title, a list path
 * opens a list, and other network urls open in a browser.
 */
package velvitro.reader.catalogue.view.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.main.model.network.config.Banner;
import velvitro.reader.main.view.intents.BrowserIntent;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.glide.GlideHelper;

/**
 * Fragment that manages the way a banner is displayed
 */
public class CatalogBannerItemFragment extends Fragment {
    @BindView(R.id.image_background)
    ImageView imageBackground;
    @BindView(R.id.title)
    AppCompatTextView title;
    BannerNavigationListener navigationListener;
    /**
     * Url of the bound banner, read by onClick.
     */
    private String url = "";

    /**
     * Creates a banner item fragment with the banner as argument.
     */
    public static CatalogBannerItemFragment newInstance(final Banner b) {
        final Bundle args = new Bundle();
        // Stored in the arguments bundle, which the framework restores when the fragment is
        // recreated, so the banner survives recreation.
        args.putParcelable("bundle_banner_item", b);
        final CatalogBannerItemFragment frg = new CatalogBannerItemFragment();
        frg.setArguments(args);
        return frg;
    }

    /**
     * Returns the last run of digits in the url, or an empty string if there is none.
     */
    private String extractId(String url) {
        // The lookahead forbids any later digit, so the match is the last run of digits; for
        // /list/42/page3 it returns 3, not 42.
        final Pattern pattern = Pattern.compile("(\\d+)(?!.*\\d)");
        final Matcher matcher = pattern.matcher(url);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Shows the banner image and title and keeps its url.
     */
    private void bindItem(final Banner item) {
        GlideHelper.getInstance().loadImage(item.getImage(), imageBackground);
        // An empty title hides the title view so only the image shows.
        if (item.getTitle().isEmpty()) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
        }
        url = item.getUrl();
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
    }

    public void setNavigationListener(BannerNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /**
     * Opens the title, the list or the web page the banner points to.
     */
    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.image_background) {
            // /info is tested before /list/, so a url containing both takes the title route.
            if (url.contains("/info")) { // OPEN RECORD FROM URL
                String id = extractId(url);
                // An id shorter than seven digits, such as 123456, is not treated as a title; the
                // url then opens in a browser if it is a network url, and otherwise nothing
                // happens.
                if (!id.isEmpty() && id.length() >= 7) {
                    AnalyticsHelper.getInstance().logEvent("EVENT_BANNER_GO_TO_TITLE");
                    navigationListener.openTitle(id);
                } else if (AppUtils.isNetworkUrl(url)) {
                    new BrowserIntent(url).openBrowser();
                }
            } else if (url.contains("/list/")) {
                AnalyticsHelper.getInstance().logEvent("EVENT_BANNER_GO_TO_LIST");
                // The list id is the last run of digits in the url, and it can be empty.
                navigationListener.openList(extractId(url));
            } else if (AppUtils.isNetworkUrl(url)) {
                AnalyticsHelper.getInstance().logEvent("EVENT_BANNER_GO_TO_WEB");
                new BrowserIntent(url).openBrowser();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_catalog_banner_item, container, false);
        ButterKnife.bind(this, view);
        // The banner is bound only when the argument is present, so a fragment built without
        // newInstance shows the layout with no image or title set.
        if (getArguments() != null && getArguments().containsKey("bundle_banner_item")) {
            bindItem(getArguments().getParcelable("bundle_banner_item"));
        }

        return view;
    }

    /**
     * Receives the id that a banner click resolves to.
     */
    public interface BannerNavigationListener {
        void openTitle(String id);
        void openList(String id);
    }
}
