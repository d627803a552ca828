package app.checkout.module.base;

import androidx.appcompat.app.AppCompatActivity;

import app.checkout.callback.PremiumPageListener;

/**
 * Host of the checkout pages: showPage(position) switches the page through selectFragment, which
 * each host defines.
 */
public class BaseCheckoutActivity extends AppCompatActivity implements PremiumPageListener {

    public void selectFragment(int position) {
    }

    @Override
    public void showPage(int pos) {
        selectFragment(pos);
    }
}
