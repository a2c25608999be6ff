package com.eldevan.hongniang.widget.TumblrMenu;

/**
 * One entry of a MenuView: an icon and the name shown under it.
 */
public class MenuItem {

    private final int icon;
    private final String name;

    public MenuItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
