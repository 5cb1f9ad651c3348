/*
 * Builds a fixed, ordered array of Tab objects from tab keys, giving each key its title resource.
 * It answers lookups both ways: from position to Tab and from key to position.
 */
package com.welletec.ui.main;

public class Tabs {

    private final Tab[] tabs;

    public Tabs(int... keys) {
        this.tabs = new Tab[keys.length];
        for(int i = 0; i < keys.length; i++) {
            int key = keys[i];
            Tab.Builder tabBuilder = new Tab.Builder(key);
            // Only keys 0 to 3 have a title. Any other key throws, so new Tabs(0, 4) fails while
            // the second tab is built.
            switch(key) {
                case 0:
                    tabBuilder.titleResId(2131755072);
                    break;

                case 1:
                    tabBuilder.titleResId(2131755074);
                    break;

                case 2:
                    tabBuilder.titleResId(2131755071);
                    break;

                case 3:
                    tabBuilder.titleResId(2131755073);
                    break;

                default:
                    throw new IllegalArgumentException("Illegal tab name " + key);
            }
            
            this.tabs[i] = tabBuilder.build();
        }
    }

    public Tab getTabAt(int index) {
        // An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException.
        return tabs[index];
    }

    public int getTabPosition(int key) {
        // Scans in order and returns the first match. Duplicate keys are accepted, so Tabs(1, 1)
        // maps key 1 to position 0, and a key that is not present gives -1.
        for(int i = 0; i < tabs.length; i++) {
            if(tabs[i].key() == key) {
                return i;
            }
        }
        return -1;
    }

    public int size() {
        return tabs.length;
    }
}
