package ja.burhanrashid52.photoeditor;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static  int drawable_a = 2131231486;
    }
    public static final class id {
        public static  int id_a = 2131362537;
        public static  int id_b = 2131362614;
        public static  int id_c = 2131362615;
        public static  int id_d = 2131363149;
    }
    public static final class layout {
        public static  int layout_a = 2131558782;
        public static  int layout_b = 2131558783;
    }
    public static final class styleable {
        public static  int styleable_b = 0;
        public static  int[] styleable_a = { 2130969631 };
    }
}
