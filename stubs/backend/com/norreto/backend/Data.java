package com.norreto.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in backend's data (stubs/), in memory, seeded with a small fixture. Entities are plain maps
 * that Gson writes as the JSON objects the app's beans read; ids are strings, times epoch milliseconds.
 */
public class Data {
    // accounts and brands
    public final Map<String, Map<String, Object>> staff = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> brands = new LinkedHashMap<>();
    /** account token -> staff id */
    public final Map<String, String> accountTokens = new HashMap<>();
    /** brand token -> {staff id, brand id} */
    public final Map<String, String[]> brandTokens = new HashMap<>();
    /** SMS codes sent and not yet used: "type:mobile" (type employee_login or employee_reset) -> code */
    public final Map<String, String> smsCodes = new HashMap<>();

    // members, tags, stores (customer area)
    public final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> tags = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
    // contracts, private bookings, team classes (booking area)
    public final Map<String, Map<String, Object>> contracts = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> reservations = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> teamClasses = new LinkedHashMap<>();
    /** courses sold in contracts (booking area) */
    public final Map<String, Map<String, Object>> courses = new LinkedHashMap<>();
    /** coaches who are not staff entries (booking area); a coach id is looked up in staff first */
    public final Map<String, Map<String, Object>> coaches = new LinkedHashMap<>();
    /** store id -> opening hours [{dayOfWeek 1 (Monday)..7, beginTime "HH:mm", endTime "HH:mm"}] (booking area) */
    public final Map<String, java.util.List<Map<String, Object>>> storeHours = new LinkedHashMap<>();
    // messages, time plans (schedule area)
    public final Map<String, Map<String, Object>> messages = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> timePlans = new LinkedHashMap<>();
    // picture uploads (mine area): object key -> bytes, as the picture cloud stores them
    public final Map<String, byte[]> uploads = new HashMap<>();

    public Data() {
        // Each area seeds its part of the fixture here, in its own method.
        seedAccounts();
        seedCustomers();
        seedMessagesAndTimePlans();
        seedBookings();
    }

    // ---- net area: brands "b1", "b2"; staff "staff1" (13800000000 / 123456), a coach in both brands ----
    /** Every permission code the app checks (Contans.Limito_*). */
    static final String[] PERMISSIONS = {"o-coach-edit-app", "o-coach-appointment-app", "o-coach-cancel-app",
            "o-member-edit-app", "o-member-create-app", "o-member-view-app"};

    private void seedAccounts() {
        brands.put("b1", map("id", "b1", "name", "悦动健身", "logo", ""));
        brands.put("b2", map("id", "b2", "name", "力美健工作室", "logo", ""));
        Map<String, Object> permissions = new LinkedHashMap<>();
        for (String brand : brands.keySet()) {
            permissions.put(brand, new java.util.ArrayList<>(java.util.Arrays.asList(PERMISSIONS)));
        }
        staff.put("staff1", map("id", "staff1", "mobile", "13800000000", "password", "123456", "name", "李教练",
                "avatar", "", "gender", "male", "birthDay", 0L, "identity", "", "special", "减脂塑形", "honor", "",
                "description", "", "albums", "", "isCoach", true,
                "brandIds", new java.util.ArrayList<>(brands.keySet()), "permissions", permissions));
    }

    // ---- customer area: stores, tags, members (ids "s1".., "t1".., "m1"..) ----
    private void seedCustomers() {
        String[] storeNames = {"旗舰店", "东城店", "西城店"};
        for (int i = 0; i < storeNames.length; i++) {
            stores.put("s" + (i + 1), map("id", "s" + (i + 1), "name", storeNames[i]));
        }
        long base = 1_700_000_000_000L;
        String[] purposes = {"增肌", "减脂", "塑形", "康复训练", "提高体能", "改善体态", "缓解压力", "增强柔韧",
                "马拉松备赛", "产后恢复", "核心力量", "心肺耐力", "改善睡眠", "控制血糖", "舒缓腰背", "提升爆发力",
                "减重十公斤", "备战比赛", "青少年体能", "老年保健", "改善关节", "社交健身"};
        String[] memberTags = {"高意向", "转介绍", "价格敏感", "周末有空", "学生"};
        int t = 0;
        for (String name : purposes) {
            t++;
            tags.put("t" + t, map("id", "t" + t, "name", name, "type", "purpose", "createDate", base - t * 60_000L));
        }
        for (String name : memberTags) {
            t++;
            tags.put("t" + t, map("id", "t" + t, "name", name, "type", "member_tag", "createDate", base - t * 60_000L));
        }
        String[] names = {"张伟", "王芳", "李强", "刘娜", "陈杰", "杨静", "赵磊", "黄丽", "周涛", "吴敏", "徐刚", "孙燕",
                "马超", "朱琳", "胡斌", "郭婷", "何勇", "高洁", "林峰", "罗琴", "郑浩", "梁雪", "谢军", "宋佳", "韩冰",
                "唐悦", "冯凯", "曹颖"};
        for (int i = 1; i <= names.length; i++) {
            // m1..m25 bought courses (official); m26..m28 are prospects advised by staff CUSTOMER_ADVISOR
            boolean official = i <= 25;
            members.put("m" + i, map("id", "m" + i, "name", names[i - 1], "mobile", String.format("138%08d", i),
                    "avatar", "", "gender", i % 2 == 1 ? "male" : "female",
                    "birthDay", i % 3 == 0 ? 0L : base - (20L + i) * 365 * 86_400_000L,
                    "status", official ? "official" : "latent", "origin", i % 4 == 0 ? "unknown" : i % 2 == 0 ? "referral" : "walk_in",
                    "identity", i % 5 == 0 ? String.format("11010119900101%04d", i) : null,
                    "remark", null, "advisorId", official ? null : CUSTOMER_ADVISOR,
                    "storeIds", new java.util.ArrayList<>(java.util.Arrays.asList("s" + (1 + i % 3))),
                    "purposeIds", new java.util.ArrayList<>(i % 2 == 0 ? java.util.Arrays.asList("t1", "t2") : java.util.Collections.<String>emptyList()),
                    "tagIds", new java.util.ArrayList<>(i % 3 == 1 ? java.util.Arrays.asList("t" + (purposes.length + 1)) : java.util.Collections.<String>emptyList()),
                    "createDate", base - i * 60_000L));
        }
    }

    /** The staff member whose prospects m26..m28 are (net area's seed). */
    static final String CUSTOMER_ADVISOR = "staff1";

    // ---- schedule area: messages ("msg1"..), time plans ("tp1"..) of staff SCHEDULE_STAFF ----
    static final String SCHEDULE_STAFF = "staff1";

    private void seedMessagesAndTimePlans() {
        long now = System.currentTimeMillis();
        // 55 messages, newest first "msg1": a first page of 50 and a second of 5; the three newest unread
        for (int i = 1; i <= 55; i++) {
            messages.put("msg" + i, map("id", "msg" + i, "staffId", SCHEDULE_STAFF, "type", i % 5 == 0 ? "course" : "system",
                    "content", i % 5 == 0 ? "会员预约了您的私教课" : "系统通知第" + i + "条", "createTime", now - i * 3_600_000L,
                    "unread", i <= 3));
        }
        // two plans tomorrow, 09:00-10:00 and 14:00-15:30
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, 1);
        day.set(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DATE), 0, 0, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        long t = day.getTimeInMillis(), h = 3_600_000L;
        timePlans.put("tp1", map("id", "tp1", "staffId", SCHEDULE_STAFF, "startTime", t + 9 * h, "endTime", t + 10 * h, "remark", "带课前热身"));
        timePlans.put("tp2", map("id", "tp2", "staffId", SCHEDULE_STAFF, "startTime", t + 14 * h, "endTime", t + 15 * h + h / 2, "remark", "教研会"));
    }

    // ---- booking area: courses "p1".."g2", coaches, store hours, contracts "ct1"..,
    // private bookings "r1".., team classes "tc1".. of the signed-in coach BOOKING_COACH ----
    // contract: {id, memberId, productId, coachId (null: none yet, set by the first booking), sellerId, storeId,
    //   quantity, reminds (lessons left), amount, effectiveDate, expiredDate, createDate, status
    //   (using|expending bookable; refunded|expired|updated|transferred|completed closed), productType, reserve, remark}
    // reservation (a private lesson): {id, memberId, coachId, courseId, contractId, storeId, startTime, endTime,
    //   status pending|signed|evaluated|canceled, remark, cancelReason}
    // team class: {id, courseId, coachId, storeId, startTime, endTime, status normal|started|finished|canceled,
    //   maxQuota, minQuota, memberIds}
    static final String BOOKING_COACH = "staff1";

    private void seedBookings() {
        coaches.put("coach2", map("id", "coach2", "name", "王教练", "avatar", ""));
        coaches.put("coach3", map("id", "coach3", "name", "陈教练", "avatar", ""));
        courses.put("p1", map("id", "p1", "name", "私教增肌课", "type", "person", "free", false, "cover", "",
                "duration", 60, "price", 300.0, "minPeople", 1, "maxQuota", 1,
                "coachIds", java.util.Arrays.asList(BOOKING_COACH, "coach2")));
        courses.put("p2", map("id", "p2", "name", "私教减脂课", "type", "person", "free", false, "cover", "",
                "duration", 45, "price", 260.0, "minPeople", 1, "maxQuota", 1,
                "coachIds", java.util.Arrays.asList(BOOKING_COACH, "coach3")));
        courses.put("g1", map("id", "g1", "name", "流瑜伽", "type", "group", "free", true, "cover", "",
                "duration", 60, "price", 0.0, "minPeople", 5, "maxQuota", 20,
                "coachIds", java.util.Arrays.asList(BOOKING_COACH)));
        courses.put("g2", map("id", "g2", "name", "动感单车", "type", "group", "free", false, "cover", "",
                "duration", 45, "price", 50.0, "minPeople", 3, "maxQuota", 15,
                "coachIds", java.util.Arrays.asList(BOOKING_COACH)));
        // s1 09:00-21:00 every day; s2 10:00-20:00 Monday to Saturday, closed on Sunday; s3 08:30-22:00 every day
        for (String store : stores.keySet()) {
            java.util.List<Map<String, Object>> hours = new java.util.ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                if ("s2".equals(store) && day == 7) continue;
                hours.add(map("dayOfWeek", day, "beginTime", "s1".equals(store) ? "09:00" : "s2".equals(store) ? "10:00" : "08:30",
                        "endTime", "s1".equals(store) ? "21:00" : "s2".equals(store) ? "20:00" : "22:00"));
            }
            storeHours.put(store, hours);
        }
        long d = 86_400_000L;
        long created = at(-60, 10, 0), expires = at(180, 0, 0);
        contract("ct1", "m1", "p1", BOOKING_COACH, "s1", 20, 12, 6000.0, created, expires, "using", true, "每周两次");
        contract("ct2", "m1", "p2", null, "s1", 10, 10, 2600.0, created + d, expires, "using", true, null);
        contract("ct3", "m1", "p1", BOOKING_COACH, "s1", 10, 0, 3000.0, at(-400, 10, 0), at(-35, 0, 0), "completed", true, null);
        contract("ct4", "m2", "p2", BOOKING_COACH, "s2", 10, 3, 2600.0, created, expires, "expending", true, null);
        contract("ct5", "m3", "p1", null, "s1", 5, 5, 1500.0, created, expires, "using", false, null);
        contract("ct6", "m4", "p1", "coach2", "s1", 10, 2, 3000.0, at(-300, 10, 0), at(-5, 0, 0), "expired", true, null);
        contract("ct7", "m5", "p2", null, "s3", 8, 6, 2080.0, created, expires, "using", true, null);

        // private lessons of BOOKING_COACH: today, tomorrow, the day after, 22 past ones, and r27 (27 in all)
        reservation("r1", "ct4", BOOKING_COACH, at(0, 9, 0), "pending", "");
        reservation("r2", "ct1", BOOKING_COACH, at(0, 19, 0), "pending", "");
        reservation("r3", "ct1", BOOKING_COACH, at(1, 10, 0), "pending", "带护腕");
        reservation("r4", "ct4", BOOKING_COACH, at(2, 15, 0), "pending", "");
        String[] done = {"evaluated", "signed", "evaluated", "canceled"};
        for (int i = 1; i <= 22; i++) {
            reservation("r" + (4 + i), i % 2 == 1 ? "ct1" : "ct4", BOOKING_COACH, at(-i, 18, 0), done[i % 4], "");
        }
        // a lesson under a contract that names no coach: any coach of the course may take it over
        reservation("r27", "ct7", BOOKING_COACH, at(1, 14, 0), "pending", "");
        // team classes of BOOKING_COACH
        teamClass("tc1", "g1", at(0, 12, 0), "normal", "m3", "m4", "m5");
        teamClass("tc2", "g2", at(1, 18, 0), "normal", "m1", "m6");
        teamClass("tc3", "g1", at(3, 12, 0), "normal");
        teamClass("tc4", "g1", at(-1, 12, 0), "finished", "m3");
        teamClass("tc5", "g2", at(-3, 18, 0), "canceled");
    }

    /** Today + days at hour:minute, in the JVM's time zone (as the app formats times). */
    private static long at(int days, int hour, int minute) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, days);
        c.set(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DATE), hour, minute, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private void contract(String id, String memberId, String productId, String coachId, String storeId, int quantity,
                          int reminds, double amount, long created, long expires, String status, boolean reserve, String remark) {
        contracts.put(id, map("id", id, "memberId", memberId, "productId", productId, "coachId", coachId,
                "sellerId", CUSTOMER_ADVISOR, "storeId", storeId, "quantity", quantity, "reminds", reminds, "amount", amount,
                "effectiveDate", created, "expiredDate", expires, "createDate", created, "status", status,
                "productType", "course", "reserve", reserve, "remark", remark));
    }

    private void reservation(String id, String contractId, String coachId, long start, String status, String remark) {
        Map<String, Object> c = contracts.get(contractId);
        Map<String, Object> course = courses.get(c.get("productId"));
        reservations.put(id, map("id", id, "memberId", c.get("memberId"), "coachId", coachId,
                "courseId", course.get("id"), "contractId", contractId, "storeId", c.get("storeId"), "startTime", start,
                "endTime", start + ((Number) course.get("duration")).longValue() * 60_000L, "status", status,
                "remark", remark, "cancelReason", null));
    }

    private void teamClass(String id, String courseId, long start, String status, String... memberIds) {
        Map<String, Object> course = courses.get(courseId);
        teamClasses.put(id, map("id", id, "courseId", courseId, "coachId", BOOKING_COACH, "storeId", "s1",
                "startTime", start, "endTime", start + ((Number) course.get("duration")).longValue() * 60_000L,
                "status", status, "maxQuota", course.get("maxQuota"), "minQuota", course.get("minPeople"),
                "memberIds", new java.util.ArrayList<>(java.util.Arrays.asList(memberIds))));
    }

    public Map<String, Object> staffByAccountToken(String token) {
        String id = token == null ? null : accountTokens.get(token);
        return id == null ? null : staff.get(id);
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
