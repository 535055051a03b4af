package daltara.max.showCaseViewLib;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fade_in = 2130772013;
        public static final int fade_out = 2130772014;

        private anim() {}
    }

    public static final class color {
        public static final int AliceBlue = 2131099648;
        public static final int AntiqueWhite = 2131099649;
        public static final int Aqua = 2131099650;
        public static final int Aquamarine = 2131099651;
        public static final int Azure = 2131099652;
        public static final int Beige = 2131099653;
        public static final int Black = 2131099654;
        public static final int Blue = 2131099655;
        public static final int BlueViolet = 2131099656;
        public static final int Brown = 2131099657;
        public static final int BurlyWood = 2131099658;
        public static final int CadetBlue = 2131099659;
        public static final int Chartreuse = 2131099660;
        public static final int Chocolate = 2131099661;
        public static final int Coral = 2131099662;
        public static final int CornflowerBlue = 2131099663;
        public static final int Crimson = 2131099664;
        public static final int Cyan = 2131099665;
        public static final int DarkBlue = 2131099666;
        public static final int DarkCyan = 2131099667;
        public static final int DarkGoldenrod = 2131099668;
        public static final int DarkGray = 2131099669;
        public static final int DarkGreen = 2131099670;
        public static final int DarkKhaki = 2131099671;
        public static final int DarkMagenta = 2131099672;
        public static final int DarkOliveGreen = 2131099673;
        public static final int DarkOrange = 2131099674;
        public static final int DarkOrchid = 2131099675;
        public static final int DarkRed = 2131099676;
        public static final int DarkSalmon = 2131099677;
        public static final int DarkSeaGreen = 2131099678;
        public static final int DarkSlateBlue = 2131099679;
        public static final int DarkSlateGray = 2131099680;
        public static final int DarkTurquoise = 2131099681;
        public static final int DarkViolet = 2131099682;
        public static final int DeepPink = 2131099683;
        public static final int DeepSkyBlue = 2131099684;
        public static final int DimGray = 2131099685;
        public static final int DodgerBlue = 2131099686;
        public static final int FireBrick = 2131099687;
        public static final int ForestGreen = 2131099688;
        public static final int Fuchsia = 2131099689;
        public static final int Gainsboro = 2131099690;
        public static final int GhostWhite = 2131099691;
        public static final int Goldenrod = 2131099692;
        public static final int Gray = 2131099693;
        public static final int Green = 2131099694;
        public static final int GreenYellow = 2131099695;
        public static final int Honeydew = 2131099696;
        public static final int HotPink = 2131099697;
        public static final int IndianRed = 2131099698;
        public static final int Indigo = 2131099699;
        public static final int Khaki = 2131099700;
        public static final int Lavender = 2131099701;
        public static final int LawnGreen = 2131099702;
        public static final int LightBlue = 2131099703;
        public static final int LightCoral = 2131099704;
        public static final int LightCyan = 2131099705;
        public static final int LightGoldenrodYellow = 2131099706;
        public static final int LightGreen = 2131099707;
        public static final int LightGrey = 2131099708;
        public static final int LightPink = 2131099709;
        public static final int LightSalmon = 2131099710;
        public static final int LightSeaGreen = 2131099711;
        public static final int LightSkyBlue = 2131099712;
        public static final int LightSlateGray = 2131099713;
        public static final int LightSteelBlue = 2131099714;
        public static final int Lime = 2131099715;
        public static final int LimeGreen = 2131099716;
        public static final int Linen = 2131099717;
        public static final int Magenta = 2131099718;
        public static final int Maroon = 2131099719;
        public static final int MediumAquamarine = 2131099720;
        public static final int MediumBlue = 2131099721;
        public static final int MediumOrchid = 2131099722;
        public static final int MediumPurple = 2131099723;
        public static final int MediumSeaGreen = 2131099724;
        public static final int MediumSlateBlue = 2131099725;
        public static final int MediumSpringGreen = 2131099726;
        public static final int MediumTurquoise = 2131099727;
        public static final int MediumVioletRed = 2131099728;
        public static final int MidnightBlue = 2131099729;
        public static final int MintCream = 2131099730;
        public static final int Navy = 2131099731;
        public static final int OldLace = 2131099732;
        public static final int Olive = 2131099733;
        public static final int OliveDrab = 2131099734;
        public static final int Orange = 2131099735;
        public static final int OrangeRed = 2131099736;
        public static final int Orchid = 2131099737;
        public static final int PaleGoldenrod = 2131099738;
        public static final int PaleGreen = 2131099739;
        public static final int PaleTurquoise = 2131099740;
        public static final int PaleVioletRed = 2131099741;
        public static final int Peru = 2131099742;
        public static final int Plum = 2131099743;
        public static final int PowderBlue = 2131099744;
        public static final int Purple = 2131099746;
        public static final int Red = 2131099747;
        public static final int RosyBrown = 2131099748;
        public static final int RoyalBlue = 2131099749;
        public static final int SaddleBrown = 2131099750;
        public static final int Salmon = 2131099751;
        public static final int SandyBrown = 2131099752;
        public static final int SeaGreen = 2131099753;
        public static final int Sienna = 2131099755;
        public static final int Silver = 2131099756;
        public static final int SkyBlue = 2131099757;
        public static final int SlateBlue = 2131099758;
        public static final int SlateGray = 2131099759;
        public static final int SpringGreen = 2131099760;
        public static final int SteelBlue = 2131099761;
        public static final int Tan = 2131099762;
        public static final int Teal = 2131099763;
        public static final int Thistle = 2131099764;
        public static final int Tomato = 2131099766;
        public static final int Turquoise = 2131099767;
        public static final int Violet = 2131099769;
        public static final int Wheat = 2131099770;
        public static final int WhiteSmoke = 2131099771;
        public static final int YellowGreen = 2131099772;

        private color() {}
    }

    public static final class drawable {
        public static final int background_shape = 2131230876;
        public static final int bg_navigation_panel = 2131230889;
        public static final int ic_chevron_left_black_50dp = 2131231023;
        public static final int ic_chevron_right_black_50dp = 2131231024;
        public static final int left_arrow = 2131231087;
        public static final int right_arrow = 2131231255;

        private drawable() {}
    }

    public static final class id {
        public static final int button = 2131361987;
        public static final int guide_message_view;
        public static final int guide_view = 2131362239;
        public static final int guide_view_navigation_panel = 2131362240;
        public static final int showcase = 2131362771;
        public static final int tvGuideMessageDescription;
        public static final int tvGuideMessageTitle;
        public static final int tvNext;
        public static final int tvPrev;
        public static final int tvSkip;
        static {
            guide_message_view = 2131362238;
            tvGuideMessageDescription = 2131362970;
            tvGuideMessageTitle = 2131362971;
            tvNext = 2131363024;
            tvPrev = 2131363033;
            tvSkip = 2131363049;
        }

        private id() {}
    }

    public static final class layout {
        public static final int guide_message_view;
        public static final int guide_view = 2131558541;
        public static final int guide_view_test = 2131558542;
        public static final int navigation_panel;

        static {
            guide_message_view = 2131558540;
            navigation_panel = 2131558655;
        }

        private layout() {}
    }

    public static final class string {
        public static final int Skip = 2131951711;
        public static final int app_name = 2131951784;

        private string() {}
    }
}
