package billing.localdb;

/**
 * A store purchase as cached in table purchase_table (row id plus the purchase itself).
 */
public final class Purchase {
    public int id;
    public final k.b.a.a.j_2 details;
    public final String sku;
    public final String token;

    public Purchase(k.b.a.a.j_2 details) {
        this.details = details;
        this.sku = details.getSku();
        this.token = details.getPurchaseToken();
    }
}
