/*
 * A panel of search-type rows (all, author, title, publisher, subject) that chooses which field a
 * search applies to. The constructor inflates the layout into this view, binds fields and the
 * click handler with ButterKnife, and marks the "all" row selected. A click marks only the tapped
 * row as selected. It then picks an icon, a placeholder, an analytics event, a query prefix and a
 * field name, and passes them to the listener set by setFloatingSearchType, which must be set
 * before the first click.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.analytics.AnalyticsHelper;

public class SearchFilterTypeView extends ConstraintLayout {
    @BindView(R.id.search_type_all)
    SearchTypeItemView searchAllType;

    /**
     * The five row ids; onClick walks this list to update which row is selected, so it must cover
     * every row the binding wires up.
     */
    int[] typeViewIds = {R.id.search_type_all, R.id.search_type_author, R.id.search_type_title, R.id.search_type_publisher, R.id.search_type_subjet};

    @BindString(R.string.SEARCH_FILTER_ALL_PLACEHOLDER)
    String strAllPlaceHolder;
    @BindString(R.string.SEARCH_FILTER_TITLE_PLACEHOLDER)
    String strTitlePlaceHolder;
    @BindString(R.string.SEARCH_FILTER_AUTHOR_PLACEHOLDER)
    String strAuthorPlaceHolder;
    @BindString(R.string.SEARCH_FILTER_PUBLISHER_PLACEHOLDER)
    String strPublisherPlaceHolder;
    @BindString(R.string.SEARCH_FILTER_SUBJECT_PLACEHOLDER)
    String strSubjectPlaceHolder;
    /**
     * Kept to load the type icons from resources in onClick.
     */
    private Context context;
    private OnSearchTypeListener listener;
    private View inflatedView;


    public SearchFilterTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflatedView = LayoutInflater.from(context).inflate(R.layout.dialog_menu_search_type, this, true);
        // Binding must happen before setIsSelected, because searchAllType is only filled in by the
        // binding.
        ButterKnife.bind(this, inflatedView);
        searchAllType.setIsSelected(true);
    }

    @OnClick
    public void onClick(View view) {
        // Each row becomes selected only if its id equals the clicked id; the instanceof check
        // skips any id whose view is not a SearchTypeItemView.
        for (int typeViewId : typeViewIds) {
            if (inflatedView.findViewById(typeViewId) instanceof SearchTypeItemView)
                ((SearchTypeItemView) inflatedView.findViewById(typeViewId)).setIsSelected(typeViewId == view.getId());
        }

        // query is the search prefix, queryBy the field name it is matched on
        String query = "";
        String queryBy = "";
        String placeholder = "";
        Drawable icon = null;

        // For example, tapping the author row yields query "author:", queryBy "fndPartAuthor", the
        // user icon and the author placeholder.
        switch (view.getId()) {
            case R.id.search_type_all:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_list_24, null);
                placeholder = strAllPlaceHolder;
                AnalyticsHelper.getInstance().logEvent("EVENT_SEARCH_BY_ALL");
                // The "all" row sends no field name, only the "allfields_txt:" prefix.
                queryBy = "";
                query = "allfields_txt:";
                break;
            case R.id.search_type_author:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_user_24, null);
                placeholder = strAuthorPlaceHolder;
                AnalyticsHelper.getInstance().logEvent("EVENT_SEARCH_BY_AUTHOR");
                query = "author:";
                queryBy = "fndPartAuthor";
                break;
            case R.id.search_type_publisher:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_publisher_24, null);
                placeholder = strPublisherPlaceHolder;
                AnalyticsHelper.getInstance().logEvent("EVENT_SEARCH_BY_PUBLISHER");
                query = "publisher:";
                queryBy = "fndPartPublisher";
                break;
            case R.id.search_type_subjet:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_subject_24, null);
                placeholder = strSubjectPlaceHolder;
                AnalyticsHelper.getInstance().logEvent("EVENT_SEARCH_BY_TOPIC");
                query = "subject:";
                queryBy = "fndPartSubject";
                break;
            case R.id.search_type_title:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_title_24, null);
                placeholder = strTitlePlaceHolder;
                AnalyticsHelper.getInstance().logEvent("EVENT_SEARCH_BY_TITLE");
                query = "title:";
                queryBy = "fndPartTitle";
                break;
            // An unknown id leaves query empty and icon null, and the listener is still called.
            default:
                placeholder = "";
                queryBy = "";
                break;
        }
        // Called without a null check, so setFloatingSearchType must have run first.
        listener.onTypeSelected(query, queryBy, icon, placeholder);
    }

    public void setFloatingSearchType(OnSearchTypeListener listener) {
        this.listener = listener;
    }

    public interface OnSearchTypeListener {
        void onTypeSelected(String queryString, String queryBy, Drawable icon, String placeholder);
    }
}
