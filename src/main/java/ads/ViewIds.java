package ads;

import lightsail.vpn.free.proxy.unblock.R;

/** The view ids the code names through ViewIds: each is the R.id value of the same name. */
public final class ViewIds {
    public static final int bsl_home_bottom_sheet = R.id.bsl_home_bottom_sheet;
    public static final int cl_input_error_tip = R.id.cl_input_error_tip;
    public static final int cl_share_fragment_root = R.id.cl_share_fragment_root;
    public static final int dl_home_drawer = R.id.dl_home_drawer;
    public static final int elv_faq = R.id.elv_faq;
    public static final int et_enter_code = R.id.et_enter_code;
    public static final int fl_game_lobby_loading_fail = R.id.fl_game_lobby_loading_fail;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_hand = R.id.iv_hand;
    public static final int iv_invitation_tips = R.id.iv_invitation_tips;
    public static final int iv_loading_failed = R.id.iv_loading_failed;
    public static final int iv_nav = R.id.iv_nav;
    public static final int iv_premium_server = R.id.iv_premium_server;
    public static final int iv_refresh = R.id.iv_refresh;
    public static final int iv_traffic_download = R.id.iv_traffic_download;
    public static final int iv_traffic_upload = R.id.iv_traffic_upload;
    public static final int iv_try_background = R.id.iv_try_background;
    public static final int iv_watch_video = R.id.iv_watch_video;
    public static final int progress_bar = R.id.progress_bar;
    public static final int rav_rating = R.id.rav_rating;
    public static final int rv_apps = R.id.rv_apps;
    public static final int rv_proxy_filter_apps_list = R.id.rv_proxy_filter_apps_list;
    public static final int rv_records = R.id.rv_records;
    public static final int rv_select_location = R.id.rv_select_location;
    public static final int rv_slider = R.id.rv_slider;
    public static final int sv_connect = R.id.sv_connect;
    public static final int sv_feedback = R.id.sv_feedback;
    public static final int tv_connect_description = R.id.tv_connect_description;
    public static final int tv_connect_traffic_download = R.id.tv_connect_traffic_download;
    public static final int tv_connect_traffic_upload = R.id.tv_connect_traffic_upload;
    public static final int tv_connection_fail_content = R.id.tv_connection_fail_content;
    public static final int tv_contact_us = R.id.tv_contact_us;
    public static final int tv_copy_invitation_code = R.id.tv_copy_invitation_code;
    public static final int tv_enter_code_error = R.id.tv_enter_code_error;
    public static final int tv_faq_feedback = R.id.tv_faq_feedback;
    public static final int tv_feedback_5 = R.id.tv_feedback_5;
    public static final int tv_feedback_suggestion_left_count = R.id.tv_feedback_suggestion_left_count;
    public static final int tv_finish = R.id.tv_finish;
    public static final int tv_home_activity_desc = R.id.tv_home_activity_desc;
    public static final int tv_invitation_code_content = R.id.tv_invitation_code_content;
    public static final int tv_invitation_count = R.id.tv_invitation_count;
    public static final int tv_invitation_no_ads_days = R.id.tv_invitation_no_ads_days;
    public static final int tv_network_unavailable = R.id.tv_network_unavailable;
    public static final int tv_no_ads_content = R.id.tv_no_ads_content;
    public static final int tv_notification = R.id.tv_notification;
    public static final int tv_open_now = R.id.tv_open_now;
    public static final int tv_privacy_policy = R.id.tv_privacy_policy;
    public static final int tv_proxy_list = R.id.tv_proxy_list;
    public static final int tv_records = R.id.tv_records;
    public static final int tv_select_all = R.id.tv_select_all;
    public static final int tv_select_save = R.id.tv_select_save;
    public static final int tv_submit = R.id.tv_submit;
    public static final int tv_terms_of_service = R.id.tv_terms_of_service;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_try = R.id.tv_try;
    public static final int tv_version = R.id.tv_version;
    public static final int view_email_outline = R.id.view_email_outline;
    public static final int view_suggestion_outline = R.id.view_suggestion_outline;

    private ViewIds() {
    }
}
