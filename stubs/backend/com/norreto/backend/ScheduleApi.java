package com.norreto.backend;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the backend's calendar endpoints (stubs/), because the real server can't be had here:
 * the staff member's events (private bookings he coaches and team classes he teaches, from the booking
 * area's data) by month and day, and his personal time plans (list, detail, create, delete). Dates are
 * read and days cut in the JVM's time zone, as the app formats them.
 */
final class ScheduleApi {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ScheduleApi() {
    }

    static void register(StandInBackend b) {
        b.on("/employee/event/month", StandInBackend.Auth.BRAND, call ->
                daysOf(events(b.data, call), month(call.required("searchDate"))));
        b.on("/employee/event/day", StandInBackend.Auth.BRAND, call -> {
            long[] day = day(call.required("searchDate"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : events(b.data, call)) {
                if (overlaps(e, day)) list.add(e);
            }
            list.sort((x, y) -> Long.compare(time(x, "startTime"), time(y, "startTime")));
            return list;
        });

        b.on("/employee/schedule/month", StandInBackend.Auth.BRAND, call ->
                daysOf(plans(b.data, call), month(call.required("searchDate"))));
        b.on("/employee/schedule/day", StandInBackend.Auth.BRAND, call -> {
            long[] day = day(call.required("searchDate"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : plans(b.data, call)) {
                if (overlaps(p, day)) list.add(p);
            }
            list.sort((x, y) -> Long.compare(time(x, "startTime"), time(y, "startTime")));
            return list;
        });
        b.on("/employee/schedule/detail", StandInBackend.Auth.BRAND, call -> plan(b.data, call));
        b.on("/employee/schedule/delete", StandInBackend.Auth.BRAND, call -> {
            b.data.timePlans.remove(plan(b.data, call).get("id"));
            return true;
        });
        b.on("/employee/schedule/create", StandInBackend.Auth.BRAND, call -> {
            List<long[]> spans = new ArrayList<>();
            if ("range".equals(call.param("type"))) {
                LocalTime start = LocalTime.parse(call.required("startTime"));
                LocalTime end = LocalTime.parse(call.required("endTime"));
                Set<DayOfWeek> weeks = new HashSet<>();
                // week ids of the app's UserConfig.json: "1" Monday .. "7" Sunday
                for (String id : call.required("weeks").split(",")) weeks.add(DayOfWeek.of(Integer.parseInt(id)));
                LocalDate last = LocalDate.parse(call.required("endDate"));
                for (LocalDate d = LocalDate.parse(call.required("startDate")); !d.isAfter(last); d = d.plusDays(1)) {
                    if (weeks.contains(d.getDayOfWeek())) spans.add(new long[]{ms(d.atTime(start)), ms(d.atTime(end))});
                }
                if (spans.isEmpty()) throw new StandInBackend.Fail(10400, "所选日期范围内没有所选的星期");
            } else {
                spans.add(new long[]{ms(LocalDateTime.parse(call.required("startTime"), MINUTE)),
                        ms(LocalDateTime.parse(call.required("endTime"), MINUTE))});
            }
            List<Map<String, Object>> existing = plans(b.data, call);
            for (long[] s : spans) {
                if (s[0] > s[1]) throw new StandInBackend.Fail(10400, "开始时间不能晚于结束时间");
                for (Map<String, Object> p : existing) {
                    if (overlaps(p, s)) throw new StandInBackend.Fail(10406, "与已有的时间计划冲突");
                }
            }
            for (long[] s : spans) {
                int n = b.data.timePlans.size() + 1;
                while (b.data.timePlans.containsKey("tp" + n)) n++;
                b.data.timePlans.put("tp" + n, Data.map("id", "tp" + n, "staffId", call.staff.get("id"),
                        "startTime", s[0], "endTime", s[1], "remark", call.param("remark")));
            }
            return true;
        });
    }

    /** The staff member's plans, as copies. */
    private static List<Map<String, Object>> plans(Data data, StandInBackend.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : data.timePlans.values()) {
            if (p.get("staffId").equals(call.staff.get("id"))) list.add(new LinkedHashMap<>(p));
        }
        return list;
    }

    private static Map<String, Object> plan(Data data, StandInBackend.Call call) {
        Map<String, Object> p = data.timePlans.get(call.required("id"));
        if (p == null || !p.get("staffId").equals(call.staff.get("id"))) {
            throw new StandInBackend.Fail(10404, "该时间计划不存在");
        }
        return p;
    }

    /** The staff member's events, one entry per private booking he coaches and team class he teaches. */
    private static List<Map<String, Object>> events(Data data, StandInBackend.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : data.reservations.values()) {
            if (r.get("coachId").equals(call.staff.get("id"))) {
                list.add(Data.map("type", "reserved", "startTime", r.get("startTime"), "endTime", r.get("endTime"),
                        "reserved", CourseApi.privateRow(data, r)));
            }
        }
        for (Map<String, Object> t : data.teamClasses.values()) {
            if (t.get("coachId").equals(call.staff.get("id"))) {
                list.add(Data.map("type", "schedule", "startTime", t.get("startTime"), "endTime", t.get("endTime"),
                        "schedule", CourseApi.teamRow(data, t)));
            }
        }
        return list;
    }

    /** Start of each day in span[0]..span[1] that one of the items (startTime..endTime) touches. */
    private static List<Long> daysOf(List<Map<String, Object>> items, long[] span) {
        TreeSet<Long> days = new TreeSet<>();
        for (Map<String, Object> item : items) {
            long start = time(item, "startTime"), end = time(item, "endTime");
            LocalDate last = date(Math.max(start, end - 1));
            for (LocalDate d = date(start); !d.isAfter(last); d = d.plusDays(1)) {
                long dayStart = ms(d.atStartOfDay());
                if (dayStart >= span[0] && dayStart < span[1]) days.add(dayStart);
            }
        }
        return new ArrayList<>(days);
    }

    private static boolean overlaps(Map<String, Object> item, long[] span) {
        long start = time(item, "startTime"), end = time(item, "endTime");
        return start < span[1] && span[0] < end || start == end && start >= span[0] && start < span[1];
    }

    private static long time(Map<String, Object> item, String key) {
        return ((Number) item.get(key)).longValue();
    }

    /** "yyyy-MM" or "yyyy-M" -> [first day 00:00, first day of next month 00:00). */
    private static long[] month(String searchDate) {
        String[] ym = searchDate.split("-");
        LocalDate first = LocalDate.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]), 1);
        return new long[]{ms(first.atStartOfDay()), ms(first.plusMonths(1).atStartOfDay())};
    }

    /** "yyyy-MM-dd" -> [00:00, next day 00:00). */
    private static long[] day(String searchDate) {
        LocalDate d = LocalDate.parse(searchDate);
        return new long[]{ms(d.atStartOfDay()), ms(d.plusDays(1).atStartOfDay())};
    }

    private static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long ms(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
