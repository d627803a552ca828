/*
 * Runs the purchase screen. It builds a BillingViewModel, connects its repository, and observes
 * subscription offers, in-app offers and existing purchases with listeners that call back into
 * this fragment. Offers fill allProducts and subscriptionProducts. selectProduct picks
 * selectedProduct, and also premiumProduct when the premium SKU is chosen. updatePriceUi then
 * redraws the buy button and the discount line from those two fields. Buy starts a BillingFlow for
 * selectedProduct, restore starts a PurchaseSession and shows the order-not-found dialog, and
 * promo goes through PromoCodeClickListener. The public @JvmField fields and the static companion
 * methods expose this state and the selection step to code outside the class.
 */
package com.pelrivel.checkoutmodule.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelrivel.checkoutmodule.AppPrefs
import com.pelrivel.checkoutmodule.R
import com.pelrivel.checkoutmodule.SuccessPayment
import com.pelrivel.checkoutmodule.billing.BillingFlow
import billing.localdb.Purchase
import billing.localdb.SkuDetails
import app.billing.viewmodel.BillingViewModel
import com.pelrivel.checkoutmodule.dialog.OrderNotFoundDialog
import app.checkout.ui.ProductListObserver
import app.checkout.ui.PromoCodeClickListener
import app.checkout.ui.PurchaseOrderListener
import unnamed.PurchaseClickListener
import unnamed.PurchaseResultListener
import app.licensing.verify.PurchaseSession
import kotlin.jvm.internal.Ref

class Fr_Purchase : Fragment() {

    private var buyButton: Button? = null
    private var restoreButton: Button? = null
    private var promoButton: Button? = null
    private var backButton: ImageButton? = null
    private var discountPrice: TextView? = null
    private var featuresList: LinearLayout? = null
    @JvmField var subscribeButton: Button? = null
    private var subscribeButtonAlt: Button? = null
    /**
     * Assigned in onAttach; updatePriceUi reads it, and any read before attach throws because the
     * field is lateinit.
     */
    lateinit var mContext: Context
    @JvmField var viewModel: BillingViewModel? = null
    @JvmField var allProducts: MutableList<SkuDetails> = mutableListOf()
    @JvmField var subscriptionProducts: MutableList<SkuDetails> = mutableListOf()
    private var premiumProduct: SkuDetails? = null
    @JvmField var selectedProduct: SkuDetails? = null
    @JvmField var purchaseFlag: Boolean = false
    /**
     * Nothing in this class adds to this list; it is handed as it stands to initPurchaseFlow on
     * every buy.
     */
    @JvmField var skuDetails: MutableList<Purchase> = ArrayList()

    lateinit var prefs: AppPrefs


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fr_purchase, container, false)
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewModel is only set in onViewCreated, so a fragment destroyed before its view was
        // created skips this call.
        if (viewModel != null) {
            viewModel!!.a()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        prefs = AppPrefs(context!!)

        buyButton = view.findViewById<View>(R.id.btn_Buy) as Button
        subscribeButtonAlt = view.findViewById<View>(R.id.btn_sub) as Button
        backButton = view.findViewById<View>(R.id.Itn_back) as ImageButton
        restoreButton = view.findViewById<View>(R.id.btn_Restore_Purchase) as Button
        promoButton = view.findViewById<View>(R.id.btn_promocode) as Button
        discountPrice = view.findViewById<View>(R.id.discountPrint) as TextView
        // btn_sub is also the view behind subscribeButtonAlt, so both fields refer to one button.
        // Hiding it here hides the button whose click opens SuccessPayment below.
        subscribeButton = view.findViewById<View>(R.id.btn_sub) as Button
        featuresList = view.findViewById<View>(R.id.other_features) as LinearLayout

        subscribeButton!!.visibility = View.GONE

        viewModel = BillingViewModel(activity!!.application)
        with(viewModel!!.repository) {
            connect()
        }
        // Subscription offers fill subscriptionProducts and the subscribe button; in-app offers fill
        // allProducts and preselect the premium product. Because the activity is the lifecycle
        // owner, these observers stay active as long as the activity does.
        viewModel!!.subscriptions.observe(activity!!, PurchaseResultListener<Any>(1, this))

        viewModel!!.skuDetails.observe(activity!!, PurchaseResultListener<Any>(0, this))

        Log.v("LIST_PRODUCT", "Get list purchases")

        // Flag shared with the product observer
        val productsLoaded = Ref.BooleanRef()
        // The flag starts false. Because it is a Ref object, the observer can change it after this
        // method returns, and every holder sees the same value.
        productsLoaded.element = false
        val productLive = viewModel!!.purchases

        productLive.observe(activity!!, ProductListObserver<Any>(this, productsLoaded))


        // Leaving offers the one-time discount (at most three times) before the screen closes.
        backButton!!.setOnClickListener(PurchaseClickListener(0, this))


        // selectedProduct is set by selectProduct once the offers arrive; until then buy only says
        // that no product is available.
        buyButton!!.setOnClickListener {
            if (selectedProduct == null) {
                Toast.makeText(requireContext(), R.string.no_products, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A new BillingFlow is built on each click with the current view model, using the SKU
            // whose price updatePriceUi last put on this button.
            val billingFlow = BillingFlow(requireContext(),viewModel!!)
            billingFlow.initPurchaseFlow(
                requireActivity(),
                selectedProduct!!.sku,
                skuDetails
            )

        }


        restoreButton!!.setOnClickListener {
            // The restore session uses a fixed pattern rather than the date_format preference that
            // Fr_Premium reads.
            val DateFormat = "MM/dd/yyyy"
            val session =
                PurchaseSession(requireActivity().application, requireContext())
            session.dateFormat = DateFormat

            // The dialog is shown before session.start(), so it is already on screen when the
            // session begins.
            showOrderNotFound(this)

            session.start()

        }
        subscribeButtonAlt!!.setOnClickListener {

            val intent = Intent(requireActivity(), SuccessPayment::class.java)
            startActivity(intent)
        }

        promoButton!!.setOnClickListener(PromoCodeClickListener(this))

        // One row is added per string in the features array, in array order; an empty array leaves
        // the list empty.
        val otherFeatures = context!!.resources.getStringArray(R.array.others_premium_features)
        val inflater = activity!!.layoutInflater
        for (feature in otherFeatures) {

            val overview = inflater.inflate(R.layout.product_feature_layout, null)
            val textview: TextView = overview.findViewById<TextView>(R.id.feature_name)
            textview.text = feature

            featuresList!!.addView(overview)

        }
    }

    companion object {

        @JvmStatic fun showOrderNotFound(fragment: Fr_Purchase) {

            val orderNotFoundDialog = OrderNotFoundDialog(false);

            orderNotFoundDialog.listener = PurchaseOrderListener(fragment)
            // Shown through the fragment's own fragmentManager, so fragment must still be attached when
            // this is called.
            orderNotFoundDialog.show(fragment.fragmentManager, "OrderNotFoundDialog")
        }

        /**
         * Static entry point for code that holds the fragment; it only forwards to selectProduct.
         */
        @JvmStatic fun onProductSelected(fragment: Fr_Purchase, product: String) {


            fragment.selectProduct(product)

        }

    }


    fun updatePriceUi() {
        // This should only be changed in the UI thread since it would make changes to the UI
        discountPrice!!.visibility = View.GONE
        promoButton!!.visibility = View.VISIBLE
        selectedProduct?.let {
            buyButton!!.text = "(" + it.price + ") " + mContext.getString(R.string.buy_now)
            if (premiumProduct != null && selectedProduct != null) {
                // Example: the selected SKU is priced 4.99 and premiumProduct is 9.99. The buy
                // button reads (4.99) plus the buy_now string, the discount line shows
                // original_price followed by 9.99 struck through, and the promo button is hidden.
                // If the premium SKU itself is selected, only the buy text changes.
                if (premiumProduct!!.sku != selectedProduct!!.sku) {
                    discountPrice!!.visibility = View.VISIBLE
                    val original = getString(R.string.original_price) + premiumProduct!!.price
                    discountPrice!!.text = original
                    // The strike-through flag is OR-ed into the view's existing paint flags, and
                    // nothing in this class clears it.
                    discountPrice!!.paintFlags = discountPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    promoButton!!.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Scans every product and overwrites the result on each match, so with duplicate SKUs the last
     * one wins. Returns null when nothing matches or allProducts is empty.
     */
    fun findProduct(sku: String): SkuDetails? {
        var foundProduct: SkuDetails? = null
        allProducts.forEach {
            if (it.sku == sku) {
                foundProduct = it

            }

        }
        return foundProduct
    }

    /**
     * premiumProduct is only recorded when the premium SKU itself is selected, so the discount
     * line can appear only after that SKU has been selected once. A SKU missing from allProducts
     * changes nothing. Each match calls updatePriceUi, so duplicates redraw more than once and the
     * last match wins.
     */
    fun selectProduct(sku: String) {
        allProducts.forEach {
            if (it.sku == sku) {
                selectedProduct = it
                if (sku == "go.shopper.premium") {
                    premiumProduct = it
                }
                updatePriceUi()
            }
        }
    }
}
