/*
 * Shows the user's past purchases. Once the view exists, onViewCreated reads a date pattern from
 * AppPrefs and wires the continue and back buttons to close the activity. It then starts a
 * PurchaseSession whose order and log listeners hold this fragment. appendPurchases takes the
 * fragment and a JSON array of orders, clears the list and inflates one row per order with its
 * date and order id, marking subscription rows. It depends on onViewCreated having run, because it
 * reads the view fields and the dateFormat set there.
 */
package com.pelrivel.checkoutmodule.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelrivel.checkoutmodule.AppPrefs
import com.pelrivel.checkoutmodule.R
import billing.localdb.Purchase
import app.checkout.ui.PremiumLogListener
import app.checkout.ui.PremiumOrderListener
import app.licensing.verify.PurchaseSession
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class Fr_Premium : Fragment {

    /**
     * Default pattern; onViewCreated replaces it with the stored date_format preference, which
     * falls back to the same pattern.
     */
    private var dateFormat: String = "MM/dd/yyyy"
    private var btnContinue: Button? = null
    private var backButton: ImageButton? = null
    private var subscriptionText: TextView? = null
    private var purchasesList: LinearLayout? = null


    private var allPurchases = ArrayList<Purchase>()
    private lateinit var prefs: AppPrefs


    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    constructor(){
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fr_premium, container, false)
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = AppPrefs(context!!)
        dateFormat = prefs.getValue("date_format", "MM/dd/yyyy").toString()

        btnContinue = view.findViewById(R.id.btn_continue)
        subscriptionText = view.findViewById(R.id.tx_YourSubscription)
        purchasesList = view.findViewById(R.id.list_purchases)

        btnContinue!!.setOnClickListener {

            activity!!.finish()

        }

        backButton = view.findViewById(R.id.Itn_back)
        backButton!!.setOnClickListener {

            activity!!.finish()

        }


        // Both listeners get a reference to this fragment inside apply, so they are already in
        // place when start() is called on the next line.
        val session = PurchaseSession(activity!!.application, requireContext()).apply {
            purchaseListener = PremiumOrderListener(this@Fr_Premium)
            messageCallback = PremiumLogListener(this@Fr_Premium)

        }
        session.start()

    }

    companion object {
        const val TAG = "Fr_Premium"
        @JvmStatic fun appendPurchases(fragment: Fr_Premium, result: JSONArray) {

            Log.v(TAG, "purchases ${result.toString()}")
            try {


                // Old rows are removed first, so each call replaces the list instead of adding to
                // it, and repeated results do not duplicate rows.
                fragment.purchasesList!!.removeAllViews()

                for (index in 0 until result.length()) {
                    val order : JSONObject = result.get(index) as JSONObject
                    // Missing fields fall back to defaults. A purchase time of 0 formats as the
                    // epoch date, a missing order id shows as NONE, and an empty sku matches no
                    // subscription.
                    var purchaseTime: Long = 0L
                    var orderId :String = "NONE"
                    var sku: String= ""
                    if (order.has("purchaseTime")) {
                        purchaseTime = order.getLong("purchaseTime")
                    }
                    if (order.has("orderId")) {
                       orderId  = order.getString("orderId")
                    }
                    if (order.has("sku")) {
                        sku  = order.getString("sku")
                    }

                    var overview = fragment.activity!!.layoutInflater!!.inflate(R.layout.purchase_item, null)
                    val orderDate = overview.findViewById<View>(R.id.order_date) as TextView
                    // Dividing and then multiplying by 1000 drops the milliseconds. For example,
                    // 1,600,000,123,456 becomes 1,600,000,123 seconds and then 1,600,000,123,000
                    // ms, which leaves a day-level pattern such as the default unchanged.
                    val purchaseSeconds = (purchaseTime / 1000L)
                    // A new formatter is built for each row from fragment.dateFormat. A malformed
                    // pattern throws here and is caught below.
                    val sdf = SimpleDateFormat(fragment.dateFormat)

                    val date = sdf.format(Date(purchaseSeconds * 1000L)).toString()
                    orderDate.text = date

                    val orderNumber = overview.findViewById<View>(R.id.order_number) as TextView
                    orderNumber.text = orderId

                    fragment.purchasesList!!.addView(overview)

                    // Any of the three subscription SKUs makes the subscription text visible and
                    // swaps this row's calendar icon. Nothing here hides the text again, so a
                    // single subscription among the orders keeps it shown.
                    if (sku == "com.goshopper.monthly" || sku == "com.goshopper.6months" || sku == "com.goshopper.12months") {
                        fragment.subscriptionText!!.visibility = View.VISIBLE
                        val calendarIcon =
                            overview.findViewById<View>(R.id.iv_calender) as ImageView
                        calendarIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.activity!!,
                                R.drawable.ic_green_energy
                            )
                        )

                    }
                }

            } catch (e: NullPointerException){
                // Kotlin's !! raises NullPointerException, so a missing view field or a detached
                // activity ends up here. Rows added before the failure stay, and the remaining
                // orders are skipped.
                Log.v(TAG,"NullPointerException ${e.message}" )
            } catch (e: Exception) {
                // Other failures, such as an array element that is not an object or a bad date
                // pattern, are only logged, and the loop stops at that order.
                Log.v(TAG,"Exception ${e.message}" )
            }
        }
    }
}
