/*
 * Shows devices in a RecyclerView padded with empty rows up to a fixed count. setDevices fills the
 * backing list. getItemCount and getItemViewType then split the rows into device rows (type 0) and
 * empty rows (type 1). removeDevice drops a device but keeps the row count steady. Each holder
 * passes deactivate clicks to itemClickListener, using its current adapter position.
 */
package app.devices.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.databinding2.DeactivateDeviceItemBinding
import app.databinding2.DeviceListEmptyBinding

import app.devices.model.DeviceUi

import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel

class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    private val items: ArrayList<DeviceUi> = ArrayList()
    /**
     * Rows shown whenever there is a device or emptyVisible is set; with 2 devices, rows 0–1 are
     * devices and 2–5 are empty rows.
     */
    private val placeholderCount = 6
    /**
     * Set only when removeDevice empties the list, so getItemCount keeps returning
     * placeholderCount instead of 0.
     */
    private var emptyVisible = false

    /**
     * Called when a device's deactivate button is clicked
     */
    var itemClickListener: ((DeviceUi) -> Unit)? = null

    /**
     * Replaces the shown devices with [devicesList]
     */
    fun setDevices(devicesList: List<DeviceUi>) {
        items.clear()
        items.addAll(devicesList)
        notifyDataSetChanged()
    }

    fun removeDevice(deviceUi: DeviceUi) {
        // Matches on id rather than equality, and reads the index before removing so the
        // notification uses the old position.
        val position = items.firstOrNull() { it.id == deviceUi.id }
            ?.let { item -> items.indexOf(item).also { items.remove(item) } }

        if (position != null) {
            if (items.isNotEmpty()) {
                notifyItemRemoved(position)
                // The total stays at placeholderCount, so the removed row is balanced by a new
                // empty row at the last slot.
                notifyItemInserted(placeholderCount - 1)
            } else {
                // Last device removed: all rows become empty rows, so the whole list is refreshed.
                emptyVisible = true;
                notifyDataSetChanged()
            }
        }
    }

    inner class DeviceViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Only device rows get a click handler; empty rows have none.
            if (binding is DeactivateDeviceItemBinding) {
                binding.deactivateButton.setOnClickListener { view ->
                    handleItemClick(this@DeviceListAdapter, this, view)
                }
            }
        }

        /**
         * adapterPosition is read at click time, so earlier removals are accounted for.
         */
        private fun handleItemClick(adapter: DeviceListAdapter, holder: DeviceViewHolder, view: View) =
            adapter.itemClickListener?.invoke(adapter.items[holder.adapterPosition])

        /**
         * One view model per holder, reused and re-pointed at each newly bound item.
         */
        private val viewModel = ItemDeactivateDeviceViewModel()

        fun bind(item: DeviceUi) {
            if (binding is DeactivateDeviceItemBinding) { binding.setViewModel(viewModel) }
            viewModel.bind(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
        if (viewType == 0) DeviceViewHolder(
            DeactivateDeviceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else DeviceViewHolder(
            DeviceListEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // Positions past the devices are empty rows with nothing to bind.
        if (position < items.size) holder.bind(items[position])
    }

    // Once there are devices (or the list was emptied), a fixed number of rows is shown
    override fun getItemCount(): Int {
        return if (items.size > 0 || emptyVisible) placeholderCount
        else items.size
    }

    // 0: device row, 1: empty row
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) 0
        else {
            1
        }
    }
}
