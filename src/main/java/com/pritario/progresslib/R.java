package com.pritario.progresslib;

public final class R {
    public static final class attr {
        public static final int indicatorColor = 0x7f040109;
        public static final int indicatorName = 0x7f04010a;
        public static final int maxHeight = 0x7f040172;
        public static final int maxWidth = 0x7f040174;
        public static final int minHeight = 0x7f040177;
        public static final int minWidth = 0x7f040178;
    }

    public static final class id {
        public static final int slv_progress = 0x7f09023f;
    }

    public static final class layout {
        public static final int layout_progress = 0x7f0c012f;
    }

    public static final class string {
        public static final int app_name = 0x7f10002c;
    }

    public static final class style {
        public static final int SLoadingIndicatorView = 0x7f1100ed;
        public static final int SLoadingIndicatorView_Large = 0x7f1100ee;
        public static final int SLoadingIndicatorView_Small = 0x7f1100ef;
    }

    public static final class styleable {
        public static final int[] SLoadingIndicatorView = {
                0x7f040109,
                0x7f04010a,
                0x7f040172,
                0x7f040174,
                0x7f040177,
                0x7f040178
        };
        public static final int SLoadingIndicatorView_indicatorColor = 0;
        public static final int SLoadingIndicatorView_indicatorName = 1;
        public static final int SLoadingIndicatorView_maxHeight = 2;
        public static final int SLoadingIndicatorView_maxWidth = 3;
        public static final int SLoadingIndicatorView_minHeight = 4;
        public static final int SLoadingIndicatorView_minWidth = 5;
    }
}
