/*
 * Shows survey options as a single-choice list in which only the row at selectedItem has its radio
 * button checked, and that row also shows a free-text field when its option allows its own reply.
 * A row tap or setSelectedItem moves the selection through refresh, which redraws the old and new
 * rows. A tap reports the option with empty text, and each change in the text field reports the
 * option with the field's current text. The listener must be registered before the user can tap or
 * type.
 */
package pl.belnozo.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import pl.belnozo.databinding.ChoiceItemBinding
import pl.belnozo.pojo.survey.Option

class SingleChoiceListAdapter :
    RecyclerView.Adapter<SingleChoiceListAdapter.BindingHolder>() {

    private var optionsList: ArrayList<Option> = arrayListOf()
    private lateinit var listener: OnItemClickListener
    /**
     * This is an adapter position, not an option id, and -1 means nothing is selected.
     */
    private var selectedItem = -1

    inner class BindingHolder(
        var binding: ChoiceItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /** The watcher of the row's present option, taken off when the row is bound again. */
        var textWatcher: TextWatcher? = null
    }

    interface OnItemClickListener {
        fun onClick(data: Option, additionalText: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding = ChoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingHolder(binding)
    }

    override fun getItemCount(): Int = optionsList.size

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val data = optionsList[position]
        holder.binding.listOption = data

        val radioButton: RadioButton = holder.binding.radioButton
        // Every bind sets the checked state and the field's visibility from selectedItem, because
        // a recycled row would otherwise keep another option's state.
        radioButton.isChecked = selectedItem == position

        val additionalText: AppCompatEditText = holder.binding.additionalText
        // ownReply is nullable, and null counts as false, so the field stays GONE.
        additionalText.visibility = if (data.ownReply == true && selectedItem == position)
            View.VISIBLE else View.GONE

        holder.binding.item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // refresh receives the position captured at this bind.
                refresh(position)
                listener.onClick(data, "")
            }
        })

        // The old watcher is removed before the new one is added. Without this, a recycled row
        // would keep watchers for every option it had shown, and each keystroke would report all
        // of them.
        holder.binding.additionalText.removeTextChangedListener(holder.textWatcher)
        holder.textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // This fires on every change, including text set by code, and sends the full
                // current text, not only the changed part.
                listener.onClick(data, s.toString())
            }
        }
        holder.binding.additionalText.addTextChangedListener(holder.textWatcher)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun insertData(lapList: ArrayList<Option>) {
        // The list is kept by reference, and selectedItem is not reset, so an old position carries
        // over to the new options.
        optionsList = lapList
        notifyDataSetChanged()
    }

    /**
     * Options are matched by id. No match leaves the selection unchanged, and if ids repeat, each
     * match passes through refresh in turn, so the last match stays selected.
     */
    fun setSelectedItem(item: Long) {
        for (i in 0 until optionsList.size) {
            if (optionsList[i].id == item) {
                refresh(i)
            }
        }
    }

    /**
     * For example, moving from 2 to 5 redraws rows 2 and 5, so row 2 unchecks and hides its field
     * while row 5 becomes checked. Starting from -1, only the new row is redrawn.
     */
    private fun refresh(position: Int) {
        val previousItem = selectedItem
        selectedItem = position

        if (previousItem != -1) notifyItemChanged(previousItem)

        notifyItemChanged(selectedItem)
    }
}
