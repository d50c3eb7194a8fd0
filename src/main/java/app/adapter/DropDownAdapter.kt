/*
 * Array-backed spinner adapter that paints the dropdown row at the stored selected position in one
 * color and every other row in another. Callers move the highlight with setSelectedPosition, and
 * rows built after that call show the change, because getDropDownView reads the field each time it
 * builds a row.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import es.velvitro.vodafone.R

class DropDownAdapter(context: Context, resource: Int, list: Array<String>) :
        ArrayAdapter<String>(context, resource, list) {

    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private var selectedPosition: Int = 0

    private var selectedColor : Int
    private var defaultColor : Int

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        selectedColor = ContextCompat.getColor(context, R.color.color_12)
        defaultColor = ContextCompat.getColor(context, R.color.color_03)
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row: View = super.getDropDownView(position, convertView, parent)
        row.setBackgroundColor(if (position == selectedPosition) selectedColor else defaultColor)
        return row
    }
}
