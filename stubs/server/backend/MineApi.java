// Replacement for the app's backend (which cannot be had here): the personal centre's profile, real-name, bank card, payment codes and messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Areas (provinces and their cities) come from the app's own src/main/assets/city.json. A bank card
 * needs a certified real name and the SMS code sent to the card's phone.
 */
final class MineApi {
    private static final int MESSAGE_PAGE = 10;
    private static List<JsonObject> areas;

    private MineApi() {
    }

    static void register() throws IOException {
        areas = new ArrayList<>();
        for (JsonElement row : Store.GSON.fromJson(new String(Files.readAllBytes(Paths.get("src/main/assets/city.json")),
                StandardCharsets.UTF_8), JsonArray.class)) {
            areas.add(row.getAsJsonObject());
        }
        Backend.ROUTES.put("bankcode", r -> Backend.ok(Store.table("banks")));
        Backend.ROUTES.put("newauction/js/province.json", r -> Backend.ok(provinces()));
        Backend.ROUTES.put("sms_send", r -> Backend.ROUTES.get("apploginverifyCode").handle(r));
        Backend.ROUTES.put("isbank", MineApi::addBank);
        Backend.ROUTES.put("verifyidcard", MineApi::verifyIdCard);
        Backend.ROUTES.put("setUserCodeData", MineApi::setUserCodeData);
        Backend.ROUTES.put("edituserdata", MineApi::editUserData);
        Backend.ROUTES.put("logoutcancel", MineApi::cancelAccount);
        Backend.ROUTES.put("getMessage", r -> Backend.ok(Store.page(messages(r.user()), r.i("page", 1), MESSAGE_PAGE)));
        Backend.ROUTES.put("getMessageDetail", MineApi::messageDetail);
    }

    /** [{title, value, cities: [{title, value}]}]: the areas whose pid is "0", with their children. */
    private static JsonArray provinces() {
        JsonArray out = new JsonArray();
        for (JsonObject p : children("0")) {
            JsonObject province = area(p);
            JsonArray cities = new JsonArray();
            for (JsonObject c : children(p.get("id").getAsString())) {
                cities.add(area(c));
            }
            province.add("cities", cities);
            out.add(province);
        }
        return out;
    }

    private static List<JsonObject> children(String pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : areas) {
            if (a.get("pid").getAsString().equals(pid)) {
                out.add(a);
            }
        }
        return out;
    }

    private static JsonObject area(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("title", a.get("name").getAsString());
        o.addProperty("value", a.get("id").getAsString());
        return o;
    }

    /** Binds (or replaces) the session user's bank card: bank_code, prov_code, area_code, card_id, mobile, code. */
    private static JsonObject addBank(Req r) {
        JsonObject user = r.user();
        if (user.get("is_shiming").getAsInt() != 2) {
            throw new Backend.ApiError(1, "请先完成实名认证");
        }
        JsonObject bank = Store.find("banks", "code", r.p("bank_code"));
        if (bank == null) {
            throw new Backend.ApiError(1, "请选择开户银行");
        }
        if (!children(r.p("prov_code")).stream().anyMatch(c -> c.get("id").getAsString().equals(r.p("area_code")))) {
            throw new Backend.ApiError(1, "请选择开户省市");
        }
        String cardId = r.p("card_id");
        if (!cardId.matches("\\d{16,19}") || !luhn(cardId)) {
            throw new Backend.ApiError(1, "银行卡号有误，请核对后重新输入");
        }
        String mobile = AccountApi.mobile(r.p("mobile"));
        AccountApi.checkCode(mobile, r.p("code"));
        user.addProperty("bank_code", bank.get("code").getAsString());
        user.addProperty("bank_acct_type", bank.get("name").getAsString());
        user.addProperty("prov_code", r.p("prov_code"));
        user.addProperty("area_code", r.p("area_code"));
        user.addProperty("card_id", cardId);
        user.addProperty("tel_no", mobile);
        user.addProperty("banked_at", Store.now());
        user.addProperty("is_bank", 3);
        return Backend.ok("绑定成功", Store.view(user));
    }

    /** The Luhn check digit test that bank card numbers pass. */
    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }

    /** Real-name certification: card_name and idcard (18 characters with their check character, an age the settings allow). */
    private static JsonObject verifyIdCard(Req r) {
        JsonObject user = r.user();
        if (user.get("is_shiming").getAsInt() == 2) {
            throw new Backend.ApiError(1, "您已完成实名认证");
        }
        String name = r.p("card_name");
        String idCard = r.p("idcard").toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            throw new Backend.ApiError(1, "请输入真实姓名");
        }
        LocalDate birth = idCardBirth(idCard);
        if (birth == null) {
            throw new Backend.ApiError(1, "身份证号码有误，请核对后重新输入");
        }
        JsonObject settings = Store.object("settings");
        long age = ChronoUnit.YEARS.between(birth, LocalDate.now());
        if (age < settings.get("minage").getAsInt() || age > settings.get("maxage").getAsInt()) {
            throw new Backend.ApiError(1, "年龄须在" + settings.get("minage") + "-" + settings.get("maxage") + "岁之间");
        }
        JsonObject owner = Store.find("users", "idcard", idCard);
        if (owner != null && owner != user) {
            throw new Backend.ApiError(1, "该身份证已被其他账号认证");
        }
        user.addProperty("card_name", name);
        user.addProperty("idcard", idCard);
        user.addProperty("is_shiming", 2);
        return Backend.ok("实名认证成功", Store.view(user));
    }

    /** The birth date of a valid 18-character ID number (GB 11643 check character), else null. */
    private static LocalDate idCardBirth(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return null;
        }
        try {
            return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Stores an uploaded payment code of the session user: pay_type 2 WeChat, 3 Alipay; code is the upload's key. */
    private static JsonObject setUserCodeData(Req r) {
        JsonObject user = r.user();
        if (r.i("id", 0) != user.get("id").getAsInt()) {
            throw new Backend.ApiError(1, "只能修改自己的收款码");
        }
        String field = r.p("pay_type").equals("2") ? "wx_code" : r.p("pay_type").equals("3") ? "zfb_code" : null;
        if (field == null) {
            throw new Backend.ApiError(1, "收款方式有误");
        }
        if (r.p("code").isEmpty()) {
            throw new Backend.ApiError(1, "请上传收款码");
        }
        user.addProperty(field, r.p("code"));
        return Backend.ok("上传成功", null);
    }

    /** Changes the session user's nickname. */
    private static JsonObject editUserData(Req r) {
        JsonObject user = r.user();
        String nickname = r.p("nickname");
        if (nickname.isEmpty() || nickname.length() > 12) {
            throw new Backend.ApiError(1, "昵称须为1-12个字");
        }
        user.addProperty("nickname", nickname);
        return Backend.ok("修改成功", Store.view(user));
    }

    /** Cancels the session user's account: the user and its sessions are gone. */
    private static JsonObject cancelAccount(Req r) {
        JsonObject user = r.user();
        int id = user.get("id").getAsInt();
        Store.table("users").remove(user);
        Store.tokens.values().removeIf(v -> v == id);
        return Backend.ok("账号已注销", null);
    }

    /** The session user's messages, newest first. */
    private static List<JsonObject> messages(JsonObject user) {
        List<JsonObject> rows = Store.filter("messages", "_user", user.get("id").getAsInt());
        rows.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        return rows;
    }

    private static JsonObject messageDetail(Req r) {
        JsonObject message = Store.find("messages", "id", r.p("id"));
        if (message == null || message.get("_user").getAsInt() != r.user().get("id").getAsInt()) {
            throw new Backend.ApiError(1, "消息不存在");
        }
        return Backend.ok(Store.view(message));
    }
}
