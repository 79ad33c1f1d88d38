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

    // members, tags, stores (customer area)
    public final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> tags = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
    // contracts, private bookings, team classes (booking area)
    public final Map<String, Map<String, Object>> contracts = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> reservations = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> teamClasses = new LinkedHashMap<>();
    // messages, time plans (schedule area)
    public final Map<String, Map<String, Object>> messages = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> timePlans = new LinkedHashMap<>();
    // picture uploads (mine area): object key -> bytes, as the picture cloud stores them
    public final Map<String, byte[]> uploads = new HashMap<>();

    public Data() {
        // Each area seeds its part of the fixture here, in its own method.
        seedCustomers();
        seedMessagesAndTimePlans();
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
