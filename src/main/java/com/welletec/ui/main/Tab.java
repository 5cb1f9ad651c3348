/*
 * Pairs a tab key with a title string resource id and never changes afterwards. A Tab can be made
 * only through Builder, and build() rejects a negative key or a non-positive resource id.
 */
package com.welletec.ui.main;

public class Tab {
    private final int key;
    private final int titleResId;

    private Tab(int key, int titleResId) {
        this.key = key;
        this.titleResId = titleResId;
    }

    public int key() {
        return key;
    }

    public int titleResId() {
        return titleResId;
    }

    public boolean is(int key) {
        return this.key == key;
    }

    public static class Builder {
        private int key;
        private int titleResId;

        public Builder(int key) {
            this.key = key;
        }

        public Builder titleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Tab build() {
            // Keys start at zero, so only negative keys fail. A title id that was never set stays
            // 0 and fails the next check.
            if(this.key < 0) {
                throw new IllegalArgumentException("Invalid tab key");
            }
            if(this.titleResId <= 0) {
                throw new IllegalArgumentException("Invalid title resource " + titleResId);
            }
            return new Tab(key, titleResId);
        }
    }
}
