/*
 * Shows summary rows for each content kind, all using one shared layout and one holder class.
 * onBindViewHolder decides per item: a ContentItem goes to bindMultimediaTotal, and anything else
 * is cast to ScormItem and goes to bindEbookTotal. Both paths set the icon, prompt, total time and
 * title count, but only the e-book path fills in pages per hour. setItems replaces the list and
 * refreshes every row.
 */
package velvitro.reader.statistics_new.framework.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.model.ContentItem;
import app.model.ScormItem;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.utils.widgets.TimeTextView;

public class StatisticsTotalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final ArrayList<Object> items = new ArrayList<>();

  /**
   * viewType is ignored because getItemViewType is not overridden and every row uses the same
   * layout.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_total_statistics, parent, false);
    return new StatisticsTotalViewHolder(view);
  }

  /**
   * newItems must not be null. Entries are held by reference and shown in the order given.
   */
  public void setItems(List<Object> newItems) {
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (items.get(position) instanceof ContentItem) {
      ((StatisticsTotalViewHolder) holder).bindMultimediaTotal((ContentItem) items.get(position));
    } else {
      ((StatisticsTotalViewHolder) holder).bindEbookTotal((ScormItem) items.get(position));
    }
  }

  public class StatisticsTotalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvPrompt) protected AppCompatTextView tvPrompt;
    @BindView(R.id.icon) protected AppCompatImageView icon;
    @BindView(R.id.tvTotalHours) protected TimeTextView tvTotalHours;
    @BindView(R.id.tvPagesPorHour) protected AppCompatTextView tvPagesPorHour;
    @BindView(R.id.tvTotalTitles) protected AppCompatTextView tvTotalTitles;

    public StatisticsTotalViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * getSize serves as both the total time on the label and the denominator of the rate, and
     * getStatus is shown as the title count.
     */
    public void bindEbookTotal(ScormItem item) {
      icon.setImageResource(R.drawable.i_format_ebook_24);
      tvPrompt.setText(R.string.REUSABLE_KEY_EBOOK);
      tvTotalHours.setTimeRead(item.getSize());
      tvTotalTitles.setText(String.valueOf(item.getStatus()));
      // Pages per hour, the reading time being in milliseconds
      int pagesPorHour = 0;
      if (item.getSize() > 0) {
        // The L suffixes make the product use long arithmetic before the division. For example, a
        // getLoadedBytes of 120 with a getSize of 7,200,000 gives 120 × 3,600,000 / 7,200,000 =
        // 60.
        pagesPorHour = (int) ((item.getLoadedBytes() * 3600L * 1000L) / item.getSize());
      }
      // The pages per hour view is optional in the layout
      if (tvPagesPorHour != null) tvPagesPorHour.setText(String.valueOf(pagesPorHour));
    }

    public void bindMultimediaTotal(ContentItem item) {
      switch (item.getType()) {
        case SCORMS:
          icon.setImageResource(R.drawable.i_format_education_24);
          tvPrompt.setText(R.string.REUSABLE_KEY_SCORM);
          break;
        case VIDEO:
          icon.setImageResource(R.drawable.i_format_video_24);
          tvPrompt.setText(R.string.REUSABLE_KEY_VIDEO);
          break;
        default:
          icon.setImageResource(R.drawable.i_format_audio_24);
          tvPrompt.setText(R.string.REUSABLE_KEY_AUDIO);
          break;
      }
      tvTotalHours.setTimeRead(item.getSize());
      // getProgress is shown as this row's title count, alongside getSize as the total time.
      tvTotalTitles.setText(String.valueOf(item.getProgress()));
    }
  }
}
