/*
 * Inflates one choice_item row for each string in the array and attaches a click listener to each
 * row's radio button. A tap asks the adapter to redraw the row at lastCheckedPosition, but only
 * when that position is not -1. onBindViewHolder writes nothing into the row.
 */
package pl.belnozo.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.belnozo.R

class SampleAdapter(private val list: Array<String>) :
    RecyclerView.Adapter<SampleAdapter.ViewHolder>() {
    /**
     * A value of -1 means no row is recorded as checked, and the click handler skips the redraw in
     * that case.
     */
    private var lastCheckedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without a parent, so the layout parameters on its root element are
        // not resolved against the RecyclerView.
        return ViewHolder(View.inflate(parent.context, R.layout.choice_item, null))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var choiceName: TextView? = null
        /**
         * This is looked up once for each holder. The !! in init throws if choice_item has no
         * radio_button view.
         */
        internal var radioButton: RadioButton? = itemView.findViewById(R.id.radio_button)

        init {
            radioButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Refresh the previously checked row
                    if (lastCheckedPosition != -1) notifyItemChanged(lastCheckedPosition)
                }
            })
        }
    }
}
