// Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that answers
// Service.ashx and Files.ashx in the app's protocol (Class, Command, Attribute, Mac; replies
// {"Result":bool,"data":...}), working on in-memory tables seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** The port that the app's server settings (res/values/strings.xml) name. */
    public static final int PORT = 18080;

    private final HttpServer http;
    /** The tables, by name, as seed.json gives them. */
    private final JsonObject tables;
    /** Uploaded files by name. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Every request's Class/Command, in order. */
    private final List<String> requests = new ArrayList<>();

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            tables = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public JsonArray table(String name) {
        return tables.getAsJsonArray(name);
    }

    public Map<String, byte[]> files() {
        return files;
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith(".aspx")) {
            page(exchange, path.substring(path.lastIndexOf('/') + 1, path.length() - 5));
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String command = params.get("Class") + "/" + params.get("Command");
        synchronized (this) {
            requests.add(command);
        }
        JsonObject reply;
        synchronized (tables) {
            Map<String, String> att = attributes(params.get("Attribute"));
            if (params.containsKey("FileNames")) {
                att.put("FileNames", params.get("FileNames"));
            }
            reply = answer(command, att);
        }
        send(exchange, "text/plain", new Gson().toJson(reply));
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A web page of the server (AndroidPhone/*.aspx): its rows for the CommID in the query, or for all. */
    private void page(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String commId = query != null && query.startsWith("CommID=") ? query.substring(7) : null;
        StringBuilder html = new StringBuilder("<html><body><h3>" + name + "</h3><ul>");
        synchronized (tables) {
            for (JsonElement row : table("pages")) {
                JsonObject r = row.getAsJsonObject();
                if (r.get("Page").getAsString().equals(name) && (commId == null || r.get("CommID").getAsString().equals(commId))) {
                    html.append("<li>").append(r.get("Title").getAsString()).append("</li>");
                }
            }
        }
        send(exchange, "text/html", html.append("</ul></body></html>").toString());
    }

    private JsonObject answer(String command, Map<String, String> att) {
        switch (command) {
            case "UserManage/Login":
                return login(att);
            case "VersionManage/GetUpdateInfo":
                return updateInfo(att);
        }
        JsonObject user = signedIn(att);
        if (user == null) {
            return reply(false, "身份验证失败,请重新登录");
        }
        switch (command) {
            case "UserManage/GetCommunityList":
                return communities(user);
            case "UserManage/ModifyPassword":
                return modifyPassword(user, att);
            case "IncidentManage/GetIsCanSnatchBack": {
                JsonObject community = find(table("communities"), "InPopedom", att.get("CommID"));
                return reply(true, community == null ? "0" : community.get("CanSnatch").getAsString());
            }
            case "NewsManage/GetNewsList":
                return news(att);
            case "NewsManage/GetUnreadNewsCount":
                return unreadCount(user, att);
            case "NewsManage/GetInformationList":
                return informationList(user, att);
            case "NewsManage/GetInformationDetail":
                return informationDetail(user, att);
            // 报事
            case "IncidentManage/GetIncidentType":
                return incidentTypes(att);
            case "IncidentManage/GetRegionalIncidentList":
                return reply(true, rows("regionals", "CommID", att.get("CommID")));
            case "IncidentManage/GetIncidentLocation":
                return reply(true, rows("locations", "RegionalID", att.get("RegionalID")));
            case "IncidentManage/GetIncidentObject":
                return reply(true, rows("objects", "LocationID", att.get("LocationID")));
            case "IncidentManage/GetAssignedCoordinateCount":
                return reply(true, att.get("Type") + DATE.format(new Date()) + String.format("%03d", ++numbers));
            case "IncidentManage/GetIncidentDealMan":
                return reply(true, rows("dealMen", "CommID", att.get("CommID")));
            case "Files/UploadIncidentFiles":
                return uploaded(att);
            case "IncidentManage/InsertIncidentAccept":
                return insertIncident(user, att);
            case "IncidentManage/GetTopRoomList":
                return reply(true, rooms(att, "RoomSign").toString());
            case "IncidentManage/GetBuildList":
                return reply(true, rows("builds", "CommID", att.get("CommID")));
            case "IncidentManage/GetRoomSignList":
                return roomSigns(att);
            case "IncidentManage/GetRoomUserList":
                return reply(true, rooms(att, "Key"));
            default:
                return reply(false, "未知的请求: " + command);
        }
    }

    private JsonObject login(Map<String, String> att) {
        JsonObject user = find(table("users"), "Account", att.get("Account"));
        if (user == null) {
            return reply(false, "用户不存在");
        }
        if (!user.get("Password").getAsString().equals(att.get("LoginPwd"))) {
            return reply(false, "密码错误");
        }
        JsonObject info = user.deepCopy();
        info.remove("Password");
        info.remove("Account");
        info.addProperty("PassWord", att.get("LoginPwd"));
        JsonArray data = new JsonArray();
        data.add(info);
        return reply(true, data);
    }

    /** The user whose account and password the request carries. */
    private JsonObject signedIn(Map<String, String> att) {
        JsonObject user = find(table("users"), "Account", att.get("Account"));
        return user != null && user.get("Password").getAsString().equals(att.get("LoginPwd")) ? user : null;
    }

    private JsonObject updateInfo(Map<String, String> att) {
        JsonArray data = new JsonArray();
        for (JsonElement row : table("versions")) {
            if (row.getAsJsonObject().get("VersionType").getAsString().equals(att.get("VersionType"))) {
                data.add(row);
            }
        }
        return data.size() == 0 ? reply(false, "没有版本信息") : reply(true, data);
    }

    private JsonObject communities(JsonObject user) {
        JsonArray data = new JsonArray();
        for (JsonElement row : table("communities")) {
            JsonObject community = row.getAsJsonObject();
            if (community.getAsJsonArray("UserCodes").contains(user.get("UserCode"))) {
                JsonObject copy = community.deepCopy();
                copy.remove("UserCodes");
                copy.remove("CanSnatch");
                data.add(copy);
            }
        }
        return reply(true, data);
    }

    private JsonObject modifyPassword(JsonObject user, Map<String, String> att) {
        if (!user.get("Password").getAsString().equals(att.get("OldPwd"))) {
            return reply(false, "旧密码错误");
        }
        user.addProperty("Password", att.get("NewPwd"));
        return reply(true, "密码修改成功");
    }

    /** News of the whole group (CommID 0) and of the user's project. */
    private JsonObject news(Map<String, String> att) {
        JsonArray data = new JsonArray();
        for (JsonElement row : table("news")) {
            String commId = row.getAsJsonObject().get("CommID").getAsString();
            if (commId.equals("0") || commId.equals(att.get("CommID"))) {
                data.add(row);
            }
        }
        return reply(true, data);
    }

    /** Whether the information is for this level and reaches the given organ: its code starts that organ's code. */
    private static boolean reaches(JsonObject info, int level, String organCode) {
        return info.get("Level").getAsInt() == level && organCode != null && organCode.startsWith(info.get("OrganCode").getAsString());
    }

    private static final String[] LEVELS = {"Group", "Company", "Community"};

    private JsonObject unreadCount(JsonObject user, Map<String, String> att) {
        JsonObject data = new JsonObject();
        for (int level = 0; level < LEVELS.length; level++) {
            int count = 0;
            for (JsonElement row : table("informations")) {
                JsonObject info = row.getAsJsonObject();
                if (reaches(info, level, organCode(att)) && !info.getAsJsonArray("ReadBy").contains(user.get("UserCode"))) {
                    count++;
                }
            }
            data.addProperty(LEVELS[level], count);
        }
        return reply(true, data);
    }

    /** A page of the information of one level that reaches the user's project, by keyword. */
    private JsonObject informationList(JsonObject user, Map<String, String> att) {
        int level = Integer.parseInt(att.get("Type"));
        String keyword = att.getOrDefault("Keyword", "");
        int size = Integer.parseInt(att.get("PageSize"));
        int skip = (Integer.parseInt(att.get("PageIndex")) - 1) * size;
        JsonObject community = find(table("communities"), "InPopedom", att.get("CommID"));
        String organ = community == null ? user.get("OrganCode").getAsString() : community.get("OrganCode").getAsString();
        JsonArray data = new JsonArray();
        for (JsonElement row : table("informations")) {
            JsonObject info = row.getAsJsonObject();
            if (reaches(info, level, organ) && info.get("Title").getAsString().contains(keyword) && skip-- <= 0 && data.size() < size) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"IID", "Title", "TypeName", "IssueDate"}) {
                    item.add(key, info.get(key));
                }
                item.addProperty("IsRead", info.getAsJsonArray("ReadBy").contains(user.get("UserCode")) ? 1 : 0);
                data.add(item);
            }
        }
        return reply(true, data);
    }

    /** The organ code of the project the request names: by its code, or by its CommID. */
    private String organCode(Map<String, String> att) {
        JsonObject community = find(table("communities"), "InPopedom", att.get("OrganCode"));
        return community == null ? att.get("OrganCode") : community.get("OrganCode").getAsString();
    }

    /** The content of an information item; reading it marks it read for the user. */
    private JsonObject informationDetail(JsonObject user, Map<String, String> att) {
        JsonObject info = find(table("informations"), "IID", att.get("IID"));
        if (info == null) {
            return reply(false, "信息不存在");
        }
        if (!info.getAsJsonArray("ReadBy").contains(user.get("UserCode"))) {
            info.getAsJsonArray("ReadBy").add(user.get("UserCode"));
        }
        return reply(true, info.get("Content").getAsString());
    }

    // 报事

    private static final java.text.SimpleDateFormat DATE = new java.text.SimpleDateFormat("yyyyMMdd");
    private int numbers;

    /** The rows of a table whose field holds the value. */
    private JsonArray rows(String table, String key, String value) {
        JsonArray data = new JsonArray();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                data.add(row);
            }
        }
        return data;
    }

    /** Categories of the place (all places when none is given). */
    private JsonObject incidentTypes(Map<String, String> att) {
        String place = att.get("IncidentPlace");
        JsonArray data = new JsonArray();
        for (JsonElement row : table("incidentTypes")) {
            if (place == null || place.isEmpty() || row.getAsJsonObject().get("IncidentPlace").getAsString().equals(place)) {
                data.add(row);
            }
        }
        return reply(true, data);
    }

    /** The files of the request, as the server's paths. */
    private JsonObject uploaded(Map<String, String> att) {
        String names = att.get("FileNames");
        if (names == null) {
            return reply(false, "没有上传文件");
        }
        StringBuilder paths = new StringBuilder();
        for (String name : names.split(",")) {
            paths.append(paths.length() == 0 ? "" : ",").append("/hm/m_main/upload/").append(name);
        }
        return reply(true, paths.toString());
    }

    /** The project's rooms whose sign (or owner's name) holds the text that the field names. */
    private JsonArray rooms(Map<String, String> att, String field) {
        String key = att.get(field) == null ? "" : att.get(field);
        JsonArray data = new JsonArray();
        for (JsonElement row : rows("rooms", "CommId", att.get("CommID"))) {
            JsonObject room = row.getAsJsonObject();
            if (room.get("RoomSign").getAsString().contains(key) || room.get("CustName").getAsString().contains(key)) {
                data.add(room);
            }
        }
        return data;
    }

    private JsonObject roomSigns(Map<String, String> att) {
        JsonArray data = new JsonArray();
        for (JsonElement row : rows("rooms", "CommId", att.get("CommID"))) {
            JsonObject room = row.getAsJsonObject();
            if (room.get("BuildSNum").getAsString().equals(att.get("BuildSNum")) && room.get("UnitSNum").getAsString().equals(att.get("UnitSNum"))
                    && room.get("Floor").getAsString().equals(att.get("FloorSNum"))) {
                data.add(room);
            }
        }
        return reply(true, data);
    }

    /** A new report: 公区 or 户内; with handlers (口头派工) it is dispatched at once. */
    private JsonObject insertIncident(JsonObject user, Map<String, String> att) {
        JsonObject type = find(table("incidentTypes"), "TypeID", att.get("TypeID"));
        if (type == null) {
            return reply(false, "报事类别不存在");
        }
        JsonArray incidents = table("incidents");
        JsonObject incident = new JsonObject();
        for (Map.Entry<String, String> field : att.entrySet()) {
            if (!field.getKey().matches("Net|Account|LoginPwd|UserCode|FileNames")) {
                incident.addProperty(field.getKey(), field.getValue());
            }
        }
        String id = String.valueOf(1000 + incidents.size() + 1);
        incident.addProperty("IncidentID", id);
        incident.addProperty("IncidentNum", "BS" + DATE.format(new Date()) + id);
        incident.addProperty("TypeName", type.get("TypeName").getAsString());
        incident.addProperty("IncidentDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        incident.addProperty("ReporterCode", user.get("UserCode").getAsString());
        if (!att.containsKey("IncidentMan") || att.get("IncidentMan").isEmpty()) {
            incident.addProperty("IncidentMan", user.get("UserName").getAsString());
        }
        JsonObject room = find(table("rooms"), "RoomID", att.get("RoomID"));
        if (room != null) {
            incident.addProperty("RoomSign", room.get("RoomSign").getAsString());
            incident.addProperty("RoomName", room.get("RoomName").getAsString());
        }
        boolean dispatched = att.get("DealManCode") != null && !att.get("DealManCode").isEmpty();
        incident.addProperty("DealState", dispatched ? "已分派" : "待分派");
        incidents.add(incident);
        return reply(true, "2".equals(att.get("IncidentSource")) ? id + "|" + incident.get("IncidentNum").getAsString() : id);
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            JsonElement v = row.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject reply(boolean result, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", result);
        if (data instanceof JsonElement) {
            reply.add("data", (JsonElement) data);
        } else {
            reply.addProperty("data", String.valueOf(data));
        }
        return reply;
    }

    /** The fields of an &lt;attributes&gt; XML, by tag. */
    static Map<String, String> attributes(String xml) {
        Map<String, String> att = new LinkedHashMap<>();
        if (xml != null) {
            Matcher m = Pattern.compile("<(\\w+)>(.*?)</\\1>", Pattern.DOTALL).matcher(xml.replace("<attributes>", "").replace("</attributes>", ""));
            while (m.find()) {
                att.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
            }
        }
        return att;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Text parts become params (URL-decoded where the app encoded them); file parts are kept. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.replace("\"", "")))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                synchronized (files) {
                    files.put(file.group(1), bytes);
                }
                params.merge("FileNames", file.group(1), (a, b) -> a + "," + b);
            } else if (name.find()) {
                String value = new String(bytes, StandardCharsets.UTF_8);
                params.put(name.group(1), value.startsWith("<") ? value : URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
