package billing.localdb;

/**
 * A product offer as cached in table AugmentedSkuDetails.
 */
public final class SkuDetails {
    public boolean canPurchase;
    public String sku;
    public String type;
    public String price;
    public String title;
    public String description;
    public String originalJson;

    public SkuDetails(boolean canPurchase, String sku, String type, String price, String title,
                      String description, String originalJson) {
        this.canPurchase = canPurchase;
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.originalJson = originalJson;
    }
}
