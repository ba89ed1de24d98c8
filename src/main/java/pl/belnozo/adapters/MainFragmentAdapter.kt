/*
 * Backs a RecyclerView of RecyclerRow items bound through RecyclerRowBinding and passes row taps
 * to a listener that the caller registers. insertData replaces the whole list, while updateList
 * applies a refreshed list, animating a single new item at the top and otherwise resetting or
 * leaving the rows alone.
 */
package pl.belnozo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.belnozo.databinding.RecyclerRowBinding
import pl.belnozo.pojo.RecyclerRow

class MainFragmentAdapter : RecyclerView.Adapter<MainFragmentAdapter.BindingHolder>() {

    /**
     * insertData swaps in the caller's own list object rather than a copy.
     */
    private var lapList: MutableList<RecyclerRow> = arrayListOf()
    /**
     * This must be set through setOnItemClickListener before any row is tapped, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnItemClickListener

    class BindingHolder(var binding: RecyclerRowBinding) :
        RecyclerView.ViewHolder((binding.root))

    interface OnItemClickListener {
        fun onClick(view: View, data: RecyclerRow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding = RecyclerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingHolder(binding)
    }

    override fun getItemCount(): Int = lapList.size

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val dm = lapList[position]
        holder.binding.row = dm

        // A new listener is set on each bind and captures this row's item, so a recycled holder
        // reports the item it now shows.
        holder.binding.item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onClick(view, dm)
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun insertData(lapList: MutableList<RecyclerRow>) {
        this.lapList = lapList
        notifyDataSetChanged()
    }

    /**
     * Returns true only when exactly one item was inserted at position 0, and that item is taken
     * to be the first of the new list. With 3 rows held, 0 given clears the list, 4 given inserts
     * one item, 6 given copies all six, and 1 to 3 given changes nothing.
     */
    fun updateList(lapList: MutableList<RecyclerRow>): Boolean {
        if (this.lapList.size > 0 && lapList.size == 0) {
            this.lapList.clear()
            notifyDataSetChanged()
            return false
        } else if (lapList.size > this.lapList.size) {
            if (lapList.size - this.lapList.size == 1) {
                this.lapList.add(0, lapList[0])
                notifyItemInserted(0)
                return true
            } else {
                this.lapList.clear()
                this.lapList.addAll(lapList)
                notifyDataSetChanged()
            }
        }
        return false
    }
}
