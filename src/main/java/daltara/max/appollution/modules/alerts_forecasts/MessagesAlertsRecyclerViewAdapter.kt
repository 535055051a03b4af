/*
 * Shows a possibly null list of message alerts in a RecyclerView. Each row inflates an item
 * binding and gets the title and body of the alert at its position, and a null list is shown as an
 * empty one.
 */
package daltara.max.appollution.modules.alerts_forecasts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import daltara.max.apiadapter.models.MessageAlert
import daltara.max.appollution.databinding.ItemMessageAlertBinding

class MessagesAlertsRecyclerViewAdapter(
    private val messagesAlertsList: List<MessageAlert>?
) : RecyclerView.Adapter<MessagesAlertsRecyclerViewAdapter.MessageAlertViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageAlertViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMessageAlertBinding.inflate(inflater, parent, false)
        return MessageAlertViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageAlertViewHolder, position: Int) {
        val messageAlert = messagesAlertsList?.get(position)
        holder.bindData(messageAlert)
    }

    /**
     * A null list gives a count of zero, so onBindViewHolder is never called and its nullable get
     * is never reached.
     */
    override fun getItemCount(): Int = messagesAlertsList?.size?:0

    inner class MessageAlertViewHolder(private val binding: ItemMessageAlertBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(messageAlert: MessageAlert?) {
            // Both views are nullable in the binding, so a missing view just skips its text. A
            // null alert sets both texts to null.
            binding.tvMessageTitle?.text = messageAlert?.title
            binding.tvMessageBody?.text = messageAlert?.body
        }
    }
}
