// Stand-in server for the app's backend: leaderboards, player profiles, achievements, statistics, play-day details and the certificate.
package com.lanvaria.stubserver;

import com.google.gson.JsonObject;
import com.lanvaria.stubserver.Store.CareerLevel;
import com.lanvaria.stubserver.Store.Company;
import com.lanvaria.stubserver.Store.Contest;
import com.lanvaria.stubserver.Store.FixTrophy;
import com.lanvaria.stubserver.Store.Game;
import com.lanvaria.stubserver.Store.Mlg;
import com.lanvaria.stubserver.Store.Play;
import com.lanvaria.stubserver.Store.Player;
import com.lanvaria.stubserver.Store.Ranked;
import com.lanvaria.stubserver.Store.Totals;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

import static com.lanvaria.stubserver.StubServer.ApiError;
import static com.lanvaria.stubserver.StubServer.b;
import static com.lanvaria.stubserver.StubServer.fail;
import static com.lanvaria.stubserver.StubServer.i;
import static com.lanvaria.stubserver.StubServer.m;
import static com.lanvaria.stubserver.StubServer.need;
import static com.lanvaria.stubserver.StubServer.o;
import static com.lanvaria.stubserver.StubServer.ok;
import static com.lanvaria.stubserver.StubServer.s;

final class BoardApi {
    private BoardApi() {
    }

    static void register(StubServer srv, Store st) {
        srv.route("GET", "/api/rest/v1.5/get_leaderboard/{type}", false, r -> {
            Player me = r.player;
            Company c = st.company(me.companyId);
            String type = r.params.get("type");
            List<Player> scope = new ArrayList<>();
            String title;
            switch (type) {
                case "all":
                    scope = st.companyPlayers(c.id);
                    title = "All";
                    break;
                case "department":
                    for (Player p : st.companyPlayers(c.id)) if (p == me || (me.departmentId != null && me.departmentId.equals(p.departmentId))) scope.add(p);
                    title = Store.nameOf(c.departments, me.departmentId);
                    break;
                case "group":
                    if (!c.isGroup) return fail(420011, "The company has no group leaderboard");
                    for (Player p : st.companyPlayers(c.id)) if (p == me || (me.groupId != null && me.groupId.equals(p.groupId))) scope.add(p);
                    title = Store.nameOf(c.groups, me.groupId);
                    break;
                default:
                    return fail(420011, "Unknown leaderboard " + type);
            }
            Map<String, Object> data = board(st, me, scope, p -> true, true, type, title == null ? "All" : title, null, null);
            if (type.equals("group")) {
                List<Map<String, Object>> groups = new ArrayList<>();
                for (Store.Named g : c.groups) {
                    int pts = 0;
                    for (Player p : st.companyPlayers(c.id)) if (Integer.valueOf(g.id).equals(p.groupId)) pts += st.totals(p.id, x -> true).points;
                    groups.add(m("group_id", g.id, "group_name", g.name, "total_points", pts, "group_rank", 0));
                }
                groups.sort((a, b) -> (Integer) b.get("total_points") - (Integer) a.get("total_points"));
                for (int k = 0; k < groups.size(); k++) {
                    boolean tie = k > 0 && groups.get(k - 1).get("total_points").equals(groups.get(k).get("total_points"));
                    groups.get(k).put("group_rank", tie ? groups.get(k - 1).get("group_rank") : k + 1);
                }
                data.put("groups", groups);
                data.put("group_data", groups.stream().filter(g -> g.get("group_id").equals(me.groupId)).findFirst().orElse(null));
            }
            return ok(data);
        });

        srv.route("GET", "/api/rest/v1.6/player/global_leaderboard_player_public_profile", false, r -> {
            Player p = colleague(st, r.player, r.qi("player_id", r.player.id));
            return ok(m("player_public_info", publicInfo(st, p, null)));
        });

        srv.route("GET", "/api/rest/v1.6/player/contest_leaderboard_player_public_profile", false, r -> {
            Player p = colleague(st, r.player, r.qi("player_id", r.player.id));
            Contest c = ContestApi.contestOf(st, r.player, r.qi("contest_id", -1));
            return ok(m("player_public_info", publicInfo(st, p, null), "player_contest_profile", publicInfo(st, p, c)));
        });

        srv.route("GET", "/api/rest/v1.5/trophies/get_achievements/{id}/{type}", false, r -> {
            Map<String, Object> a = achievements(st, colleague(st, r.player, r.pi("id")));
            // Type "all", or one kind (the app's AchievementType names and MLG_TROPHY): the other kinds' lists come empty.
            Map<String, String> kinds = Map.of("GAME_LEVEL", "levels", "FIX_TROPHY", "fix_trophies", "GAME_TROPHY", "game_trophies",
                    "CONTEST_TROPHY", "contest_trophy", "CONTEST_REWARD", "contest_reward", "MLG_TROPHY", "mlg_trophy");
            String type = r.params.get("type"), keep = kinds.get(type.toUpperCase());
            if (keep == null && !type.equals("all")) return fail(420011, "Unknown achievement type " + type);
            for (String k : kinds.values()) {
                if (keep == null || k.equals(keep)) continue;
                a.put(k, new ArrayList<>());
                a.computeIfPresent(k + "_count", (x, v) -> 0);
            }
            return ok(a);
        });

        srv.route("GET", "/api/rest/v1.5/player/get_all_time_data/{id}", false, r ->
                ok(achievements(st, colleague(st, r.player, r.pi("id")))));

        srv.route("GET", "/api/rest/v1.5/player/profile/{id}", false, r ->
                ok(profile(st, colleague(st, r.player, r.pi("id")), x -> true)));

        srv.route("GET", "/api/rest/v2.0/contest/profile/{contest_id}/{player_id}", false, r -> {
            Contest c = ContestApi.contestOf(st, r.player, r.pi("contest_id"));
            return ok(profile(st, colleague(st, r.player, r.pi("player_id")), x -> x.contestId == c.id));
        });

        srv.route("POST", "/api/rest/v2.7/player/get_statistics", false, r -> statistics(st, r.player, r.json()));
        srv.route("POST", "/api/rest/v1.5/player/get_statics", false, r -> statistics(st, r.player, r.json()));

        srv.route("POST", "/api/rest/v2.7/player/get_gameplay_data", false, r -> {
            JsonObject b = r.json();
            Player p = colleague(st, r.player, i(b, "player_id", r.player.id));
            String day = need(s(b, "date"), "date");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) return fail(420011, "date must be yyyy-MM-dd");
            List<Play> list = st.sortedPlays(p.id, x -> x.date.startsWith(day));
            int from = Math.max(0, i(b, "offset", 0)), limit = Math.max(0, i(b, "limit", 100));
            List<Object> out = new ArrayList<>();
            for (Play play : list.subList(Math.min(from, list.size()), Math.min(list.size(), from + limit))) out.add(playJson(st, p, play));
            return ok(m("games", out));
        });

        srv.route("GET", "/api/rest/v2.0/player/get_player_certificate", false, r -> {
            Player p = colleague(st, r.player, r.qi("player_id", r.player.id));
            if (!"SUCCESS".equals(st.emailStatus(p))) return fail(420011, "Verify your email address to get the certificate");
            return ok(m("player_certificate_url", st.url("/files/certificates/" + p.id + ".png")));
        });
    }

    /** A player of the caller's company (profiles of other companies are not visible). */
    static Player colleague(Store st, Player me, int id) {
        Player p = st.player(id);
        if (p == null || p.companyId != me.companyId) throw new ApiError(420003, "User not found");
        return p;
    }

    static Map<String, Object> board(Store st, Player me, Collection<Player> scope, Predicate<Play> filter, boolean onlyPlayed,
                                     String type, String title, String start, String end) {
        List<Ranked> ranking = st.ranking(scope, filter, onlyPlayed);
        List<Object> players = new ArrayList<>();
        for (Ranked x : ranking.subList(0, Math.min(50, ranking.size()))) players.add(playerInfo(st, x));
        Ranked mine = st.find(ranking, me.id);
        if (mine == null) {
            mine = new Ranked();
            mine.player = me;
            mine.totals = st.totals(me.id, filter);
            mine.rank = ranking.size() + 1;
        }
        String first = null;
        for (Ranked x : ranking) if (x.totals.firstDate != null && (first == null || x.totals.firstDate.compareTo(first) < 0)) first = x.totals.firstDate;
        return m("company_timezone", st.company(me.companyId).timezone, "contest_status", null,
                "leaderboard_data_contain", "points", "leaderboard_requested_by", String.valueOf(me.id),
                "leaderboard_start_date", start != null ? start : first, "leaderboard_end_date", end != null ? end : st.now().format(Store.TS),
                "leaderboard_title", title, "leaderboard_type", type, "player_data", playerInfo(st, mine), "players", players);
    }

    private static Map<String, Object> playerInfo(Store st, Ranked x) {
        return m("player_id", x.player.id, "first_name", x.player.firstName, "last_name", x.player.lastName,
                "player_rank", x.rank, "total_points", x.totals.points, "profile_image_url", MiscApi.avatar(st, x.player));
    }

    private static int winPercent(Totals t) {
        return t.games == 0 ? 0 : Math.round(t.perfect * 100f / t.games);
    }

    private static double rating(Totals t) {
        return Math.round(t.accuracy() / 2.0) / 10.0;
    }

    private static String location(Store st, Player p) {
        StringBuilder b = new StringBuilder(p.city == null ? "" : p.city);
        for (Store.Country c : st.countries) {
            if (p.countryId == null || c.id != p.countryId) continue;
            String state = Store.nameOf(c.states, p.stateId);
            if (state != null) b.append(b.length() > 0 ? ", " : "").append(state);
            b.append(b.length() > 0 ? ", " : "").append(c.name);
        }
        return b.length() == 0 ? null : b.toString();
    }

    private static String activeSince(Player p) {
        return p.createdOn == null ? null : p.createdOn.substring(0, 10);
    }

    private static int trophyCount(Store st, Player p) {
        Map<String, Object> a = achievements(st, p);
        int n = (Integer) a.get("game_trophies_count") + (Integer) a.get("contest_trophy_count") + (Integer) a.get("mlg_trophy_count");
        for (FixTrophy t : st.fixTrophies) if (st.fixTrophyValue(p, t) >= t.target) n++;
        return n;
    }

    /** The career's public profile, or with a contest the profile within that contest alone. */
    static Map<String, Object> publicInfo(Store st, Player p, Contest c) {
        Predicate<Play> filter = x -> c == null || x.contestId == c.id;
        Totals t = st.totals(p.id, filter);
        String dept = Store.nameOf(st.company(p.companyId).departments, p.departmentId);
        int won = c == null ? st.contestsWon(p).size() : st.contestWinner(c) == p ? 1 : 0;
        List<Object> levels = careerLevels(st, p, filter);
        // The app shows the first level's badge: the levels reached go first, the player's own level (the highest) at the head.
        for (Object l : new ArrayList<>(levels)) {
            if (!(Boolean) ((Map<?, ?>) l).get("is_achived")) continue;
            levels.remove(l);
            levels.add(0, l);
        }
        return m("player_name", p.name(), "active_since", activeSince(p), "department", dept, "location", location(st, p),
                "perfect_games", t.perfect, "player_level", levels, "player_rating", rating(t), "primary_field", location(st, p),
                "secondary_field", dept, "profile_image_url", MiscApi.avatar(st, p), "status_caption", p.statusCaption,
                "total_contest_won", won, "total_games", t.games, "total_points", t.points,
                "total_time", t.time, "total_trophies", c == null ? trophyCount(st, p) : won);
    }

    static Map<String, Object> profile(Store st, Player p, Predicate<Play> filter) {
        Totals t = st.totals(p.id, filter);
        Company c = st.company(p.companyId);
        List<Player> scope = st.companyPlayers(c.id);
        String dept = Store.nameOf(c.departments, p.departmentId);
        Ranked mine = st.find(st.ranking(scope, filter, false), p.id);
        LocalDateTime weekAgo = st.now().minusDays(7);
        Totals week = st.totals(p.id, x -> filter.test(x) && Store.parse(x.date).isAfter(weekAgo));
        return m("player_profile_details", m("player_id", p.id, "first_name", p.firstName, "last_name", p.lastName, "email", p.email,
                        "company_name", c.name, "department", dept, "location", location(st, p), "title", p.title,
                        "primary_field", location(st, p), "secondary_field", dept, "active_since", activeSince(p),
                        "profile_complete", st.profileComplete(p), "profile_image_url", MiscApi.avatar(st, p),
                        "status_caption", p.statusCaption, "total_games_played", t.games, "total_points", t.points,
                        "total_time_played", t.time),
                "player_game_details", m("total_games_played", t.games, "total_points", t.points, "total_time_played", t.time,
                        "total_win_percentage", winPercent(t)),
                "player_deviation_details", m("days_difference", 7, "total_games_played", week.games, "total_points", week.points,
                        "total_time_played", week.time, "total_win_percentage", winPercent(week)),
                "player_ranking", mine == null ? scope.size() + 1 : mine.rank,
                "player_ranking_details", m("points_rank", st.rankBy(scope, p, x -> x.points), "games_rank", st.rankBy(scope, p, x -> x.games),
                        "time_rank", st.rankBy(scope, p, x -> x.time), "rating_rank", st.rankBy(scope, p, Totals::accuracy),
                        "win_percentage_rank", st.rankBy(scope, p, BoardApi::winPercent)),
                "player_rating", rating(t));
    }

    /** Career levels by the points of the filtered plays (AllTimeProfile.Level / PlayerLevel shape). */
    static List<Object> careerLevels(Store st, Player p, Predicate<Play> filter) {
        Totals t = st.totals(p.id, filter);
        int avg = t.games == 0 ? 100 : Math.max(1, t.points / t.games);
        List<Object> out = new ArrayList<>();
        for (CareerLevel l : st.careerLevels) {
            boolean done = t.points >= l.low;
            String when = null;
            if (done) {
                int sum = 0;
                when = activeSince(p);
                for (Play play : st.sortedPlays(p.id, filter)) {
                    sum += play.points;
                    if (l.low > 0 && sum >= l.low) {
                        when = play.date;
                        break;
                    }
                }
            }
            out.add(m("level_mapping_id", l.id, "level_name", l.name, "description", l.description, "level_color", l.color,
                    "low", l.low, "high", l.high, "is_achived", done, "level_achived_date_utc", when, "games_played", t.games,
                    "games_to_go", done ? 0 : (l.low - t.points + avg - 1) / avg,
                    "logo_url", st.url("/files/img/level-" + l.id + ".png"), "share_url", st.url("/files/img/level-" + l.id + "-share.png"),
                    "shutter_url", st.url("/files/img/level-" + l.id + "-shutter.png")));
        }
        return out;
    }

    /** Trophies, rewards and levels (AllTimeProfile.Data shape, also the data of AllTimeProfileData). */
    static Map<String, Object> achievements(Store st, Player p) {
        Company c = st.company(p.companyId);
        List<Object> fixed = new ArrayList<>(), games = new ArrayList<>(), cTrophies = new ArrayList<>(), cRewards = new ArrayList<>(), mlgs = new ArrayList<>();
        for (FixTrophy t : st.fixTrophies) {
            String img = "/files/img/fix-trophy-" + t.id + ".png";
            fixed.add(m("trophies_id", t.id, "trophies_name", t.name, "description", t.description, "is_achived", st.fixTrophyValue(p, t) >= t.target,
                    "logo_url", st.url(img), "desc_url", st.url(img), "share_url", st.url(img)));
        }
        for (Game g : st.games) {
            Play won = g.companyId == c.id ? st.gameTrophyPlay(p, g) : null;
            if (won == null) continue;
            int best = 0;
            for (Play x : st.sortedPlays(p.id, x -> x.gameId == g.id)) best = Math.max(best, x.questions == 0 ? 0 : x.correct * 100 / x.questions);
            String img = "/files/img/game-trophy-" + g.id + ".png";
            games.add(m("trophies_name", g.trophy.name != null ? g.trophy.name : g.name, "description", g.trophy.description,
                    "achieved_on", won.date, "attempts", st.attemptsUsed(p, g), "high_score", best, "points", won.points, "is_achived", true,
                    "logo_url", st.url(img), "desc_url", st.url("/files/img/game-trophy-" + g.id + "-share.png"), "share_url", st.url(img),
                    "firstName", p.firstName, "lastName", p.lastName, "companyName", c.name));
        }
        for (Contest ct : st.contestsWon(p)) {
            List<Ranked> ranking = st.ranking(st.companyPlayers(c.id), x -> x.contestId == ct.id, true);
            int defeated = ranking.size() - 1;
            Map<String, Object> a = ContestApi.achievement(st, ct, ranking.get(0).totals.points, defeated);
            cTrophies.add(a);
            if (a.get("reward") != null) cRewards.add(a.get("reward"));
        }
        for (Mlg mlg : st.mlgs) if (mlg.companyId == c.id && st.mlgCompletedOn(p, mlg) != null) mlgs.add(ContestApi.mlgTrophy(st, p, mlg));
        return m("company_name", c.name, "first_name", p.firstName, "last_name", p.lastName,
                "fix_trophies", fixed, "game_trophies", games, "game_trophies_count", games.size(),
                "contest_trophy", cTrophies, "contest_trophy_count", cTrophies.size(),
                "contest_reward", cRewards, "contest_reward_count", cRewards.size(),
                "mlg_trophy", mlgs, "mlg_trophy_count", mlgs.size(), "levels", careerLevels(st, p, x -> true));
    }

    /** Statistics for a date range (or lifetime) plus the play days of the calendar range; both request forms. */
    private static Object statistics(Store st, Player me, JsonObject b) {
        Player p = colleague(st, me, i(b, "player_id", me.id));
        JsonObject range = o(b, "game_play_statistics") != null ? o(b, "game_play_statistics") : b;
        Predicate<Play> filter = between(range, !Boolean.FALSE.equals(b(range, "lifetime")));
        Totals t = st.totals(p.id, filter), life = st.totals(p.id, x -> true);
        Map<String, Object> stats = m("player_id", p.id, "carrer_point", life.points, "perfect_games", t.perfect,
                "total_contest_won", st.contestsWon(p).size(), "total_games", t.games, "total_points", t.points,
                "total_time", t.time, "total_trophies", trophyCount(st, p));
        TreeSet<String> days = new TreeSet<>();
        Predicate<Play> cal = between(o(b, "calendar_statistics"), false);
        for (Play play : st.sortedPlays(p.id, cal)) days.add(play.date.substring(0, 10));
        return ok(m("game_statics", stats, "game_play_statistics", stats,
                "calendar_statistics", m("dates_of_days", new ArrayList<>(days)), "week_streak_count", st.weekStreak(p)));
    }

    private static Predicate<Play> between(JsonObject range, boolean lifetime) {
        if (lifetime || range == null) return x -> true;
        LocalDateTime from = Store.parse(s(range, "start_date"));
        String endRaw = s(range, "end_date");
        LocalDateTime to = Store.parse(endRaw);
        if (to != null && endRaw.length() <= 10) to = to.plusDays(1).minusSeconds(1);
        LocalDateTime f = from, e = to;
        return x -> {
            LocalDateTime d = Store.parse(x.date);
            return (f == null || !d.isBefore(f)) && (e == null || !d.isAfter(e));
        };
    }

    private static Map<String, Object> playJson(Store st, Player p, Play play) {
        Game g = st.game(play.gameId);
        String from = "Practice";
        if (play.contestId != 0 && st.contest(play.contestId) != null) from = st.contest(play.contestId).name;
        else if (play.mlgId != 0 && st.mlg(play.mlgId) != null) from = st.mlg(play.mlgId).name;
        List<Object> achieved = new ArrayList<>();
        if (st.gameTrophyPlay(p, g) == play) {
            achieved.add(m("image_url", st.url("/files/img/game-trophy-" + g.id + ".png"), "name", g.trophy.name != null ? g.trophy.name : g.name));
        }
        int all = play.correct + play.incorrect;
        // A won contest's reward comes with the player's last play in it.
        Contest c = st.contest(play.contestId);
        List<Play> inContest = st.sortedPlays(p.id, x -> x.contestId == play.contestId);
        List<Object> rewards = new ArrayList<>();
        if (c != null && c.reward != null && st.contestWinner(c) == p && inContest.get(inContest.size() - 1) == play) {
            rewards.add(ContestApi.contestJson(st, p, c).get("contest_reward"));
        }
        return m("game_name", g.name, "game_image", st.url(g.logo), "game_from", from,
                "start_time", Store.parse(play.date).minusSeconds(play.time).format(Store.TS),
                "accuracy", play.questions == 0 ? 0 : play.correct * 100 / Math.max(play.questions, all),
                "achievements", achieved, "correct_answers", play.correct, "incorrect_answers", play.incorrect,
                "rewards", rewards, "time_played", play.time, "total_points", play.points);
    }
}
