/*
 * Builds a confirmation dialog from a custom card layout, filling its title and message from the
 * "title" and "description" arguments. Both buttons only dismiss the dialog.
 */
package com.pelrivel.ismbasescreens.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.pelrivel.ismbasescreens.R

class ConfirmMsgDialog : DialogFragment() {

    var builder: AlertDialog.Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments or keys both fall back to an empty string.
        val msg = arguments?.getString("description", "") ?: ""
        val title = arguments?.getString("title", "") ?: ""

        builder = AlertDialog.Builder(activity)
        // The card is inflated without a parent and later set as the builder's view; activity!!
        // throws if the fragment is not attached.
        val card = activity!!.layoutInflater.inflate(R.layout.confirm_msg_dialog_base, null) as ConstraintLayout
        val title_view = card.findViewById<TextView>(R.id.txt_title)
        val msg_view = card.findViewById<TextView>(R.id.txt_message)
        val cancel = card.findViewById<Button>(R.id.cancel)
        val ok = card.findViewById<Button>(R.id.confirm_ok)

        cancel.setOnClickListener(ButtonClickListener(0, this))
        ok.setOnClickListener(ButtonClickListener(1, this))

        // An empty title hides the title view; its text is still set, to the empty string.
        if (title == "") {
            title_view.visibility = View.GONE
        }

        title_view.text = title
        msg_view.text = msg

        // let without ?. always runs its block; builder was assigned just above, so the !! holds.
        builder.let {
            builder!!.setView(card)
        }

        return builder!!.create()
    }

    /**
     * kind 0 is cancel and 1 is ok; both just dismiss, and other values do nothing.
     */
    class ButtonClickListener(private val kind: Int, private val confirmMsgDialog: ConfirmMsgDialog) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            when (kind) {
//                cancelled
                0 -> {
                    confirmMsgDialog.dismiss()
                }
//                ok
                1 -> {
                    confirmMsgDialog.dismiss()
                }
            }
        }
    }

}
