// Stand-in server for the app's backend: settings, notifications, reference lists, uploads, error reports, device registration, the config JSON and the files under /files/.
package com.lanvaria.stubserver;

import com.google.gson.JsonObject;
import com.lanvaria.stubserver.Store.Company;
import com.lanvaria.stubserver.Store.Game;
import com.lanvaria.stubserver.Store.Notification;
import com.lanvaria.stubserver.Store.Player;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lanvaria.stubserver.StubServer.Req;
import static com.lanvaria.stubserver.StubServer.Resp;
import static com.lanvaria.stubserver.StubServer.fail;
import static com.lanvaria.stubserver.StubServer.m;
import static com.lanvaria.stubserver.StubServer.need;
import static com.lanvaria.stubserver.StubServer.ok;
import static com.lanvaria.stubserver.StubServer.s;

final class MiscApi {
    private MiscApi() {
    }

    static final DateTimeFormatter NOTE_TS = DateTimeFormatter.ofPattern("dd-MM-yy HH:mm:ss");

    static void register(StubServer srv, Store st) {
        srv.route("GET", "/app-configs/android/app-config.json", true, r -> m(
                "force_update", m("android", m("all_versions_prior", st.config.androidAllVersionsPrior),
                        "ios", m("all_versions_prior", st.config.iosAllVersionsPrior)),
                "onboarding_video", m("android", st.url(st.config.onboardingVideo)),
                "maintenance", m("in_progress", st.config.maintenance)));

        srv.route("GET", "/api/rest/v1.5/user/settings", false, r -> ok(settings(st, r.player)));

        srv.route("GET", "/api/rest/v1.5/user/get_country", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Country c : st.countries) out.add(m("country_id", c.id, "country_name", c.name, "is_active", c.active));
            return ok(m("countries", out));
        });

        srv.route("GET", "/api/rest/v1.5/user/get_states/{countryId}", false, r -> {
            int id = r.pi("countryId");
            for (Store.Country c : st.countries) {
                if (c.id != id) continue;
                List<Object> out = new ArrayList<>();
                for (Store.Named s : c.states) out.add(m("country_id", c.id, "state_id", s.id, "state_name", s.name));
                return ok(m("states", out));
            }
            return fail(420011, "Unknown country");
        });

        srv.route("GET", "/api/rest/v1.5/company/ethnicity", false, r -> {
            List<Object> out = new ArrayList<>();
            if (st.company(r.player.companyId).ethnicityEnabled) {
                for (Store.Named e : st.ethnicities) out.add(m("ethnicity_id", e.id, "ethnicity_name", e.name));
            }
            return ok(m("ethnicity", out));
        });

        srv.route("PUT", "/api/rest/v1.5/device/register", false, r -> {
            JsonObject b = r.json();
            Map<String, Object> d = m("device_token", need(s(b, "device_token"), "device_token"), "device_code", s(b, "device_code"),
                    "platform", need(s(b, "platform"), "platform"), "version", s(b, "version"), "language", s(b, "language"),
                    "model", s(b, "model"), "app_version", s(b, "app_version"), "registered_on", st.now().format(Store.TS));
            st.devices.put(r.player.id, d);
            return ok(null, "Device registered");
        });

        srv.route("POST", "/api/rest/v1.5/user/upload_profile_pic", false, r -> {
            Part file = fileIn(multipart(r));
            if (file == null) return fail(420011, "No image was uploaded");
            String name = "profile-" + r.player.id + "-" + (++st.nextId) + ".jpeg";
            st.uploads.put(name, new Store.Upload(imageType(file), file.data));
            r.player.profileImage = "/files/uploads/" + name;
            return m("success", true, "message_code", 200, "message", "Profile picture uploaded", "data", st.url(r.player.profileImage));
        });

        srv.route("POST", "/api/rest/v1.5/user/send_error_report", false, r -> {
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("player_id", r.player.id);
            Part file = null;
            if (r.contentType().startsWith("multipart/")) {
                Map<String, Part> parts = multipart(r);
                for (Part p : parts.values()) if (p.filename == null) report.put(p.name, p.text());
                file = fileIn(parts);
            } else {
                report.putAll(form(r));
            }
            if (blank(report.get("topic")) && blank(report.get("comments"))) return fail(420011, "A topic or comment is required");
            if (file != null && file.data.length > 0) {
                String name = "report-" + (++st.nextId) + ".jpeg";
                st.uploads.put(name, new Store.Upload(imageType(file), file.data));
                report.put("file_url", st.url("/files/uploads/" + name));
            }
            report.put("received_on", st.now().format(Store.TS));
            st.errorReports.add(report);
            return ok(null, "Report sent");
        });

        srv.route("GET", "/api/rest/v1.5/notification/get_notifications/{offset}/{perpage}", false, r -> {
            List<Notification> mine = mine(st, r.player);
            mine.sort(Comparator.comparing((Notification n) -> LocalDateTime.parse(n.createdOn, NOTE_TS)).reversed());
            int from = Math.max(0, r.pi("offset")), per = Math.max(0, r.pi("perpage"));
            List<Object> out = new ArrayList<>();
            Company c = st.company(r.player.companyId);
            for (Notification n : mine.subList(Math.min(from, mine.size()), Math.min(mine.size(), from + per))) {
                long at = LocalDateTime.parse(n.createdOn, NOTE_TS).toInstant(ZoneOffset.UTC).toEpochMilli();
                out.add(m("notification_id", n.id, "type", n.type, "message", n.message, "created_on", n.createdOn, "seen", n.seen,
                        "user_id", r.player.id, "user_type", "player", "first_name", r.player.firstName, "last_name", r.player.lastName,
                        "time_zone", c.timezone, "pushnotification_send_on", m("date", at), "data", n.data));
            }
            return m("success", true, "message_code", 200, "message", "Success", "data", out);
        });

        srv.route("POST", "/api/rest/v1.5/notification/set_seen_notification", false, r -> {
            String id = need(s(r.json(), "notification_id"), "notification_id");
            for (Notification n : mine(st, r.player)) {
                if (!n.id.equals(id)) continue;
                n.seen = true;
                return ok(null, "Notification seen");
            }
            return fail(420011, "Unknown notification " + id);
        });

        srv.route("DELETE", "/api/rest/v1.5/notification/clear_notifications", false, r -> {
            List<Notification> mine = mine(st, r.player);
            for (Notification n : mine) n.cleared = true;
            return ok(m("cleared", mine.size()), "Notifications cleared");
        });

        srv.route("GET", "/files/{kind}/{name}", true, r -> file(st, r.params.get("kind"), r.params.get("name")));
    }

    static String avatar(Store st, Player p) {
        return st.url(p.profileImage != null ? p.profileImage : "/files/img/avatar-" + p.id + ".png");
    }

    private static boolean blank(Object o) {
        return o == null || o.toString().trim().isEmpty();
    }

    private static List<Notification> mine(Store st, Player p) {
        List<Notification> out = new ArrayList<>();
        for (Notification n : st.notifications) if (n.playerId == p.id && !n.cleared) out.add(n);
        return out;
    }

    private static Map<String, Object> settings(Store st, Player p) {
        Company c = st.company(p.companyId);
        List<Object> boards = new ArrayList<>(List.of(m("type", "byPlayer", "key", "all", "text", "All"),
                m("type", "byPlayer", "key", "department", "text", "Department")));
        if (c.isGroup) boards.add(m("type", "byGroupName", "key", "group", "text", "Group"));
        List<Object> sounds = new ArrayList<>();
        int n = 0;
        for (String s : st.sounds) {
            String url = st.url("/files/sounds/" + s + ".wav");
            sounds.add(m("list_id", ++n, "name", s, "urls", m("mp3", url, "ogg", null, "wav", url)));
        }
        boolean idp = p.idp && c.sso != null;
        return m("settings", m("theme", m("text_color", c.textColor, "btn_bg_color", c.btnBgColor), "is_group", c.isGroup,
                        "is_idp_user", idp, "is_custom_fields", c.isCustomFields, "leaderboard_by", c.leaderboardBy,
                        "leaderboards", boards, "audio_mute", p.audioMute, "audio_version", st.audioVersion, "sounds", sounds,
                        "profile_complete", st.profileComplete(p), "is_mobile_tutorial_checked", p.tutorialChecked),
                "player", m("player_id", p.id, "company_id", c.id, "company_name", c.name, "company_logo_url", st.url(c.logo),
                        "bg_img_url", st.url(c.bgImage), "one_huddle_logo_url", st.url("/files/img/app-logo.png"),
                        "user_type", "player", "first_name", p.firstName, "last_name", p.lastName, "name", p.name(), "email", p.email,
                        "login_type", idp ? "SSO" : "REGULAR", "group_leaderboard_by", c.leaderboardBy, "profile_image_url", avatar(st, p),
                        "is_idp_user", idp, "idp_user", idp ? m("company_url", st.url("/sso/" + c.slug + "/saml")) : null,
                        "email_verification_status", st.emailStatus(p)));
    }

    // ---- request bodies ----
    static final class Part {
        String name, filename, type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static Map<String, String> form(Req r) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String kv : new String(r.body, StandardCharsets.UTF_8).split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static Map<String, Part> multipart(Req r) {
        Map<String, Part> out = new LinkedHashMap<>();
        String ct = r.contentType();
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return out;
        String boundary = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] body = r.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            Part p = new Part();
            for (String h : new String(body, start, head - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-type:")) p.type = h.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(h, "name");
                    p.filename = attr(h, "filename");
                }
            }
            p.data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            if (p.name != null) out.put(p.name, p);
            pos = next;
        }
        return out;
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Part fileIn(Map<String, Part> parts) {
        for (Part p : parts.values()) if (p.filename != null && p.data.length > 0) return p;
        return null;
    }

    private static String imageType(Part p) {
        return p.type != null && p.type.startsWith("image/") && !p.type.equals("image/*") ? p.type : "image/jpeg";
    }

    // ---- /files/... ----
    private static Object file(Store st, String kind, String name) throws java.io.IOException {
        switch (kind) {
            case "uploads": {
                Store.Upload u = st.uploads.get(name);
                if (u != null) return new Resp(200, u.type, u.bytes);
                break;
            }
            case "sounds":
                if (name.endsWith(".wav") && st.sounds.contains(name.substring(0, name.length() - 4))) return new Resp(200, "audio/wav", wav());
                break;
            case "videos": // the app's own splash video, a plain placeholder
                if (name.endsWith(".mp4")) return new Resp(200, "video/mp4", java.nio.file.Files.readAllBytes(java.nio.file.Path.of("src/main/res/raw/splash_video.mp4")));
                break;
            case "img":
                if (name.endsWith(".png")) return new Resp(200, "image/png", png(0x3A55D0 ^ (name.hashCode() & 0x7F7F7F)));
                break;
            case "docs":
                for (Game g : st.games) {
                    if (g.profile == null || !name.equals(g.profile.document)) continue;
                    List<String> lines = new ArrayList<>(List.of(g.name, g.profile.name == null ? "" : g.profile.name,
                            g.profile.scenario == null ? "" : g.profile.scenario));
                    for (Store.Info in : g.profile.info) lines.add(in.title + ": " + in.description);
                    return new Resp(200, "application/pdf", pdf(lines));
                }
                break;
            case "certificates": {
                // The app previews the certificate as an image and downloads the same file.
                Player p = name.matches("\\d+\\.png") ? st.player(Integer.parseInt(name.substring(0, name.length() - 4))) : null;
                if (p == null) break;
                Store.Totals t = st.totals(p.id, x -> true);
                return new Resp(200, "image/png", certificate(List.of("Certificate of Achievement", p.name(),
                        st.company(p.companyId).name, "Games played: " + t.games, "Total points: " + t.points,
                        "Accuracy: " + t.accuracy() + "%", "Issued " + st.now().format(Store.DAY))));
            }
            default:
        }
        return Resp.json(404, fail(404, "File not found: /files/" + kind + "/" + name));
    }

    /** 0.25 s of silence, 8 kHz 16-bit mono PCM. */
    static byte[] wav() {
        int samples = 2000, dataLen = samples * 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + dataLen).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLen).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLen);
        return b.array();
    }

    /** A one-page PDF with the given lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 72 720 Td 24 TL\n");
        for (String l : lines) {
            text.append('(').append(l.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int k = 0; k < objs.length; k++) {
            offsets[k] = out.length();
            out.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A certificate page as a PNG: a framed white page with one line of text per entry, the first as the heading. */
    static byte[] certificate(List<String> lines) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(800, 560, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 800, 560);
        g.setColor(new java.awt.Color(0x1F4E79));
        g.setStroke(new java.awt.BasicStroke(12));
        g.drawRect(20, 20, 760, 520);
        for (int k = 0; k < lines.size(); k++) {
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, k == 0 ? java.awt.Font.BOLD : java.awt.Font.PLAIN, k == 0 ? 40 : 26));
            int width = g.getFontMetrics().stringWidth(lines.get(k));
            g.drawString(lines.get(k), (800 - width) / 2, 110 + k * 60 + (k > 0 ? 30 : 0));
        }
        g.dispose();
        return encode(img);
    }

    /** A 16x16 PNG of one colour. */
    static byte[] png(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        return encode(img);
    }

    private static byte[] encode(java.awt.image.BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
