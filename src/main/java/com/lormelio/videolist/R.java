package com.lormelio.videolist;

public final class R {

    public static final class string {
        public static final int app_name = 2131165282;
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[]{
                16842948, 2130772285, 2130772286, 2130772287, 2130772288
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131623947;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296413;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296414;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296415;
    }

    public static final class attr {
        public static final int layoutManager = 2130772285;
        public static final int reverseLayout = 2130772287;
        public static final int spanCount = 2130772286;
        public static final int stackFromEnd = 2130772288;
    }
}
