/*
 * Displays a list of years as text rows in a RecyclerView, one row per entry of yearList, in list
 * order.
 */
package pl.belnozo.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.belnozo.databinding.YearRecyclerRowBinding

class YearPickerAdapter(val yearList: List<Int>) :
    RecyclerView.Adapter<YearPickerAdapter.BindingHolder>() {

    class BindingHolder(var binding: YearRecyclerRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val view = YearRecyclerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingHolder(view)
    }

    override fun getItemCount(): Int {
        return yearList.size
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // Only the row text is set, from the Int's toString, so 7 shows as "7"; no click handling
        // is attached here.
        holder.binding.yearText.text = yearList[position].toString()
    }

}
