/*
 * Shows a dialog with a promo code field and hands the chosen product id to promoAppliedListener
 * when Save is pressed. On every text change the whole input is compared with two built-in codes;
 * the comparison updates the discount label and stores a product id in selectedPromo. Save passes
 * that stored id to the listener and then closes the dialog, and Cancel only closes it. The caller
 * has to assign promoAppliedListener before Save is pressed, or the choice is never reported.
 */
package com.pelrivel.checkoutmodule.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelrivel.checkoutmodule.R

class PromoCodeDialog : DialogFragment() {

    private val code30Percent = "OTO2020"
    private val code50Percent = "DL2000"

    interface PromoAppliedListener{
        fun onPromoApplied(promoCode:String)
    }
    @JvmField var promoAppliedListener: PromoAppliedListener? = null

    private var promoDiscountView: TextView? = null
    private var promoCodeInput: EditText? = null
    private var cancelButton: Button? = null
    private var saveButton: Button? = null

    /**
     * Stays null until the first text change, so pressing Save without typing reports nothing.
     * After the first change it is never null again.
     */
    private var selectedPromo: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_promo_code_checkout, null) as LinearLayout

        promoDiscountView = view.findViewById<View>(R.id.promo_code_discount) as TextView
        promoCodeInput = view.findViewById<View>(R.id.promoCode) as EditText
        cancelButton = view.findViewById<View>(R.id.btn_cancel) as Button
        saveButton = view.findViewById<View>(R.id.btn_save) as Button

        promoCodeInput!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(promo: CharSequence, start: Int, before: Int, count: Int) {

                // Both sides go through Kotlin's locale-independent uppercase(), so a code typed
                // in lower or mixed case still matches. Apart from case, the input must equal the
                // code exactly, and spaces are not trimmed.
                if (code30Percent.uppercase() == promo.toString().uppercase())
                {
                   Log.v("TxtProme",promo.toString())
                    promoDiscountView!!.text = getString(R.string.discount_30percent)
                    promoDiscountView!!.visibility = View.VISIBLE

                    // Both codes store the same product id; only the label text differs between
                    // them.
                    selectedPromo = "go.shopper.discount"

                }
                else
                    if (code50Percent.uppercase() == promo.toString().uppercase())
                    {
                        Log.v("TxtProme",promo.toString())
                        promoDiscountView!!.text = getString(R.string.discount_50percent)
                        promoDiscountView!!.visibility = View.VISIBLE
                        selectedPromo = "go.shopper.discount"
                    }
                    else{
                        Log.v("TxtProme",("no " + promo))
                        promoDiscountView!!.text = ""
                        promoDiscountView!!.visibility = View.GONE
                        // Any text that matches neither code, including an emptied field, selects
                        // the same SKU that Fr_Purchase.selectProduct records as premiumProduct.
                        selectedPromo = "go.shopper.premium"
                    }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        cancelButton!!.setOnClickListener{
            dismiss()
        }

        saveButton!!.setOnClickListener {
            Bundle().putString("selected_product",selectedPromo)

            // The listener is set by the caller and the id comes from typing, so either one may
            // still be null here. In that case Save just dismisses.
            if(promoAppliedListener != null && selectedPromo != null)
                promoAppliedListener!!.onPromoApplied(selectedPromo!!)
            dismiss()
        }

        builder.setView(view)
        return builder.create()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
