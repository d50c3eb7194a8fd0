/*
 * Shows one level of a tree of form responses in a RecyclerView and reports row clicks to an
 * OnResponseListener. getItemViewType picks a row kind from responseType and each item's children,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the item to that
 * holder's bind. The responses list holds the rows on screen, while history is a stack of parent
 * nodes pushed by openSubResponses; the inner holders read both to report the current parent, or
 * pop a level when a row whose uuid is "<-" is clicked. Clicks never replace the rows here; the
 * caller does that through setResponses or openSubResponses.
 */
package velvitro.reader.onboarding.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.main.model.network.config.FormResponse;

public class ResponsesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Rows currently shown; every position handed to the listener indexes into this list.
   */
  private final ArrayList<FormResponse> responses = new ArrayList<>();
  /**
   * Stack of opened parent nodes whose last element is the parent of the rows shown; it is empty
   * at the top level.
   */
  private final ArrayList<FormResponse> history = new ArrayList<>();
  /**
   * Must be non-null, since getItemViewType calls equals on it. "RADIOBUTTON" gives header and
   * radio rows, and any other value gives tag rows.
   */
  private final String responseType;
  private ResponsesAdapter.OnResponseListener listener;
  public ResponsesAdapter(String responseType) {
    super();
    this.responseType = responseType;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Maps the values from getItemViewType: 0 to a header, 1 to a radio row, and anything else to
    // a tag. Each row is inflated with attachToRoot false because RecyclerView attaches it itself.
    switch (viewType) {
      case 0:
        View viewHeader = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.header_responses_list_item, parent, false);
        return new ViewHolderHeader(viewHeader);
      case 1:
        View viewRadio = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.radio_responses_list_item, parent, false);
        return new ViewHolderRadio(viewRadio);
      default:
        View viewTag = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.tag_responses_list_item, parent, false);
        return new ViewHolderTags(viewTag);
    }
  }

  public void setOnResponseListener(ResponsesAdapter.OnResponseListener listener) {
    this.listener = listener;
  }

  /**
   * Passes false to setRequired on every row, then redraws them all; on an empty list the range
   * has size 0.
   */
  public void clearSelection() {
    for (FormResponse response : responses) {
      response.setRequired(false);
    }
    notifyItemRangeChanged(0, responses.size());
  }

  /**
   * Copies the elements into the adapter's own list, so later changes to the caller's list are not
   * seen. history is left as it is.
   */
  public void setResponses(List<FormResponse> responsesList) {
    responses.clear();
    responses.addAll(responsesList);
    notifyDataSetChanged();
  }

  /**
   * The header is pushed before the rows are swapped, so clicks on the new rows report it as their
   * parent. For example, history [A] after opening B becomes [A, B].
   */
  public void openSubResponses(FormResponse header, List<FormResponse> formResponses) {
    history.add(header);
    setResponses(formResponses);
  }

  public void deselectItem(int position) {
    responses.get(position).setRequired(false);
    notifyItemChanged(position);
  }

  /**
   * Reads isSelected, passes its opposite to setRequired, and redraws only this row.
   */
  public void toggleSelection(int position) {
    responses.get(position).setRequired(!responses.get(position).isSelected());
    notifyItemChanged(position);
  }

  @Override
  public int getItemCount() {
    return responses.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Example: with "RADIOBUTTON", an item with three sub-responses gives 0, and one whose
    // sub-responses are null or empty gives 1. Any other responseType gives 2 whatever the item
    // holds.
    return responseType.equals("RADIOBUTTON") ? (responses.get(position).getFormResponses() != null && responses.get(
        position).getFormResponses().size() > 0) ? 0 : 1 : 2;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Dispatches on the holder's class rather than on the view type. Each bind reads the item at
    // this position.
    if (holder instanceof ViewHolderRadio) {
      ((ViewHolderRadio) holder).bind(responses.get(position));
    } else if (holder instanceof ViewHolderHeader) {
      ((ViewHolderHeader) holder).bind(responses.get(position));
    } else if (holder instanceof ViewHolderTags) {
      ((ViewHolderTags) holder).bind(responses.get(position));
    }
  }

  /**
   * Each callback gets the parent node from the top of history, or null at the top level.
   */
  public interface OnResponseListener {
    void onNodeClicked(FormResponse actualNode, int position);

    void onOptionSelected(FormResponse actualNode, int position);

    void onBackNavigated(FormResponse actualNode);
  }

  public class ViewHolderHeader extends RecyclerView.ViewHolder {
    @BindView(R.id.tvResponse)
    protected AppCompatTextView tvResponse;

    @BindView(R.id.ivRadioButton)
    protected AppCompatImageView ivRadioButton;

    public ViewHolderHeader(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this::onItemClicked);
    }

    /**
     * Ignores clicks while no listener is set. A back row pops history and then reports the new
     * top: [A, B] becomes [A] and calls onBackNavigated(A), while [A] becomes empty and calls
     * onBackNavigated(null). Any other row reports onNodeClicked with the current parent, or null,
     * and its position.
     */
    private void onItemClicked(View itemView) {
      if (listener != null) {
        if (responses.get(getAdapterPosition()).getUuid().equals("<-")) {
          history.remove(history.size() - 1);
          if ((history.size() - 1) >= 0) {
            listener.onBackNavigated(history.get(history.size() - 1));
          } else {
            listener.onBackNavigated(null);
          }
        } else {
          if (history.isEmpty()) {
            listener.onNodeClicked(null, getAdapterPosition());
          } else {
            listener.onNodeClicked(history.get(history.size() - 1), getAdapterPosition());
          }
        }
      }
    }

    /**
     * A back row shows the localized back label and an arrow in place of the radio icon. Other
     * rows show their text with a checked or unchecked icon chosen by isSelected.
     */
    public void bind(FormResponse formResponse) {
      if (formResponse.getUuid().equals("<-")) {
        tvResponse.setText(tvResponse.getContext().getString(R.string.REUSABLE_KEY_BACK));
        ivRadioButton.setImageResource(R.drawable.i_arrow_back_24);
      } else {
        tvResponse.setText(formResponse.getText());

        if (formResponse.isSelected()) {
          ivRadioButton.setImageResource(R.drawable.i_radio_button_checked_24);
        } else {
          ivRadioButton.setImageResource(R.drawable.i_radio_button_24);
        }
      }
    }
  }

  public class ViewHolderRadio extends RecyclerView.ViewHolder {
    @BindView(R.id.tvResponse)
    protected AppCompatTextView tvResponse;

    @BindView(R.id.ivRadioButton)
    protected ImageView ivRadioButton;

    public ViewHolderRadio(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this::onItemClicked);
    }

    /**
     * Back rows are handled as in the header holder. Other rows call onOptionSelected instead of
     * onNodeClicked, passing the current parent or null.
     */
    private void onItemClicked(View itemView) {
      if (listener != null) {
        if (responses.get(getAdapterPosition()).getUuid().equals("<-")) {
          history.remove(history.size() - 1);
          if ((history.size() - 1) >= 0) {
            listener.onBackNavigated(history.get(history.size() - 1));
          } else {
            listener.onBackNavigated(null);
          }
        } else {
          listener.onOptionSelected(history.size() > 0 ? history.get(history.size() - 1) : null, getAdapterPosition());
        }
      }
    }

    public void bind(FormResponse formResponse) {
      if (formResponse.getUuid().equals("<-")) {
        tvResponse.setText(tvResponse.getContext().getString(R.string.REUSABLE_KEY_BACK));
        ivRadioButton.setImageResource(R.drawable.i_arrow_back_24);
      } else {
        tvResponse.setText(formResponse.getText());

        if (formResponse.isSelected()) {
          ivRadioButton.setImageResource(R.drawable.i_radio_button_checked_24);
        } else {
          ivRadioButton.setImageResource(R.drawable.i_radio_button_24);
        }
      }
    }
  }

  public class ViewHolderTags extends RecyclerView.ViewHolder {
    @BindView(R.id.tvResponse)
    protected AppCompatTextView tvResponse;

    public ViewHolderTags(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      itemView.setOnClickListener(this::onItemClicked);
    }

    /**
     * Always passes null as the parent, because tag rows do not use history.
     */
    private void onItemClicked(View itemView) {
      if (listener != null) {
        listener.onOptionSelected(null, getAdapterPosition());
      }
    }

    /**
     * Background and text color are set on both branches, so a recycled view never keeps the
     * previous row's look. Selected tags use color_04; unselected tags use the default text color.
     */
    public void bind(FormResponse formResponse) {
      tvResponse.setText(formResponse.getText());

      if (formResponse.isSelected()) {
        tvResponse.setBackgroundResource(R.drawable.background_onboarding_tag_selected);
        tvResponse.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_04));
      } else {
        tvResponse.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected);
        tvResponse.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_default));
      }
    }
  }
}
