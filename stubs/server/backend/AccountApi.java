// Replacement for the app's backend (which cannot be had here): SMS codes, login, registration, the user's profile and badges.
package backend;

import com.google.gson.JsonObject;

/**
 * Sending an SMS is a sign-in service: the server makes the code and prints it on stdout
 * ({@code [sms] 13800000000 -> 123456}). A code belongs to the phone, is valid for 5 minutes and
 * is used up by a successful check.
 */
final class AccountApi {
    private static final long CODE_LIFE = 5 * 60_000L;
    private static final String INVITE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private AccountApi() {
    }

    static void register() {
        Backend.ROUTES.put("apploginverifyCode", AccountApi::sendCode);
        Backend.ROUTES.put("apploginv", AccountApi::login);
        Backend.ROUTES.put("newpromotion", AccountApi::registerUser);
        Backend.ROUTES.put("bind_mobile", AccountApi::bindMobile);
        Backend.ROUTES.put("bind_mobilenew", AccountApi::bindMobile);
        Backend.ROUTES.put("getUserInfoapp", r -> Backend.ok(Store.view(r.user())));
        Backend.ROUTES.put("rednum", r -> Backend.ok(redNum(r.user().get("id").getAsInt())));
    }

    static String mobile(String m) {
        if (!m.matches("1\\d{10}")) {
            throw new Backend.ApiError(1, "手机号格式有误");
        }
        return m;
    }

    private static JsonObject sendCode(Req r) {
        String mobile = mobile(r.p("mobile"));
        long now = System.currentTimeMillis();
        Store.table("sms").remove(Store.find("sms", "mobile", mobile));
        String code = String.format("%06d", Req.RANDOM.nextInt(1_000_000));
        JsonObject s = new JsonObject();
        s.addProperty("mobile", mobile);
        s.addProperty("code", code);
        s.addProperty("sent", now);
        Store.table("sms").add(s);
        System.out.println("[sms] " + mobile + " -> " + code);
        return Backend.ok("验证码已发送", null);
    }

    /** Checks the SMS code sent to the phone and uses it up; a failure answers with its reason. */
    static void checkCode(String mobile, String code) {
        JsonObject s = Store.find("sms", "mobile", mobile);
        if (s == null) {
            throw new Backend.ApiError(1, "请先获取验证码");
        }
        if (System.currentTimeMillis() - s.get("sent").getAsLong() > CODE_LIFE) {
            Store.table("sms").remove(s);
            throw new Backend.ApiError(1, "验证码已过期，请重新获取");
        }
        if (!s.get("code").getAsString().equals(code)) {
            throw new Backend.ApiError(1, "验证码错误");
        }
        Store.table("sms").remove(s);
    }

    /** SMS login; an unknown phone must register first. */
    private static JsonObject login(Req r) {
        String mobile = mobile(r.p("mobile"));
        JsonObject user = Store.find("users", "mobile", mobile);
        if (user == null) {
            throw new Backend.ApiError(1, "该手机号未注册，请先注册");
        }
        checkCode(mobile, r.p("code"));
        r.startSession(user);
        return Backend.ok("登录成功", Store.view(user));
    }

    /**
     * Registration: phone + SMS code + password hash + optional invite code ("yphone") of the
     * inviter. The new user starts from the seed's "newUser" figures.
     */
    private static JsonObject registerUser(Req r) {
        String mobile = mobile(r.p("auth_mobile"));
        if (Store.find("users", "mobile", mobile) != null) {
            throw new Backend.ApiError(1, "该手机号已注册，请直接登录");
        }
        JsonObject inviter = null;
        if (!r.p("yphone").isEmpty()) {
            inviter = Store.find("users", "invitation_code", r.p("yphone").toUpperCase());
            if (inviter == null) {
                throw new Backend.ApiError(1, "邀请码不存在");
            }
        }
        checkCode(mobile, r.p("code_mobile"));
        JsonObject user = Store.object("newUser").deepCopy();
        int id = Store.nextId("users");
        user.addProperty("id", id);
        user.addProperty("openid", String.format("fw%04d", id));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "用户" + mobile.substring(7));
        user.addProperty("invitation_code", newInviteCode());
        user.addProperty("created_at", Store.now());
        user.addProperty("_pwd", r.p("pwd"));
        if (inviter != null) {
            user.addProperty("_inviter", inviter.get("id").getAsInt());
        }
        Store.table("users").add(user);
        r.startSession(user);
        return Backend.ok("注册成功", Store.view(user));
    }

    private static String newInviteCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(INVITE_CHARS.charAt(Req.RANDOM.nextInt(INVITE_CHARS.length())));
            }
            if (Store.find("users", "invitation_code", sb) == null) {
                return sb.toString();
            }
        }
    }

    /**
     * Binds a phone ("mobile", or "phone") to the session's account after the SMS code check, with
     * the holder's name, ID card, password hash and inviter when given. A phone that already has
     * another account answers code 2: that account logs in instead.
     */
    private static JsonObject bindMobile(Req r) {
        JsonObject user = r.user();
        String mobile = mobile(r.p("mobile").isEmpty() ? r.p("phone") : r.p("mobile"));
        JsonObject owner = Store.find("users", "mobile", mobile);
        if (owner != null && owner != user) {
            throw new Backend.ApiError(2, "该手机号已注册，请直接登录");
        }
        JsonObject inviter = r.p("yphone").isEmpty() ? null : Store.find("users", "invitation_code", r.p("yphone").toUpperCase());
        if (!r.p("yphone").isEmpty() && inviter == null) {
            throw new Backend.ApiError(1, "邀请码不存在");
        }
        checkCode(mobile, r.p("code"));
        user.addProperty("mobile", mobile);
        for (String key : new String[]{"name", "idcard", "pwd"}) {
            if (!r.p(key).isEmpty()) {
                user.addProperty("_" + key, r.p(key));
            }
        }
        if (inviter != null && inviter != user) {
            user.addProperty("_inviter", inviter.get("id").getAsInt());
        }
        return Backend.ok("绑定成功", Store.view(user));
    }

    /**
     * Badge counts of the personal centre, from the user's rows (owner in "_user", status in
     * "order_status") of the tables "buyOrders", "sellOrders" and "pickupOrders".
     */
    private static JsonObject redNum(int userId) {
        JsonObject o = new JsonObject();
        o.addProperty("daifukuan", count("buyOrders", userId, 0));
        o.addProperty("daiqueren", count("buyOrders", userId, 100));
        o.addProperty("daizhuanpai", count("buyOrders", userId, 1, 16));
        o.addProperty("daishouhuo", count("buyOrders", userId, 3, 11, 14));
        o.addProperty("daichushou", count("sellOrders", userId, 5, 17));
        o.addProperty("daishoukuan", count("sellOrders", userId, 18, 20, 21));
        o.addProperty("daifanghuo", count("sellOrders", userId, 101));
        o.addProperty("tihuo", count("pickupOrders", userId, 2, 3));
        return o;
    }

    private static int count(String table, int userId, int... statuses) {
        int n = 0;
        for (JsonObject row : Store.filter(table, "_user", userId)) {
            for (int s : statuses) {
                if (row.get("order_status").getAsInt() == s) {
                    n++;
                }
            }
        }
        return n;
    }
}
