/*
 * Runs a two-panel dialog for a purchase that could not be found. The first panel offers contact,
 * entering an order number or cancel; the second panel takes the number and starts a license
 * check. All five buttons share ButtonClickListener, which switches on the integer it was built
 * with and casts its target back to this dialog to reach the views, flags and listener. The lookup
 * path validates the number unless skipValidation is set, shows the progress bar, and passes an
 * OrderNotFoundListener to LicenseChecker.checkLicense. onCreateDialog must run before any click,
 * because it assigns the lateinit views.
 */
package com.pelrivel.checkoutmodule.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import app.shop.checkout.PreferencesHelper
import app.licensing.LicenseChecker
import app.checkout.order.OrderNotFoundListener
import com.pelrivel.checkoutmodule.R
import java.util.Locale

/**
 * When skipValidation is true, only emptiness is checked before lookup; the prefix and format
 * rules are skipped.
 */
class OrderNotFoundDialog(val skipValidation: Boolean) : DialogFragment() {
    private lateinit var contactUsButton: Button
    private lateinit var enterNumberButton: Button
    private lateinit var cancelNotFoundButton: Button
    lateinit var purchaseNotFoundLayout: LinearLayout
    lateinit var lookupOrderLayout: LinearLayout
    private lateinit var cancelLookUpButton: Button
    private lateinit var lookupButton: Button
    lateinit var orderNumberField: EditText
    @JvmField var progressBar: ProgressBar? = null


    @JvmField var lookupHelper: PreferencesHelper? = null
    private lateinit var builder: AlertDialog.Builder
    @JvmField var listener: OrderLookupListener? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! and activity!! throw if the fragment is not attached when the dialog is built.
        lookupHelper = PreferencesHelper(context!!)
        builder = AlertDialog.Builder(activity)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.order_not_found_dialog, null) as FrameLayout
        contactUsButton = view.findViewById(R.id.contact_us)
        enterNumberButton = view.findViewById(R.id.enter_number)
        cancelNotFoundButton = view.findViewById(R.id.cancel_not_found)
        purchaseNotFoundLayout = view.findViewById(R.id.purchase_not_found)
        lookupOrderLayout = view.findViewById(R.id.lookup_order)
        orderNumberField = view.findViewById(R.id.order_number)
        cancelLookUpButton = view.findViewById(R.id.cancel_loop_up)
        lookupButton = view.findViewById(R.id.order_number_loop)
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar
        builder.setView(view)


        // Add click listeners
        contactUsButton.setOnClickListener(
            ButtonClickListener(
                0,
                this
            )
        )
        enterNumberButton.setOnClickListener(
            ButtonClickListener(
                1,
                this
            )
        )
        cancelNotFoundButton.setOnClickListener(
            ButtonClickListener(
                2,
                this
            )
        )
        cancelLookUpButton.setOnClickListener(
            ButtonClickListener(
                3,
                this
            )
        )
        lookupButton.setOnClickListener(ButtonClickListener(4, this))
        // Clears any validation error as soon as the text changes, so an old message does not stay
        // after the user edits the number.
        orderNumberField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                orderNumberField.error = null

            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        return builder.create()
    }

    override fun R() {
        super.R()
    }

    /**
     * onFailure with code 3 and an empty reason is sent by the contact button.
     */
    interface OrderLookupListener {
        fun onSuccess(orderId: String)
        fun onFailure(errorCode: Int, errorReason: String?)
    }

    // clickType: 0 contact us, 1 enter number, 2 and 3 cancel, 4 look up the order
    class ButtonClickListener(private val clickType: Int, private val target: Any) :
        View.OnClickListener {

        /**
         * Every branch casts target to OrderNotFoundDialog, so any other target object throws
         * ClassCastException on click.
         */
        override fun onClick(view: View?) {
            when (clickType) {
                0 -> {
                    (target as OrderNotFoundDialog).listener?.onFailure(3, "")
                    target.G0(false, false)
                }
                // Switches panels inside the same dialog instead of dismissing it, so the lookup
                // step keeps the dialog open.
                1 -> {
                    (target as OrderNotFoundDialog).purchaseNotFoundLayout.visibility = View.GONE
                    target.lookupOrderLayout.visibility = View.VISIBLE
                }
                2 -> (target as OrderNotFoundDialog).G0(
                    false,
                    false
                )
                3 -> (target as OrderNotFoundDialog).G0(
                    false,
                    false
                )
                4 -> {
                    // Empty input sets an error on the field and stops before any lookup.
                    if ((target as OrderNotFoundDialog).orderNumberField.text == null || target.orderNumberField.text.toString() == "" //cheking validity
                    ) {
                        target.orderNumberField.error = target.x(R.string.enter_order_number)
                        return
                    } else if (!target.skipValidation) {
                        val orderFirstSymbol =
                            target.orderNumberField.text.toString().take(3)
                                .lowercase(Locale.getDefault())
                        if (orderFirstSymbol != "gpa") {
                            target.orderNumberField.error =
                                target.x(R.string.invalid_order_number)
                            return
                        } else {
                            // Needs at least 10 characters plus a dot and a hyphen anywhere in the
                            // text. For example, "GPA.1234-5" (10 characters) passes, while
                            // "GPA1234567" fails because it has no separators.
                            if (!(target.orderNumberField.text.toString().length >= 10
                                        && target.orderNumberField.text.toString()
                                    .indexOf(".") != -1 &&
                                        target.orderNumberField.text.toString()
                                            .indexOf("-") != -1)
                            ) {
                                target.orderNumberField.error =
                                    target.x(R.string.enter_order_number_none_valid)
                                return
                            }
                        }
                    }
                    // The number is sent uppercased, so "gpa.1234-5" is checked as "GPA.1234-5".
                    val orderNumber = target.orderNumberField.text.toString().uppercase(Locale.getDefault())
                    target.progressBar?.visibility = View.VISIBLE
                    // target.context!! throws if the dialog has been detached by the time of the
                    // click.
                    LicenseChecker.checkLicense(orderNumber, target.context!!,
                        OrderNotFoundListener(target, orderNumber)
                    )

                }

            }
        }

    }

}
