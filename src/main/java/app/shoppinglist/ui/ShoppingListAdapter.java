/*
 * Binds a flat list of ItemBackup entries to a RecyclerView, where each entry's theme field is its
 * row type: category, shopping item, new item, new category, category end, strike separator or
 * totals. getItemViewType returns that theme, onCreateViewHolder inflates the matching layout, and
 * RowHolder looks up only the views that type uses. onBindViewHolder then fills in category, item
 * and new-item rows. Fonts, the currency locale and twelve category colours are read once in the
 * constructor, while text sizes are read from preferences on every bind. strikeMode, set through
 * setEditMode, decides which icons item rows show.
 */
package app.shoppinglist.ui;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.util.PrefsStore;
import app.support.backup.ItemBackup;
import app.util.AppUtils;

import com.welrotor.diamondcoming.shopperslist.GoShopperApplication;
import com.welrotor.diamondcoming.shopperslist.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ShoppingListAdapter extends RecyclerView.Adapter
{

	/**
	 * When true, item rows show the info and photo icons instead of the bought and not-bought
	 * icons. Change it through setEditMode so that every visible row is rebound.
	 */
	public boolean strikeMode=false;
	
	/**
	 * Holds the child views of one row. Only the fields for the view type passed in are filled and
	 * the rest stay null, so binding must touch only the fields of its entry's type.
	 */
	public static class RowHolder extends RecyclerView.ViewHolder
	{
		public ImageView categoryLabel;
		public TextView categoryTitle,categoryTotal;
		
		//new item
		public TextView addItemTitle;
		public ImageView addIcon;
		public RelativeLayout newItemBackground;
		
		public TextView itemTitle,itemQuantity,itemPrice;
		public TextView itemEmptyView;
		public ImageView itemStrikeIcon,itemUnStrikeIcon, itemAddPhotoIcon, itemPhoto, itemInfoIcon;
		public LinearLayout priceDisplay;
		public RowHolder(View v,int viewType)
		{
			super(v);
		
			// ID_THEME has the same value, 1, as ID_CATEGORY, so category rows take the second
			// branch here.
			if(viewType== ID_ROW) //its a normal shoppping list item
			{
				itemInfoIcon = v.findViewById(R.id.item_info);
				itemStrikeIcon = v.findViewById(R.id.item_strike);
				itemUnStrikeIcon = v.findViewById(R.id.item_un_strike);
				itemAddPhotoIcon = v.findViewById(R.id.item_add_photo);
				itemPhoto = v.findViewById(R.id.item_photo);

				itemTitle=v.findViewById(R.id.item_title);
				itemQuantity=v.findViewById(R.id.item_quantity);
				itemPrice=v.findViewById(R.id.item_price);
				itemEmptyView = v.findViewById(R.id.item_empty);

				priceDisplay = v.findViewById(R.id.price_display);
			}
			else if (viewType==ID_THEME)
			{
				ImageView cInfo=v.findViewById(R.id.category_info);
				categoryLabel = v.findViewById(R.id.category_label);
				categoryTitle=v.findViewById(R.id.category_title);
				categoryTotal=v.findViewById(R.id.total_category);
			}
			else if (viewType==ID_TOTALS_ON_CATEGORY)
			{
				View headerColor = v.findViewById(R.id.headerColor);
				TextView itemPrice=v.findViewById(R.id.itemsPrice);
				TextView subHeader=v.findViewById(R.id.subHeader);
			}
			else if (viewType==ID_NEW_ITEM)
			{
				addIcon = v.findViewById(R.id.addIcon);
				addItemTitle = v.findViewById(R.id.addItemTitle);
				newItemBackground = v.findViewById(R.id.newItemBackground);
			}
			//rows other than category end, strike separator and totals have a colour border
			if(viewType !=ID_NEW_CATEGORY_END && viewType != ID_ROW_STRIKE_SEPARATOR && viewType != ID_TOTALS_ON_CATEGORY) {
				LinearLayout colorBorder = v.findViewById(R.id.color_border);
			}
			}
	}
	
	/**
	 * Font files chosen by the stored font-family preference, whose value is used directly as an
	 * index from 0 to 3.
	 */
	public String[] fontFiles=new String[]{"DancingScript-Regular.ttf","Roboto-Light.ttf","Roboto-Thin.ttf","RobotoSlab-Thin.ttf"};
	public Typeface titleFont,bodyFont;
	public Context context;
	public PrefsStore prefs;
	public ArrayList<ItemBackup> items;
	public String[] units;
	public Locale locale;
	/**
	 * Row type codes stored in ItemBackup.theme. ID_CATEGORY and ID_THEME are both 1, so a
	 * comparison against either matches the same category rows.
	 */
	static final int ID_CATEGORY=1,ID_THEME=1,ID_ROW=2,ID_NEW_ITEM=3,ID_NEW_CATEGORY=4,
			ID_NEW_CATEGORY_END=5,ID_ROW_STRIKE_SEPARATOR=6,ID_TOTALS_ON_CATEGORY=7;
	/**
	 * Category colours, indexed by an entry's remind field, so remind is used as an index from 0
	 * to 11.
	 */
	public int[] colors=new int[12];
	/**
	 * Sizes in sp, indexed by the item-size and category-size preferences; an index of 2 gives
	 * 16sp.
	 */
	public int[] textSizes=new int[]{12,14,16,18,24};
	/**
	 * Root reference of the Firebase database; ItemBoughtSync builds its item paths under it
	 * through this field.
	 */
	public DatabaseReference database;

	/**
	 * notifyDataSetChanged rebinds every row, so all visible items switch their icons at once.
	 */
	public void setEditMode(boolean mode)
	{
		strikeMode=mode;
		notifyDataSetChanged();
	}

	public ShoppingListAdapter(ArrayList<ItemBackup> items, Context context)
	{
		this.context=context;
		this.items=items;
		// Unit names, indexed by an item's active field when the quantity line is built.
		units=context.getResources().getStringArray(R.array.units_array);
		prefs=new PrefsStore(context);
		// Locale that AppUtils.formatPrice uses for every price shown in the list.
		locale=AppUtils.localeForCurrency(prefs.getCurrency());
		
		GoShopperApplication app=(GoShopperApplication) context.getApplicationContext();
		// Titles and bodies share one typeface, both picked by the same font-family preference.
		titleFont=app.getTypeface(fontFiles[prefs.getItemSizeFontFamily()]);
		bodyFont=app.getTypeface(fontFiles[prefs.getItemSizeFontFamily()]);
		
		// From API 23 the theme-aware getColor is called, here with no theme; older versions use
		// the single-argument form. Both branches fill the same twelve slots in the same order.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			colors[0] = this.context.getResources().getColor(R.color.col_green, null);
			colors[1] = this.context.getResources().getColor(R.color.col_green_light, null);
			colors[2] = this.context.getResources().getColor(R.color.col_orange, null);
			colors[3] = this.context.getResources().getColor(R.color.col_brown, null);
			colors[4] = this.context.getResources().getColor(R.color.col_blue_grey, null);
			colors[5] = this.context.getResources().getColor(R.color.col_purple, null);
			colors[6] = this.context.getResources().getColor(R.color.col_pink, null);
			colors[7] = this.context.getResources().getColor(R.color.col_blue, null);
			colors[8] = this.context.getResources().getColor(R.color.col_lime, null);
			colors[9] = this.context.getResources().getColor(R.color.col_yellow, null);
			colors[10] = this.context.getResources().getColor(R.color.col_blue_11, null);
			colors[11] = this.context.getResources().getColor(R.color.col_blue_12, null);
		}else{
			colors[0]=this.context.getResources().getColor(R.color.col_green);
			colors[1]=this.context.getResources().getColor(R.color.col_green_light);
			colors[2]=this.context.getResources().getColor(R.color.col_orange);
			colors[3]=this.context.getResources().getColor(R.color.col_brown);
			colors[4]=this.context.getResources().getColor(R.color.col_blue_grey);
			colors[5]=this.context.getResources().getColor(R.color.col_purple);
			colors[6]=this.context.getResources().getColor(R.color.col_pink);
			colors[7]=this.context.getResources().getColor(R.color.col_blue);
			colors[8]=this.context.getResources().getColor(R.color.col_lime);
			colors[9]=this.context.getResources().getColor(R.color.col_yellow);
			colors[10]=this.context.getResources().getColor(R.color.col_blue_11);
			colors[11]=this.context.getResources().getColor(R.color.col_blue_12);
		}
		
		database=FirebaseDatabase.getInstance().getReference();
	}
	

	@Override
	public int getItemCount()
	{
		// Every entry is one row, including category headers, new-item rows, separators and
		// totals.
		return items.size();
	}
	
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int pos)
	{
		RowHolder holder=(RowHolder)viewHolder;
		final ItemBackup entry=this.items.get(pos);
		
		if(this.items.get(pos).theme==ID_ROW)
		{
			holder.itemEmptyView.setVisibility(View.GONE);

			// An item counts as bought only when rang is exactly 1. This value drives both the
			// strike-through and the icon choice.
			boolean isBought=entry.rang==1;
			holder.itemTitle.setText(entry.comment);
			// The flag is both set and cleared, because a recycled holder may still carry the
			// strike-through from another item.
			holder.itemTitle.setPaintFlags(isBought?holder.itemTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
						:holder.itemTitle.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
			// With total 3, active 0 and tax 1.5, this line reads 3, the first unit name, "x",
			// then 1.5 formatted for the locale. The price line below shows 3 × 1.5 = 4.5.
			holder.itemQuantity.setText(entry.total+" "+units[entry.active]+" x "+AppUtils.formatPrice(entry.tax,locale));
			holder.itemPrice.setText(AppUtils.formatPrice(entry.total*entry.tax,locale));
			// userGid holds a local photo path here. An image counts only when the path is
			// non-empty and the file exists.
			boolean image_exists = false;
			if (entry.userGid != null && !entry.userGid.equals(""))
				image_exists = new File(entry.userGid).exists();


			// Each branch sets every icon's visibility because holders are reused across different
			// items.
			if (strikeMode) {
				holder.itemInfoIcon.setVisibility(View.VISIBLE);
				holder.itemStrikeIcon.setVisibility(View.GONE);
				holder.itemUnStrikeIcon.setVisibility(View.GONE);

				if (image_exists) {
					holder.itemAddPhotoIcon.setVisibility(View.GONE);
					holder.itemPhoto.setVisibility(View.VISIBLE);
				} else {
					holder.itemAddPhotoIcon.setVisibility(View.VISIBLE);
					holder.itemPhoto.setVisibility(View.GONE);
				}
			} else {
				holder.itemInfoIcon.setVisibility(View.GONE);
				holder.itemAddPhotoIcon.setVisibility(View.GONE);
				holder.itemPhoto.setVisibility(View.GONE);

				if (isBought) {
					holder.itemStrikeIcon.setVisibility(View.VISIBLE);
					holder.itemUnStrikeIcon.setVisibility(View.GONE);
				} else {
					holder.itemStrikeIcon.setVisibility(View.GONE);
					holder.itemUnStrikeIcon.setVisibility(View.VISIBLE);
				}
				// A found photo is shown. Otherwise the empty view takes its place, which is the
				// only case where that view ends up visible.
				if (image_exists) {
					holder.itemPhoto.setVisibility(View.VISIBLE);
					holder.itemEmptyView.setVisibility(View.GONE);
				} else {
					holder.itemEmptyView.setVisibility(View.VISIBLE);
				}
			}

			// The item-size preference indexes textSizes. With index 2 the title is 16sp and the
			// quantity is 16 × 0.7 = 11.2sp.
			holder.itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes[prefs.getItemSize()]);  
	        holder.itemTitle.setTypeface(bodyFont);  
	        
	        holder.itemQuantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, new Float(textSizes[prefs.getItemSize()]*0.7));
	        holder.itemQuantity.setTypeface(bodyFont);  

	        holder.itemPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, new Float(textSizes[prefs.getItemSize()]));  
	        holder.itemPrice.setTypeface(bodyFont);
	        // Price visibility is read from preferences on each bind, so a changed setting appears
	        // after the next rebind.
	        boolean displayPrices=prefs.isDisplayPrices();
	        if(displayPrices)
	        	holder.priceDisplay.setVisibility(View.VISIBLE);
	        else 
	        	holder.priceDisplay.setVisibility(View.GONE);
		}
		else if(entry.theme==ID_CATEGORY)
		{
			// The category total comes from tax and is drawn at 0.8 of the category size, so a
			// size index of 3 gives 18sp for the title and 14.4sp for the total.
			holder.categoryTitle.setText(entry.comment);
			holder.categoryTotal.setText(AppUtils.formatPrice(entry.tax,locale));
			holder.categoryTitle.setTextColor(colors[entry.remind]);
			holder.categoryTitle.setTypeface(titleFont,Typeface.BOLD);
			holder.categoryTotal.setTypeface(titleFont,Typeface.BOLD);
			holder.categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes[prefs.getCategorySize()]);
			holder.categoryTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, new Float(textSizes[prefs.getCategorySize()]*0.8));
			holder.categoryLabel.setColorFilter(colors[entry.remind]);
		}
		else if(entry.theme==ID_NEW_ITEM) {
			// New-item rows take their category's colour through the same remind index.
			holder.newItemBackground.setBackgroundColor(colors[entry.remind]);
			holder.addItemTitle.setTextColor(colors[entry.remind]);
			holder.addIcon.setImageTintList(ColorStateList.valueOf(colors[entry.remind]));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
	{
		View view=null;
		RowHolder holder=null;
		// ID_CATEGORY has the same value as ID_THEME, which RowHolder uses to look up the category
		// views.
		if(viewType==ID_CATEGORY)
		{
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_category_row, parent, false);
			holder=new RowHolder(view,viewType);
		}
		else if(viewType==ID_ROW)
		{
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_item_row, parent, false);
			holder=new RowHolder(view,viewType);
		}
		else if(viewType==ID_NEW_ITEM)
		{
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_new_item, parent, false);
			holder=new RowHolder(view,viewType);
		}
		else if(viewType==ID_NEW_CATEGORY)
		{
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_new_category, parent, false);
			holder=new RowHolder(view,viewType);
		}
		else if(viewType==ID_NEW_CATEGORY_END)
		{
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_category_end, parent, false);
			holder=new RowHolder(view,viewType);
		}
		else if(viewType==ID_ROW_STRIKE_SEPARATOR)
		{
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_strike_separator, parent, false);
			holder=new RowHolder(view,viewType);
		}
		else if(viewType==ID_TOTALS_ON_CATEGORY)
		{

			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_total_items, parent, false);
			holder=new RowHolder(view,viewType);
		}
		return holder;
	}

	@Override
	public int getItemViewType(int pos)
	{
		// The theme field itself is the view type, so it selects both the layout and the binding
		// branch.
		return items.get(pos).theme;
	}
	
}
