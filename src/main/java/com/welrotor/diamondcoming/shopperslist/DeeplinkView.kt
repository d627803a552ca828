/*
 * Handles an incoming dynamic link that names a shopping list. onCreate sends users with no
 * signed-in account to MainActivity. Otherwise it requests the pending link data and attaches
 * success and failure listeners that run on the main thread, scoped to this activity.
 * handleDeeplink takes a link string, extracts the list id from its query, and asks
 * ShoppingListRepo whether the stored user is in that list, passing a DeeplinkViewExistsListener
 * to continue. If there is no id, it falls back to MainActivity. handleDeeplink reads store and
 * database, both of which are set in onCreate.
 */
package com.welrotor.diamondcoming.shopperslist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.shopper.handlers.DeeplinkViewExistsListener
import app.shopper.handlers.DeeplinkViewSuccessListener
import app.shopper.handlers.DeeplinkViewFailureListener
import app.data.repo.ShoppingListRepo
import app.data.util.PrefsStore
import com.google.firebase.auth.FirebaseAuth
import com.google.android.gms.tasks.SuccessListenerWrapper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskImpl
import com.google.android.gms.tasks.FailureListenerWrapper
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class DeeplinkView : androidx.appcompat.app.AppCompatActivity() {
    @JvmField var store: PrefsStore? = null
    @JvmField var database: DatabaseReference? = null
    companion object {
        @JvmStatic
        fun handleDeeplink(view: DeeplinkView, deeplink: String) {
            val uri: Uri = Uri.parse(deeplink)
            // Takes the text between the first '=' and any second one. "id=abc" gives "abc" and
            // "a=b=c" gives "b". A query with no '=', a trailing "id=", or no query at all gives
            // an empty id.
            val listID = uri.encodedQuery?.let {
                if (it.split("=").size > 1) {
                    it.split("=")[1]
                } else {
                    ""
                }
            } ?: ""
            if (listID.isNotEmpty()) {
                val shoppingListRepo = ShoppingListRepo(view.database)
                // store!! throws if onCreate has not set store; database is passed as is, even
                // when it is null.
                shoppingListRepo.checkUserInShoppingList(view.store!!.getUserUid(), listID, DeeplinkViewExistsListener(view, shoppingListRepo, listID))
            } else {
                // An empty id opens MainActivity and closes this screen instead of showing an
                // empty list.
                val mainIntent = Intent(view, MainActivity::class.java)
                view.startActivity(mainIntent)
                view.finish()
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink_view)
        store = PrefsStore(applicationContext)
        val auth = FirebaseAuth.getInstance()
        // When auth.getCurrentUser() is null the link is never read: MainActivity opens and this screen finishes.
        if (auth.getCurrentUser() == null) {
            val mainIntent = Intent(this, MainActivity::class.java)
            startActivity(mainIntent)
            finish()
        } else {
            database = FirebaseDatabase.getInstance().getReference()
            val linkTask: Task<PendingDynamicLinkData> = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            val successListener = DeeplinkViewSuccessListener(this)
            // The cast assumes the returned task is a TaskImpl; any other Task type throws
            // ClassCastException here.
            val taskImpl = linkTask as TaskImpl<PendingDynamicLinkData>
            // Attach the success and failure callbacks, scoped to this activity
            val successCallback = SuccessListenerWrapper<PendingDynamicLinkData>(TaskExecutors.MAIN_THREAD, successListener)
            // For each callback the order is: queue it on the task, register it with the activity
            // scope, then call flushIfComplete. The flush therefore runs only once the listener is
            // already queued.
            taskImpl.listenerQueue.add(successCallback)
            TaskImpl.ActivityScope.of(this).add(successCallback)
            taskImpl.flushIfComplete()
            val failureCallback = FailureListenerWrapper<PendingDynamicLinkData>(TaskExecutors.MAIN_THREAD, DeeplinkViewFailureListener.INSTANCE)
            taskImpl.listenerQueue.add(failureCallback)
            TaskImpl.ActivityScope.of(this).add(failureCallback)
            taskImpl.flushIfComplete()
        }
    }
}
