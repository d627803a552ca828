package k.d.a.a.licensing;

/**
 * Marker type only. LookupResponseListener casts it to BarcodeResultListener, so other
 * implementations fail there.
 */
public interface LookupTarget {}
