// Stand-in server for the app's backend: login, SSO, sign-up with VIP codes, activation, passwords and the player's own account.
package com.lanvaria.stubserver;

import com.google.gson.JsonObject;
import com.lanvaria.stubserver.Store.Company;
import com.lanvaria.stubserver.Store.Player;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import static com.lanvaria.stubserver.StubServer.ApiError;
import static com.lanvaria.stubserver.StubServer.Req;
import static com.lanvaria.stubserver.StubServer.Resp;
import static com.lanvaria.stubserver.StubServer.b;
import static com.lanvaria.stubserver.StubServer.fail;
import static com.lanvaria.stubserver.StubServer.i;
import static com.lanvaria.stubserver.StubServer.m;
import static com.lanvaria.stubserver.StubServer.need;
import static com.lanvaria.stubserver.StubServer.ok;
import static com.lanvaria.stubserver.StubServer.s;

final class AuthApi {
    /** Where the mailed links point: the app's deep links (its manifest). */
    static final String APP_LINK = "https://app.example";

    private AuthApi() {
    }

    static void register(StubServer srv, Store st) {
        srv.route("POST", "/api/rest/v1.6/vip_code/verify_vip_code", true, r -> {
            Company c = vipCompany(st, need(s(r.json(), "vip_code"), "vip_code"));
            return ok(m("company_id", c.id, "company_logo", st.url(c.logo)));
        });

        srv.route("POST", "/api/rest/v1.5/company/validate_company", true, r -> {
            Company c = st.companyBySlug(need(s(r.json(), "company_name"), "company_name"));
            if (c == null) return fail(420010, "Company not found");
            if (c.sso == null) return ok(m("sso_details", null));
            return ok(m("sso_details", m("company_id", c.id, "login_type", "SSO", "is_idp_user", true,
                    "user_type", "player", "idp_user", idpUser(st, c))));
        });

        srv.route("POST", "/api/rest/v1.5/login/check_login_email", true, r -> {
            Player p = loginable(st, need(s(r.json(), "email"), "email"));
            Company c = st.company(p.companyId);
            boolean idp = p.idp && c.sso != null;
            return ok(m("is_idp_user", idp, "idp_user", idp ? idpUser(st, c) : null));
        });

        srv.route("POST", "/api/rest/v1.5/auth/login", true, r -> {
            JsonObject body = r.json();
            String saml = s(body, "saml_token");
            Player p;
            if (saml != null) {
                Integer pid = st.samlTokens.remove(saml);
                if (pid == null) return fail(420001, "Invalid or used SSO token");
                p = st.player(pid);
                if (!p.active) return fail(420004, "This account has been deactivated");
            } else {
                p = loginable(st, need(s(body, "email"), "email"));
                String pwd = need(s(body, "password"), "password");
                if (p.idp || p.password == null || !p.password.equals(pwd)) return fail(420001, "Invalid email or password");
            }
            return ok(loginData(st, p, st.issueToken(p)));
        });

        srv.route("POST", "/api/rest/v1.6/user/create_user", true, r -> {
            JsonObject body = r.json();
            Company c = vipCompany(st, need(s(body, "vip_code"), "vip_code"));
            if (i(body, "company_id", c.id) != c.id) return fail(420011, "The VIP code belongs to another company");
            String email = need(s(body, "email"), "email").toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(420011, "Invalid email");
            if (st.playerByEmail(email) != null) return fail(420008, "This email is already registered");
            String pwd = need(s(body, "password"), "password");
            if (pwd.length() < 4) return fail(420011, "The password must have at least 4 characters");
            Player p = new Player();
            p.id = ++st.nextId;
            p.companyId = c.id;
            p.email = email;
            p.password = pwd;
            p.firstName = need(s(body, "first_name"), "first_name");
            p.lastName = need(s(body, "last_name"), "last_name");
            p.vip = true;
            p.departmentId = c.departments.isEmpty() ? null : c.departments.get(0).id;
            p.groupId = c.groups.isEmpty() ? null : c.groups.get(0).id;
            p.activationToken = UUID.randomUUID().toString();
            p.createdOn = st.now().format(Store.TS);
            st.players.add(p);
            sendActivation(st, p);
            return ok(m("player_id", p.id, "company_id", c.id), "Registered, please check your email");
        });

        srv.route("GET", "/api/rest/v1.6/user/activate_registered_player", true, r -> {
            String token = r.q("activation_token");
            for (Player p : st.players) {
                if (token != null && token.equals(p.activationToken)) {
                    p.activated = true;
                    p.activationToken = null;
                    return ok(m("player_id", p.id), "Account activated");
                }
            }
            return fail(420002, "The activation link is invalid or has expired");
        });

        srv.route("GET", "/api/rest/v1.6/user/resend_activation_link", true, r -> {
            Player p = st.playerByEmail(r.q("email"));
            // The limited-access dialog sends the player id with an empty email when none is stored.
            if (p == null && (r.q("email") == null || r.q("email").isBlank())) p = st.player(r.qi("player_id", -1));
            if (p == null) return fail(420003, "User not found");
            if (!p.active) return fail(420004, "This account has been deactivated");
            if (p.activated) return ok(null, "The account is already activated");
            p.activationToken = UUID.randomUUID().toString();
            sendActivation(st, p);
            return ok(null, "Activation link sent");
        });

        srv.route("PUT", "/api/rest/v1.5/user/forgot_password", true, r -> {
            Player p = st.playerByEmail(need(s(r.json(), "email"), "email"));
            if (p == null) return fail(420003, "User not found");
            if (!p.active) return fail(420004, "This account has been deactivated");
            if (p.idp) return fail(420011, "This account signs in through the company's identity provider");
            p.resetToken = UUID.randomUUID().toString();
            st.mail(p, "password_reset", p.resetToken, APP_LINK + "/changePassword?id=" + p.id + "&token=" + p.resetToken + "&type=player");
            return ok(null, "Password reset email sent");
        });

        srv.route("PUT", "/api/rest/v1.6/user/update_password", true, r -> {
            JsonObject body = r.json();
            Player p = st.player(i(body, "user_id", -1));
            String token = s(body, "password_reset_token");
            if (p == null || token == null || !token.equals(p.resetToken)) return fail(420012, "The password reset link is invalid");
            String pwd = need(s(body, "new_password"), "new_password");
            if (pwd.length() < 4) return fail(420011, "The password must have at least 4 characters");
            p.password = pwd;
            p.resetToken = null;
            st.tokens.values().removeIf(v -> v == p.id);
            return ok(null, "Password updated");
        });

        srv.route("DELETE", "/api/rest/v1.5/user/user_logout", false, r -> {
            st.tokens.remove(r.token);
            return ok(null, "Logged out");
        });

        srv.route("GET", "/api/rest/v1.6/user/get_email_verification_status", false, r -> ok(m(
                "player_id", r.player.id, "company_id", r.player.companyId, "email_verification_status", st.emailStatus(r.player))));

        srv.route("GET", "/api/rest/v1.5/user/get_user_session", false, r -> ok(userSession(st, r.player)));

        srv.route("PUT", "/api/rest/v1.5/user/update_user_session", false, r -> updateSession(st, r));

        // The identity provider stand-in that saml_url points at: a form whose result redirects to call_back_url.
        srv.route("GET", "/sso/{slug}/saml", true, r -> r.q("email") != null ? samlLogin(st, r, r.query) : Resp.html(
                "<html><body><h3>" + ssoCompany(st, r).sso.idpName + "</h3><form method='post'>"
                        + "<input name='email' placeholder='email'/><input name='password' type='password'/>"
                        + "<button type='submit'>Sign in</button></form></body></html>"));
        srv.route("POST", "/sso/{slug}/saml", true, r -> samlLogin(st, r, MiscApi.form(r)));
        srv.route("GET", "/sso/{slug}/callback", true, r -> Resp.html("<html><body>Signing in...</body></html>"));
    }

    private static Company vipCompany(Store st, String code) {
        for (Store.VipCode v : st.vipCodes) {
            if (!v.code.equalsIgnoreCase(code)) continue;
            if (Store.parse(v.expires).plusDays(1).isBefore(st.now())) throw new ApiError(420007, "This VIP code has expired");
            Company c = st.company(v.companyId);
            long count = st.players.stream().filter(p -> p.companyId == c.id && p.active).count();
            if (count >= c.maxPlayers) throw new ApiError(3000031, "The company has reached its player limit");
            return c;
        }
        throw new ApiError(420006, "Invalid VIP code");
    }

    /** The player for an email, or the error the login steps report for it. */
    private static Player loginable(Store st, String email) {
        Player p = st.playerByEmail(email);
        if (p == null) throw new ApiError(420003, "User not found");
        if (!p.active) throw new ApiError(420004, "This account has been deactivated");
        if (!p.activated && !p.vip) throw new ApiError(420018, "This account is not activated yet");
        return p;
    }

    private static Map<String, Object> idpUser(Store st, Company c) {
        return m("idp_name", c.sso.idpName, "call_back_url", st.url("/sso/" + c.slug + "/callback"),
                "saml_url", st.url("/sso/" + c.slug + "/saml"));
    }

    private static Company ssoCompany(Store st, Req r) {
        Company c = st.companyBySlug(r.params.get("slug"));
        if (c == null || c.sso == null) throw new ApiError(420010, "Company not found");
        return c;
    }

    private static Resp samlLogin(Store st, Req r, Map<String, String> form) {
        Company c = ssoCompany(st, r);
        Player p = st.playerByEmail(form.get("email"));
        String cb = st.url("/sso/" + c.slug + "/callback");
        if (p == null || p.companyId != c.id || !p.idp || p.password == null || !p.password.equals(form.get("password"))) {
            return Resp.redirect(cb + "?success=0&error_code=420001&error_message="
                    + URLEncoder.encode("Invalid credentials", StandardCharsets.UTF_8));
        }
        String token = "saml-" + UUID.randomUUID();
        st.samlTokens.put(token, p.id);
        return Resp.redirect(cb + "?success=1&saml_token=" + token);
    }

    private static void sendActivation(Store st, Player p) {
        st.mail(p, "activation", p.activationToken, APP_LINK + "/activateUser?token=" + p.activationToken);
    }

    static Map<String, Object> loginData(Store st, Player p, String token) {
        Company c = st.company(p.companyId);
        return m("authentication", m("onehuddletoken", token),
                "player", m("player_id", p.id, "company_id", p.companyId, "first_name", p.firstName, "last_name", p.lastName,
                        "status_caption", p.statusCaption, "email", p.email, "name", p.name(), "companyName", c.name,
                        "profileImageUrl", MiscApi.avatar(st, p), "userType", "player", "loginType", p.idp ? "SSO" : "REGULAR"));
    }

    static Map<String, Object> userSession(Store st, Player p) {
        Company c = st.company(p.companyId);
        String img = MiscApi.avatar(st, p);
        return m("player_id", p.id, "company_id", p.companyId, "first_name", p.firstName, "last_name", p.lastName,
                "user_name", p.email, "email", p.email, "title", p.title, "city", p.city, "gender", p.gender,
                "state", p.stateId, "country", p.countryId, "location", p.stateId == null ? 0 : p.stateId,
                "profile_complete", st.profileComplete(p), "highest_degree_id", p.highestDegreeId,
                "is_mobile_tutorial_checked", p.tutorialChecked ? 1 : 0, "college_graduation_year", p.graduationYear,
                "college_major", p.collegeMajor, "college", p.college, "eth_id", p.ethnicityId,
                "ethnicity", c.ethnicityEnabled, "department", p.departmentId == null ? 0 : p.departmentId,
                "group_id", p.groupId == null ? 0 : p.groupId, "profile_image_url", img,
                "profile_image_url_org", p.profileImage == null ? null : img, "date_of_birth", p.dateOfBirth,
                "password", null, "employee_id", p.employeeId, "status_caption", p.statusCaption);
    }

    /** Either the password change (current_pass/new_pass/confirm_new_pass) or the profile edit. */
    private static Object updateSession(Store st, Req r) {
        JsonObject b = r.json();
        Player p = r.player;
        if (b.has("current_pass") || b.has("new_pass")) {
            if (p.idp) return fail(420011, "This account signs in through the company's identity provider");
            if (p.password == null || !p.password.equals(s(b, "current_pass"))) return fail(420009, "The current password is wrong");
            String np = need(s(b, "new_pass"), "new_pass");
            if (np.length() < 4 || !np.equals(s(b, "confirm_new_pass"))) return fail(420011, "The new passwords do not match or are too short");
            p.password = np;
            st.tokens.entrySet().removeIf(e -> e.getValue() == p.id && !e.getKey().equals(r.token));
            return ok(null, "Password changed");
        }
        if (b.has("first_name")) p.firstName = need(s(b, "first_name"), "first_name");
        if (b.has("last_name")) p.lastName = need(s(b, "last_name"), "last_name");
        if (b.has("title")) p.title = s(b, "title");
        if (b.has("country")) {
            int cid = i(b, "country", 0);
            if (cid != 0 && st.countries.stream().noneMatch(c -> c.id == cid)) return fail(420011, "Unknown country");
            p.countryId = cid == 0 ? null : cid;
        }
        if (b.has("state")) {
            int sid = i(b, "state", 0);
            if (sid != 0 && st.countries.stream().noneMatch(c -> p.countryId != null && c.id == p.countryId
                    && c.states.stream().anyMatch(x -> x.id == sid))) return fail(420011, "Unknown state for the country");
            p.stateId = sid == 0 ? null : sid;
        }
        if (b.has("city")) p.city = s(b, "city");
        if (b.has("gender")) p.gender = s(b, "gender");
        if (b.has("college")) p.college = s(b, "college");
        if (b.has("college_graduation_year")) p.graduationYear = nz(i(b, "college_graduation_year", 0));
        if (b.has("college_major")) p.collegeMajor = s(b, "college_major");
        if (b.has("highest_degree_id")) p.highestDegreeId = nz(i(b, "highest_degree_id", 0));
        if (b.has("date_of_birth")) p.dateOfBirth = s(b, "date_of_birth");
        if (b.has("ethId")) p.ethnicityId = nz(i(b, "ethId", 0));
        if (b.has("status_caption")) p.statusCaption = s(b, "status_caption");
        if (Boolean.FALSE.equals(b(b, "is_profile_image_url"))) p.profileImage = null;
        return ok(null, "Profile updated");
    }

    private static Integer nz(int v) {
        return v == 0 ? null : v;
    }
}
