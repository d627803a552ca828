/*
 * Builds an upsell dialog whose message depends on an integer feature code read from the fragment
 * arguments. It wires four buttons to UpgradeClickListener instances, each given its own index and
 * this dialog. Arguments must be set before the dialog is created, because onCreateDialog reads
 * them only once. The context passed to the constructor supplies the message strings.
 */
package com.pelrivel.checkoutmodule.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelrivel.checkoutmodule.R
import unnamed.UpgradeClickListener

class AskUpgradeDialog(@JvmField val context: Context) : DialogFragment() {
    private lateinit var closeButton: ImageButton
    private lateinit var upgradeNowButton: Button
    private lateinit var upgradeLaterButton: Button
    private lateinit var restorePurchaseButton: Button

    /**
     * Feature code: 3 selects the unlimited-list text and 2 the no-ads text. Any other value
     * leaves the message empty, including the default 0 used when the argument is missing.
     */
    var feature = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            feature = it.getInt("feature", 0)
        }
        val builder = AlertDialog.Builder(getContext())
        val inflater = requireActivity().layoutInflater
        // The view is inflated with a null parent because AlertDialog.Builder.setView attaches it
        // later.
        val view = inflater.inflate(R.layout.dialog_box_upselling, null)
        val upgradeMessage = view.findViewById<TextView>(R.id.upgrade_message)
        val upgradeMessageText = when (feature) {
            3 -> {
                context.getString(R.string.unlimited_list)
            }
            2 -> {
                context.getString(R.string.no_adds)
            }
            else -> {
                ""
            }
        }
        upgradeMessage.text = upgradeMessageText
        upgradeNowButton = view.findViewById(R.id.upgrade_now)
        upgradeLaterButton = view.findViewById(R.id.upgrade_later)
        restorePurchaseButton = view.findViewById(R.id.restorePurchase)
        closeButton = view.findViewById(R.id.iv_close)
        // The index tells the shared listener class which button fired: 0 for later, 1 for now, 2
        // for restore purchase and 3 for close.
        upgradeLaterButton.setOnClickListener(
            UpgradeClickListener(
                0,
                this
            )
        )
        upgradeNowButton.setOnClickListener(
            UpgradeClickListener(
                1,
                this
            )
        )
        restorePurchaseButton.setOnClickListener(
            UpgradeClickListener(
                2,
                this
            )
        )
        closeButton.setOnClickListener(UpgradeClickListener(3, this))
        builder.setView(view)
        return builder.create()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
