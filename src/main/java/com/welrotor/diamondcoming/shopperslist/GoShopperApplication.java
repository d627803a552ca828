/*
 * Process-wide setup that runs once when the app starts. It loads the bundled fonts into a map and
 * turns on offline persistence for the realtime database. It creates the prefs, list cache and
 * config store, applies the dark-mode preference, and starts a purchase lookup. getTypeface serves
 * the cached fonts by their asset file name.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

import app.cache.ListRepository;
import app.data.util.PrefsStore;
import app.licensing.verify.PurchaseListener;
import app.licensing.verify.PurchaseSession;
import app.prefs.PreferenceStore;
import app.support.backup.ShoppingListBackup;
import k.e.q_2;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import m.b.k.m_2;
import m.t.f;

public class GoShopperApplication extends f {
    public HashMap<String, Typeface> typefaces;

 /**
  * Each entry is an asset path and also the key under which its Typeface is stored.
  */
 public String[] fontFiles = {"DancingScript-Regular.ttf", "Roboto-Light.ttf", "Roboto-Thin.ttf", "RobotoSlab-Thin.ttf"};
    public int fontIndex = 0;
    public PrefsStore prefs;
    public DatabaseReference database;
    public ListRepository listCache;
    public ShoppingListBackup currentListModel = new ShoppingListBackup();

    public PreferenceStore configStore;

    /**
     * Returns null for a path not in fontFiles. typefaces itself is null until onCreate has run.
     */
    public Typeface getTypeface(String path){
        return typefaces.get (path);
    }

    public final void applyNightMode() {
        // The mask keeps only the night bits of uiMode. UI_MODE_NIGHT_UNDEFINED falls to default
        // and changes nothing.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The default is true, so with no saved value a system in day mode is switched to night.
        boolean darkModePreference = configStore.getBoolean("pre_dark_mode", true);
        // Force the mode from the preference when it differs from the system setting
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                if (darkModePreference) {
                    Log.v("TriggerMode", "2-MODE_NIGHT_YES");
                    m_2.p(m_2.MODE_NIGHT_YES);
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (!darkModePreference) {
                    Log.v("TriggerMode", "1-MODE_NIGHT_NO");
                    m_2.p(m_2.MODE_NIGHT_NO);
                }
                break;
            default:
                break;


        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        //create a new map of keys for fonts and values for typefaces
        typefaces = new HashMap<String,Typeface>();

        //loop through all the font files
        for(String path:fontFiles){
            //create the font from the file and add it to the list
            Typeface font = Typeface.createFromAsset(this.getAssets(), path);
            typefaces.put(path, font);
        }
        q_2.p(getApplicationContext());
        // Persistence must be enabled before any other use of the database instance, so this
        // precedes getReference.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        database = FirebaseDatabase.getInstance().getReference();
        prefs = new PrefsStore(getApplicationContext());
        listCache = new ListRepository(database,getApplicationContext());
        configStore = new PreferenceStore(getApplicationContext());
        // applyNightMode reads configStore, so it must follow the line that creates it.
        applyNightMode();
        startOrderSync();

    }

    /**
     * The listener is attached before start so no lookup result is missed. OrderLookupListener
     * logs errors and ignores the orders it receives.
     */
    public void startOrderSync(){
        PurchaseSession orderLoader = null;
        orderLoader = new PurchaseSession(this,this.getApplicationContext());
        PurchaseListener  lookupListener = new OrderLookupListener(this );
        orderLoader.setListener(lookupListener);
        orderLoader.start();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
