/*
 * Feeds a RecyclerView with purchase suggestions kept in a private list, binding each row through
 * a view model owned by its ViewHolder. Taps on a row's status icon send that row's current item
 * to onItemClickListener. setItems replaces the whole list, and removeItem deletes one entry by
 * id.
 */
package purchase.suggestions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ListItemPurchaseSuggestBinding
import app.cyravel.model.UiPurchaseSuggestion
import kotlin.math.max
import velvitro.reader_kotlin.ui.melleRix.viewmodels.ItemPurchaseSuggestionViewModel

class MelleRixAdapter : RecyclerView.Adapter<MelleRixAdapter.ViewHolder>() {

    var onItemClickListener: ((item: UiPurchaseSuggestion) -> Unit)? = null

    private val items = mutableListOf<UiPurchaseSuggestion>()

    inner class ViewHolder(private val binding: ListItemPurchaseSuggestBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // There is one view model per holder; it is reused and rebound whenever the holder shows
        // another item.
        private val viewModel = ItemPurchaseSuggestionViewModel()

        init {
            binding.statusIcon.setOnClickListener {
                // The position is read at tap time, so the item reported matches the row's place
                // after earlier removals.
                onItemClickListener?.invoke(items[adapterPosition])
            }
        }

        fun bind(item: UiPurchaseSuggestion) {
            itemView.tag = item
            binding.setViewModel(viewModel)
            viewModel.bind(item)
        }
    }

    fun removeItem(itemRemoved: UiPurchaseSuggestion) {
        // Matches by id, not equality. The position is taken before removal, so notifyItemRemoved
        // gets the old slot. With no match, the list is left unchanged.
        items.find { it.id == itemRemoved.id }?.let { item ->
            val position = items.indexOf(item)
            items.remove(item)
            notifyItemRemoved(position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemPurchaseSuggestBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun setItems(newItems: List<UiPurchaseSuggestion>) {
        val oldSize = items.size
        // Example: 3 old and 5 new items mark positions 0 to 4 as changed; 5 old and 2 new also
        // mark 0 to 4.
        val newSize = max(newItems.size, oldSize)
        items.clear()
        items.addAll(newItems)
        notifyItemRangeChanged(0, newSize)
    }

    override fun getItemCount() = items.size
}
