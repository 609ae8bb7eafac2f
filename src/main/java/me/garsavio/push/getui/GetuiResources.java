/*
 * Holds fixed integer resource IDs for strings, one raw file, one layout and many views, grouped
 * into nested classes by resource type. The values are literal numbers, not references to the
 * generated R class, so if the build assigns different IDs to these resources, this class will not
 * follow and must be edited by hand.
 */
package me.garsavio.push.getui;

// 个推 SDK 使用的资源 ID
public final class GetuiResources {
    /**
     * The nested classes are static and final and serve only as namespaces, so a value is read as
     * GetuiResources.StringIds.app_name and so on. Each field is a static final int with a literal
     * initializer, which makes it a compile-time constant that Java copies into every class that
     * reads it; after changing a number here, those classes must be recompiled or they keep the
     * old value.
     */
    public static final class StringIds {
        public static final int app_name = 2131165315;
        /**
         * The app id, key and secret are string resources, so only their IDs live here and the
         * text itself stays in the resource files.
         */
        public static final int getui_app_id = 2131165641;
        public static final int getui_app_key = 2131165642;
        public static final int getui_app_secret = 2131165643;
    }

    /**
     * Raw-file IDs are kept apart from string IDs because Android numbers each resource type in
     * its own range.
     */
    public static final class RawIds {
        public static final int keep = 2131099649;
    }

    /**
     * The layout's own ID is separate from the IDs of views, which are a different resource type.
     */
    public static final class LayoutIds {
        public static final int getui_notification = 2130968908;
    }

    /**
     * Fields are ordered by name, not by value; for example, the first field's number is larger
     * than the second's. Finding the name for a given number, or checking that a new number is not
     * already used, means scanning the whole class.
     */
    public static final class ViewIds {
        public static final int getui_big_bigtext_defaultView = 2131625387;
        public static final int getui_big_bigview_defaultView = 2131625386;
        public static final int getui_big_defaultView = 2131625378;
        public static final int getui_big_default_Content = 2131625377;
        public static final int getui_big_imageView_headsup = 2131625375;
        public static final int getui_big_imageView_headsup2 = 2131625370;
        public static final int getui_big_notification = 2131625382;
        public static final int getui_big_notification_content = 2131625385;
        public static final int getui_big_notification_date = 2131625380;
        public static final int getui_big_notification_icon = 2131625379;
        public static final int getui_big_notification_icon2 = 2131625381;
        public static final int getui_big_notification_title = 2131625383;
        public static final int getui_big_notification_title_center = 2131625384;
        public static final int getui_big_text_headsup = 2131625376;
        public static final int getui_bigview_banner = 2131625367;
        public static final int getui_bigview_expanded = 2131625366;
        public static final int getui_headsup_banner = 2131625369;
        public static final int getui_icon_headsup = 2131625371;
        public static final int getui_message_headsup = 2131625374;
        public static final int getui_notification_L = 2131625396;
        public static final int getui_notification_L_context = 2131625401;
        public static final int getui_notification_L_icon = 2131625389;
        public static final int getui_notification_L_line1 = 2131625393;
        public static final int getui_notification_L_line2 = 2131625397;
        public static final int getui_notification_L_line3 = 2131625400;
        public static final int getui_notification_L_right_icon = 2131625402;
        public static final int getui_notification_L_time = 2131625399;
        public static final int getui_notification__style2_title = 2131625360;
        public static final int getui_notification_bg = 2131625352;
        public static final int getui_notification_date = 2131625354;
        public static final int getui_notification_download_L = 2131625390;
        public static final int getui_notification_download_content = 2131625364;
        public static final int getui_notification_download_content_L = 2131625394;
        public static final int getui_notification_download_info_L = 2131625395;
        public static final int getui_notification_download_progressBar_L = 2131625392;
        public static final int getui_notification_download_progressbar = 2131625365;
        public static final int getui_notification_download_title_L = 2131625391;
        public static final int getui_notification_headsup = 2131625368;
        public static final int getui_notification_icon = 2131625353;
        public static final int getui_notification_icon2 = 2131625355;
        public static final int getui_notification_l_layout = 2131625388;
        public static final int getui_notification_style1 = 2131625356;
        public static final int getui_notification_style1_content = 2131625358;
        public static final int getui_notification_style1_title = 2131625357;
        public static final int getui_notification_style2 = 2131625359;
        public static final int getui_notification_style3 = 2131625361;
        public static final int getui_notification_style3_content = 2131625362;
        public static final int getui_notification_style4 = 2131625363;
        public static final int getui_notification_title_L = 2131625398;
        /**
         * The root view ID is the lowest number in this class; names that share a prefix, such as
         * the headsup group, do not sit in a single number run.
         */
        public static final int getui_root_view = 2131625351;
        public static final int getui_time_headsup = 2131625373;
        public static final int getui_title_headsup = 2131625372;
    }
}
