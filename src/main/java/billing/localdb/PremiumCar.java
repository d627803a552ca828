package billing.localdb;

/**
 * The entitled flag is the only field this class declares.
 */
public final class PremiumCar extends Entitlement {
    public boolean entitled;

    @Override
    public String toString() {
        return "PremiumCar(entitled=" + false + ")";
    }

    @Override
    public int hashCode() {
        return 0;
    }

    // Equal to any PremiumCar whose entitled flag is false
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof PremiumCar && !((PremiumCar) other).entitled;
    }
}
