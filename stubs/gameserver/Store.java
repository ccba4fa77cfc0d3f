// Stand-in for the game server: its in-memory state and the HTTP endpoints of RetrofitService.
package gameserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Keeps all server state in in-memory maps, fills them once from seed() in the constructor, and
 * answers every request path through handle. handle first serves the WeChat login, then looks the
 * token up in tokens, letting PUBLIC paths through only when the token is absent or empty, turns a
 * trailing numeric segment into /{id}, and dispatches on that route. Each case reads its
 * parameters through Req, changes the shared maps, and returns a map or list built by helpers such
 * as post, team, myInfo and device. Errors leave as Fail, whose code marks bad input (1), a
 * missing object (2), a refused action (3) or an expired login (13). Every id comes from the
 * single counter behind id(), notify stores a Message whenever an action targets another user, and
 * Room objects receive this Store and keep the sessions and records that mySports gathers.
 */
final class Store {

    static final String FILES = "/admin/upload/";
    static final List<String> BODY_PARTS = Arrays.asList("chest", "back", "left_arm", "right_arm", "left_thigh", "right_thigh");
    /** What a logged-out user (no token) may read or send: the update check, the board, the notices and feedback. */
    static final Set<String> PUBLIC = Set.of("/admin/version/upgrade", "/admin/banner/getBanner",
            "/admin/postmgt/mgt/getPostByType", "/admin/postmgt/mgt/getPostDetail", "/admin/postmgt/comment/getList",
            "/admin/annunciate/getAll", "/admin/annunciate/getDetail", "/admin/feedback/addNew", "/admin/common/uploadFile");

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        long id, sportsPoints;
        String openid, nickName, headimgurl = "", phonenumber, psw;
        Long teamId;
        Map<String, String> terminal;
    }

    static final class Team {
        long teamId, owner, createDate = System.currentTimeMillis();
        String teamName, teamLogo, caption = "", announc = "";
        final Map<Long, Long> members = new LinkedHashMap<>(); // memberId → userId
    }

    static final class Post {
        long id, creator, createDate = System.currentTimeMillis();
        String title, content, images, type = "9", status = "0"; // status "1": deleted
        final Set<Long> likes = new HashSet<>();
    }

    static final class Comment {
        long id, postId, userFrom, time = System.currentTimeMillis();
        Long commentId; // set on replies
        String content;
        final Set<Long> likes = new HashSet<>();
    }

    static final class Device {
        long deviceId, userId;
        String macAddress, deviceType, deviceName, imgUrl;
        final Map<String, String> relateMap = new HashMap<>();
    }

    static final class Drone {
        long partId, userId;
        String partName;
        Device device;
    }

    static final class Message {
        long id, receivedBy, messageFrom, linkId, createDate = System.currentTimeMillis();
        String messageType, subtype, title, content, status = "0";
        Long teamId;
    }

    private final Random random = new Random();
    private long nextId = 1;
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> wechatCodes = new HashSet<>(); // WeChat login codes already used
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Team> teams = new LinkedHashMap<>();
    final Map<Long, long[]> applies = new LinkedHashMap<>(); // applyId → {teamId, userId, date}
    final Set<String> invites = new HashSet<>(); // "teamId:userId"
    final Map<Long, Post> posts = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, Set<Long>> shielded = new HashMap<>(); // userId → the authors that user blocked
    final List<Map<String, Object>> complaints = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<Long, Message> messages = new LinkedHashMap<>();
    final Map<Long, Device> devices = new LinkedHashMap<>();
    final Map<Long, Drone> drones = new LinkedHashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final Map<Long, Room.Session> sessions = new HashMap<>();
    final Map<Long, Set<Long>> signs = new HashMap<>(); // notice id → user ids
    final List<Map<String, Object>> notices = new ArrayList<>(), banners = new ArrayList<>(),
            places = new ArrayList<>(), complaintTypes = new ArrayList<>();
    Map<String, Object> appVersion;

    Store() {
        seed();
    }

    /** The only canned data: what the app cannot create itself. */
    private void seed() {
        List<User> seeded = new ArrayList<>();
        for (String name : new String[]{"Ann", "Bo", "Cy"}) {
            seeded.add(newUser("seed-" + name, name));
        }
        Team falcons = new Team();
        falcons.teamId = id();
        falcons.owner = seeded.get(0).id;
        falcons.teamName = "Falcons";
        falcons.caption = "Weekend players";
        teams.put(falcons.teamId, falcons);
        addMember(falcons, seeded.get(0));
        addMember(falcons, seeded.get(1));
        // Another user's post on the board: this device has one WeChat account.
        Post post = new Post();
        post.id = id();
        post.creator = seeded.get(1).id;
        post.title = "Saturday game";
        post.content = "Who is in for Saturday?";
        post.images = "";
        posts.put(post.id, post);
        // type: the board category ("1" notice, "2" event); status "1" takes sign-ups, "3" is over.
        notices.add(m("id", id(), "title", "Spring league", "content", "Sign up for the spring league.", "images", "",
                "createDate", System.currentTimeMillis(), "creator", "admin", "status", "1", "type", "2"));
        notices.add(m("id", id(), "title", "Winter cup", "content", "The winter cup is over.", "images", "",
                "createDate", System.currentTimeMillis() - 86_400_000L, "creator", "admin", "status", "3", "type", "1"));
        banners.add(m("id", (int) id(), "imageUrl", "/upload/banner.png", "isActive", 1, "classify", "2"));
        files.put("banner.png", picture(750, 300, 0x2E7D32));
        // Fences are "lat,lng" pairs; the first one covers the whole globe so every location fix falls inside.
        places.add(m("placeId", id(), "placeName", "Open field", "placeAddress", "Anywhere", "placeType", "1",
                "placeFence", "-89,-179,89,-179,89,179,-89,179"));
        places.add(m("placeId", id(), "placeName", "Arena", "placeAddress", "Harbour road", "placeType", "9",
                "placeFence", "31.20,121.40,31.20,121.50,31.30,121.50,31.30,121.40"));
        long parent = id();
        complaintTypes.add(m("typeId", parent, "typeName", "Content", "typeDesc", "Bad content", "subTypes", Arrays.asList(
                m("typeId", id(), "parentId", parent, "typeName", "Spam", "typeDesc", "Ads or spam"),
                m("typeId", id(), "parentId", parent, "typeName", "Abuse", "typeDesc", "Insults or threats"))));
        long other = id();
        complaintTypes.add(m("typeId", other, "typeName", "Other", "typeDesc", "Anything else", "subTypes", Arrays.asList(
                m("typeId", id(), "parentId", other, "typeName", "Misleading", "typeDesc", "False or misleading"),
                m("typeId", id(), "parentId", other, "typeName", "Something else", "typeDesc", "Not listed above"))));
        appVersion = m("versionCode", "1.0.1", "downloadUrl", "/upload/app.apk", "funDesc", "Bug fixes", "isForce", false);
    }

    /** A plain placeholder picture: one solid colour, as PNG. */
    private static byte[] picture(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    long id() {
        return nextId++;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    static <T> T found(T value, String what) {
        if (value == null) {
            throw fail(2, what + " not found");
        }
        return value;
    }

    User newUser(String openid, String nickName) {
        User user = new User();
        user.id = id();
        user.openid = openid;
        user.nickName = nickName;
        users.put(user.id, user);
        return user;
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        return token;
    }

    /** Request parameters (query and form fields) with typed reads. */
    private static final class Req {
        final Map<String, String> params;
        final String path;

        Req(Map<String, String> params, String path) {
            this.params = params;
            this.path = path;
        }

        String s(String name) {
            String value = params.get(name);
            return value == null || value.equals("null") ? null : value;
        }

        String need(String name) {
            String value = s(name);
            if (value == null || value.trim().isEmpty()) {
                throw fail(1, name + " is required");
            }
            return value;
        }

        long l(String name) {
            try {
                return Long.parseLong(need(name));
            } catch (NumberFormatException e) {
                throw fail(1, name + " must be a number");
            }
        }

        long l(String name, long def) {
            return s(name) == null ? def : l(name);
        }

        boolean b(String name) {
            return Boolean.parseBoolean(s(name));
        }

        long pathId() {
            try {
                return Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
            } catch (NumberFormatException e) {
                throw fail(1, "bad id");
            }
        }

        /** pageNum is 1-based. */
        <T> List<T> page(List<T> list) {
            int size = (int) l("pageSize", 10), num = (int) Math.max(1, l("pageNum", 1));
            int from = Math.min(list.size(), (num - 1) * size);
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        }
    }

    Object handle(String path, Map<String, String> params, String token, List<byte[]> upload, List<String> names) {
        Req r = new Req(params, path);
        if (path.equals("/admin/app/user/login")) {
            // A WeChat code is single-use; its account is the part before the dot (see the WeChat stand-in).
            String code = r.need("code");
            if (!code.contains(".") || !wechatCodes.add(code)) {
                throw fail(1, "invalid WeChat code");
            }
            String openid = "wx-" + code.substring(0, code.indexOf('.'));
            User user = users.values().stream().filter(u -> openid.equals(u.openid)).findFirst()
                    .orElseGet(() -> newUser(openid, "Player" + nextId));
            return login(user, newToken(user));
        }
        Long userId = token == null ? null : tokens.get(token);
        if (userId == null && !(PUBLIC.contains(path) && (token == null || token.isEmpty()))) {
            throw fail(13, "authorization expired");
        }
        User me = userId == null ? new User() : users.get(userId); // logged out: id 0, no one's
        String route = path.replaceFirst("/\\d+$", "/{id}");
        switch (route) {
            // account
            case "/admin/app/user/refresh":
                return login(me, newToken(me));
            case "/admin/app/user/sendSms": {
                String phone = r.need("phoneNum");
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone, code);
                System.out.println("Game server stand-in: SMS code for " + phone + " is " + code);
                return "";
            }
            case "/admin/app/user/bindPhonePsw":
            case "/admin/app/user/bindPhone": {
                String phone = r.need("phoneNumber");
                checkSms(phone, r.s("code"));
                if (users.values().stream().anyMatch(u -> u != me && phone.equals(u.phonenumber))) {
                    throw fail(3, "phone number already bound to another account");
                }
                me.phonenumber = phone;
                if (route.endsWith("Psw")) {
                    me.psw = r.need("psw");
                }
                return phone;
            }
            case "/admin/app/user/getMyInfo":
                return myInfo(me);
            case "/admin/app/user/updatePsw":
                if (me.phonenumber == null) {
                    throw fail(3, "bind a phone number first");
                }
                checkSms(me.phonenumber, r.s("code"));
                if (me.psw != null && !me.psw.equals(r.s("oldPsw"))) {
                    throw fail(1, "old password is wrong");
                }
                me.psw = r.need("newPsw");
                return "";
            case "/admin/app/user/terminalInfo":
                me.terminal = new HashMap<>(params);
                return "";
            case "/admin/version/upgrade":
                return version(r.s("versionCode"));
            case "/admin/feedback/addNew":
                feedback.add(m("userId", me.id, "content", r.need("content"), "images", r.s("images"),
                        "phoneNumber", r.s("phoneNumber"), "wxNumber", r.s("wxNumber")));
                return "";
            case "/admin/common/uploadFile": {
                if (upload.isEmpty()) {
                    throw fail(1, "no file");
                }
                List<String> stored = new ArrayList<>();
                for (int i = 0; i < upload.size(); i++) {
                    String name = names.get(i), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                    String key = UUID.randomUUID() + ext;
                    files.put(key, upload.get(i));
                    stored.add("/upload/" + key);
                }
                return String.join(",", stored);
            }
            // posts, comments, replies, likes, blocks
            case "/admin/postmgt/mgt/postNew": {
                Post post = new Post();
                post.id = id();
                post.creator = me.id;
                post.title = r.need("title");
                post.content = r.s("content");
                post.images = r.s("images") == null ? "" : r.s("images");
                posts.put(post.id, post);
                return "";
            }
            case "/admin/postmgt/mgt/getPostByType": {
                String title = r.s("title"), type = r.need("type");
                Set<Long> hidden = shielded.getOrDefault(me.id, new HashSet<>());
                // The board lists notices and events (types 1, 2) with the posts (9); type 0 is every type.
                List<Map<String, Object>> list = posts.values().stream().filter(p -> !hidden.contains(p.creator))
                        .map(p -> post(p, me)).collect(Collectors.toList());
                notices.forEach(n -> list.add(m("id", n.get("id"), "title", n.get("title"), "content", n.get("content"),
                        "images", n.get("images"), "type", n.get("type"), "status", n.get("status"), "createDate", n.get("createDate"))));
                list.removeIf(x -> !type.equals("0") && !type.equals(x.get("type"))
                        || title != null && !((String) x.get("title")).contains(title));
                list.sort(Comparator.comparingLong((Map<String, Object> x) -> (Long) x.get("createDate")).reversed());
                return r.page(list);
            }
            case "/admin/postmgt/mgt/getPostDetail":
                return post(found(posts.get(r.l("postId")), "post"), me);
            case "/admin/postmgt/mgt/myList":
                return posts.values().stream().filter(p -> p.creator == me.id)
                        .sorted(Comparator.comparingLong((Post p) -> p.createDate).reversed())
                        .map(p -> post(p, me)).collect(Collectors.toList());
            case "/admin/postmgt/mgt/delete": {
                Post post = found(posts.get(r.l("id")), "post");
                if (post.creator != me.id) {
                    throw fail(3, "only the author can delete a post");
                }
                posts.remove(post.id);
                comments.values().removeIf(c -> c.postId == post.id);
                return "";
            }
            case "/admin/postmgt/mgt/clickLike": {
                Post post = found(posts.get(r.l("id")), "post");
                if (r.b("isLike") && post.likes.add(me.id)) {
                    notify(post.creator, me, "1", "like", "赞了你的帖子", post.title, post.id, null);
                } else if (!r.b("isLike")) {
                    post.likes.remove(me.id);
                }
                return "";
            }
            case "/admin/black/shieldPost":
                shielded.computeIfAbsent(me.id, k -> new HashSet<>()).add(found(posts.get(r.l("postId")), "post").creator);
                return "";
            case "/admin/postmgt/comment/commentNew": {
                Post post = found(posts.get(r.l("postId")), "post");
                Comment comment = comment(post.id, null, me, r.need("commentContent"));
                notify(post.creator, me, "1", "comment", "评论了你的帖子", comment.content, post.id, null);
                return "";
            }
            case "/admin/postmgt/comment/getList": {
                long postId = found(posts.get(r.l("postId")), "post").id;
                return comments.values().stream().filter(c -> c.postId == postId && c.commentId == null)
                        .map(c -> comment(c, me)).collect(Collectors.toList());
            }
            case "/admin/postmgt/reply/replyNew": {
                Comment target = found(comments.get(r.l("commentId")), "comment");
                if (target.postId != r.l("postId") || target.commentId != null) {
                    throw fail(1, "comment is not on this post");
                }
                Comment reply = comment(target.postId, target.id, me, r.need("replyContent"));
                notify(target.userFrom, me, "1", "reply", "回复了你的评论", reply.content, target.postId, null);
                return "";
            }
            case "/admin/postmgt/comment/clickLike": {
                Comment comment = found(comments.get(r.l("id")), "comment");
                if (r.b("isLike") && comment.likes.add(me.id)) {
                    notify(comment.userFrom, me, "1", "like", "赞了你的评论", comment.content, comment.postId, null);
                } else if (!r.b("isLike")) {
                    comment.likes.remove(me.id);
                }
                return "";
            }
            // messages, notices, banners, complaints
            case "/admin/message/myList":
                return messages.values().stream()
                        .filter(x -> x.receivedBy == me.id && (r.s("messageType") == null || x.messageType.equals(r.s("messageType"))))
                        .sorted(Comparator.comparingLong((Message x) -> x.createDate).reversed())
                        .map(this::message).collect(Collectors.toList());
            case "/admin/message/myUnread":
                return m("unreadNum", unread(me), "annunciateNum",
                        notices.stream().filter(n -> "1".equals(n.get("status"))
                                && !signs.getOrDefault((Long) n.get("id"), new HashSet<>()).contains(me.id)).count());
            case "/admin/message/setRead": {
                Message message = found(messages.get(r.l("id")), "message");
                if (message.receivedBy != me.id) {
                    throw fail(3, "not your message");
                }
                message.status = "1";
                return "";
            }
            case "/admin/annunciate/getAll":
                return notices.stream().map(n -> notice(n, me)).collect(Collectors.toList());
            case "/admin/annunciate/getDetail":
                return notice(notice(r.l("id")), me);
            case "/admin/sign": {
                Map<String, Object> notice = notice(r.l("eventId"));
                if (!"1".equals(notice.get("status"))) {
                    throw fail(3, "sign-up is closed");
                }
                Set<Long> signed = signs.computeIfAbsent((Long) notice.get("id"), k -> new HashSet<>());
                if (!signed.add(me.id)) {
                    throw fail(3, "already signed up");
                }
                return m("eventId", notice.get("id"), "signNum", (long) signed.size());
            }
            case "/admin/banner/getBanner":
                return banners.stream().filter(b -> r.s("classify") == null || b.get("classify").equals(r.s("classify")))
                        .collect(Collectors.toList());
            case "/admin/complaint/getTypes":
                return complaintTypes;
            case "/admin/complaint/submit": {
                long typeId = r.l("typeId");
                if (complaintTypes.stream().noneMatch(t -> t.get("typeId").equals(typeId))) {
                    throw fail(1, "unknown complaint type");
                }
                complaints.add(m("userId", me.id, "bizId", r.l("bizId"), "bizType", r.need("bizType"), "typeId", typeId,
                        "typeSubId", r.s("typeSubId"), "complaintDesc", r.s("complaintDesc")));
                return "";
            }
            // teams
            case "/admin/team/create": {
                if (me.teamId != null) {
                    throw fail(3, "you are already in a team");
                }
                String name = r.need("teamName");
                if (teams.values().stream().anyMatch(t -> t.teamName.equals(name))) {
                    throw fail(1, "team name is taken");
                }
                Team team = new Team();
                team.teamId = id();
                team.owner = me.id;
                team.teamName = name;
                team.teamLogo = r.s("teamLogo");
                teams.put(team.teamId, team);
                addMember(team, me);
                return team(team, me);
            }
            case "/admin/team/update": {
                Team team = myManagedTeam(r.l("teamId"), me);
                String name = r.s("teamName");
                if (name != null && !name.isEmpty()) {
                    team.teamName = name;
                }
                if (r.s("teamLogo") != null) {
                    team.teamLogo = r.s("teamLogo");
                }
                return team(team, me);
            }
            case "/admin/team/getList":
                return teams.values().stream().sorted(Comparator.comparingInt(this::rank))
                        .map(t -> team(t, me)).collect(Collectors.toList());
            case "/admin/team/getMyTeam/{id}":
                return team(found(teams.get(r.pathId()), "team"), me);
            case "/admin/team/searchMember": {
                String name = r.s("nickName") == null ? "" : r.s("nickName");
                return users.values().stream().filter(u -> u.teamId == null && u.nickName.contains(name))
                        .map(this::myInfo).collect(Collectors.toList());
            }
            case "/admin/team/invite": {
                Team team = myManagedTeam(r.l("teamId"), me);
                User user = found(users.get(r.l("userId")), "user");
                if (user.teamId != null) {
                    throw fail(3, "user is already in a team");
                }
                invites.add(team.teamId + ":" + user.id);
                notify(user.id, me, "2", "invite", team.teamName, "invites you to join the team", team.teamId, team.teamId);
                return "";
            }
            case "/admin/team/agreeInvite": {
                Team team = found(teams.get(r.l("teamId")), "team");
                // An in-app invitation is used up; a shared invitation link names no user, so its holder joins without one.
                invites.remove(team.teamId + ":" + me.id);
                if (me.teamId != null) {
                    throw fail(3, "you are already in a team");
                }
                addMember(team, me);
                notify(team.owner, me, "2", "join", team.teamName, me.nickName + " joined the team", team.teamId, team.teamId);
                return "";
            }
            case "/admin/team/apply/joinTeam": {
                Team team = found(teams.get(r.l("teamId")), "team");
                if (me.teamId != null) {
                    throw fail(3, "you are already in a team");
                }
                if (applies.values().stream().anyMatch(a -> a[0] == team.teamId && a[1] == me.id)) {
                    throw fail(3, "already applied");
                }
                applies.put(id(), new long[]{team.teamId, me.id, System.currentTimeMillis()});
                notify(team.owner, me, "2", "apply", team.teamName, me.nickName + " applies to join", team.teamId, team.teamId);
                return "";
            }
            case "/admin/team/apply/getList/{id}": {
                Team team = myManagedTeam(r.pathId(), me);
                List<Map<String, Object>> list = new ArrayList<>();
                applies.forEach((applyId, a) -> {
                    if (a[0] == team.teamId) {
                        User user = users.get(a[1]);
                        list.add(m("applyId", applyId, "applyDate", a[2], "teamId", a[0], "userId", user.id,
                                "nickName", user.nickName, "headimgurl", user.headimgurl, "level", level(user),
                                "sportsPoints", user.sportsPoints));
                    }
                });
                return list;
            }
            case "/admin/team/apply/agreeJoin": {
                long[] apply = found(applies.get(r.l("applyId")), "application");
                Team team = myManagedTeam(apply[0], me);
                User user = users.get(apply[1]);
                applies.remove(r.l("applyId"));
                if (r.b("isAgree")) {
                    if (user.teamId != null) {
                        throw fail(3, "user is already in a team");
                    }
                    addMember(team, user);
                }
                notify(user.id, me, "2", r.b("isAgree") ? "agree" : "refuse", team.teamName,
                        r.b("isAgree") ? "your application was accepted" : "your application was refused", team.teamId, team.teamId);
                return r.b("isAgree") ? "application accepted" : "application refused";
            }
            case "/admin/team/member/getList/{id}": {
                Team team = found(teams.get(r.pathId()), "team");
                List<Map<String, Object>> list = new ArrayList<>();
                team.members.forEach((memberId, uid) -> {
                    User user = users.get(uid);
                    list.add(m("memberId", memberId, "userId", uid, "nickName", user.nickName, "headimgurl", user.headimgurl,
                            "level", level(user), "sportsPoints", user.sportsPoints));
                });
                return list;
            }
            case "/admin/team/kickOut": {
                Team team = myManagedTeam(r.l("teamId"), me);
                Long uid = found(team.members.get(r.l("memberId")), "member");
                if (uid == me.id) {
                    throw fail(3, "the owner cannot be kicked out");
                }
                team.members.remove(r.l("memberId"));
                users.get(uid).teamId = null;
                notify(uid, me, "2", "kick", team.teamName, "you were removed from the team", team.teamId, team.teamId);
                return "";
            }
            case "/admin/team/announc/publish": {
                Team team = myManagedTeam(r.l("teamId"), me);
                team.announc = r.need("announcContent");
                for (Long uid : team.members.values()) {
                    if (uid != me.id) {
                        notify(uid, me, "2", "announc", team.teamName, team.announc, team.teamId, team.teamId);
                    }
                }
                return "";
            }
            case "/admin/team/disband": {
                Team team = myManagedTeam(r.l("teamId"), me);
                for (Long uid : team.members.values()) {
                    users.get(uid).teamId = null;
                }
                teams.remove(team.teamId);
                invites.removeIf(i -> i.startsWith(team.teamId + ":"));
                applies.values().removeIf(a -> a[0] == team.teamId);
                messages.values().removeIf(x -> Long.valueOf(team.teamId).equals(x.teamId));
                return "";
            }
            case "/admin/team/quit": {
                Team team = found(teams.get(r.l("teamId")), "team");
                if (team.owner == me.id) {
                    throw fail(3, "the owner cannot quit; disband the team instead");
                }
                if (!team.members.values().remove(me.id)) {
                    throw fail(3, "you are not in this team");
                }
                me.teamId = null;
                return "";
            }
            // devices
            case "/admin/device/add":
                return addDevice(me, r);
            case "/admin/device/getOverview": {
                List<Device> mine = devices(me);
                long fsc = mine.stream().filter(d -> d.relateMap.containsKey("FSC")).count();
                List<Drone> slots = drones(me);
                return List.of(m("id", me.id, "userId", me.id, "deviceIndex", 0L, "deviceName", me.nickName,
                        "fscBindNum", fsc, "tdNum", slots.size(), "tdBindNum", slots.stream().filter(d -> d.device != null).count()));
            }
            case "/admin/device/getDeviceByIndex": {
                Map<String, List<Object>> partMap = new LinkedHashMap<>();
                for (Device d : devices(me)) {
                    String fsc = d.relateMap.get("FSC");
                    String key = fsc != null ? fsc.toLowerCase()
                            : d.deviceType.equals("controller") || d.deviceType.equals("launcher") ? d.deviceType : null;
                    if (key != null) {
                        partMap.computeIfAbsent(key, k -> new ArrayList<>()).add(device(d));
                    }
                }
                return m("userId", me.id, "deviceIndex", 0L, "partMap", partMap,
                        "droneList", drones(me).stream().map(this::drone).collect(Collectors.toList()));
            }
            case "/admin/device/getDeviceList": {
                String type = r.s("type");
                return devices(me).stream().filter(d -> !d.deviceType.equals("launcher")
                                && (type == null || d.relateMap.containsKey(type) || type.equals("FSC") && d.deviceType.equals("controller")))
                        .map(this::device).collect(Collectors.toList());
            }
            case "/admin/device/remove": {
                Device device = myDevice(me, r.need("macAddress"));
                devices.remove(device.deviceId);
                drones.values().forEach(d -> {
                    if (d.device == device) {
                        d.device = null;
                    }
                });
                return "";
            }
            case "/admin/device/addDrone": {
                String name = r.need("droneName");
                if (drones(me).stream().anyMatch(d -> d.partName.equals(name))) {
                    throw fail(1, "drone name is taken");
                }
                Drone drone = new Drone();
                drone.partId = id();
                drone.userId = me.id;
                drone.partName = name;
                drones.put(drone.partId, drone);
                return "";
            }
            case "/admin/device/removeDrone/{id}": {
                Drone drone = found(drones.get(r.pathId()), "drone");
                if (drone.userId != me.id) {
                    throw fail(3, "not your drone");
                }
                if (drone.device != null) {
                    drone.device.relateMap.remove("TD");
                }
                drones.remove(drone.partId);
                return "";
            }
            case "/admin/device/bindRelate":
            case "/admin/device/unbindRelate": {
                Device device = myDevice(me, r.need("macAddress"));
                String type = r.need("relateType"), part = r.need("relatePart");
                Drone slot = null;
                if (type.equals("TD")) {
                    slot = drones(me).stream().filter(d -> d.partName.equals(part)).findFirst().orElse(null);
                    found(slot, "drone");
                } else if (!type.equals("FSC") || !BODY_PARTS.contains(part.toLowerCase())) {
                    throw fail(1, "unknown part " + type + "/" + part);
                }
                if (route.endsWith("unbindRelate")) {
                    if (!part.equals(device.relateMap.get(type))) {
                        throw fail(3, "device is not bound to " + part);
                    }
                    device.relateMap.remove(type);
                    if (slot != null) {
                        slot.device = null;
                    }
                    return "";
                }
                if (device.relateMap.containsKey(type) || slot != null && slot.device != null) {
                    throw fail(3, "already bound");
                }
                device.relateMap.put(type, part);
                if (slot != null) {
                    slot.device = device;
                }
                return "";
            }
            // places, rooms, sessions, records
            case "/admin/place/list":
                return places;
            case "/admin/sports/room/create": {
                Map<String, Object> place = places.stream().filter(p -> p.get("placeId").equals(r.l("placeId")))
                        .findFirst().orElseThrow(() -> fail(2, "place not found"));
                Room room = new Room(this, id(), me, r.need("roomName"), r.s("roomPsw"), place, r.need("sportMode"),
                        r.l("peopleNum", 0), r.l("teamVolume"), r.s("sportType"),
                        r.s("gameTime") == null ? null : (int) r.l("gameTime"));
                if (room.teamVolume <= 0) {
                    throw fail(1, "teamVolume must be positive");
                }
                rooms.put(room.roomId, room);
                return room.model();
            }
            case "/admin/sports/room/search":
            case "/admin/sports/room/history": {
                String name = r.s("roomName");
                boolean open = route.endsWith("search");
                List<Room> list = rooms.values().stream()
                        .filter(x -> (name == null || x.roomName.contains(name))
                                && (open ? x.open : !x.open && x.players.contains(me.id)))
                        .sorted(Comparator.comparingLong((Room x) -> x.createTime).reversed())
                        .collect(Collectors.toList());
                return r.page(list).stream().map(Room::model).collect(Collectors.toList());
            }
            case "/admin/sports/room/getSportsInfo":
                return room(r.l("roomId")).sportsInfo(me);
            case "/admin/sports/room/getDroneSportInfo/{id}":
                return room(r.pathId()).sportsInfo(me);
            case "/admin/sports/room/getRoomDevice/{id}": {
                Room room = room(r.pathId());
                return devices(room.owner).stream().filter(d -> d.relateMap.containsKey("TD"))
                        .map(this::device).collect(Collectors.toList());
            }
            case "/admin/sports/session/getDetail/{id}": {
                Room.Session session = found(sessions.get(r.pathId()), "session");
                return session.room.detail(session, me);
            }
            case "/admin/sports/hit/getKillData": {
                Room.Session session = found(sessions.get(r.l("sessionId")), "session");
                if (session.room.roomId != r.l("roomId")) {
                    throw fail(1, "session is not in this room");
                }
                return session.room.killData(session);
            }
            case "/admin/sports/team/getList":
                return room(r.l("roomId")).teamList();
            case "/admin/sports/team/create":
                room(r.l("roomId")).addTeam(r.need("teamName"), r.s("teamLogo"));
                return "";
            case "/admin/sports/team/remove":
                room(r.l("roomId")).removeTeam(me, r.l("teamId"));
                return "";
            case "/admin/sports/session/getList":
                return room(r.l("roomId")).sessionsOf(r.l("teamId"));
            case "/admin/sports/settle/getMySports":
                return mySports(me, r);
            default:
                throw fail(2, "no such endpoint " + path);
        }
    }

    private void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw fail(1, "wrong verification code");
        }
        smsCodes.remove(phone);
    }

    private Map<String, Object> login(User user, String token) {
        return m("id", user.id, "accessToken", token, "nickName", user.nickName, "headimgurl", user.headimgurl,
                "openid", user.openid, "phonenumber", user.phonenumber);
    }

    static String level(User user) {
        long p = user.sportsPoints;
        return p >= 100 ? "S" : p >= 50 ? "A" : p >= 20 ? "B" : p >= 5 ? "C" : "D";
    }

    Map<String, Object> myInfo(User user) {
        Team team = user.teamId == null ? null : teams.get(user.teamId);
        int rank = 1 + (int) users.values().stream().filter(u -> u.sportsPoints > user.sportsPoints).count();
        return m("id", user.id, "nickName", user.nickName, "headimgurl", user.headimgurl, "level", level(user),
                "teamId", user.teamId, "teamName", team == null ? null : team.teamName,
                "teamLogo", team == null ? null : team.teamLogo, "personalRank", rank,
                "sportsPoints", user.sportsPoints, "unreadNum", unread(user));
    }

    private long unread(User user) {
        return messages.values().stream().filter(x -> x.receivedBy == user.id && "0".equals(x.status)).count();
    }

    private Map<String, Object> version(String current) {
        int[] a = numbers((String) appVersion.get("versionCode")), b = numbers(current == null ? "0" : current);
        boolean newer = false;
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
            if (x != y) {
                newer = x > y;
                break;
            }
        }
        Map<String, Object> version = new LinkedHashMap<>(appVersion);
        version.put("isUpgrade", newer);
        return version;
    }

    private static int[] numbers(String dotted) {
        return Arrays.stream(dotted.split("\\.")).mapToInt(s -> {
            try {
                return Integer.parseInt(s.replaceAll("\\D", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }).toArray();
    }

    private Map<String, Object> appUser(long userId) {
        User user = users.get(userId);
        return user == null ? m("id", userId) : m("id", user.id, "nickName", user.nickName, "headimgurl", user.headimgurl);
    }

    private Map<String, Object> post(Post p, User me) {
        return m("id", p.id, "title", p.title, "content", p.content, "images", p.images, "type", p.type, "status", p.status,
                "creator", p.creator, "createDate", p.createDate, "appUser", appUser(p.creator),
                "praiseNumber", p.likes.size(), "isLike", p.likes.contains(me.id), "isTread", false, "treadNumber", 0,
                "shareNumber", 0, "commentNumber", comments.values().stream().filter(c -> c.postId == p.id).count());
    }

    private Comment comment(long postId, Long commentId, User me, String content) {
        Comment comment = new Comment();
        comment.id = id();
        comment.postId = postId;
        comment.commentId = commentId;
        comment.userFrom = me.id;
        comment.content = content;
        comments.put(comment.id, comment);
        return comment;
    }

    private Map<String, Object> comment(Comment c, User me) {
        List<Map<String, Object>> replies = comments.values().stream().filter(x -> Long.valueOf(c.id).equals(x.commentId))
                .map(x -> m("id", x.id, "postId", x.postId, "commentId", c.id, "replyContent", x.content,
                        "replyTime", x.time, "status", "1", "userFrom", x.userFrom, "appUser", appUser(x.userFrom)))
                .collect(Collectors.toList());
        return m("id", c.id, "postId", c.postId, "commentContent", c.content, "commentTime", c.time, "status", "1",
                "userFrom", c.userFrom, "appUser", appUser(c.userFrom), "isLike", c.likes.contains(me.id), "replyList", replies);
    }

    private void notify(long to, User from, String type, String subtype, String title, String content, long linkId, Long teamId) {
        if (to == from.id) {
            return;
        }
        Message message = new Message();
        message.id = id();
        message.receivedBy = to;
        message.messageFrom = from.id;
        message.messageType = type;
        message.subtype = subtype;
        message.title = title;
        message.content = content;
        message.linkId = linkId;
        message.teamId = teamId;
        messages.put(message.id, message);
    }

    private Map<String, Object> message(Message x) {
        Team team = x.teamId == null ? null : teams.get(x.teamId);
        return m("id", x.id, "messageType", x.messageType, "subtype", x.subtype, "title", x.title, "content", x.content,
                "linkId", x.linkId, "status", x.status, "createDate", x.createDate, "messageFrom", x.messageFrom,
                "receivedBy", x.receivedBy, "appUser", appUser(x.messageFrom),
                "teamInfo", team == null ? null : team(team, users.get(x.receivedBy)));
    }

    private Map<String, Object> notice(long id) {
        return notices.stream().filter(n -> n.get("id").equals(id)).findFirst().orElseThrow(() -> fail(2, "notice not found"));
    }

    private Map<String, Object> notice(Map<String, Object> n, User me) {
        Set<Long> signed = signs.getOrDefault((Long) n.get("id"), new HashSet<>());
        Map<String, Object> view = new LinkedHashMap<>(n);
        view.put("isSign", signed.contains(me.id));
        view.put("signNum", (long) signed.size());
        return view;
    }

    private void addMember(Team team, User user) {
        team.members.put(id(), user.id);
        user.teamId = team.teamId;
    }

    private Team myManagedTeam(long teamId, User me) {
        Team team = found(teams.get(teamId), "team");
        if (team.owner != me.id) {
            throw fail(3, "only the team owner may do this");
        }
        return team;
    }

    private long points(Team team) {
        return team.members.values().stream().mapToLong(uid -> users.get(uid).sportsPoints).sum();
    }

    private int rank(Team team) {
        return 1 + (int) teams.values().stream().filter(t -> points(t) > points(team)
                || points(t) == points(team) && t.createDate < team.createDate).count();
    }

    Map<String, Object> team(Team t, User me) {
        return m("teamId", t.teamId, "teamName", t.teamName, "teamLogo", t.teamLogo, "caption", t.caption,
                "announc", t.announc, "createDate", t.createDate, "teamNumber", t.members.size(), "teamRankNo", rank(t),
                "isMyTeam", me != null && t.members.containsValue(me.id), "isMgtAuth", me != null && t.owner == me.id);
    }

    private Object addDevice(User me, Req r) {
        String type = r.need("deviceType");
        String mac = r.s("macAddress");
        if (type.equals("launcher")) {
            // The gun picture: one per user, replaced by a new upload.
            Device device = devices(me).stream().filter(d -> d.deviceType.equals("launcher")).findFirst().orElse(null);
            if (device == null) {
                device = newDevice(me, mac, type);
            }
            device.imgUrl = r.need("imgUrl");
            return "";
        }
        if (!Arrays.asList("sensor", "drone", "controller", "infrared_receiver", "infrared_launcher").contains(type)) {
            throw fail(1, "unknown device type " + type);
        }
        if (mac == null || devices.values().stream().anyMatch(d -> mac.equalsIgnoreCase(d.macAddress))) {
            throw fail(3, mac == null ? "macAddress is required" : "device is already bound");
        }
        newDevice(me, mac, type).imgUrl = r.s("imgUrl");
        return "";
    }

    private Device newDevice(User me, String mac, String type) {
        Device device = new Device();
        device.deviceId = id();
        device.userId = me.id;
        device.macAddress = mac;
        device.deviceType = type;
        device.deviceName = type + (mac == null ? "" : " " + mac.substring(Math.max(0, mac.length() - 5)));
        devices.put(device.deviceId, device);
        return device;
    }

    List<Device> devices(User user) {
        return devices.values().stream().filter(d -> d.userId == user.id).collect(Collectors.toList());
    }

    private List<Drone> drones(User user) {
        return drones.values().stream().filter(d -> d.userId == user.id).collect(Collectors.toList());
    }

    private Device myDevice(User me, String mac) {
        return devices(me).stream().filter(d -> mac.equalsIgnoreCase(d.macAddress)).findFirst()
                .orElseThrow(() -> fail(2, "device not found"));
    }

    Map<String, Object> device(Device d) {
        return m("deviceId", d.deviceId, "macAddress", d.macAddress, "companyId", 0, "userId", d.userId,
                "deviceType", d.deviceType, "deviceName", d.deviceName, "imgUrl", d.imgUrl,
                "relateMap", d.relateMap, "onOffState", 0);
    }

    private Map<String, Object> drone(Drone d) {
        return m("partId", d.partId, "partType", "TD", "partName", d.partName,
                "deviceId", d.device == null ? null : d.device.deviceId,
                "deviceName", d.device == null ? null : d.device.deviceName,
                "macAddress", d.device == null ? null : d.device.macAddress);
    }

    private Room room(long roomId) {
        return found(rooms.get(roomId), "room");
    }

    private Map<String, Object> mySports(User me, Req r) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Room room : rooms.values()) {
            records.addAll(room.records(me));
        }
        records.sort(Comparator.comparingLong((Map<String, Object> x) -> (Long) x.get("settleTime")).reversed());
        long wins = records.stream().filter(x -> "1".equals(x.get("isWin"))).count();
        return m("points", me.sportsPoints, "totalSession", records.size(),
                "winRate", records.isEmpty() ? 0f : wins * 100f / records.size(), "recordList", r.page(records));
    }
}
