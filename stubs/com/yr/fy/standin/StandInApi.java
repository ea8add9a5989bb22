// Stand-in for the app's backend, which cannot be had: every method of the app's server API, answered from the store.
package com.yr.fy.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yr.fy.standin.StandInData.Blog;
import com.yr.fy.standin.StandInData.Comment;
import com.yr.fy.standin.StandInData.Issue;
import com.yr.fy.standin.StandInData.Msg;
import com.yr.fy.standin.StandInData.Pay;
import com.yr.fy.standin.StandInData.Photo;
import com.yr.fy.standin.StandInData.Share;
import com.yr.fy.standin.StandInData.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class StandInApi {
    private static final int PAGE = 10;
    private static final long ALL = -1;
    private static final String ANONYMOUS = "12345678";
    private static final String[] GROUPS = {"systemMessage", "tomeMessage", "giftMessage", "myattentionMessage", "noticeMessage"};
    private static final Set<String> NEED_USER = new HashSet<>(Arrays.asList("SetShits", "CancelShits", "GoAttention",
            "AttentionOff", "AddComment", "GiveMoney", "Report", "pullBack", "myIncome", "myPraise", "getHomepageInfo",
            "deleteShare", "addPhotoAlbum", "delPhotoAlbum", "QueryUser", "UpdateUser", "uploadAvatar", "uploadBackground",
            "shareDynamic", "messageList", "systemMessageList", "tomeMessageList", "giftMessageList",
            "myattentionMessageList", "noticeMessageList", "readMessage", "blackList", "cancelBlack", "isAllowRed"));
    private static final Comparator<Share> NEWEST = new Comparator<Share>() {
        @Override
        public int compare(Share x, Share y) {
            return y.time.compareTo(x.time);
        }
    };

    private final StandInData d;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Set<String> read = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long seq = 10000;
    /** The caller (0 when nobody is logged in) and the arguments of the request being answered. */
    private long me;
    private JsonObject a;

    StandInApi(StandInData d, String base) {
        this.d = d;
        this.base = base;
    }

    synchronized String answer(String json) {
        try {
            JsonObject req = JsonParser.parseString(json).getAsJsonObject();
            String method = req.has("method") ? req.get("method").getAsString() : "";
            String token = req.has("token") ? req.get("token").getAsString() : ANONYMOUS;
            a = req.has("arguments") && req.get("arguments").isJsonObject() ? req.getAsJsonObject("arguments") : new JsonObject();
            // RegCode is the login itself, so a token left over from an earlier run does not block it.
            Long user = token.equals(ANONYMOUS) || method.equals("RegCode") ? Long.valueOf(0) : tokens.get(token);
            if (user == null) return envelope("1", "token错误", null);
            me = user;
            if (me == 0 && NEED_USER.contains(method)) return envelope("2", "请先登录", null);
            return envelope("0", "成功", call(method));
        } catch (RuntimeException e) {
            return envelope("3", e.getMessage() == null ? e.toString() : e.getMessage(), null);
        }
    }

    synchronized String issueToken(long userId) {
        String token = user(userId).id + "|" + Long.toHexString(random.nextLong());
        tokens.put(token, userId);
        return token;
    }

    synchronized byte[] image(String name) {
        byte[] b = files.get(name);
        if (b == null && !name.contains(".")) files.put(name, b = StandInImages.placeholder(name));
        return b;
    }

    /** The web pages the app opens: night-talk articles, notices and the download page. */
    synchronized String page(String name) {
        String title = null, body = null;
        for (Issue i : d.issues) for (Blog b : i.blogs) if (name.equals("blog" + b.id)) { title = b.title; body = b.desc; }
        for (Msg m : d.messages) if (name.equals("notice" + m.id)) { title = m.title; body = m.content; }
        if (name.equals("ver")) { title = "版本"; body = d.version.get("ver"); }
        return title == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><p>" + body + "</p></body></html>";
    }

    private Object call(String method) {
        switch (method) {
            case "RegCode": return regCode();
            case "getHome": return home();
            case "GetNightTalk": return nightTalk();
            case "GetRelease": return map("sharesList", shares(page(feed(ALL))));
            case "SetShits": return like(true);
            case "CancelShits": return like(false);
            case "getShareDetail": return shareDetail();
            case "ShitsList": return map("shitsList", rows(page(column(d.likes, 1, share(num("shareID")).id))));
            case "GoAttention": return follow(true);
            case "AttentionOff": return follow(false);
            case "AddComment": return comment();
            case "GiveMoney": return giveMoney();
            case "Report":
                d.reports.add(me + " " + num("shareID") + " " + num("type") + " " + text("content"));
                return done("举报成功");
            case "pullBack": return pullBack();
            case "myIncome": return map("inCome", map("getcrash", sum(0, me, false), "totalIncome", sum(0, me, false),
                    "todayIncome", sum(0, me, true), "incomeRecord", records(true)));
            case "myPraise": return map("myPraise", map("totalReward", sum(me, 0, false),
                    "countPeople", new HashSet<>(column(payPairs(), 0, me)).size(), "praiseRecord", records(false)));
            case "GetAttentionUser": return map("myInfo", myInfo(num("userID")), "followerShare", shares(page(feed(num("userID")))));
            case "getHomepageInfo":
                Map<String, Object> info = myInfo(me);
                info.put("totalIncome", sum(0, me, false));
                info.put("todayIncome", sum(0, me, true));
                return map("myInfo", info, "followerShare", shares(page(feed(me))));
            case "AttentionList": return map("attentionList", rows(page(column(d.follows, 0, userOrMe()))));
            case "FansList": return map("fansList", rows(page(column(d.follows, 1, userOrMe()))));
            case "getShares": return map("getShares", shares(page(feed(num("userID")))));
            case "deleteShare": return deleteShare();
            case "albumList": return album();
            case "addPhotoAlbum":
                for (JsonElement e : a.getAsJsonArray("photo")) {
                    Photo p = new Photo();
                    p.id = ++seq;
                    p.user = me;
                    p.photo = store(decode(e.getAsString()));
                    d.albums.add(p);
                }
                return done("上传成功");
            case "delPhotoAlbum":
                for (Iterator<Photo> it = d.albums.iterator(); it.hasNext(); ) {
                    Photo p = it.next();
                    if (p.id == num("pid") && p.user == me) { it.remove(); return done("已删除"); }
                }
                throw new IllegalArgumentException("照片不存在");
            case "QueryAuthor":
                User author = user(num("userID"));
                return map("authorInfo", map("userID", "" + author.id, "avatar", img(author.avatar), "nickname", author.nickname,
                        "sex", "" + author.sex, "constellation", author.constellation, "city", author.city, "attention", follows(me, author.id)));
            case "QueryUser":
                User u = user(me);
                return map("userInfo", map("avatar", img(u.avatar), "nickname", u.nickname, "signature", u.signature, "sex", "" + u.sex,
                        "city", u.city, "height", u.height, "weight", u.weight, "school", u.school, "job", u.job, "constellation", u.constellation));
            case "UpdateUser": return updateUser();
            case "uploadAvatar":
                user(me).avatar = store(decode(text("photo")));
                return done("上传成功");
            case "uploadBackground":
                user(me).bg = store(decode(text("photo")));
                return done("上传成功");
            case "RankPopular": return rank(0, method);
            case "RankCost": return rank(1, method);
            case "RankMoney": return rank(2, method);
            case "shareDynamic": return post();
            case "messageList": return messageList();
            case "systemMessageList": return messages(1);
            case "tomeMessageList": return messages(2);
            case "giftMessageList": return messages(3);
            case "myattentionMessageList": return messages(4);
            case "noticeMessageList": return messages(5);
            case "readMessage":
                read.add(me + ":" + num("messageID"));
                return done("已读");
            case "findVer": return map("ver", d.version.get("ver"), "address", base + "/page/ver");
            case "addFeedBack":
                d.feedbacks.add(text("content"));
                return done("感谢反馈");
            case "blackList": return blackList();
            case "cancelBlack":
                for (Iterator<long[]> it = d.blacks.iterator(); it.hasNext(); ) {
                    long[] b = it.next();
                    if (b[0] == num("blackID") && b[1] == me) { it.remove(); return done("已移出黑名单"); }
                }
                throw new IllegalArgumentException("不在黑名单中");
            case "isAllowRed": return redCredit();
            default: throw new IllegalArgumentException("未知方法 " + method);
        }
    }

    private Object regCode() {
        String mobile = text("mobile");
        User u = null;
        for (User x : d.users) if (x.mobile.equals(mobile)) u = x;
        if (u == null) {
            u = new User();
            u.id = ++seq;
            u.mobile = mobile;
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.avatar = "avatar" + u.id + "_200x200";
            u.bg = "bg" + u.id + "_720x400";
            d.users.add(u);
        }
        return map("token", issueToken(u.id), "IMToken", Long.toHexString(random.nextLong()), "code", 1000 + random.nextInt(9000));
    }

    private Object home() {
        List<User> others = new ArrayList<>();
        for (User u : d.users) if (u.id != me && !blocked(me, u.id)) others.add(u);
        List<Object> recommend = new ArrayList<>(), hot = new ArrayList<>(), news = new ArrayList<>(), more = new ArrayList<>();
        if (num("page") == 0) {
            for (User u : ranked(others, 0)) {
                if (recommend.size() < 3 && !feed(u.id).isEmpty()) recommend.add(card(u, feed(u.id).get(0)));
                if (hot.size() < 6) hot.add(card(u, null));
            }
            for (Share s : feed(ALL)) if (news.size() < 6 && !s.photos.isEmpty()) news.add(card(user(s.user), s));
        }
        for (User u : page(others)) more.add(card(u, feed(u.id).isEmpty() ? null : feed(u.id).get(0)));
        return map("notice", map("url", base + "/page/notice" + d.notice.get("message"), "image", img(d.notice.get("image"))),
                "recommend", recommend, "hot", hot, "news", news, "more", more);
    }

    /** One user card of the show feed (the keys of Recommend, Hot, News and More together), with one of their shares. */
    private Map<String, Object> card(User u, Share s) {
        List<?> photos = s == null ? new ArrayList<>() : (List<?>) shareJson(s).get("photos");
        Object photo = photos.isEmpty() ? img(u.bg) : photos.get(0);
        return map("userID", u.id, "nickname", u.nickname, "avatar", img(u.avatar), "city", u.city, "sex", u.sex,
                "signature", u.signature, "backgroundImageUrl", img(u.bg), "shareID", s == null ? 0 : s.id,
                "shareTitle", s == null ? "" : s.title, "time", s == null ? "" : s.time, "photo", photo, "photos", photo,
                "photoSize", photos.size(), "photeSize", photos.size(), "paySize", s == null ? 0 : paySize(s.id),
                "likeSize", s == null ? 0 : column(d.likes, 1, s.id).size(), "isAttention", follows(me, u.id),
                "attentionStatus", status(u.id), "followingSize", "" + column(d.follows, 1, u.id).size(),
                "authentication", u.auth, "userType", u.vip, "level", u.level, "distance", distance(u));
    }

    private String distance(User u) {
        if (text("longitude").isEmpty() || text("latitude").isEmpty() || u.lng == 0) return "";
        double la1 = Math.toRadians(Double.parseDouble(text("latitude"))), la2 = Math.toRadians(u.lat);
        double dl = Math.toRadians(u.lng - Double.parseDouble(text("longitude")));
        return "" + Math.round(6371000 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl))));
    }

    private Object nightTalk() {
        int i = d.issues.size() - 1 - (int) num("issn");
        if (i < 0) return map("qk", map("issn", 0, "publishDate", "", "dayInWeek", ""), "bd", new ArrayList<>());
        Issue issue = d.issues.get(i);
        List<Object> bd = new ArrayList<>();
        for (Blog b : issue.blogs) {
            bd.add(map("bigImgSrc", 0, "issn", issue.issn, "publishDate", issue.date, "blogID", b.id, "title", b.title,
                    "bigImageUrl", img(b.big), "smallImageUrl", img(b.small), "blogUrl", base + "/page/blog" + b.id,
                    "price", b.price, "description", b.desc, "scanSize", b.scan, "likeSize", b.like, "userID", b.user, "likeBlog", false));
        }
        return map("qk", map("issn", issue.issn, "publishDate", issue.date, "dayInWeek", issue.day), "bd", bd);
    }

    private Object shareDetail() {
        Share s = share(num("shareID"));
        List<Object> comments = new ArrayList<>();
        for (Comment c : page(comments(s.id))) {
            User u = user(c.user);
            String replied = "";
            for (Comment o : d.comments) if (o.id == c.reply) replied = user(o.user).nickname;
            comments.add(map("id", c.id, "sex", u.sex, "avatar", img(u.avatar), "nickname", u.nickname,
                    "constellation", u.constellation, "publishTime", c.time, "cNickname", replied, "content", c.content));
        }
        List<Object> likeInfo = new ArrayList<>();
        for (long id : column(d.likes, 1, s.id)) likeInfo.add(map("userID", id, "avatar", img(user(id).avatar)));
        Map<String, Object> detail = shareJson(s);
        detail.put("price", String.valueOf(s.price));
        detail.put("comment", comments);
        detail.put("likeInfo", likeInfo);
        return map("shareDetail", detail, "comment", comments);
    }

    private Object like(boolean on) {
        Share s = share(num("id"));
        if (on && !has(d.likes, me, s.id)) {
            d.likes.add(new long[]{me, s.id});
            notify(2, s.user, s.id, user(me).nickname + " 赞了你的动态");
        } else if (!on) {
            remove(d.likes, me, s.id);
        }
        return done(on ? "点赞成功" : "已取消点赞");
    }

    private Object follow(boolean on) {
        long id = user(num("userID")).id;
        if (on && id != me && !follows(me, id)) {
            d.follows.add(new long[]{me, id});
            notify(2, id, 0, user(me).nickname + " 关注了你");
        } else if (!on) {
            remove(d.follows, me, id);
        }
        return done(on ? "关注成功" : "已取消关注");
    }

    private Object comment() {
        Share s = share(num("id"));
        Comment c = new Comment();
        c.id = ++seq;
        c.share = s.id;
        c.user = me;
        c.content = text("content");
        c.time = now();
        for (Comment o : d.comments) {
            if (o.id == num("commentID")) {
                c.reply = o.id;
                notify(2, o.user, s.id, user(me).nickname + " 回复了你: " + c.content);
            }
        }
        d.comments.add(c);
        notify(2, s.user, s.id, user(me).nickname + " 评论了你的动态: " + c.content);
        return done("评论成功");
    }

    private Object giveMoney() {
        Pay p = new Pay();
        p.from = me;
        p.to = user(num("userID")).id;
        p.share = num("id");
        p.type = (int) num("type");
        p.money = a.get("money").getAsFloat();
        p.time = now();
        Share s = p.share == 0 ? null : share(p.share);
        d.pays.add(p);
        notify(3, p.to, p.share, user(me).nickname + " 打赏了你 " + p.money + " 元");
        Object pics = s == null ? new ArrayList<>() : shareJson(s).get("photos");
        return map("clear_pic", pics, "source_clear_pic", pics);
    }

    private Object pullBack() {
        long id = user(num("userID")).id;
        if (id != me && !blocked(me, id)) d.blacks.add(new long[]{++seq, me, id});
        return done("已拉黑");
    }

    private Object blackList() {
        List<long[]> mine = new ArrayList<>();
        for (long[] b : d.blacks) if (b[1] == me) mine.add(b);
        List<Object> out = new ArrayList<>();
        for (long[] b : page(mine)) {
            User u = user(b[2]);
            out.add(map("blackID", b[0], "userID", "" + u.id, "avatar", img(u.avatar), "nickname", u.nickname,
                    "sex", u.sex == 1 ? "1" : "0", "constellation", u.constellation));
        }
        return map("blackList", out);
    }

    private Object deleteShare() {
        Share s = share(num("shareID"));
        if (s.user != me) throw new IllegalArgumentException("只能删除自己的动态");
        d.shares.remove(s);
        for (Iterator<Comment> it = d.comments.iterator(); it.hasNext(); ) if (it.next().share == s.id) it.remove();
        for (Iterator<long[]> it = d.likes.iterator(); it.hasNext(); ) if (it.next()[1] == s.id) it.remove();
        return done("已删除");
    }

    private Object album() {
        List<String> photos = new ArrayList<>(), ids = new ArrayList<>(), w = new ArrayList<>(), h = new ArrayList<>();
        for (Photo p : d.albums) {
            if (p.user != userOrMe()) continue;
            int[] wh = StandInImages.size(p.photo);
            photos.add(img(p.photo));
            ids.add("" + p.id);
            w.add("" + wh[0]);
            h.add("" + wh[1]);
        }
        return map("photos", photos, "photoID", ids, "width", w, "height", h);
    }

    private Object updateUser() {
        User u = user(me);
        try {
            for (String k : new String[]{"nickname", "signature", "city", "height", "weight", "school", "job", "constellation"}) {
                if (a.has(k)) User.class.getDeclaredField(k).set(u, text(k));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (a.has("sex")) u.sex = (int) num("sex");
        return done("修改成功");
    }

    private Object post() {
        Share s = new Share();
        s.id = ++seq;
        s.user = me;
        s.type = (int) num("type");
        if (s.type == 2 && redCredit() < 3) throw new IllegalArgumentException("红包动态次数不足");
        s.title = text("content");
        s.time = now();
        s.address = text("address").isEmpty() ? text("city") : text("address");
        JsonArray photos = a.has("photo") ? a.getAsJsonArray("photo") : new JsonArray();
        for (int i = 0; i < photos.size(); i++) {
            byte[] bytes = decode(photos.get(i).getAsString());
            if (s.type == 3 && i == 1) {
                s.video = store(bytes);
            } else if (s.type == 2) {
                s.clear.add(store(bytes));
                s.photos.add(store(StandInImages.dim(bytes)));
            } else {
                s.photos.add(store(bytes));
            }
        }
        if (s.type == 1 && s.photos.isEmpty()) s.type = 0;
        if (s.type == 2) s.price = d.redPrice;
        d.shares.add(s);
        for (long fan : column(d.follows, 1, me)) notify(4, fan, s.id, user(me).nickname + " 发布了新动态");
        return map("msg", "发布成功", "shareID", s.id);
    }

    /** isAllowRed: three ordinary posts earn one red-envelope post (the app allows one per full 3). */
    private int redCredit() {
        int normal = 0, red = 0;
        for (Share s : d.shares) {
            if (s.user == me && s.type == 2) red++;
            else if (s.user == me && s.type < 2) normal++;
        }
        return Math.max(0, normal - 3 * red);
    }

    private Object rank(int kind, String key) {
        List<Object> out = new ArrayList<>();
        for (User u : ranked(d.users, kind)) {
            out.add(map("userID", u.id, "avatar", img(u.avatar), "nickname", u.nickname, "sex", u.sex == 1 ? 1 : 0,
                    "level", u.level, "constellation", u.constellation, "followingCount", "" + Math.round(score(u, 0)),
                    "followingSize", column(d.follows, 1, u.id).size(), "is_attention", follows(me, u.id),
                    "likeSize", likesReceived(u.id), "costCount", Math.round(score(u, 1)), "profitCount", Math.round(score(u, 2)),
                    "authentication", u.auth, "attentionStatus", status(u.id)));
        }
        return map(key, out);
    }

    /** Users by popularity (0: fans + likes received), cost (1: money paid) or income (2: money received). */
    private List<User> ranked(List<User> users, final int kind) {
        List<User> out = new ArrayList<>(users);
        Collections.sort(out, new Comparator<User>() {
            @Override
            public int compare(User x, User y) {
                return Float.compare(score(y, kind), score(x, kind));
            }
        });
        return out;
    }

    private float score(User u, int kind) {
        return kind == 0 ? column(d.follows, 1, u.id).size() + likesReceived(u.id) : kind == 1 ? sum(u.id, 0, false) : sum(0, u.id, false);
    }

    private int likesReceived(long user) {
        int n = 0;
        for (long[] l : d.likes) for (Share s : d.shares) if (s.id == l[1] && s.user == user) n++;
        return n;
    }

    private Object messageList() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int g = 1; g <= GROUPS.length; g++) {
            List<Msg> box = inbox(g);
            int unread = 0;
            for (Msg m : box) if (!read.contains(me + ":" + m.id)) unread++;
            Map<String, Object> group = map("groupID", g, "unreadNumber", unread);
            if (!box.isEmpty()) {
                group.put("time", box.get(0).time);
                group.put("content", box.get(0).content);
            }
            out.put(GROUPS[g - 1], group);
        }
        return out;
    }

    private Object messages(int g) {
        List<Object> out = new ArrayList<>();
        for (Msg m : page(inbox(g))) {
            Map<String, Object> o = map("messageID", "" + m.id, "time", m.time, "content", m.content,
                    "readStatus", read.contains(me + ":" + m.id) ? "0" : "1");
            if (g == 5) {
                o.put("noticeID", "" + m.id);
                o.put("noticeTitle", m.title);
                o.put("noticeUrl", base + "/page/notice" + m.id);
            } else if (g > 1) {
                Share s = null;
                for (Share x : d.shares) if (x.id == m.share) s = x;
                o.put("userID", m.from);
                o.put("avatar", img(user(m.from).avatar));
                o.put("shareID", s == null ? 0 : s.id);
                o.put("sharePhotos", s == null ? new ArrayList<>() : shareJson(s).get("photos"));
            }
            out.add(o);
        }
        return map(GROUPS[g - 1], out);
    }

    private List<Msg> inbox(int group) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : d.messages) if (m.group == group && (m.to == 0 || m.to == me)) out.add(0, m);
        return out;
    }

    private void notify(int group, long to, long share, String content) {
        if (to == me) return;
        Msg m = new Msg();
        m.id = ++seq;
        m.group = group;
        m.to = to;
        m.from = me;
        m.share = share;
        m.content = content;
        m.time = now();
        d.messages.add(m);
    }

    private List<Object> records(boolean incoming) {
        List<Pay> mine = new ArrayList<>();
        for (Pay p : d.pays) if ((incoming ? p.to : p.from) == me) mine.add(0, p);
        List<Object> out = new ArrayList<>();
        for (Pay p : page(mine)) {
            long other = incoming ? p.from : p.to;
            out.add(map("time", p.time, "avatar", img(user(other).avatar), "money", p.money, "userID", other));
        }
        return out;
    }

    /** Money paid from one user to another; 0 on either side means anyone. */
    private float sum(long from, long to, boolean today) {
        float total = 0;
        for (Pay p : d.pays) {
            if ((from == 0 || p.from == from) && (to == 0 || p.to == to) && (!today || p.time.startsWith(now().substring(0, 10)))) total += p.money;
        }
        return total;
    }

    private List<long[]> payPairs() {
        List<long[]> out = new ArrayList<>();
        for (Pay p : d.pays) out.add(new long[]{p.from, p.to});
        return out;
    }

    private Map<String, Object> myInfo(long id) {
        User u = user(id);
        return map("avatar", img(u.avatar), "backgroundImageUrl", img(u.bg), "nickname", u.nickname, "sex", u.sex,
                "signature", u.signature, "followerCount", column(d.follows, 0, id).size(),
                "followingCount", column(d.follows, 1, id).size(), "shareCount", feed(id).size(), "attention", follows(me, id));
    }

    private List<Object> rows(List<Long> ids) {
        List<Object> out = new ArrayList<>();
        for (long id : ids) {
            User u = user(id);
            out.add(map("userID", "" + id, "avatar", img(u.avatar), "nickname", u.nickname, "sex", "" + u.sex,
                    "constellation", u.constellation, "is_attention", follows(me, id), "attentionStatus", status(id)));
        }
        return out;
    }

    /** 4 oneself (no button), 3 mutual, 1 followed by the caller, 2 a fan of the caller, 0 none. */
    private int status(long id) {
        return id == me ? 4 : follows(me, id) && follows(id, me) ? 3 : follows(me, id) ? 1 : follows(id, me) ? 2 : 0;
    }

    /** One user's shares, or (ALL) everyone's but those the caller blocked; newest first. */
    private List<Share> feed(long user) {
        List<Share> out = new ArrayList<>();
        for (Share s : d.shares) if (user == ALL ? !blocked(me, s.user) : s.user == user) out.add(s);
        Collections.sort(out, NEWEST);
        return out;
    }

    private List<Object> shares(List<Share> list) {
        List<Object> out = new ArrayList<>();
        for (Share s : list) out.add(shareJson(s));
        return out;
    }

    /** A share as the caller sees it: paid photos stay dim and a paid video hidden until the caller pays. */
    private Map<String, Object> shareJson(Share s) {
        User u = user(s.user);
        boolean paid = me != 0 && (s.user == me || paidBy(s.id, me, -1));
        boolean unlocked = me != 0 && (s.user == me || paidBy(s.id, me, 1));
        List<String> names = s.type == 2 && unlocked ? s.clear : s.photos;
        List<String> urls = new ArrayList<>(), w = new ArrayList<>(), h = new ArrayList<>();
        for (String n : names) {
            int[] wh = StandInImages.size(n);
            urls.add(img(n));
            w.add("" + wh[0]);
            h.add("" + wh[1]);
        }
        return map("userID", s.user, "shareID", s.id, "nickname", u.nickname, "avatar", img(u.avatar), "sex", u.sex,
                "constellation", u.constellation, "publishTime", s.time, "title", s.title, "address", s.address,
                "likeSize", column(d.likes, 1, s.id).size(), "commentSize", comments(s.id).size(), "paySize", paySize(s.id),
                "payStatus", paid ? 1 : 0, "type", s.type, "price", s.price, "photos", urls, "sourcePhotos", urls,
                "width", w, "height", h, "videos", s.video == null || s.type == 4 && !unlocked ? "" : img(s.video),
                "shits", has(d.likes, me, s.id));
    }

    /** Whether the user paid for the share (type -1: any payment). */
    private boolean paidBy(long share, long user, int type) {
        for (Pay p : d.pays) if (p.share == share && p.from == user && (type == -1 || p.type == type)) return true;
        return false;
    }

    private int paySize(long share) {
        int n = 0;
        for (Pay p : d.pays) if (p.share == share) n++;
        return n;
    }

    private List<Comment> comments(long share) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : d.comments) if (c.share == share) out.add(c);
        return out;
    }

    private User user(long id) {
        for (User u : d.users) if (u.id == id) return u;
        throw new IllegalArgumentException("用户不存在");
    }

    private Share share(long id) {
        for (Share s : d.shares) if (s.id == id) return s;
        throw new IllegalArgumentException("动态不存在");
    }

    private boolean follows(long from, long to) {
        return has(d.follows, from, to);
    }

    private boolean blocked(long owner, long other) {
        for (long[] b : d.blacks) if (b[1] == owner && b[2] == other) return true;
        return false;
    }

    private static boolean has(List<long[]> pairs, long x, long y) {
        for (long[] p : pairs) if (p[0] == x && p[1] == y) return true;
        return false;
    }

    private static void remove(List<long[]> pairs, long x, long y) {
        for (Iterator<long[]> it = pairs.iterator(); it.hasNext(); ) {
            long[] p = it.next();
            if (p[0] == x && p[1] == y) it.remove();
        }
    }

    /** The other sides of the pairs whose side `side` is key, in order. */
    private static List<Long> column(List<long[]> pairs, int side, long key) {
        List<Long> out = new ArrayList<>();
        for (long[] p : pairs) if (p[side] == key) out.add(p[1 - side]);
        return out;
    }

    /** The requested page (the app counts from 0) of pageNum items, or of PAGE when the request has none. */
    private <T> List<T> page(List<T> all) {
        int size = num("pageNum") > 0 ? (int) num("pageNum") : PAGE, from = (int) num("page") * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The user the request names, or the caller when it names none (one's own lists and album). */
    private long userOrMe() {
        return num("userID") == 0 ? me : num("userID");
    }

    private long num(String key) {
        JsonElement e = a.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private String text(String key) {
        JsonElement e = a.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    private String store(byte[] bytes) {
        String name = "upload" + (++seq) + StandInImages.sizeSuffix(bytes);
        files.put(name, bytes);
        return name;
    }

    private String img(String name) {
        return name == null || name.isEmpty() ? "" : base + "/img/" + name;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private Map<String, Object> done(String msg) {
        return map("msg", msg);
    }

    private String envelope(String status, String msg, Object data) {
        return gson.toJson(map("status", status, "msg", msg, "data", data));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
