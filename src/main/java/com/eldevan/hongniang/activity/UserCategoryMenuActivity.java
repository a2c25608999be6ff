/*
 * Shows a full-screen menu of eight user categories and turns a pick into a launch of
 * UserCategoryActivity. onCreate fills the list, hands it to the MenuView and opens the menu after
 * a short delay. Closing the menu without a pick just finishes this screen. A pick first sets a
 * close listener that also starts the category screen with the item's id and name.
 */
package com.eldevan.hongniang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.TumblrMenu.MenuItem;
import com.eldevan.hongniang.widget.TumblrMenu.MenuView;

import java.util.ArrayList;
import java.util.List;

public class UserCategoryMenuActivity extends Activity {

    private MenuView menuView;
    /**
     * Filled once by initMenu; its index order is the position the click listener receives, and so
     * it sets each category's id.
     */
    private List<MenuItem> menu = new ArrayList<MenuItem>();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cate_menu);
        menuView = (MenuView) findViewById(R.id.menuView);
        menuView.setOnMenuClickListener(new MenuView.OnMenuClickListener() {
            @Override
            public void onMenuClick (final int position) {

                // The close listener is set at click time so the category opens only once the menu
                // reports it has closed, using the position captured from this click.
                menuView.setOnMenuListener(new MenuView.OnMenuListener() {
                    @Override
                    public void onMenuClosed () {
                        UserCategoryMenuActivity.this.finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        Intent intent = new Intent(UserCategoryMenuActivity.this,UserCategoryActivity.class);
                        // The id sent is the 1-based position as a string, e.g. position 0 gives
                        // "1", so the order of adds in initMenu decides which id each name carries.
                        intent.putExtra("id",(position+1)+"");
                        intent.putExtra("title",menu.get(position).getName());
                        // Replaces the category screen that opened this menu instead of stacking on it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });
        // Default close behaviour, used when the menu closes without a pick: finish with a fade.
        menuView.setOnMenuListener(new MenuView.OnMenuListener() {
            @Override
            public void onMenuClosed () {
                UserCategoryMenuActivity.this.finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // initMenu runs before setMenu so the view receives the full list.
        initMenu();
        menuView.setMenu(menu);
        // Opens the menu 150 ms later; the Runnable is posted to the main thread's looper, so
        // toggleMenu runs after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run () {
                menuView.toggleMenu();
            }
        }, 150);
    }

    private void initMenu() {
        MenuItem item1 = new MenuItem(R.drawable.user_category_1, "窈窕淑女");
        MenuItem item2 = new MenuItem(R.drawable.user_category_2, "气质才女");
        MenuItem item3 = new MenuItem(R.drawable.user_category_3, "电眼美女");
        MenuItem item4 = new MenuItem(R.drawable.user_category_4, "长发仙女");
        MenuItem item5 = new MenuItem(R.drawable.user_category_5, "文艺小生");
        MenuItem item6 = new MenuItem(R.drawable.user_category_6, "贴身暖男");
        MenuItem item7 = new MenuItem(R.drawable.user_category_7, "儒雅大叔");
        MenuItem item8 = new MenuItem(R.drawable.user_category_8, "IT技术男");

        menu.add(item1);
        menu.add(item2);
        menu.add(item3);
        menu.add(item4);
        menu.add(item5);
        menu.add(item6);
        menu.add(item7);
        menu.add(item8);
    }
}
