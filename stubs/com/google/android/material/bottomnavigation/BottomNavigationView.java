// Stand-in for Google Material Components (material 1.x): BottomNavigationView, a row of item views from the app:menu resource; selecting one fires the listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends FrameLayout {
    private final Menu menu;
    private final LinearLayout bar;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                inflateMenu(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    /**
     * There is no item limit here, while Material throws when the menu has more than five items.
     */
    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        bar.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView itemView = new TextView(getContext());
            itemView.setId(item.getItemId());
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.getTitle());
            itemView.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            itemView.setOnClickListener(v -> select(item));
            bar.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (menu.size() > 0) {
            check(menu.getItem(0));
        }
    }

    /**
     * The tint is ignored here, while Material applies it to every item icon.
     */
    public void setItemIconTintList(ColorStateList tint) {
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }

    private void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            check(item);
        }
    }

    private void check(MenuItem item) {
        for (int i = 0; i < menu.size(); i++) {
            boolean checked = menu.getItem(i) == item;
            menu.getItem(i).setCheckable(true).setChecked(checked);
            bar.getChildAt(i).setSelected(checked);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
