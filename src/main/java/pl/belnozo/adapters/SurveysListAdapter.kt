/*
 * Shows surveys as clickable rows in a RecyclerView through data binding and forwards each row
 * click, with its survey, to one registered listener. insertData fills the list, and updateList
 * later syncs it: a single new row at the top is animated, and other changes redraw everything.
 */
package pl.belnozo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.belnozo.databinding.SurveyRecyclerRowBinding
import pl.belnozo.pojo.survey.Survey

class SurveysListAdapter : RecyclerView.Adapter<SurveysListAdapter.BindingHolder>() {
    private var surveysList = mutableListOf<Survey>()
    /**
     * Must be set through setOnItemClickListener before any bound row is clicked, since reading an
     * unset lateinit property throws.
     */
    private lateinit var listener: OnItemClickListener

    class BindingHolder(var binding: SurveyRecyclerRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val view = SurveyRecyclerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingHolder(view)
    }

    override fun getItemCount(): Int {
        return surveysList.size
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val currentItem = surveysList[position]
        holder.binding.survey = currentItem
        holder.binding.item.setOnClickListener { listener.onClick(it, currentItem) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener

    }

    interface OnItemClickListener {
        fun onClick(view: View, data: Survey)
    }

    fun insertData(lapList: MutableList<Survey>) {
        if (surveysList.size > 0) {
            surveysList.clear()
        }
        surveysList = lapList
        notifyDataSetChanged()
    }

    /**
     * Returns true only when the new list is exactly one longer, and then takes its first element
     * as the new top row. For example, 3 stored and 4 given inserts lapList[0] at 0, while 3
     * stored and 6 given redraws everything. An equal or shorter nonempty list changes nothing.
     */
    fun updateList(lapList: MutableList<Survey>): Boolean { //when data changed
        if(surveysList.size > 0 && lapList.size == 0){ //refresh when removed all from DB
            surveysList.clear()
            notifyDataSetChanged()
            return false
        }
        if (lapList.size > surveysList.size) {
            return if (lapList.size - surveysList.size == 1) { //if row inserted at 0 position
                surveysList.add(0,lapList[0])
                notifyItemInserted(0)
                true
            } else { //if else was changed(new data or removed)
                surveysList.clear()
                surveysList.addAll(lapList)
                notifyDataSetChanged()
                false
            }
        } else return false
    }
}
