/*
 * Keeps an in-memory list of followed authors and shows each one as a RecyclerView row, bound
 * through a view model owned by its holder. Callers replace, append or remove entries, and after
 * each change the adapter fires the matching notify call. A row click looks up the author at the
 * holder's current position and passes it to onItemClick.
 */
package app.authors.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.user.model.UserIdentity as FollowedAuthor
import app.databinding2.ItemFollowedAuthorBinding
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel

class AuthorsAdapter : RecyclerView.Adapter<AuthorsAdapter.AuthorViewHolder>() {

  private val items: ArrayList<FollowedAuthor> = arrayListOf()

  var onItemClick: ((FollowedAuthor) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
    val binding = ItemFollowedAuthorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return AuthorViewHolder(binding)
  }

  override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) = holder.bind(items[position])

  override fun getItemCount(): Int = items.size

  fun replaceItems(newItems: List<FollowedAuthor>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }

  fun addAuthor(item: FollowedAuthor) {
    items.add(item)
    notifyItemInserted(items.size - 1)
  }

  /**
   * Removes only the first entry equal to item, and an absent item leaves the list and view
   * unchanged.
   */
  fun removeAuthor(item: FollowedAuthor) {
    val index = items.indexOf(item)
    if (index >= 0) {
      items.removeAt(index)
      notifyItemRemoved(index)
    }
  }

  /**
   * Returns the backing list itself, so edits made through it trigger no notify call.
   */
  fun getAuthors(): ArrayList<FollowedAuthor> = items

  inner class AuthorViewHolder(private val binding: ItemFollowedAuthorBinding) : RecyclerView.ViewHolder(binding.root) {
    private val viewModel = ItemFollowedAuthorViewModel()

    init {
      binding.root.setOnClickListener {
        onItemClick?.invoke(items[adapterPosition])
      }
    }

    fun bind(item: FollowedAuthor) {
      viewModel.bind(item, adapterPosition)
      binding.setViewModel(viewModel)
    }
  }

}
