package billing.localdb;

/**
 * A right the user holds, kept as the single row (id 1) of its table.
 */
public abstract class Entitlement {
    public int id = 1;
}
