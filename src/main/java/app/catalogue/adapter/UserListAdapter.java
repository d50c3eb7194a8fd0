/*
 * Shows the user's reading lists as a horizontal strip of cards, each with a title and up to four
 * covers taken from the list's items. The card width is computed once at construction from the
 * screen width and applied to each card's covers. setLists replaces the shared list and posts a
 * full refresh to the RecyclerView saved on attach, so attaching must come first.
 */
package app.catalogue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.catalogue.presenter.CatalogPresenter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.catalogue.model.network.response.UserList;
import velvitro.reader.catalogue.presenter.adapter.model.UserListRowViewHolder;
import velvitro.reader.utils.AppUtils;

public class UserListAdapter extends RecyclerView.Adapter<UserListRowViewHolder> {

    private final CatalogPresenter listener;
    private final List<UserList> lists = new ArrayList<>();
    private RecyclerView recyclerView;
    private float itemWidth;

    public UserListAdapter(CatalogPresenter listener) {
        this.listener = listener;
        setHasStableIds(true);

        // Same sizing as the record strip: on a 2000 px tablet where 9 dp is 18 px, 7 cards give
        // (2000 - 126) / 7 ≈ 267.7, plus 25% ≈ 334.6 px.
        float perWindow = 4;
        if (AppUtils.isTablet()) {
            perWindow = 7;
        }
        float paddingWidth = AppUtils.dpToPx(9);
        float width = App.getScreenWidth() - (perWindow * paddingWidth);
        width /= perWindow;
        itemWidth = width + (width * 25 / 100);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(UserListRowViewHolder holder, int position) {
        if (lists.size() > position) {
            UserList item = lists.get(position);

            // The first card gets a 4 dp start margin and the last a 14 dp end margin; a strip
            // with one list gets only the start margin.
            if (position == 0) {
                RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams());
                params.setMarginStart(AppUtils.dpToPixels(4));
            } else if (position == getItemCount() - 1) {
                RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams());
                params.setMarginEnd(AppUtils.dpToPixels(14));
            }

            // The tag holds the UserList from the shared list, so an unchanged list bound again to
            // the same holder skips rebinding.
            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);

                holder.bindTitle(item.getName());

                // The selected item's cover fills the first two slots; an empty list passes null
                // instead.
                if (item.getItems().size() == 0){
                    holder.postFirstAndSecondCovers(null);
                }else{
                    holder.postFirstAndSecondCovers(item.getItems().get(item.getSelectedCoverIdx()).getCoverUrl());
                }

                // Finds the first two indices other than the selected one for the third and fourth
                // slots. With four items and selected index 1: i=0 sets the first to 0, i=1 is
                // skipped, i=2 sets the second to 2 and stops. With one item, both stay -1 and
                // those slots are not posted.
                int firstUnselectedIndex = -1;
                int secondUnselectedIndex = -1;
                for (int i = 0; i < item.getItems().size(); i++) {
                    if (item.getSelectedCoverIdx() != i && firstUnselectedIndex < 0) {
                        firstUnselectedIndex = i;
                    } else if ((item.getSelectedCoverIdx() != i) && (firstUnselectedIndex != i)) {
                        secondUnselectedIndex = i;
                        break;
                    }
                }

                if (firstUnselectedIndex > -1) {
                    holder.postThirdCover(item.getItems().get(firstUnselectedIndex).getCoverUrl());
                }

                if (secondUnselectedIndex > -1) {
                    holder.postFourthCover(item.getItems().get(secondUnselectedIndex).getCoverUrl());
                }

                holder.setCoverWidths(itemWidth);
            }
        }
    }

    @Override
    public void onBindViewHolder(UserListRowViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public UserListRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item_layout, parent, false);
        return new UserListRowViewHolder(view, listener);
    }

    public void setLists(List<UserList> list) {
        lists.clear();
        lists.addAll(list);
        recyclerView.post(this::notifyDataSetChanged);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
