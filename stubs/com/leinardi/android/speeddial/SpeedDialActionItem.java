package com.leinardi.android.speeddial;

/**
 * Stand-in for the speed-dial library's action item, which no registry here serves: an id and
 * an icon.
 */
public class SpeedDialActionItem {
    private final int id;
    final int iconRes;

    private SpeedDialActionItem(Builder builder) {
        this.id = builder.id;
        this.iconRes = builder.iconRes;
    }

    public int getId() {
        return id;
    }

    public static class Builder {
        private final int id;
        private final int iconRes;

        public Builder(int id, int iconRes) {
            this.id = id;
            this.iconRes = iconRes;
        }

        public SpeedDialActionItem create() {
            return new SpeedDialActionItem(this);
        }
    }
}
