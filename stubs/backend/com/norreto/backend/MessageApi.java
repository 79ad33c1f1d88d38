package com.norreto.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's message endpoints (stubs/), because the real server can't be had here:
 * the staff member's messages, newest first and paged; serving a message marks it read, since the app
 * has no other way to mark messages read.
 */
final class MessageApi {
    private MessageApi() {
    }

    static void register(StandInBackend b) {
        b.on("/employee/message/list", StandInBackend.Auth.BRAND, call -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : b.data.messages.values()) {
                if (m.get("staffId").equals(call.staff.get("id"))) mine.add(m);
            }
            mine.sort((x, y) -> Long.compare((Long) y.get("createTime"), (Long) x.get("createTime")));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> m : call.page(mine)) {
                page.add(new LinkedHashMap<>(m));
                m.put("unread", false);
            }
            return page;
        });
        b.on("/employee/message/has_unread", StandInBackend.Auth.BRAND, call -> {
            for (Map<String, Object> m : b.data.messages.values()) {
                if (m.get("staffId").equals(call.staff.get("id")) && (Boolean) m.get("unread")) return true;
            }
            return false;
        });
    }
}
