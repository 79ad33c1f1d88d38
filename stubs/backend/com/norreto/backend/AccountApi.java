/*
 * Registers handlers on the given StandInBackend, each with the sign-in level it demands. All of
 * them read and change the shared b.data, so one call's effect shows in the next. Login by code
 * consumes the code kept under "employee_login:" plus the mobile. Reset finds its code by value
 * among the "employee_reset:" entries, then drops every account and brand token of that staff.
 * account_info issues a brand token kept as [staff id, brand id], which BRAND-level calls then
 * resolve to call.staff.
 */
package com.norreto.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.norreto.backend.Data.map;

/**
 * Stand-in for the backend's account endpoints (stubs/), because the real server can't be had here:
 * sign-in by password or SMS code, the brand list and brand token, password reset, the staff profile
 * and the picture-upload token. Answers are computed from {@link Data#staff}, {@link Data#brands},
 * {@link Data#smsCodes} and the token maps. No SMS can be sent here: a code is printed to System.out
 * and kept in {@link Data#smsCodes}.
 */
final class AccountApi {
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StandInBackend b) {
        b.on("/employee/account/login", StandInBackend.Auth.NONE, call -> {
            Data d = b.data;
            String mobile = call.required("mobile");
            Map<String, Object> staff = byMobile(d, mobile);
            if (staff == null) throw new StandInBackend.Fail(10401, "该账号不存在");
            if ("code".equals(call.param("type"))) {
                String key = "employee_login:" + mobile, code = d.smsCodes.get(key);
                if (code == null || !code.equals(call.param("captcha"))) throw new StandInBackend.Fail(10405, "验证码错误");
                d.smsCodes.remove(key);
            } else if (!staff.get("password").equals(call.param("password"))) {
                throw new StandInBackend.Fail(10404, "密码错误");
            }
            String token = UUID.randomUUID().toString();
            d.accountTokens.put(token, (String) staff.get("id"));
            return token;
        });
        b.on("/employee/sms/sendcode", StandInBackend.Auth.NONE, call -> {
            String type = call.required("type"), mobile = call.required("mobile");
            if (byMobile(b.data, mobile) == null) throw new StandInBackend.Fail(30101, "该手机号不是员工账号");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            b.data.smsCodes.put(type + ":" + mobile, code);
            System.out.println("[stand-in backend] SMS code for " + mobile + " (" + type + "): " + code);
            return true;
        });
        b.on("/employee/account/reset", StandInBackend.Auth.NONE, call -> {
            Data d = b.data;
            String code = call.required("code"), password = call.required("password");
            String mobile = null;
            for (Iterator<Map.Entry<String, String>> it = d.smsCodes.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> e = it.next();
                if (e.getKey().startsWith("employee_reset:") && e.getValue().equals(code)) {
                    mobile = e.getKey().substring("employee_reset:".length());
                    it.remove();
                    break;
                }
            }
            Map<String, Object> staff = mobile == null ? null : byMobile(d, mobile);
            if (staff == null) throw new StandInBackend.Fail(10405, "验证码错误");
            staff.put("password", password);
            // the old sign-ins end: the next request with them gets HTTP 401
            d.accountTokens.values().removeIf(id -> id.equals(staff.get("id")));
            d.brandTokens.values().removeIf(sb -> sb[0].equals(staff.get("id")));
            return true;
        });
        b.on("/employee/brand/brand_list", StandInBackend.Auth.ACCOUNT, call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : brandIds(call.staff)) {
                Map<String, Object> brand = b.data.brands.get(id);
                out.add(map("id", id, "name", brand.get("name"), "logo", brand.get("logo")));
            }
            return out;
        });
        b.on("/employee/account/account_info", StandInBackend.Auth.ACCOUNT, call -> {
            String brandId = call.required("brandid");
            if (!brandIds(call.staff).contains(brandId)) throw new StandInBackend.Fail(10403, "不是该品牌的员工");
            String token = UUID.randomUUID().toString();
            b.data.brandTokens.put(token, new String[]{(String) call.staff.get("id"), brandId});
            List<Map<String, Object>> resources = new ArrayList<>();
            for (String url : permissions(call.staff, brandId)) resources.add(map("url", url));
            return map("token", token, "resources", resources);
        });
        b.on("/employee/staff/info", StandInBackend.Auth.BRAND, call -> {
            Map<String, Object> s = call.staff;
            return map("id", s.get("id"), "name", s.get("name"), "mobile", s.get("mobile"), "avatar", s.get("avatar"),
                    "gender", s.get("gender"), "birthDay", s.get("birthDay"), "identity", s.get("identity"),
                    "special", s.get("special"), "honor", s.get("honor"), "description", s.get("description"),
                    "albums", s.get("albums"), "isCoach", s.get("isCoach"));
        });
        b.on("/employee/staff/update", StandInBackend.Auth.BRAND, call -> {
            Map<String, Object> s = call.staff;
            String idCard = call.param("IDCard");
            if (idCard != null && !idCard.isEmpty() && !validIdCard(idCard)) throw new StandInBackend.Fail(10400, "身份证号不正确");
            s.put("albums", call.param("albums") == null ? "" : call.param("albums"));
            String[][] fields = {{"IDCard", "identity"}, {"avatar", "avatar"}, {"description", "description"},
                    {"gender", "gender"}, {"honor", "honor"}, {"name", "name"}, {"special", "special"}};
            for (String[] f : fields) {
                String v = call.param(f[0]);
                if (v != null && !v.isEmpty()) s.put(f[1], v);
            }
            String birth = call.param("birth");
            if (birth != null && !birth.isEmpty()) {
                try {
                    s.put("birthDay", new SimpleDateFormat("yyyy-MM-dd").parse(birth).getTime());
                } catch (ParseException e) {
                    throw new StandInBackend.Fail(10400, "birth is not yyyy-MM-dd");
                }
            }
            return true;
        });
        // a token for uploads to the picture cloud, in the cloud's form: key:signature:url-safe Base64 of the
        // policy {scope, deadline} (the upload client refuses any other form)
        b.on("/server/qnupload/getQiNiuToken", StandInBackend.Auth.BRAND, call -> "standin:" + UUID.randomUUID() + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(("{\"scope\":\"staff\",\"deadline\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** 18 characters: 17 digits and the check character (digit or X) the weighted digit sum gives. */
    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static Map<String, Object> byMobile(Data d, String mobile) {
        for (Map<String, Object> s : d.staff.values()) {
            if (mobile.equals(s.get("mobile"))) return s;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> brandIds(Map<String, Object> staff) {
        return (List<String>) staff.get("brandIds");
    }

    @SuppressWarnings("unchecked")
    private static List<String> permissions(Map<String, Object> staff, String brandId) {
        List<String> list = ((Map<String, List<String>>) staff.get("permissions")).get(brandId);
        return list == null ? new ArrayList<>() : list;
    }
}
