package com.norreto.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.norreto.backend.Data.map;

/**
 * Stand-in for the backend's member, tag and store endpoints (stubs/), because the real server can't
 * be had here. Answers are computed from {@link Data#members}, {@link Data#tags}, {@link Data#stores}
 * (and {@link Data#contracts} for hasCourse). A stored member keeps the ids it was written with
 * (storeIds, purposeIds, tagIds, advisorId); the detail turns them into the lists the app reads.
 */
final class MemberApi {
    private MemberApi() {
    }

    static void register(StandInBackend b) {
        // 买课会员: members who bought courses (status official)
        b.on("/employee/member/course_member", StandInBackend.Auth.BRAND, call ->
                rows(call, b.data, call.page(members(b.data, m -> "official".equals(m.get("status"))))));
        // 我的客户: members whose advisor is the signed-in staff
        b.on("/employee/member/my_member", StandInBackend.Auth.BRAND, call ->
                rows(call, b.data, call.page(members(b.data, m -> call.staff.get("id").equals(m.get("advisorId"))))));
        b.on("/employee/member/search", StandInBackend.Auth.BRAND, call -> {
            String kw = call.param("keywords");
            return rows(call, b.data, call.page(members(b.data, m -> kw == null || kw.isEmpty()
                    || ((String) m.get("name")).contains(kw) || ((String) m.get("mobile")).contains(kw))));
        });
        b.on("/employee/member/detail", StandInBackend.Auth.BRAND, call -> detail(b.data, member(b.data, call.required("id"))));
        b.on("/employee/member/create", StandInBackend.Auth.BRAND, call -> {
            Data d = b.data;
            Map<String, Object> m = map("id", "m" + (d.members.size() + 1), "avatar", "", "status", "latent",
                    "advisorId", call.staff.get("id"), "createDate", System.currentTimeMillis());
            write(d, m, call, true);
            d.members.put((String) m.get("id"), m);
            return map("id", m.get("id"));
        });
        b.on("/employee/member/modify", StandInBackend.Auth.BRAND, call -> {
            Map<String, Object> m = member(b.data, call.required("id"));
            write(b.data, m, call, false);
            return map("id", m.get("id"));
        });
        b.on("/employee/tag/list", StandInBackend.Auth.BRAND, call -> {
            String type = call.required("type"), kw = call.param("keywords");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : newestFirst(b.data.tags.values())) {
                if (type.equals(t.get("type")) && (kw == null || ((String) t.get("name")).contains(kw))) out.add(tag(t));
            }
            return call.page(out);
        });
        b.on("/employee/tag/create", StandInBackend.Auth.BRAND, call -> {
            Data d = b.data;
            String name = call.required("name").trim(), type = call.required("type");
            for (Map<String, Object> t : d.tags.values()) {
                if (type.equals(t.get("type")) && name.equals(t.get("name"))) throw new StandInBackend.Fail(40104, "tag exists");
            }
            Map<String, Object> t = map("id", "t" + (d.tags.size() + 1), "name", name, "type", type,
                    "createDate", System.currentTimeMillis());
            d.tags.put((String) t.get("id"), t);
            return tag(t);
        });
        b.on("/employee/store/member_list", StandInBackend.Auth.BRAND, call -> {
            String kw = call.param("keywords");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : b.data.stores.values()) {
                if (kw == null || kw.isEmpty() || ((String) s.get("name")).contains(kw)) out.add(map("id", s.get("id"), "name", s.get("name")));
            }
            return out;
        });
    }

    /** Bookable: the member holds a contract still in use, with lessons left, that may be booked. */
    static boolean hasCourse(Data d, String memberId) {
        for (Map<String, Object> c : d.contracts.values()) {
            if (memberId.equals(c.get("memberId")) && Boolean.TRUE.equals(c.get("reserve"))
                    && ("using".equals(c.get("status")) || "expending".equals(c.get("status")))
                    && ((Number) c.get("reminds")).intValue() > 0) return true;
        }
        return false;
    }

    private interface Filter {
        boolean keep(Map<String, Object> m);
    }

    private static List<Map<String, Object>> members(Data d, Filter f) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(d.members.values())) if (f.keep(m)) out.add(m);
        return out;
    }

    private static List<Map<String, Object>> newestFirst(java.util.Collection<Map<String, Object>> all) {
        List<Map<String, Object>> list = new ArrayList<>(all);
        list.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("createDate")).longValue()).reversed());
        return list;
    }

    private static List<Map<String, Object>> rows(StandInBackend.Call call, Data d, List<Map<String, Object>> page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : page) {
            out.add(map("id", m.get("id"), "name", m.get("name"), "mobile", m.get("mobile"), "avatar", m.get("avatar"),
                    "gender", m.get("gender"), "remark", m.get("remark"), "hasCourse", hasCourse(d, (String) m.get("id"))));
        }
        return out;
    }

    private static Map<String, Object> member(Data d, String id) {
        Map<String, Object> m = d.members.get(id);
        if (m == null) throw new StandInBackend.Fail(10400, "no such member");
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Data d, Map<String, Object> m) {
        Map<String, Object> staff = d.staff.get(m.get("advisorId"));
        return map("id", m.get("id"), "name", m.get("name"), "mobile", m.get("mobile"), "avatar", m.get("avatar"),
                "gender", m.get("gender"), "birthDay", m.get("birthDay"), "status", m.get("status"),
                "origin", m.get("origin"), "identity", m.get("identity"), "remark", m.get("remark"),
                "advisor", staff == null ? null : map("id", staff.get("id"), "name", staff.get("name")),
                "storeList", named(d.stores, (List<String>) m.get("storeIds")),
                "purposeList", named(d.tags, (List<String>) m.get("purposeIds")),
                "tagList", named(d.tags, (List<String>) m.get("tagIds")));
    }

    private static List<Map<String, Object>> named(Map<String, Map<String, Object>> all, List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> e = all.get(id);
            if (e != null) out.add(map("id", id, "name", e.get("name")));
        }
        return out;
    }

    private static Map<String, Object> tag(Map<String, Object> t) {
        return map("id", t.get("id"), "name", t.get("name"), "type", t.get("type"));
    }

    /** Create takes every field; modify changes those sent (purpose, remark, tags and avatar are always sent). */
    private static void write(Data d, Map<String, Object> m, StandInBackend.Call call, boolean create) {
        String mobile = create ? call.required("mobile") : call.param("mobile");
        if (mobile != null) {
            for (Map<String, Object> o : d.members.values()) {
                if (o != m && mobile.equals(o.get("mobile"))) throw new StandInBackend.Fail(10403, "mobile exists");
            }
        }
        if (create) {
            for (String k : new String[]{"name", "gender", "origin", "storeId"}) call.required(k);
            m.put("birthDay", 0L);
            m.put("purposeIds", Collections.emptyList());
            m.put("tagIds", Collections.emptyList());
        }
        put(m, "name", call.param("name"));
        put(m, "mobile", mobile);
        put(m, "gender", call.param("gender"));
        put(m, "origin", call.param("origin"));
        put(m, "identity", call.param("IDCard"));
        put(m, "avatar", call.param("avatar"));
        put(m, "remark", call.param("remark"));
        if (call.param("storeId") != null) m.put("storeIds", ids(call.param("storeId")));
        if (call.param("purpose") != null) m.put("purposeIds", ids(call.param("purpose")));
        if (call.param("tags") != null) m.put("tagIds", ids(call.param("tags")));
        if (call.param("birth") != null) {
            try {
                m.put("birthDay", new SimpleDateFormat("yyyy-MM-dd").parse(call.param("birth")).getTime());
            } catch (ParseException e) {
                throw new StandInBackend.Fail(10400, "birth is not yyyy-MM-dd");
            }
        }
    }

    private static void put(Map<String, Object> m, String key, String value) {
        if (value != null) m.put(key, value);
    }

    private static List<String> ids(String csv) {
        return csv.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(csv.split(",")));
    }
}
