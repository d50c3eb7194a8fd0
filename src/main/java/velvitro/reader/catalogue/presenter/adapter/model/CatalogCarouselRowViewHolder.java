/*
 * One horizontal carousel row in the catalogue: a header with a title and a navigate-to control,
 * and an inner RecyclerView that shows either records or user lists. The constructor binds the
 * views and creates both adapters once, casting the listener to CatalogPresenter, so any other
 * BadgeDataSource throws ClassCastException there. bindHeader stores the row type that click
 * handling reads, and bindRecords or bindUserLists swaps the inner adapter on each bind. A header
 * click opens the CatalogSection held in the item view's tag.
 */
package velvitro.reader.catalogue.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.catalogue.section.CatalogSection;
import app.catalogue.section.CatalogType;
import app.catalogue.presenter.CatalogPresenter;
import app.catalogue.adapter.BadgeDataSource;
import app.catalogue.adapter.CatalogDetailsAdapter;
import app.catalogue.adapter.UserListAdapter;

import java.util.List;

import velvitro.reader.catalogue.model.network.response.UserList;
import velvitro.reader.record.model.network.response.RecordDetail;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;

public class CatalogCarouselRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives section clicks, and is also the presenter that both inner adapters are given.
     */
    private final BadgeDataSource listener;
    @BindView(R.id.navigate_to_header)
    protected View navigateToView;
    @BindView(R.id.txtTitle)
    protected AppCompatTextView recordTitle;
    @BindView(R.id.rvCarousel)
    protected RecyclerView rvCarousel;
    @BindString(R.string.STRING_NAVIGATE_TO_LABEL)
    protected String strNavigateTo;
    private final CatalogDetailsAdapter recordAdapter;
    private final UserListAdapter userListAdapter;
    /**
     * Set by bindHeader and read by navigateToOnClick. While it is null, a click still calls
     * onSectionClick, because null differs from GENERIC_BY_LIST_SELECTION.
     */
    private CatalogType rowType;

    public CatalogCarouselRowViewHolder(View itemView, BadgeDataSource listener) {
        super(itemView);
        this.listener = listener;

        // Must come before the layout manager is set, because rvCarousel is null until the views
        // are bound.
        ButterKnife.bind(this, itemView);
        userListAdapter = new UserListAdapter((CatalogPresenter) listener);
        recordAdapter = new CatalogDetailsAdapter((CatalogPresenter) listener);
        rvCarousel.setLayoutManager(new HorizontalLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    public void bindRecords(List<RecordDetail> records) {
        // The adapter is set on every bind, so a recycled row that last showed user lists switches
        // back to records.
        rvCarousel.setAdapter(recordAdapter);
        recordAdapter.setRecords(records);
    }

    public void bindHeader(CatalogType rowType, String customHeader) {
        this.rowType = rowType;

        // Rows of this type hide the navigate-to control, and navigateToOnClick also skips the
        // section callback for them.
        if (rowType == CatalogType.GENERIC_BY_LIST_SELECTION) {
            navigateToView.setVisibility(View.GONE);
        } else {
            navigateToView.setVisibility(View.VISIBLE);
        }

        // A non-empty custom header takes precedence over the type's default title. For example, a
        // header of "Novels" becomes the title text, and strNavigateTo formatted with "Novels"
        // becomes the control's description.
        if (customHeader != null && !customHeader.isEmpty()) {
            navigateToView.setContentDescription(String.format(strNavigateTo, customHeader));
            recordTitle.setText(customHeader);
        } else {
            navigateToView.setContentDescription(String.format(strNavigateTo, itemView.getContext().getString(rowType.getTitleResId())));
            recordTitle.setText(rowType.getTitleResId());
        }
        // Copying the displayed text keeps the spoken label equal to whichever branch set the
        // title.
        recordTitle.setContentDescription(recordTitle.getText());

        // A new delegate replaces the previous one on every bind and marks the title as a heading
        // for screen readers.
        ViewCompat.setAccessibilityDelegate(recordTitle, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setHeading(true);
            }
        });
    }

    public void bindUserLists(List<UserList> lists) {
        rvCarousel.setAdapter(userListAdapter);
        userListAdapter.setLists(lists);
    }

    /**
     * The binding class attaches this to both the title and the navigate-to view. The analytics
     * event is logged on every click, including rows of type GENERIC_BY_LIST_SELECTION where no
     * navigation follows. The item view's tag must hold a CatalogSection, or the cast fails.
     */
    @OnClick
    public void navigateToOnClick(View view) {
        AnalyticsHelper.getInstance().logEvent("EVENT_OPEN_CAROUSEL");
        if (rowType != CatalogType.GENERIC_BY_LIST_SELECTION) {
            listener.onSectionClick((CatalogSection) itemView.getTag());
        }
    }
}
