// Stand-in for com.skydoves.powermenu.PowerMenu: a popup (PopupWindow) holding a ListView of the
// builder's items; a tap on an item calls the menu's item listener with its position and item.
// Obfuscated names as the code uses them: builder fields L/I/q (background colours) and static C
// (the selected item background colour).
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;


public class PowerMenu {

    /** Background colour of the selected item, shared by every menu. */
    public static int C = -2;

    public static class Builder {
        public final Context context;
        public final List<PowerMenuItem> powerMenuItems = new ArrayList<>();
        public MenuAnimation menuAnimation = MenuAnimation.DROP_DOWN;
        public float menuRadius = 5f;
        public float menuShadow = 5f;
        public int width;
        public float backgroundAlpha;
        public Typeface textTypeface;
        public int L = -2;
        public int I = -2;
        public int q = -2;
        public int textColor = -2;
        public OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /** The item listener. */
    public OnMenuItemClickListener menuItemClickListener;
    /** The list of items. */
    public final ListView menuListView;
    /** Hands a tapped row of menuListView to menuItemClickListener. */
    public final AdapterView.OnItemClickListener itemClickListener;
    private final PopupWindow popup;
    private final List<PowerMenuItem> items;

    public PowerMenu(Context context, final Builder builder) {
        this.items = new ArrayList<>(builder.powerMenuItems);
        this.menuItemClickListener = builder.onMenuItemClickListener;
        this.menuListView = new ListView(context);
        final int textColor = builder.textColor;
        final Typeface typeface = builder.textTypeface;
        menuListView.setAdapter(new ArrayAdapter<PowerMenuItem>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    TextView text = (TextView) view;
                    if (textColor != -2) {
                        text.setTextColor(textColor);
                    }
                    if (typeface != null) {
                        text.setTypeface(typeface);
                    }
                }
                return view;
            }
        });
        if (builder.L != -2) {
            menuListView.setBackgroundColor(builder.L);
        }
        this.itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onItemClick(position, items.get(position));
                }
            }
        };
        menuListView.setOnItemClickListener(itemClickListener);
        int width = builder.width > 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        popup = new PopupWindow(menuListView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setElevation(builder.menuShadow);
        if (builder.q != -2) {
            popup.setBackgroundDrawable(new ColorDrawable(builder.q));
        }
        popup.setOutsideTouchable(true);
    }

    public void showAsDropDown(View anchor) {
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
