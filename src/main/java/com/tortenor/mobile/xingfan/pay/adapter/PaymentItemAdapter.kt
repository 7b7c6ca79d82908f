/*
 * Shows payment methods as single-choice rows, each with an icon, a name and a checkbox. The
 * selection lives in selPosition rather than in the items, and binding checks only the row at that
 * position. A tap on the row or on its checkbox reports the item's platformId to the listener,
 * updates selPosition and rebinds every row, which clears the previous choice.
 */
package com.tortenor.mobile.xingfan.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tortenor.mobile.xingfan.pay.R
import com.tortenor.mobile.xingfan.pay.entity.PaymentItem

class PaymentItemAdapter(private val paymentItemList: List<PaymentItem>, listener: PaymentOnItemClickListen) : RecyclerView.Adapter<PaymentItemAdapter.ViewHolder>() {
    /**
     * Index of the checked row; it starts at 0, so the first item shows as selected before any
     * tap.
     */
    private var selPosition = 0
    private var listener: PaymentOnItemClickListen? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.calrorio_item_payment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentItem = paymentItemList[position]
        val imageId = paymentItem.icon
        holder.icon.setImageResource(imageId)

        holder.platformId = paymentItem.platformId
        holder.itemName.text = paymentItem.itemName
        // Every rebind recomputes this; for example, after a tap on row 2 selPosition is 2 and
        // only that row stays checked.
        holder.checkBox.isChecked = position == selPosition
        holder.itemCl.setOnClickListener(View.OnClickListener { view ->
            if (listener != null) {
                listener!!.onItemClick(paymentItem.platformId)
            }
            // Overwritten by the rebind that notifyDataSetChanged triggers, so the shown state
            // ends up following selPosition.
            holder.checkBox.isChecked = paymentItem.isCheck
            selPosition = holder.adapterPosition
            notifyDataSetChanged()
        })
        holder.checkBox.setOnClickListener(View.OnClickListener { view ->
            if (listener != null) {
                listener!!.onItemClick(paymentItem.platformId)
            }
            holder.checkBox.isChecked = paymentItem.isCheck
            selPosition = holder.adapterPosition
            notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int {
        return paymentItemList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemCl: ConstraintLayout
        val icon: ImageView
        val itemName: TextView
        val checkBox: CheckBox
        /**
         * Copied from the bound item; it stays -1 until the first bind.
         */
        var platformId = -1

        init {
            itemCl = view.findViewById(R.id.calrorio_paymentitem_cl_id)
            icon = view.findViewById(R.id.calrorio_payment_img_id)
            itemName = view.findViewById(R.id.calrorio_payment_tv_id)
            checkBox = view.findViewById(R.id.calrorio_payment_checkbox_id)
        }
    }

    init {
        this.listener = listener
    }
}
