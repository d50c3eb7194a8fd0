/*
 * DiffUtil callback for RecordAdapterModel lists: rows match by id, and a matched row counts as
 * unchanged only when every data class field is equal.
 */
package velvitro.reader_kotlin.ui.commons.diff

import androidx.recyclerview.widget.DiffUtil
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel

internal object RecordDiffCallback : DiffUtil.ItemCallback<RecordAdapterModel>() {
    override fun areContentsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel): Boolean {
        return oldItem.id == newItem.id
    }
}
