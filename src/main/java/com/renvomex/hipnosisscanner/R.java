package com.renvomex.hipnosisscanner;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ball4=0x7f020000;
        public static final int huella=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icono512=0x7f020003;
        public static final int inicio=0x7f020004;
        public static final int letras=0x7f020005;
        public static final int mas=0x7f020006;
        public static final int menos=0x7f020007;
        public static final int novibrar=0x7f020008;
        public static final int ranke=0x7f020009;
        public static final int share_this_icon=0x7f02000a;
        public static final int universo1=0x7f02000b;
        public static final int vibrar=0x7f02000c;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f090000;
        public static final int LinearLayoutMain=0x7f090001;
        public static final int action_settings=0x7f090006;
        public static final int adView=0x7f090002;
        public static final int imageView1=0x7f090003;
        public static final int imageView2=0x7f090004;
        public static final int textView1=0x7f090005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_portada=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f080000;
        public static final int portada=0x7f080001;
    }
    public static final class raw {
        public static final int audio=0x7f040000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int title_activity_portada=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
