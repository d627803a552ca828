package k.d.a.a.callbacks;

import java.util.ArrayList;

import shopping.model.BareCode;

/**
 * Handed the barcodes a lookup found.
 */
public interface BarCodeListListener {
    void handleScanResult(ArrayList<BareCode> results);
}
