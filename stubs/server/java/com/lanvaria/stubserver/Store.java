// Stand-in server for the app's backend: the in-memory state (seeded from seed.json) and the rules computed from it.
package com.lanvaria.stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Mutable state of the stand-in server. Public fields and methods are the Java API tests use to
 * read or change it (e.g. {@link #setMaintenance}, {@link #setForceUpdatePrior}, {@link #player}).
 * Requests are served while holding this object's monitor; tests changing it while the server
 * runs can synchronize on it too.
 */
public final class Store {

    public static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    // ---- seeded data (seed.json, snake_case keys) ----
    public Config config = new Config();
    public int vipLimitedAccessDays = 7;
    public int audioVersion = 1;
    public List<Company> companies = new ArrayList<>();
    public List<Player> players = new ArrayList<>();
    public Map<String, Integer> tokens = new LinkedHashMap<>();
    public List<VipCode> vipCodes = new ArrayList<>();
    public List<Country> countries = new ArrayList<>();
    public List<Named> ethnicities = new ArrayList<>();
    public List<Option> feedbackOptions = new ArrayList<>();
    public List<String> sounds = new ArrayList<>();
    public List<CareerLevel> careerLevels = new ArrayList<>();
    public List<FixTrophy> fixTrophies = new ArrayList<>();
    public List<Game> games = new ArrayList<>();
    public List<Contest> contests = new ArrayList<>();
    public List<Mlg> mlgs = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<Play> plays = new ArrayList<>();

    // ---- runtime state ----
    public transient Map<String, Session> sessions = new LinkedHashMap<>();
    public transient Map<String, Integer> samlTokens = new HashMap<>();
    public transient Map<String, Upload> uploads = new LinkedHashMap<>();
    public transient List<Mail> outbox = new ArrayList<>();
    public transient List<Map<String, Object>> feedback = new ArrayList<>();
    public transient List<Map<String, Object>> errorReports = new ArrayList<>();
    public transient Map<Integer, Map<String, Object>> devices = new LinkedHashMap<>();
    /** One-shot flags: "contest-viewed:pid:cid", "level-notified:pid:lid", "mlg-ach:pid:mid", "contest-ach:pid:cid". */
    public transient Set<String> flags = new HashSet<>();
    public transient LocalDateTime fixedNow;
    transient String baseUrl = "";
    transient int nextId = 5000;

    // ---- model ----
    public static class Config {
        public String androidAllVersionsPrior = "0.0.0";
        public String iosAllVersionsPrior = "0.0.0";
        public String onboardingVideo;
        public boolean maintenance;
    }

    public static class Named {
        public int id;
        public String name;
    }

    public static class Company {
        public int id, maxPlayers;
        public String name, slug, logo, bgImage, timezone, textColor, btnBgColor, leaderboardBy;
        public boolean isGroup, isCustomFields, ethnicityEnabled;
        public Sso sso;
        public List<Named> departments = new ArrayList<>(), groups = new ArrayList<>();
    }

    public static class Sso {
        public String idpName;
    }

    public static class Player {
        public int id, companyId;
        public String email, password, firstName, lastName, activationToken, resetToken;
        public boolean activated, active = true, vip, idp, tutorialChecked, audioMute;
        public Integer departmentId, groupId, countryId, stateId, highestDegreeId, graduationYear, ethnicityId;
        public String title, city, gender, college, collegeMajor, dateOfBirth, statusCaption, employeeId, profileImage;
        public String createdOn;

        public String name() {
            return firstName + " " + lastName;
        }
    }

    public static class VipCode {
        public String code, expires;
        public int companyId;
    }

    public static class Country {
        public int id;
        public String name;
        public boolean active = true;
        public List<Named> states = new ArrayList<>();
    }

    public static class Option {
        public String key, text, color;
    }

    public static class CareerLevel {
        public int id, low, high;
        public String name, color, description;
    }

    /** A fixed trophy: achieved when the player's lifetime {@code kind} (games, points, perfect) reaches target. */
    public static class FixTrophy {
        public int id, target;
        public String name, description, kind;
    }

    public static class Game {
        public int id, companyId;
        public String name, logo, endDate, createdOn;
        public boolean practice;
        /** Attempts a player has for this game; null means unlimited. */
        public Integer attempts;
        public GameTrophy trophy;
        public GameProfile profile;
        public List<Category> categories = new ArrayList<>();

        public int questionCount() {
            int n = 0;
            for (Category c : categories) n += c.questions.size();
            return n;
        }

        public int totalPoints() {
            int n = 0;
            for (Category c : categories) for (Question q : c.questions) n += q.points;
            return n;
        }

        public Question question(int qid) {
            for (Category c : categories) for (Question q : c.questions) if (q.id == qid) return q;
            return null;
        }
    }

    /** Won by a play whose accuracy (percent) reaches scoreRequired and points reach totalPointsRequired, within gameAttempts plays if set. */
    public static class GameTrophy {
        public String name, description;
        public int scoreRequired, totalPointsRequired;
        public Integer gameAttempts;
    }

    public static class GameProfile {
        public int id;
        public String name, scenario, document;
        public List<Info> info = new ArrayList<>();
    }

    public static class Info {
        public String title, description;
    }

    public static class Category {
        public int id;
        public String name;
        public List<Question> questions = new ArrayList<>();
    }

    public static class Question {
        public int id, answer, points, timer = 30, type = 1;
        public String title, image;
        public List<String> options = new ArrayList<>();
    }

    public static class Contest {
        public int id, companyId, iconId;
        public String name, start, end, timezone, banner, icon, ruleTitle, ruleDescription;
        public List<Integer> gameIds = new ArrayList<>();
        public Award trophy, reward;
    }

    public static class Award {
        public String name, title, description, image, category, subCategory;
        public boolean custom;
    }

    public static class Mlg {
        public int id, companyId;
        public String name, rule, logo;
        public List<Level> levels = new ArrayList<>();
    }

    public static class Level {
        public int id, no, gameId;
        public String name, logo;
        public List<Criterion> criteria = new ArrayList<>();
    }

    /** kind: games (plays of the level game), points (their sum), perfect (perfect plays) or high_score (best accuracy, percent). */
    public static class Criterion {
        public int id, target;
        public String title, kind;
    }

    public static class Notification {
        public String id, type, message, createdOn;
        public int playerId;
        public boolean seen, cleared;
        public Map<String, Object> data = new LinkedHashMap<>();
    }

    /** A finished game (end_game / send_record); statistics, boards and trophies are computed from these. */
    public static class Play {
        public int playerId, gameId, contestId, mlgId, points, correct, incorrect, questions, time;
        public String date, sessionId;
    }

    public static class Session {
        public String id;
        public int playerId, gameId, contestId, mlgId;
        public LocalDateTime started;
        public boolean ended;
        public final Map<Integer, Answer> answers = new LinkedHashMap<>();
    }

    public static class Answer {
        public int questionId, rightIndex, points, timeTaken;
        public boolean correct;
        public String event, givenOn;
    }

    public static class Upload {
        public final String type;
        public final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A mail the server "sent": kind activation or password_reset, with the token and the app link. */
    public static class Mail {
        public String to, kind, token, link;
    }

    public static class Totals {
        public int points, games, correct, incorrect, time, perfect;
        public String firstDate, lastDate;

        public int accuracy() {
            int all = correct + incorrect;
            return all == 0 ? 0 : Math.round(correct * 100f / all);
        }
    }

    public static class Ranked {
        public Player player;
        public Totals totals;
        public int rank;
    }

    public static class LevelState {
        public Level level;
        public boolean locked, satisfied;
        public int[] achieved;
        public String satisfiedOn;
    }

    // ---- loading ----
    static Store load() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("seed /stubserver/seed.json not on the classpath");
            return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Java API for tests ----
    public synchronized void setMaintenance(boolean inProgress) {
        config.maintenance = inProgress;
    }

    public synchronized void setForceUpdatePrior(String androidVersion) {
        config.androidAllVersionsPrior = androidVersion;
    }

    public synchronized void setOnboardingVideo(String url) {
        config.onboardingVideo = url;
    }

    /** Fixes the server clock (contest states, dates of new plays); null returns to the real clock. */
    public synchronized void setNow(LocalDateTime now) {
        fixedNow = now;
    }

    /** Issues a session token for the player, as a successful login would. */
    public synchronized String tokenFor(String email) {
        return issueToken(playerByEmail(email));
    }

    /** Drops every session token (the next authenticated call gets 401 / 420005). */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    public synchronized Mail lastMail(String email) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).to.equalsIgnoreCase(email)) return outbox.get(i);
        return null;
    }

    public synchronized String addNotification(int playerId, String type, String message, Map<String, Object> data) {
        Notification n = new Notification();
        n.id = "n" + (++nextId);
        n.playerId = playerId;
        n.type = type;
        n.message = message;
        n.createdOn = now().format(DateTimeFormatter.ofPattern("dd-MM-yy HH:mm:ss"));
        if (data != null) n.data.putAll(data);
        notifications.add(n);
        return n.id;
    }

    // ---- lookups ----
    public LocalDateTime now() {
        return fixedNow != null ? fixedNow : LocalDateTime.now(ZoneOffset.UTC).withNano(0);
    }

    public String url(String rel) {
        return rel == null || !rel.startsWith("/") ? rel : baseUrl + rel;
    }

    public static LocalDateTime parse(String s) {
        if (s == null || s.isEmpty()) return null;
        s = s.replace('T', ' ');
        return s.length() <= 10 ? LocalDate.parse(s, DAY).atStartOfDay() : LocalDateTime.parse(s.substring(0, 19), TS);
    }

    public Company company(int id) {
        for (Company c : companies) if (c.id == id) return c;
        return null;
    }

    public Company companyBySlug(String slug) {
        for (Company c : companies) if (c.slug.equalsIgnoreCase(slug)) return c;
        return null;
    }

    public Player player(int id) {
        for (Player p : players) if (p.id == id) return p;
        return null;
    }

    public Player playerByEmail(String email) {
        for (Player p : players) if (email != null && p.email.equalsIgnoreCase(email.trim())) return p;
        return null;
    }

    public Game game(int id) {
        for (Game g : games) if (g.id == id) return g;
        return null;
    }

    public Contest contest(int id) {
        for (Contest c : contests) if (c.id == id) return c;
        return null;
    }

    public Mlg mlg(int id) {
        for (Mlg m : mlgs) if (m.id == id) return m;
        return null;
    }

    static String nameOf(List<Named> list, Integer id) {
        if (id == null) return null;
        for (Named n : list) if (n.id == id) return n.name;
        return null;
    }

    String issueToken(Player p) {
        String t = "tok-" + UUID.randomUUID();
        tokens.put(t, p.id);
        return t;
    }

    Mail mail(Player p, String kind, String token, String link) {
        Mail m = new Mail();
        m.to = p.email;
        m.kind = kind;
        m.token = token;
        m.link = link;
        outbox.add(m);
        return m;
    }

    // ---- rules ----
    public String contestState(Contest c) {
        LocalDateTime now = now();
        if (now.isBefore(parse(c.start))) return "READY";
        return now.isAfter(parse(c.end)) ? "ENDED" : "LIVE";
    }

    /** SUCCESS once activated; an unactivated VIP sign-up is PENDING for vipLimitedAccessDays, then FAILED (the app's LoginStatus names). */
    public String emailStatus(Player p) {
        if (p.activated) return "SUCCESS";
        LocalDateTime created = parse(p.createdOn);
        if (p.vip && created != null && created.plusDays(vipLimitedAccessDays).isBefore(now())) return "FAILED";
        return "PENDING";
    }

    /** Players shown on boards: active and either activated or in their VIP limited access. */
    public List<Player> companyPlayers(int companyId) {
        List<Player> out = new ArrayList<>();
        for (Player p : players) if (p.companyId == companyId && p.active && (p.activated || p.vip)) out.add(p);
        return out;
    }

    public float profileComplete(Player p) {
        Object[] fields = {p.title, p.countryId, p.stateId, p.city, p.gender, p.college, p.graduationYear,
                p.collegeMajor, p.highestDegreeId, p.dateOfBirth, p.ethnicityId, p.statusCaption, p.profileImage};
        int filled = 0;
        for (Object f : fields) if (f != null && !"".equals(f) && !Integer.valueOf(0).equals(f)) filled++;
        return Math.round(filled * 1000f / fields.length) / 10f;
    }

    public boolean perfect(Play play) {
        return play.questions > 0 && play.correct == play.questions;
    }

    public Totals totals(int playerId, Predicate<Play> filter) {
        Totals t = new Totals();
        for (Play p : plays) {
            if (p.playerId != playerId || !filter.test(p)) continue;
            t.points += p.points;
            t.games++;
            t.correct += p.correct;
            t.incorrect += p.incorrect;
            t.time += p.time;
            if (perfect(p)) t.perfect++;
            if (t.firstDate == null || p.date.compareTo(t.firstDate) < 0) t.firstDate = p.date;
            if (t.lastDate == null || p.date.compareTo(t.lastDate) > 0) t.lastDate = p.date;
        }
        return t;
    }

    /** Ranks the scope by points (competition ranking: equal points share a rank). */
    public List<Ranked> ranking(Collection<Player> scope, Predicate<Play> filter, boolean onlyPlayed) {
        List<Ranked> out = new ArrayList<>();
        for (Player p : scope) {
            Ranked r = new Ranked();
            r.player = p;
            r.totals = totals(p.id, filter);
            if (!onlyPlayed || r.totals.games > 0) out.add(r);
        }
        out.sort(Comparator.comparingInt((Ranked r) -> -r.totals.points).thenComparingInt(r -> r.player.id));
        for (int i = 0; i < out.size(); i++) {
            Ranked r = out.get(i);
            r.rank = i > 0 && out.get(i - 1).totals.points == r.totals.points ? out.get(i - 1).rank : i + 1;
        }
        return out;
    }

    public Ranked find(List<Ranked> ranking, int playerId) {
        for (Ranked r : ranking) if (r.player.id == playerId) return r;
        return null;
    }

    /** Rank of the player among the scope for a metric (1 = highest). */
    public int rankBy(Collection<Player> scope, Player me, java.util.function.ToIntFunction<Totals> metric) {
        int mine = metric.applyAsInt(totals(me.id, x -> true)), rank = 1;
        for (Player p : scope) if (p.id != me.id && metric.applyAsInt(totals(p.id, x -> true)) > mine) rank++;
        return rank;
    }

    public Player contestWinner(Contest c) {
        if (!"ENDED".equals(contestState(c))) return null;
        List<Ranked> r = ranking(companyPlayers(c.companyId), p -> p.contestId == c.id, true);
        return r.isEmpty() || r.get(0).totals.points == 0 ? null : r.get(0).player;
    }

    public List<Contest> contestsWon(Player p) {
        List<Contest> out = new ArrayList<>();
        for (Contest c : contests) if (c.companyId == p.companyId && contestWinner(c) == p) out.add(c);
        return out;
    }

    /** The play that won the game trophy, or null. */
    public Play gameTrophyPlay(Player p, Game g) {
        if (g.trophy == null) return null;
        int n = 0;
        for (Play play : sortedPlays(p.id, x -> x.gameId == g.id)) {
            n++;
            if (g.trophy.gameAttempts != null && n > g.trophy.gameAttempts) return null;
            int acc = play.questions == 0 ? 0 : play.correct * 100 / play.questions;
            if (acc >= g.trophy.scoreRequired && play.points >= g.trophy.totalPointsRequired) return play;
        }
        return null;
    }

    public List<Play> sortedPlays(int playerId, Predicate<Play> filter) {
        List<Play> out = new ArrayList<>();
        for (Play p : plays) if (p.playerId == playerId && filter.test(p)) out.add(p);
        out.sort(Comparator.comparing(p -> p.date));
        return out;
    }

    public int fixTrophyValue(Player p, FixTrophy t) {
        Totals tot = totals(p.id, x -> true);
        switch (t.kind) {
            case "points": return tot.points;
            case "perfect": return tot.perfect;
            default: return tot.games;
        }
    }

    /** Levels in order; a level is unlocked when the one before has all its criteria met. */
    public List<LevelState> mlgProgress(Player p, Mlg m) {
        List<LevelState> out = new ArrayList<>();
        List<Level> levels = new ArrayList<>(m.levels);
        levels.sort(Comparator.comparingInt(l -> l.no));
        boolean prevDone = true;
        for (Level l : levels) {
            LevelState s = new LevelState();
            s.level = l;
            s.locked = !prevDone;
            s.achieved = new int[l.criteria.size()];
            List<Play> lp = sortedPlays(p.id, x -> x.mlgId == m.id && x.gameId == l.gameId);
            boolean all = !s.locked;
            for (int i = 0; i < l.criteria.size(); i++) {
                Criterion c = l.criteria.get(i);
                int v = 0;
                String when = null;
                for (Play play : lp) {
                    if ("high_score".equals(c.kind)) v = Math.max(v, play.questions == 0 ? 0 : play.correct * 100 / play.questions);
                    else v += "points".equals(c.kind) ? play.points : "perfect".equals(c.kind) ? (perfect(play) ? 1 : 0) : 1;
                    if (when == null && v >= c.target) when = play.date;
                }
                s.achieved[i] = v;
                if (v < c.target) all = false;
                else if (s.satisfiedOn == null || (when != null && when.compareTo(s.satisfiedOn) > 0)) s.satisfiedOn = when;
            }
            s.satisfied = all;
            if (!all) s.satisfiedOn = null;
            prevDone = all;
            out.add(s);
        }
        return out;
    }

    /** Date the whole MLG was completed, or null. */
    public String mlgCompletedOn(Player p, Mlg m) {
        String last = null;
        for (LevelState s : mlgProgress(p, m)) {
            if (!s.satisfied) return null;
            if (last == null || s.satisfiedOn.compareTo(last) > 0) last = s.satisfiedOn;
        }
        return last;
    }

    public int attemptsUsed(Player p, Game g) {
        int n = 0;
        for (Play play : plays) if (play.playerId == p.id && play.gameId == g.id) n++;
        return n;
    }

    /** Consecutive ISO weeks with a play, counted back from this week (or last week if none yet this week). */
    public int weekStreak(Player p) {
        Set<Long> weeks = new HashSet<>();
        for (Play play : plays) if (play.playerId == p.id) weeks.add(weekIndex(parse(play.date).toLocalDate()));
        long w = weekIndex(now().toLocalDate());
        if (!weeks.contains(w)) w--;
        int n = 0;
        while (weeks.contains(w)) {
            n++;
            w--;
        }
        return n;
    }

    private static long weekIndex(LocalDate d) {
        LocalDate monday = d.minusDays(d.getDayOfWeek().getValue() - 1);
        return ChronoUnit.WEEKS.between(LocalDate.of(2000, 1, 3), monday);
    }

    /** Records a finished session as a play once (end_game and send_record both land here). */
    public Play finish(Session s, Integer timeTaken) {
        if (s.ended) return null;
        s.ended = true;
        Game g = game(s.gameId);
        Play p = new Play();
        p.playerId = s.playerId;
        p.gameId = s.gameId;
        p.contestId = s.contestId;
        p.mlgId = s.mlgId;
        p.sessionId = s.id;
        p.questions = g.questionCount();
        int time = 0;
        for (Answer a : s.answers.values()) {
            p.points += a.points;
            if (a.correct) p.correct++;
            else p.incorrect++;
            time += a.timeTaken;
        }
        p.time = timeTaken != null && timeTaken > 0 ? timeTaken : time;
        p.date = now().format(TS);
        plays.add(p);
        return p;
    }
}
