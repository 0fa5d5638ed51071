/*
 * Collects the key strings used to read and write the server's JSON messages, plus the error codes
 * the server returns. JSON keys are case-sensitive, so each string must match the server exactly.
 * Most keys are PascalCase, but the tracking-event and push-message keys are camelCase, and a few,
 * such as count and text, are all lower case. The first error codes are ints and the two order
 * codes are strings, so each must be compared in the form its constant has.
 */
package com.velralio.android.specialhouse;

public class JSONConstants {

    // json attributes
    public static final String ATTR_COUNT = "count";// return count response
    public static final String ATTR_TOTAL_NUM = "TotalNum";//   返回总数
    public static final String ATTR_ERRORCODE = "ErrorCode";
    public static final String ATTR_ERRORMESSAGE = "ErrorMessage";
    public static final String ATTR_ISERROR = "IsError";
    public static final String ATTR_NAME = "Name";
    public static final String ATTR_PROPERTIESID = "PropertiesId";
    /**
     * Latitude key. Longitude appears both as Lon here and as Lng below, so use the spelling the
     * given response carries.
     */
    public static final String ATTR_LAT = "Lat";
    public static final String ATTR_LON = "Lon";
    public static final String ATTR_LIST = "List";
    public static final String ATTR_LOCATIONLIST = "LocationList";

    /**
     * TypeID ends in upper-case ID, while ParentId and HouseId below end in Id. The case must
     * match each key exactly.
     */
    public static final String ATTR_TYPEID = "TypeID";
    public static final String ATTR_LNG = "Lng";

    /**
     * Some of these category keys contain a space ("Subway Station") or a slash
     * ("Airport/Railway"), so they must be passed exactly as written.
     */
    public static final String ATTR_COMMERCIAL = "Commercial";
    public static final String ATTR_DISTRICT = "District";
    public static final String ATTR_HOSPITAL = "Hospital";
    public static final String ATTR_SUBWAY = "Subway Station";
    public static final String ATTR_TRAFFIC = "Airport/Railway";
    public static final String ATTR_SCHOOL = "School";
    public static final String ATTR_LANDLOARD = "Landloard";
    public static final String ATTR_CALENDAR = "Calendar";
    public static final String ATTR_AD_IMAGE_INFO = "AdImageInfo";

    public static final String ATTR_INDEX = "Index";
    public static final String ATTR_SUBWAYSTATIONTAGINFOS = "SubwayStationTagInfos";
    public static final String ATTR_ACCESS_TOKEN = "AccessToken";
    public static final String ATTR_TEXT = "text";
    public static final String ATTR_UID = "Uid";
    /**
     * Uid and Uids are distinct keys; the trailing s is part of the key.
     */
    public static final String ATTR_UIDS = "Uids";
    public static final String ATTR_TAGNAME = "TagName";
    public static final String ATTR_PAGE_SIZE = "PageSize";
    public static final String ATTR_BANKCARD_LIST = "BankCardList";
    public static final String ATTR_CARD_TYPE = "CardType";
    /**
     * The plain Id key. ATTR_RESP_HOUSE_ID below holds the same "Id" string.
     */
    public static final String ATTR_ID = "Id";
    public static final String ATTR_PARENT_ID = "ParentId";
    public static final String ATTR_SUGGESTLIST = "SuggestList";
    public static final String ATTR_TYPE = "Type";
    public static final String ATTR_DATA_NAME = "DataName";
    public static final String ATTR_DATA_ID = "DataID";
    /**
     * checkSum and checkUrl are camelCase, unlike the PascalCase keys around them.
     */
    public static final String ATTR_CHECKSUM = "checkSum";
    public static final String ATTR_CHECKURL = "checkUrl";
    public static final String ATTR_OPTIONCONFIG_LIST = "OptionConfigList";
    public static final String ATTR_ID_NUMBER = "IDNumber";
    /**
     * The key this constant holds is PublisherUid, whatever the constant's name says.
     */
    public static final String ATTR_PUBLISHER_ID = "PublisherUid";
    public static final String ATTR_ALL_CITY_LIST = "AllCityList";
    public static final String ATTR_HOT_CITY_LIST = "HotCityList";
    public static final String ATTR_REGION_RESPONSE_DATA = "RegionResponseData";
    public static final String ATTR_HOUSE_NAME = "HouseName";
    public static final String ATTR_RATING = "Rating";
    public static final String ATTR_HOUSE_ID = "HouseId";
    public static final String ATTR_HOUSE_INFO = "HouseInfo";
    public static final String ATTR_TOTAL_HOUSE_PRICE = "TotalHousePrice";
    public static final String ATTR_TOTAL_SERVICE_PRICE = "TotalServicePrice";
    public static final String ATTR_TOTAL_PRICE = "TotalPrice";
    public static final String ATTR_IS_BOOKABLE = "IsBookable";
    public static final String ATTR_HOUSE_COUNT = "HouseCount";
    public static final String ATTR_COMMENT = "Comment";
    public static final String ATTR_COMMENT_ITEMS = "CommentItems";
    public static final String ATTR_COMMENT_COUNT = "CommentCount";
    public static final String ATTR_HOUSE_ITEMS = "HouseItems";
    public static final String ATTR_BINDINGSTATE = "BindingState";
    public static final String ATTR_DAILY_PRICE = "DailyPrice";
    public static final String ATTR_WEEK_PRICE = "WeekPrice";
    public static final String ATTR_IS_COLLECTED = "IsCollected";
    public static final String ATTR_IS_CONFIRM = "IsConfirm";
    public static final String ATTR_IS_IDENTIFY = "IsIdentify";
    public static final String ATTR_RESP_HOUSE_ID = "Id";
    public static final String ATTR_OTHER_HOUSE = "OtherHouses";
    public static final String ATTR_HOUSE_ITEM_LIST = "HouseItemList";
    public static final String ATTR_HOUSE_LIST = "HouseList";
    public static final String ATTR_REAL_NAME = "RealName";
    /**
     * These are short, generic keys: Total is used for the house total and Num for the message
     * count.
     */
    public static final String ATTR_HOUSE_TOTAL = "Total";
    public static final String ATTR_MESSAGE_LIST = "MessageList";
    public static final String ATTR_MESSAGE_NUM = "Num";
    /**
     * This constant and the next one hold the same VerifyClosingInfos string, so either reads the
     * same field.
     */
    public static final String ATTR_VERIFY_CLOSING_INFO = "VerifyClosingInfos";
    public static final String ATTR_VERIFY_CLOSING_INFOS = "VerifyClosingInfos";
    /**
     * Keys of tracking-event data, all camelCase.
     */
    public static final String ATTR_EVENT_CLICKSPOT = "clickSpot";
    public static final String ATTR_EVENT_BANNERID = "bannerId";
    public static final String ATTR_EVENT_BANNERURL = "bannerUrl";
    public static final String ATTR_EVENT_BLOCKID = "blockId";
    public static final String ATTR_EVENT_BLOCKNAME = "blockName";
    public static final String ATTR_EVENT_PAGE = "page";
    public static final String ATTR_ANDROID_VERSION = "AndroidVersion";
    public static final String ATTR_FORCE_UPDATE = "ForceUpdate";

    /**
     * Keys of a push-message payload. Like the event keys above, they are camelCase.
     */
    public static final String ATTR_SENDERID_id = "senderId";
    public static final String ATTR_TITLE = "title";
    public static final String ATTR_ORDER_PAYENDTIMEDESC = "payEndTimeDesc";
    public static final String ATTR_SENDER_NAME = "senderName";
    public static final String ATTR_RECIEVER_ID = "recieverId";
    public static final String ATTR_TRANSMISSION_CONTENT = "transmissionContent";
    public static final String ATTR_ORDER_ID = "orderId";
    public static final String ATTR_REVIEVER_NAME = "recieverName";
    public static final String ATTR_MSG_TYPE = "msgType";

    /**
     * These error codes are ints, so compare them with a code parsed as a number.
     */
    public static final int ERROR_CODE_HAS_INCOMPLETE_ORDER = 108;
    public static final int ERROR_CODE_USER_NOT_EXIST = 111;
    public static final int ERROR_CODE_WRONG_PRICE = 112;
    public static final int ERROR_CODE_USER_TOKEN_VALIDATE_EXCEPTION = 122;
    public static final int ERROR_CODE_USER_TOKEN_VALIDATE_FAIL = 124;

    public static final int ERROR_CODE_HOUSE_NOT_EXISTS = 117;

    /**
     * These two order codes are strings. Compare them with equals against the textual code, not
     * with == against an int.
     */
    public static final String ERROR_CODE_ORDER_IS_CLOSED = "8001";
    public static final String ERROR_CODE_ORDER_IS_PAYED = "8002";

}
