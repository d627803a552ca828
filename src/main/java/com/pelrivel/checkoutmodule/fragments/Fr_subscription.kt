/*
 * Shows three subscription plan panels and turns a tap on one into a billing purchase. Each
 * panel's click listener maps its index to a product id, and purchase looks that id up in skus and
 * passes the match to the view model's launchBillingFlow. onAttach keeps the host context for the
 * back button, and onViewCreated binds the views, creates the view model and registers both
 * observers with this fragment as their reference. purchase only works after onViewCreated has set
 * viewModel.
 */
package com.pelrivel.checkoutmodule.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.pelrivel.checkoutmodule.R
import app.checkout.module.base.BaseCheckoutActivity
import billing.localdb.SkuDetails
import app.billing.viewmodel.BillingViewModel
import app.checkout.ui.PurchaseStateObserver
import app.checkout.ui.SubscriptionListObserver
import kotlin.jvm.internal.Ref

class Fr_subscription : Fragment() {

    var hostContext: Context? = null
    var viewModel: BillingViewModel? = null
    /**
     * The list purchase searches by product id; it starts empty, so a tap does nothing until it
     * holds an entry with the matching id.
     */
    @JvmField var skus: MutableList<SkuDetails> = arrayListOf()


    var twelveMonthsLayout: ConstraintLayout? = null
    var sixMonthsLayout: ConstraintLayout? = null
    var threeMonthsLayout: ConstraintLayout? = null

    var threeMonthPrice: TextView? = null
    var sixMonthPrice: TextView? = null
    var twelveMonthPrice: TextView? = null
    var loaded: Boolean = false

    /**
     * Maps a panel index to a product id: 0 gives the 12-month id, 1 the 6-month id and 2 the
     * monthly id; any other index is ignored.
     */
    class SubscriptionClickListener(
        private val type: Int,
        private val reference: Fr_subscription
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                0 -> reference.purchase("com.goshopper.12months")
                1 -> reference.purchase("com.goshopper.6months")
                2 -> reference.purchase("com.goshopper.monthly")
            }
        }
    }

    /**
     * Scans every entry and keeps the last one whose id matches, so duplicates resolve to the
     * later entry; with no match nothing is launched. The !! calls throw if viewModel is unset or
     * the fragment has no activity.
     */
    fun purchase(sku: String) {
        var product: SkuDetails? = null
        for (offer in skus) {
            if (offer.sku == sku) {
                product = offer
            }
        }
        if (product != null) {
            viewModel!!.launchBillingFlow(
                activity!!,
                product
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_subscription, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context!!.getSharedPreferences(
            "ShoppersList",
            Context.MODE_PRIVATE
        )


        // The host must be a BaseCheckoutActivity; any other host fails this cast with
        // ClassCastException.
        view.findViewById<ImageButton>(R.id.Itn_back).setOnClickListener {
            (hostContext as BaseCheckoutActivity).showPage(2)
        }


        twelveMonthsLayout = view.findViewById(R.id.subscription_12_months)
        sixMonthsLayout = view.findViewById(R.id.subscription_6_months)
        threeMonthsLayout = view.findViewById(R.id.subscription_3_months)

        threeMonthPrice = view.findViewById(R.id.sub_3month_price)
        sixMonthPrice = view.findViewById(R.id.sub_6month_price)
        twelveMonthPrice = view.findViewById(R.id.sub_12month_price)

        // A new view model is created on each view creation, and the activity, not the fragment,
        // is the lifecycle owner given to both observe calls.
        viewModel = BillingViewModel(activity!!.application)
        viewModel!!.subscriptions.observe(
            activity!!,
            SubscriptionListObserver<Any>(this@Fr_subscription)
        )

        // A mutable boolean box, starting at false, that the purchase observer receives and can
        // change; each view creation makes a fresh one.
        val premiumPageShown = Ref.BooleanRef().apply { element = false }
        viewModel!!.purchases.observe(
            activity!!,
            PurchaseStateObserver(this@Fr_subscription, premiumPageShown)
        )

//        Initiated onclickListeners
        twelveMonthsLayout!!.setOnClickListener(SubscriptionClickListener(0, this))
        sixMonthsLayout!!.setOnClickListener(SubscriptionClickListener(1, this))
        threeMonthsLayout!!.setOnClickListener(SubscriptionClickListener(2, this))

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips this when onViewCreated never ran and viewModel is still null.
        viewModel?.a()
    }
}
