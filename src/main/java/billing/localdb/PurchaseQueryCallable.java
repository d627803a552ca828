/*
 * Reads cached purchase rows: call runs the stored query on the dao's database. It turns each
 * row's data column back into a purchase object through the dao's converter, attaches the row id,
 * and returns the list.
 */
package billing.localdb;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class PurchaseQueryCallable implements Callable {

    public final m.w.j_2 query;

    public final PurchaseDao purchaseDao;

    public PurchaseQueryCallable(PurchaseDao purchaseDao, m.w.j_2 query) {
        super();
        this.purchaseDao = purchaseDao;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.m();
    }

    @Override
    public Object call() {
        Cursor _cursor = m.w.p.b.a(this.purchaseDao.database, query, false, null);
        try {
            final int _idOfId = l.a.a.a.a.V(_cursor, "id");
            final int _indexOfData = l.a.a.a.a.V(_cursor, "data");
            // The list is sized to the row count up front; the finally block closes the cursor
            // even if decoding a row throws.
            ArrayList<Purchase> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
               k.b.a.a.j_2 purchase = this.purchaseDao.converter.deserialize(_cursor.getString(_indexOfData));
               Purchase cachedPurchase = new Purchase(purchase);
                cachedPurchase.id = _cursor.getInt(_idOfId);

                _result.add(cachedPurchase);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
