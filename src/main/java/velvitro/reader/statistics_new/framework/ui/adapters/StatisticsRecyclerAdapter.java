/*
 * Shows one card per item in a per-title statistics list, using the multimedia layout for
 * ContentItem entries and the e-book layout for every other entry. getItemViewType picks the type
 * code, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * item to ContentItem or ScormItem for that holder. Both holders first run bindCommon, which picks
 * the card background from the row's position and fills in the title and dates. Each holder then
 * sets its own fields. setItems replaces the whole list and refreshes every row.
 */
package velvitro.reader.statistics_new.framework.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.model.BaseContent;
import app.model.ContentItem;
import app.model.ScormItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.TimeTextView;

public class StatisticsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final ArrayList<Object> items = new ArrayList<>();

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // 400: multimedia item, anything else: e-book item
    if (viewType == 400) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_multimedia_statistics, parent, false);
      return new MultimediaViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_e_book_statistics, parent, false);
      return new EBookViewHolder(view);
    }
  }

  /**
   * newItems must not be null. Its elements are copied by reference, so adding to or removing from
   * the caller's list later has no effect until setItems runs again.
   */
  public void setItems(List<Object> newItems) {
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // ContentItem maps to 400, which onCreateViewHolder turns into a multimedia holder; everything
    // else gets 401 and an e-book holder.
    if (items.get(position) instanceof ContentItem) {
      return 400;
    } else {
      return 401;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Dispatch follows the holder class chosen from the view type, so any entry that is not a
    // ContentItem must be a ScormItem, or the cast throws ClassCastException.
    if (holder instanceof MultimediaViewHolder) {
      ((MultimediaViewHolder) holder).bindMultimedia((ContentItem) items.get(position));
    } else {
      ((EBookViewHolder) holder).bindEbook((ScormItem) items.get(position));
    }
  }

  public class ViewHolderBase extends RecyclerView.ViewHolder {

    @BindView(R.id.tvTitle) protected AppCompatTextView tvTitle;
    @BindView(R.id.tvFirstUse) protected AppCompatTextView tvFirstUse;
    @BindView(R.id.tvLastDate) protected AppCompatTextView tvLastDate;
    @BindView(R.id.clMain) protected View clMain;
    @BindString(R.string.FORMAT_HOUR_STATISTICS) String formatHour;

    public ViewHolderBase(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindCommon(BaseContent item) {
      // Card background depends on the position of the row in the list
      if (getItemCount() == 1) {
        if (AppUtils.isTablet()) {
          clMain.setBackgroundResource(R.drawable.background_statistics_card_bottom);
        } else clMain.setBackgroundResource(R.drawable.background_statistics_card_rounded);
      } else if (getAdapterPosition() == 0) {
        if (AppUtils.isTablet()) {
          clMain.setBackgroundResource(R.drawable.background_statistics_card);
        } else {
          clMain.setBackgroundResource(R.drawable.background_statistics_card_top);
        }
      } else if (getAdapterPosition() == getItemCount() - 1) {
        clMain.setBackgroundResource(R.drawable.background_statistics_card_bottom);
      } else {
        clMain.setBackgroundResource(R.drawable.background_statistics_card);
      }
      // Created on every bind with Locale.ROOT, so the hour part does not follow the device
      // locale.
      SimpleDateFormat format = new SimpleDateFormat(formatHour, Locale.ROOT);
      tvTitle.setText(item.getTitle());
      // Start and end times are treated as epoch milliseconds. Each line reads "date - hour h",
      // with the date from App.createDateFormat and the hour from the formatHour pattern.
      String textFirst = App.createDateFormat().format(item.getStartTime()) + " - " + format.format(new Date(item.getStartTime())) + " h";
      tvFirstUse.setText(textFirst);
      String textLast = App.createDateFormat().format(item.getEndTime()) + " - " + format.format(new Date(item.getEndTime())) + " h";
      tvLastDate.setText(textLast);
    }
  }

  public class MultimediaViewHolder extends ViewHolderBase {

    @BindView(R.id.icon) protected AppCompatImageView icon;
    @BindView(R.id.tvPrompt) protected AppCompatTextView tvPrompt;
    @BindView(R.id.tvUsageHours) protected TimeTextView tvUsageHours;

    public MultimediaViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindMultimedia(ContentItem item) {
      bindCommon(item);
      // SCORMS and VIDEO get their own icon and prompt; any other type falls through to the audio
      // icon and prompt.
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
      tvUsageHours.setTimeRead(item.getDuration());
    }
  }

  public class EBookViewHolder extends ViewHolderBase {

    @BindView(R.id.tvUsageHours) protected TimeTextView tvUsageHours;
    @BindView(R.id.tvPagesPorHour) AppCompatTextView tvPagesPorHour;

    public EBookViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindEbook(ScormItem item) {
      bindCommon(item);
      // Pages per hour, the reading time being in milliseconds
      int pagesPorHour = 0;
      // The guard keeps the division from running on zero, so rows with no time show 0. The rate
      // is getVersion times 3,600,000 divided by getTotalBytes, truncated to an int. For example,
      // 30 and 1,800,000 give 30 × 3,600,000 / 1,800,000 = 60.
      if (item.getTotalBytes() > 0) {
        pagesPorHour = (int) ((item.getVersion() * 3600 * 1000) / item.getTotalBytes());
      }
      tvPagesPorHour.setText(String.valueOf(pagesPorHour));
      tvUsageHours.setTimeRead(item.getTotalBytes());
    }
  }
}
