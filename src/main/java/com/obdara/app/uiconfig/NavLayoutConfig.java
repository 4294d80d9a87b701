/*
 * Gson target for the nav layout: a bottom and a left Section, each a list of items with a
 * selected index.
 */
package com.obdara.app.uiconfig;

import java.util.List;

/**
 * The nav layout: the bottom tabs and the left menu.
 */
public class NavLayoutConfig {
    /**
     * Null when the JSON lacks this key.
     */
    private Section bottom;
    private Section left;

    public Section getBottom() {
        return bottom;
    }

    public Section getLeft() {
        return left;
    }

    public static class Section {
        private List<LayoutItem> items;
        /**
         * Defaults to 0 and is not checked against the list size here.
         */
        private int selectedIndex;

        public List<LayoutItem> getItems() {
            return items;
        }

        public void setItems(List<LayoutItem> items) {
            this.items = items;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
