/*
 * Turns a one-time Firebase read of bar code records into a list for a scan handler: each child
 * becomes a BareCode appended to the caller's list, and that list is delivered whether the read
 * succeeds or is cancelled.
 */
package app.data.repo;

import java.util.ArrayList;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import app.shopper.handlers.BarcodeScanHandler;
import k.d.a.a.callbacks.BarCodeListListener;
import shopping.model.BareCode;

public class BarCodeListCallback implements ValueEventListener {
    public final ArrayList barCodes;
    public final BarCodeListListener listener;

    public BarCodeListCallback(BarCodeRepo repo, ArrayList barCodes, BarCodeListListener listener) {
        this.barCodes = barCodes;
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Appends to the caller's list without clearing it, so anything already in it stays ahead
        // of the new entries.
        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
            BareCode barCode = postSnapshot.getValue(BareCode.class);
            barCodes.add(barCode);
        }
        ((BarcodeScanHandler) listener).handleScanResult(barCodes);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        ((BarcodeScanHandler) listener).handleScanResult(barCodes);
    }
}
