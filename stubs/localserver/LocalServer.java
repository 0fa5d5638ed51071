/*
 * Server replacement for tests and the start command: computes answers from seed.json and in-memory state.
 *
 * A small HTTP server on loopback that stands in for the app's server. The app calls
 * husky.getUrl() + husky.getName() (server root + "house/" + endpoint name), and the endpoint is found
 * by the last segments of the request path, e.g. ".../home/getHomePageData". The request JSON comes as
 * the query parameter req (JAVA_GET), as the body (JAVA_POST_BODY) or as the form field req
 * (JAVA_POST_URL). Every answer carries the BaseResp envelope IsError / ErrorCode / ErrorMessage; a
 * request the server refuses gets IsError true with the reason.
 */
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {

    /** Computes the fields of one endpoint's answer from the request JSON. */
    interface Endpoint {
        JSONObject answer(JSONObject req);
    }

    /** A request the server turns down; it goes back as IsError true with this code and message. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int DEFAULT_PORT = 18080;
    /** The city the app falls back to (HomePresenter's default). */
    static final String DEFAULT_CITY = "20202";
    /** Area ids in list requests may carry the offset Router.plusOffset adds. */
    static final long AREA_OFFSET = 100000000L;
    /** Days the calendar covers, from today. */
    static final int CALENDAR_DAYS = 180;
    /** Radius of a landmark or coordinate location filter, and of "around me" without a radius. */
    static final double NEAR_KM = 3, AROUND_KM = 10;
    static final String LIST_URL = "minsu://local/pageJump?app=minsuList&params=";
    static final String DETAIL_URL = "minsu://local/pageJump?app=minsuDetail&houseId=";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();

    final JSONObject seed;
    final Map<String, JSONObject> cities = new LinkedHashMap<>();
    final Map<Long, JSONObject> houses = new LinkedHashMap<>();
    final Map<Long, JSONObject> landlords = new HashMap<>();
    /** Districts (kind 1), business areas (kind 2) and landmarks (kind 3) by id; each knows its city. */
    final Map<Long, JSONObject> places = new HashMap<>();
    /** Filter items by value; each knows its FilterType. */
    final Map<Integer, JSONObject> filterItems = new HashMap<>();

    /** Story favourites by user id. */
    final Map<Long, Set<Long>> storyFavourites = new HashMap<>();
    /**
     * Orders. Each holds HouseId, UserId, CheckInDate and CheckOutDate (yyyy-MM-dd), RoomNum,
     * OrderId, GorderId, OrderStatus, and Cancelled / Commented flags; the order endpoints add them.
     * order/create adds Amount (what is paid), Paid, Instant, ContactName, ContactMobile, CustomerCount,
     * Passengers (name, cardNo, cardType, gender) and MessageToLandlord; OrderStatus is 1 until paid.
     * OrderStatus is the guest's code: 1 unpaid, 2 paid and waiting for the landlord, 3 accepted and
     * unpaid, 4 cancelled, 5 to check in, 9 checked in, 6 to review, 7 done, 18 refunded; the order
     * endpoints add CreateTime (epoch ms), Log, Urged, Accepted, Refund and GuestDeleted / LandlordDeleted.
     */
    final List<JSONObject> orders = new ArrayList<>();
    /** Answers of the detail page's leave-feedback dialog (FeedBackParam fields). */
    final List<JSONObject> feedbacks = new ArrayList<>();

    public static LocalServer start(int port) throws IOException {
        LocalServer s = new LocalServer(port);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("LocalServer listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    LocalServer(int port) throws IOException {
        seed = loadSeed();
        index();
        loadNotices();
        on("home/getHomePageData", this::homePage);
        on("home/getHomeExtendInfo", this::homeExtendInfo);
        on("house/operationsManager", this::operations);
        on("ad/story/addFavoriteInfo", this::addFavourite);
        on("poi/getCityInfo", this::cityInfo);
        on("house/getCityList", this::cityList);
        on("house/getCityListNew", this::cityList);
        on("house/getCityListAll", this::cityList);
        on("suggest/destinationSuggest", this::destinationSuggest);
        on("suggest/searchSuggest", this::searchSuggest);
        on("suggest/houseSuggestNew", this::houseSuggest);
        on("suggest/houseSuggestV", this::houseSuggest);
        on("calendar/getTenantCalendar", this::calendar);
        on("house/searchListNew", this::searchList);
        on("house/searchDetailV", this::houseDetail);
        on("landmark/getHouseTrafficIntro", this::trafficIntro);
        // older screens (specialhouse activity/)
        on("ad/getADInfoList", this::olderAds);
        on("house/getSuggestHouseList", this::olderSuggestHouses);
        on("house/searchList", this::olderSearchList);
        on("house/searchListV", this::olderSearchListV);
        on("house/getLocationFilterList", req -> req.containsKey("CityInfo") ? locationFilters(req) : olderLocations(req)); // the newer AreaParam carries CityInfo
        on("suggest/houseSuggest", this::olderHouseSuggest);
        on("house/searchDetail", this::olderDetail);
        on("comment/getCommentList", this::olderComments);
        on("comment/commentList", this::getCommentList);
        on("commentPop/saveCommentPopInfo", this::saveCommentPopInfo);
        on("houseMessage/getMessageList", this::messageList);
        on("houseMessage/getMessageListByType", this::noticeList);
        on("houseMessage/fetchUnReadMsgCount", this::unreadCount);
        on("im/removeMessageList", this::removeConversation);
        on("im/getOneUserMessageList", this::chatHistory);
        on("im/getUnReadMessageList", this::chatUnread);
        on("im/insertMessage", this::sendMessage);
        on("house/getLandlordHouseItems", this::landlordHouses);
        on("account/pluginLogin", this::pluginLogin);
        on("push/bindingUserId2PushService", this::bindPush);
        on("house/getPriceDetail", this::priceDetail);
        on("order/create", this::createOrder);
        on("order/getToken", this::payToken);
        on("payment/pay", this::pay);
        on("order/getPaySuccessInfo", this::paySuccessInfo);
        seedOrders();
        on("order/orderList", this::orderList);
        on("order/orderDetail", this::orderDetail);
        on("order/getOrderLog", this::orderLog);
        on("order/orderUrge", this::urgeOrder);
        on("order/userConfirmCheckIn", this::confirmCheckIn);
        on("order/continuePay", this::continuePay);
        on("order/orderCancel", this::cancelOrder);
        on("order/orderDelete", this::deleteOrder);
        on("order/acceptOrder", this::acceptOrder);
        on("order/refuseOrder", this::refuseOrder);
        on("comment/publishEvaluation", this::publishEvaluation);
        on("account/getMemberInfoByAccessToken", this::memberInfo);
        on("account/getAuthState", this::authState);
        on("account/getMemberInfoList", this::memberInfoList);
        on("account/newGetMemberInfoList", this::landlordInfoList);
        on("house/getLandlordHousesList", this::landlordHousesList);
        on("collection/getCollectionInfo", this::collections);
        on("collection/getCollectionInfo4city", this::collections);
        on("collection/addCollectionInfo", this::addCollectionInfo);
        on("collection/deleteCollectionInfo", this::deleteCollectionInfo);
        on("home/getApartmentHomePageData", this::homePage); // the apartment list's header reads HeadBanner and HouseTypeList
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject out = new JSONObject(true);
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Endpoint endpoint = find(path);
            if (endpoint == null) {
                status = 404;
                out = error("404", "未知接口 " + path);
            } else {
                JSONObject req = readRequest(ex);
                JSONObject answer;
                synchronized (this) {
                    hostSession = ex.getRequestHeaders().getFirst("SessionToken");
                    answer = endpoint.answer(req);
                }
                out.put("IsError", false);
                out.put("ErrorCode", "0");
                out.put("ErrorMessage", "");
                out.putAll(answer);
            }
        } catch (Refusal r) {
            out = error(r.code, r.getMessage());
        } catch (Exception e) {
            status = 500;
            out = error("500", String.valueOf(e));
        }
        byte[] body = out.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The endpoint whose path is the longest suffix of the request path. */
    private Endpoint find(String path) {
        String best = null;
        for (String key : endpoints.keySet()) {
            if ((path.endsWith("/" + key) || path.equals(key)) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : endpoints.get(best);
    }

    private static JSONObject readRequest(HttpExchange ex) throws IOException {
        String req = formField(ex.getRequestURI().getRawQuery(), "req");
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            req = body;
        } else if (!body.isEmpty()) {
            String field = formField(body, "req");
            if (field != null) {
                req = field;
            }
        }
        if (req == null || req.trim().isEmpty()) {
            return new JSONObject();
        }
        try {
            return JSON.parseObject(req);
        } catch (RuntimeException e) {
            throw new Refusal("400", "请求参数不是JSON");
        }
    }

    private static String formField(String raw, String name) throws IOException {
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static JSONObject error(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("IsError", true);
        o.put("ErrorCode", code);
        o.put("ErrorMessage", message);
        return o;
    }

    // ---------------------------------------------------------------- seed

    private static JSONObject loadSeed() throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/seed.json")) {
            if (in == null) {
                throw new IOException("/localserver/seed.json is not on the class path");
            }
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    private void index() {
        for (JSONObject c : objects(seed.getJSONArray("cities"))) {
            cities.put(c.getString("id"), c);
            String[] kinds = {"districts", "business", "landmarks"};
            for (int k = 0; k < kinds.length; k++) {
                for (JSONObject p : objects(c.getJSONArray(kinds[k]))) {
                    p.put("kind", k + 1);
                    p.put("city", c.getString("id"));
                    places.put(p.getLong("id"), p);
                }
            }
        }
        for (JSONObject h : objects(seed.getJSONArray("houses"))) {
            houses.put(h.getLong("id"), h);
        }
        for (Map.Entry<String, Object> e : seed.getJSONObject("details").entrySet()) {
            houses.get(Long.valueOf(e.getKey())).getJSONArray("comments").addAll(objects(((JSONObject) e.getValue()).getJSONArray("comments")));
        }
        for (JSONObject l : objects(seed.getJSONArray("landlords"))) {
            landlords.put(l.getLong("id"), l);
        }
        for (JSONObject f : objects(seed.getJSONArray("facets"))) {
            for (JSONObject item : objects(f.getJSONArray("FilterItems"))) {
                item.put("type", f.getIntValue("FilterType"));
                filterItems.put(item.getIntValue("Value"), item);
            }
        }
    }

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- houses, dates, prices

    /** Check-in and check-out of a request; missing dates mean tonight. */
    static class Stay {
        final LocalDate in, out;

        Stay(LocalDate in, LocalDate out) {
            this.in = in;
            this.out = out.isAfter(in) ? out : in.plusDays(1);
        }

        int nights() {
            return (int) ChronoUnit.DAYS.between(in, out);
        }
    }

    /** A stay that starts in the past (dates the app kept from an earlier day) starts today. */
    static Stay stay(JSONObject req, String inKey, String outKey) {
        LocalDate in = date(req.get(inKey), today());
        LocalDate out = date(req.get(outKey), in.plusDays(1));
        return new Stay(in.isBefore(today()) ? today() : in, out);
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    /** A date sent as "yyyy-MM-dd..." text or as epoch milliseconds (a Calendar fastjson wrote). */
    static LocalDate date(Object v, LocalDate fallback) {
        try {
            if (v instanceof Number) {
                return Instant.ofEpochMilli(((Number) v).longValue()).atZone(ZoneId.systemDefault()).toLocalDate();
            }
            if (v instanceof String && ((String) v).length() >= 10) {
                return LocalDate.parse(((String) v).substring(0, 10));
            }
        } catch (RuntimeException e) {
            // falls back below
        }
        return fallback;
    }

    boolean online(JSONObject h) {
        return !h.getBooleanValue("offline");
    }

    List<JSONObject> housesIn(String cityId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : houses.values()) {
            if (online(h) && (cityId == null || cityId.equals(h.getString("city")))) {
                list.add(h);
            }
        }
        return list;
    }

    int nightPrice(JSONObject h, LocalDate d) {
        boolean weekend = d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY;
        return weekend && h.getIntValue("wkd") > 0 ? h.getIntValue("wkd") : h.getIntValue("price");
    }

    boolean holdsRoom(JSONObject order) {
        return !order.getBooleanValue("Cancelled");
    }

    /** Rooms of the house that orders hold on night d. */
    int booked(JSONObject h, LocalDate d) {
        int n = 0;
        for (JSONObject o : orders) {
            if (holdsRoom(o) && o.getLongValue("HouseId") == h.getLongValue("id")
                    && !d.isBefore(date(o.get("CheckInDate"), d.plusDays(1))) && d.isBefore(date(o.get("CheckOutDate"), d))) {
                n += Math.max(1, o.getIntValue("RoomNum"));
            }
        }
        return n;
    }

    int remaining(JSONObject h, LocalDate d) {
        return Math.max(0, h.getIntValue("stock") - booked(h, d));
    }

    boolean open(JSONObject h, LocalDate d) {
        long fromToday = ChronoUnit.DAYS.between(today(), d);
        JSONArray off = h.getJSONArray("off");
        return online(h) && fromToday >= 0 && fromToday < CALENDAR_DAYS
                && (off == null || !off.contains((int) fromToday)) && remaining(h, d) > 0;
    }

    boolean available(JSONObject h, Stay s) {
        for (LocalDate d = s.in; d.isBefore(s.out); d = d.plusDays(1)) {
            if (!open(h, d)) {
                return false;
            }
        }
        return true;
    }

    int stayPrice(JSONObject h, Stay s) {
        int sum = 0;
        for (LocalDate d = s.in; d.isBefore(s.out); d = d.plusDays(1)) {
            sum += nightPrice(h, d);
        }
        return Math.round((float) sum / s.nights());
    }

    int minRemaining(JSONObject h, Stay s) {
        int min = Integer.MAX_VALUE;
        for (LocalDate d = s.in; d.isBefore(s.out); d = d.plusDays(1)) {
            min = Math.min(min, remaining(h, d));
        }
        return min;
    }

    float commentScore(JSONObject h) {
        List<JSONObject> comments = objects(h.getJSONArray("comments"));
        if (comments.isEmpty()) {
            return 0;
        }
        float sum = 0;
        for (JSONObject c : comments) {
            sum += c.getFloatValue("s");
        }
        return Math.round(sum * 10 / comments.size()) / 10f;
    }

    int bookings(JSONObject h) {
        int n = h.getIntValue("booked");
        for (JSONObject o : orders) {
            if (o.getLongValue("HouseId") == h.getLongValue("id")) {
                n++;
            }
        }
        return n;
    }

    /** The "综合" rank: score weighted by how often the house is booked. */
    double rank(JSONObject h) {
        return commentScore(h) * Math.log(2 + bookings(h));
    }

    /** Tag values plus the derived rent type (200 + RentalType) and room count (300 + rooms, at most 304). */
    Set<Integer> filterValues(JSONObject h) {
        Set<Integer> values = new HashSet<>(h.getJSONArray("tags").toJavaList(Integer.class));
        values.add(200 + h.getIntValue("rent"));
        values.add(300 + Math.min(4, h.getIntValue("rooms")));
        return values;
    }

    /** FilterType 5 items are "at least n guests" (500 + n); the others are values the house has. */
    boolean hasFilter(JSONObject h, int type, int value) {
        return type == 5 ? h.getIntValue("people") >= value - 500 : filterValues(h).contains(value);
    }

    List<String> tagNames(JSONObject h, int... types) {
        List<String> names = new ArrayList<>();
        for (int v : h.getJSONArray("tags").toJavaList(Integer.class)) {
            JSONObject item = filterItems.get(v);
            for (int t : types) {
                if (item != null && item.getIntValue("type") == t) {
                    names.add(item.getString("Name"));
                }
            }
        }
        return names;
    }

    String placeName(Object id) {
        JSONObject p = id == null ? null : places.get(Long.valueOf(id.toString()));
        return p == null ? "" : p.getString("name");
    }

    String cityName(String cityId) {
        JSONObject c = cityId == null ? null : cities.get(cityId);
        return c == null ? "" : c.getString("name");
    }

    /** What a keyword is matched against: names, area, scenery, city, tags and landlord. */
    String text(JSONObject h) {
        JSONObject b = places.get(h.getLong("b"));
        JSONObject l = landlords.get(h.getLong("landlord"));
        return (h.getString("name") + " " + h.getString("desc") + " " + h.getString("bed") + " " + placeName(h.get("d"))
                + " " + (b == null ? "" : b.getString("name") + " " + b.getString("scenery")) + " " + cityName(h.getString("city"))
                + " " + tagNames(h, 0, 1, 4, 6, 7) + " " + (l == null ? "" : l.getString("name"))).toLowerCase(Locale.ROOT);
    }

    static boolean matches(String text, String keyword) {
        return text != null && keyword != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double km(JSONObject a, double lat, double lon) {
        return km(a.getDoubleValue("lat"), a.getDoubleValue("lon"), lat, lon);
    }

    static String distanceText(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    /** A point the answer measures distances from: the user's position or a place or coordinate filter. */
    static class Anchor {
        final double lat, lon;
        final String name;

        Anchor(double lat, double lon, String name) {
            this.lat = lat;
            this.lon = lon;
            this.name = name;
        }
    }

    static JSONObject tag(long id, String desc) {
        JSONObject t = new JSONObject(true);
        t.put("Id", id);
        t.put("Desc", desc);
        return t;
    }

    /** A house as the list, home carousels and search results show it (entity list.House). */
    JSONObject houseItem(JSONObject h, Stay s, Anchor me, Anchor near, String searchCity) {
        JSONObject o = new JSONObject(true);
        JSONObject landlord = landlords.get(h.getLong("landlord"));
        o.put("HouseId", h.getLongValue("id"));
        o.put("HouseName", h.getString("name"));
        o.put("HousePicUrl", h.getJSONArray("pics").getString(0));
        o.put("HouseDesc", h.getString("desc"));
        o.put("BedInfo", h.getString("desc").replaceAll(".*·(\\d+)床$", "$1")); // bed count: the app shows "n床"
        o.put("BusinessArea", placeName(h.get("b")));
        o.put("CommentScore", commentScore(h));
        o.put("CommentCount", h.getJSONArray("comments").size());
        o.put("DailyPrice", stayPrice(h, s));
        o.put("MaxCheckInPeople", h.getIntValue("people"));
        o.put("RentalType", h.getIntValue("rent"));
        o.put("BookingNumber", String.valueOf(bookings(h)));
        o.put("IsAggregate", 0);
        List<JSONObject> houseTags = new ArrayList<>(), marketingTags = new ArrayList<>();
        for (String name : tagNames(h, 1, 7)) {
            houseTags.add(tag(houseTags.size() + 1, name));
        }
        for (String name : tagNames(h, 0)) {
            marketingTags.add(tag(marketingTags.size() + 1, name));
        }
        o.put("HouseTags", houseTags);
        o.put("MarketingTags", marketingTags);
        if (landlord != null && !landlord.getString("mark").isEmpty()) {
            o.put("LandlordTags", Collections.singletonList(tag(landlord.getLongValue("id"), landlord.getString("mark"))));
        }
        JSONObject extend = new JSONObject(true);
        extend.put("ChannelId", 0);
        extend.put("LandlordPicUrl", landlord == null ? null : landlord.getString("avatar"));
        o.put("ExtendInfo", extend);
        int left = minRemaining(h, s);
        if (left > 0 && left < h.getIntValue("stock") && left <= 2) {
            o.put("HouseInventoryIntro", "仅剩" + left + "间");
        }
        if (searchCity != null && !searchCity.equals(h.getString("city"))) {
            o.put("RecommendHouseCityName", cityName(h.getString("city")));
        }
        o.put("DiscountIcon", filterValues(h).contains(2));
        o.put("DiscountIntro", h.getString("disc"));
        if (me != null) {
            o.put("Distance", distanceText(km(h, me.lat, me.lon)));
        }
        if (near != null) {
            o.put("LocationDistanceIntro", "距" + near.name + distanceText(km(h, near.lat, near.lon)));
        }
        return o;
    }

    List<JSONObject> houseItems(List<JSONObject> list, Stay s, String searchCity) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject h : list) {
            items.add(houseItem(h, s, null, null, searchCity));
        }
        return items;
    }

    List<JSONObject> availableIn(String cityId, Stay s) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : housesIn(cityId)) {
            if (available(h, s)) {
                list.add(h);
            }
        }
        return list;
    }

    static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    String cityIdOf(JSONObject city) {
        if (city == null) {
            return DEFAULT_CITY;
        }
        String id = city.getString("ItemId");
        if (id != null && !id.isEmpty()) {
            return id;
        }
        JSONObject byName = cityByName(city.getString("Name"));
        return byName == null ? DEFAULT_CITY : byName.getString("id");
    }

    JSONObject cityByName(String name) {
        if (name != null && !name.isEmpty()) {
            for (JSONObject c : cities.values()) {
                if (c.getString("name").contains(name) || name.contains(c.getString("name"))) {
                    return c;
                }
            }
        }
        return null;
    }

    /** A city matches a keyword by name ("北京", "北京市"), pinyin prefix or initials. */
    static boolean cityMatches(JSONObject c, String kw) {
        String name = c.getString("name"), k = kw.toLowerCase(Locale.ROOT);
        return name.contains(kw) || kw.contains(name.replace("市", "")) || c.getString("py").startsWith(k)
                || c.getString("jp").equalsIgnoreCase(kw);
    }

    // ---------------------------------------------------------------- links

    JSONObject filterGroup(int type, int value) {
        JSONObject item = filterItems.get(value);
        JSONObject group = new JSONObject(true);
        group.put("FilterType", type);
        JSONObject i = new JSONObject(true);
        i.put("Name", item == null ? "" : item.getString("Name"));
        i.put("Value", value);
        group.put("FilterItems", Collections.singletonList(i));
        return group;
    }

    /** A list link: the params are the SearchListParam JSON the list page starts from. */
    String listUrl(String cityId, JSONArray f, JSONObject locationFilter) {
        JSONObject params = new JSONObject(true);
        if (cityId != null) {
            JSONObject city = new JSONObject(true);
            city.put("ItemId", cityId);
            city.put("Name", cityName(cityId));
            params.put("SearchCity", city);
        }
        if (f != null) {
            params.put("CommonFilters", Collections.singletonList(filterGroup(f.getIntValue(0), f.getIntValue(1))));
        }
        if (locationFilter != null) {
            params.put("LocationFilter", locationFilter);
        }
        return LIST_URL + params.toJSONString();
    }

    boolean anyHas(List<JSONObject> list, JSONArray f) {
        for (JSONObject h : list) {
            if (hasFilter(h, f.getIntValue(0), f.getIntValue(1))) {
                return true;
            }
        }
        return false;
    }

    static JSONObject nav(int itemId, String title, String image, String url) {
        JSONObject n = new JSONObject(true);
        n.put("ItemId", itemId);
        n.put("Title", title);
        n.put("ImageUrl", image);
        n.put("Url", url);
        return n;
    }

    List<JSONObject> activitiesFor(String cityId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : objects(seed.getJSONArray("activities"))) {
            if (a.getString("city") == null || a.getString("city").equals(cityId)) {
                list.add(a);
            }
        }
        return list;
    }

    static JSONObject activityItem(JSONObject a) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"ActivityId", "ActivityTitle", "ActivityContent", "ActivityURL"}) {
            o.put(k, a.getString(k));
        }
        return o;
    }

    // ---------------------------------------------------------------- home

    /** home/getHomePageData (GetHomeDataReq → HomeData): the home feed of the chosen city for the dates. */
    JSONObject homePage(JSONObject req) {
        String cityId = cityIdOf(req.getJSONObject("CityInfo"));
        Stay s = stay(req, "CheckInDate", "CheckOutDate");
        long uid = req.getLongValue("Uid");
        List<JSONObject> inCity = housesIn(cityId);
        JSONObject page = new JSONObject(true);

        List<JSONObject> banners = new ArrayList<>();
        for (JSONObject b : objects(seed.getJSONArray("banners"))) {
            String city = b.getString("city");
            JSONObject house = b.containsKey("house") ? houses.get(b.getLong("house")) : null;
            if ((city == null || city.equals(cityId)) && (house == null || online(house))) {
                String url = b.containsKey("f") ? listUrl(cityId, b.getJSONArray("f"), null)
                        : house != null ? DETAIL_URL + house.getLongValue("id") : b.getString("Url");
                banners.add(nav(banners.size() + 1, b.getString("Title"), b.getString("ImageUrl"), url));
            }
        }
        page.put("HeadBanner", banners);

        List<JSONObject> navigation = new ArrayList<>();
        for (JSONObject n : objects(seed.getJSONArray("nav"))) {
            if (n.getBooleanValue("near")) {
                navigation.add(nav(n.getIntValue("ItemId"), n.getString("Title"), n.getString("ImageUrl"), LIST_URL + "{\"SearchType\":1}"));
            } else if (anyHas(inCity, n.getJSONArray("f"))) {
                navigation.add(nav(n.getIntValue("ItemId"), n.getString("Title"), n.getString("ImageUrl"), listUrl(null, n.getJSONArray("f"), null)));
            }
        }
        page.put("Navigation", navigation);

        List<JSONObject> types = new ArrayList<>();
        for (JSONObject item : filterItems.values()) {
            if (item.getIntValue("type") != 6) {
                continue;
            }
            JSONArray f = new JSONArray();
            f.add(6);
            f.add(item.getIntValue("Value"));
            for (JSONObject h : inCity) {
                if (hasFilter(h, 6, item.getIntValue("Value"))) {
                    types.add(nav(item.getIntValue("Value"), item.getString("Name"), h.getJSONArray("pics").getString(0), listUrl(cityId, f, null)));
                    break;
                }
            }
        }
        types.sort(Comparator.comparingInt(t -> t.getIntValue("ItemId")));
        page.put("HouseTypeList", types);

        List<JSONObject> free = availableIn(cityId, s);
        List<JSONObject> hot = new ArrayList<>(free);
        hot.sort(Comparator.comparingInt((JSONObject h) -> -bookings(h)));
        page.put("HotHouseInfo", houseBlock("热门民宿", cityId, houseItems(first(hot, 6), s, cityId)));
        List<JSONObject> local = new ArrayList<>(free);
        local.sort(Comparator.comparingDouble((JSONObject h) -> -commentScore(h)).thenComparingInt(h -> -h.getJSONArray("comments").size()));
        page.put("LocalHouseInfo", houseBlock("当地口碑好房", cityId, houseItems(first(local, 6), s, cityId)));
        List<JSONObject> recommend = new ArrayList<>(free);
        recommend.sort(Comparator.comparingDouble((JSONObject h) -> -rank(h)));
        page.put("RecommendHouseInfo", houseBlock("为你推荐", cityId, houseItems(first(recommend, 10), s, cityId)));

        List<JSONObject> activityBanner = new ArrayList<>(), activityItems = new ArrayList<>();
        for (JSONObject a : activitiesFor(cityId)) {
            JSONObject n = nav(a.getIntValue("ActivityId"), a.getString("ActivityTitle"), a.getString("img"), a.getString("ActivityURL"));
            n.put("ActivityTitle", a.getString("ActivityContent"));
            activityBanner.add(n);
            activityItems.add(activityItem(a));
        }
        page.put("ActivityBanner", activityBanner);
        page.put("ActivityItemsList", activityItems);

        List<JSONObject> stories = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (JSONObject h : inCity) {
            JSONObject l = landlords.get(h.getLong("landlord"));
            if (l != null && l.containsKey("story") && seen.add(l.getLong("id"))) {
                stories.add(storyInfo(l, cityId, uid));
            }
        }
        JSONObject storyList = new JSONObject(true);
        storyList.put("More", "http://127.0.0.1/story/list?cityId=" + cityId);
        storyList.put("StoryInfoList", stories);
        page.put("StoryListVo", storyList);

        JSONObject pop = new JSONObject();
        pop.put("CommentPopSwitch0", hasStayToComment(uid));
        page.put("CommentPopSwitch", pop);

        JSONObject answer = new JSONObject(true);
        answer.put("HomePageData", page);
        return answer;
    }

    JSONObject houseBlock(String title, String cityId, List<JSONObject> items) {
        JSONObject block = new JSONObject(true);
        block.put("HouseBanner", nav(0, title, null, listUrl(cityId, null, null)));
        block.put("HouseList", items);
        return block;
    }

    Set<Long> favourites(long uid) {
        Set<Long> set = storyFavourites.get(uid);
        if (set == null) {
            set = new HashSet<>();
            storyFavourites.put(uid, set);
        }
        return set;
    }

    JSONObject storyInfo(JSONObject landlord, String cityId, long uid) {
        JSONObject story = landlord.getJSONObject("story");
        long id = story.getLongValue("id");
        int likes = story.getIntValue("fav");
        for (Set<Long> set : storyFavourites.values()) {
            likes += set.contains(id) ? 1 : 0;
        }
        JSONObject o = new JSONObject(true);
        o.put("Id", id);
        o.put("Title", story.getString("title"));
        o.put("CityId", Long.valueOf(cityId));
        o.put("CityName", cityName(cityId));
        o.put("LandrodId", landlord.getLongValue("id"));
        o.put("LandrodName", landlord.getString("name"));
        o.put("LandrodDesc", landlord.getString("desc"));
        o.put("LandrodMark", landlord.getString("mark"));
        o.put("LandrodAvatar", landlord.getString("avatar"));
        o.put("CoverUrl", story.getString("cover"));
        o.put("FavoriteCount", String.valueOf(likes));
        o.put("Link", "http://127.0.0.1/story/" + id);
        o.put("CreateTime", story.getString("time"));
        o.put("IsFavorite", uid > 0 && favourites(uid).contains(id) ? 1 : 0);
        return o;
    }

    /** True when the user has a past stay not yet commented on. */
    boolean hasStayToComment(long uid) {
        for (JSONObject o : orders) {
            if (uid > 0 && String.valueOf(uid).equals(o.getString("UserId")) && holdsRoom(o) && !o.getBooleanValue("Commented")
                    && !date(o.get("CheckOutDate"), today()).isAfter(today())) {
                return true;
            }
        }
        return false;
    }

    /**
     * home/getHomeExtendInfo (ExtendInfoParam → ExtendInfo): the top three browsed houses (HouseIdList
     * comes newest first) still online, and the user's coming stays.
     */
    JSONObject homeExtendInfo(JSONObject req) {
        List<JSONObject> states = new ArrayList<>();
        JSONArray ids = req.getJSONArray("HouseIdList");
        if (ids != null) {
            for (int i = 0; i < ids.size() && states.size() < 3; i++) {
                JSONObject h = houses.get(ids.getLong(i));
                if (h == null || !online(h)) {
                    continue;
                }
                JSONObject state = new JSONObject(true);
                state.put("HouseId", ids.getLongValue(i));
                state.put("IsOnline", h != null && online(h));
                states.add(state);
            }
        }
        List<JSONObject> infos = new ArrayList<>();
        String user = req.getString("UserId");
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM月dd日");
        for (JSONObject o : orders) {
            JSONObject h = houses.get(o.getLong("HouseId"));
            LocalDate in = date(o.get("CheckInDate"), today());
            Stay s = new Stay(in, date(o.get("CheckOutDate"), in.plusDays(1)));
            if (user != null && !user.isEmpty() && user.equals(o.getString("UserId")) && holdsRoom(o) && h != null
                    && !s.out.isBefore(today())) {
                JSONObject info = new JSONObject(true);
                info.put("DateStr", s.in.format(md) + "-" + s.out.format(md));
                info.put("HouseTitle", h.getString("name"));
                info.put("ImageUrl", h.getJSONArray("pics").getString(0));
                info.put("NumNight", String.valueOf(s.nights()));
                info.put("NumRoom", String.valueOf(Math.max(1, o.getIntValue("RoomNum"))));
                info.put("OrderId", o.getString("OrderId"));
                info.put("GorderId", o.getString("GorderId"));
                info.put("OrderStatus", o.getString("OrderStatus"));
                infos.add(info);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("HouseStates", states);
        answer.put("OrderInfos", infos);
        return answer;
    }

    /** house/operationsManager (OperationsParam → OperationsResp): activities whose id bit is in ActivityCode. */
    JSONObject operations(JSONObject req) {
        long code;
        try {
            code = Long.parseLong(req.getString("ActivityCode"));
        } catch (RuntimeException e) {
            code = 0;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : objects(seed.getJSONArray("activities"))) {
            if ((a.getLongValue("ActivityId") & code) != 0) {
                list.add(activityItem(a));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("ActivityList", list);
        return answer;
    }

    /** ad/story/addFavoriteInfo (FavoriteInfo → BaseResp): State 1 likes the story for Uid, 0 unlikes it. */
    JSONObject addFavourite(JSONObject req) {
        long uid = req.getLongValue("Uid"), storyId = req.getLongValue("StoryId");
        if (uid <= 0) {
            throw new Refusal("2471", "请先登录");
        }
        boolean known = false;
        for (JSONObject l : landlords.values()) {
            known |= l.containsKey("story") && l.getJSONObject("story").getLongValue("id") == storyId;
        }
        if (!known) {
            throw new Refusal("404", "故事不存在");
        }
        if (req.getIntValue("State") == 1) {
            favourites(uid).add(storyId);
        } else {
            favourites(uid).remove(storyId);
        }
        return new JSONObject();
    }

    // ---------------------------------------------------------------- cities

    /** poi/getCityInfo (GetCityInfoReq → GetCityInfoResp): the seed city nearest to Lat/Lon (else by CityName) and its house count. */
    JSONObject cityInfo(JSONObject req) {
        JSONObject found = null;
        try {
            double lat = Double.parseDouble(req.getString("Lat")), lon = Double.parseDouble(req.getString("Lon"));
            double best = 100;
            for (JSONObject c : cities.values()) {
                double d = km(c, lat, lon);
                if (d < best) {
                    best = d;
                    found = c;
                }
            }
        } catch (RuntimeException e) {
            // no usable coordinates
        }
        if (found == null) {
            found = cityByName(req.getString("CityName"));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("CityId", found == null ? "" : found.getString("id"));
        answer.put("CityName", found == null ? req.getString("CityName") : found.getString("name"));
        answer.put("HouseNum", found == null ? 0 : housesIn(found.getString("id")).size());
        return answer;
    }

    JSONObject cityItem(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("CityId", c.getString("id"));
        o.put("CityName", c.getString("name"));
        o.put("ItemType", 0);
        o.put("PinYin", c.getString("py"));
        o.put("JianPin", c.getString("jp"));
        o.put("ImgUrl", c.getString("img"));
        return o;
    }

    /**
     * house/getCityList, getCityListNew, getCityListAll (NewGetCityListReq → GetCityListResp,
     * GetAllCityListReq → GetAllCityListResp): per Type 1/11 all cities by pinyin, 2/12 the most
     * booked cities, 3 the cities that have houses. Without Type: all cities.
     */
    JSONObject cityList(JSONObject req) {
        List<JSONObject> all = new ArrayList<>(), hot = new ArrayList<>(), withHouses = new ArrayList<>();
        List<JSONObject> sorted = new ArrayList<>(cities.values());
        sorted.sort(Comparator.comparing((JSONObject c) -> c.getString("py")));
        for (JSONObject c : sorted) {
            all.add(cityItem(c));
            if (!housesIn(c.getString("id")).isEmpty()) {
                withHouses.add(c);
            }
        }
        List<JSONObject> byBookings = new ArrayList<>(withHouses);
        byBookings.sort(Comparator.comparingInt((JSONObject c) -> {
            int n = 0;
            for (JSONObject h : housesIn(c.getString("id"))) {
                n += bookings(h);
            }
            return -n;
        }));
        for (JSONObject c : first(byBookings, 8)) {
            hot.add(cityItem(c));
        }
        List<JSONObject> searchPage = new ArrayList<>();
        for (JSONObject c : withHouses) {
            searchPage.add(cityItem(c));
        }
        List<Integer> types = req.containsKey("Type") ? req.getJSONArray("Type").toJavaList(Integer.class) : null;
        JSONObject answer = new JSONObject(true);
        if (types == null || types.isEmpty() || types.contains(1)) {
            answer.put("AllCities", all);
        }
        if (types != null && types.contains(2)) {
            answer.put("HotCities", hot);
        }
        if (types != null && types.contains(3)) {
            answer.put("SearchPageCityList", searchPage);
        }
        if (types != null && (types.contains(11) || types.contains(1))) { // the older city chooser reads the lists under these names
            answer.put("AllCityList", all);
        }
        if (types != null && (types.contains(12) || types.contains(2))) {
            answer.put("HotCityList", hot);
        }
        return answer;
    }

    /** suggest/destinationSuggest (CitySearchReq → SearchCityResp): cities, districts and business areas matching Search. */
    JSONObject destinationSuggest(JSONObject req) {
        String kw = req.getString("Search") == null ? "" : req.getString("Search").trim();
        List<JSONObject> list = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (JSONObject c : cities.values()) {
                String id = c.getString("id"), name = c.getString("name");
                if (cityMatches(c, kw)) {
                    JSONObject o = region(name, id, name, id, name, 0);
                    o.put("IsDestination", true);
                    o.put("DestinationId", id);
                    o.put("DestinationName", name);
                    o.put("DestinationType", 0);
                    list.add(o);
                }
                for (JSONObject p : places.values()) {
                    if (p.getIntValue("kind") < 3 && id.equals(p.getString("city")) && matches(p.getString("name"), kw)) {
                        list.add(region(p.getString("name") + "," + name, String.valueOf(AREA_OFFSET + p.getLongValue("id")),
                                p.getString("name"), id, name, p.getIntValue("kind")));
                    }
                }
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("RegionResponseData", list);
        return answer;
    }

    static JSONObject region(String composed, String regionId, String regionName, String cityId, String cityName, int type) {
        JSONObject o = new JSONObject(true);
        o.put("ComposedName", composed);
        o.put("IsDestination", false);
        o.put("RegionId", regionId);
        o.put("RegionNameCn", regionName);
        o.put("RegionType", type);
        o.put("ParentId", cityId);
        o.put("ParentNameCn", cityName);
        return o;
    }

    // ---------------------------------------------------------------- search page

    /**
     * suggest/searchSuggest (SearchSugReq → SearchSugResp): the city's hot words that find houses
     * (link words always), and its business areas by house count.
     */
    JSONObject searchSuggest(JSONObject req) {
        String cityId = req.getString("CityId");
        JSONObject city = cityId == null ? null : cities.get(cityId);
        List<JSONObject> inCity = housesIn(cityId);
        List<JSONObject> words = new ArrayList<>(), areas = new ArrayList<>();
        if (city != null) {
            for (JSONObject w : objects(city.getJSONArray("hot"))) {
                boolean finds = w.getString("u") != null;
                for (JSONObject h : inCity) {
                    finds |= matches(text(h), w.getString("t"));
                }
                if (finds) {
                    JSONObject o = new JSONObject(true);
                    o.put("Title", w.getString("t"));
                    o.put("Url", w.getString("u"));
                    words.add(o);
                }
            }
            List<JSONObject> business = objects(city.getJSONArray("business"));
            business.sort(Comparator.comparingInt((JSONObject b) -> -housesInPlace(inCity, b).size()));
            for (JSONObject b : business) {
                List<JSONObject> there = housesInPlace(inCity, b);
                if (there.isEmpty()) {
                    continue;
                }
                int min = Integer.MAX_VALUE;
                for (JSONObject h : there) {
                    min = Math.min(min, h.getIntValue("price"));
                }
                JSONObject filter = new JSONObject(true);
                filter.put("ItemId", "2");
                filter.put("Name", b.getString("name"));
                filter.put("Value", b.getString("id"));
                JSONObject o = new JSONObject(true);
                o.put("Url", listUrl(null, null, filter));
                o.put("BusinessName", colored(b.getString("name"), "#333333"));
                o.put("SceneryDesc", colored(b.getString("scenery"), "#999999"));
                o.put("SalesDesc", colored(there.size() + "套房源 ¥" + min + "起", "#ff6600"));
                areas.add(o);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("HotSearchItems", words);
        answer.put("HotBusinessAreas", areas);
        return answer;
    }

    static List<JSONObject> colored(String name, String color) {
        JSONObject o = new JSONObject(true);
        o.put("Name", name);
        o.put("Color", color);
        return Collections.singletonList(o);
    }

    /** Houses in a district (kind 1), a business area (kind 2) or near a landmark (kind 3). */
    List<JSONObject> housesInPlace(List<JSONObject> list, JSONObject p) {
        List<JSONObject> there = new ArrayList<>();
        for (JSONObject h : list) {
            int kind = p.getIntValue("kind");
            long id = p.getLongValue("id");
            if (kind == 1 ? h.getLongValue("d") == id : kind == 2 ? h.getLongValue("b") == id
                    : km(h, p.getDoubleValue("lat"), p.getDoubleValue("lon")) <= NEAR_KM) {
                there.add(h);
            }
        }
        return there;
    }

    /**
     * suggest/houseSuggestNew and houseSuggestV (SearchHouseSugNewReq → SearchHouseSugNewResp): cities,
     * districts, business areas, landmarks, house types and houses whose names contain Query; those of
     * SearchCityId in SuggestList, the others in OtherCitySuggestList. A query matching nothing gives none.
     */
    JSONObject houseSuggest(JSONObject req) {
        String q = req.getString("Query") == null ? "" : req.getString("Query").trim();
        String cityId = req.containsKey("SearchCityId") ? req.getString("SearchCityId") : req.getString("CityId"); // houseSuggestV's HouseSuggestVReq names it CityId
        int limit = req.getIntValue("Limit") > 0 ? req.getIntValue("Limit") : 10;
        Stay s = stay(req, "CheckInDate", "CheckOutDate");
        Anchor me = null;
        try {
            String[] poi = req.getString("PoiInfo").split(",");
            me = new Anchor(Double.parseDouble(poi[0]), Double.parseDouble(poi[1]), "");
        } catch (RuntimeException e) {
            // no position
        }
        List<JSONObject> here = new ArrayList<>(), other = new ArrayList<>();
        if (!q.isEmpty()) {
            for (JSONObject c : cities.values()) {
                if (cityMatches(c, q)) {
                    JSONObject o = sug(c.getString("id"), c.getString("name"), c.getString("id"), 6, "城市");
                    (c.getString("id").equals(cityId) ? here : other).add(o);
                }
            }
            String[] kindNames = {"行政区", "商圈", "景点"};
            for (JSONObject p : places.values()) {
                String pc = p.getString("city");
                if (matches(p.getString("name"), q)) {
                    JSONObject o = sug(String.valueOf(AREA_OFFSET + p.getLongValue("id")), p.getString("name") + "," + cityName(pc),
                            pc, p.getIntValue("kind"), kindNames[p.getIntValue("kind") - 1]);
                    if (p.containsKey("lat")) {
                        o.put("Lat", p.getDoubleValue("lat"));
                        o.put("Lon", p.getDoubleValue("lon"));
                    }
                    List<JSONObject> there = housesInPlace(housesIn(pc), p);
                    if (!there.isEmpty()) {
                        o.put("Price", "¥" + there.stream().mapToInt(h -> stayPrice(h, s)).min().getAsInt() + "起");
                    }
                    (pc.equals(cityId) ? here : other).add(o);
                }
            }
            for (JSONObject item : filterItems.values()) {
                if (item.getIntValue("type") == 6 && matches(item.getString("Name"), q)) {
                    for (JSONObject h : housesIn(cityId)) {
                        if (hasFilter(h, 6, item.getIntValue("Value"))) {
                            here.add(sug(item.getString("Value"), item.getString("Name"), cityId, 7, "民宿类型"));
                            break;
                        }
                    }
                }
            }
            for (JSONObject h : housesIn(null)) {
                if (matches(h.getString("name"), q)) {
                    JSONObject o = sug(h.getString("id"), h.getString("name"), h.getString("city"), 4, "民宿");
                    o.put("Lat", h.getDoubleValue("lat"));
                    o.put("Lon", h.getDoubleValue("lon"));
                    o.put("Price", "¥" + stayPrice(h, s));
                    o.put("BusinessAreaName", placeName(h.get("b")));
                    if (me != null) {
                        o.put("Distance", distanceText(km(h, me.lat, me.lon)));
                    }
                    (h.getString("city").equals(cityId) ? here : other).add(o);
                }
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("SuggestList", first(here, limit));
        answer.put("OtherCitySuggestList", first(other, limit));
        return answer;
    }

    JSONObject sug(String id, String name, String cityId, int type, String typeName) {
        JSONObject o = new JSONObject(true);
        o.put("Id", id);
        o.put("Name", name);
        o.put("CityId", cityId);
        o.put("CityName", cityName(cityId));
        o.put("Type", type);
        o.put("TypeName", typeName);
        return o;
    }

    // ---------------------------------------------------------------- calendar

    /**
     * calendar/getTenantCalendar (GetCalendar / GetPriceReq → CalendarResp): each day's price, state and rooms left,
     * from today; only the nights of the stay when the request names CheckinDate and CheckoutDate (the booking check).
     */
    JSONObject calendar(JSONObject req) {
        JSONObject h = houses.get(req.getLongValue("HouseId"));
        if (h == null) {
            throw new Refusal("404", "房源不存在");
        }
        boolean instant = filterValues(h).contains(1);
        List<JSONObject> days = new ArrayList<>();
        Stay nights = req.containsKey("CheckinDate") && req.containsKey("CheckoutDate") ? stay(req, "CheckinDate", "CheckoutDate")
                : new Stay(today(), today().plusDays(CALENDAR_DAYS));
        for (LocalDate d = nights.in; d.isBefore(nights.out); d = d.plusDays(1)) {
            JSONObject day = new JSONObject(true);
            day.put("CalendarTime", d.toString());
            day.put("BasePrice", String.valueOf(nightPrice(h, d)));
            boolean open = open(h, d);
            day.put("State", open);
            day.put("Reserve", booked(h, d) > 0);
            day.put("IsConfirm", instant ? 1 : 0);
            day.put("Remaining", open ? remaining(h, d) : 0);
            days.add(day);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("Calendar", days);
        return answer;
    }

    // ---------------------------------------------------------------- list

    /**
     * house/searchListNew (SearchListParam → SearchListResponse): the city's houses (or those around
     * PoiInfo for SearchType 1) free on the dates that match LocationFilter, SearchKeyWord,
     * CommonFilters and PriceRange, sorted by OrderByType (1 rank, 2 distance, 3/4 price up/down,
     * 5 score), one page of PageInfo. No result: ResultType 1 with recommendations for a keyword,
     * 2 when filters are set.
     */
    JSONObject searchList(JSONObject req) {
        String cityId = cityIdOf(req.getJSONObject("SearchCity"));
        Stay s = stay(req, "CheckInDate", "CheckOutDate");
        String kw = req.getString("SearchKeyWord") == null ? "" : req.getString("SearchKeyWord").trim();
        Anchor me = null, near = null;
        JSONObject poi = req.getJSONObject("PoiInfo");
        if (poi != null && (poi.getDoubleValue("Lat") != 0 || poi.getDoubleValue("Lng") != 0)) {
            me = new Anchor(poi.getDoubleValue("Lat"), poi.getDoubleValue("Lng"), "我");
        }
        List<JSONObject> found;
        if (req.getIntValue("SearchType") == 1 && me != null) {
            double radius = poi.getFloatValue("Radius") > 0 ? poi.getFloatValue("Radius") : AROUND_KM;
            found = new ArrayList<>();
            for (JSONObject h : housesIn(null)) {
                if (km(h, me.lat, me.lon) <= radius) {
                    found.add(h);
                }
            }
        } else {
            found = housesIn(cityId);
        }

        JSONObject lf = req.getJSONObject("LocationFilter");
        if (lf != null && lf.getString("Value") != null) {
            String v = lf.getString("Value");
            JSONObject place = null;
            if (v.contains(",")) {
                String[] ll = v.split(",");
                place = new JSONObject();
                place.put("kind", 3);
                place.put("lat", Double.parseDouble(ll[0].trim()));
                place.put("lon", Double.parseDouble(ll[1].trim()));
                place.put("name", lf.getString("Name"));
            } else {
                try {
                    long id = Long.parseLong(v);
                    place = places.get(id >= AREA_OFFSET ? id - AREA_OFFSET : id);
                } catch (NumberFormatException e) {
                    // not an id; matched by name below
                }
                for (JSONObject p : places.values()) {
                    if (place == null && cityId.equals(p.getString("city")) && p.getString("name").equals(lf.getString("Name"))) {
                        place = p;
                    }
                }
            }
            if (place != null) {
                found = housesInPlace(found, place);
                if (place.getIntValue("kind") == 3) {
                    near = new Anchor(place.getDoubleValue("lat"), place.getDoubleValue("lon"), place.getString("name"));
                }
            } else {
                found = keep(found, lf.getString("Name"));
            }
        }
        found = keep(found, kw);

        JSONArray common = req.getJSONArray("CommonFilters");
        for (JSONObject group : objects(common)) {
            List<JSONObject> items = objects(group.getJSONArray("FilterItems"));
            if (items.isEmpty()) {
                continue;
            }
            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject h : found) {
                for (JSONObject item : items) {
                    if (hasFilter(h, group.getIntValue("FilterType"), item.getIntValue("Value"))) {
                        kept.add(h);
                        break;
                    }
                }
            }
            found = kept;
        }
        JSONObject range = req.getJSONObject("PriceRange");
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject h : found) {
            int price = stayPrice(h, s);
            if (available(h, s) && (range == null || (price >= range.getIntValue("Low")
                    && price <= (range.containsKey("High") ? range.getIntValue("High") : Integer.MAX_VALUE)))) {
                result.add(h);
            }
        }

        final Anchor from = near != null ? near : me;
        Comparator<JSONObject> order;
        switch (req.containsKey("OrderByType") ? req.getIntValue("OrderByType") : 1) {
            case 2:
                order = from == null ? Comparator.comparingDouble((JSONObject h) -> -rank(h))
                        : Comparator.comparingDouble((JSONObject h) -> km(h, from.lat, from.lon));
                break;
            case 3:
                order = Comparator.comparingInt((JSONObject h) -> stayPrice(h, s));
                break;
            case 4:
                order = Comparator.comparingInt((JSONObject h) -> -stayPrice(h, s));
                break;
            case 5:
                order = Comparator.comparingDouble((JSONObject h) -> -commentScore(h));
                break;
            default:
                order = Comparator.comparingDouble((JSONObject h) -> -rank(h));
        }
        result.sort(order);

        JSONObject pageIn = req.getJSONObject("PageInfo");
        int size = pageIn != null && pageIn.getIntValue("PageSize") > 0 ? pageIn.getIntValue("PageSize") : 20;
        int index = pageIn == null ? 0 : Math.max(0, pageIn.getIntValue("PageIndex"));
        List<JSONObject> items = new ArrayList<>();
        for (int i = index * size; i < Math.min(result.size(), (index + 1) * size); i++) {
            items.add(houseItem(result.get(i), s, me, near, cityId));
        }

        JSONObject answer = new JSONObject(true);
        answer.put("HouseItems", items);
        JSONObject pageOut = new JSONObject(true);
        pageOut.put("HouseCount", result.size());
        pageOut.put("PageIndex", index);
        pageOut.put("PageSize", size);
        answer.put("PageInfo", pageOut);
        boolean filtered = lf != null || range != null || (common != null && !common.isEmpty());
        answer.put("ResultType", !result.isEmpty() ? 0 : !kw.isEmpty() ? 1 : filtered ? 2 : 0);
        if (result.isEmpty() && !kw.isEmpty()) {
            answer.put("RecommendSearchResult", recommend(kw, cityId, s));
        }

        List<JSONObject> inCity = housesIn(cityId);
        List<JSONObject> quick = new ArrayList<>();
        JSONObject city = cities.get(cityId);
        for (JSONObject b : city == null ? new ArrayList<JSONObject>() : objects(city.getJSONArray("business"))) {
            int n = housesInPlace(inCity, b).size();
            if (n > 0) {
                JSONObject q = new JSONObject(true);
                q.put("Tiltle", b.getString("name"));
                q.put("Desc", n + "套");
                q.put("Type", "2");
                q.put("Value", b.getString("id"));
                quick.add(q);
            }
        }
        answer.put("QuickFilterItems", quick);
        List<JSONObject> activities = new ArrayList<>();
        for (JSONObject a : activitiesFor(cityId)) {
            JSONObject o = new JSONObject(true);
            o.put("ActivityContent", a.getString("ActivityContent"));
            o.put("ActivityIcon", a.getString("icon"));
            o.put("ActivityURL", a.getString("ActivityURL"));
            activities.add(o);
        }
        answer.put("ActivityInfo", activities);
        List<JSONObject> facets = facets(inCity);
        answer.put("ResultFiltersFacets", facets);
        for (JSONObject f : facets) {
            if (f.getIntValue("FilterType") == 0) {
                answer.put("SuggestFiltersFacet", f);
            }
        }
        return answer;
    }

    List<JSONObject> keep(List<JSONObject> list, String kw) {
        if (kw == null || kw.isEmpty()) {
            return list;
        }
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject h : list) {
            if (matches(text(h), kw)) {
                kept.add(h);
            }
        }
        return kept;
    }

    /** The filter groups with the items some house of the city has (the price group is filled by the app). */
    List<JSONObject> facets(List<JSONObject> inCity) {
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject f : objects(seed.getJSONArray("facets"))) {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : objects(f.getJSONArray("FilterItems"))) {
                for (JSONObject h : inCity) {
                    if (hasFilter(h, f.getIntValue("FilterType"), item.getIntValue("Value"))) {
                        JSONObject o = new JSONObject(true);
                        o.put("Name", item.getString("Name"));
                        o.put("Value", item.getIntValue("Value"));
                        o.put("Type", f.getIntValue("FilterType"));
                        items.add(o);
                        break;
                    }
                }
            }
            if (!items.isEmpty() || f.getIntValue("FilterType") == 10) {
                JSONObject g = new JSONObject(true);
                g.put("FilterType", f.getIntValue("FilterType"));
                g.put("FilterTypeName", f.getString("FilterTypeName"));
                g.put("FilterItems", items);
                groups.add(g);
            }
        }
        return groups;
    }

    /**
     * What an empty keyword search offers instead (RecommendSearchResult): RecommendType 1/2 one or
     * several other cities named by the keyword, 3/4 one or several business areas elsewhere, 5 houses
     * elsewhere that match; always the search city's best free houses.
     */
    JSONObject recommend(String kw, String cityId, Stay s) {
        JSONObject r = new JSONObject(true);
        List<JSONObject> cityItems = new ArrayList<>(), areaItems = new ArrayList<>();
        List<JSONObject> matched = new ArrayList<>();
        for (JSONObject c : cities.values()) {
            if (!c.getString("id").equals(cityId) && cityMatches(c, kw)) {
                JSONObject o = new JSONObject(true);
                o.put("ItemId", c.getString("id"));
                o.put("Name", c.getString("name"));
                cityItems.add(o);
                if (cityItems.size() == 1) {
                    matched = availableIn(c.getString("id"), s);
                }
            }
        }
        int type;
        if (!cityItems.isEmpty()) {
            type = cityItems.size() == 1 ? 1 : 2;
            r.put("RecommendCityItems", cityItems);
        } else {
            for (JSONObject p : places.values()) {
                if (p.getIntValue("kind") == 2 && !p.getString("city").equals(cityId) && matches(p.getString("name"), kw)) {
                    JSONObject o = new JSONObject(true);
                    o.put("CityId", p.getString("city"));
                    o.put("CityName", cityName(p.getString("city")));
                    o.put("Name", p.getString("name"));
                    o.put("Type", "2");
                    o.put("Value", String.valueOf(AREA_OFFSET + p.getLongValue("id")));
                    areaItems.add(o);
                    if (areaItems.size() == 1) {
                        matched = housesInPlace(availableIn(p.getString("city"), s), p);
                    }
                }
            }
            if (!areaItems.isEmpty()) {
                type = areaItems.size() == 1 ? 3 : 4;
                r.put("RecommendBusinessItems", areaItems);
            } else {
                for (JSONObject h : availableIn(null, s)) {
                    if (!h.getString("city").equals(cityId) && matches(text(h), kw)) {
                        matched.add(h);
                    }
                }
                type = matched.isEmpty() ? 0 : 5;
            }
        }
        r.put("RecommendType", type);
        r.put("MatchedSearchHouseItems", houseItems(matched, s, cityId));
        List<JSONObject> best = availableIn(cityId, s);
        best.sort(Comparator.comparingDouble((JSONObject h) -> -rank(h)));
        r.put("CurrentCityHouseItems", houseItems(first(best, 5), s, cityId));
        return r;
    }

    // ---------------------------------------------------------------- area

    static JSONObject areaItem(String name, String itemId, String value, List<JSONObject> children) {
        JSONObject o = new JSONObject(true);
        o.put("Name", name);
        o.put("ItemId", itemId);
        o.put("Value", value);
        o.put("LocationList", children);
        return o;
    }

    /**
     * house/getLocationFilterList (AreaParam → AreaTreeData): the city's districts (ItemId 1), business
     * areas (2) and landmarks (3) valued by their ids plus the offset, metro lines with their stations
     * (3, valued "lat,lng"), and near-me radii (102, valued in metres).
     */
    JSONObject locationFilters(JSONObject req) {
        JSONObject city = cities.get(cityIdOf(req.getJSONObject("CityInfo")));
        if (city == null) {
            throw new Refusal("1", "城市不存在");
        }
        List<JSONObject> tree = new ArrayList<>();
        String[][] kinds = {{"districts", "行政区"}, {"business", "商圈"}, {"landmarks", "地标"}};
        for (int k = 0; k < kinds.length; k++) {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject p : objects(city.getJSONArray(kinds[k][0]))) {
                items.add(areaItem(p.getString("name"), String.valueOf(k + 1), String.valueOf(AREA_OFFSET + p.getLongValue("id")), null));
            }
            tree.add(areaItem(kinds[k][1], String.valueOf(k + 1), null, items));
        }
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : objects(city.getJSONArray("metro"))) {
            List<JSONObject> stations = new ArrayList<>();
            for (JSONObject st : objects(line.getJSONArray("stations"))) {
                stations.add(areaItem(st.getString("name"), "3", st.getString("lat") + "," + st.getString("lon"), null));
            }
            lines.add(areaItem(line.getString("name"), "4", null, stations));
        }
        if (!lines.isEmpty()) {
            tree.add(areaItem("地铁", "4", null, lines));
        }
        List<JSONObject> radii = new ArrayList<>();
        for (int km : new int[]{1, 3, 5, 10}) {
            radii.add(areaItem(km + "公里", "102", String.valueOf(km * 1000), null));
        }
        tree.add(areaItem("距我最近", "102", null, radii));
        JSONObject answer = new JSONObject(true);
        answer.put("LocationList", tree);
        return answer;
    }

    // ---------------------------------------------------------------- detail

    /**
     * house/searchDetailV (GetProductDetailsReq → ProductDetailsResp): one house for the dates, with its
     * photos, base info, facilities, location, comments, landlord and the landlord's and nearby houses.
     * A missing or offline house is refused with 996 (the page offers to leave).
     */
    JSONObject houseDetail(JSONObject req) {
        JSONObject h = houses.get(req.getLongValue("HouseId"));
        if (h == null || !online(h)) {
            throw new Refusal("996", "该房源已下线");
        }
        Stay s = stay(req, "CheckInDate", "CheckOutDate");
        String id = h.getString("id");
        JSONObject d = new JSONObject(true);
        d.put("HouseTitle", h.getString("name"));
        d.put("DailyPriceDesc", String.valueOf(stayPrice(h, s)));
        d.put("TotelHousePrice", stayPrice(h, s) * s.nights());
        boolean free = available(h, s);
        d.put("BookingStatus", free ? 1 : 2);
        d.put("IsCanBooking", free);
        d.put("IsConfirm", filterValues(h).contains(1));
        d.put("IsAggregate", 0);
        d.put("HouseBookingNumber", bookings(h) - h.getIntValue("booked"));
        JSONObject x = extra(h);
        d.put("IsCollected", houseFavourites(req.getLongValue("UserId")).containsKey(h.getLong("id")));
        List<JSONObject> images = new ArrayList<>();
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (int i = 0; i < h.getJSONArray("pics").size(); i++) {
            JSONObject img = new JSONObject(true);
            String type = x.containsKey("types") ? x.getJSONArray("types").getString(i) : "全部";
            img.put("HouseId", id);
            img.put("ImageUrl", h.getJSONArray("pics").getString(i));
            img.put("ImageDesc", type);
            img.put("HouseName", x.containsKey("rooms") ? x.getJSONArray("rooms").getString(i) : h.getString("name"));
            images.add(img);
            JSONObject group = groups.computeIfAbsent(type, t -> new JSONObject(true));
            group.put("TypeName", type);
            group.computeIfAbsent("ImageList", k -> new JSONArray());
            group.getJSONArray("ImageList").add(img);
            group.put("ImageNum", group.getJSONArray("ImageList").size());
        }
        d.put("HouseImages", images);
        d.put("HouseImageSummaryList", new ArrayList<>(groups.values()));
        d.put("BookingCancelRule", cancelRule(x));
        if (x.containsKey("deposit")) {
            JSONObject deposit = new JSONObject(true);
            deposit.put("PaymentType", x.getJSONArray("deposit").getString(0));
            deposit.put("Amount", x.getJSONArray("deposit").getString(1));
            deposit.put("Description", "押金" + deposit.getString("Amount") + ("1".equals(deposit.getString("PaymentType")) ? "元随房费在线支付，退房后原路退还" : "元入住时交给房东，退房时退还"));
            d.put("DepositInfos", Collections.singletonList(deposit));
        }
        if (x.containsKey("fees")) {
            JSONObject expense = new JSONObject(true);
            List<JSONObject> fees = new ArrayList<>();
            for (Object f : x.getJSONArray("fees")) {
                JSONObject fee = new JSONObject(true);
                fee.put("Description", ((JSONArray) f).getString(0));
                fee.put("Charge", ((JSONArray) f).getString(1));
                fees.add(fee);
            }
            expense.put("Title", "额外费用");
            expense.put("ExpenseDetail", fees);
            expense.put("OtherDescription", x.containsKey("other") ? Collections.singletonList(x.getString("other")) : null);
            d.put("ExtraExpense", expense);
        }
        List<JSONObject> descs = new ArrayList<>(), sales = new ArrayList<>();
        for (Object o : x.getJSONArray("descs") == null ? new JSONArray() : x.getJSONArray("descs")) {
            JSONObject desc = new JSONObject(true);
            desc.put("Title", ((JSONArray) o).getString(0));
            desc.put("Desc", ((JSONArray) o).getString(1));
            descs.add(desc);
        }
        d.put("HouseDescriptions", descs);
        for (Object o : x.getJSONArray("sale") == null ? new JSONArray() : x.getJSONArray("sale")) {
            JSONObject sale = new JSONObject(true);
            sale.put("Title", ((JSONArray) o).getString(0));
            sale.put("Contents", ((JSONArray) o).getJSONArray(1));
            sales.add(sale);
        }
        d.put("SalesTagInfos", sales.isEmpty() ? null : sales);

        JSONObject base = new JSONObject(true);
        base.put("HouseId", id);
        base.put("CoverPicUrl", h.getJSONArray("pics").getString(0));
        base.put("RentalTypeCode", h.getString("rent"));
        base.put("NumberOfRoom", h.getString("rooms"));
        base.put("MaxOccupancy", h.getString("people"));
        Matcher beds = Pattern.compile("(\\d+)床").matcher(h.getString("desc"));
        base.put("NumberOfBedDesc", beds.find() ? beds.group(1) : null);
        base.put("RoomAndLobbyDesc", h.getString("desc"));
        base.put("BedTypeDesc", h.getString("bed"));
        base.put("BedDataArray", h.getString("bed").split("，"));
        List<String> types = tagNames(h, 6);
        base.put("HouseType", types.isEmpty() ? "其他" : types.get(0));
        base.put("HotTags", tagNames(h, 1, 7));
        List<JSONObject> facilities = new ArrayList<>();
        for (int v : h.getJSONArray("tags").toJavaList(Integer.class)) {
            JSONObject item = filterItems.get(v);
            if (item != null && item.getIntValue("type") == 4) {
                JSONObject f = new JSONObject(true);
                f.put("FacilityId", String.valueOf(v));
                f.put("FacilityTitle", item.getString("Name"));
                f.put("FacilityTypeCode", "1");
                facilities.add(f);
            }
        }
        JSONObject facilityGroup = new JSONObject(true);
        facilityGroup.put("Type", "4");
        facilityGroup.put("TypeName", "设施");
        facilityGroup.put("Facilities", facilities);
        base.put("NewFacilities", Collections.singletonList(facilityGroup));
        d.put("HouseBaseInfo", base);

        JSONObject loc = new JSONObject(true);
        loc.put("Latitude", h.getDoubleValue("lat"));
        loc.put("Longitude", h.getDoubleValue("lon"));
        loc.put("BaiduLat", h.getDoubleValue("lat"));
        loc.put("BaiduLng", h.getDoubleValue("lon"));
        loc.put("CityDesc", cityName(h.getString("city")));
        loc.put("DistrictDesc", placeName(h.get("d")));
        loc.put("BusinessAreaDesc", placeName(h.get("b")));
        loc.put("AddressDesc", cityName(h.getString("city")) + placeName(h.get("d")) + placeName(h.get("b")));
        d.put("LocationInfo", loc);

        List<JSONObject> comments = objects(h.getJSONArray("comments"));
        JSONObject comment = new JSONObject(true);
        comment.put("CommentsCount", String.valueOf(comments.size()));
        comment.put("CommentsScore", String.valueOf(commentScore(h)));
        List<JSONObject> commentItems = new ArrayList<>();
        for (JSONObject c : comments) {
            JSONObject o = new JSONObject(true);
            o.put("CommentContent", c.getString("t"));
            o.put("CommentDate", c.getString("d"));
            commentItems.add(o);
        }
        comment.put("CommentItems", commentItems);
        comment.put("CommentTags", new ArrayList<>(commentTags(comments).keySet()));
        d.put("Comment", comment);

        JSONObject l = landlords.get(h.getLong("landlord"));
        JSONObject landlord = new JSONObject(true);
        landlord.put("LandlordId", l.getString("id"));
        landlord.put("LandlordName", l.getString("name"));
        landlord.put("LandlordPicUrl", l.getString("avatar"));
        landlord.put("LandlordIntro", l.getString("desc"));
        landlord.put("AuthenticationInfo", l.getString("mark"));
        landlord.put("ConnectType", extra(h).containsKey("call") ? 2 : 1);
        landlord.put("ConnectInfo", extra(h).getString("call"));
        d.put("Landlord", landlord);
        d.put("ShowLandlord", member(h.getLongValue("landlord")) != null ? "1" : "0");
        JSONObject ext = new JSONObject(true);
        ext.put("HouseDesc", h.getString("desc") + "，" + h.getString("bed"));
        ext.put("GuestDemandDesc", x.getString("demand"));
        d.put("ExtendedDescription", ext);
        if (x.containsKey("plans")) {
            d.put("IsAggregate", 1);
            d.put("MhotelId", id);
            List<JSONObject> plans = new ArrayList<>();
            for (JSONObject plan : objects(x.getJSONArray("plans"))) {
                JSONObject rp = new JSONObject(true);
                JSONObject rpBase = new JSONObject(base);
                rpBase.put("RatePlanId", plan.getString("id"));
                rpBase.put("RoomTypeId", plan.getString("id"));
                rpBase.put("HotelId", id);
                rp.put("HouseTitle", plan.getString("name"));
                rp.put("DailyPriceDesc", plan.getString("price"));
                rp.put("UBookingType", "1");
                rp.put("HouseBaseInfo", rpBase);
                rp.put("HouseImageSummaryList", d.get("HouseImageSummaryList"));
                rp.put("BookingCancelRule", d.get("BookingCancelRule"));
                rp.put("IsCanBooking", free);
                rp.put("BookingStatus", free ? 1 : 2);
                plans.add(rp);
            }
            d.put("RatePlanList", plans);
        }

        List<JSONObject> others = new ArrayList<>(), nearby = new ArrayList<>();
        for (JSONObject o : housesIn(h.getString("city"))) {
            if (o != h && o.getLongValue("landlord") == h.getLongValue("landlord")) {
                others.add(otherHouse(o, s, h));
            } else if (o != h && km(o, h.getDoubleValue("lat"), h.getDoubleValue("lon")) <= NEAR_KM) {
                nearby.add(otherHouse(o, s, h));
            }
        }
        d.put("OtherHouses", others);
        d.put("NearbyHouses", nearby);
        d.put("CommonUserInfo", commonUserInfo(h));
        return d;
    }

    /** The house's entry in seed.json "details" (photo types and room names, rules, fees, descriptions, sale tags, rate plans); empty if none. */
    JSONObject extra(JSONObject h) {
        JSONObject x = seed.getJSONObject("details").getJSONObject(h.getString("id"));
        return x == null ? new JSONObject() : x;
    }

    /** BookingCancelRule of the house's cancel policy (seed.json "policies"; the first when it names none). */
    JSONObject cancelRule(JSONObject x) {
        JSONObject policy = objects(seed.getJSONArray("policies")).get(0);
        for (JSONObject p : objects(seed.getJSONArray("policies"))) {
            if (p.getIntValue("id") == x.getIntValue("policy")) {
                policy = p;
            }
        }
        JSONObject rule = new JSONObject(true);
        rule.put("CancelRuleDesc", policy.getString("desc"));
        rule.put("IsCancelRule", true);
        rule.put("MinStayDays", policy.getString("min"));
        rule.put("MaxStayDays", policy.getString("max"));
        rule.put("MinAdvanceBookingDays", "0");
        rule.put("MaxAdvanceBookingDays", String.valueOf(CALENDAR_DAYS));
        rule.put("BookingType", 1);
        List<JSONObject> rules = new ArrayList<>();
        for (Object r : policy.getJSONArray("rules")) {
            JSONObject row = new JSONObject(true);
            row.put("Title", ((JSONArray) r).getString(0));
            row.put("Detail", ((JSONArray) r).getString(1));
            row.put("Color", ((JSONArray) r).getString(2));
            rules.add(row);
        }
        rule.put("CancelRulesForOrder", rules);
        return rule;
    }

    /** The tags guests gave in comments ("g"), with how many comments name each, most named first. */
    static Map<String, Integer> commentTags(List<JSONObject> comments) {
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (JSONObject c : comments) {
            for (String g : c.getJSONArray("g") == null ? Collections.<String>emptyList() : c.getJSONArray("g").toJavaList(String.class)) {
                tags.merge(g, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(tags.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : sorted) {
            out.put(e.getKey(), e.getValue());
        }
        return out;
    }

    /** A house of the detail page's "other houses" rows (entity detail.OtherHouse). */
    JSONObject otherHouse(JSONObject o, Stay s, JSONObject from) {
        JSONObject x = new JSONObject(true);
        x.put("HouseId", o.getLongValue("id"));
        x.put("HouseTitle", o.getString("name"));
        x.put("ImageUrl", o.getJSONArray("pics").getString(0));
        x.put("DailyPriceDesc", String.valueOf(stayPrice(o, s)));
        x.put("RentalType", o.getIntValue("rent"));
        x.put("RoomAndLobbyDesc", o.getString("desc"));
        x.put("LocationDesc", placeName(o.get("b")));
        x.put("DistanceDesc", distanceText(km(o, from.getDoubleValue("lat"), from.getDoubleValue("lon"))));
        x.put("CommentScore", commentScore(o));
        x.put("CommentCount", o.getJSONArray("comments").size());
        x.put("PeopleCheckIn", o.getIntValue("people"));
        x.put("RoomCount", o.getIntValue("rooms"));
        x.put("HotTags", tagNames(o, 1, 7));
        return x;
    }

    /**
     * landmark/getHouseTrafficIntro (HouseTrafficReq → HouseTrafficResponse): the distance from the user
     * when IsSameCity, else from the nearest landmark of the house's city.
     */
    JSONObject trafficIntro(JSONObject req) {
        JSONObject h = houses.get(req.getLongValue("HouseId"));
        if (h == null) {
            throw new Refusal("404", "房源不存在");
        }
        JSONObject answer = new JSONObject(true);
        if (req.getBooleanValue("IsSameCity") && req.getString("UserLatitude") != null) {
            answer.put("HouseTrafficIntro", "距您" + distanceText(km(h, req.getDoubleValue("UserLatitude"), req.getDoubleValue("UserLontitude"))));
            return answer;
        }
        JSONObject best = null;
        for (JSONObject p : places.values()) {
            if (p.getIntValue("kind") == 3 && p.getString("city").equals(h.getString("city"))
                    && (best == null || km(p, h.getDoubleValue("lat"), h.getDoubleValue("lon")) < km(best, h.getDoubleValue("lat"), h.getDoubleValue("lon")))) {
                best = p;
            }
        }
        if (best != null) {
            answer.put("HouseTrafficIntro", "距" + best.getString("name") + distanceText(km(best, h.getDoubleValue("lat"), h.getDoubleValue("lon"))));
            answer.put("HouseLandmarkLat", best.getString("lat"));
            answer.put("HouseLandmarkLon", best.getString("lon"));
            answer.put("HouseLandmarkDesc", best.getString("name"));
        }
        return answer;
    }

    // ---------------------------------------------------------------- comments, feedback

    /**
     * comment/commentList (GetCommentListReq → CommentResp): a page of the house's comments, newest
     * first, under the chosen level (all, good 4-5, middle 3, bad 1-2, with photos, or a guest tag)
     * and room type; with the score breakdown, each level's count and the house's room types.
     */
    JSONObject getCommentList(JSONObject req) {
        JSONObject h = houses.get(req.getLongValue("HouseId"));
        if (h == null) {
            throw new Refusal("404", "房源不存在");
        }
        List<JSONObject> plans = objects(extra(h).getJSONArray("plans"));
        String roomType = req.getString("RoomTypeId");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : objects(h.getJSONArray("comments"))) {
            String r = c.getString("r") != null || plans.isEmpty() ? c.getString("r") : plans.get(0).getString("id");
            if (roomType == null || RoomTypeAll.equals(roomType) || roomType.equals(r)) {
                all.add(c);
            }
        }
        all.sort((a, b) -> String.valueOf(b.getString("d")).compareTo(String.valueOf(a.getString("d"))));
        String level = req.getJSONObject("LevelInfo") == null ? "all" : req.getJSONObject("LevelInfo").getString("LevelId");
        Map<String, List<JSONObject>> levels = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        names.put("all", "全部");
        names.put("good", "好评");
        names.put("middle", "中评");
        names.put("bad", "差评");
        names.put("pic", "有图");
        for (String tag : commentTags(all).keySet()) {
            names.put("tag:" + tag, tag);
        }
        for (String id : names.keySet()) {
            levels.put(id, new ArrayList<>());
        }
        for (JSONObject c : all) {
            int star = c.getIntValue("s");
            levels.get("all").add(c);
            levels.get(star >= 4 ? "good" : star == 3 ? "middle" : "bad").add(c);
            if (c.getJSONArray("p") != null && !c.getJSONArray("p").isEmpty()) {
                levels.get("pic").add(c);
            }
            for (Object g : c.getJSONArray("g") == null ? new JSONArray() : c.getJSONArray("g")) {
                levels.get("tag:" + g).add(c);
            }
        }
        List<JSONObject> chosen = levels.getOrDefault(level, levels.get("all"));
        List<JSONObject> levelInfo = new ArrayList<>();
        for (Map.Entry<String, String> e : names.entrySet()) {
            JSONObject l = new JSONObject(true);
            l.put("Name", e.getValue());
            l.put("LevelId", e.getKey());
            l.put("Polarity", e.getKey().equals("middle") || e.getKey().equals("bad") ? 0 : 1);
            l.put("Count", levels.get(e.getKey()).size());
            l.put("isChecked", levels.get(e.getKey()) == chosen);
            if (l.getIntValue("Count") > 0 || levels.get(e.getKey()) == chosen) {
                levelInfo.add(l);
            }
        }
        int size = Math.max(1, req.getIntValue("PageSize")), page = Math.max(1, req.getIntValue("PageNumber"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject c : chosen.subList(Math.min(chosen.size(), (page - 1) * size), Math.min(chosen.size(), page * size))) {
            JSONObject o = new JSONObject(true);
            o.put("HouseId", h.getLongValue("id"));
            o.put("SenderName", c.getString("u"));
            o.put("Star", c.getString("s"));
            o.put("AvgStar", c.getString("s"));
            o.put("Content", c.getString("t"));
            o.put("CommentTime", c.getString("d"));
            o.put("Timestamp", c.getString("d"));
            o.put("CheckinDate", c.getString("d"));
            o.put("CommentPictureList", c.getJSONArray("p"));
            for (JSONObject plan : plans) {
                if (plan.getString("id").equals(c.getString("r") != null ? c.getString("r") : plans.get(0).getString("id"))) {
                    o.put("RoomTypeDesc", plan.getString("name"));
                }
            }
            items.add(o);
        }
        float sum = 0;
        for (JSONObject c : all) {
            sum += c.getFloatValue("s");
        }
        String score = all.isEmpty() ? "0" : String.valueOf(Math.round(sum * 10 / all.size()) / 10f);
        JSONObject scores = new JSONObject(true);
        for (String k : new String[] {"Score", "FacilityScore", "SanitationScore", "ServiceScore", "CostScore", "PositionScore"}) {
            scores.put(k, score);
        }
        List<JSONObject> roomTypes = new ArrayList<>();
        if (!plans.isEmpty()) {
            JSONObject any = new JSONObject(true);
            any.put("RoomTypeId", RoomTypeAll);
            any.put("RoomTypeDesc", "全部房型");
            roomTypes.add(any);
        }
        for (JSONObject plan : plans) {
            JSONObject rt = new JSONObject(true);
            rt.put("RoomTypeId", plan.getString("id"));
            rt.put("RoomTypeDesc", plan.getString("name"));
            roomTypes.add(rt);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("HouseId", h.getLongValue("id"));
        answer.put("CountComment", all.size());
        answer.put("AvgStar", all.isEmpty() ? 0 : sum / all.size());
        answer.put("SatisfactionDesc", all.isEmpty() ? "暂无点评" : levels.get("good").size() * 100 / all.size() + "%房客满意");
        answer.put("CommentScore", scores);
        answer.put("Comments", items);
        answer.put("RoomTypeList", roomTypes);
        answer.put("LevelInfo", levelInfo);
        return answer;
    }

    /** The room-type filter's "all" id (entity comment.RoomType.RoomTypeAll). */
    static final String RoomTypeAll = "-1";

    /** commentPop/saveCommentPopInfo (FeedBackParam): keeps why a guest left the detail page without booking. */
    JSONObject saveCommentPopInfo(JSONObject req) {
        if (houses.get(req.getLongValue("HouseId")) == null) {
            throw new Refusal("404", "房源不存在");
        }
        feedbacks.add(req);
        return new JSONObject();
    }

    // ---------------------------------------------------------------- messages, notices and chat

    /**
     * Chat messages, oldest first: Id, SenterId/SenterName/SenterUrl, CollectId/CollectName/CollectUrl,
     * CollectIdentity (the receiver's side: 1 landlord, 2 guest; 0 from the older screens, which know no
     * sides), Content, MessageType, HouseId, SendTime, State (0 unread, 1 read) and the users who deleted it.
     */
    final List<JSONObject> chats = new ArrayList<>();
    /**
     * Notices from seed.json's "notices": to (user id), identity, type (0 order, 1 settlement, 2 system),
     * title, desc, order and lines (order notices), ago (minutes before the server started), read.
     */
    final List<JSONObject> notices = new ArrayList<>();
    final long startedAt = System.currentTimeMillis();

    void loadNotices() {
        for (JSONObject n : objects(seed.getJSONArray("notices"))) {
            n.put("msgId", String.valueOf(notices.size() + 1));
            n.put("sendTime", startedAt - n.getLongValue("ago") * 60000);
            notices.add(n);
        }
    }

    static String now() {
        return java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The user's id in a request, or a refusal when there is none (nobody is signed in). */
    static long signedIn(JSONObject req, String key) {
        long id = req.getLongValue(key);
        if (id <= 0) {
            throw new Refusal("401", "请先登录");
        }
        return id;
    }

    /** Whether a message is in the user's conversations as this side (0: either side). */
    static boolean mine(JSONObject m, long me, int side) {
        int to = m.getIntValue("CollectIdentity");
        if (m.getJSONArray("DeletedBy").contains(me)) {
            return false;
        }
        return m.getLongValue("CollectId") == me && (side == 0 || to == 0 || to == side)
                || m.getLongValue("SenterId") == me && (side == 0 || to == 0 || to == 3 - side);
    }

    static long partner(JSONObject m, long me) {
        return m.getLongValue("SenterId") == me ? m.getLongValue("CollectId") : m.getLongValue("SenterId");
    }

    static boolean unreadBy(JSONObject m, long me) {
        return m.getLongValue("CollectId") == me && m.getIntValue("State") == 0;
    }

    /** The messages between the user (as this side) and the friend, newest first. */
    List<JSONObject> conversation(long me, int side, long friend) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : chats) {
            if (mine(m, me, side) && partner(m, me) == friend) {
                list.add(0, m);
            }
        }
        return list;
    }

    List<JSONObject> noticesOf(long me, int side, int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : notices) {
            if (n.getLongValue("to") == me && (side == 0 || n.getIntValue("identity") == side) && (type < 0 || n.getIntValue("type") == type)) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("sendTime")).reversed());
        return list;
    }

    int unread(long me, int side) {
        int n = 0;
        for (JSONObject m : chats) {
            n += mine(m, me, side) && unreadBy(m, me) ? 1 : 0;
        }
        for (JSONObject x : noticesOf(me, side, -1)) {
            n += x.getBooleanValue("read") ? 0 : 1;
        }
        return n;
    }

    /** A notice as PushMessageVo; its content is the SysPushContent JSON. */
    static JSONObject pushVo(JSONObject n) {
        JSONObject content = new JSONObject(true);
        content.put("title", n.getString("title"));
        content.put("desc", n.getString("desc"));
        JSONObject vo = new JSONObject(true);
        vo.put("msgId", n.getString("msgId"));
        vo.put("msgType", n.getIntValue("type"));
        vo.put("receiverId", n.getLongValue("to"));
        vo.put("sendTime", n.getLongValue("sendTime"));
        vo.put("content", content.toJSONString());
        vo.put("isSendOk", 1);
        vo.put("isReceiveOk", n.getBooleanValue("read") ? 1 : 0);
        return vo;
    }

    /** An order notice as OrderNotificationItem: the title block and the guest's order block. */
    static JSONObject orderNotice(JSONObject n) {
        JSONObject title = new JSONObject(true);
        title.put("messageTimeStr", n.getLongValue("sendTime"));
        title.put("title", n.getString("title"));
        title.put("content", n.getString("desc"));
        JSONObject custom = new JSONObject(true);
        custom.put("notifyContent", n.getString("desc"));
        custom.put("internalTitle", "订单信息");
        custom.put("tipContent", n.getString("tip"));
        custom.put("tipContentFontColor", "#FF6600");
        List<String> lines = new ArrayList<>();
        for (Object line : n.getJSONArray("lines") == null ? new JSONArray() : n.getJSONArray("lines")) {
            JSONObject pair = new JSONObject(true);
            pair.put("leftValue", ((JSONArray) line).getString(0));
            pair.put("rightValue", ((JSONArray) line).getString(1));
            lines.add(pair.toJSONString());
        }
        custom.put("internalMap", lines);
        JSONObject o = new JSONObject(true);
        o.put("orderId", n.getString("order"));
        o.put("templateTitle", title);
        o.put("customItems", custom);
        return o;
    }

    /**
     * houseMessage/getMessageList (GetMessageListReq → GetMessageListResp): the latest notice of each
     * kind with its unread count (messageListMap, keys 0..2 = msgType), and one row per conversation,
     * its latest message with the user's unread count, newest conversation first.
     */
    JSONObject messageList(JSONObject req) {
        long me = signedIn(req, "userId");
        int side = req.getIntValue("CollectIdentity");
        JSONObject map = new JSONObject(true);
        for (int type = 0; type < 3; type++) {
            List<JSONObject> list = noticesOf(me, side, type);
            int count = 0;
            for (JSONObject n : list) {
                count += n.getBooleanValue("read") ? 0 : 1;
            }
            JSONObject entry = new JSONObject(true);
            entry.put("pushMessageVo", list.isEmpty() ? null : pushVo(list.get(0)));
            entry.put("unreadCount", count);
            entry.put("isUnread", count > 0);
            map.put(String.valueOf(type), entry);
        }
        Map<Long, JSONObject> rows = new LinkedHashMap<>();
        for (int i = chats.size() - 1; i >= 0; i--) {
            JSONObject m = chats.get(i);
            if (!mine(m, me, side)) {
                continue;
            }
            JSONObject row = rows.get(partner(m, me));
            if (row == null) {
                row = new JSONObject(true);
                row.putAll(m);
                row.remove("DeletedBy");
                row.put("unreadCount", 0);
                rows.put(partner(m, me), row);
            }
            row.put("unreadCount", row.getIntValue("unreadCount") + (unreadBy(m, me) ? 1 : 0));
        }
        JSONObject chatList = new JSONObject(true);
        chatList.put("MessageList", new ArrayList<>(rows.values()));
        JSONObject answer = new JSONObject(true);
        answer.put("userId", me);
        answer.put("messageListMap", map);
        answer.put("chatMessageList", chatList);
        return answer;
    }

    /**
     * houseMessage/getMessageListByType (GetMessageListByTypeReq → GetMessageListByTypeResp, and the older
     * GetPushMessageByTypeResp): one page of the user's notices of a kind, newest first, as PushMessageVo
     * (messageVos) and for orders also as OrderNotificationItem (orderListInfos); the newer screens read each
     * row as its JSON text. The page's notices are read then.
     */
    JSONObject noticeList(JSONObject req) {
        long me = signedIn(req, "userId");
        int type = req.getIntValue("msgType");
        List<JSONObject> list = noticesOf(me, req.getIntValue("CollectIdentity"), type);
        int size = Math.max(1, req.getIntValue("pageSize")), page = Math.max(1, req.getIntValue("pageIndex"));
        List<JSONObject> vos = new ArrayList<>(), orderRows = new ArrayList<>();
        for (JSONObject n : list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))) {
            vos.add(pushVo(n));
            orderRows.add(orderNotice(n));
            n.put("read", true);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("Total", list.size());
        answer.put("messageVos", vos);
        if (type == 0) {
            answer.put("orderListInfos", orderRows);
        }
        return answer;
    }

    /** houseMessage/fetchUnReadMsgCount: the user's unread messages and notices, per side and in all. */
    JSONObject unreadCount(JSONObject req) {
        long me = signedIn(req, "userId");
        JSONObject answer = new JSONObject(true);
        answer.put("count", unread(me, req.getIntValue("CollectIdentity")));
        answer.put("LandlordMsgCount", unread(me, 1));
        answer.put("TenantMsgCount", unread(me, 2));
        return answer;
    }

    /** im/removeMessageList (RemoveMessageListReq): the user (CollectId) no longer sees the conversation with SenderId. */
    JSONObject removeConversation(JSONObject req) {
        long me = signedIn(req, "CollectId");
        for (JSONObject m : conversation(me, req.getIntValue("CollectIdentity"), req.getLongValue("SenderId"))) {
            m.getJSONArray("DeletedBy").add(me);
        }
        return new JSONObject();
    }

    /** A page of a conversation (MessageListResponse): Num counts all its messages; OnPush: push is on for every user here. */
    JSONObject messagePage(List<JSONObject> list, int total, long me) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : list) {
            JSONObject row = new JSONObject(true);
            row.putAll(m);
            row.remove("DeletedBy");
            rows.add(row);
            if (m.getLongValue("CollectId") == me) {
                m.put("State", 1);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("MessageList", rows);
        answer.put("Num", total);
        answer.put("OnPush", 1);
        return answer;
    }

    /**
     * im/getOneUserMessageList (IMGetHistoryMsg): the conversation of CollectId (the user) with SenderId,
     * newest first, the messages older than LastMessageId (or page PNumber) PSize at a time.
     */
    JSONObject chatHistory(JSONObject req) {
        long me = signedIn(req, "CollectId");
        List<JSONObject> all = conversation(me, req.getIntValue("CollectIdentity"), req.getLongValue("SenderId"));
        long last = req.getLongValue("LastMessageId");
        int size = Math.max(1, req.getIntValue("PSize"));
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject m : all) {
            if (last <= 0 || m.getLongValue("Id") < last) {
                older.add(m);
            }
        }
        int from = last > 0 ? 0 : Math.min(older.size(), (Math.max(1, req.getIntValue("PNumber")) - 1) * size);
        return messagePage(older.subList(from, Math.min(older.size(), from + size)), all.size(), me);
    }

    /** im/getUnReadMessageList (IMGetUnreadMsg): the user's unread messages from the friend newer than LastMessageId, newest first. */
    JSONObject chatUnread(JSONObject req) {
        long me = signedIn(req, "CollectId");
        List<JSONObject> all = conversation(me, req.getIntValue("CollectIdentity"), req.getLongValue("SenderId"));
        List<JSONObject> newer = new ArrayList<>();
        for (JSONObject m : all) {
            if (unreadBy(m, me) && m.getLongValue("Id") > req.getLongValue("LastMessageId")) {
                newer.add(m);
            }
        }
        return messagePage(newer, all.size(), me);
    }

    /** im/insertMessage (IMSendNewMsg, AddImReq): stores the message, unread by its receiver. */
    JSONObject sendMessage(JSONObject req) {
        long from = signedIn(req, "SenderId"), to = req.getLongValue("CollectId");
        if (to <= 0 || req.getString("Content") == null || req.getString("Content").trim().isEmpty()) {
            throw new Refusal("400", "消息不能为空");
        }
        JSONObject m = new JSONObject(true);
        m.put("Id", chats.size() + 1);
        m.put("SenterId", from);
        m.put("SenterName", profile(from, "nick", "name", req.getString("SenderName")));
        m.put("SenterUrl", profile(from, "avatar", "avatar", null));
        m.put("CollectId", to);
        m.put("CollectName", profile(to, "nick", "name", req.getString("CollectName")));
        m.put("CollectUrl", profile(to, "avatar", "avatar", null));
        m.put("CollectIdentity", req.getIntValue("CollectIdentity"));
        m.put("Content", req.getString("Content"));
        m.put("MessageType", req.getIntValue("MessageType"));
        m.put("HouseId", req.getLongValue("HouseId"));
        m.put("SendTime", now());
        m.put("State", 0);
        m.put("DeletedBy", new JSONArray());
        chats.add(m);
        JSONObject answer = new JSONObject(true);
        answer.put("Id", m.getLongValue("Id"));
        return answer;
    }

    /** A seed user's or landlord's name or avatar; for anyone else the name the request gives. */
    String profile(long id, String field, String landlordField, String given) {
        for (JSONObject u : objects(seed.getJSONArray("users"))) {
            if (u.getLongValue("uid") == id) {
                return u.getString(field);
            }
        }
        JSONObject l = landlords.get(id);
        return l != null ? l.getString(landlordField) : given;
    }

    /**
     * house/getLandlordHouseItems (GetChatRecommendListParam → ChatRecommendListResp): the landlord's
     * online houses, PageSize at a time from PageIndex 0.
     */
    JSONObject landlordHouses(JSONObject req) {
        long landlord = signedIn(req, "LandlordId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : housesIn(null)) {
            if (h.getLongValue("landlord") == landlord) {
                list.add(h);
            }
        }
        int size = Math.max(1, req.getIntValue("PageSize")), page = Math.max(0, req.getIntValue("PageIndex"));
        Stay tonight = new Stay(today(), today().plusDays(1));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject h : list.subList(Math.min(list.size(), page * size), Math.min(list.size(), (page + 1) * size))) {
            JSONObject o = new JSONObject(true);
            o.put("HouseId", h.getString("id"));
            o.put("HouseName", h.getString("name"));
            o.put("HousePicUrl", h.getJSONArray("pics").getString(0));
            JSONObject rent = filterItems.get(200 + h.getIntValue("rent"));
            o.put("RentalTypeDesc", rent == null ? "" : rent.getString("Name"));
            o.put("DailyPrice", String.valueOf(stayPrice(h, tonight)));
            o.put("LocationDesc", cityName(h.getString("city")) + "#" + placeName(h.get("b")));
            o.put("MaxPeopleCheckInDesc", "可入住" + h.getIntValue("people") + "人");
            o.put("HouseDesc", h.getString("desc"));
            items.add(o);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("PageIndex", page);
        answer.put("PageSize", size);
        answer.put("Total", list.size());
        answer.put("HouseItems", items);
        return answer;
    }

    // ---------------------------------------------------------------- older screens (specialhouse activity/)

    /** ad/getADInfoList (GetAdRequest → AdImageInfo): the seed banners; a house banner links to the house's web page. */
    JSONObject olderAds(JSONObject req) {
        List<JSONObject> ads = new ArrayList<>();
        for (JSONObject b : objects(seed.getJSONArray("banners"))) {
            JSONObject a = new JSONObject(true);
            a.put("Title", b.getString("Title"));
            a.put("ImageUrl", b.getString("ImageUrl"));
            a.put("Url", b.containsKey("house") ? "http://m.booking.example/hotel/detail/?id=" + b.getString("house")
                    : b.containsKey("Url") ? b.getString("Url") : "http://m.booking.example/hotel/0101/nlist?city=" + b.getString("city"));
            a.put("Sort", String.valueOf(ads.size() + 1));
            ads.add(a);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("AdImageInfo", ads);
        return answer;
    }

    /** A house as the older lists show it (entity HouseItemList); me, when known, gives the distance. */
    JSONObject olderItem(JSONObject h, Stay s, Anchor me, Set<Long> collected) {
        JSONObject o = new JSONObject(true);
        JSONObject l = landlords.get(h.getLong("landlord"));
        int price = stayPrice(h, s);
        o.put("HouseId", h.getLongValue("id"));
        o.put("HouseName", h.getString("name"));
        o.put("RoomAndLobby", h.getString("desc").split("·")[0]);
        o.put("DailyPrice", price);
        o.put("DiscountPrice", price);
        o.put("IsConfirm", filterValues(h).contains(1));
        o.put("IsDiscount", filterValues(h).contains(2));
        o.put("RoomPicUrl", h.getJSONArray("pics").getString(0));
        o.put("CityName", cityName(h.getString("city")));
        o.put("DistrictName", placeName(h.get("d")));
        o.put("BusinessAreaName", placeName(h.get("b")));
        o.put("IsCollected", collected.contains(h.getLongValue("id")));
        o.put("RentalType", h.getIntValue("rent"));
        o.put("Latitude", h.getDoubleValue("lat"));
        o.put("Longitude", h.getDoubleValue("lon"));
        o.put("LandlordPicUrl", l == null ? "" : l.getString("avatar"));
        o.put("CommentScore", commentScore(h));
        if (me != null) {
            o.put("Distance", km(h, me.lat, me.lon));
            o.put("DistanceForList", distanceText(km(h, me.lat, me.lon)));
        }
        return o;
    }

    List<JSONObject> olderPage(List<JSONObject> list, int index, int size, Stay s, Anchor me, String userId) {
        Set<Long> collected = userId == null || userId.isEmpty() ? Collections.<Long>emptySet() : houseFavourites(Long.parseLong(userId)).keySet();
        List<JSONObject> items = new ArrayList<>();
        size = size > 0 ? size : 20;
        for (int i = Math.max(0, index) * size; i < Math.min(list.size(), (Math.max(0, index) + 1) * size); i++) {
            items.add(olderItem(list.get(i), s, me, collected));
        }
        return items;
    }

    /** house/getSuggestHouseList (GetSuggestHouseListReq): the city's houses by rank, one page, and their count. */
    JSONObject olderSuggestHouses(JSONObject req) {
        List<JSONObject> list = housesIn(req.getString("CityID") == null ? "" : req.getString("CityID"));
        list.sort(Comparator.comparingDouble((JSONObject h) -> -rank(h)));
        JSONObject answer = new JSONObject(true);
        answer.put("HouseCount", list.size());
        answer.put("HouseItemList", olderPage(list, req.getIntValue("PageIndex"), req.getIntValue("PageSize"),
                stay(req, "CheckInDate", "CheckOutDate"), null, req.getString("UserId")));
        return answer;
    }

    /**
     * The older search in the list search's terms (house/searchListNew): city, keyword, area, position,
     * price, rent types and guests; the houses it finds with at least beds beds, and where to measure from.
     */
    List<JSONObject> olderFind(JSONObject q, Object rentalTypes, int people, int beds, int low, int high) {
        JSONArray common = new JSONArray();
        if (rentalTypes instanceof JSONArray && !((JSONArray) rentalTypes).isEmpty()) {
            JSONArray items = new JSONArray();
            for (Object t : (JSONArray) rentalTypes) {
                items.add(new JSONObject().fluentPut("Value", 200 + Integer.parseInt(t.toString())));
            }
            common.add(new JSONObject().fluentPut("FilterType", 2).fluentPut("FilterItems", items));
        }
        if (people > 1) {
            common.add(new JSONObject().fluentPut("FilterType", 5).fluentPut("FilterItems",
                    new JSONArray().fluentAdd(new JSONObject().fluentPut("Value", 500 + people))));
        }
        q.put("CommonFilters", common);
        if (low > 0 || high > 0) {
            JSONObject range = new JSONObject().fluentPut("Low", low);
            if (high > 0) {
                range.put("High", high);
            }
            q.put("PriceRange", range);
        }
        q.put("PageInfo", new JSONObject().fluentPut("PageIndex", 0).fluentPut("PageSize", houses.size()));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : objects(searchList(q).getJSONArray("HouseItems"))) {
            JSONObject h = houses.get(item.getLong("HouseId"));
            Matcher m = Pattern.compile("(\\d+)床").matcher(h.getString("desc"));
            if (beds <= 0 || (m.find() && Integer.parseInt(m.group(1)) >= beds)) {
                found.add(h);
            }
        }
        return found;
    }

    static final int[] OLDER_ORDER = {1, 1, 3, 4, 2};

    /** house/searchList (ApartmentSearchParam → ApartmentListResponse): one page of the older list's search. */
    JSONObject olderSearchList(JSONObject req) {
        JSONObject q = new JSONObject();
        q.put("SearchCity", new JSONObject().fluentPut("ItemId", req.getString("CityID")).fluentPut("Name", req.getString("CityName")));
        q.put("CheckInDate", req.get("CheckInDate"));
        q.put("CheckOutDate", req.get("CheckOutDate"));
        q.put("SearchKeyWord", req.getString("IntelligentSearchText"));
        if (req.getString("AreaId") != null && !req.getString("AreaId").isEmpty()) {
            q.put("LocationFilter", new JSONObject().fluentPut("Value", req.getString("AreaId")).fluentPut("Name", req.getString("AreaName")));
        }
        Anchor me = null;
        if (req.getDoubleValue("Latitude") != 0 || req.getDoubleValue("Longitude") != 0) {
            me = new Anchor(req.getDoubleValue("Latitude"), req.getDoubleValue("Longitude"), "我");
            q.put("PoiInfo", new JSONObject().fluentPut("Lat", me.lat).fluentPut("Lng", me.lon).fluentPut("Radius", req.getIntValue("Radius")));
            q.put("SearchType", req.getBooleanValue("IsPosition") ? 1 : 0);
        }
        int orderBy = req.getIntValue("OrderBy");
        q.put("OrderByType", OLDER_ORDER[orderBy >= 0 && orderBy < OLDER_ORDER.length ? orderBy : 1]);
        List<JSONObject> found = olderFind(q, req.get("RentalType"), req.getIntValue("NumberOfPeople"), req.getIntValue("NumberOfBeds"),
                req.getIntValue("LowestPrice"), req.getIntValue("HighestPrice"));
        JSONObject answer = new JSONObject(true);
        answer.put("HouseCount", found.size());
        answer.put("HouseItemList", olderPage(found, req.getIntValue("PageIndex"), req.getIntValue("PageSize"),
                stay(req, "CheckInDate", "CheckOutDate"), me, req.getString("UserId")));
        return answer;
    }

    /**
     * house/searchListV (SearchListParam → SearchListResponse): the same search for the newer home, with
     * the city's areas (LocationList). ExceptionType 1: the keyword found nothing, the city's best houses
     * come instead; 2: the city has no houses, those of the other cities come instead.
     */
    JSONObject olderSearchListV(JSONObject req) {
        if (req.containsKey("SearchCity")) {
            return searchList(req); // the search page sends the list's own request
        }
        JSONObject city = req.getJSONObject("CitySearch") == null ? new JSONObject() : req.getJSONObject("CitySearch");
        String cityId = city.getString("CityID") == null || city.getString("CityID").isEmpty()
                ? cityIdOf(new JSONObject().fluentPut("Name", city.getString("CityName"))) : city.getString("CityID");
        JSONObject q = new JSONObject();
        q.put("SearchCity", new JSONObject().fluentPut("ItemId", cityId));
        q.put("CheckInDate", req.get("CheckInDate"));
        q.put("CheckOutDate", req.get("CheckOutDate"));
        q.put("SearchKeyWord", city.getString("KeyWord"));
        JSONObject area = req.getJSONObject("AreaFilter");
        if (area != null && area.getString("AreaId") != null) {
            q.put("LocationFilter", new JSONObject().fluentPut("Value", area.getString("AreaId")).fluentPut("Name", area.getString("AreaName")));
        }
        Anchor me = null;
        JSONObject poi = req.getJSONObject("PoiSearch");
        if (poi != null && (poi.getDoubleValue("Latitude") != 0 || poi.getDoubleValue("Longitude") != 0)) {
            me = new Anchor(poi.getDoubleValue("Latitude"), poi.getDoubleValue("Longitude"), "我");
            q.put("PoiInfo", new JSONObject().fluentPut("Lat", me.lat).fluentPut("Lng", me.lon).fluentPut("Radius", poi.getIntValue("Radius")));
            q.put("SearchType", 1);
        } else if (req.getDoubleValue("LatitudeOfUser") != 0) {
            me = new Anchor(req.getDoubleValue("LatitudeOfUser"), req.getDoubleValue("LongitudeOfUser"), "我");
        }
        int orderBy = req.getIntValue("OrderBy");
        q.put("OrderByType", OLDER_ORDER[orderBy >= 0 && orderBy < OLDER_ORDER.length ? orderBy : 1]);
        JSONObject f = req.getJSONObject("CommonFilter") == null ? new JSONObject() : req.getJSONObject("CommonFilter");
        List<JSONObject> found = olderFind(q, f.get("RentalType"), f.getIntValue("NumberOfPeople"), f.getIntValue("NumberOfBeds"),
                f.getIntValue("LowestPrice"), f.getIntValue("HighestPrice"));
        Stay s = stay(req, "CheckInDate", "CheckOutDate");
        int exception = 0;
        if (housesIn(cityId).isEmpty()) {
            exception = 2;
            found = availableIn(null, s);
        } else if (found.isEmpty() && city.getString("KeyWord") != null && !city.getString("KeyWord").isEmpty()) {
            exception = 1;
            found = availableIn(cityId, s);
        }
        if (exception > 0) {
            found.sort(Comparator.comparingDouble((JSONObject h) -> -rank(h)));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("HouseCount", found.size());
        answer.put("HouseItemList", olderPage(found, req.getIntValue("PageIndex"), req.getIntValue("PageSize"), s, me, req.getString("UserId")));
        answer.put("ExceptionType", exception);
        answer.put("LocationList", olderLocations(new JSONObject().fluentPut("CityID", cityId)).get("LocationList"));
        return answer;
    }

    /** house/getLocationFilterList (GetLocationListReq): the city's districts, business areas and landmarks (as stations). */
    JSONObject olderLocations(JSONObject req) {
        String cityId = req.getString("CityID");
        if (cityId == null || cityId.isEmpty()) {
            JSONObject c = cityByName(req.getString("CityName"));
            cityId = c == null ? "" : c.getString("id");
        }
        String[] types = {"District", "Commercial", "Airport/Railway"};
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : places.values()) {
            if (cityId.equals(p.getString("city"))) {
                JSONObject o = new JSONObject(true);
                o.put("TypeID", types[p.getIntValue("kind") - 1]);
                o.put("DataID", p.getString("id"));
                o.put("DataName", p.getString("name"));
                o.put("ParentId", p.getIntValue("kind") == 2 ? p.getString("d") : cityId);
                o.put("Lat", p.getString("lat"));
                o.put("Lng", p.getString("lon"));
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("DataID")));
        JSONObject answer = new JSONObject(true);
        answer.put("LocationList", list);
        return answer;
    }

    /** suggest/houseSuggest (HouseSuggestReq): the city's areas and houses whose names hold Query, at most Limit. */
    JSONObject olderHouseSuggest(JSONObject req) {
        String kw = req.getString("Query") == null ? "" : req.getString("Query").trim();
        String cityId = req.getString("CityId");
        List<JSONObject> list = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (JSONObject p : places.values()) {
                if (p.getString("city").equals(cityId) && matches(p.getString("name"), kw)) {
                    list.add(new JSONObject(true).fluentPut("Id", p.getString("id")).fluentPut("Name", p.getString("name"))
                            .fluentPut("Type", new int[]{0, 1, 2, 5}[p.getIntValue("kind")]));
                }
            }
            for (JSONObject h : housesIn(cityId)) {
                if (matches(text(h), kw)) {
                    list.add(new JSONObject(true).fluentPut("Id", h.getString("id")).fluentPut("Name", h.getString("name")).fluentPut("Type", 4));
                }
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("SuggestList", first(list, req.getIntValue("Limit") > 0 ? req.getIntValue("Limit") : 10));
        return answer;
    }

    /**
     * house/searchDetail (GetApartmentDetailsRep → ApartmentDetailsResponse): the detail of house/searchDetailV
     * with the flat facility list, comment times and the user's favourite flag the older page reads.
     */
    JSONObject olderDetail(JSONObject req) {
        JSONObject d = houseDetail(req);
        List<JSONObject> facilities = new ArrayList<>();
        for (JSONObject group : objects(d.getJSONObject("HouseBaseInfo").getJSONArray("NewFacilities"))) {
            for (JSONObject f : objects(group.getJSONArray("Facilities"))) {
                facilities.add(f.clone().fluentPut("FacilityTypeCode", "3")); // the older page's room facilities
            }
        }
        d.getJSONObject("HouseBaseInfo").put("Facilities", facilities);
        for (JSONObject c : objects(d.getJSONObject("Comment").getJSONArray("CommentItems"))) {
            c.put("CommentDate", c.getString("CommentDate") + " 00:00:00");
        }
        // the older page reads the policy's rules as lines, the landlord's service hours, the area, a shared room's
        // bathroom and a service price (none: house/getPriceDetail charges no service)
        JSONObject h = houses.get(req.getLongValue("HouseId")), rule = d.getJSONObject("BookingCancelRule");
        List<String> rules = new ArrayList<>();
        for (JSONObject r : objects(rule.getJSONArray("CancelRulesForOrder"))) {
            rules.add(r.getString("Title") + "，" + r.getString("Detail"));
        }
        JSONArray hours = landlords.get(h.getLong("landlord")).getJSONArray("hours");
        rule.fluentPut("CancelRules", rules).fluentPut("ServiceStartTime", hours.getString(0)).put("ServiceEndTime", hours.getString(1));
        d.getJSONObject("HouseBaseInfo").fluentPut("AreaDesc", h.getString("area")).put("BathroomTypeDesc", h.getString("bath"));
        d.put("TotelServicePrice", 0);
        return d;
    }

    /** comment/getCommentList (GetCommentListReq → CommentResp): one page (PageNumber from 1) of the house's comments. */
    JSONObject olderComments(JSONObject req) {
        JSONObject h = houses.get(req.getLongValue("HouseId"));
        if (h == null) {
            throw new Refusal("404", "房源不存在");
        }
        List<JSONObject> all = objects(h.getJSONArray("comments"));
        int size = req.getIntValue("PageSize") > 0 ? req.getIntValue("PageSize") : 15;
        int from = Math.max(0, req.getIntValue("PageNumber") - 1) * size;
        List<JSONObject> page = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JSONObject c = all.get(i);
            page.add(new JSONObject(true).fluentPut("Id", i + 1).fluentPut("HouseId", h.getLongValue("id"))
                    .fluentPut("SenderName", c.getString("u")).fluentPut("Star", c.getIntValue("s")).fluentPut("Content", c.getString("t"))
                    .fluentPut("CommentTime", c.getString("d") + " 00:00:00").fluentPut("Timestamp", c.getString("d") + " 00:00:00"));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("HouseId", h.getLongValue("id"));
        answer.put("CountComment", all.size());
        answer.put("AvgStar", commentScore(h));
        answer.put("comments", page);
        return answer;
    }

    // ---------------------------------------------------------------- account

    /** Signed-in users by the access token their last plug-in logins got. */
    final Map<String, JSONObject> sessions = new HashMap<>();
    /** The host session the request being answered came with, or null. */
    String hostSession;
    /** Push bindings by client id: the BindingUserId2PushService requests as sent. */
    final Map<String, JSONObject> pushBindings = new HashMap<>();

    /** The seed user whose field has the value (card, uid), or null. */
    JSONObject user(String field, long value) {
        for (JSONObject u : objects(seed.getJSONArray("users"))) {
            if (u.getLongValue(field) == value) {
                return u;
            }
        }
        return null;
    }

    /** The user an access token was given to; an unknown token is a timed-out session. */
    JSONObject session(String token) {
        JSONObject u = token == null ? null : sessions.get(token);
        if (u == null) {
            throw new Refusal("2471", "登陆已经过期，请您重新登陆!");
        }
        return u;
    }

    static String authText(String identityPass) {
        return "Y".equals(identityPass) ? "已认证" : "N".equals(identityPass) ? "认证失败" : "A".equals(identityPass) ? "认证中" : "未认证";
    }

    /** account/pluginLogin (PluginLoginReq → LoginRegisterResp): the host member's card signs its user in with the host's session token, or a new one. */
    JSONObject pluginLogin(JSONObject req) {
        JSONObject u = user("card", req.getLongValue("ElongCard"));
        if (u == null) {
            throw new Refusal("1001", "会员不存在");
        }
        String token = hostSession != null ? hostSession : java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        JSONObject answer = new JSONObject(true);
        answer.put("AccessToken", token);
        answer.put("Uid", u.getString("uid"));
        answer.put("Avatar", u.getString("avatar"));
        answer.put("NickName", u.getString("nick"));
        answer.put("IdentityPass", u.getString("auth"));
        answer.put("IdentityPassDecription", authText(u.getString("auth")));
        answer.put("IsCustomer", 1);
        answer.put("IsLandlord", landlords.containsKey(u.getLong("uid")) ? 1 : 0);
        return answer;
    }

    /** push/bindingUserId2PushService (BindingUserId2PushService → BaseResp): keeps the binding of cid to a known uid. */
    JSONObject bindPush(JSONObject req) {
        if (user("uid", req.getLongValue("uid")) == null || req.getString("cid") == null) {
            throw new Refusal("1001", "用户不存在");
        }
        pushBindings.put(req.getString("cid"), req);
        return new JSONObject();
    }

    // ---------------------------------------------------------------- booking and payment

    /** Who must be named as travellers: one per room for a room or bed (2), 1 to rooms × guests for a whole house (3). */
    static JSONObject commonUserInfo(JSONObject h) {
        JSONObject o = new JSONObject(true);
        o.put("CommonUserType", h.getIntValue("rent") == 0 ? 3 : 2);
        return o;
    }

    /** The house of a booking request, refused when it is missing or offline. */
    JSONObject bookable(Object id) {
        JSONObject h = id == null ? null : houses.get(Long.valueOf(id.toString()));
        if (h == null || !online(h)) {
            throw new Refusal("996", "该房源已下线");
        }
        return h;
    }

    /**
     * The discount of each night from the house's offer ("disc"): "连住n晚k折" takes the rate off every
     * night of a stay of n nights or more; "连住n晚(立)减x" and "周日至周四入住立减x" take x off the first night.
     */
    double[] discounts(JSONObject h, Stay s) {
        double[] off = new double[s.nights()];
        String disc = h.getString("disc") == null ? "" : h.getString("disc");
        Matcher rate = Pattern.compile("连住(\\d+)晚(\\d)折").matcher(disc);
        Matcher cut = Pattern.compile("(?:连住(\\d+)晚|周日至周四入住)立?减(\\d+)").matcher(disc);
        if (rate.find() && s.nights() >= Integer.parseInt(rate.group(1))) {
            for (int i = 0; i < off.length; i++) {
                off[i] = nightPrice(h, s.in.plusDays(i)) * (10 - Integer.parseInt(rate.group(2))) / 10.0;
            }
        } else if (cut.find() && (cut.group(1) != null ? s.nights() >= Integer.parseInt(cut.group(1))
                : s.in.getDayOfWeek() == DayOfWeek.SUNDAY || s.in.getDayOfWeek().getValue() <= 4)) {
            off[0] = Math.min(nightPrice(h, s.in), Integer.parseInt(cut.group(2)));
        }
        return off;
    }

    /** What one room of the house costs for the stay once its discount is taken off. */
    double payAmount(JSONObject h, Stay s) {
        double sum = 0;
        double[] off = discounts(h, s);
        for (int i = 0; i < off.length; i++) {
            sum += nightPrice(h, s.in.plusDays(i)) - off[i];
        }
        return sum;
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    /**
     * house/getPriceDetail (GetPriceDetailsReq → PriceDetailsResp): the nights' prices and discounts of one
     * room, what is paid online, and the rooms left for every night. Closed or full dates are refused.
     */
    JSONObject priceDetail(JSONObject req) {
        JSONObject h = bookable(req.get("HouseId"));
        Stay s = stay(req, "CheckInDate", "CheckOutDate");
        if (!available(h, s)) {
            throw new Refusal("105", "所选日期不可预订，请重新选择日期");
        }
        List<JSONObject> nights = new ArrayList<>();
        double[] off = discounts(h, s);
        double total = 0;
        for (int i = 0; i < off.length; i++) {
            JSONObject n = new JSONObject(true);
            n.put("Date", s.in.plusDays(i).toString());
            n.put("OriginalPrice", nightPrice(h, s.in.plusDays(i)));
            n.put("DiscountMoney", off[i] > 0 ? money(off[i]) : "");
            nights.add(n);
            total += nightPrice(h, s.in.plusDays(i));
        }
        double pay = payAmount(h, s);
        JSONObject a = new JSONObject(true);
        a.put("HouseId", h.getLongValue("id"));
        a.put("LeftHouseAmount", minRemaining(h, s));
        a.put("PriceDetail", nights);
        a.put("TotalHousePrice", money(total));
        a.put("TotalServicePrice", "0");
        a.put("TotalPrice", money(pay));
        a.put("OnlinePayAmount", pay);
        a.put("OnlinePayDescription", "在线支付房费");
        a.put("DetailDescription", "共" + s.nights() + "晚");
        if (pay < total) {
            a.put("DiscountDescription", h.getString("disc"));
        }
        return a;
    }

    JSONObject placedOrder(String gorderId) {
        for (JSONObject o : orders) {
            if (o.getString("GorderId").equals(gorderId)) {
                return o;
            }
        }
        throw new Refusal("404", "订单不存在");
    }

    /**
     * order/create (CreateOrderReq of the booking form or the older form → CreateOrderResp): a signed-in
     * user's unpaid order for free rooms, at the price the server computes (the form's sum must match it).
     * The same user's unpaid order of the house for overlapping dates is refused with 106.
     */
    JSONObject createOrder(JSONObject req) {
        String user = req.getString("userId");
        if (user == null || user.isEmpty() || "0".equals(user)) {
            throw new Refusal("401", "请先登录");
        }
        JSONObject h = bookable(req.get("houseId"));
        String name = req.getString("customerName");
        if (name == null || name.trim().isEmpty()) {
            throw new Refusal("400", "请填写入住人");
        }
        LocalDate in = date(req.get("arriveDate"), null), out = date(req.get("leaveDate"), null);
        if (in == null || out == null || !out.isAfter(in) || in.isBefore(today())) {
            throw new Refusal("400", "入住日期有误");
        }
        Stay s = new Stay(in, out);
        int rooms = Math.max(1, req.getIntValue("buyCount"));
        for (JSONObject o : orders) {
            if (o.getLongValue("HouseId") == h.getLongValue("id") && user.equals(o.getString("UserId")) && holdsRoom(o)
                    && !o.getBooleanValue("Paid") && in.isBefore(date(o.get("CheckOutDate"), in)) && date(o.get("CheckInDate"), out).isBefore(out)) {
                throw new Refusal("106", "您已有该房源同日期的待支付订单，请勿重复预订");
            }
        }
        if (!available(h, s) || minRemaining(h, s) < rooms) {
            throw new Refusal("105", "所选日期剩余房间不足，请重新选择");
        }
        double amount = payAmount(h, s) * rooms;
        String sum = req.getString("sumPayPrice") != null ? req.getString("sumPayPrice") : req.getString("sumPrice");
        if (sum == null || Math.abs(Double.parseDouble(sum) - amount) > 0.01) {
            throw new Refusal("109", "房价已变化，请重新提交订单");
        }
        int n = orders.size() + 1;
        JSONObject o = new JSONObject(true);
        o.put("HouseId", h.getLongValue("id"));
        o.put("UserId", user);
        o.put("CheckInDate", in.toString());
        o.put("CheckOutDate", out.toString());
        o.put("RoomNum", rooms);
        o.put("OrderId", String.valueOf(70000000 + n));
        o.put("GorderId", String.valueOf(80000000 + n));
        o.put("OrderStatus", 1);
        o.put("Amount", amount);
        o.put("Paid", false);
        o.put("ContactName", name.trim());
        o.put("ContactMobile", req.getString("contactMobile"));
        o.put("CustomerCount", req.getIntValue("customerCount"));
        o.put("Passengers", req.getJSONArray("passengerInfoList") == null ? new JSONArray() : req.getJSONArray("passengerInfoList"));
        o.put("MessageToLandlord", req.getString("messageToLandlord"));
        o.put("Instant", filterValues(h).contains(1));
        update(o); // CreateTime and the log's first line: the pay window starts now
        orders.add(o);
        JSONObject a = new JSONObject(true);
        a.put("orderId", o.getString("OrderId"));
        a.put("gorderId", o.getString("GorderId"));
        a.put("payEndTimeDesc", "请在30分钟内完成支付");
        return a;
    }

    /** What an order costs: the Amount order/create kept, else its nights' prices for its rooms. */
    double orderAmount(JSONObject o) {
        if (o.containsKey("Amount")) {
            return o.getDoubleValue("Amount");
        }
        JSONObject h = houses.get(o.getLong("HouseId"));
        LocalDate in = date(o.get("CheckInDate"), today());
        double sum = 0;
        for (LocalDate d = in; d.isBefore(date(o.get("CheckOutDate"), in.plusDays(1))); d = d.plusDays(1)) {
            sum += nightPrice(h, d);
        }
        return sum * Math.max(1, o.getIntValue("RoomNum"));
    }

    /**
     * order/getToken (GetBefundTokenReq{gOrderId}): a pay token for an unpaid order; a paid (8001) or
     * cancelled (8002) order gets no token.
     */
    JSONObject payToken(JSONObject req) {
        JSONObject o = placedOrder(req.getString("gOrderId"));
        JSONObject a = new JSONObject(true);
        if (o.getBooleanValue("Paid") || o.getBooleanValue("Cancelled")) {
            a.put("ErrorCode", o.getBooleanValue("Paid") ? "8001" : "8002");
            a.put("ErrorMessage", o.getBooleanValue("Paid") ? "该订单已支付" : "该订单已取消");
            return a;
        }
        o.put("PayToken", "PT" + o.getString("GorderId") + "-" + System.nanoTime());
        a.put("PayToken", o.getString("PayToken"));
        a.put("Amount", orderAmount(o));
        return a;
    }

    /**
     * payment/pay (the payment stand-in's {PayToken, Amount}): pays the order the token was given for, when
     * the amount is the order's; the order then waits for its landlord (2) or, booked at once (闪订), for its stay (5).
     */
    JSONObject pay(JSONObject req) {
        for (JSONObject o : orders) {
            if (req.getString("PayToken") != null && req.getString("PayToken").equals(o.getString("PayToken"))) {
                if (Math.abs(req.getDoubleValue("Amount") - orderAmount(o)) > 0.01) {
                    throw new Refusal("402", "支付金额与订单金额不符");
                }
                o.remove("PayToken");
                o.put("Paid", true);
                o.put("OrderStatus", o.getBooleanValue("Instant") ? 5 : 2);
                JSONObject a = new JSONObject(true);
                a.put("GorderId", o.getString("GorderId"));
                return a;
            }
        }
        throw new Refusal("403", "支付凭证无效");
    }

    /** order/getPaySuccessInfo (GetPaySuccessInfoReq → PaySuccessResp): the paid order's contact phone and house. */
    JSONObject paySuccessInfo(JSONObject req) {
        JSONObject o = placedOrder(req.getString("GorderId"));
        if (!o.getBooleanValue("Paid")) {
            throw new Refusal("801", "订单尚未支付");
        }
        JSONObject a = new JSONObject(true);
        a.put("ContactMobile", o.getString("ContactMobile"));
        a.put("HouseId", o.getLongValue("HouseId"));
        return a;
    }

    /** The user id of a request field; none is a session that timed out, an unknown one a refusal. */
    long userId(JSONObject req, String field) {
        long uid = req.getLongValue(field);
        if (uid <= 0) {
            throw new Refusal("2471", "登陆已经过期，请您重新登陆!");
        }
        if (user("uid", uid) == null && !landlords.containsKey(uid)) {
            throw new Refusal("1001", "用户不存在");
        }
        return uid;
    }

    /** A member's public profile (GetMemberInfoResp, LandlordInfoList.MemberInfo): seed user, landlord or both; null if neither. */
    JSONObject member(long uid) {
        JSONObject u = user("uid", uid), l = landlords.get(uid);
        if (u == null && l == null) {
            return null;
        }
        JSONObject m = new JSONObject(true);
        m.put("Uid", uid);
        m.put("NickName", u != null ? u.getString("nick") : l.getString("name"));
        m.put("Avatar", u != null ? u.getString("avatar") : l.getString("avatar"));
        m.put("Intro", u != null ? u.getString("intro") : l.getString("desc"));
        m.put("Birth", u == null ? "" : u.getString("birth"));
        m.put("Sex", u == null ? l.getIntValue("sex") : u.getIntValue("sex"));
        m.put("IdQualified", u != null && "Y".equals(u.getString("auth")) ? 1 : 0);
        if (u != null) {
            m.put("Hometwon", u.getString("home"));
            m.put("Education", u.getString("edu"));
            m.put("Occupation", u.getString("job"));
        }
        List<String> tags = new ArrayList<>();
        if (l != null && !l.getString("mark").isEmpty()) {
            tags.add(l.getString("mark"));
        }
        m.put("AllTags", tags);
        for (JSONObject h : houses.values()) {
            if (h.getLongValue("landlord") == uid) {
                m.put("Residence", cityName(h.getString("city")));
                break;
            }
        }
        return m;
    }

    /** account/getMemberInfoByAccessToken (GetMemberInfoReq → GetMemberInfoResp): the profile of the token's user. */
    JSONObject memberInfo(JSONObject req) {
        return member(session(req.getString("AccessToken")).getLongValue("uid"));
    }

    /** account/getAuthState (GetAuthStateReq → GetAuthStateResponse): Y passed, N failed, A under review, E not verified. */
    JSONObject authState(JSONObject req) {
        long uid = userId(req, "Uid");
        JSONObject u = user("uid", uid);
        String pass = u == null ? "E" : u.getString("auth");
        JSONObject answer = new JSONObject(true);
        answer.put("Uid", uid);
        answer.put("IdentityPass", pass);
        answer.put("IdentityPassDecription", authText(pass));
        return answer;
    }

    /** account/getMemberInfoList (GetMemberInfoListReq): the known members of UidList, keyed by uid. */
    JSONObject memberInfoList(JSONObject req) {
        JSONObject list = new JSONObject(true);
        for (Long uid : req.getJSONArray("UidList") == null ? new ArrayList<Long>() : req.getJSONArray("UidList").toJavaList(Long.class)) {
            JSONObject m = member(uid);
            if (m != null) {
                list.put(String.valueOf(uid), m);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("MemberInfoList", list);
        return answer;
    }

    /** account/newGetMemberInfoList (GetLandlordInfoReq → LandlordInfoList): the known members of UidList with their online houses. */
    JSONObject landlordInfoList(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (Long uid : req.getJSONArray("UidList") == null ? new ArrayList<Long>() : req.getJSONArray("UidList").toJavaList(Long.class)) {
            JSONObject m = member(uid);
            if (m != null) {
                List<JSONObject> own = new ArrayList<>();
                for (JSONObject h : housesIn(null)) {
                    if (h.getLongValue("landlord") == uid) {
                        own.add(otherHouse(h, stay(new JSONObject(), "", ""), h));
                    }
                }
                m.put("OtherHouses", own);
                list.add(m);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("MemberInfoList", list);
        return answer;
    }

    /** A house as the favourites and landlord house lists show it (HouseItemList, collection.HouseItem). */
    JSONObject listedHouse(JSONObject h) {
        JSONObject o = new JSONObject(true);
        JSONObject landlord = landlords.get(h.getLong("landlord"));
        o.put("HouseId", h.getLongValue("id"));
        o.put("HouseName", h.getString("name"));
        o.put("RoomPicUrl", h.getJSONArray("pics").getString(0));
        o.put("DailyPrice", h.getDoubleValue("price"));
        o.put("IsOffline", !online(h));
        o.put("CityName", cityName(h.getString("city")));
        o.put("DistrictName", placeName(h.get("d")));
        o.put("BusinessAreaName", placeName(h.get("b")));
        o.put("RentalType", h.getIntValue("rent"));
        o.put("RoomAndLobby", h.getString("desc"));
        o.put("SpaceTypeDesc", filterItems.get(200 + h.getIntValue("rent")).getString("Name"));
        o.put("MaxCheckInPeople", h.getIntValue("people"));
        o.put("CommentScore", commentScore(h));
        o.put("LandlordPicUrl", landlord == null ? "" : landlord.getString("avatar"));
        return o;
    }

    /** The page (from 1; 0 is the first too) of a list. */
    static <T> List<T> page(List<T> list, int index, int size) {
        int from = Math.max(0, index - 1) * Math.max(1, size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + Math.max(1, size)));
    }

    /** house/getLandlordHousesList (GetLandlordHouseListReq): a page of the landlord's online houses. */
    JSONObject landlordHousesList(JSONObject req) {
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject h : housesIn(null)) {
            if (h.getLongValue("landlord") == req.getLongValue("LandlordId")) {
                own.add(listedHouse(h));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("HouseCount", own.size());
        answer.put("HouseItemList", page(own, req.getIntValue("PageIndex"), req.getIntValue("PageSize")));
        return answer;
    }

    // ---------------------------------------------------------------- orders

    /** Minutes a guest has to pay an unpaid order, and hours a landlord has to accept a new one. */
    static final int PAY_MINUTES = 30, ACCEPT_HOURS = 24;
    static final DateTimeFormatter LOG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** seed.json's orders: their dates are days from today ("in", "out"), the rest is in the orders form. */
    void seedOrders() {
        for (JSONObject o : objects(seed.getJSONArray("orders"))) {
            JSONObject order = new JSONObject(true);
            order.putAll(o);
            order.remove("in");
            order.remove("out");
            order.put("CheckInDate", today().plusDays(o.getIntValue("in")).toString());
            order.put("CheckOutDate", today().plusDays(o.getIntValue("out")).toString());
            orders.add(order);
        }
    }

    static String guestStatusDesc(int status) {
        switch (status) {
            case 1: case 3: return "待支付";
            case 2: return "待房东接单";
            case 4: return "已取消";
            case 5: return "待入住";
            case 9: return "已入住";
            case 6: return "待点评";
            case 18: return "已退款";
            default: return "已完成";
        }
    }

    /**
     * The landlord's code of a guest code: 21 new, 22 waiting for payment, 23 cancelled, 24 to check in,
     * 9 staying, 25 left, 26 settling.
     */
    static int landlordStatus(int status) {
        switch (status) {
            case 1: case 2: return 21;
            case 3: return 22;
            case 4: case 18: return 23;
            case 5: return 24;
            case 9: return 9;
            case 6: return 25;
            default: return 26;
        }
    }

    static String landlordStatusDesc(int code) {
        String[] desc = {"新订单", "待租客支付", "已取消", "待入住", "租客已离店", "款项清算中"};
        return code == 9 ? "租客已入住" : desc[code - 21];
    }

    static int status(JSONObject o) {
        return o.getIntValue("OrderStatus");
    }

    JSONObject houseOf(JSONObject o) {
        JSONObject h = houses.get(o.getLong("HouseId"));
        if (h == null) {
            throw new Refusal("404", "房源不存在");
        }
        return h;
    }

    Stay stayOf(JSONObject o) {
        LocalDate in = date(o.get("CheckInDate"), today());
        return new Stay(in, date(o.get("CheckOutDate"), in.plusDays(1)));
    }

    int rooms(JSONObject o) {
        return Math.max(1, o.getIntValue("RoomNum"));
    }

    /** What the order costs: the Amount order/create charged, else its nights' prices. */
    double amount(JSONObject o) {
        if (o.containsKey("Amount")) {
            return o.getDoubleValue("Amount");
        }
        JSONObject h = houseOf(o);
        int sum = 0;
        for (LocalDate d = stayOf(o).in; d.isBefore(stayOf(o).out); d = d.plusDays(1)) {
            sum += nightPrice(h, d) * rooms(o);
        }
        return sum;
    }

    /** Seconds left to pay (1, 3) or to accept (2); 0 for other states. */
    long remainingSeconds(JSONObject o) {
        long since = (System.currentTimeMillis() - o.getLongValue("CreateTime")) / 1000;
        int s = status(o);
        long window = s == 1 || s == 3 ? PAY_MINUTES * 60L : s == 2 ? ACCEPT_HOURS * 3600L : 0;
        return Math.max(0, window - since);
    }

    /**
     * Brings an order up to date: its creation time, an accepted order paid since (payment makes it 2),
     * an unpaid order past its time, a stay that ended.
     */
    void update(JSONObject o) {
        if (!o.containsKey("CreateTime")) {
            o.put("CreateTime", System.currentTimeMillis());
            log(o, "房客", "提交订单");
        }
        int s = status(o);
        if (s == 2 && o.getBooleanValue("Accepted")) {
            setStatus(o, 5, "系统", "房客已支付，待入住");
        } else if ((s == 1 || s == 3) && remainingSeconds(o) == 0) {
            setStatus(o, 4, "系统", "超时未支付，订单自动取消");
        } else if ((s == 5 || s == 9) && !stayOf(o).out.isAfter(today())) {
            setStatus(o, 6, "系统", "房客已离店");
        }
    }

    void setStatus(JSONObject o, int status, String operator, String detail) {
        o.put("OrderStatus", status);
        o.put("Cancelled", status == 4 || status == 18);
        log(o, operator, detail);
    }

    void log(JSONObject o, String operator, String detail) {
        JSONArray log = o.getJSONArray("Log");
        if (log == null) {
            log = new JSONArray();
            o.put("Log", log);
        }
        JSONObject entry = new JSONObject(true);
        entry.put("operator", operator);
        entry.put("opTime", java.time.LocalDateTime.now().format(LOG_TIME));
        entry.put("opdetail", detail);
        entry.put("orderId", o.getString("OrderId"));
        log.add(entry);
    }

    /** The order with this OrderId or GorderId; refused when there is none. */
    JSONObject order(String id) {
        for (JSONObject o : orders) {
            if (id != null && (id.equals(o.getString("OrderId")) || id.equals(o.getString("GorderId")))) {
                update(o);
                return o;
            }
        }
        throw new Refusal("404", "订单不存在");
    }

    /** An id the newer requests send in lower camel case (orderId) and the older ones capitalised (OrderId). */
    static String key(JSONObject req, String name) {
        String v = req.getString(name);
        return v != null ? v : req.getString(Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }

    boolean isGuest(JSONObject o, Object userId) {
        return userId != null && String.valueOf(userId).equals(o.getString("UserId"));
    }

    boolean isLandlord(JSONObject o, Object userId) {
        return userId != null && String.valueOf(userId).equals(houseOf(o).getString("landlord"));
    }

    /** Cancel rule: two days or more before check-in all is refunded, the day before the first night is kept, from check-in day none. */
    static final String CANCEL_RULE = "入住前2天及以前取消，全额退款；入住前1天取消，扣除首晚房费；入住当天及以后不可取消";

    boolean canCancel(JSONObject o) {
        int s = status(o);
        return (s == 1 || s == 2 || s == 3 || s == 5) && today().isBefore(stayOf(o).in);
    }

    boolean paid(JSONObject o) {
        return status(o) == 2 || status(o) == 5 || status(o) == 9;
    }

    /** What a paid order gets back when cancelled today. */
    double refund(JSONObject o) {
        long days = ChronoUnit.DAYS.between(today(), stayOf(o).in);
        return days >= 2 ? amount(o) : amount(o) - nightPrice(houseOf(o), stayOf(o).in) * rooms(o);
    }

    /** The fields the list item and the details share, for the guest (UserType 0) or the landlord (1). */
    JSONObject orderFields(JSONObject o, boolean guest) {
        JSONObject h = houseOf(o);
        JSONObject landlord = landlords.get(h.getLong("landlord"));
        int s = status(o);
        JSONObject f = new JSONObject(true);
        f.put("OrderId", o.getString("OrderId"));
        f.put("GorderId", o.getString("GorderId"));
        f.put("ApartmentId", h.getLongValue("id"));
        f.put("ApartmentName", h.getString("name"));
        f.put("HouseImageUrl", h.getJSONArray("pics").getString(0));
        f.put("BaiduLat", h.getDoubleValue("lat"));
        f.put("BaiduLon", h.getDoubleValue("lon"));
        f.put("ArriveDate", stayOf(o).in.toString());
        f.put("LeaveDate", stayOf(o).out.toString());
        f.put("GorderAmount", money(amount(o)));
        f.put("Rule", CANCEL_RULE);
        f.put("OrderStatusInfoType", guest ? s : landlordStatus(s));
        f.put("OrderStatus", guest ? s : landlordStatus(s));
        f.put("OrderStatusDesc", guest ? guestStatusDesc(s) : landlordStatusDesc(landlordStatus(s)));
        f.put("RemainingTime", remainingSeconds(o));
        f.put("LandloardId", landlord.getLongValue("id"));
        f.put("LandlordName", landlord.getString("name"));
        f.put("LodgerId", o.getLongValue("UserId"));
        f.put("LodgerName", o.getString("ContactName"));
        f.put("CustomName", o.getString("ContactName"));
        f.put("LodgerMobile", o.getString("ContactMobile"));
        f.put("CustomCount", o.getJSONArray("Passengers") == null ? rooms(o) : o.getJSONArray("Passengers").size());
        f.put("IsCanCancel", guest && canCancel(o));
        f.put("PayBttn", guest && (s == 1 || s == 3));
        f.put("UrgeBttn", guest && s == 2 && !o.getBooleanValue("Urged"));
        f.put("ConfirmCheckInBttn", guest && s == 5 && !today().isBefore(stayOf(o).in));
        f.put("CommentBttn", guest && s == 6 && !o.getBooleanValue("Commented"));
        f.put("ReBookingBttn", guest && (s == 4 || s == 6 || s == 7 || s == 18));
        f.put("AcceptBttn", !guest && (s == 1 || s == 2));
        f.put("RefuseBttn", !guest && (s == 1 || s == 2));
        return f;
    }

    /**
     * order/orderList (GetOrderListParam → OrderListResp): the user's orders as guest (UserType 0) or as
     * the landlord of their houses (1), in the tab's states, newest first, one page.
     */
    JSONObject orderList(JSONObject req) {
        long user = req.getLongValue("userid");
        if (user <= 0) {
            throw new Refusal("2471", "请先登录");
        }
        boolean guest = req.getIntValue("UserType") == 0;
        int tab = req.getIntValue("orderStatus");
        List<JSONObject> mine = new ArrayList<>();
        int unpaid = 0;
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.get(i);
            update(o);
            int s = status(o);
            if ((guest ? isGuest(o, user) : isLandlord(o, user)) && !o.getBooleanValue(guest ? "GuestDeleted" : "LandlordDeleted")) {
                unpaid += s == 1 || s == 3 ? 1 : 0;
                if (inTab(tab, guest, s)) {
                    mine.add(o);
                }
            }
        }
        int size = req.getIntValue("PageSize") > 0 ? req.getIntValue("PageSize") : 20;
        int page = Math.max(1, req.getIntValue("PageNo"));
        List<JSONObject> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JSONObject item = orderFields(mine.get(i), guest);
            int s = status(mine.get(i));
            item.put("Contactlandlord", guest ? 1 : 0);
            item.put("ContactLodgerBttn", !guest);
            item.put("NavigationBttn", guest && (s == 5 || s == 9));
            item.put("IsComment", mine.get(i).getBooleanValue("Commented") ? 1 : 0);
            list.add(item);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("TotalNum", mine.size());
        answer.put("TotalPage", (mine.size() + size - 1) / size);
        answer.put("List", list);
        answer.put("PayPrompt", guest && unpaid > 0 ? "您有" + unpaid + "个订单待支付，请在" + PAY_MINUTES + "分钟内完成支付，超时订单将自动取消" : "");
        return answer;
    }

    /**
     * Guest tabs: 7 all, 9 to pay, 10 in progress, 6 to review (the older list: 4 in progress, 5 to check in);
     * landlord tabs: 7 all, 8 to accept, 2 in progress, 3 settled.
     */
    static boolean inTab(int tab, boolean guest, int s) {
        switch (tab) {
            case 9: return s == 1 || s == 3;
            case 10: return s == 2 || s == 5 || s == 9;
            case 4: return s == 1 || s == 2 || s == 3 || s == 9;
            case 5: return s == 5;
            case 6: return s == 6;
            case 8: return s == 1 || s == 2;
            case 2: return s == 3 || s == 5 || s == 9;
            case 3: return s == 6 || s == 7;
            default: return true;
        }
    }

    /** order/orderDetail (OrderDetailsReq → OrderDetailsResp): one order for its guest (UserType 0) or landlord (1). */
    JSONObject orderDetail(JSONObject req) {
        JSONObject o = order(req.getString("GorderId"));
        boolean guest = req.getIntValue("UserType") == 0;
        JSONObject h = houseOf(o);
        int s = status(o);
        JSONObject d = orderFields(o, guest);
        d.put("CityId", h.getString("city"));
        d.put("CityName", cityName(h.getString("city")));
        d.put("ApartmentAddress", cityName(h.getString("city")) + placeName(h.get("d")) + placeName(h.get("b")));
        d.put("BookNumberDesc", rooms(o) + "套");
        d.put("DiscountTotalMoney", "0");
        d.put("OrderDetailDesc", s == 1 || s == 3 ? "请在" + PAY_MINUTES + "分钟内完成支付"
                : s == 2 ? "房东将在" + ACCEPT_HOURS + "小时内确认订单" : s == 18 ? "已退款¥" + money(o.getDoubleValue("Refund")) : "");
        d.put("Prompt", s == 1 || s == 2 || s == 3 ? "剩余时间" : "");
        d.put("CancelRuleDesc", s == 18 ? "订单已取消，退款¥" + money(o.getDoubleValue("Refund")) + "将原路退回" : s == 4 ? "订单已取消" : "");
        List<JSONObject> rules = new ArrayList<>();
        for (String rule : CANCEL_RULE.split("；")) {
            JSONObject r = new JSONObject(true);
            r.put("Title", rule.substring(0, rule.indexOf("取消")));
            r.put("Detail", rule);
            r.put("Color", rule.contains("不可") ? "3" : rule.contains("全额") ? "1" : "2"); // the dot: 1 green, 2 orange, 3 gray
            rules.add(r);
        }
        d.put("CancelRulesForOrder", rules);
        List<JSONObject> days = new ArrayList<>();
        for (LocalDate day = stayOf(o).in; day.isBefore(stayOf(o).out); day = day.plusDays(1)) {
            JSONObject price = new JSONObject(true);
            price.put("Date", day.toString());
            price.put("BuyAccount", rooms(o));
            price.put("SalePrice", nightPrice(h, day) * rooms(o));
            days.add(price);
        }
        JSONObject price = new JSONObject(true);
        price.put("OnlinePayAmount", amount(o));
        price.put("OnlinePayDescription", "在线支付房费");
        price.put("DetailDescription", "共" + stayOf(o).nights() + "晚，" + rooms(o) + "套");
        price.put("OrderDailyPriceList", days);
        d.put("OrderPriceDetail", price);
        d.put("PassengerList", o.getJSONArray("Passengers") == null ? new JSONArray() : o.getJSONArray("Passengers"));
        d.put("IMBttn", guest);
        d.put("OtherInfoBttn", guest && (s == 4 || s == 18));
        return d;
    }

    /** order/getOrderLog ({orderId} → OrderLogResp): what happened to the order, oldest first. */
    JSONObject orderLog(JSONObject req) {
        JSONArray log = order(req.getString("orderId")).getJSONArray("Log");
        JSONObject answer = new JSONObject(true);
        answer.put("list", log);
        answer.put("totalNum", log.size());
        answer.put("totalPage", 1);
        return answer;
    }

    /** order/orderUrge (UrgeOrderRequest): reminds the landlord of a paid order, once. */
    JSONObject urgeOrder(JSONObject req) {
        JSONObject o = order(key(req, "gorderId"));
        if (status(o) != 2) {
            throw new Refusal("301", "订单当前状态不能提醒房东");
        }
        if (o.getBooleanValue("Urged")) {
            throw new Refusal("302", "已提醒过房东，请耐心等待");
        }
        o.put("Urged", true);
        log(o, "房客", "提醒房东接单");
        return new JSONObject();
    }

    /** order/userConfirmCheckIn (ConfirmCheckInRequest): the guest is in, from the check-in day. */
    JSONObject confirmCheckIn(JSONObject req) {
        JSONObject o = order(key(req, "orderId"));
        if (status(o) != 5) {
            throw new Refusal("301", "订单当前状态不能确认入住");
        }
        if (today().isBefore(stayOf(o).in)) {
            throw new Refusal("303", "未到入住日期");
        }
        setStatus(o, 9, "房客", "确认入住");
        return new JSONObject();
    }

    /** order/continuePay (OrderPayRequest → ContinuePayOrderResp): an unpaid order still in time; 318 when it isn't. */
    JSONObject continuePay(JSONObject req) {
        JSONObject o = order(req.getString("GorderId"));
        if (status(o) != 1 && status(o) != 3) {
            throw new Refusal("318", "订单已不能支付");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("canContinuePay", true);
        return answer;
    }

    /** order/orderCancel (CancelOrderRequest): the guest cancels by the cancel rule; a paid order is refunded. */
    JSONObject cancelOrder(JSONObject req) {
        JSONObject o = order(req.getString("OrderId"));
        if (!isGuest(o, req.get("UserId"))) {
            throw new Refusal("403", "无权操作该订单");
        }
        if (!canCancel(o)) {
            throw new Refusal("304", "入住当天及以后不可取消");
        }
        if (paid(o)) {
            o.put("Refund", refund(o));
            setStatus(o, 18, "房客", "取消订单，退款¥" + money(refund(o)));
        } else {
            setStatus(o, 4, "房客", "取消订单");
        }
        return new JSONObject();
    }

    /** order/orderDelete (DeleteOrderReq): hides a finished or cancelled order from the guest's or the landlord's list. */
    JSONObject deleteOrder(JSONObject req) {
        JSONObject o = order(req.getString("orderId"));
        boolean guest = req.getIntValue("UserType") == 0;
        int s = status(o);
        if (!(guest ? isGuest(o, req.get("UserId")) : isLandlord(o, req.get("UserId")))) {
            throw new Refusal("403", "无权操作该订单");
        }
        if (guest ? s != 4 && s != 6 && s != 7 && s != 18 : landlordStatus(s) != 23) {
            throw new Refusal("305", "订单未完成，不能删除");
        }
        o.put(guest ? "GuestDeleted" : "LandlordDeleted", true);
        return new JSONObject();
    }

    /** order/acceptOrder (AcceptOrderRequest): the house's landlord takes a new order. */
    JSONObject acceptOrder(JSONObject req) {
        JSONObject o = landlordsOrder(req);
        o.put("Accepted", true);
        setStatus(o, status(o) == 2 ? 5 : 3, "房东", "接受预订");
        return new JSONObject();
    }

    /** order/refuseOrder (RefuseOrderRequest): the landlord turns a new order down; a paid one is refunded whole. */
    JSONObject refuseOrder(JSONObject req) {
        JSONObject o = landlordsOrder(req);
        String[] reasons = {"房间已被预订", "日期不可接待", "入住人数不符合要求", "其他原因"};
        StringBuilder why = new StringBuilder();
        for (int r : req.getJSONArray("Reason") == null ? new ArrayList<Integer>() : req.getJSONArray("Reason").toJavaList(Integer.class)) {
            why.append(r >= 1 && r <= reasons.length ? reasons[r - 1] + "；" : "");
        }
        if (why.length() == 0) {
            throw new Refusal("306", "请选择拒单原因");
        }
        String remark = req.getString("Remark") == null || req.getString("Remark").isEmpty() ? "" : req.getString("Remark");
        if (paid(o)) {
            o.put("Refund", amount(o));
        }
        setStatus(o, paid(o) ? 18 : 4, "房东", "拒绝预订：" + why + remark);
        return new JSONObject();
    }

    JSONObject landlordsOrder(JSONObject req) {
        JSONObject o = order(req.getString("OrderId"));
        if (!isLandlord(o, req.get("LandlordId"))) {
            throw new Refusal("403", "无权操作该订单");
        }
        if (status(o) != 1 && status(o) != 2) {
            throw new Refusal("301", "订单已处理");
        }
        return o;
    }

    /**
     * comment/publishEvaluation (PublishEvaluationReq): the guest's review of a finished stay joins the
     * house's comments (in seed.json's form) and the order is commented.
     */
    JSONObject publishEvaluation(JSONObject req) {
        JSONObject o = order(req.getString("OrderId"));
        if (!isGuest(o, req.get("SenderId"))) {
            throw new Refusal("403", "无权操作该订单");
        }
        if (status(o) != 6 || o.getBooleanValue("Commented")) {
            throw new Refusal("307", "该订单不能评价");
        }
        int star = req.getIntValue("Star");
        String content = req.getString("Content");
        if (star < 1 || star > 5 || content == null || content.trim().isEmpty()) {
            throw new Refusal("308", "请填写评分和评价内容");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("u", o.getString("ContactName") == null ? "房客" : o.getString("ContactName"));
        comment.put("s", star);
        comment.put("t", content.trim());
        comment.put("d", today().toString());
        JSONObject h = houseOf(o);
        if (h.getJSONArray("comments") == null) {
            h.put("comments", new JSONArray());
        }
        h.getJSONArray("comments").add(0, comment);
        o.put("Commented", true);
        setStatus(o, 7, "房客", "发表评价");
        return new JSONObject();
    }

    // ---------------------------------------------------------------- house favourites

    /** House favourites by user id: house id to the time it was saved (epoch ms); the seed users' favs to start. */
    final Map<Long, Map<Long, Long>> houseFavourites = new HashMap<>();

    Map<Long, Long> houseFavourites(long uid) {
        return houseFavourites.computeIfAbsent(uid, id -> {
            Map<Long, Long> saved = new HashMap<>();
            JSONObject u = user("uid", id);
            for (Object f : u == null || u.getJSONArray("favs") == null ? new JSONArray() : u.getJSONArray("favs")) {
                JSONArray pair = (JSONArray) f;
                saved.put(pair.getLong(0), date(pair.get(1), today()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            return saved;
        });
    }

    /** collection/getCollectionInfo4city, collection/getCollectionInfo (GetCollectionListReq, GetHouseCollectionReq): a page of the user's favourites, newest first. */
    JSONObject collections(JSONObject req) {
        List<Map.Entry<Long, Long>> saved = new ArrayList<>(houseFavourites(userId(req, "UserId")).entrySet());
        saved.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        List<JSONObject> items = new ArrayList<>();
        for (Map.Entry<Long, Long> f : page(saved, req.getIntValue("PageIndex"), req.getIntValue("PageSize"))) {
            JSONObject o = listedHouse(houses.get(f.getKey()));
            o.put("IsCollected", true);
            o.put("CollectionTime", f.getValue());
            items.add(o);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("Total", saved.size());
        answer.put("Pages", (saved.size() + Math.max(1, req.getIntValue("PageSize")) - 1) / Math.max(1, req.getIntValue("PageSize")));
        answer.put("HouseItems", items);
        return answer;
    }

    /** collection/addCollectionInfo (CollectionParam, CollectionReq → BaseResp): saves the house for the user now. */
    JSONObject addCollectionInfo(JSONObject req) {
        long uid = userId(req, "UserId");
        if (!houses.containsKey(req.getLongValue("HouseId"))) {
            throw new Refusal("404", "房源不存在");
        }
        houseFavourites(uid).put(req.getLongValue("HouseId"), System.currentTimeMillis());
        JSONObject answer = new JSONObject(true);
        answer.put("Index", req.getIntValue("Index"));
        return answer;
    }

    /** collection/deleteCollectionInfo (DeleteCollectionParam, CollectionReq → BaseResp): removes the saved house; Index comes back. */
    JSONObject deleteCollectionInfo(JSONObject req) {
        if (houseFavourites(userId(req, "UserId")).remove(req.getLongValue("HouseId")) == null) {
            throw new Refusal("404", "未收藏该房源");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("Index", req.getIntValue("Index"));
        return answer;
    }
}
