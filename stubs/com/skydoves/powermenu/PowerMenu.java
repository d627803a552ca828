// Stand-in for com.skydoves.powermenu.PowerMenu: a popup (PopupWindow) holding a ListView of the
// builder's items; a tap on an item calls the menu's item listener with its position and item.
// Obfuscated names as the code uses them: builder PowerMenu.a (fields a context, P items,
// f animation, j/k_3 corner radius and elevation, l width, u background dim, t typeface,
// L/I/q background colours, H text colour, G item listener); on the menu: h item listener,
// g the ListView, v the ListView's item click listener, t show (as drop-down of a view),
// i dismiss, static C the selected item background colour.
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

    public static class a {
        public final Context a;
        public final List<PowerMenuItem> P = new ArrayList<>();
        public MenuAnimation f = MenuAnimation.DROP_DOWN;
        public float j = 5f;
        public float k_3 = 5f;
        public int l;
        public float u;
        public Typeface t;
        public int L = -2;
        public int I = -2;
        public int q = -2;
        public int H = -2;
        public OnMenuItemClickListener<PowerMenuItem> G;

        public a(Context context) {
            this.a = context;
        }
    }

    /** The item listener. */
    public OnMenuItemClickListener h;
    /** The list of items. */
    public final ListView g;
    /** Hands a tapped row of g to h. */
    public final AdapterView.OnItemClickListener v;
    private final PopupWindow popup;
    private final List<PowerMenuItem> items;

    public PowerMenu(Context context, final a builder) {
        this.items = new ArrayList<>(builder.P);
        this.h = builder.G;
        this.g = new ListView(context);
        final int textColor = builder.H;
        final Typeface typeface = builder.t;
        g.setAdapter(new ArrayAdapter<PowerMenuItem>(context, android.R.layout.simple_list_item_1, items) {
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
            g.setBackgroundColor(builder.L);
        }
        this.v = new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (h != null) {
                    h.onItemClick(position, items.get(position));
                }
            }
        };
        g.setOnItemClickListener(v);
        int width = builder.l > 0 ? builder.l : ViewGroup.LayoutParams.WRAP_CONTENT;
        popup = new PopupWindow(g, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setElevation(builder.k_3);
        if (builder.q != -2) {
            popup.setBackgroundDrawable(new ColorDrawable(builder.q));
        }
        popup.setOutsideTouchable(true);
    }

    /** showAsDropDown. */
    public void t(View anchor) {
        popup.showAsDropDown(anchor);
    }

    /** dismiss. */
    public void i() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
