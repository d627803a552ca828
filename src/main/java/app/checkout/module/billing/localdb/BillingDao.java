package app.checkout.module.billing.localdb;

import java.util.List;

import billing.localdb.SkuDetails;

/** Product offers cached in table AugmentedSkuDetails. */
public interface BillingDao {
    void insert(SkuDetails skuDetails);

    List<SkuDetails> getSkuDetails(String type);
}
