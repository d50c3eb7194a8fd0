/*
 * Shows OptionItem rows in a RecyclerView through a data-bound layout and forwards each tap to an
 * optional callback; setItems replaces the list and redraws every row.
 */
package velvitro.reader_kotlin.ui.commons.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCustomBottomSheetDialogBinding
import velvitro.reader_kotlin.ui.commons.models.OptionItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel

class BottomSheetAdapter : RecyclerView.Adapter<BottomSheetAdapter.BottomSheetViewHolder>() {

    private var items: ArrayList<OptionItem> = arrayListOf()

    var onItemClickListener: ((OptionItem) -> Unit)? = null

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's, so later edits to
     * that list show only after another setItems call.
     */
    fun setItems(data: List<OptionItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetAdapter.BottomSheetViewHolder {
        val binding: ItemCustomBottomSheetDialogBinding = ItemCustomBottomSheetDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomSheetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomSheetAdapter.BottomSheetViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class BottomSheetViewHolder(
        private val binding: ItemCustomBottomSheetDialogBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Created once per holder and reused; bind attaches it to the binding and loads the new
         * item into it.
         */
        private val viewModel = ItemCustomBottomSheetDialogViewModel()

        init {
            binding.root.setOnClickListener { handleClick(it) }
        }

        private fun handleClick(it: View) {
            // Looks up the entry from the current adapter position at click time; with no listener
            // set the tap is ignored.
            onItemClickListener?.let { listener ->
                listener(items[adapterPosition])
            }
        }

        fun bind(item: OptionItem) {
            binding.viewModel = viewModel
            viewModel.bind(item)
        }
    }
}
