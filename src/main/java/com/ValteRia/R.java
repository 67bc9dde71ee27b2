package com.ValteRia;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class color {
        public static final int azure=0x7f040008;
        public static final int black=0x7f040003;
        public static final int blue=0x7f040007;
        public static final int darkgray=0x7f040002;
        public static final int gray=0x7f040001;
        public static final int lightgray=0x7f040005;
        public static final int red=0x7f040006;
        public static final int textcolor=0x7f040004;
        public static final int white=0x7f040000;
    };
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int movies_icon=0x7f020001;
    };
    public static final class id {
        public static final int IMDb_id=0x7f060017;
        public static final int Imagedetail=0x7f06000d;
        public static final int ItemImage=0x7f060000;
        public static final int MainList=0x7f060009;
        public static final int ProgressBar=0x7f06000c;
        public static final int Text1=0x7f06000a;
        public static final int TextView=0x7f060008;
        public static final int TextView01=0x7f060001;
        public static final int TextView02=0x7f060003;
        public static final int TextView03=0x7f060002;
        public static final int TextView4=0x7f060005;
        public static final int also_like=0x7f06001d;
        public static final int area=0x7f060012;
        public static final int cast=0x7f060010;
        public static final int ctags=0x7f06001a;
        public static final int description=0x7f060021;
        public static final int detaillayout=0x7f06000b;
        public static final int director=0x7f06000e;
        public static final int discussion=0x7f06001e;
        public static final int introduction=0x7f060018;
        public static final int itemlayout=0x7f060004;
        public static final int language=0x7f060013;
        public static final int length=0x7f060014;
        public static final int listview=0x7f060006;
        public static final int mainlayout=0x7f060007;
        public static final int other_like=0x7f06001c;
        public static final int other_title=0x7f060016;
        public static final int pubdate=0x7f060015;
        public static final int quote=0x7f06001f;
        public static final int review=0x7f060025;
        public static final int rssList=0x7f060024;
        public static final int rsslayout=0x7f060022;
        public static final int rsstext=0x7f060023;
        public static final int rsstitle=0x7f060020;
        public static final int summary=0x7f060019;
        public static final int tag=0x7f06001b;
        public static final int type=0x7f060011;
        public static final int writer=0x7f06000f;
    };
    public static final class layout {
        public static final int itemlist=0x7f030000;
        public static final int itemmain=0x7f030001;
        public static final int main=0x7f030002;
        public static final int mainlist=0x7f030003;
        public static final int moviedetail=0x7f030004;
        public static final int rsslist=0x7f030005;
        public static final int rssmain=0x7f030006;
    };
    public static final class string {
        public static final int about=0x7f050006;
        public static final int alert_dialog_ok=0x7f050005;
        public static final int app_name=0x7f050003;
        public static final int hello=0x7f050000;
        public static final int introduction=0x7f050001;
        public static final int review=0x7f050004;
        public static final int tags=0x7f050002;
    };
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    };
}
