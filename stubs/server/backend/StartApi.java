// Replacement for the app's backend (which cannot be had here): start path, home page, notices and agreements.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/** Endpoints of the start path and the home tab. */
final class StartApi {
    /** Goods per page of a session's goods banner. */
    private static final int GOODS_PAGE = 3;

    private StartApi() {
    }

    static void register() {
        Backend.ROUTES.put("datetime", r -> Backend.ok(Store.now()));
        Backend.ROUTES.put("settings", r -> Backend.ok(Store.object("settings")));
        Backend.ROUTES.put("getcontentimgnew", r -> Backend.ok(rows("guides")));
        Backend.ROUTES.put("otherindex", r -> otherindex());
        Backend.ROUTES.put("newgoods", r -> newgoods());
        Backend.ROUTES.put("detaillist", StartApi::agreement);
        Backend.ROUTES.put("xieyi", StartApi::agreement);
        Backend.ROUTES.put("notice_list", StartApi::noticeList);
        Backend.ROUTES.put("notice_detail", r -> Backend.ok(Store.view(notice(r.p("id")))));
        Backend.ROUTES.put("h5/notice/", StartApi::noticePage);
        Backend.ROUTES.put("versionupdate", StartApi::versionUpdate);
    }

    private static JsonArray rows(String table) {
        JsonArray a = new JsonArray();
        for (JsonObject row : Store.table(table)) {
            a.add(Store.view(row));
        }
        return a;
    }

    /**
     * Banners (a banner's "_notice" id becomes its jumpLink: as a page URL on this server when
     * "_web" is true, else as the bare notice id) and, as "detail", the newest notice of type 1.
     */
    private static JsonObject otherindex() {
        JsonArray banners = new JsonArray();
        for (JsonObject b : Store.table("banners")) {
            JsonObject v = Store.view(b);
            String id = b.get("_notice").getAsString();
            v.addProperty("jump_link", b.has("_web") && b.get("_web").getAsBoolean() ? Backend.url("h5/notice/" + id) : id);
            banners.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("banner", banners);
        List<JsonObject> notices = newestFirst(Store.filter("notices", "type", 1));
        o.add("detail", notices.isEmpty() ? new JsonObject() : Store.view(notices.get(0)));
        return Backend.ok(o);
    }

    /**
     * Auction sessions with their goods. A session's times are relative to the clock: it starts
     * "_startIn" minutes from now and lasts "_length" minutes; a start later than now but under a
     * day away is kept within today, so that the "later today" state occurs at any hour. Running
     * auction sessions come first (itemType 0), then the others by start (itemType 1).
     */
    private static JsonObject newgoods() {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Store.table("sessions")) {
            long[] times = times(s, now);
            long start = times[0];
            long end = times[1];
            JsonObject v = Store.view(s);
            v.addProperty("start_time", Store.time(start));
            v.addProperty("end_time", Store.time(end));
            v.addProperty("current_time", Store.time(now));
            v.addProperty("itemType", s.get("is_shop").getAsInt() == 0 && start <= now && now < end ? 0 : 1);
            JsonArray pages = new JsonArray();
            for (JsonObject g : Store.filter("goods", "zid", s.get("id").getAsInt())) {
                if (pages.size() == 0 || pages.get(pages.size() - 1).getAsJsonArray().size() == GOODS_PAGE) {
                    pages.add(new JsonArray());
                }
                pages.get(pages.size() - 1).getAsJsonArray().add(Store.view(g));
            }
            v.add("goodslist", pages);
            out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject v) -> v.get("itemType").getAsInt())
                .thenComparing(v -> v.get("start_time").getAsString()));
        return Backend.ok(out);
    }

    /** A session's start and end at the time now, as newgoods describes. */
    static long[] times(JsonObject s, long now) {
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(now);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long startIn = s.get("_startIn").getAsLong() * 60000L;
        if (startIn > 0 && startIn < 86400000L) {
            startIn = Math.min(startIn, (midnight.getTimeInMillis() - now) / 2);
        }
        long start = now + startIn / 1000 * 1000;
        return new long[]{start, start + s.get("_length").getAsLong() * 60000L};
    }

    /** Agreement text by type (15 user agreement, 16 privacy policy). */
    private static JsonObject agreement(Req r) {
        JsonObject a = Store.find("agreements", "type", r.p("type"));
        if (a == null) {
            throw new Backend.ApiError(1, "协议不存在");
        }
        return Backend.ok(Store.view(a));
    }

    private static JsonObject noticeList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : newestFirst(r.p("type").isEmpty() ? Store.table("notices") : Store.filter("notices", "type", r.p("type")))) {
            JsonObject v = n.deepCopy();
            v.remove("contents");
            rows.add(v);
        }
        return Backend.ok(Store.page(rows, r.i("page", 1), 10));
    }

    private static JsonObject notice(String id) {
        JsonObject n = Store.find("notices", "id", id);
        if (n == null) {
            throw new Backend.ApiError(1, "公告不存在");
        }
        return n;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject n) -> n.get("created_at").getAsString()).reversed());
        return out;
    }

    /** The notice as a web page, for banner links. */
    private static JsonObject noticePage(Req r) throws java.io.IOException {
        JsonObject n = notice(r.path.substring("h5/notice/".length()));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + n.get("title").getAsString() + "</title></head><body><h3>" + n.get("title").getAsString()
                + "</h3><p>" + n.get("created_at").getAsString() + "</p>" + n.get("contents").getAsString() + "</body></html>";
        Backend.send(r.ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return null;
    }

    /** Compares the app's version code ("versionCode" or "version") with the seeded release. */
    private static JsonObject versionUpdate(Req r) {
        JsonObject v = Store.view(Store.object("version"));
        int client = r.i("versionCode", r.i("version", 0));
        v.addProperty("isUpdate", client > 0 && client < v.get("versionCode").getAsInt() ? 1 : 0);
        return Backend.ok(v);
    }
}
