/*
 * Shows a discount-offer dialog with a regular price and a discounted price, taken from the
 * "original" and "discount" arguments. Its three buttons are routed to OtoClickListener instances,
 * each tagged with an index and this dialog. The bundle constructor parameter is never stored or
 * read, so the prices come only from the arguments. mOnAcceptDiscount must be assigned before
 * getDiscountListener is called.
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
import unnamed.OtoClickListener

class BoxOTODialog(@JvmField val context: Context, bundle: Bundle) : DialogFragment() {
    private lateinit var closeButton: ImageButton
    private lateinit var interestedButton: Button
    private lateinit var maybeLaterButton: Button
    private lateinit var regularPriceView: TextView
    private lateinit var discountedPriceView: TextView
    private var originalPrice: String? = null
    private var discountPrice: String? = null
    lateinit var mOnAcceptDiscount: DiscountListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            // A missing key yields an empty string, so the price label then shows only its prefix
            // text.
            originalPrice = it.getString("original", "")
            discountPrice = it.getString("discount", "")
        }
        val builder = AlertDialog.Builder(getContext())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_box_oto, null)
        val upgradeMessage = view.findViewById<TextView>(R.id.upgrade_message)
        interestedButton = view.findViewById(R.id.btn_Interested)
        maybeLaterButton = view.findViewById(R.id.tx_Maybe_Later)
        discountedPriceView = view.findViewById(R.id.discounterPrice)
        regularPriceView = view.findViewById(R.id.regularPrice)
        closeButton = view.findViewById(R.id.iv_close)
        // Each price is appended unformatted after its label string. getContext()!! throws if the
        // fragment is not attached.
        regularPriceView.text = getContext()!!.getString(R.string.Regular_Price) + originalPrice
        discountedPriceView.text = getContext()!!.getString(R.string.Only_Pay) + discountPrice

        // Indices passed to the listener: 0 for maybe later, 1 for interested and 2 for close.
        maybeLaterButton.setOnClickListener(
            OtoClickListener(
                0,
                this
            )
        )
        interestedButton.setOnClickListener(
            OtoClickListener(
                1,
                this
            )
        )
        closeButton.setOnClickListener(OtoClickListener(2, this))
        builder.setView(view)
        return builder.create()
    }


    /**
     * Callback pair for accepting or declining the offer, reached through getDiscountListener.
     */
    interface DiscountListener {
        fun onAccept()
        fun onDecline()
    }

    /**
     * Throws UninitializedPropertyAccessException if mOnAcceptDiscount was never assigned.
     */
    fun getDiscountListener(): DiscountListener {
        return mOnAcceptDiscount
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
