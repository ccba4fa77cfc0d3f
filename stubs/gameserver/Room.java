// Stand-in for the game server: one match room, its sessions and its WebSocket messages (msgType 0-18).
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static gameserver.Store.m;

final class Room {

    static final class Team {
        long teamId, points;
        String teamName, teamLogo;
        final Map<Long, long[]> members = new LinkedHashMap<>(); // userId → {deviceIndex, joinTime}
    }

    static final class Hit {
        long detailId, userId, teamId, deviceId, timing, createdDate = System.currentTimeMillis();
        String hitArea, launcherMac;
        Long launcher;
    }

    static final class Session {
        Room room;
        long sessionId, startTime = System.currentTimeMillis(), winner, settleTime;
        Long totalTime, player;
        boolean running = true, paused;
        final Map<Long, Long> lineup = new LinkedHashMap<>(); // userId → teamId at the start
        List<Team> sides; // the teams that play it, red first
        final Map<Long, Integer> shots = new HashMap<>();
        final Set<Long> killed = new LinkedHashSet<>();
        final List<Hit> hits = new ArrayList<>();
    }

    private static final Gson GSON = new Gson();
    private final Store store;
    final long roomId, peopleNum, teamVolume, createTime = System.currentTimeMillis();
    final Store.User owner;
    final String roomName, roomPsw, sportMode, sportType;
    final Integer gameTime;
    final Map<String, Object> place;
    final List<Team> teams = new ArrayList<>();
    final List<Session> sessions = new ArrayList<>(); // newest first
    final Set<Long> players = new HashSet<>();
    final Map<Long, WebSocket> sockets = new HashMap<>();
    final Map<Long, Set<String>> locks = new HashMap<>();
    boolean open = true;
    Team sideA, sideB; // a wheel room's teams on court, red and blue

    Room(Store store, long roomId, Store.User owner, String roomName, String roomPsw, Map<String, Object> place,
         String sportMode, long peopleNum, long teamVolume, String sportType, Integer gameTime) {
        this.store = store;
        this.roomId = roomId;
        this.owner = owner;
        this.roomName = roomName;
        this.roomPsw = roomPsw;
        this.place = place;
        this.sportMode = sportMode;
        this.peopleNum = peopleNum;
        this.teamVolume = teamVolume;
        this.sportType = sportType;
        this.gameTime = gameTime;
        players.add(owner.id);
        for (String name : drone() ? new String[]{"Pilots"} : wheel() ? new String[0] : new String[]{"A", "B"}) {
            Team team = new Team();
            team.teamId = store.id();
            team.teamName = name;
            teams.add(team);
        }
        if (drone()) {
            teams.get(0).members.put(owner.id, new long[]{0, createTime});
        }
    }

    private boolean drone() {
        return "4".equals(sportMode);
    }

    /** Mode "2" is the wheel room: teams are created in the room and sent onto the court two at a time. */
    private boolean wheel() {
        return "2".equals(sportMode);
    }

    private static Long id(Team team) {
        return team == null ? null : team.teamId;
    }

    private List<Team> court() {
        return !wheel() ? teams : Stream.of(sideA, sideB).filter(Objects::nonNull).collect(Collectors.toList());
    }

    private Session running() {
        return sessions.isEmpty() || !sessions.get(0).running ? null : sessions.get(0);
    }

    private Team teamOf(long userId) {
        return teams.stream().filter(t -> t.members.containsKey(userId)).findFirst().orElse(null);
    }

    private Team team(long teamId) {
        return teams.stream().filter(t -> t.teamId == teamId).findFirst().orElse(null);
    }

    WebSocketListener listener(Store.User user) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (store) {
                    sockets.put(user.id, webSocket);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (store) {
                    receive(user, webSocket, JsonParser.parseString(text).getAsJsonObject());
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                onClosed(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                synchronized (store) {
                    sockets.remove(user.id, webSocket);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                onClosed(webSocket, 0, null);
            }
        };
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String msg(int type, Object... kv) {
        Map<String, Object> map = m(kv);
        map.put("msgType", type);
        return GSON.toJson(map);
    }

    private void broadcast(String text) {
        sockets.values().forEach(s -> s.send(text));
    }

    private void receive(Store.User user, WebSocket ws, JsonObject in) {
        int type = (int) num(in, "msgType");
        boolean isOwner = user == owner;
        Session run = running();
        switch (type) {
            case 0:
                ws.send(msg(0));
                break;
            case 1: {
                if (!isOwner || !open || run != null || wheel() && (sideA == null || sideB == null)) {
                    break;
                }
                Session s = new Session();
                s.room = this;
                s.sessionId = store.id();
                s.sides = court();
                if (drone()) {
                    s.player = num(in, "userId") != 0 ? num(in, "userId") : user.id;
                    s.lineup.put(s.player, teams.get(0).teamId);
                } else {
                    s.sides.forEach(t -> t.members.keySet().forEach(uid -> s.lineup.put(uid, t.teamId)));
                }
                sessions.add(0, s);
                store.sessions.put(s.sessionId, s);
                broadcast(msg(1, "roomId", roomId, "sessionId", s.sessionId, "userId", s.player));
                break;
            }
            case 2: {
                long teamId = num(in, "teamId");
                Team team = team(teamId);
                boolean ok = open && team != null && (team.members.containsKey(user.id)
                        || run == null && (drone() || peopleNum <= 0 || team.members.size() < peopleNum));
                if (ok) {
                    long[] old = team.members.get(user.id);
                    teams.forEach(t -> t.members.remove(user.id));
                    team.members.put(user.id, new long[]{num(in, "deviceIndex"), old == null ? System.currentTimeMillis() : old[1]});
                    players.add(user.id);
                }
                broadcast(msg(2, "roomId", roomId, "isSuccess", ok, "userId", user.id, "teamId", teamId));
                break;
            }
            case 3:
                shot(run, in, user);
                break;
            case 4:
                if (isOwner && open) {
                    open = false;
                    if (run != null) {
                        end(run, 0, System.currentTimeMillis() - run.startTime);
                    }
                    broadcast(msg(4, "roomId", roomId, "userId", user.id));
                }
                break;
            case 5: {
                Team team = teamOf(user.id);
                if (team != null) {
                    team.members.remove(user.id);
                }
                broadcast(msg(5, "roomId", roomId, "userId", user.id, "teamId", team == null ? 0 : team.teamId));
                break;
            }
            case 6: {
                long target = num(in, "userId");
                Team team = teamOf(target);
                if (isOwner && target != owner.id && team != null) {
                    team.members.remove(target);
                    broadcast(msg(6, "roomId", roomId, "userId", target));
                }
                break;
            }
            case 7: {
                Team team = team(num(in, "teamId"));
                String side = in.has("sportType") ? in.get("sportType").getAsString() : "";
                if (isOwner && wheel() && run == null && team != null && (side.equals("A") || side.equals("B"))) {
                    if (side.equals("A")) {
                        sideA = team;
                        sideB = sideB == team ? null : sideB;
                    } else {
                        sideB = team;
                        sideA = sideA == team ? null : sideA;
                    }
                    broadcast(msg(7, "roomId", roomId, "teamId", team.teamId, "sportType", side));
                }
                break;
            }
            case 12: {
                JsonArray list = in.has("setVolume") ? in.getAsJsonArray("setVolume") : new JsonArray();
                if (!isOwner) {
                    ws.send(msg(12, "roomId", roomId, "isSuccess", false, "setVolume", new ArrayList<>()));
                    break;
                }
                List<String> volumes = new ArrayList<>();
                for (JsonElement e : list) {
                    volumes.add(e.getAsString());
                    String[] split = e.getAsString().split(":");
                    long uid = Long.parseLong(split[0]), left = Long.parseLong(split[1]);
                    if (run != null && run.lineup.containsKey(uid)) {
                        run.shots.put(uid, (int) Math.max(0, teamVolume - left));
                        if (left <= 0) {
                            run.killed.add(uid);
                        }
                    }
                }
                broadcast(msg(12, "roomId", roomId, "isSuccess", true, "setVolume", volumes));
                checkElimination(run);
                break;
            }
            case 13: {
                if (!isOwner || run == null || run.sessionId != num(in, "sessionId")) {
                    break;
                }
                long result = num(in, "result");
                long winner = result == 1 ? run.sides.get(0).teamId : result == 2 && run.sides.size() > 1 ? run.sides.get(1).teamId : 0;
                long timing = num(in, "timing");
                end(run, winner, timing > 0 ? timing : System.currentTimeMillis() - run.startTime);
                // A drone round stopped by its owner is over (the live drone screen hears only game over).
                broadcast(msg(drone() ? 8 : 13, "roomId", roomId, "sessionId", run.sessionId, "teamId", winner));
                break;
            }
            case 14:
            case 15:
                if (isOwner && run != null) {
                    run.paused = type == 14;
                    broadcast(msg(type, "roomId", roomId, "sessionId", run.sessionId));
                }
                break;
            case 16: {
                Set<String> keys = new HashSet<>();
                if (in.has("launchers")) {
                    in.getAsJsonArray("launchers").forEach(e -> keys.add(e.getAsString()));
                }
                locks.put(user.id, keys);
                break;
            }
            case 18: {
                Session s = store.sessions.get(num(in, "sessionId"));
                if (isOwner && s != null && s.room == this && !s.running && num(in, "timing") > 0) {
                    s.totalTime = num(in, "timing");
                }
                break;
            }
            default:
                break;
        }
    }

    private void shot(Session s, JsonObject in, Store.User sender) {
        if (s == null || s.paused || s.sessionId != num(in, "sessionId")) {
            return;
        }
        // In a drone room the owner relays the hits of the session's player.
        long receiver = drone() ? s.player : num(in, "userId") != 0 ? num(in, "userId") : sender.id;
        Long teamId = s.lineup.get(receiver);
        if (teamId == null || !drone() && s.killed.contains(receiver)) {
            return;
        }
        Hit hit = new Hit();
        hit.detailId = store.id();
        hit.userId = receiver;
        hit.teamId = teamId;
        hit.deviceId = num(in, "deviceId");
        hit.hitArea = in.has("hitArea") ? in.get("hitArea").getAsString() : "UNKNOWN";
        hit.timing = num(in, "timing");
        if (in.has("launchers")) {
            // A launcher key is the tail of an infrared launcher's MAC; the first one on another team counts.
            for (JsonElement key : in.getAsJsonArray("launchers")) {
                for (Store.Device d : store.devices.values()) {
                    Long team = s.lineup.get(d.userId);
                    if (hit.launcher == null && "infrared_launcher".equals(d.deviceType) && d.macAddress != null
                            && d.macAddress.toUpperCase().endsWith(key.getAsString().toUpperCase())
                            && team != null && !team.equals(teamId)) {
                        hit.launcher = d.userId;
                        hit.launcherMac = d.macAddress;
                    }
                }
            }
        }
        s.hits.add(hit);
        int count = s.shots.merge(receiver, 1, Integer::sum);
        boolean killed = !drone() && count >= teamVolume && s.killed.add(receiver);
        broadcast(msg(3, "roomId", roomId, "sessionId", s.sessionId, "teamId", teamId, "userId", receiver,
                "deviceId", hit.deviceId, "hitArea", hit.hitArea, "timing", hit.timing, "shotCount", count, "isKilled", killed));
        checkElimination(s);
    }

    /** A team whose every player is out loses; the other team wins (game over, msgType 8). */
    private void checkElimination(Session s) {
        if (s == null || !s.running || drone()) {
            return;
        }
        for (Team team : s.sides) {
            List<Long> line = s.lineup.entrySet().stream().filter(e -> e.getValue() == team.teamId)
                    .map(Map.Entry::getKey).collect(Collectors.toList());
            if (!line.isEmpty() && s.killed.containsAll(line)) {
                long winner = s.sides.stream().filter(t -> t != team).mapToLong(t -> t.teamId).findFirst().orElse(0);
                end(s, winner, System.currentTimeMillis() - s.startTime);
                broadcast(msg(8, "roomId", roomId, "sessionId", s.sessionId, "teamId", winner));
                return;
            }
        }
    }

    private void end(Session s, long winner, long totalTime) {
        s.running = false;
        s.winner = winner;
        s.totalTime = totalTime;
        s.settleTime = System.currentTimeMillis();
        Team team = team(winner);
        if (team != null) {
            team.points++;
            // In a wheel room the winner stays on court and the loser makes way for the next team.
            sideA = wheel() && sideA != team ? null : sideA;
            sideB = wheel() && sideB != team ? null : sideB;
        }
        s.lineup.forEach((uid, teamId) -> store.users.get(uid).sportsPoints += teamId == winner ? 3 : 1);
    }

    // HTTP views

    Map<String, Object> model() {
        return m("roomId", roomId, "roomName", roomName, "roomPsw", roomPsw, "sportMode", sportMode,
                "sportType", sportType, "peopleNum", peopleNum, "teamVolume", teamVolume, "gameTime", gameTime,
                "roomStatus", open, "sportStatus", running() != null, "createTime", createTime,
                "appUser", m("nickName", owner.nickName, "headimgurl", owner.headimgurl));
    }

    Map<String, Object> sportsInfo(Store.User me) {
        Team mine = teamOf(me.id);
        Session run = running();
        List<Store.Drone> slots = store.drones.values().stream().filter(d -> d.userId == owner.id).collect(Collectors.toList());
        Long best = sessions.stream().filter(x -> !x.running).map(x -> x.totalTime).min(Long::compare).orElse(null);
        return m("roomId", roomId, "userId", me.id, "isOwner", me == owner, "sportsName", roomName, "sportType", sportType,
                "placeName", place.get("placeName"), "placeType", place.get("placeType"),
                "peopleNum", peopleNum, "teamVolume", teamVolume, "gameTime", gameTime,
                "teamId", mine == null ? null : mine.teamId, "deviceIndex", mine == null ? 0 : mine.members.get(me.id)[0],
                "teamA", id(wheel() ? sideA : teams.get(0)), "teamB", id(wheel() ? sideB : teams.size() > 1 ? teams.get(1) : null),
                "roomStatus", open ? "1" : "2", "sportsStatus", run != null ? "1" : "2",
                "onlineStatus", sockets.containsKey(me.id) ? "1" : "2", "bestResult", best,
                "tdNum", slots.size(), "tdBindNum", slots.stream().filter(d -> d.device != null).count(),
                "teamInfo", court().stream().map(t -> teamView(t, new ArrayList<>(t.members.keySet()), run, false))
                        .collect(Collectors.toList()),
                "sessionList", sessions.stream().map(this::sessionView).collect(Collectors.toList()));
    }

    private Map<String, Object> teamView(Team t, List<Long> members, Session s, boolean details) {
        return m("teamId", t.teamId, "teamName", t.teamName, "teamLogo", t.teamLogo, "points", t.points,
                "teamNum", members.size(), "status", wheel() && court().contains(t) ? "2" : "1",
                "memberList", members.stream().map(uid -> {
                    Store.User u = store.users.get(uid);
                    long[] seat = t.members.getOrDefault(uid, new long[]{0, 0});
                    return m("userId", uid, "roomId", roomId, "teamId", t.teamId, "joinTime", seat[1], "deviceIndex", seat[0],
                            "onlineStatus", sockets.containsKey(uid) ? "1" : "2", "isOwner", u == owner,
                            "nickName", u.nickName, "headImageUrl", u.headimgurl, "userLevel", Store.level(u),
                            "shotCount", s == null ? 0 : s.shots.getOrDefault(uid, 0),
                            "isGaming", s != null && s.running && s.lineup.containsKey(uid),
                            "detailList", details ? s.hits.stream().filter(h -> h.userId == uid).map(this::hitView)
                                    .collect(Collectors.toList()) : null);
                }).collect(Collectors.toList()));
    }

    private Map<String, Object> hitView(Hit h) {
        return m("detailId", h.detailId, "sessionId", sessionOf(h), "userId", h.userId, "deviceId", h.deviceId,
                "hitArea", h.hitArea, "timing", h.timing, "createdDate", h.createdDate);
    }

    private long sessionOf(Hit h) {
        return sessions.stream().filter(s -> s.hits.contains(h)).mapToLong(s -> s.sessionId).findFirst().orElse(0);
    }

    private Store.User shown(Session s, Store.User fallback) {
        return s.player == null ? fallback : store.users.get(s.player);
    }

    private Map<String, Object> sessionView(Session s) {
        List<Session> done = sessions.stream().filter(x -> !x.running)
                .sorted((a, b) -> Long.compare(a.totalTime, b.totalTime)).collect(Collectors.toList());
        Store.User player = shown(s, owner);
        return m("sessionId", s.sessionId, "roomId", roomId, "teamId", s.winner, "sportsStatus", s.running ? "1" : "2",
                "startTime", s.startTime, "totalTime", s.totalTime, "rankNo", done.indexOf(s) + 1,
                "nickName", player.nickName, "headImgUrl", player.headimgurl,
                "teams", GSON.toJson(s.sides.stream().map(t -> m("teamId", t.teamId, "teamName", t.teamName))
                        .collect(Collectors.toList())));
    }

    Map<String, Object> detail(Session s, Store.User me) {
        Store.User player = shown(s, me);
        return m("teamList", s.sides.stream().map(t -> teamView(t, s.lineup.entrySet().stream()
                        .filter(e -> e.getValue() == t.teamId).map(Map.Entry::getKey).collect(Collectors.toList()), s, true))
                        .collect(Collectors.toList()),
                "detailList", s.hits.stream().map(this::hitView).collect(Collectors.toList()),
                "teamId", s.winner, "teamVolume", teamVolume,
                "totalTime", s.running ? System.currentTimeMillis() - s.startTime : s.totalTime,
                "sportsStatus", s.running ? "1" : "2", "roomStatus", open ? "1" : "2", "isOwner", me == owner,
                "nickName", player.nickName, "headImgUrl", player.headimgurl, "userLevel", Store.level(player));
    }

    void addTeam(String teamName, String teamLogo) {
        if (!wheel() || !open) {
            throw Store.fail(3, "teams cannot be added to this room");
        }
        Team team = new Team();
        team.teamId = store.id();
        team.teamName = teamName;
        team.teamLogo = teamLogo;
        teams.add(team);
    }

    void removeTeam(Store.User me, long teamId) {
        Team team = Store.found(team(teamId), "team");
        Session run = running();
        if (me != owner || !wheel() || run != null && run.sides.contains(team)) {
            throw Store.fail(3, "only the room owner may remove a team that is not playing");
        }
        teams.remove(team);
        sideA = sideA == team ? null : sideA;
        sideB = sideB == team ? null : sideB;
    }

    List<Map<String, Object>> teamList() {
        Session run = running();
        return teams.stream().map(t -> teamView(t, new ArrayList<>(t.members.keySet()), run, false)).collect(Collectors.toList());
    }

    List<Map<String, Object>> sessionsOf(long teamId) {
        return sessions.stream().filter(s -> s.sides.stream().anyMatch(t -> t.teamId == teamId))
                .map(this::sessionView).collect(Collectors.toList());
    }

    List<Map<String, Object>> killData(Session s) {
        return s.killed.stream().map(uid -> {
            Store.User u = store.users.get(uid);
            return m("receiverName", u.nickName, "receiverHead", u.headimgurl, "receiverTeam", s.lineup.get(uid),
                    "hitList", s.hits.stream().filter(h -> h.userId == uid).map(h -> {
                        Store.User l = h.launcher == null ? null : store.users.get(h.launcher);
                        return m("hitId", h.detailId, "createDate", h.createdDate, "roomId", roomId, "sessionId", s.sessionId,
                                "receiver", uid, "receiverTeam", h.teamId, "receiverMac", mac(h.deviceId),
                                "launcher", h.launcher, "launcherMac", h.launcherMac,
                                "launcherName", l == null ? null : l.nickName, "launcherHead", l == null ? null : l.headimgurl,
                                "launcherTeam", h.launcher == null ? null : s.lineup.get(h.launcher));
                    }).collect(Collectors.toList()));
        }).collect(Collectors.toList());
    }

    private String mac(long deviceId) {
        Store.Device d = store.devices.get(deviceId);
        return d == null ? null : d.macAddress;
    }

    List<Map<String, Object>> records(Store.User me) {
        return sessions.stream().filter(s -> !s.running && s.lineup.containsKey(me.id)).map(s -> {
            boolean win = s.lineup.get(me.id) == s.winner;
            return m("userId", me.id, "roomId", roomId, "roomNum", peopleNum, "sessionId", s.sessionId,
                    "teamId", s.lineup.get(me.id), "placeName", place.get("placeName"), "isWin", win ? "1" : "0",
                    "points", win ? 3 : 1, "settleTime", s.settleTime);
        }).collect(Collectors.toList());
    }
}
