package app.shoppinglist.ui;

import shopping.model.Item;
import app.data.repo.ItemRepo;
import app.support.backup.ItemBackup;
import app.util.AppUtils;

public class ItemBoughtSync implements Runnable
{
	public final ShoppingListAdapter adapter;
	public final ItemBackup item;

	public ItemBoughtSync(ShoppingListAdapter adapter, ItemBackup item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * Reads the fields into an Item and writes its bought value under the item's own path; runs
	 * outside the adapter.
	 */
	@Override
	public void run()
	{
		Item boughtItem = new Item();
		boughtItem.gid = item.name;
		boughtItem.bought = item.rang;

		ItemRepo itemRepo = new ItemRepo(adapter.database);
		// Nothing is written when the id is empty, so no path is ever built from it.
		if (AppUtils.isNotEmpty(boughtItem.gid))
			itemRepo.dbRef.child("/" +
					ItemRepo.itemsPath +
					"/" +
					boughtItem.gid +
					"/bought")
					.setValue(boughtItem.bought);
	}
}
