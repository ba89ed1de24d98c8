/*
 * Backs a RecyclerView of NotificationMsg rows bound through NotificationListRowBinding. Each row
 * has two tap targets, the whole item and its image, and each goes to its own callback on a single
 * registered listener. insertData replaces the list outright, and updateList merges a refreshed
 * list, animating one new top item when the refreshed list has exactly one more entry.
 */
package pl.belnozo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.belnozo.databinding.NotificationListRowBinding
import pl.belnozo.pojo.NotificationMsg

class NotificationsListAdapter : RecyclerView.Adapter<NotificationsListAdapter.BindingHolder>() {

    private var notificationsList: MutableList<NotificationMsg> = arrayListOf()
    /**
     * This must be set through setOnItemClickListener before any tap, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnItemClickListener

    @Suppress("MemberVisibilityCanBePrivate")
    class BindingHolder(
        var binding: NotificationListRowBinding
    ) : RecyclerView.ViewHolder((binding.root))

    interface OnItemClickListener {
        fun onClick(view: View, data: NotificationMsg)
        fun onImageClick(view: View, data: NotificationMsg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val binding =
            NotificationListRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return BindingHolder(binding)
    }

    override fun getItemCount(): Int = notificationsList.size

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val noti = notificationsList[position]
        holder.binding.noti = noti

        // Both listeners are set again on every bind and capture this row's message, so a recycled
        // holder never reports a message it no longer shows.
        holder.binding.item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onClick(view, noti)
            }
        })

        holder.binding.image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onImageClick(view, noti)
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun insertData(lapList: MutableList<NotificationMsg>) {
        // The held list is emptied before the given list object takes its place, and the given
        // list is kept by reference, not copied.
        if (notificationsList.size > 0) notificationsList.clear()
        notificationsList = lapList
        notifyDataSetChanged()
    }

    /**
     * Returns true only when one item was added at the top. For example, with 5 held, 0 given
     * empties the list and returns false, 6 given inserts the new list's element 0 and returns
     * true, and 8 given replaces all rows and returns false. Any size from 1 to 5 leaves the rows
     * untouched.
     */
    fun updateList(lapList: MutableList<NotificationMsg>): Boolean {
        if (notificationsList.size > 0 && lapList.size == 0) {
            notificationsList.clear()
            notifyDataSetChanged()
            return false
        } else if (lapList.size > notificationsList.size) {
            if (lapList.size - notificationsList.size == 1) {
                notificationsList.add(0, lapList[0])
                notifyItemInserted(0)
                return true
            } else {
                notificationsList.clear()
                notificationsList.addAll(lapList)
                notifyDataSetChanged()
            }
        }
        return false
    }
}
