/*
 * Shows ListItem rows in a RecyclerView, each drawn through a data-bound layout backed by its own
 * item view model, and reports taps through an optional callback. setItems swaps the whole list,
 * while select and deselect change one item's selection flag and redraw only its row.
 */
package velvitro.reader_kotlin.ui.commons.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCustomBottomListsDialogBinding
import velvitro.reader_kotlin.ui.commons.models.ListItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel

class BottomListsAdapter : RecyclerView.Adapter<BottomListsAdapter.BottomListsViewHolder>() {

    private var items: ArrayList<ListItem> = arrayListOf()

    var onItemClickListener: ((ListItem) -> Unit)? = null

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list stay
     * unseen, then redraws every row.
     */
    fun setItems(data: List<ListItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The row to redraw is found by equality through indexOf, while the flag is set on the passed
     * object itself.
     */
    fun select(item: ListItem) {
        val index = items.indexOf(item)
        item.isSelected = true
        notifyItemChanged(index)
    }

    fun deselect(item: ListItem) {
        val index = items.indexOf(item)
        item.isSelected = false
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomListsAdapter.BottomListsViewHolder {
        val binding: ItemCustomBottomListsDialogBinding = ItemCustomBottomListsDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomListsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomListsAdapter.BottomListsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class BottomListsViewHolder(
        private val binding: ItemCustomBottomListsDialogBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One view model per holder, reused for each item this holder is later bound to.
         */
        private val viewModel = ItemCustomBottomListsDialogViewModel()

        init {
            binding.root.setOnClickListener { handleClick(it) }
        }

        private fun handleClick(it: View) {
                // The entry is read at click time from the holder's current position, and taps do
                // nothing while no listener is set.
                onItemClickListener?.let { listener ->
                    listener(items[adapterPosition])
                }
        }

        fun bind(item: ListItem) {
            binding.viewModel = viewModel
            viewModel.bind(item)
        }
    }
}
