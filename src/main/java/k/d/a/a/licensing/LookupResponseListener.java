/*
 * Turns the raw lookup reply for one barcode into UI action. A null reply, a reply without a true
 * "status", or unparseable JSON sends the original code to BarcodeResultListener.onResult. A
 * successful reply puts action 18 and the "title" into a Bundle and passes it to the main
 * activity's current fragment. The callback is cast to BarcodeResultListener on every path, so the
 * LookupTarget given to the constructor must be one, or a ClassCastException follows.
 */
package k.d.a.a.licensing;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pelrivel.ismbasescreens.base.BaseFragment;

import k.b.c.p_2;
import app.shopper.handlers.BarcodeResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class LookupResponseListener<T> implements p_2.b {

    public final LookupTarget callback;
    public final String code;

    public LookupResponseListener(LookupTarget callback, String code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void a(Object result) {
        // The result must be a String (or null); any other type throws ClassCastException here.
        String res = (String) result;
        Log.v("lookup", "res: " + (res));
        if (res == null) {
            ((BarcodeResultListener) callback).onResult(code);
        } else {
            try {
                // A "status" that is neither a boolean nor a "true"/"false" string makes
                // getBoolean throw, which also reaches the catch and the fallback.
                JSONObject response = new JSONObject(res);
                // Checking if the request was successful or not
                if (response.has("status") && response.getBoolean("status")) {
                    Bundle b = new Bundle();
                    b.putInt("action", 18);
                    // getString throws if "title" is missing. That lands in the catch below, which
                    // falls back to the code.
                    b.putString("itemname", response.getString("title"));
                    BaseFragment f = ((BarcodeResultListener)callback).mainActivity.currentFragment;
                    // When no fragment is current, the title is dropped and onResult is not called
                    // either.
                    if (f != null) {
                        f.onInitArguments(b);
                    }
                } else
                    ((BarcodeResultListener)callback).onResult(code);
            } catch (JSONException e) {
                // The toast shows only when the exception has a message, but the fallback to
                // onResult(code) runs either way.
                String detailMessage = e.getMessage();
                if (detailMessage != null)
                    Toast.makeText(((BarcodeResultListener)callback).mainActivity.getApplicationContext(), detailMessage, Toast.LENGTH_SHORT).show();
                ((BarcodeResultListener)callback).onResult(code);
            }
        }

    }
}
