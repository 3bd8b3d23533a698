// Stand-in server for the app's backend: contests (list, details, games, leaderboard, achievements) and multi-level games (levels, criteria, trophies).
package com.lanvaria.stubserver;

import com.lanvaria.stubserver.Store.Award;
import com.lanvaria.stubserver.Store.Contest;
import com.lanvaria.stubserver.Store.Criterion;
import com.lanvaria.stubserver.Store.LevelState;
import com.lanvaria.stubserver.Store.Mlg;
import com.lanvaria.stubserver.Store.Player;
import com.lanvaria.stubserver.Store.Ranked;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lanvaria.stubserver.StubServer.ApiError;
import static com.lanvaria.stubserver.StubServer.i;
import static com.lanvaria.stubserver.StubServer.m;
import static com.lanvaria.stubserver.StubServer.ok;

final class ContestApi {
    private ContestApi() {
    }

    static void register(StubServer srv, Store st) {
        srv.route("GET", "/api/rest/v2.0/contest/get_contests", false, r -> ok(m("contests", contests(st, r.player))));

        srv.route("GET", "/api/rest/v2.0/contest/get_contest_details", false, r ->
                ok(m("contest_details", contestJson(st, r.player, contestOf(st, r.player, r.qi("contest_id", -1))))));

        srv.route("POST", "/api/rest/v2.0/contest/contest_viewed", false, r -> {
            Contest c = contestOf(st, r.player, i(r.json(), "contest_id", -1));
            st.flags.add("contest-viewed:" + r.player.id + ":" + c.id);
            return ok(m("contests", contests(st, r.player), "contest_details", contestJson(st, r.player, c)));
        });

        srv.route("GET", "/api/rest/v2.0/contest/get_games", false, r -> {
            Contest c = contestOf(st, r.player, r.qi("contest_id", -1));
            List<Object> games = new ArrayList<>();
            for (int gid : c.gameIds) games.add(GameApi.gameJson(st, r.player, st.game(gid), c.id, null, null));
            return ok(m("games", games));
        });

        srv.route("GET", "/api/rest/v2.0/contest/get_contest_leaderboard/{companyId}/{contestId}/{playerId}", false, r -> {
            if (r.pi("companyId") != r.player.companyId) throw new ApiError(420011, "company_id does not match the session");
            Contest c = contestOf(st, r.player, r.pi("contestId"));
            Player me = st.player(r.pi("playerId"));
            if (me == null || me.companyId != c.companyId) me = r.player;
            Map<String, Object> data = BoardApi.board(st, me, st.companyPlayers(c.companyId), p -> p.contestId == c.id, true,
                    "contest_" + c.id, c.name, c.start, c.end);
            data.put("contest_status", st.contestState(c));
            // A contest board holds only those who played it: no entry for a player who hasn't yet.
            if (st.totals(me.id, p -> p.contestId == c.id).games == 0) data.put("player_data", null);
            return ok(data);
        });

        srv.route("GET", "/api/rest/v2.0/contest/get_contest_achievements/{contest_id}", false, r -> {
            Contest c = contestOf(st, r.player, r.pi("contest_id"));
            List<Ranked> ranking = st.ranking(st.companyPlayers(c.companyId), p -> p.contestId == c.id, true);
            Ranked me = st.find(ranking, r.player.id);
            int winnerScore = ranking.isEmpty() ? 0 : ranking.get(0).totals.points, defeated = 0;
            for (Ranked x : ranking) if (me != null && x.totals.points < me.totals.points) defeated++;
            List<Object> list = new ArrayList<>();
            if (st.contestWinner(c) == r.player) {
                // The app makes the reward card of the first entry and a trophy card of each further one
                // (text from the first, image from its own): the winner's trophy goes in twice.
                Map<String, Object> won = achievement(st, c, winnerScore, defeated);
                list.add(won);
                list.add(won);
            }
            boolean view = !list.isEmpty() && st.flags.add("contest-ach:" + r.player.id + ":" + c.id);
            return ok(m("view_achievements", view, "contest_name", c.name, "defeted_player", defeated,
                    "winner_score", winnerScore, "achievements", list));
        });

        srv.route("GET", "/api/rest/v2.1/mlg/get_mlgs", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Mlg mlg : st.mlgs) {
                if (mlg.companyId != r.player.companyId) continue;
                List<LevelState> levels = st.mlgProgress(r.player, mlg);
                LevelState current = levels.get(levels.size() - 1);
                for (LevelState ls : levels) if (!ls.locked && !ls.satisfied) current = ls;
                boolean fresh = st.totals(r.player.id, p -> p.mlgId == mlg.id).games == 0;
                out.add(m("game_type", 2, "mlg_id", mlg.id, "mlg_name", mlg.name, "mlg_logo", st.url(mlg.logo),
                        "level_logo", st.url(current.level.logo), "level1_logo", st.url(levels.get(0).level.logo),
                        "level2_logo", levels.size() > 1 ? st.url(levels.get(1).level.logo) : null,
                        "is_trophy", st.mlgCompletedOn(r.player, mlg) != null, "is_new", fresh, "new_game", fresh,
                        "mlg_trophy", mlgTrophy(st, r.player, mlg)));
            }
            return ok(m("mlg_games", out));
        });

        srv.route("GET", "/api/rest/v2.1/mlg/get_mlg", false, r -> {
            Mlg mlg = mlgOf(st, r.player, r.qi("mlg_id", -1));
            List<Object> levels = new ArrayList<>();
            int achieved = 0;
            for (LevelState ls : st.mlgProgress(r.player, mlg)) {
                if (ls.satisfied) achieved++;
                levels.add(levelJson(st, r.player, mlg, ls, true));
            }
            Store.Totals t = st.totals(r.player.id, p -> p.mlgId == mlg.id);
            return ok(m("multilevel_game_details", m("mlg_id", mlg.id, "mlg_name", mlg.name, "mlg_rule", mlg.rule,
                    "mlg_logo", st.url(mlg.logo), "mlg_total_points", t.points, "levels_levels", mlg.levels.size(),
                    "levels_achieved", achieved, "total_games_played", t.games), "levels", levels));
        });

        srv.route("GET", "/api/rest/v2.1/mlg/get_mlg_achievements", false, r -> {
            Mlg mlg = mlgOf(st, r.player, r.qi("mlg_id", -1));
            String done = st.mlgCompletedOn(r.player, mlg);
            List<Object> list = new ArrayList<>();
            if (done != null) list.add(m("id", mlg.id, "mlg_name", mlg.name, "achieved_on", done,
                    "logo_url", st.url("/files/img/mlg-trophy-" + mlg.id + ".png"), "share_url", st.url("/files/img/mlg-trophy-" + mlg.id + "-share.png")));
            boolean view = done != null && st.flags.add("mlg-ach:" + r.player.id + ":" + mlg.id);
            return ok(m("achievements", list, "view_achievements", view, "first_name", r.player.firstName,
                    "last_name", r.player.lastName, "company_name", st.company(r.player.companyId).name));
        });
    }

    static Contest contestOf(Store st, Player p, int id) {
        Contest c = st.contest(id);
        if (c == null || c.companyId != p.companyId) throw new ApiError(440101, "Contest not found");
        return c;
    }

    static Mlg mlgOf(Store st, Player p, int id) {
        Mlg mlg = st.mlg(id);
        if (mlg == null || mlg.companyId != p.companyId) throw new ApiError(440101, "Multi-level game not found");
        return mlg;
    }

    private static List<Object> contests(Store st, Player p) {
        List<Object> out = new ArrayList<>();
        for (Contest c : st.contests) if (c.companyId == p.companyId) out.add(contestJson(st, p, c));
        return out;
    }

    static Map<String, Object> contestJson(Store st, Player p, Contest c) {
        String state = st.contestState(c);
        Award t = c.trophy, w = c.reward;
        return m("contest_id", c.id, "contest_name", c.name, "contest_timezone", c.timezone, "contest_state", state,
                "banner_img_url", st.url(c.banner), "start_date", c.start, "end_date", c.end, "is_trohpy", t != null,
                "contest_icon_id", c.iconId, "contest_icon_url", st.url(c.icon),
                "contest_rule", m("title", c.ruleTitle, "description", c.ruleDescription),
                "contest_trophy", t == null ? null : m("name", t.name, "title", t.title, "description", t.description, "img_url", st.url(t.image)),
                "contest_reward", w == null ? null : m("img_url", st.url(w.image), "reward_category", w.category,
                        "description", w.description, "reward_sub_category", w.subCategory, "is_custom", w.custom),
                "is_new", !"ENDED".equals(state) && !st.flags.contains("contest-viewed:" + p.id + ":" + c.id));
    }

    /** The winner's trophy for an ended contest, with the reward nested (ContestAchievement.Achievement shape). */
    static Map<String, Object> achievement(Store st, Contest c, int winnerScore, int defeated) {
        Map<String, Object> reward = c.reward == null ? null : award(st, c, c.reward, c.id * 10 + 2, winnerScore, defeated);
        if (reward != null) reward.put("category_type", c.reward.category);
        Map<String, Object> trophy = award(st, c, c.trophy, c.id * 10 + 1, winnerScore, defeated);
        trophy.put("category_type", "CONTEST_TROPHY");
        trophy.put("reward", reward);
        return trophy;
    }

    static Map<String, Object> award(Store st, Contest c, Award a, int id, int winnerScore, int defeated) {
        String title = a == null ? c.name + " winner" : a.title;
        String img = a == null ? "/files/img/contest-" + c.id + "-trophy.png" : a.image;
        return m("id", id, "contest_id", c.id, "contest_name", c.name, "title", title, "winner_score", String.valueOf(winnerScore),
                "description", a == null ? null : a.description, "share_url", st.url(img), "desc_url", st.url(img), "image_url", st.url(img),
                "category_type", null, "is_custom", a != null && a.custom, "defeated_player", String.valueOf(defeated), "reward", null);
    }

    static Map<String, Object> mlgTrophy(Store st, Player p, Mlg mlg) {
        int pointsRequired = 0;
        for (Store.Level l : mlg.levels) for (Criterion c : l.criteria) if ("points".equals(c.kind)) pointsRequired += c.target;
        Store.Totals t = st.totals(p.id, x -> x.mlgId == mlg.id);
        return m("mlg_id", mlg.id, "achievement_type", "MLG_TROPHY", "achieved_on", st.mlgCompletedOn(p, mlg),
                "total_points_required", pointsRequired, "score_required", String.valueOf(pointsRequired), "score", t.points,
                "game_attempts", t.games, "image_url", st.url("/files/img/mlg-trophy-" + mlg.id + ".png"),
                "logo_url", st.url("/files/img/mlg-trophy-" + mlg.id + ".png"), "desc_url", st.url("/files/img/mlg-trophy-" + mlg.id + "-share.png"),
                "title", mlg.name, "share_url", st.url("/files/img/mlg-trophy-" + mlg.id + "-share.png"),
                "description", "Complete every level of " + mlg.name);
    }

    /** A level as MlgLevel; notify_player is true once per player after the level unlocks (when consume is set). */
    static Map<String, Object> levelJson(Store st, Player p, Mlg mlg, LevelState ls, boolean consume) {
        List<Object> criteria = new ArrayList<>();
        for (int k = 0; k < ls.level.criteria.size(); k++) {
            Criterion c = ls.level.criteria.get(k);
            // The app labels a criterion by its key: total_attempt, total_points or high_score (percent).
            String key = "games".equals(c.kind) ? "total_attempt" : "points".equals(c.kind) ? "total_points" : c.kind;
            criteria.add(m("criteria_id", c.id, "criteria_title", key, "required_target", c.target,
                    "achived", ls.achieved[k], "criteria_satisfied", ls.achieved[k] >= c.target));
        }
        Object profile = GameApi.gameJson(st, p, st.game(ls.level.gameId), 0, null, null).get("game_profile");
        boolean notify = consume && !ls.locked && ls.level.no > 1 && st.flags.add("level-notified:" + p.id + ":" + ls.level.id);
        return m("level_id", ls.level.id, "level_no", ls.level.no, "level_name", ls.level.name, "level_logo", st.url(ls.level.logo),
                "level_isLocked", ls.locked, "all_criteria_satisfied", ls.satisfied, "completion_criteria", criteria,
                "game_profile", profile, "notify_player", notify);
    }
}
