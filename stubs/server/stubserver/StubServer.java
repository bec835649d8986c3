// Stand-in for the police servers, which cannot be had here: a small HTTP server on this machine
// that does the work of the citizen API (POST .../mWebService with the encoded seed), the hotel
// REST API (.../SamadhaanAPI/api/...), the sign-up pages and the seized-vehicle page. Its
// reference lists and seeded accounts come from stubs/server/data.json; what the app registers is
// kept in memory while it runs.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** The app's request codec (common.CryptoHelper): AES/CBC/PKCS5Padding, protocol key, zero IV, Base64. */
    static final byte[] PROTOCOL_KEY = "CitizenSvc#Seed1".getBytes(StandardCharsets.UTF_8);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    final Gson gson = new Gson();
    final JsonObject data;
    final Map<String, JsonObject> accounts = new HashMap<>();
    final List<String> seditions = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final List<JsonObject> complaints = new ArrayList<>();
    final List<JsonObject> tenants = new ArrayList<>();
    final List<JsonObject> tips = new ArrayList<>();
    final List<JsonObject> guests = new ArrayList<>();
    final AtomicInteger numbers = new AtomicInteger(1000);

    StubServer(JsonObject data) {
        this.data = data;
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            accounts.put(account.getAsJsonObject().get("username").getAsString(), account.getAsJsonObject());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Stand-in server on http://127.0.0.1:" + port);
    }

    /** Starts a server on the port (0: a free one) and returns the port it listens on. */
    public static int start(int port) throws IOException {
        String file = System.getProperty("stub.data", "stubs/server/data.json");
        StubServer stub = new StubServer(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server.getAddress().getPort();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.endsWith("/mWebService")) {
                reply(exchange, 200, "application/json", webService(body));
            } else if (path.contains("/SamadhaanAPI/api/")) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String user = auth == null ? null : tokens.get(auth.replace("Bearer ", ""));
                if (!path.endsWith("/login") && user == null) {
                    reply(exchange, 401, "application/json", "{\"message\":\"Unauthorized\"}");
                } else {
                    reply(exchange, 200, "application/json", hotelApi(path, exchange.getRequestURI().getRawQuery(), body, user));
                }
            } else if (path.contains("signup")) {
                reply(exchange, 200, "text/html; charset=utf-8", "POST".equals(exchange.getRequestMethod())
                        ? signUp(path, form(body)) : signUpForm(path));
            } else if (path.contains("Seized_Vehicle")) {
                reply(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>Seized vehicle search</h1>"
                        + "<form method=\"get\"><input name=\"regNo\" placeholder=\"Registration number\"/>"
                        + "<input type=\"submit\" value=\"Search\"/></form></body></html>");
            } else {
                reply(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "application/json", gson.toJson(status("500", "Server error: " + e)));
        }
    }

    static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String codec(String text, boolean encode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(PROTOCOL_KEY, "AES"), new IvParameterSpec(new byte[16]));
            return encode ? Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                    : new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad seed", e);
        }
    }

    static JsonObject status(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", "200".equals(code) ? "SUCCESS" : "FAILURE");
        o.addProperty("STATUS_CODE", code);
        o.addProperty("MESSAGE", message);
        return o;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The rows of a data list whose key matches the value ("" matches all). */
    JsonArray rows(String list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value.isEmpty() || value.equals(text(e.getAsJsonObject(), key))) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    JsonObject list(String key, JsonArray rows) {
        JsonObject o = status("200", "");
        o.add(key, rows);
        return o;
    }

    String webService(String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject p = JsonParser.parseString(codec(text(request, "seed"), false)).getAsJsonObject();
        String service = text(p, "m_service");
        switch (service) {
            case "mReqSedition": {
                String token = UUID.randomUUID().toString();
                seditions.add(token);
                JsonObject o = status("200", "");
                o.addProperty("SEDITION", token);
                return gson.toJson(o);
            }
            case "mGetCitizenLoginDetailsConnect": {
                if (!seditions.remove(text(p, "sedition"))) {
                    return gson.toJson(status("401", "Session expired, please try again"));
                }
                JsonObject account = accounts.get(text(p, "username"));
                if (account == null || !text(account, "password").equals(text(p, "password"))) {
                    return gson.toJson(status("400", "Invalid username or password"));
                }
                JsonObject profile = account.deepCopy();
                profile.remove("password");
                profile.addProperty("STATUS_CODE", "200");
                profile.addProperty("USER_LOGIN_ID", text(account, "username"));
                profile.addProperty("USER_TYPE", text(account, "type"));
                profile.addProperty("USER_APPLICANT_NUM", String.valueOf(Math.abs(text(account, "username").hashCode()) % 100000));
                JsonObject o = status("200", "");
                o.addProperty("seed", codec(gson.toJson(profile), true));
                return gson.toJson(o);
            }
            case "mStateConnect":
                return gson.toJson(list("states", rows("states", "STATE_CD", "")));
            case "mDistrictConnect":
            case "mDistrictConnectWithoutPS": {
                JsonArray districts = rows("districts", "STATE_CD", text(p, "state_cd"));
                for (JsonElement e : districts) {
                    JsonArray stations = e.getAsJsonObject().remove("stations").getAsJsonArray();
                    if (service.equals("mDistrictConnect")) {
                        JsonObject set = new JsonObject();
                        set.add("policeStationList", stations);
                        e.getAsJsonObject().add("policeStationsDataSet", set);
                    }
                }
                return gson.toJson(list("districtList", districts));
            }
            case "mStateOfficeConnect":
                return gson.toJson(list("stateOffices", rows("stateOffices", "STATE_CD", text(p, "state_cd"))));
            case "mDistrictOfficeConnect":
                return gson.toJson(list("districtOffices", rows("districtOffices", "DISTRICT_CD", text(p, "district_cd"))));
            case "mNatureOfComplaintConnect":
                return gson.toJson(list("nationalOfComplaint", rows("natures", "", "")));
            case "mCountryConnect":
                return gson.toJson(list("listCountry", rows("countries", "", "")));
            case "mGenderTenant":
                return gson.toJson(list("gender", rows("genders", "", "")));
            case "mOccupationTenant":
                return gson.toJson(list("occupation", rows("occupations", "", "")));
            case "mRelationTypeTenant":
                return gson.toJson(list("relationType", rows("relationTypes", "", "")));
            case "mAddressVerificationDocumentTypeTenant":
                return gson.toJson(list("addressVerificationDocumentTypeTenant", rows("documentTypes", "", "")));
            case "mPoliceStationContact": {
                JsonArray contacts = new JsonArray();
                for (JsonElement d : rows("districts", "STATE_CD", text(p, "state_cd"))) {
                    if (!text(p, "district_cd").isEmpty() && !text(p, "district_cd").equals(text(d.getAsJsonObject(), "DISTRICT_CD"))) {
                        continue;
                    }
                    for (JsonElement s : d.getAsJsonObject().getAsJsonArray("stations")) {
                        JsonObject c = s.getAsJsonObject().deepCopy();
                        c.addProperty("PS_ID", text(c, "PS_CD"));
                        c.addProperty("DISTRICT", text(d.getAsJsonObject(), "DISTRICT"));
                        c.addProperty("DISTRICT_CD", text(d.getAsJsonObject(), "DISTRICT_CD"));
                        c.addProperty("STATE_CD", text(d.getAsJsonObject(), "STATE_CD"));
                        contacts.add(c);
                    }
                }
                return gson.toJson(list("listPSContact", contacts));
            }
            case "mRegisterComplaintConnect": {
                JsonObject c = JsonParser.parseString(text(request, "coco")).getAsJsonObject();
                if (text(c, "firstName").isEmpty() || text(c, "complDesc").isEmpty()) {
                    return gson.toJson(status("400", "Name and complaint details are required"));
                }
                JsonObject record = new JsonObject();
                String number = "CMP/" + LocalDate.now().getYear() + "/" + numbers.incrementAndGet();
                record.addProperty("COMPL_NO", number);
                record.addProperty("APPL_NAME", (text(c, "firstName") + " " + text(c, "lastName")).trim());
                record.addProperty("RECORD_STATUS", "Registered");
                record.addProperty("loginId", text(c, "loginId"));
                complaints.add(record);
                return gson.toJson(registered(number, "Complaint registered, number " + number));
            }
            case "mGetServiceStatus": {
                JsonArray found = new JsonArray();
                for (JsonObject record : complaints) {
                    if (text(record, "loginId").equals(text(p, "m_login_id"))) {
                        JsonObject row = record.deepCopy();
                        row.remove("loginId");
                        row.addProperty("STATUS_CODE", "200");
                        found.add(row);
                    }
                }
                return gson.toJson(found);
            }
            case "mRegisterTenantConnect": {
                if (text(p, "tenant_name").isEmpty()) {
                    return gson.toJson(status("400", "Tenant name is required"));
                }
                String number = "TEN/" + LocalDate.now().getYear() + "/" + numbers.incrementAndGet();
                JsonObject record = new JsonObject();
                record.addProperty("TENANT_NO", number);
                record.addProperty("APPL_NAME", text(p, "tenant_name"));
                record.addProperty("RELATIVE_NAME", text(p, "father_name"));
                record.addProperty("MOBILE", text(p, "mobile"));
                record.addProperty("REGISTERED_DATE", LocalDate.now().format(DAY));
                record.addProperty("RECORD_STATUS", "Pending verification");
                record.addProperty("FAMILY_COUNT", JsonParser.parseString(
                        text(request, "familyDetails").isEmpty() ? "[]" : text(request, "familyDetails")).getAsJsonArray().size());
                record.addProperty("loginId", text(p, "m_login_id"));
                tenants.add(record);
                return gson.toJson(registered(number, "Tenant verification request registered, number " + number));
            }
            case "mGetTenantServiceStatus":
            case "mGetAccommodationServiceStatus": {
                JsonArray found = new JsonArray();
                for (JsonObject record : service.equals("mGetTenantServiceStatus") ? tenants : guests) {
                    if (text(record, "loginId").equals(text(p, "m_login_id"))) {
                        JsonObject row = service.equals("mGetTenantServiceStatus") ? record.deepCopy() : tenantRow(record);
                        row.addProperty("STATUS", "SUCCESS");
                        row.addProperty("STATUS_CODE", "200");
                        found.add(row);
                    }
                }
                return gson.toJson(found);
            }
            case "mUpdateAccommodationCheckout":
                return gson.toJson(checkout(text(p, "guest_sr_no")) ? status("200", "Guest checked out") : status("404", "No such guest"));
            case "mSaveCitizenTip": {
                if (text(p, "INFORMATION_DESC").isEmpty()) {
                    return gson.toJson(status("400", "Information is required"));
                }
                String number = "TIP/" + LocalDate.now().getYear() + "/" + numbers.incrementAndGet();
                p.addProperty("REG_NUM", number);
                tips.add(p);
                return gson.toJson(registered(number, "Thank you, your information is saved with number " + number));
            }
            case "mGetFIRStatus": {
                for (JsonElement e : data.getAsJsonArray("firs")) {
                    JsonObject fir = e.getAsJsonObject();
                    if (text(fir, "FIR_NO").equals(text(p, "fir_no")) && text(fir, "FIR_YEAR").equals(text(p, "fir_year"))) {
                        JsonObject o = status("200", "FIR " + text(fir, "FIR_NO") + "/" + text(fir, "FIR_YEAR"));
                        o.addProperty("BASE64_BINARY", Base64.getEncoder().encodeToString(pdf(text(fir, "TEXT"))));
                        return gson.toJson(o);
                    }
                }
                return gson.toJson(status("404", "No FIR found for this number and year"));
            }
            default:
                return gson.toJson(status("400", "Unknown service " + service));
        }
    }

    static JsonObject registered(String number, String message) {
        JsonObject o = status("200", message);
        o.addProperty("REG_NUM", number);
        return o;
    }

    JsonObject tenantRow(JsonObject guest) {
        JsonObject row = new JsonObject();
        row.addProperty("TENANT_NO", text(guest, "guestSrNo"));
        row.addProperty("APPL_NAME", text(guest, "guestFullName"));
        row.addProperty("RELATIVE_NAME", text(guest, "guestRelativeName"));
        row.addProperty("MOBILE", text(guest, "guestMobileNo"));
        row.addProperty("REGISTERED_DATE", text(guest, "checkInDate"));
        row.addProperty("RECORD_STATUS", text(guest, "checkinCheckoutStatus"));
        row.addProperty("ALLOTED_ROOM_NO", text(guest, "allottedRoomNo"));
        row.addProperty("FAMILY_COUNT", guest.get("familyCount").getAsInt());
        return row;
    }

    boolean checkout(String guestSrNo) {
        for (JsonObject guest : guests) {
            if (text(guest, "guestSrNo").equals(guestSrNo) && !"CHECKED OUT".equals(text(guest, "checkinCheckoutStatus"))) {
                guest.addProperty("checkinCheckoutStatus", "CHECKED OUT");
                guest.addProperty("checkOutDate", LocalDate.now().format(DAY));
                return true;
            }
        }
        return false;
    }

    /** A one-page PDF that shows the text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 12 Tf 40 780 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    String hotelApi(String path, String query, String body, String user) {
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject reply = new JsonObject();
        if (path.endsWith("/login")) {
            JsonObject account = accounts.get(text(request, "username"));
            JsonObject dto = new JsonObject();
            if (account == null || !text(account, "password").equals(text(request, "password"))
                    || !"hotel".equals(text(account, "type"))) {
                dto.addProperty("status", 203);
                dto.addProperty("message", "Invalid username or password");
                reply.add("responseDto", dto);
                return gson.toJson(reply);
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, text(account, "username"));
            JsonObject d = new JsonObject();
            d.addProperty("access_token", token);
            d.addProperty("token_type", "bearer");
            d.addProperty("userId", text(account, "username"));
            d.addProperty("loginId", text(account, "username"));
            d.addProperty("fullName", (text(account, "FIRST_NAME") + " " + text(account, "LAST_NAME")).trim());
            d.addProperty("ownerMobileNo", text(account, "TELEPHONE"));
            d.addProperty("ownerEmailId", text(account, "EMAIL"));
            d.addProperty("accommodationType", text(account, "ACCOMMODATION_TYPE"));
            d.addProperty("accommodationName", text(account, "ACCOMMODATION_NAME"));
            d.addProperty("accommodationAddress", text(account, "ACCOMMODATION_ADDRESS"));
            d.addProperty("accommodationMobileNo", text(account, "TELEPHONE"));
            d.addProperty("state_CD", Integer.parseInt(text(account, "STATE_CD")));
            d.addProperty("district_CD", Integer.parseInt(text(account, "DISTRICT_CD")));
            d.addProperty("ps_CD", Long.parseLong(text(account, "PS_CD")));
            d.addProperty("district", text(account, "DISTRICT_CD"));
            d.addProperty("ps", text(account, "PS_CD"));
            reply.add("data", d);
            dto.addProperty("status", 200);
            dto.addProperty("message", "Login successful");
            reply.add("responseDto", dto);
        } else if (path.endsWith("/accommodation/register")) {
            if (text(request, "mainGuestName").isEmpty() || text(request, "mainGuestMobile").isEmpty()) {
                reply.addProperty("responseCode", 400);
                reply.addProperty("message", "Guest name and mobile are required");
                return gson.toJson(reply);
            }
            JsonObject guest = new JsonObject();
            int number = numbers.incrementAndGet();
            guest.addProperty("guestSrNo", number);
            guest.addProperty("guestFullName", text(request, "mainGuestName"));
            guest.addProperty("guestRelativeName", text(request, "mainGuestRelativeName"));
            guest.addProperty("guestMobileNo", text(request, "mainGuestMobile"));
            guest.addProperty("allottedRoomNo", text(request, "roomNo"));
            guest.addProperty("checkInDate", LocalDate.now().format(DAY));
            guest.addProperty("registered_date", java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
            guest.addProperty("checkinCheckoutStatus", "CHECKED IN");
            guest.addProperty("familyCount", request.has("familyDetails") && request.get("familyDetails").isJsonArray()
                    ? request.getAsJsonArray("familyDetails").size() : 0);
            guest.addProperty("createdByLoginId", user);
            guest.addProperty("loginId", user);
            guests.add(guest);
            reply.addProperty("responseCode", 200);
            reply.addProperty("message", "Guest registered, number " + number);
        } else if (path.endsWith("/accommodation/guests")) {
            Map<String, String> q = form(query == null ? "" : query);
            LocalDate from = day(q.get("fromDate"), LocalDate.MIN);
            LocalDate to = day(q.get("toDate"), LocalDate.MAX);
            JsonArray list = new JsonArray();
            for (JsonObject guest : guests) {
                LocalDate in = LocalDate.parse(text(guest, "checkInDate"), DAY);
                if (user.equals(text(guest, "createdByLoginId")) && !in.isBefore(from) && !in.isAfter(to)
                        && !"CHECKED OUT".equals(text(guest, "checkinCheckoutStatus"))) {
                    list.add(guest);
                }
            }
            JsonObject d = new JsonObject();
            d.add("guestStatusListOfAccomResponseDtosList", list);
            reply.add("data", d);
            JsonObject dto = new JsonObject();
            dto.addProperty("status", 200);
            dto.addProperty("responseCode", 200);
            reply.add("responseDto", dto);
        } else if (path.endsWith("/accommodation/checkout")) {
            boolean done = checkout(text(request, "guestSrNum"));
            reply.addProperty("responseCode", done ? 200 : 404);
            reply.addProperty("message", done ? "Guest checked out" : "No such guest");
        } else {
            reply.addProperty("responseCode", 404);
            reply.addProperty("message", "Unknown path " + path);
        }
        return gson.toJson(reply);
    }

    static LocalDate day(String text, LocalDate otherwise) {
        if (text == null || text.isEmpty()) {
            return otherwise;
        }
        for (String pattern : new String[] {"dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "d/M/yyyy", "d-M-yyyy"}) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException e) {
                // try the next form
            }
        }
        return otherwise;
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static String accountType(String path) {
        return path.contains("hotel") ? "hotel" : path.contains("tenant") ? "tenant" : "citizen";
    }

    String signUpForm(String path) {
        String type = accountType(path);
        // the mobiles are kept under the profile keys that the screens read: the hotel login's
        // TELEPHONE; MOBILE_1 and MOBILE_2 of the complaint form, MOBILE_2 on the tenant dashboard
        String mobiles = type.equals("hotel") ? "<p>Mobile <input name=\"TELEPHONE\"/></p>"
                : "<p>Mobile number 1 <input name=\"MOBILE_1\"/></p><p>Mobile number 2 <input name=\"MOBILE_2\"/></p>";
        return "<html><body><h1>Sign up (" + type + ")</h1><form method=\"post\">"
                + "<p>Username <input name=\"username\"/></p><p>Password <input name=\"password\" type=\"password\"/></p>"
                + "<p>First name <input name=\"FIRST_NAME\"/></p><p>Last name <input name=\"LAST_NAME\"/></p>"
                + mobiles + "<p>Email <input name=\"EMAIL\"/></p>"
                + (type.equals("hotel") ? "<p>Accommodation type <input name=\"ACCOMMODATION_TYPE\"/></p>"
                + "<p>Accommodation name <input name=\"ACCOMMODATION_NAME\"/></p><p>Address <input name=\"ACCOMMODATION_ADDRESS\"/></p>" : "")
                + "<input type=\"submit\" value=\"Create account\"/></form></body></html>";
    }

    String signUp(String path, Map<String, String> fields) {
        String username = fields.getOrDefault("username", "");
        if (username.isEmpty() || fields.getOrDefault("password", "").isEmpty() || accounts.containsKey(username)) {
            return "<html><body><p>Username and password are required, and the username must be new.</p></body></html>";
        }
        JsonObject account = new JsonObject();
        fields.forEach(account::addProperty);
        account.addProperty("type", accountType(path));
        account.addProperty("STATE_CD", "33");
        account.addProperty("DISTRICT_CD", "33001");
        account.addProperty("PS_CD", "3300101");
        account.addProperty("COUNTRY_CD", "80");
        accounts.put(username, account);
        return "<html><body><p>Account " + username + " created.</p></body></html>";
    }
}
