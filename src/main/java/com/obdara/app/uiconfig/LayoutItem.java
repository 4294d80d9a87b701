/*
 * Plain holder for one nav entry as Gson reads it from JSON: target URL, name, icons, tab and menu
 * actions, menu label and a selected flag.
 */
package com.obdara.app.uiconfig;

/**
 * One bottom tab or left menu entry of the nav layout.
 */
public class LayoutItem {
    /**
     * Gson fills these fields by reflection and uses their exact names as JSON keys, so renaming a
     * field breaks existing config files.
     */
    private String url;
    private String name;
    private String icon;
    private String selectedIcon;
    private String tabFunction;
    private String menuName;
    private String menuFunction;
    private boolean selected;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public String getTabFunction() {
        return tabFunction;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuFunction() {
        return menuFunction;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
