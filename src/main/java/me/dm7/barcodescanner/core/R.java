package me.dm7.barcodescanner.core;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int viewfinder_border = 2131100466;
        public static int viewfinder_laser = 2131100467;
        public static int viewfinder_mask = 2131100468;
    }

    public static final class id {
        private id() {}

        public static int camera_preview = 2131296381;
        public static int view_finder_view = 2131297237;
    }

    public static final class integer {
        private integer() {}

        public static int viewfinder_border_length = 2131361862;
        public static int viewfinder_border_width = 2131361863;
    }

    public static final class layout {
        private layout() {}

        public static int merge_camera_preview_view_finder = 2131492966;
    }
}
