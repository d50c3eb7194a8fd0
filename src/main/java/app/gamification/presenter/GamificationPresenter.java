/*
 * Loads the user's badges through GamificationRepository and groups them by category id for
 * BadgeCategoryAdapter. getBadgeAdapter must be called before the badge response arrives, because
 * onBadges writes into the adapter field that getBadgeAdapter creates. The presenter also acts as
 * the adapter's BadgeDataSource, whose click handlers do nothing here. Errors are shown on the
 * view together with hiding the loading indicator.
 */
package app.gamification.presenter;

import app.catalogue.adapter.BadgeDataSource;
import app.catalogue.section.CatalogSection;
import app.gamification.network.BadgesCallback;
import app.gamification.network.GamificationRepository;
import app.gamification.network.model.BadgeData;
import app.gamification.presenter.adapter.BadgeCategoryAdapter;
import app.search.model.RecordItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import velvitro.reader.catalogue.model.network.response.UserList;
import velvitro.reader.gamification.model.network.dto.Badge;
import velvitro.reader.gamification.view.GamificationView;

public class GamificationPresenter implements BadgesCallback, BadgeDataSource {

    private BadgeCategoryAdapter badgeAdapter;
    private GamificationView view;
    private GamificationRepository repository;

    public GamificationPresenter(GamificationView view) {
        this.view = view;
        this.repository = new GamificationRepository();
    }

    @Override
    public void onBadges(List<Badge> badges) {
        if (badges == null || badges.size() == 0) {
            view.hideLoading();
        } else {
            view.showEmptyState();
            // Insertion order fixes row order by each category's first badge. For example, badges
            // of categories 2, 0, 2 give rows 2 then 0, with two badges under 2.
            LinkedHashMap<Integer, List<BadgeData>> categories = new LinkedHashMap<>();
            for (Badge badge : badges) {
                BadgeData badgeBuilder = new BadgeData(badge);
                List<BadgeData> categoryBadges = new ArrayList<>();
                if (categories.containsKey(badge.getCategory())) {
                    categoryBadges = categories.get(badge.getCategory());
                }
                categoryBadges.add(badgeBuilder);
                categories.put(badge.getCategory(), categoryBadges);
            }
            // setCategories posts its refresh through the adapter's RecyclerView, so the adapter
            // must already be attached when this runs.
            badgeAdapter.setCategories(categories);
            badgeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        // The view is null-checked only on this path.
        if (view != null) {
            view.showError(error);
            view.hideLoading();
        }
    }

    public BadgeCategoryAdapter getBadgeAdapter() {
        if (badgeAdapter == null)
            badgeAdapter = new BadgeCategoryAdapter(this);
        return badgeAdapter;
    }

    public void loadBadges() {
        repository.loadBadges(this);
    }

    @Override
    public void onRecordClick(RecordItem recordItem) {

    }

    @Override
    public void onSectionClick(CatalogSection catalogSection) {

    }

    @Override
    public void onUserListClick(UserList myList) {

    }
}
