// Stand-in for the app's API server: answers the content and passport endpoints on loopback from stubs/server/data.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixratia.app.utils.EncryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server for both hosts (content and passport): the paths tell them apart. Answers are
 * computed from the seeded data and what the app has changed since the server started: the
 * verification codes sent, the logins (uitoken cookie), comments, likes, favourites, follows,
 * notes, sign-ins, push switches, profile edits, the coin watch-list and trades.
 * Every answer is the envelope the app reads ({code, msg, data}; 401 when a login is needed).
 */
public final class ApiServer {

    private static String base;
    private static ApiServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject db;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** Likes, favourites and follows in the order they were made: "kind|type|id|user". */
    private final Map<String, Integer> marks = new LinkedHashMap<>();
    private final Map<String, JsonObject> watch = new LinkedHashMap<>();
    private int nextId = 900000;

    /** Starts the server once and returns its base URL, also set as the system property newsapp.server. */
    public static synchronized String start() {
        if (base != null) {
            // A test may have pointed the app elsewhere since: point it back here.
            System.setProperty("newsapp.server", base);
            return base;
        }
        try {
            instance = new ApiServer(System.getProperty("newsapp.data", "stubs/server/data.json"));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", instance::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("newsapp.server", base);
            return base;
        } catch (IOException e) {
            throw new IllegalStateException("api server", e);
        }
    }

    /** The last verification code sent to this phone (also printed when it is sent). */
    public static synchronized String verifyCode(String phone) {
        return instance == null ? null : instance.codes.get(phone);
    }

    private ApiServer(String dataFile) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        content();
        passport();
    }

    // ---------------------------------------------------------------- routes

    private void content() {
        // launch, shell, settings
        on("GET", "pp/api/app-front/ad-startup", r -> db.get("startup"));
        raw("GET", "front-webapp-prod/version.json", r -> db.get("webapp"));
        on("GET", "pp/api/feed", r -> whole(filter(list("feeds"), o -> s(o, "type").equals(r.q("type", ""))), r));
        on("GET", "pp/api/switch", r -> db.get("switch"));
        on("GET", "pp/api/dict", r -> db.get("dict"));
        on("GET", "pp/api/not-read-num", r -> obj("num", count(list("comments"), c -> isReplyTo(c, r.uid))));
        on("GET", "pp/api/domain", r -> db.get("domains"));
        on("POST", "pp/api/log", r -> new JsonObject());
        on("POST", "pp/api/user-device", r -> new JsonObject());
        on("GET", "pp/api/app-front/hot-word", r -> obj("items", db.get("hot_words")));
        on("GET", "service/api/calendar", r -> with(db.getAsJsonObject("calendar"), "time", today() + " 00:00:00"));
        on("GET", "service/api/activity", r -> page(list("activities"), r));
        on("GET", "pp/api/focus", r -> whole(filter(list("focus"), o -> s(o, "type").equals(r.q("type", "setting_ad"))), r));
        on("GET", "pp/api/app-front/focus", r -> whole(filter(list("focus"), o -> s(o, "feed_id").equals(r.q("feed_id", "")) && s(o, "type").equals(r.q("type", "feed"))), r));
        // feeds and articles
        on("GET", "pp/api/app-front/feed-stream", r -> page(map(filter(list("posts"), p -> s(p, "feed_id").equals(r.q("feed_id", ""))), this::post), r));
        on("GET", "service/api/hot", r -> page(map(sorted(list("posts"), "pv"), this::post), r));
        on("GET", "pp/api/my-follow-dynamics", r -> page(map(filter(list("posts"), p -> marked("follow", "user", s(p, "user_id"), r.login())), this::event), r));
        on("GET", "pp/api/post-by-ids", r -> whole(map(filter(list("posts"), p -> idList(r.q("ids", "")).contains(s(p, "id"))), this::post), r));
        on("GET", "pp/api/post/{id}", r -> post(read(r, "post", find("posts", r.arg(0)))));
        on("GET", "pp/api/post", r -> r.q("is_free", "").equals("1")
                ? page(map(filter(list("posts"), p -> s(p, "is_free").equals("1") && s(p, "goods_id").equals(r.q("goods_id", s(p, "goods_id")))), this::post), r)
                : page(map(list("posts"), this::post), r));
        on("GET", "service/api/found/foundRecommended", r -> discover(r));
        on("GET", "service/api/found/postList", r -> {
            // The day, week or month ranking: the posts of that span up to the newest one, by reads.
            LocalDateTime newest = LocalDateTime.MIN;
            for (JsonObject p : list("posts")) if (published(p).isAfter(newest)) newest = published(p);
            LocalDateTime from = newest.minusDays(r.q("type", "").equals("day") ? 1 : r.q("type", "").equals("week") ? 7 : 30);
            return whole(map(sorted(filter(list("posts"), p -> published(p).isAfter(from)), "pv"), this::post), r);
        });
        on("GET", "service/api/found/dissertationList", r -> page(map(filter(list("posts"), p -> s(p, "monographic").equals("1")), this::post), r));
        on("GET", "service/api/found/authorList", r -> page(map(filter(list("users"), u -> s(u, "is_author").equals("1")), u -> author(u, r)), r));
        on("GET", "service/api/columns", r -> whole(map(list("columns"), c -> with(c, "entity_type", "column", "entity_id", s(c, "id"),
                "follow_status", marked("follow", "column", s(c, "id"), r.uid) ? 1 : 0)), r));
        on("GET", "service/api/guess/video", r -> whole(map(filter(list("videos"), v -> !s(v, "id").equals(r.q("entity_id", ""))), this::video), r));
        on("GET", "service/api/guess/newsflash", r -> whole(map(filter(list("newsflashes"), n -> !s(n, "id").equals(r.q("entity_id", ""))), this::flash), r));
        // news flashes
        on("GET", "pp/api/newsflash", r -> page(map(list("newsflashes"), this::flash), r));
        on("GET", "pp/api/info-flow/newsflash_columns/newsflashes", r -> page(map(list("newsflashes"), this::flash), r));
        on("GET", "pp/api/newsflash/{id}", r -> flash(read(r, "newsflash", find("newsflashes", r.arg(0)))));
        on("GET", "service/api/newsflash/hotList", r -> page(map(sorted(list("newsflashes"), "hot_value"), this::flash), r));
        on("GET", "service/api/banner", r -> whole(list("banners"), r));
        on("GET", "service/api/ugc/org-info", r -> obj("name", s(user(r.login()), "name"), "avatar", s(user(r.login()), "avatar_url")));
        // ugcState as the app reads it: 0 in review, 1 an approved organisation, 2 never applied (2 and 3 are offered the application).
        on("GET", "service/api/ugc/detection/{id}", r -> obj("status", user(r.arg(0)).has("ugcState") ? user(r.arg(0)).get("ugcState").getAsInt() : 2));
        on("GET", "service/api/ugc/my-newsflashes", r -> page(filter(list("ugc"), n -> s(n, "user_id").equals(r.login())), r));
        on("POST", "service/api/ugc/news-flashes", r -> {
            JsonObject n = with(obj("id", ++nextId, "user_id", r.login(), "created_at", now(), "status", 0),
                    "title", r.q("title", ""), "description", r.q("description", ""), "cover", r.q("cover", ""),
                    "news_url_type", r.q("news_url_type", ""), "news_url", r.q("news_url", ""));
            list("ugc").add(0, n);
            return obj("status", 0, "msg", "提交成功，等待审核", "list", new JsonArray());
        });
        on("POST", "service/api/ugc/enter", r -> {
            user(r.login()).addProperty("ugcState", 0);
            user(r.login()).addProperty("organization", r.q("organization", ""));
            return new JsonObject();
        });
        // search
        on("GET", "pp/api/search/entity-aggregation", r -> {
            JsonObject all = new JsonObject();
            for (String type : new String[]{"post", "newsflash", "user", "video", "audio", "monographic", "theme", "vote"}) {
                List<JsonObject> hits = search(type, r.q("keyword", ""));
                all.add(type, obj("total_count", hits.size(), "items", arr(hits.subList(0, Math.min(3, hits.size())))));
            }
            return all;
        });
        on("GET", "pp/api/search/entity-search", r -> {
            List<JsonObject> hits = search(r.q("entity_type", "post"), r.q("keyword", ""));
            JsonObject page = page(hits, r);
            return obj("total_count", hits.size(), "items", page.get("items"));
        });
        // discover: columns, tags, users
        on("GET", "pp/api/column/{id}", r -> column(find("columns", r.arg(0)), "column", r));
        on("GET", "service/api/columns/{id}", r -> entityPage(filter(list("posts"), p -> s(p, "column_id").equals(r.arg(0))), r));
        on("GET", "service/api/secondaryTag", r -> column(findBy("tags", "slug", r.q("slug", "")), "secondary_tag", r));
        on("GET", "service/api/secondaryTagPosts", r -> entityPage(filter(list("posts"), p -> s(p, "tag_id").equals(s(findBy("tags", "slug", r.q("slug", "")), "id"))), r));
        on("GET", "pp/api/tag/{id}", r -> {
            JsonObject t = find("tags", r.arg(0));
            return with(t, "follow_status", marked("follow", "tag", s(t, "id"), r.uid), "fan", followers("tag", s(t, "id")));
        });
        on("GET", "pp/api/album/{id}", r -> {
            JsonObject a = find("albums", r.arg(0));
            return with(a, "content_num", a.getAsJsonArray("posts").size(), "follow_status", marked("follow", "album", s(a, "id"), r.uid),
                    "follow", arr(map(followersOf("album", s(a, "id")), u -> obj("id", s(u, "id"), "name", s(u, "name"), "avatar_url", s(u, "avatar_url")))));
        });
        on("GET", "pp/api/album-entity/{id}", r -> page(map(filter(list("posts"), p -> find("albums", r.arg(0)).getAsJsonArray("posts").contains(p.get("id"))), this::post), r));
        on("GET", "pp/api/search-tag/{id}", r -> entityPage(filter(list("posts"), p -> s(p, "tag_id").equals(r.arg(0))), r));
        on("GET", "pp/api/user/{id}", r -> userDetail(user(r.arg(0)), r));
        on("GET", "pp/api/user/{id}/posts", r -> page(map(filter(list("posts"), p -> s(p, "user_id").equals(r.arg(0))), this::post), r));
        on("GET", "pp/api/user/{id}/dynamics", r -> page(map(filter(list("posts"), p -> s(p, "user_id").equals(r.arg(0))), this::event), r));
        on("GET", "pp/api/user/{id}/videos", r -> page(map(filter(list("videos"), v -> s(v, "user_id").equals(r.arg(0))), this::video), r));
        on("GET", "pp/api/user/{id}/fan", r -> page(map(followersOf("user", r.arg(0)), u -> obj("id", s(u, "id"),
                "follow_status", marked("follow", "user", s(u, "id"), r.uid), "user", pub(u))), r));
        on("PUT", "pp/api/user/{id}", r -> {
            JsonObject u = user(r.login());
            for (String k : new String[]{"sex", "industry", "birthday", "job", "introduction"}) if (r.q(k) != null) u.addProperty(k, r.q(k));
            return obj("id", s(u, "id"), "sex", s(u, "sex"), "birthday", s(u, "birthday"), "intro", s(u, "introduction"), "job", s(u, "job"), "industry", s(u, "industry"));
        });
        // comments, likes, favourites, follows
        on("GET", "pp/api/subject-comment", r -> page(map(filter(list("comments"), c -> isOn(c, r) && s(c, "ancestry").equals("0")), c -> comment(c, r)), r));
        on("GET", "pp/api/subject-comment-hot", r -> whole(map(filter(sorted(filter(list("comments"), c -> isOn(c, r) && s(c, "ancestry").equals("0")), "likes"),
                c -> likes("comment", s(c, "id")) > 0), c -> comment(c, r)), r));
        on("GET", "pp/api/subject-comment/{id}/show", r -> {
            List<JsonObject> thread = filter(list("comments"), c -> s(c, "id").equals(r.arg(0)));
            thread.addAll(filter(list("comments"), c -> s(c, "ancestry").equals(r.arg(0))));
            return page(map(thread, c -> comment(c, r)), r);
        });
        on("POST", "pp/api/comment", r -> {
            String content = r.q("content", "").trim();
            if (content.isEmpty()) throw new Fail(400, "评论内容不能为空");
            JsonObject c = obj("id", ++nextId, "ctype", r.q("ctype", ""), "cid", r.q("cid", ""), "user_id", r.login(),
                    "content", content, "ancestry", r.q("ancestry", "0").isEmpty() ? "0" : r.q("ancestry", "0"), "created_at", now());
            list("comments").add(0, c);
            return comment(c, r);
        });
        on("DELETE", "pp/api/comment/{id}", r -> {
            JsonObject c = find("comments", r.arg(0));
            if (!s(c, "user_id").equals(r.login())) throw new Fail(403, "只能删除自己的评论");
            list("comments").removeIf(o -> o == c || s(o, "ancestry").equals(s(c, "id")));
            return comment(c, r);
        });
        on("GET", "pp/api/comment", r -> page(map(filter(list("comments"), c -> isOn(c, r)), c -> myComment(c)), r));
        on("GET", "pp/api/my-comments", r -> page(map(filter(list("comments"), c -> s(c, "user_id").equals(r.login())), this::myComment), r));
        on("GET", "pp/api/my-replies", r -> page(map(filter(list("comments"), c -> isReplyTo(c, r.login())), this::myComment), r));
        on("GET", "pp/api/my-replies-count", r -> obj("total_items", r.uid == null ? 0 : count(list("comments"), c -> isReplyTo(c, r.uid))));
        on("POST", "pp/api/like", r -> status(mark("like", r.q("ltype"), r.q("lid"), r.login(), true), r.q("lid")));
        on("DELETE", "pp/api/like", r -> status(mark("like", r.q("ltype"), r.q("lid"), r.login(), false), r.q("lid")));
        on("GET", "pp/api/like-status", r -> status(marked("like", r.q("ltype"), r.q("lid"), r.uid), r.q("lid")));
        on("POST", "pp/api/favorite", r -> status(mark("favorite", r.q("ftype"), r.q("fid"), r.login(), !"minus".equals(r.q("direction"))), r.q("fid")));
        on("GET", "pp/api/favorite-status", r -> status(marked("favorite", r.q("ftype"), r.q("fid"), r.uid), r.q("fid")));
        on("PUT", "pp/api/post-tovc/{id}/favorite", r -> {
            boolean on = mark("favorite", "post_tovc", r.arg(0), r.login(), !marked("favorite", "post_tovc", r.arg(0), r.uid));
            return obj("id", r.arg(0), "is_favorite", on, "favorites_count", count(marks.keySet(), k -> k.startsWith("favorite|post_tovc|" + r.arg(0) + "|")));
        });
        on("GET", "pp/api/post-tovc/{id}/company-bp", r -> obj("bp", s(find("posts", r.arg(0)), "bp")));
        on("GET", "pp/api/my-favorites", r -> page(favorites(r.login(), t -> !t.equals("post_tovc") && t.equals(r.q("favoritable_type", t))), r));
        on("GET", "pp/api/my-favorite-posts", r -> page(map(filter(favorites(r.login(), t -> t.equals("post")),
                f -> s(find("posts", s(f, "favoritable_id")), "is_research_report").equals(r.q("is_research_report", "0"))), f -> post(find("posts", s(f, "favoritable_id")))), r));
        on("GET", "pp/api/my-favorite-post-tovcs", r -> page(favorites(r.login(), t -> t.equals("post_tovc")), r));
        on("POST", "pp/api/follow", r -> status(mark("follow", r.q("ftype"), r.q("fid"), r.login(), true), r.q("fid")));
        on("DELETE", "pp/api/follow", r -> status(mark("follow", r.q("ftype"), r.q("fid"), r.login(), false), r.q("fid")));
        on("GET", "pp/api/follow-status", r -> status(marked("follow", r.q("ftype"), r.q("fid"), r.uid), r.q("fid")));
        on("GET", "pp/api/batch-follow-status", r -> {
            JsonObject all = new JsonObject();
            for (String id : r.q("wrid_array", "").replaceAll("[\\[\\]\\s]", "").split(",")) if (!id.isEmpty()) all.addProperty(id, marked("follow", r.q("ftype"), id, r.uid));
            return all;
        });
        on("GET", "pp/api/follow", r -> {
            String who = r.q("uid", "").matches("\\d+") ? r.q("uid") : r.login();
            String type = r.q("ftype", "");
            List<JsonObject> items = new ArrayList<>();
            for (String k : latestFirst(marks.keySet())) {
                String[] m = k.split("\\|");
                if (m[0].equals("follow") && m[3].equals(who) && (type.isEmpty() || type.equals(m[1]))) items.add(followItem(m[1], m[2], who));
            }
            return page(items, r);
        });
        on("GET", "pp/api/follow-author", r -> page(map(filter(list("users"), u -> marked("follow", "user", s(u, "id"), r.login())),
                u -> followItem("user", s(u, "id"), r.uid)), r));
        // me
        on("GET", "pp/api/user-current", r -> current(user(r.login())));
        on("GET", "pp/api/my-reads", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (String k : latestFirst(marks.keySet())) {
                String[] m = k.split("\\|");
                if (!m[0].equals("read") || !m[3].equals(r.login())) continue;
                items.add(obj("id", marks.get(k), "readtable_id", m[2], "readtable_type", m[1], "created_at", now(),
                        "readtable_data", obj("goods_id", 0, "is_free", 1, "is_tovc", 0, "template_info", obj("template_title", title(target(m[1], m[2]))))));
            }
            return page(items, r);
        });
        on("GET", "pp/api/switch-info", r -> obj("switch_sum", user(r.login()).has("switch_sum") ? user(r.login()).get("switch_sum").getAsInt() : 7));
        on("POST", "pp/api/switch", r -> {
            user(r.login()).addProperty("switch_sum", Integer.parseInt(r.q("switch_sum", "7")));
            return new JsonObject();
        });
        on("PUT", "pp/api/set-author-switch/{id}", r -> {
            user(r.login()).addProperty("author_switch_" + r.arg(0), r.q("switch_status", "1"));
            return new JsonObject();
        });
        on("GET", "pp/api/note", r -> page(filter(list("notes"), n -> s(n, "user_id").equals(r.login())), r));
        on("POST", "pp/api/note", r -> {
            JsonObject n = with(obj("id", ++nextId, "user_id", r.login(), "created_at", now()), "entity_id", r.q("entity_id", ""),
                    "note", r.q("note", ""), "idea", r.q("idea", ""), "source", r.q("column", ""), "entity_type", r.q("entity_type", ""), "goods_id", r.q("goods_id", ""));
            list("notes").add(0, n);
            return n;
        });
        on("PUT", "pp/api/note/{id}", r -> {
            JsonObject n = mine("notes", r);
            if (r.q("note") != null) n.addProperty("note", r.q("note"));
            if (r.q("idea") != null) n.addProperty("idea", r.q("idea"));
            return n;
        });
        on("DELETE", "pp/api/note/{id}", r -> {
            list("notes").remove(mine("notes", r));
            return new JsonObject();
        });
        on("GET", "pp/api/my-sign-info", r -> signInfo(r.uid));
        on("POST", "pp/api/user-sign", r -> {
            JsonObject u = user(r.login());
            JsonArray days = u.has("signed") ? u.getAsJsonArray("signed") : new JsonArray();
            if (days.contains(new com.google.gson.JsonPrimitive(today()))) throw new Fail(1, "今天已签到");
            days.add(today());
            u.add("signed", days);
            int score = 5 + Math.min(streak(days) - 1, 5);
            u.addProperty("integral", (u.has("integral") ? u.get("integral").getAsInt() : 0) + score);
            list(u, "credits").add(obj("id", ++nextId, "change_type", "income", "change_reason", "每日签到", "score", score, "created_at", now(), "updated_at", now()));
            return obj("today_score", score);
        });
        on("GET", "pp/api/my-integral-change", r -> page(filter(latest(list(user(r.login()), "credits")),
                c -> r.q("type", "").isEmpty() || s(c, "change_type").equals(r.q("type"))), r));
        on("POST", "pp/api/integral-task", r -> {
            // one credit a read or share, up to the day's number of times the dict names
            JsonObject u = user(r.login());
            String type = r.q("type", "");
            JsonElement limit = db.getAsJsonObject("dict").get("integral_" + type + "_times");
            int done = count(list(u, "credits"), c -> s(c, "change_reason").equals(type) && s(c, "created_at").startsWith(today()));
            if (limit == null || done >= limit.getAsInt()) return obj("score", 0);
            list(u, "credits").add(obj("id", ++nextId, "change_type", "income", "change_reason", type, "score", 1, "created_at", now(), "updated_at", now()));
            u.addProperty("integral", (u.has("integral") ? u.get("integral").getAsInt() : 0) + 1);
            return obj("score", 1);
        });
        on("POST", "pp/api/share", r -> obj("entity_type", r.q("entity_type", ""), "entity_id", r.q("entity_id", "")));
        // audio and video
        on("GET", "pp/api/info-flow/channel_audio/columns", r -> arr(filter(list("columns"), c -> s(c, "type").equals("audio"))));
        on("GET", "pp/api/info-flow/channel_audio/audios", r -> page(map(filter(list("audios"),
                a -> !r.q("is_chosen", "").equals("1") || s(a, "is_chosen").equals("1")), a -> audio(a, r)), r));
        on("GET", "pp/api/audio", r -> {
            List<JsonObject> all = map(filter(list("audios"), a -> s(a, "column_id").equals(r.q("column_id", s(a, "column_id")))
                    && s(a, "goods_id").equals(r.q("goods_id", s(a, "goods_id")))), a -> audio(a, r));
            if ("1".equals(r.q("order_asc"))) Collections.reverse(all);
            JsonObject page = page(all, r);
            return obj("total_count", all.size(), "items", page.get("items"));
        });
        on("GET", "pp/api/audio/{id}", r -> audio(read(r, "audio", find("audios", r.arg(0))), r));
        on("GET", "pp/api/video/{id}", r -> video(read(r, "video", find("videos", r.arg(0)))));
        // market
        on("GET", "service/api/market-data/market_data", r -> {
            List<JsonObject> coins = sorted(list("coins"), r.q("order", "rank"));
            if ("asc".equals(r.q("sort", "asc"))) Collections.reverse(coins);
            return whole(map(coins.subList(0, Math.min(coins.size(), Integer.parseInt(r.q("limit", "100")))), ApiServer::plain), r);
        });
        on("GET", "service/api/market-data/index", r -> whole(map(filter(list("coins"), c -> watched(r.q("user_id", ""), c) != null), ApiServer::plain), r));
        on("GET", "service/api/market-data/total", r -> {
            long cap = 0;
            for (JsonObject c : list("coins")) cap += c.get("cap").getAsLong();
            return with(db.getAsJsonObject("market_total"), "cap_total", cap, "coin_count", list("coins").size());
        });
        on("POST", "service/api/market-data/insert", r -> {
            String key = r.q("user_id", "") + "|" + r.q("type", "") + "|" + r.q("symbol", "") + "|" + r.q("full_name", "");
            JsonObject w = watch.get(key);
            if (w == null) watch.put(key, w = obj("id", ++nextId, "user_id", r.q("user_id", ""), "names", r.q("type", "") + "|" + r.q("symbol", "") + "|" + r.q("full_name", "")));
            return obj("id", w.get("id"));
        });
        on("POST", "service/api/market-data/status", r -> {
            JsonObject w = watch.get(r.q("user_id", "") + "|" + r.q("type", "") + "|" + r.q("symbol", "") + "|" + r.q("full_name", ""));
            return status(w != null, w == null ? "0" : s(w, "id"));
        });
        on("DELETE", "service/api/market-data/delete", r -> {
            watch.values().removeIf(w -> s(w, "id").equals(r.q("id", "")) && s(w, "user_id").equals(r.q("user_id", "")));
            return new JsonObject();
        });
        on("GET", "service/api/customize/status", r -> status(r.uid != null && watched(r.uid, find("coins", r.q("coin_id", ""))) != null, r.q("coin_id", "")));
        on("GET", "service/api/market-data/coin_data", r -> plain(coin(r.q("symbol", r.q("full_name", "")))));
        on("GET", "service/api/market-data/coin_info", r -> coin(r.q("full_name", r.q("symbol", ""))).get("team"));
        on("GET", "service/api/market-data/coin_market", r -> {
            JsonObject coin = coin(r.q("full_name", ""));
            List<JsonObject> quotes = filter(list(coin, "quotes"), q -> r.q("base", "").isEmpty() || s(q, "base").equalsIgnoreCase(r.q("base")));
            quotes = sorted(quotes, r.q("order_by", "volume"));
            return obj("base", arr(map(quotes, q -> with(q, "full_name", s(coin, "full_name"), "coin_icon", s(coin, "icon")))));
        });
        on("GET", "service/api/market-data/kline", r -> whole(kline(coin(r.q("full_name", "")), r), r));
        on("POST", "service/api/market-data/market_coin", r -> with(pair(r), "full_name", s(coin(r.q("base", "")), "full_name")));
        on("GET", "service/api/market-data/market_kline", r -> {
            // The coin's points priced at this pair; each candle opens at the close before it.
            double scale = pair(r).get("price").getAsDouble() / coin(r.q("base", "")).get("price").getAsDouble();
            List<JsonObject> candles = new ArrayList<>();
            double open = 0;
            for (JsonObject p : kline(coin(r.q("base", "")), r)) {
                double close = p.get("price").getAsDouble() * scale;
                if (candles.isEmpty()) open = close;
                candles.add(obj("date", p.get("date"), "open", open, "close", close, "high", Math.max(open, close), "low", Math.min(open, close),
                        "volume", p.get("volume_coin")));
                open = close;
            }
            return whole(candles, r);
        });
        on("GET", "service/api/quotations/hot-word", r -> whole(map(filter(list("coins"), c -> s(c, "hot").equals("1")), c -> marketItem(c, r)), r));
        on("GET", "service/api/quotations/search", r -> whole(map(filter(list("coins"), c -> has(c, r.q("condition", ""), "symbol", "name", "full_name", "local_name")),
                c -> marketItem(c, r)), r));
        on("GET", "pp/api/market", r -> arr(map(filter(list("coins"), c -> s(c, "symbol").equalsIgnoreCase(r.q("coin", ""))), c -> obj("id", c.get("id"), "title", s(c, "name"),
                "USD_newest", s(c, "price"), "CNY_newest", s(c, "cny_price"), "percent_change", String.format("%.2f%%", c.get("change_percent").getAsDouble() * 100), "vol", String.valueOf(c.get("volume_24h").getAsDouble() / 10000),
                "USD_highest", s(c, "price"), "USD_lowest", s(c, "price"), "CNY_highest", s(c, "cny_price"), "CNY_lowest", s(c, "cny_price")))));
        // paid columns, coupons, trades
        on("GET", "pp/api/goods/{id}", r -> with(find("goods", r.arg(0)), "has_rights", hasRights(r.uid, r.arg(0)), "is_subscribe", marked("subscribe", "goods", r.arg(0), r.uid)));
        on("GET", "pp/api/goods/{id}/check-rights", r -> obj("has_rights", hasRights(r.uid, r.arg(0))));
        on("PUT", "pp/api/goods/{id}/subscribe", r -> status(mark("subscribe", "goods", r.arg(0), r.login(), true), r.arg(0)));
        on("PUT", "pp/api/goods/{id}/unsubscribe", r -> status(mark("subscribe", "goods", r.arg(0), r.login(), false), r.arg(0)));
        on("GET", "pp/api/my-virtual-coin", r -> obj("id", r.login(), "remain_coin_num_not_ios", s(user(r.uid), "coins").isEmpty() ? "0" : s(user(r.uid), "coins")));
        // The coupon list asks expired=1 for the usable ones and 2 for the rest; the pay sheet's list can_use=1 or 0.
        on("GET", "pp/api/my-coupon", r -> page(filter(coupons(r.login()), c -> s(c, "expired").equals("0") != r.q("expired", "1").equals("2")), r));
        on("GET", "pp/api/my-goods-coupon", r -> page(filter(coupons(r.login()), c -> (s(c, "expired").equals("0")
                && (s(c, "goods_id").equals("0") || s(c, "goods_id").equals(r.q("goods_id", "")))) != r.q("can_use", "1").equals("0")), r));
        on("GET", "pp/api/my-proper-coupon", r -> {
            List<JsonObject> usable = filter(coupons(r.login()), c -> s(c, "expired").equals("0") && (s(c, "goods_id").equals("0") || s(c, "goods_id").equals(r.q("goods_id", ""))));
            return usable.isEmpty() ? null : sorted(usable, "amount").get(0);
        });
        on("POST", "pp/api/trade", r -> {
            JsonObject goods = find("goods", r.q("goods_id", ""));
            JsonObject t = obj("id", String.valueOf(++nextId), "user_id", r.login(), "goods_id", goods.get("id"), "goods_price_id", r.q("goods_price_id", ""),
                    "platform_type", r.q("platform_type", ""), "state", "unpaid", "created_at", now(), "amount_actual", price(goods, r.q("goods_price_id", "")),
                    "goods", obj("name", s(goods, "name")));
            list("trades").add(0, t);
            return obj("id", s(t, "id"));
        });
        on("GET", "pp/api/payment/{platform}/send-payment-request", r -> {
            JsonObject t = find("trades", r.q("trade_id", ""));
            if (!s(t, "user_id").equals(r.login())) throw new Fail(403, "无权操作");
            // Alipay gets its order string, and the Alipay stand-in answers cancelled; a balance or cash payment is refused here.
            if (r.arg(0).equals("4")) return obj("trade_type", "alipay", "parameters", "out_trade_no=" + s(t, "id") + "&total_amount=" + s(t, "amount_actual"));
            throw new Fail(4001, "支付未完成");
        });
        on("GET", "pp/api/my-paid-trades", r -> page(filter(list("trades"), t -> s(t, "user_id").equals(r.login()) && s(t, "state").equals("paid")), r));
    }

    private void passport() {
        on("GET", "api/mobi-investor/appversion", r -> db.get("version"));
        on("POST", "api/passport/v1/send_verify_code", r -> {
            String phone = r.q("phone", "").replaceFirst("^\\d{1,4}\\+", "");
            if (!phone.matches("\\d{6,15}")) throw new Fail(4000, "手机号格式不正确");
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("api-server: verify code for " + phone + ": " + code);
            return obj("geetest_success", "0");
        });
        on("POST", "api/passport/v1/ulogin", r -> {
            String phone = r.q("phone", "");
            JsonObject u = findBy("users", "phone", phone, false);
            if (r.q("verify_code") != null && !r.q("verify_code").isEmpty()) {
                useCode(phone, r.q("verify_code"), new JsonObject());
                if (u == null) u = newUser(phone, null);
            } else if (u == null || !s(u, "password").equals(r.q("password", "")) || s(u, "password").isEmpty()) {
                throw new Fail(4003, "账号或密码错误", new JsonObject());
            }
            return login(u, r);
        });
        on("POST", "api/passport/v1/register", r -> {
            String phone = r.q("phone", "");
            if (findBy("users", "phone", phone, false) != null) throw new Fail(4004, "手机号已注册");
            useCode(phone, r.q("valid_code", ""), null);
            newUser(phone, r.q("password", ""));
            return new JsonObject();
        });
        on("POST", "api/passport/v1/reset", r -> {
            JsonObject u = findBy("users", "phone", r.q("phone", ""), false);
            if (u == null) throw new Fail(4005, "手机号未注册");
            useCode(s(u, "phone"), r.q("valid_code", ""), null);
            u.addProperty("password", r.q("password", ""));
            return new JsonObject();
        });
        on("POST", "api/passport/v1/verify_code", r -> {
            // Only checks the code: change_phone takes the same code again as old_code.
            if (!r.q("code", "").equals(codes.get(s(user(r.login()), "phone")))) throw new Fail(4002, "验证码错误");
            return new JsonObject();
        });
        on("POST", "api/passport/v1/verify_exist_phone", r -> {
            JsonObject u = user(r.login());
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            codes.put(s(u, "phone"), code);
            System.out.println("api-server: verify code for " + s(u, "phone") + ": " + code);
            return new JsonObject();
        });
        on("POST", "api/passport/v1/change_phone", r -> {
            JsonObject u = user(r.login());
            String phone = r.q("new_phone", "");
            if (findBy("users", "phone", phone, false) != null) throw new Fail(4004, "手机号已注册");
            useCode(s(u, "phone"), r.q("old_code", ""), null);
            useCode(phone, r.q("new_code", ""), null);
            u.addProperty("phone", phone);
            return new JsonObject();
        });
        on("POST", "api/passport/v1/bind-third", r -> {
            user(r.login()).addProperty(r.q("type", "").toLowerCase(Locale.ROOT), true);
            return new JsonObject();
        });
        on("POST", "api/passport/v1/unbind-third", r -> {
            user(r.login()).addProperty(r.q("type", "").toLowerCase(Locale.ROOT), false);
            return new JsonObject();
        });
        on("POST", "api/passport/v1/set_password", r -> {
            // SetPassWordActivity sends phone and password Base64-encoded with base64=1; EditPassWordFragment sends them plain.
            JsonObject u = user(r.login());
            boolean base64 = "1".equals(r.q("base64"));
            String phone = base64 ? new String(Base64.getDecoder().decode(r.q("phone", "")), StandardCharsets.UTF_8) : r.q("phone", "");
            String password = base64 ? new String(Base64.getDecoder().decode(r.q("password", "")), StandardCharsets.UTF_8) : r.q("password", "");
            if (!s(u, "id").equals(r.q("user_id", "")) || !s(u, "phone").equals(phone)) throw new Fail(403, "无权操作");
            if (password.isEmpty()) throw new Fail(4000, "密码不能为空");
            if ("old".equals(r.q("type")) && !s(u, "password").equals(r.q("old_password", ""))) throw new Fail(4003, "原密码错误");
            u.addProperty("password", password);
            return new JsonObject();
        });
        on("POST", "api/passport/v1/unsubscribe", r -> {
            JsonObject u = user(r.login());
            if (!s(u, "phone").equals(r.q("phone", ""))) throw new Fail(403, "无权操作");
            useCode(s(u, "phone"), r.q("code", ""), null);
            list("users").remove(u);
            sessions.values().removeIf(s(u, "id")::equals);
            return new JsonObject();
        });
        on("GET", "api/mobi-investor/user/basic", r -> {
            JsonObject u = user(r.login());
            return obj("id", u.get("id"), "phone", s(u, "phone"), "name", s(u, "name"), "nickName", s(u, "nickname"), "avatar", s(u, "avatar_url"),
                    "ugcState", u.has("ugcState") ? u.get("ugcState").getAsInt() : 2, "passStatus", s(u, "password").isEmpty() ? 0 : 1,
                    "account", obj("phone", s(u, "phone"), "email", s(u, "email"), "wechat", u.has("wechat") && u.get("wechat").getAsBoolean(),
                            "weibo", u.has("weibo") && u.get("weibo").getAsBoolean()));
        });
        on("PUT", "api/mobi-investor/user/basic", r -> {
            JsonObject u = user(r.login());
            if (r.q("avatar") != null) u.addProperty("avatar_url", r.q("avatar"));
            if (r.q("nickName") != null) {
                u.addProperty("nickname", r.q("nickName"));
                u.addProperty("name", r.q("nickName"));
            }
            return new JsonObject();
        });
        on("POST", "api/mobi-investor/upload/form-api", r -> obj("policy", "local", "signature", "local"));
        // the image store the form above authorises (an outside host in the app)
        raw("POST", "krplus-pic", r -> obj("code", 200, "message", "ok", "url", "/ugc/" + (++nextId) + ".jpg"));
    }

    // ---------------------------------------------------------------- entity shapes

    private JsonObject post(JsonObject p) {
        JsonObject u = user(s(p, "user_id"));
        JsonObject c = find("columns", s(p, "column_id"), false);
        String cover = s(p, "cover");
        String type = s(p, "kind").isEmpty() ? "post" : s(p, "kind");
        return with(p, "entity_id", s(p, "id"), "entity_type", type, "type", type, "template", "small_image", "column_name", s(c, "name"),
                "column", c == null ? JsonNull.INSTANCE : obj("id", c.get("id"), "name", s(c, "name")),
                "user", pub(u), "goods_id", p.has("goods_id") ? p.get("goods_id").getAsLong() : 0,
                "template_info", obj("template_title", s(p, "title"), "template_cover", arr(cover), "template_type", "small_image"),
                "counters", counters("post", s(p, "id")));
    }

    private JsonObject flash(JsonObject n) {
        return with(n, "entity_id", s(n, "id"), "entity_type", "newsflash", "user", pub(user(s(n, "user_id"))), "extraction_tags_arr", new JsonArray(),
                "template_info", obj("template_title", s(n, "title")), "counters", counters("newsflash", s(n, "id")),
                "share_data", obj("default", obj("title", s(n, "title"), "description", s(n, "description"),
                        "url", "https://www.newsapp.example/newsflashes/" + s(n, "id"))));
    }

    private JsonObject video(JsonObject v) {
        JsonObject c = find("columns", s(v, "column_id"), false);
        return with(v, "entity_id", s(v, "id"), "entity_type", "video", "type", "video", "url_512", s(v, "url"), "url_1152", s(v, "url"),
                "column", c, "user", pub(user(s(v, "user_id"))), "extraction_tags_arr", new JsonArray(),
                "template_info", obj("template_title", s(v, "title"), "template_cover", arr(s(v, "cover"))), "counters", counters("video", s(v, "id")));
    }

    private JsonObject audio(JsonObject a, Req r) {
        JsonObject c = find("columns", s(a, "column_id"), false);
        return with(a, "entity_id", a.get("id").getAsLong(), "entity_type", "audio", "url_128", s(a, "url"), "url_64", s(a, "url"),
                "duration_128", a.get("duration"), "duration_64", a.get("duration"), "favorite_status", marked("favorite", "audio", s(a, "id"), r.uid),
                "column", c, "template_info", obj("template_title", s(a, "title"), "template_cover", arr(s(a, "cover"))), "counters", counters("audio", s(a, "id")));
    }

    private JsonObject comment(JsonObject c, Req r) {
        List<JsonObject> children = map(filter(list("comments"), o -> s(o, "ancestry").equals(s(c, "id"))), o -> comment(o, r));
        return with(c, "user", pub(user(s(c, "user_id"))), "like_status", marked("like", "comment", s(c, "id"), r.uid) ? 1 : 0,
                "counters", obj("like", likes("comment", s(c, "id"))), "state", "normal", "child", arr(children.subList(0, Math.min(2, children.size()))),
                "child_total", children.size(), "first_level_id", s(c, "ancestry").equals("0") ? s(c, "id") : s(c, "ancestry"));
    }

    /** A comment as the "my comments" lists read it, with the commented entity's title. */
    private JsonObject myComment(JsonObject c) {
        JsonObject target = target(s(c, "ctype"), s(c, "cid"));
        JsonObject parent = find("comments", s(c, "ancestry"), false);
        return with(c, "user", pub(user(s(c, "user_id"))), "commentable_id", s(c, "cid"), "commentable_type", s(c, "ctype"),
                "commentable_data", obj("cover", s(target, "cover"), "template_info", obj("template_title", title(target))),
                "parent", parent == null ? JsonNull.INSTANCE : with(parent, "user", pub(user(s(parent, "user_id")))),
                "root", parent == null ? JsonNull.INSTANCE : with(parent, "state", "normal"));
    }

    private JsonObject event(JsonObject p) {
        JsonObject u = user(s(p, "user_id"));
        return obj("id", p.get("id"), "follow_type", "user", "action", "publish", "created_at", s(p, "published_at"), "follow_id", s(u, "id"),
                "type", "post", "template", "small_image", "title", s(p, "title"), "cover", s(p, "cover"), "published_at", s(p, "published_at"), "user", pub(u),
                "entity_id", s(p, "id"), "entity_type", "post", "template_info", obj("template_title", s(p, "title"), "template_cover", arr(s(p, "cover"))),
                "extra", obj("id", s(p, "id"), "title", s(p, "title"), "cover", s(p, "cover"), "name", s(u, "name"), "avatar_url", s(u, "avatar_url"),
                        "entity_type", "post", "type", "post", "is_author", u.get("is_author")));
    }

    private JsonObject userDetail(JsonObject u, Req r) {
        String id = s(u, "id");
        return with(pub(u), "introduction", s(u, "introduction"), "follow_status", marked("follow", "user", id, r.uid),
                "counters", obj("follow", String.valueOf(count(marks.keySet(), k -> k.startsWith("follow|") && k.endsWith("|" + id))),
                        "fan", String.valueOf(followers("user", id)), "post_create", String.valueOf(count(list("posts"), p -> s(p, "user_id").equals(id))),
                        "dynamic", String.valueOf(count(list("comments"), c -> s(c, "user_id").equals(id))), "integral", s(u, "integral").isEmpty() ? "0" : s(u, "integral")),
                "sign", obj("sign_state", signedToday(u) ? 1 : 0, "next_sign_integral", 5));
    }

    private JsonObject current(JsonObject u) {
        JsonObject d = userDetail(u, new Req("GET", s(u, "id")));
        return with(d, "nickname", s(u, "nickname"), "phone", s(u, "phone"), "sex", s(u, "sex"), "industry", s(u, "industry"),
                "birthday", s(u, "birthday"), "job", s(u, "job"), "ugcState", u.has("ugcState") ? u.get("ugcState").getAsInt() : 2);
    }

    private JsonObject author(JsonObject u, Req r) {
        return with(pub(u), "follow_status", marked("follow", "user", s(u, "id"), r.uid), "fans", followers("user", s(u, "id")),
                "post_count", count(list("posts"), p -> s(p, "user_id").equals(s(u, "id"))));
    }

    private JsonObject column(JsonObject c, String type, Req r) {
        return with(c, "follow_status", marked("follow", type, s(c, "id"), r.uid), "fan", followers(type, s(c, "id")));
    }

    private JsonObject discover(Req r) {
        return obj("author", obj("items", arr(map(filter(list("users"), u -> s(u, "is_author").equals("1")),
                        u -> with(author(u, r), "follow_status", marked("follow", "user", s(u, "id"), r.uid) ? 1 : 0)))),
                "dissertation", obj("items", arr(map(filter(list("posts"), p -> s(p, "monographic").equals("1")), this::post))),
                "tag", obj("items", arr(map(list("tags"), t -> with(t, "entity_type", "secondary_tag", "posts_count",
                        count(list("posts"), p -> s(p, "tag_id").equals(s(t, "id"))))))));
    }

    /** The column/tag home list: {total_count, items: [{id, _type, published_at (ISO-8601, as these homes read it), template_info}]}. */
    private JsonObject entityPage(List<JsonObject> posts, Req r) {
        JsonObject page = page(map(posts, this::post), r);
        JsonArray items = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("items")) {
            JsonObject p = e.getAsJsonObject();
            items.add(with(p, "_type", "post", "column_name", s(p, "column_name"), "published_at", s(p, "published_at").replace(' ', 'T') + "+0800"));
        }
        return obj("total_count", posts.size(), "items", items);
    }

    private JsonObject followItem(String type, String id, String uid) {
        JsonObject item = obj("id", id, "follow_type", type, "follow_status", marked("follow", type, id, uid),
                "switch_status", Integer.parseInt(s(user(uid), "author_switch_" + id).isEmpty() ? "1" : s(user(uid), "author_switch_" + id)));
        switch (type) {
            case "user": item.add("follow_user", pub(user(id))); break;
            case "column": item.add("column", find("columns", id, false)); break;
            case "secondary_tag": item.add("secondary_tag", find("tags", id, false)); break;
            default: item.add("tag", find("tags", id, false));
        }
        return item;
    }

    private List<JsonObject> favorites(String uid, Predicate<String> types) {
        List<JsonObject> items = new ArrayList<>();
        for (String k : latestFirst(marks.keySet())) {
            String[] m = k.split("\\|");
            if (!m[0].equals("favorite") || !m[3].equals(uid) || !types.test(m[1])) continue;
            JsonObject target = target(m[1], m[2]);
            items.add(obj("id", marks.get(k), "favoritable_id", m[2], "favoritable_type", m[1],
                    "favoritable_data", obj("goods_id", target == null || !target.has("goods_id") ? 0 : target.get("goods_id").getAsLong(),
                            "is_free", 1, "is_tovc", m[1].equals("post_tovc") ? 1 : 0, "template_info", obj("template_title", title(target)))));
        }
        return items;
    }

    private JsonObject signInfo(String uid) {
        if (uid == null) return obj("is_login", 0, "is_sign_today", 0, "continue_day", 0, "continue_array", new JsonArray(), "message", "登录后签到");
        JsonObject u = user(uid);
        JsonArray days = u.has("signed") ? u.getAsJsonArray("signed") : new JsonArray();
        int streak = streak(days);
        JsonArray week = new JsonArray();
        for (int i = 0; i < 7; i++) week.add(obj("is_signed", i < streak % 7 || (streak > 0 && streak % 7 == 0) ? 1 : 0, "is_gift", i == 6 ? 1 : 0, "score", 5 + Math.min(i, 5)));
        return obj("is_login", 1, "is_sign_today", signedToday(u) ? 1 : 0, "continue_day", streak, "sign_sum", days.size(),
                "tomorrow_score", 5 + Math.min(streak, 5), "continue_array", week, "message", "", "cycle_message", "", "is_cycle_node", 0, "is_break_sign", 0);
    }

    private List<JsonObject> search(String type, String keyword) {
        String coll = type.equals("post") || type.equals("monographic") || type.equals("theme") || type.equals("vote") ? "posts"
                : type.equals("newsflash") ? "newsflashes" : type.equals("user") ? "users" : type.equals("video") ? "videos" : type.equals("audio") ? "audios" : null;
        if (coll == null || keyword.trim().isEmpty()) return new ArrayList<>();
        List<JsonObject> hits = filter(list(coll), o -> has(o, keyword.trim(), "title", "name", "summary", "description")
                && (!coll.equals("posts") || s(o, "kind").equals(type.equals("post") ? "" : type)));
        return map(hits, o -> {
            JsonObject base = coll.equals("posts") ? post(o) : coll.equals("newsflashes") ? flash(o) : coll.equals("videos") ? video(o)
                    : coll.equals("audios") ? audio(o, new Req("GET", null)) : pub(o);
            String text = title(o);
            JsonObject hit = with(base, "highlight", obj("title", arr(text.replace(keyword.trim(), "<em>" + keyword.trim() + "</em>")),
                    "content", arr(s(o, "summary").isEmpty() ? s(o, "description") : s(o, "summary"))));
            // Search hits carry their time in ISO 8601.
            if (!s(o, "published_at").isEmpty()) hit.addProperty("published_at", s(o, "published_at").replace(' ', 'T') + "+0800");
            return hit;
        });
    }

    private JsonObject marketItem(JsonObject c, Req r) {
        return with(plain(c), "coin_id", c.get("id"), "optional", r.uid != null && watched(r.uid, c) != null ? 1 : 0, "market_cap", s(c, "cap"), "cap_unit", 1,
                "exponent", Math.round(c.get("change_percent").getAsDouble() * 100));
    }

    /** The coin's price series laid out evenly over the window the app asks for (start, end in seconds). */
    private List<JsonObject> kline(JsonObject coin, Req r) {
        JsonArray points = coin.getAsJsonArray("kline");
        long end = Long.parseLong(r.q("end", "0").isEmpty() ? "0" : r.q("end", "0"));
        long start = Long.parseLong(r.q("start", "0").isEmpty() ? "0" : r.q("start", "0"));
        if (end <= 0) end = System.currentTimeMillis() / 1000;
        if (start <= 0 || start >= end) start = end - 3600L * points.size();
        long step = Math.max(1, (end - start) / Math.max(1, points.size() - 1));
        double btc = find("coins", "1").get("price").getAsDouble();
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            JsonArray p = points.get(i).getAsJsonArray();
            double price = p.get(0).getAsDouble();
            double volume = p.get(1).getAsDouble();
            items.add(obj("date", start + step * i, "price", price, "volume_coin", volume, "volume_usd", volume * price, "price_btc", price / btc));
        }
        return items;
    }

    /** One exchange's quote of a coin: base, quote and market as the app sends them. */
    private JsonObject pair(Req r) {
        for (JsonObject q : list(coin(r.q("base", "")), "quotes")) {
            if (s(q, "quote").equalsIgnoreCase(r.q("quote", "")) && s(q, "market").equalsIgnoreCase(r.q("market", ""))) return q;
        }
        throw new Fail(404, "交易对不存在");
    }

    private JsonObject coin(String name) {
        for (JsonObject c : list("coins")) {
            if (has(c, name, "symbol", "full_name", "name") && (s(c, "symbol").equalsIgnoreCase(name) || s(c, "full_name").equalsIgnoreCase(name)
                    || s(c, "name").equalsIgnoreCase(name))) return c;
        }
        throw new Fail(404, "币种不存在");
    }

    private static JsonObject plain(JsonObject coin) {
        JsonObject out = coin.deepCopy();
        for (String k : new String[]{"kline", "quotes", "team", "hot"}) out.remove(k);
        return out;
    }

    private JsonObject watched(String uid, JsonObject coin) {
        for (JsonObject w : watch.values()) {
            if (!s(w, "user_id").equals(uid)) continue;
            for (String n : s(w, "names").split("\\|")) {
                if (n.equalsIgnoreCase(s(coin, "symbol")) || n.equalsIgnoreCase(s(coin, "full_name"))) return w;
            }
        }
        return null;
    }

    /** The reader's coupons; one for a single goods carries that goods' name. */
    private List<JsonObject> coupons(String uid) {
        return map(filter(list("coupons"), c -> s(c, "user_id").isEmpty() || s(c, "user_id").equals(uid)),
                c -> s(c, "goods_id").equals("0") ? c : with(c, "goods", obj("id", c.get("goods_id"), "name", s(find("goods", s(c, "goods_id"), false), "name"))));
    }

    private boolean hasRights(String uid, String goodsId) {
        return uid != null && count(list("trades"), t -> s(t, "user_id").equals(uid) && s(t, "goods_id").equals(goodsId) && s(t, "state").equals("paid")) > 0;
    }

    private String price(JsonObject goods, String priceId) {
        for (JsonObject p : list(goods, "prices")) if (s(p, "id").equals(priceId)) return s(p, "amount");
        throw new Fail(400, "价格不存在");
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject login(JsonObject u, Req r) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        sessions.put(token, s(u, "id"));
        r.setCookie = "uitoken=" + token + "; Path=/; HttpOnly";
        return obj("id", u.get("id"), "phone", s(u, "phone"), "kr_plus_id", s(u, "id"),
                "user", obj("id", u.get("id"), "phone", s(u, "phone"), "name", s(u, "name"), "nickname", s(u, "nickname"), "avatar_url", s(u, "avatar_url")));
    }

    private void useCode(String phone, String code, JsonObject failData) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail(4002, "验证码错误", failData);
        codes.remove(phone);
    }

    private JsonObject newUser(String phone, String password) {
        JsonObject u = obj("id", ++nextId, "phone", phone, "password", password == null ? "" : password, "name", "用户" + phone.substring(phone.length() - 4),
                "nickname", "用户" + phone.substring(phone.length() - 4), "avatar_url", "", "title", "", "introduction", "", "is_author", 0);
        list("users").add(u);
        return u;
    }

    private JsonObject user(String id) {
        return find("users", id);
    }

    /** A user as other entities embed it: no phone, password or private state. */
    private JsonObject pub(JsonObject u) {
        if (u == null) return null;
        return obj("id", u.get("id"), "name", s(u, "name"), "nickname", s(u, "nickname"), "avatar_url", s(u, "avatar_url"), "title", s(u, "title"), "is_author", u.get("is_author"));
    }

    /** Records a read (the detail endpoints' read=1) for the logged-in reader. */
    private JsonObject read(Req r, String type, JsonObject o) {
        if (r.uid != null && "1".equals(r.q("read"))) {
            marks.remove("read|" + type + "|" + s(o, "id") + "|" + r.uid);
            mark("read", type, s(o, "id"), r.uid, true);
        }
        return o;
    }

    private boolean signedToday(JsonObject u) {
        return u.has("signed") && u.getAsJsonArray("signed").contains(new com.google.gson.JsonPrimitive(today()));
    }

    private static LocalDateTime published(JsonObject o) {
        return LocalDateTime.parse(s(o, "published_at").replace(' ', 'T'));
    }

    private static int streak(JsonArray days) {
        int n = 0;
        List<String> have = new ArrayList<>();
        for (JsonElement e : days) have.add(e.getAsString());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        for (Calendar day = Calendar.getInstance(); have.contains(f.format(day.getTime())); day.add(Calendar.DATE, -1)) n++;
        return n;
    }

    // ---------------------------------------------------------------- marks and counters

    private boolean mark(String kind, String type, String id, String uid, boolean on) {
        if (type == null || id == null || type.isEmpty() || id.isEmpty()) throw new Fail(400, "参数错误");
        String key = kind + "|" + type + "|" + id + "|" + uid;
        if (on) marks.put(key, ++nextId);
        else marks.remove(key);
        return on;
    }

    private boolean marked(String kind, String type, String id, String uid) {
        return uid != null && marks.containsKey(kind + "|" + type + "|" + id + "|" + uid);
    }

    private int followers(String type, String id) {
        return count(marks.keySet(), k -> k.startsWith("follow|" + type + "|" + id + "|"));
    }

    private List<JsonObject> followersOf(String type, String id) {
        List<JsonObject> users = new ArrayList<>();
        for (String k : latestFirst(marks.keySet())) if (k.startsWith("follow|" + type + "|" + id + "|")) users.add(user(k.split("\\|")[3]));
        return users;
    }

    private int likes(String type, String id) {
        return count(marks.keySet(), k -> k.startsWith("like|" + type + "|" + id + "|"));
    }

    private JsonObject counters(String type, String id) {
        return obj("comment", count(list("comments"), c -> s(c, "ctype").equals(type) && s(c, "cid").equals(id)), "like", likes(type, id),
                "favorite", count(marks.keySet(), k -> k.startsWith("favorite|" + type + "|" + id + "|")), "view_count", 0, "pv", 0);
    }

    private static JsonObject status(boolean on, String id) {
        return obj("status", on, "id", id == null ? "" : id);
    }

    private boolean isOn(JsonObject c, Req r) {
        return s(c, "cid").equals(r.q("cid", "")) && s(c, "ctype").equals(r.q("ctype", ""));
    }

    private boolean isReplyTo(JsonObject c, String uid) {
        JsonObject parent = find("comments", s(c, "ancestry"), false);
        return uid != null && parent != null && s(parent, "user_id").equals(uid) && !s(c, "user_id").equals(uid);
    }

    private JsonObject target(String type, String id) {
        String coll = type.equals("newsflash") ? "newsflashes" : type.equals("video") ? "videos" : type.equals("audio") ? "audios" : "posts";
        return find(coll, id, false);
    }

    private static String title(JsonObject o) {
        return o == null ? "" : s(o, "title").isEmpty() ? s(o, "name") : s(o, "title");
    }

    // ---------------------------------------------------------------- data access

    private List<JsonObject> list(String name) {
        return list(db, name);
    }

    private static List<JsonObject> list(JsonObject owner, String name) {
        if (!owner.has(name)) owner.add(name, new JsonArray());
        return new JsonList(owner.getAsJsonArray(name));
    }

    private JsonObject find(String coll, String id) {
        return find(coll, id, true);
    }

    private JsonObject find(String coll, String id, boolean required) {
        return findBy(coll, "id", id, required);
    }

    private JsonObject findBy(String coll, String field, String value) {
        return findBy(coll, field, value, true);
    }

    private JsonObject findBy(String coll, String field, String value, boolean required) {
        for (JsonObject o : list(coll)) if (value != null && s(o, field).equals(value)) return o;
        if (required) throw new Fail(404, "内容不存在");
        return null;
    }

    private JsonObject mine(String coll, Req r) {
        JsonObject o = find(coll, r.arg(0));
        if (!s(o, "user_id").equals(r.login())) throw new Fail(403, "无权操作");
        return o;
    }

    /** A page of items: after the item whose id is b_id, else by page (from 1); per_page/pre_page/limit default 20. */
    private JsonObject page(List<JsonObject> all, Req r) {
        int per = Integer.parseInt(r.q("per_page", r.q("pre_page", r.q("limit", "20"))));
        String bid = r.q("b_id", "");
        int from = 0;
        if (!bid.isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) if (s(all.get(i), "id").equals(bid)) from = i + 1;
        } else if (r.q("page") != null) {
            from = Math.max(0, Integer.parseInt(r.q("page")) - 1) * per;
        }
        from = Math.min(from, all.size());
        return obj("items", arr(all.subList(from, Math.min(all.size(), from + per))), "total_items", all.size(), "total_count", all.size(),
                "total_pages", (all.size() + per - 1) / per);
    }

    private static JsonObject whole(List<JsonObject> all, Req r) {
        return obj("items", arr(all), "total_items", all.size(), "total_count", all.size());
    }

    private static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) if (keep.test(o)) out.add(o);
        return out;
    }

    private static List<JsonObject> map(List<JsonObject> in, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) out.add(f.apply(o));
        return out;
    }

    /** Highest value of the field first (numbers), or A to Z for text. */
    private List<JsonObject> sorted(List<JsonObject> in, String field) {
        List<JsonObject> out = new ArrayList<>(in);
        Comparator<JsonObject> byField = (a, b) -> {
            String x = field.equals("likes") ? String.valueOf(likes("comment", s(a, "id"))) : s(a, field);
            String y = field.equals("likes") ? String.valueOf(likes("comment", s(b, "id"))) : s(b, field);
            try {
                return Double.compare(Double.parseDouble(y), Double.parseDouble(x));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
        out.sort(byField);
        return out;
    }

    private static <T> int count(Iterable<T> in, Predicate<T> keep) {
        int n = 0;
        for (T o : in) if (keep.test(o)) n++;
        return n;
    }

    private static List<JsonObject> latest(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>(in);
        Collections.reverse(out);
        return out;
    }

    private static List<String> latestFirst(Iterable<String> keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) out.add(0, k);
        return out;
    }

    private static List<String> idList(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.isEmpty()) out.add(id.split("_")[0]);
        return out;
    }

    private static boolean has(JsonObject o, String keyword, String... fields) {
        if (keyword.isEmpty()) return false;
        for (String f : fields) if (s(o, f).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    private static String s(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) return "";
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** A copy of o with the pairs added (values: JsonElement, String, Number, Boolean, List of JsonObject). */
    private static JsonObject with(JsonObject o, Object... pairs) {
        JsonObject out = o == null ? new JsonObject() : o.deepCopy();
        out.remove("password");
        for (int i = 0; i < pairs.length; i += 2) out.add((String) pairs[i], json(pairs[i + 1]));
        return out;
    }

    private static JsonObject obj(Object... pairs) {
        return with(null, pairs);
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(json(o));
        return a;
    }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof List) return arr((List<JsonObject>) v);
        if (v instanceof Boolean) return new com.google.gson.JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new com.google.gson.JsonPrimitive((Number) v);
        return new com.google.gson.JsonPrimitive(v.toString());
    }

    // ---------------------------------------------------------------- HTTP

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{[a-z]+}", "([^/]+)")), handler, false));
    }

    /** A route whose answer is the data itself, with no envelope. */
    private void raw(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler, true));
    }

    private synchronized void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String uid = uidOf(x.getRequestHeaders().getFirst("Cookie"));
        Req r = new Req(x.getRequestMethod(), uid);
        parse(x.getRequestURI().getRawQuery(), r.params);
        String type = x.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(x.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), r.params);
        Matcher h5 = H5_PAGE.matcher(path);
        if (h5.matches() && r.method.equals("GET")) {
            // A column's page (class) shows the goods as a page shows its post.
            boolean column = h5.group(1).equals("class");
            JsonObject goods = column ? find("goods", r.q("id"), false) : null;
            JsonObject post = !column ? find("posts", r.q("id"), false) : goods == null ? null
                    : obj("title", s(goods, "name"), "summary", s(goods, "brief_intro"), "cover", s(goods, "list_cover"), "content", "<p>" + s(goods, "description") + "</p>");
            send(x, 200, "text/html; charset=utf-8", h5Page(post, uid).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (CLOCK_PAGE.matcher(path).matches() && r.method.equals("GET")) {
            send(x, 200, "text/html; charset=utf-8", clockPage(path, uid).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Matcher audioFile = AUDIO_FILE.matcher(path);
        if (audioFile.matches() && r.method.equals("GET")) {
            JsonObject audio = find("audios", audioFile.group(1), false);
            send(x, audio == null ? 404 : 200, "audio/wav", audio == null ? new byte[0] : silence(audio.get("duration").getAsInt()));
            return;
        }
        JsonObject page = db.getAsJsonObject("pages").getAsJsonObject(path);
        if (page != null && r.method.equals("GET")) {
            // The H5 pages the app opens by their fixed path (redeem code, mall, rules): title and text.
            send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(page, "title") + "</title></head><body><h1>"
                    + s(page, "title") + "</h1>" + s(page, "body") + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        int http = 200;
        JsonObject envelope;
        Route route = null;
        for (Route candidate : routes) {
            Matcher m = candidate.pattern.matcher(path);
            if (candidate.method.equals(r.method) && m.matches()) {
                route = candidate;
                for (int i = 1; i <= m.groupCount(); i++) r.args.add(m.group(i));
                break;
            }
        }
        try {
            if (route == null) {
                http = 404;
                System.out.println("api-server: no route for " + r.method + " " + path);
                throw new Fail(404, "not found");
            }
            checkSign(x.getRequestHeaders().getFirst("sign"), x.getRequestHeaders().getFirst("timestamp"), path);
            JsonElement data = json(route.handler.handle(r));
            envelope = route.raw ? data.getAsJsonObject() : obj("code", 0, "msg", "", "data", data);
        } catch (Fail f) {
            envelope = obj("code", f.code, "msg", f.getMessage(), "data", f.data);
        } catch (RuntimeException e) {
            http = 500;
            envelope = obj("code", 500, "msg", String.valueOf(e), "data", null);
        }
        if (r.setCookie != null) x.getResponseHeaders().add("Set-Cookie", r.setCookie);
        send(x, http, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int http, String type, byte[] out) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(http, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    /** The seeded audios' files on the media host, which the player streams and DownloadService saves. */
    private static final Pattern AUDIO_FILE = Pattern.compile("audio/(\\d+)\\.mp3");

    /** A WAV file of silence as long as the audio: 8 kHz, 8-bit mono PCM. */
    private static byte[] silence(int seconds) {
        int n = seconds * 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    /** The detail pages (article, topic, vote, monographic, a paid column's class) that WebDetailActivity loads from the web host. */
    private static final Pattern H5_PAGE = Pattern.compile("\\d+/kr-front-webapp-prod/(article|topic|vote|monographic|class)\\.html");

    /**
     * The plainest detail page: shows the seeded content of ?id= and tells the app through its bridge,
     * shareInfo with the share data then loadingFinish; loadingFail when there is no such content.
     * A lesson of a paid column first tells checkPayColumnRight its column and whether the reader bought it.
     */
    private String h5Page(JsonObject post, String uid) {
        JsonObject goods = post == null || s(post, "goods_id").isEmpty() ? null : find("goods", s(post, "goods_id"), false);
        String calls = post == null ? "b.callHandler('loadingFail', '');"
                : (goods == null ? "" : "b.callHandler('checkPayColumnRight', JSON.stringify(" + gson.toJson(obj("columnId", goods.get("id"), "columnName", s(goods, "name"),
                        "qrcode_url", s(goods, "qrcode_url"), "hasRights", hasRights(uid, s(goods, "id")), "hasRightsGoods", hasRights(uid, s(goods, "id")))) + "));")
                + "var share = {'default': " + gson.toJson(obj("title", s(post, "title"), "cover", s(post, "cover"), "description", s(post, "summary")))
                + "}; share['default'].url = location.href; b.callHandler('shareInfo', JSON.stringify(share)); b.callHandler('loadingFinish', '');";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + (post == null ? "" : s(post, "title")) + "</title></head><body>"
                + (post == null ? "" : "<h1>" + s(post, "title") + "</h1>" + s(post, "content"))
                + "<script>function ready() { var b = window.WebViewJavascriptBridge; " + calls + " }"
                + "if (window.WebViewJavascriptBridge) { ready(); } else { document.addEventListener('WebViewJavascriptBridgeReady', ready, false); }"
                + "</script></body></html>";
    }

    /** The clock-in pages that ClockPatchActivity opens (AppConstants' clock paths). */
    private static final Pattern CLOCK_PAGE = Pattern.compile("clock/(home|my|balance|pay-success)|pages/clock-(balance-qa|rules)");

    /** The plainest clock-in page: its title and the reader's state; no payment is ever made, so no one has joined. */
    private String clockPage(String path, String uid) {
        String[] titles = {"clock/home", "早起打卡", "clock/my", "我的打卡", "clock/balance", "打卡余额", "clock/pay-success", "支付结果",
                "pages/clock-balance-qa", "余额说明", "pages/clock-rules", "打卡规则"};
        String title = titles[Arrays.asList(titles).indexOf(path) + 1];
        String state = uid == null ? "登录后参与早起打卡挑战" : path.equals("clock/pay-success") ? "支付未完成" : "未参与早起打卡挑战";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + state + "</p></body></html>";
    }

    /**
     * The sign header must be the app's own EncryptUtils.getSign(timestamp), as CookieInterceptor
     * sends it. The article preloads (post-by-ids, post/{id}) go through another client and are not signed.
     */
    private static void checkSign(String sign, String timestamp, String path) {
        if (path.startsWith("pp/api/post-by-ids") || path.matches("pp/api/post/\\d+")) return;
        if (timestamp == null || sign == null || !sign.equals(EncryptUtils.getSign(timestamp))) throw new Fail(403, "签名错误");
    }

    private String uidOf(String cookie) {
        if (cookie == null) return null;
        Matcher m = Pattern.compile("uitoken=([^;\\s]+)").matcher(cookie);
        return m.find() ? sessions.get(m.group(1)) : null;
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;
        final boolean raw;

        Route(String method, Pattern pattern, Handler handler, boolean raw) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            this.raw = raw;
        }
    }

    private static final class Req {
        final String method, uid;
        final Map<String, String> params = new HashMap<>();
        final List<String> args = new ArrayList<>();
        String setCookie;

        Req(String method, String uid) {
            this.method = method;
            this.uid = uid;
        }

        String q(String key) {
            return params.get(key);
        }

        String q(String key, String otherwise) {
            String v = params.get(key);
            return v == null ? otherwise : v;
        }

        String arg(int i) {
            return args.get(i);
        }

        /** The logged-in user's id, or a 401 (the app then asks for a login). */
        String login() {
            if (uid == null) throw new Fail(401, "请先登录");
            return uid;
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;
        final JsonElement data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data == null ? JsonNull.INSTANCE : data;
        }
    }

    /** A live List view of a JsonArray of objects, so that edits land in the data. */
    private static final class JsonList extends java.util.AbstractList<JsonObject> {
        private final JsonArray array;

        JsonList(JsonArray array) {
            this.array = array;
        }

        @Override
        public JsonObject get(int i) {
            return array.get(i).getAsJsonObject();
        }

        @Override
        public int size() {
            return array.size();
        }

        @Override
        public void add(int i, JsonObject o) {
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement e : array) all.add(e);
            all.add(i, o);
            while (array.size() > 0) array.remove(0);
            for (JsonElement e : all) array.add(e);
        }

        @Override
        public JsonObject remove(int i) {
            return array.remove(i).getAsJsonObject();
        }
    }
}
