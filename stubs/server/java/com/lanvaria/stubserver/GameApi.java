// Stand-in server for the app's backend: game lists, game sessions, questions, answer scoring, end of game and question feedback.
package com.lanvaria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaria.stubserver.Store.Answer;
import com.lanvaria.stubserver.Store.Category;
import com.lanvaria.stubserver.Store.Contest;
import com.lanvaria.stubserver.Store.Game;
import com.lanvaria.stubserver.Store.Level;
import com.lanvaria.stubserver.Store.LevelState;
import com.lanvaria.stubserver.Store.Mlg;
import com.lanvaria.stubserver.Store.Play;
import com.lanvaria.stubserver.Store.Player;
import com.lanvaria.stubserver.Store.Question;
import com.lanvaria.stubserver.Store.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.lanvaria.stubserver.StubServer.ApiError;
import static com.lanvaria.stubserver.StubServer.Req;
import static com.lanvaria.stubserver.StubServer.b;
import static com.lanvaria.stubserver.StubServer.fail;
import static com.lanvaria.stubserver.StubServer.i;
import static com.lanvaria.stubserver.StubServer.m;
import static com.lanvaria.stubserver.StubServer.need;
import static com.lanvaria.stubserver.StubServer.o;
import static com.lanvaria.stubserver.StubServer.ok;
import static com.lanvaria.stubserver.StubServer.s;

final class GameApi {
    private GameApi() {
    }

    static void register(StubServer srv, Store st) {
        srv.route("GET", "/api/rest/v1.5/game/get_game/{type}", false, r -> {
            String type = r.params.get("type");
            if (!type.equals("regular") && !type.equals("all")) return fail(420011, "Unknown game type " + type);
            List<Object> out = new ArrayList<>();
            for (Game g : st.games) {
                if (g.companyId == r.player.companyId && (g.practice || type.equals("all"))) out.add(gameJson(st, r.player, g, 0, null, null));
            }
            return ok(m("games", out));
        });

        srv.route("GET", "/api/rest/v2.1/mlg/get_level_profile", false, r -> {
            Mlg mlg = ContestApi.mlgOf(st, r.player, r.qi("mlg_id", -1));
            for (LevelState ls : st.mlgProgress(r.player, mlg)) {
                if (ls.level.id == r.qi("level_id", -1)) {
                    return ok(m("games", List.of(gameJson(st, r.player, st.game(ls.level.gameId), 0, mlg, ls))));
                }
            }
            return fail(440101, "Level not found");
        });

        srv.route("GET", "/api/rest/v1.5/question/get_question_feedback_options", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Option o : st.feedbackOptions) out.add(m("color", o.color, "option_key", o.key, "option_text", o.text));
            return ok(m("options", out));
        });

        srv.route("POST", "/api/rest/v2.5/game/create_game_session", false, r -> createSession(st, r));

        srv.route("GET", "/api/rest/v2.5/game/questions", false, r -> {
            Session s = session(st, r, r.q("game_session_id"));
            if (r.qi("game_id", s.gameId) != s.gameId) return fail(420011, "The session belongs to another game");
            Game g = st.game(s.gameId);
            List<Object> cats = new ArrayList<>();
            int active = 0;
            for (Category c : g.categories) {
                List<Object> qs = new ArrayList<>();
                int card = 0;
                for (Question q : c.questions) {
                    qs.add(m("question_id", q.id, "card_number", ++card, "question_title", q.title, "answer_options", q.options,
                            "answer_index", q.answer, "points", q.points, "question_type", q.type, "timer", q.timer,
                            "image_url", st.url(q.image), "audio_url", null, "audio_key", null, "is_convert", false));
                }
                if (!qs.isEmpty()) active++;
                cats.add(m("category_id", c.id, "category_name", c.name, "company_id", g.companyId, "questions", qs));
            }
            return ok(m("game_categories", cats, "total_active_category", active,
                    "total_questions_for_game", g.questionCount(), "total_points_for_game", g.totalPoints()));
        });

        srv.route("POST", "/api/rest/v2.5/game/submit_answer", false, r -> {
            JsonObject body = r.json();
            Session s = open(session(st, r, s(body, "game_session_id")));
            if (body.has("question_id")) {
                // single-answer retry form: {game_session_id, question_id, points, time_spent, is_correct_answer}
                int qid = i(body, "question_id", -1);
                if (s.answers.containsKey(qid)) return fail(100041, "This answer was already submitted");
                record(st, s, qid, b(body, "is_correct_answer"), "ATTEMPTEDBYUSER", i(body, "time_spent", 0), null, null);
            } else {
                checkUser(r, o(body, "user_information"), s);
                recordAll(st, s, body.get("answered_questions"));
            }
            List<Object> all = new ArrayList<>();
            for (Answer a : s.answers.values()) {
                all.add(m("answer_index", a.rightIndex, "is_correct_answer", a.correct, "point", a.points,
                        "question_id", a.questionId, "question_submission_event", a.event));
            }
            return ok(m("all_successfully_submitted_answers", all, "successfully_submitted_answers", all.size()));
        });

        srv.route("POST", "/api/rest/v2.5/game/end_game", false, r -> {
            JsonObject body = r.json();
            Session s = session(st, r, s(body, "game_session_id"));
            checkUser(r, o(body, "user_information"), s);
            if (!s.ended) recordAll(st, s, body.get("answered_questions"));
            return finish(st, s, i(body, "time_taken", 0));
        });

        srv.route("POST", "/api/rest/v2.5/game/send_record", false, r -> {
            JsonObject body = r.json();
            Session s = session(st, r, s(body, "game_session_id"));
            checkUser(r, o(body, "user_information"), s);
            st.finish(s, null); // the play is recorded here when end_game has not done it
            Play play = null;
            for (Play p : st.plays) if (s.id.equals(p.sessionId)) play = p;
            st.mail(r.player, "game_record", s.id, null);
            return ok(m("game_session_id", s.id, "points", play.points, "correct_answers", play.correct,
                    "incorrect_answers", play.incorrect, "time_taken", play.time), "The game record was sent to " + r.player.email);
        });

        srv.route("POST", "/api/rest/v2.5/game/question_feedback", false, r -> {
            JsonObject body = r.json();
            Session s = session(st, r, s(body, "game_session_id"));
            int qid = i(body, "question_id", -1);
            if (st.game(s.gameId).question(qid) == null) return fail(420011, "The question is not part of this game");
            String key = need(s(body, "rate_category"), "rate_category");
            if (st.feedbackOptions.stream().noneMatch(o -> o.key.equals(key))) return fail(420011, "Unknown rate category " + key);
            st.feedback.add(m("player_id", r.player.id, "game_session_id", s.id, "game_id", s.gameId, "question_id", qid,
                    "rate_category", key, "comments", s(body, "comments"), "given_on", s(body, "given_on")));
            return ok(null, "Thank you for the feedback");
        });
    }

    private static Object createSession(Store st, Req r) {
        JsonObject body = r.json();
        Player p = r.player;
        if (i(body, "player_id", p.id) != p.id || i(body, "company_id", p.companyId) != p.companyId) {
            return fail(420011, "player_id / company_id do not match the session");
        }
        int gid = i(o(body, "game_details"), "game_id", -1);
        Game g = st.game(gid);
        if (g == null || g.companyId != p.companyId) return fail(440101, "Game not found");
        int contestId = i(body, "contest_id", 0), mlgId = i(body, "mlg_id", 0);
        if (contestId != 0) {
            Contest c = st.contest(contestId);
            if (c == null || c.companyId != p.companyId || !c.gameIds.contains(gid)) return fail(440101, "Game not found in this contest");
            if (!"LIVE".equals(st.contestState(c))) return fail(420011, "The contest is not live");
        }
        if (mlgId != 0) {
            Mlg mlg = st.mlg(mlgId);
            if (mlg == null || mlg.companyId != p.companyId) return fail(440101, "Multi-level game not found");
            LevelState level = null;
            for (LevelState ls : st.mlgProgress(p, mlg)) if (ls.level.gameId == gid) level = ls;
            if (level == null) return fail(440101, "Game not found in this multi-level game");
            if (level.locked) return fail(420011, "This level is locked");
        }
        if (g.attempts != null && st.attemptsUsed(p, g) >= g.attempts) return fail(420011, "No attempts left for this game");
        Session s = new Session();
        s.id = "gs-" + (++st.nextId) + "-" + UUID.randomUUID().toString().substring(0, 8);
        s.playerId = p.id;
        s.gameId = gid;
        s.contestId = contestId;
        s.mlgId = mlgId;
        s.started = st.now();
        st.sessions.put(s.id, s);
        return ok(m("game_session_id", s.id));
    }

    private static Session session(Store st, Req r, String id) {
        Session s = id == null ? null : st.sessions.get(id);
        if (s == null || s.playerId != r.player.id) throw new ApiError(440101, "Game session not found");
        return s;
    }

    private static Session open(Session s) {
        if (s.ended) throw new ApiError(420011, "The game has already ended");
        return s;
    }

    private static void checkUser(Req r, JsonObject info, Session s) {
        if (info == null) return;
        if (i(info, "player_id", r.player.id) != r.player.id || i(info, "game_id", s.gameId) != s.gameId) {
            throw new ApiError(420011, "user_information does not match the game session");
        }
    }

    private static void recordAll(Store st, Session s, JsonElement list) {
        if (list == null || !list.isJsonArray()) return;
        JsonArray arr = list.getAsJsonArray();
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) continue;
            JsonObject a = e.getAsJsonObject();
            int qid = i(a, "question_id", -1);
            if (s.answers.containsKey(qid)) continue; // re-sent answers are kept as first recorded
            Integer given = a.has("answer_index") ? i(a, "answer_index", -1) : null;
            record(st, s, qid, b(a, "is_correct_answer"), s(a, "question_submission_event"), i(a, "time_taken", 0),
                    s(a, "answer_given_on"), given);
        }
    }

    /**
     * Scores one answer against the stored right answer: the chosen option (answer_index, 1-based)
     * when the request names it, otherwise the app's claim, which counts only for an answer the
     * player gave. A correct answer earns the question's stored points, whatever was claimed.
     */
    private static void record(Store st, Session s, int qid, Boolean claimed, String event, int time, String givenOn, Integer given) {
        Question q = st.game(s.gameId).question(qid);
        if (q == null) throw new ApiError(420011, "Question " + qid + " is not part of this game");
        Answer a = new Answer();
        a.questionId = qid;
        a.rightIndex = q.answer;
        a.event = event == null ? "ATTEMPTEDBYUSER" : event;
        a.correct = given != null ? given == q.answer : "ATTEMPTEDBYUSER".equals(a.event) && Boolean.TRUE.equals(claimed);
        a.points = a.correct ? q.points : 0;
        a.timeTaken = Math.max(0, time);
        a.givenOn = givenOn;
        s.answers.put(qid, a);
    }

    private static Object finish(Store st, Session s, Integer time) {
        Play play = st.finish(s, time);
        if (play == null) return ok(null, "The game was already recorded");
        return ok(m("game_session_id", s.id, "points", play.points, "correct_answers", play.correct,
                "incorrect_answers", play.incorrect, "time_taken", play.time), "Game recorded");
    }

    static Map<String, Object> gameJson(Store st, Player p, Game g, int contestId, Mlg mlg, LevelState level) {
        int used = st.attemptsUsed(p, g), best = 0, played = 0;
        for (Play pl : st.plays) {
            if (pl.playerId != p.id || pl.gameId != g.id || (contestId != 0 && pl.contestId != contestId)) continue;
            best = Math.max(best, pl.points);
            if (mlg == null || pl.mlgId == mlg.id) played++;
        }
        Object trophy = null;
        if (g.trophy != null) {
            trophy = m("logo_url", st.url("/files/img/game-trophy-" + g.id + ".png"), "desc_url", st.url("/files/img/game-trophy-" + g.id + "-share.png"),
                    "description", g.trophy.description, "share_url", st.url("/files/img/game-trophy-" + g.id + "-share.png"),
                    "total_points_required", g.trophy.totalPointsRequired, "game_attempts", g.trophy.gameAttempts,
                    "score_required", String.valueOf(g.trophy.scoreRequired));
        }
        List<Object> profile = new ArrayList<>();
        if (g.profile != null) {
            List<Object> info = new ArrayList<>();
            for (Store.Info in : g.profile.info) info.add(m("title", in.title, "description", in.description));
            String doc = g.profile.document;
            profile.add(m("profile_id", g.profile.id, "profile_name", g.profile.name, "scenario", g.profile.scenario, "game_id", g.id,
                    "document_name", doc, "document_url", doc == null ? null : st.url("/files/docs/" + doc),
                    "pdf_thumbnail_url", doc == null ? null : st.url("/files/img/doc-" + g.id + "-thumb.png"),
                    "profile_information", info, "video_url", null, "video_thumb_url", null));
        }
        Level l = level == null ? null : level.level;
        return m("game_id", g.id, "game_name", g.name, "game_logo", st.url(g.logo), "game_is_practice", g.practice,
                "attempt_type", g.attempts == null ? "UNLIMITED" : "LIMITED", "attempts_count", used,
                "attempts_remain", g.attempts == null ? -1 : Math.max(0, g.attempts - used),
                "end_date", g.endDate, "game_played_count", played, "high_score", String.valueOf(best), "new_game", used == 0,
                "is_trophy", st.gameTrophyPlay(p, g) != null, "game_trophy", trophy, "game_profile", profile,
                "level_details", l == null ? null : ContestApi.levelJson(st, p, mlg, level, false),
                "level_id", l == null ? null : l.id, "level_name", l == null ? null : l.name,
                "level_logo", l == null ? null : st.url(l.logo));
    }
}
