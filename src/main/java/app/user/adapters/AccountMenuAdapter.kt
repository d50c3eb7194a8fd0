/*
 * Shows a list of account menu options in a RecyclerView and passes a tapped row's option to
 * onItemClick. setData replaces the whole list and redraws every row. Each view holder keeps its
 * own UserAccountMenuOptionViewModel, which is attached to the row's binding and refilled with the
 * option on each bind.
 */
package app.user.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemAccountMenuBinding
import velvitro.reader.domain.account.UserAccountMenuOption
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel

class AccountMenuAdapter : RecyclerView.Adapter<AccountMenuAdapter.AccountMenuViewHolder>() {

    private val items: ArrayList<UserAccountMenuOption> = arrayListOf()
    /**
     * Set by the caller; while it is null, tapping a row does nothing.
     */
    var onItemClick: ((UserAccountMenuOption) -> Unit)? = null

    fun setData(data: List<UserAccountMenuOption>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AccountMenuViewHolder, position: Int) {
        return holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountMenuViewHolder {
        val binding = ItemAccountMenuBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return AccountMenuViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    inner class AccountMenuViewHolder(private val binding: ItemAccountMenuBinding) : RecyclerView.ViewHolder(binding.root) {

        private val viewModel = UserAccountMenuOptionViewModel()

        init {
            // Set once per holder; the item is looked up through adapterPosition at click time, so
            // a recycled holder reports the option it currently shows.
            binding.root.setOnClickListener {
                (onItemClick?.invoke(items[adapterPosition]))
            }
        }

        fun bind(data: UserAccountMenuOption) {
            binding.setViewModel(viewModel)
            viewModel.bind(data)
        }
    }
}
