/*
 * Constants only: method names, argument keys and request/response codes shared between classes so
 * every sender and receiver spells each name the same way. The string values, not the constant
 * names, are what must match on both sides, and matching is case-sensitive.
 */
package com.dalranix.agent.helper;

public class MethodHelper {

    /**
     * The value FlutterStarted is capitalised like TalkStart and TalkLogin below.
     */
    public static final String FLUTTER_START = "FlutterStarted";
    /**
     * Scan codes 101/102 and e-sign codes 201/202 do not overlap, so a result handler can tell the
     * two flows apart by code alone.
     */
    public  static final  int SCAN_CODE_REQUEST=101;
    public  static final  int SCAN_CODE_RESPONSE=102;
    public  static final  int ESIGN_H5_REQUEST=201;
    public  static final  int ESIGN_H5_RESPONSE=202;
    public static final String TALK_USER_HEAD="talkUserHead";
    public static final String TALK_GROUP_ID="talkGroupId";
    public static final String FAQ_GROUP_ID="faqGroupId";
    public static final String TALK_STAFF_ID="talkStaffId";
    public static final String TALK_TYPE="talkType";
    public static final String TALK_SOURCE="talkSource";
    public static final String USER_ID="userId";
    /**
     * Some values use snake_case, such as notice_params, while most use camelCase; callers must
     * use the exact value.
     */
    public static final String NOTICE_PARAMS="notice_params";
    public static final String BREAK_POINT_UPLOAD="break_point_upload";
    public static final String PIP_TYPE="pipType";
    public static final String OPEN_PIP="openPip";
    public static final String REMOVE_PIP="removePip";
    public static final String GET_LOCATION="getLocation";
    public static final String PAUSE_VIDEO="pauseVideo";
    public static final String UPLOAD_VIDEO_LOG="videoLogUpload";
    public static final String USER_DATA="userData";
    public static final String BIND_ACCOUNT="bindAccount";
    public static final String UNBIND_ACCOUNT="unbindAccount";
    /**
     * Names the channel itself, unlike the method names and keys around it.
     */
    public  static  final String  CHANNEL_NAME="dalranix_store_method";
    public  static final String SYSTEM_VERSION="systemVersion";
    public static final String START_MINI_PROGRAM="startMiniProgram";
    public static final String TO_SCAN_CODE="toScanCode";
    public static final String SCAN_RESULT="scanResult";
    public static final String IS_HORIZONTAL="isHorizontal";
    public static final String NOTIFICATION_CLICKED="notificationClicked";
    public static final String OPEN_SYSTEM_PIP="openSystemPip";
    public static final String GET_PUSH_REG_ID="getPushRegId";
    public static final String GET_HUAWEI_PUSH="getHuaWeiPushToken";
    /**
     * The value starts with an upper-case I, unlike the neighbouring method names.
     */
    public static final String IM_LOGIN_HUAWEI="ImLoginHuaWei";
    public static final String UPLOAD_VIDEO_PROGRESS="uploadVideoProgress";
    public static final String OPEN_WINDOW_MANAGER="openWindowManager";
    public static final String CLOSE_WINDOW_MANAGER="closeWindowManager";
    public static final String CARD_IMAGE="cardImage";
    public static final String CARD_TITLE="cardTitle";
    public static final String CARD_NOTE="cardNote";
    public static final String GO_HOME="goHome";
    /**
     * The constant name and value differ: the string used is LogPrint.
     */
    public static final String LOG="LogPrint";
    public static final String TALK_FINISH="TalkFinish";
    /**
     * The constant name and value differ: the string used is openThreeApp.
     */
    public static final String OPEN_VIEW_FILE="openThreeApp";
    public static final String VIEW_FILE_PATH="path";
    public static final String CHECK_ROM="checkRom";
    public static final String CLOSE_OTHER_AUDIO="close_other_audio";
    public static final String ABANDON_FOCUS_AUDIO="abandon_focus_audio";
    public static final String CANCEL_BREAK_POINT_UPLOAD="cancel_break_point_upload";
    /**
     * The value marqueeText has no class prefix even though the constant name does, as with the
     * other CLASS_ keys below.
     */
    public static final String CLASS_MARQUEE_TEXT = "marqueeText";
    // 直播开始
    public static final String TALK_START = "TalkStart";
    // 直播登录
    public static final String TALK_LOGIN = "TalkLogin";
    // 直播间ID
    public static final String CLASS_CHANNEL_ID = "channelId";
    // 登录时间
    public static final String CLASS_START_TIME = "startTime";
    // 描述
    public static final String CLASS_DESCRIBE = "describe";
    // 观看者名字
    public static final String CLASS_VIEWER_NAME = "viewerName";
    // 观看者ID
    public static final String CLASS_VIEWER_ID = "viewerId";
    // 管理者ID
    public static final String CLASS_USER_ID = "roomUserId";
    // 设置是否单独使用
    public static final String CLASS_IS_ALONE = "isAlone";
    // 视频地址
    public static final String CLASS_VIDEO_URL = "url";
    // 视频id
    public static final String CLASS_VIDEO_COURSE_ID = "courseId";
    // 点播专辑id
    public static final String CLASS_VIDEO_SERIES_ID = "seriesId";
    // 初始播放进度
    public static final String CLASS_VIDEO_INIT_SEEK = "currentTime";
    // 用户id
    public static final String CLASS_VIDEO_USER = "userId";
    // 直播方式设置 CLASS_RTC_TYPE
    public static final String CLASS_RTC_TYPE = "rtcType";
    //直播前置环境检测
    public static final String INIT_ALL_SDK = "initAllSdk";

    /**
     * Spelled toESignH5 with a capital S, while the result key below is esignH5Result in lower
     * case; lookups are case-sensitive.
     */
    public static final String TO_ESIGN_H5="toESignH5";
    public static final String ESIGN_H5_RESULT="esignH5Result";
}
