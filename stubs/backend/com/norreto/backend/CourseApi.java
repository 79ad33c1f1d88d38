/*
 * Each handler that register adds reads and changes the shared b.data. A booking passes bookable,
 * then checkCoach, then checkTime. checkTime parses the minute and checks it against the past, the
 * contract's end, that weekday's store hours and every busy span. Only then is a reservation "r"+n
 * added under the first free number, and the contract's reminds drop by one. An update repeats
 * checkTime with the reservation itself left out of busy, and a cancel gives the lesson back.
 * Spans overlap as half-open intervals, so a lesson may start at the minute another ends. Lists
 * come from privateRow and teamRow, sorted newest first and cut by call.page; a member's
 * team-class row gets the id scheduleId-memberId.
 */
package com.norreto.backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.norreto.backend.Data.map;

/**
 * Stand-in for the backend's contract, store-hours and booking endpoints (stubs/), because the real
 * server can't be had here. Answers are computed from {@link Data#contracts}, {@link Data#reservations}
 * (private lessons), {@link Data#teamClasses}, {@link Data#courses}, {@link Data#coaches} and
 * {@link Data#storeHours}. A booking takes one lesson off its contract and a cancel gives it back.
 * Refusals use the codes the screens handle: 10301 the contract or booking can't be booked, changed or
 * cancelled any more, 10302 the lesson has begun, 10304 no lessons left, 10406 the time is taken,
 * 20103 outside the store's hours, 40105 a past time, 40108 after the contract's end, 40109 a coach who
 * doesn't teach the course. Times are read and days cut in the JVM's time zone, as the app formats them.
 */
final class CourseApi {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private CourseApi() {
    }

    static void register(StandInBackend b) {
        b.on("/employee/contract/member_list", StandInBackend.Auth.BRAND, call -> {
            String memberId = call.required("memberId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : b.data.contracts.values()) {
                if (memberId.equals(c.get("memberId"))) list.add(c);
            }
            list.sort(Comparator.comparing((Map<String, Object> c) -> time(c, "createDate")).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : call.page(list)) out.add(contract(b.data, c));
            return out;
        });
        b.on("/employee/contract/available_list", StandInBackend.Auth.BRAND, call -> {
            String memberId = call.required("memberId");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : b.data.contracts.values()) {
                if (memberId.equals(c.get("memberId")) && bookable(c)) out.add(contract(b.data, c));
            }
            return out;
        });
        b.on("/employee/contract/detail", StandInBackend.Auth.BRAND, call -> {
            Map<String, Object> c = b.data.contracts.get(call.required("id"));
            if (c == null) throw new StandInBackend.Fail(10400, "合同不存在");
            return contract(b.data, c);
        });
        b.on("/employee/contract/associate_coach", StandInBackend.Auth.BRAND, call -> {
            Map<String, Object> course = b.data.courses.get(call.required("courseId"));
            List<Object> out = new ArrayList<>();
            if (course != null) {
                for (Object id : (List<?>) course.get("coachIds")) out.add(coach(b.data, (String) id));
            }
            return out;
        });
        b.on("/employee/contract/used_time", StandInBackend.Auth.BRAND, call -> {
            LocalDate day = LocalDate.parse(call.required("searchDate"));
            long[] span = {ms(day.atStartOfDay()), ms(day.plusDays(1).atStartOfDay())};
            List<Map<String, Object>> out = new ArrayList<>();
            for (long[] busy : busy(b.data, call.param("coachId"), call.param("memberId"), null)) {
                if (busy[0] < span[1] && span[0] < busy[1]) out.add(map("minTime", busy[0], "maxTime", busy[1]));
            }
            out.sort(Comparator.comparing(m -> (Long) m.get("minTime")));
            return out;
        });
        b.on("/employee/store/detail", StandInBackend.Auth.BRAND, call -> {
            Map<String, Object> s = b.data.stores.get(call.required("storeId"));
            if (s == null) throw new StandInBackend.Fail(10400, "门店不存在");
            return map("id", s.get("id"), "name", s.get("name"), "openTimes", b.data.storeHours.get(s.get("id")));
        });

        b.on("/employee/course/reserve", StandInBackend.Auth.BRAND, call -> {
            Data d = b.data;
            Map<String, Object> c = d.contracts.get(call.required("contractId"));
            if (c == null || !bookable(c)) {
                if (c != null && Boolean.TRUE.equals(c.get("reserve")) && open(c) && reminds(c) <= 0) {
                    throw new StandInBackend.Fail(10304, "合同剩余课时不足");
                }
                throw new StandInBackend.Fail(10301, "该合同不能预约");
            }
            String coachId = call.param("coachId");
            if (coachId == null) coachId = (String) c.get("coachId");
            Map<String, Object> course = d.courses.get(c.get("productId"));
            checkCoach(c, course, coachId);
            long start = checkTime(d, c, course, coachId, (String) c.get("memberId"), call.required("reserveTime"), null);
            int n = d.reservations.size() + 1;
            while (d.reservations.containsKey("r" + n)) n++;
            d.reservations.put("r" + n, map("id", "r" + n, "memberId", c.get("memberId"), "coachId", coachId,
                    "courseId", course.get("id"), "contractId", c.get("id"), "storeId", c.get("storeId"),
                    "startTime", start, "endTime", start + duration(course), "status", "pending",
                    "remark", null, "cancelReason", null));
            c.put("reminds", reminds(c) - 1);
            if (c.get("coachId") == null) c.put("coachId", coachId);
            return true;
        });
        b.on("/employee/course/update", StandInBackend.Auth.BRAND, call -> {
            Data d = b.data;
            Map<String, Object> r = reservation(d, call.required("reserveId"));
            if (!cancelable(r)) throw new StandInBackend.Fail(10301, "该预约不能修改");
            Map<String, Object> c = d.contracts.get(r.get("contractId"));
            Map<String, Object> course = d.courses.get(r.get("courseId"));
            String coachId = call.param("coachId") != null ? call.param("coachId") : (String) r.get("coachId");
            if (!coachId.equals(r.get("coachId"))) checkCoach(c, course, coachId);
            String time = call.param("reservedTime");
            long start = time == null ? time(r, "startTime")
                    : checkTime(d, c, course, coachId, (String) r.get("memberId"), time, r.get("id"));
            if (time == null && !coachId.equals(r.get("coachId"))) {
                for (long[] busy : busy(d, coachId, null, r.get("id"))) {
                    if (busy[0] < time(r, "endTime") && start < busy[1]) throw new StandInBackend.Fail(10406, "该时段已被预约");
                }
            }
            r.put("coachId", coachId);
            r.put("startTime", start);
            r.put("endTime", start + duration(course));
            if (call.param("remark") != null) r.put("remark", call.param("remark"));
            return true;
        });
        b.on("/employee/course/reserved_cancel", StandInBackend.Auth.BRAND, call -> {
            Data d = b.data;
            Map<String, Object> r = reservation(d, call.required("id"));
            if (!"pending".equals(r.get("status"))) throw new StandInBackend.Fail(10301, "该预约不能取消");
            if (time(r, "startTime") <= System.currentTimeMillis()) throw new StandInBackend.Fail(10302, "课程已开始，不能取消");
            r.put("status", "canceled");
            r.put("cancelReason", call.required("reason"));
            Map<String, Object> c = d.contracts.get(r.get("contractId"));
            c.put("reminds", reminds(c) + 1);
            return true;
        });

        // a member's bookings (private lessons and team classes), or the signed-in coach's private lessons
        b.on("/employee/course/reserved_list", StandInBackend.Auth.BRAND, call -> {
            Data d = b.data;
            String memberId = call.param("memberId"), type = call.param("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : d.reservations.values()) {
                if (memberId != null ? memberId.equals(r.get("memberId")) : call.staff.get("id").equals(r.get("coachId"))) {
                    rows.add(privateRow(d, r));
                }
            }
            if (memberId != null && !"person".equals(type)) {
                for (Map<String, Object> t : d.teamClasses.values()) {
                    if (((List<?>) t.get("memberIds")).contains(memberId)) {
                        Map<String, Object> row = teamRow(d, t);
                        row.put("id", t.get("id") + "-" + memberId);
                        row.put("status", "canceled".equals(t.get("status")) ? "canceled" : "pending");
                        rows.add(row);
                    }
                }
            }
            return call.page(newestFirst(rows));
        });
        // the signed-in coach's team classes
        b.on("/employee/course/schedule_list", StandInBackend.Auth.BRAND, call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : b.data.teamClasses.values()) {
                if (call.staff.get("id").equals(t.get("coachId"))) rows.add(teamRow(b.data, t));
            }
            return call.page(newestFirst(rows));
        });
        b.on("/employee/course/reserved_detail", StandInBackend.Auth.BRAND, call -> {
            Data d = b.data;
            Map<String, Object> r = reservation(d, call.required("id"));
            Map<String, Object> c = d.contracts.get(r.get("contractId"));
            Map<String, Object> row = privateRow(d, r);
            row.put("remark", r.get("remark"));
            row.put("storeId", r.get("storeId"));
            row.put("member", member(d, (String) r.get("memberId")));
            row.put("contract", map("id", c.get("id"), "expiredDate", c.get("expiredDate"),
                    "coach", c.get("coachId") == null ? null : coach(d, (String) c.get("coachId"))));
            return row;
        });
        b.on("/employee/course/course_schedule", StandInBackend.Auth.BRAND, call ->
                teamRow(b.data, teamClass(b.data, call.required("scheduleId"))));
        b.on("/employee/course/schedule_memberList", StandInBackend.Auth.BRAND, call -> {
            List<Object> out = new ArrayList<>();
            for (Object id : (List<?>) teamClass(b.data, call.required("scheduleId")).get("memberIds")) {
                out.add(member(b.data, (String) id));
            }
            return out;
        });
    }

    private static boolean open(Map<String, Object> c) {
        return "using".equals(c.get("status")) || "expending".equals(c.get("status"));
    }

    /** The contract may be booked: in use, bookable and with lessons left. */
    private static boolean bookable(Map<String, Object> c) {
        return Boolean.TRUE.equals(c.get("reserve")) && open(c) && reminds(c) > 0;
    }

    private static int reminds(Map<String, Object> c) {
        return ((Number) c.get("reminds")).intValue();
    }

    private static boolean cancelable(Map<String, Object> r) {
        return "pending".equals(r.get("status")) && time(r, "startTime") > System.currentTimeMillis();
    }

    /** The coach is the contract's own, or (when it has none) one who teaches the course. */
    private static void checkCoach(Map<String, Object> c, Map<String, Object> course, String coachId) {
        if (coachId == null || !(coachId.equals(c.get("coachId"))
                || c.get("coachId") == null && ((List<?>) course.get("coachIds")).contains(coachId))) {
            throw new StandInBackend.Fail(40109, "该教练不能上这门课");
        }
    }

    /** The start of a lesson at {@code time}, refused when past, after the contract, outside hours or taken. */
    private static long checkTime(Data d, Map<String, Object> c, Map<String, Object> course, String coachId,
                                  String memberId, String time, Object except) {
        LocalDateTime at;
        try {
            at = LocalDateTime.parse(time, MINUTE);
        } catch (DateTimeParseException e) {
            throw new StandInBackend.Fail(10400, "时间格式错误");
        }
        long start = ms(at), end = start + duration(course);
        if (start < System.currentTimeMillis()) throw new StandInBackend.Fail(40105, "不能预约已经过去的时间");
        if (start > time(c, "expiredDate")) throw new StandInBackend.Fail(40108, "预约时间超出合同有效期");
        boolean inside = false;
        List<Map<String, Object>> hours = d.storeHours.get(c.get("storeId"));
        for (Map<String, Object> h : hours == null ? new ArrayList<Map<String, Object>>() : hours) {
            if (((Number) h.get("dayOfWeek")).intValue() == at.getDayOfWeek().getValue()) {
                long begin = ms(at.toLocalDate().atTime(LocalTime.parse((String) h.get("beginTime"))));
                long close = ms(at.toLocalDate().atTime(LocalTime.parse((String) h.get("endTime"))));
                inside = start >= begin && end <= close;
            }
        }
        if (!inside) throw new StandInBackend.Fail(20103, "不在门店营业时间内");
        for (long[] busy : busy(d, coachId, memberId, except)) {
            if (busy[0] < end && start < busy[1]) throw new StandInBackend.Fail(10406, "该时段已被预约");
        }
        return start;
    }

    /** [start, end] of the coach's and the member's lessons and classes that aren't cancelled. */
    private static List<long[]> busy(Data d, String coachId, String memberId, Object exceptReservation) {
        List<long[]> out = new ArrayList<>();
        for (Map<String, Object> r : d.reservations.values()) {
            if (!"canceled".equals(r.get("status")) && !r.get("id").equals(exceptReservation)
                    && (r.get("coachId").equals(coachId) || r.get("memberId").equals(memberId))) {
                out.add(new long[]{time(r, "startTime"), time(r, "endTime")});
            }
        }
        for (Map<String, Object> t : d.teamClasses.values()) {
            if (!"canceled".equals(t.get("status"))
                    && (t.get("coachId").equals(coachId) || ((List<?>) t.get("memberIds")).contains(memberId))) {
                out.add(new long[]{time(t, "startTime"), time(t, "endTime")});
            }
        }
        return out;
    }

    private static Map<String, Object> contract(Data d, Map<String, Object> c) {
        String sellerId = (String) c.get("sellerId");
        Map<String, Object> store = d.stores.get(c.get("storeId"));
        return map("id", c.get("id"), "productType", c.get("productType"), "status", c.get("status"),
                "reserve", c.get("reserve"), "quantity", c.get("quantity"), "reminds", c.get("reminds"),
                "amount", c.get("amount"), "effectiveDate", c.get("effectiveDate"), "expiredDate", c.get("expiredDate"),
                "createDate", c.get("createDate"), "remark", c.get("remark"),
                "product", course(d.courses.get(c.get("productId")), 0),
                "coach", c.get("coachId") == null ? null : coach(d, (String) c.get("coachId")),
                "seller", sellerId == null ? null : coach(d, sellerId),
                "store", map("id", store.get("id"), "name", store.get("name")));
    }

    private static Map<String, Object> course(Map<String, Object> p, int reserved) {
        return map("id", p.get("id"), "name", p.get("name"), "type", p.get("type"), "free", p.get("free"),
                "cover", p.get("cover"), "duration", p.get("duration"), "price", p.get("price"),
                "minPeople", p.get("minPeople"), "maxQuota", p.get("maxQuota"), "reserved", reserved);
    }

    /** A coach (or seller) as the app reads one: staff first, then the booking area's other coaches. */
    private static Map<String, Object> coach(Data d, String id) {
        Map<String, Object> s = d.staff.get(id) != null ? d.staff.get(id) : d.coaches.get(id);
        return s == null ? map("id", id, "name", "-", "avatar", "") : map("id", id, "name", s.get("name"), "avatar", s.get("avatar"));
    }

    private static Map<String, Object> member(Data d, String id) {
        Map<String, Object> m = d.members.get(id);
        if (m == null) return map("id", id, "name", "-", "mobile", "", "avatar", "", "gender", "", "status", "", "birthDay", 0L);
        return map("id", m.get("id"), "name", m.get("name"), "mobile", m.get("mobile"), "avatar", m.get("avatar"),
                "gender", m.get("gender"), "status", m.get("status"), "birthDay", m.get("birthDay"), "remark", m.get("remark"));
    }

    static Map<String, Object> privateRow(Data d, Map<String, Object> r) {
        return map("id", r.get("id"), "startTime", r.get("startTime"), "endTime", r.get("endTime"),
                "status", r.get("status"), "cancelable", cancelable(r), "scheduleId", null,
                "course", course(d.courses.get(r.get("courseId")), 0),
                "coach", coach(d, (String) r.get("coachId")), "member", member(d, (String) r.get("memberId")));
    }

    static Map<String, Object> teamRow(Data d, Map<String, Object> t) {
        int reserved = ((List<?>) t.get("memberIds")).size();
        return map("id", t.get("id"), "scheduleId", t.get("id"), "startTime", t.get("startTime"),
                "endTime", t.get("endTime"), "status", t.get("status"),
                // no endpoint here cancels a team class
                "cancelable", false,
                "maxQuota", t.get("maxQuota"), "minQuota", t.get("minQuota"), "reserved", reserved,
                "course", course(d.courses.get(t.get("courseId")), reserved), "coach", coach(d, (String) t.get("coachId")));
    }

    private static Map<String, Object> reservation(Data d, String id) {
        Map<String, Object> r = d.reservations.get(id);
        if (r == null) throw new StandInBackend.Fail(10301, "预约不存在");
        return r;
    }

    private static Map<String, Object> teamClass(Data d, String id) {
        Map<String, Object> t = d.teamClasses.get(id);
        if (t == null) throw new StandInBackend.Fail(10400, "课程不存在");
        return t;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> m) -> time(m, "startTime")).reversed());
        return rows;
    }

    private static long duration(Map<String, Object> course) {
        return ((Number) course.get("duration")).longValue() * 60_000L;
    }

    private static long time(Map<String, Object> item, String key) {
        return ((Number) item.get(key)).longValue();
    }

    private static long ms(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
