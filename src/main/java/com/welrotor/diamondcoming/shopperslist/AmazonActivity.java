/*
 * Shows one fixed web page inside a WebView, styled by the theme choice stored in the ShoppersList
 * shared preferences.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class AmazonActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getApplicationContext();

        // Mode 0 is Context.MODE_PRIVATE, so only this app reads and writes this preferences file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ShoppersList",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        BackupManager backupManager= new BackupManager(context);

        // Choices 1 to 4 pick their own style, and 0 (the default when unset) or any other value
        // uses AppThemeOrange. It is set before setContentView so that the inflated views use it.
        setTheme(sharedPreferences.getInt("pref_theme_choose",0)==1?R.style.AppThemeBlueGrey:
                sharedPreferences.getInt("pref_theme_choose",0)==2?R.style.AppThemePurple:
                        sharedPreferences.getInt("pref_theme_choose",0)==3?R.style.AppThemeBlue:
                                sharedPreferences.getInt("pref_theme_choose",0)==4?R.style.AppThemeGreen:R.style.AppThemeOrange);

        setContentView(R.layout.activity_amazon);

        WebView webView= findViewById(R.id.amazon_content);

        webView.loadUrl("https://www.amazon.com/shop/example-storefront");

    }
}
