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
    /** The query strings of the requests that carried one, as sent. */
    private final List<String> queries = new ArrayList<>();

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

    public synchronized List<String> queries() {
        return new ArrayList<>(queries);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject document = find(table("documents"), "Path", path);
        if (document != null) {
            send(exchange, "application/octet-stream", document.get("Content").getAsString());
            return;
        }
        if (path.endsWith(".aspx")) {
            page(exchange, path.substring(path.lastIndexOf('/') + 1, path.length() - 5));
            return;
        }
        if (path.contains("/OaFiles/")) {
            oaFile(exchange, path.substring(path.lastIndexOf('/') + 1));
            return;
        }
        // a room's drawing, kept beside the seed
        if (path.contains("/Drawing/")) {
            try (InputStream in = StubServer.class.getResourceAsStream("Drawing/" + path.substring(path.lastIndexOf('/') + 1))) {
                sendFile(exchange, in == null ? null : readAll(in));
            }
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            synchronized (this) {
                queries.add(query);
            }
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
        // the OA upload answers in plain text: its message, "error..." when it failed
        send(exchange, "text/plain", command.equals("OAManage/UploadFile") ? reply.get("data").getAsString() : new Gson().toJson(reply));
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
        Map<String, String> params = new LinkedHashMap<>();
        if (exchange.getRequestURI().getRawQuery() != null) {
            parseForm(exchange.getRequestURI().getRawQuery(), params);
        }
        String commId = params.get("CommID");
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
            // door access
            case "DoorManage/GetOpenDoorKeys":
                return doorRows(table("doorKeys"), att);
            case "DoorManage/GetYindaDoorCardList":
                return doorRows(table("doorCards"), att);
            // 信息查询 (search)
            case "MaterialManage/GetWareHouseList":
                return reply(true, matching(table("warehouses"), att.get("Keyword"), "Value"));
            case "MaterialManage/GetSuppliesNameList":
            case "MaterialManage/GetSuppliesNumList": {
                JsonObject house = find(table("warehouses"), "Key", att.get("WareHouseKey"));
                String field = command.endsWith("NameList") ? "Specification" : "Num";
                JsonArray values = new JsonArray();
                for (JsonElement row : matching(table("materials"), att.get("Keyword"), field)) {
                    JsonObject value = new JsonObject();
                    value.add("Value", row.getAsJsonObject().get(field));
                    if (house != null && house.get("Value").equals(row.getAsJsonObject().get("WareHouseName")) && !values.contains(value)) {
                        values.add(value);
                    }
                }
                return reply(true, values);
            }
            case "MaterialManage/GetMaterialList":
                return reply(true, page(matching(matching(matching(table("materials"), att.get("WareHouseName"), "WareHouseName"),
                        att.get("Name"), "Specification"), att.get("Num"), "Num"), att));
            case "QualityManage/GetPointList":
                return reply(true, page(matching(table("pointStandards"), att.get("Code"), "PointCode"), att));
            case "EquipmentManage/GetEquipmentNumList": {
                JsonArray numbers = new JsonArray();
                for (JsonElement row : matching(table("equipments"), att.get("Keyword"), "EquipmentNO")) {
                    JsonObject number = new JsonObject();
                    number.add("Id", row.getAsJsonObject().get("Id"));
                    number.add("Value", row.getAsJsonObject().get("EquipmentNO"));
                    numbers.add(number);
                }
                return reply(true, numbers);
            }
            case "EquipmentManage/GetEquipmentInfo": {
                JsonArray found = new JsonArray();
                JsonObject equipment = find(table("equipments"), "Id", att.get("EquipmentId"));
                if (equipment != null) {
                    JsonArray archive = new JsonArray();
                    archive.add(equipment);
                    JsonObject info = new JsonObject();
                    info.addProperty("Equipment", archive.toString());
                    info.addProperty("EventList", rows("equipmentEvents", "EquipmentId", att.get("EquipmentId")).toString());
                    found.add(info);
                }
                return reply(true, found);
            }
            case "EquipmentManage/GetEquipmentMaintenanceList":
                return reply(true, rows("equipmentMaintenances", "EquipmentId", att.get("EquipmentId")).toString());
            case "EquipmentManage/GetEquipmentIncidentList":
                return reply(true, rows("equipmentRepairs", "EquipmentId", att.get("EquipmentId")).toString());
            case "ParkManage/GetParkNumList":
            case "ParkManage/GetParkCardNumList": {
                String field = command.endsWith("ParkNumList") ? "ParkName" : "ParkingCarSign";
                JsonArray values = new JsonArray();
                for (JsonElement row : matching(rows("parkings", "CommID", att.get("CommID")), att.get("Keyword"), field)) {
                    JsonObject value = new JsonObject();
                    value.add("Value", row.getAsJsonObject().get(field));
                    values.add(value);
                }
                return reply(true, values);
            }
            case "ParkManage/GetParkInfo": {
                JsonArray found = new JsonArray();
                for (JsonElement row : rows("parkings", "CommID", att.get("CommID"))) {
                    for (String field : new String[]{"ParkName", "ParkingCarSign", "RoomSign"}) {
                        if (!att.get(field).isEmpty() && att.get(field).equals(row.getAsJsonObject().get(field).getAsString())) {
                            found.add(row);
                            break;
                        }
                    }
                }
                return reply(true, found);
            }
            case "CustomerManage/SearchCustomer": {
                List<String> fields = new ArrayList<>();
                String[][] classes = {{"IsCust", "CustName"}, {"IsRoom", "RoomSign"}, {"IsPhone", "MobilePhone"}, {"IsPlate", "CarSign"}};
                for (String[] c : classes) {
                    if ("true".equals(att.get(c[0]))) {
                        fields.add(c[1]);
                    }
                }
                return reply(true, page(matching(rows("customers", "CommID", att.get("CommID")), att.get("Keyword"), fields.toArray(new String[0])), att));
            }
            case "CustomerManage/GetCustomerExact": {
                String field = new String[]{"CustID", "RoomSign", "MobilePhone", "HandID"}[Integer.parseInt(att.get("Type")) - 1];
                return reply(true, matching(rows("customers", "CommID", att.get("CommID")), att.get("Value"), field));
            }
            case "CustomerManage/GetSelectList": {
                int type = Integer.parseInt(att.get("Type")) - 1;
                String field = new String[]{"CustName", "RoomSign", "MobilePhone", "ParkName"}[type];
                JsonArray own = new JsonArray();
                for (JsonElement row : matching(table(new String[]{"customers", "rooms", "customers", "parkings"}[type]), att.get("Keyword"), field)) {
                    JsonObject item = row.getAsJsonObject().deepCopy();
                    JsonElement comm = item.has("CommID") ? item.get("CommID") : item.get("CommId");
                    if (comm.getAsString().equals(att.get("CommID"))) {
                        item.add("HandID", item.get("ParkName"));
                        own.add(item);
                    }
                }
                return reply(true, own);
            }
            case "CustomerManage/GetCustomerBaseInfo":
                return reply(true, rows("customers", "CustID", att.get("CustID")));
            case "CustomerManage/GetCustomerPreInfo":
                return reply(true, page(rows("customerAdvances", "CustID", att.get("CustID")), att));
            case "CustomerManage/GetFeeInfo":
                return reply(true, page(rows("customerFees", "CustID", att.get("CustID")), att));
            case "CustomerManage/GetFeeCount": {
                double sum = 0;
                for (JsonElement row : rows("customerFees", "CustID", att.get("CustID"))) {
                    sum += row.getAsJsonObject().get("DebtsAmount").getAsDouble();
                }
                return reply(true, String.format("%.2f", sum));
            }
            case "CustomerManage/GetCustomerAccessCards":
                return reply(true, page(rows("customerCards", "CustID", att.get("CustID")), att));
            case "CustomerManage/GetCustomerIncidents":
            case "CustomerManage/GetCustomerReports": {
                JsonArray incidents = new JsonArray();
                for (JsonElement row : rows("customerIncidents", "CustID", att.get("CustID"))) {
                    if (row.getAsJsonObject().get("IsTousu").getAsBoolean() == command.endsWith("Incidents")) {
                        incidents.add(row);
                    }
                }
                return reply(true, page(incidents, att));
            }
            case "CustomerManage/GetCustomerParking":
                return reply(true, page(rows("parkings", "CustID", att.get("CustID")), att));
            case "IncidentManage/GetSearchProjectList": {
                JsonArray projects = new JsonArray();
                for (JsonElement row : communities(user).get("data").getAsJsonArray()) {
                    JsonObject project = new JsonObject();
                    project.add("CommID", row.getAsJsonObject().get("InPopedom"));
                    project.add("CommName", row.getAsJsonObject().get("OrganName"));
                    projects.add(project);
                }
                return reply(true, projects.toString());
            }
            case "IncidentManage/GetSearchDealUserList":
                return reply(true, rows("dealMen", "CommID", att.get("CommID")));
            case "IncidentManage/GetCoordinateNumList": {
                JsonArray numbers = new JsonArray();
                for (JsonElement row : matching(rows("incidentHistory", "DispTypeState", "1".equals(att.get("Type")) ? "派工单" : "协调单"), att.get("Keyword"), "CoordinateNum")) {
                    JsonObject number = new JsonObject();
                    number.add("CoordinateNum", row.getAsJsonObject().get("CoordinateNum"));
                    numbers.add(number);
                }
                return reply(true, numbers);
            }
            case "IncidentManage/SearchIncidentList":
                return reply(true, page(searchIncidents(att), att));
            case "UserManage/GetCommunicationList":
                return reply(true, page(matching(table("contacts"), att.get("Keyword"), "UserName", "DepName", "MobileTel"), att));
            // 巡查计划, 巡查整改 (inspection plan)
            case "ComprehensiveInspectionManage/RectificationList":
                return rectificationList(att);
            case "ComprehensiveInspectionManage/RectificationAcceptance":
                return acceptRectification(att);
            case "ComprehensiveInspectionManage/RectificationUrge":
                return urgeRectification(att);
            case "ComprehensiveInspectionManage/RectificationReturn":
                return returnRectification(att);
            case "ComprehensiveInspectionManage/PointScanHistory":
                return reply(true, page(matching(table("pointScans"), att.get("PointID"), "PointID"), att));
            case "ComprehensiveInspectionManage/GetStandardSimpleGuide": {
                JsonObject guide = find(table("standards"), "StandardId", att.get("StandardId"));
                return guide == null ? reply(false, "没有该标准的指引") : reply(true, guide);
            }
            case "ComprehensiveInspectionManage/GetStandardInfo": {
                JsonArray texts = new JsonArray();
                for (String id : att.getOrDefault("StandardIds", "").split(",")) {
                    JsonObject standard = find(table("standards"), "StandardId", id);
                    if (standard != null) {
                        texts.add(standard.get("CheckStandard"));
                    }
                }
                return reply(true, texts);
            }
            // 任务下载与上传 (offline sync): lists are sent as JSON text; an upload stores its data and closes its task
            case "QualityManage/GetTaskCount":
                return taskCount(user, att);
            case "QualityManage/GetQualityInspectList":
                return reply(true, page(tasks("syncQualityChecks", user, att), att).toString());
            case "QualityManage/GetApprovedTaskAbarbeitungList":
                return reply(true, page(tasks("syncImprovements", user, att), att).toString());
            case "EquipmentManage/GetMaintenanceTaskList":
                return reply(true, page(tasks("syncMaintenances", user, att), att).toString());
            case "EquipmentManage/GetEquipmentTaskList":
                return reply(true, page(tasks("syncPatrols", user, att), att).toString());
            case "ComprehensiveInspectionManage/DownloadTaskPage":
                return reply(true, page(tasks("syncPlans", user, att), att).toString());
            case "ComprehensiveInspectionManage/DownloadTaskObjectStandard": {
                JsonArray standards = page(rows("syncPlanStandards", "TaskId", att.get("TaskId")), att);
                return standards.size() == 0 ? reply(false, "没有该页的对象标准") : reply(true, standards.toString());
            }
            case "HouseInspectManage_new/GetHouseInspectList":
                return reply(true, page(tasks("syncHouseInspects", user, att), att).toString());
            case "HouseInspectManage_new/GetHouseInspectPollingList":
                return reply(true, page(tasks("syncHouseInspectPollings", user, att), att).toString());
            case "QualityManage/GetProblemList":
                return reply(true, table("syncProblems").toString());
            case "UserManage/GetUsersByCommId": {
                JsonObject community = find(table("communities"), "InPopedom", att.get("CommID"));
                JsonArray persons = new JsonArray();
                for (JsonElement row : table("users")) {
                    if (community != null && community.getAsJsonArray("UserCodes").contains(row.getAsJsonObject().get("UserCode"))) {
                        JsonObject person = new JsonObject();
                        person.add("UserCode", row.getAsJsonObject().get("UserCode"));
                        person.add("UserName", row.getAsJsonObject().get("UserName"));
                        persons.add(person);
                    }
                }
                return reply(true, persons.toString());
            }
            case "HouseInspectManage_new/GetRoomList":
                return reply(true, rows("syncRooms", "CommID", att.get("CommID")).toString());
            case "HouseInspectManage_new/GetUnitFilingList":
                return reply(true, table("syncUnits").toString());
            case "HouseInspectManage_new/GetIncidentTypeList":
                return reply(true, table("syncIncidentTypes").toString());
            case "HouseInspectManage_new/GetRoomObjectUnitList":
                return reply(true, table("syncRoomObjectUnits").toString());
            case "HouseInspectManage_new/GetLineRoomCauseList":
                return reply(true, table("syncCauses").toString());
            case "QualityManage/GetQualityInspectSaveNew":
                return store(user, "syncQualityChecks", "TaskId", JsonParser.parseString("[" + att.get("Data") + "]"), "TaskId");
            case "QualityManage/QualityIsOkSaveApprovedNew":
                return store(user, "syncImprovements", "AbarbeitungId", JsonParser.parseString("[" + att.get("Data") + "]"), "AbarbeitungId");
            case "EquipmentManage/SubmitMaintenanceTaskList":
                return store(user, "syncMaintenances", "TaskId", JsonParser.parseString(att.get("Data")), "TaskId");
            case "EquipmentManage/SubmitEquipmentTaskList":
                return store(user, "syncPatrols", "TaskId", JsonParser.parseString(att.get("Data")), "TaskId");
            case "ComprehensiveInspectionManage/UploadTask": {
                JsonObject result = new JsonObject();
                for (String field : new String[]{"TaskID", "PlanState", "StartTime", "EndTime"}) {
                    result.addProperty(field, att.get(field));
                }
                result.add("PointList", JsonParser.parseString(att.get("Data")));
                JsonArray results = new JsonArray();
                results.add(result);
                return store(user, "syncPlans", "TaskId", results, "TaskID");
            }
            case "HouseInspectManage_new/SaveHouseInspect":
            case "HouseInspectManage_new/SaveHouseInspectPolling":
                return store(user, command.endsWith("Polling") ? "syncHouseInspectPollings" : "syncHouseInspects", "TaskId",
                        JsonParser.parseString(new String(java.util.Base64.getMimeDecoder().decode(att.get("Data")), StandardCharsets.UTF_8)), "TaskId");
            case "Files/saveQualityTaskFiles":
            case "Files/ComprehensiveInspectionFiles":
            case "Files/SaveHouseInspectFiles": {
                for (JsonElement row : JsonParser.parseString(att.get("Data")).getAsJsonArray()) {
                    JsonObject file = row.getAsJsonObject();
                    for (String field : new String[]{"RoomID", "StandardId", "InspectionDrawingsId"}) {
                        if (att.containsKey(field)) {
                            file.addProperty(field, att.get(field));
                        }
                    }
                    file.addProperty("Command", command);
                    table("uploadedFiles").add(file);
                }
                return reply(true, "上传成功");
            }
            // meter reading, decision support
            case "MeterManage/GetPublicMeterList":
                return publicMeters(att);
            case "MeterManage/GetPublicMeterHistory":
                return meterHistory(find(table("publicMeters"), "MeterID", att.get("MeterID")));
            case "MeterManage/PublicMeterInsUpdate":
                return readMeter(user, find(table("publicMeters"), "MeterID", att.get("MeterID")), att);
            case "MeterManage/CustMeterInsUpdate":
                return readMeter(user, find(table("roomMeters"), "MeterID", att.get("MeterID")), att);
            case "Files/UploadMeterFiles":
                return uploaded(att);
            case "MeterManage/GetCustMeterHistory":
                return reply(true, roomMeters(att.get("RoomID")));
            case "MeterManage/SwitchRoomMeter":
                return switchRoom(att);
            case "MeterManage/GetHistoryCustomer": {
                JsonArray customers = new JsonArray();
                for (JsonElement row : table("roomCustomers")) {
                    if (row.getAsJsonObject().get("RoomID").getAsString().equals(att.get("RoomID"))) {
                        customers.add(row);
                    }
                }
                return reply(true, customers);
            }
            case "DynamicManage/GetDynamicInfo":
                return dynamicInfo(att.get("DynamicID"));
            case "DynamicManage/GetChargeDynamicChart":
                return chargeRates();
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
                return reply(true, orderNumber(att.get("Type")));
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
            case "IncidentManage/GetIncidentWarningCount": {
                JsonObject counts = new JsonObject();
                for (int state = 1; state <= 3; state++) {
                    counts.addProperty("Count" + state, incidents(att, WARNING_STATES[state], null).size());
                }
                return reply(true, counts);
            }
            case "IncidentManage/GetIncidentWarningList": {
                JsonArray rows = incidents(att, WARNING_STATES[Integer.parseInt(att.get("State"))], null);
                JsonObject reply = reply(true, page(rows, att).toString());
                reply.addProperty("PageCount", (rows.size() + Integer.parseInt(att.get("PageSize")) - 1) / Integer.parseInt(att.get("PageSize")));
                return reply;
            }
            case "IncidentManage/GetIncidentLifecycle":
                return lifecycle(att);
            case "IncidentManage/GetUntreatedDispatching":
                return reply(true, page(incidents(att, "待分派", null), att));
            case "IncidentManage/GetUntreatedIncidents":
                return reply(true, page("all".equals(att.get("Type")) ? incidents(att, "已分派|已接单|已到场", null) : incidents(att, "待分派", null), att));
            case "IncidentManage/GetMineDispatching":
                return reply(true, page(incidents(att, ".*", "DispUserCode", user), att));
            case "IncidentManage/GetUntreatedHandleWorkOrder":
                return reply(true, page(incidents(att, "已分派|已接单|已到场", "DealManCode", user), att));
            case "IncidentManage/GetUntreatedRobWorkOrders":
                return reply(true, page(incidents(att, "已分派|已接单|已到场", "SnatchUserCode", user), att));
            case "IncidentManage/GetUntreatedIncidentView":
                return incidentView(att);
            case "IncidentManage/GetHsprAuditingSet":
                return reply(true, "1");
            case "IncidentManage/CanAssign": {
                JsonObject incident = find(table("incidents"), "IncidentID", att.get("IncidentID"));
                return reply(true, incident != null && "待分派".equals(incident.get("DealState").getAsString()) ? "1" : "0");
            }
            case "IncidentManage/AssignIncident":
                return assignIncident(user, att);
            case "IncidentManage/CheckUntreatedHandleWorkOrder":
                return reply(true, handling(user, att, ".*") != null ? "0" : "1");
            // 报事处理: the handler's steps on a report being handled (received, arrived, handled)
            case "IncidentManage/UpdateIncidentStatus":
                return dealStep(user, att, "已分派", "已接单", "ReceivingDate", null);
            case "IncidentManage/SetIncidentArriveDate":
                return dealStep(user, att, "已接单", "已到场", "ArriveData", null);
            case "IncidentManage/SubmitPlanArriveDate":
                return dealStep(user, att, "已接单|已到场", null, "PlanArriveDate", att.get("PlanArriveDate"));
            case "IncidentManage/SaveSignatoryImg":
                return dealStep(user, att, "已分派|已接单|已到场", null, "SignatoryImg", att.get("SignatoryImg"));
            case "IncidentManage/DelayApply": {
                JsonObject reply = dealStep(user, att, "已分派|已接单|已到场", null, "DelayReason", att.get("DelayReason"));
                if (reply.get("Result").getAsBoolean()) {
                    find(table("incidents"), "IncidentID", att.get("IncidentID")).addProperty("DelayDays", att.get("DelayDays"));
                }
                return reply;
            }
            case "IncidentManage/ProcessIncident":
                return processIncident(user, att);
            case "IncidentManage/SnatchBackIncident": {
                JsonObject incident = handling(user, att, "已分派|已接单|已到场");
                if (incident == null) {
                    return reply(false, "该报事不能退回");
                }
                for (String field : new String[]{"DealMan", "DealManCode", "SnatchUserCode", "DispDate", "ReceivingDate", "ArriveData"}) {
                    incident.remove(field);
                }
                incident.addProperty("BackReason", att.get("BackReason"));
                incident.addProperty("DealState", "待分派");
                return reply(true, "退单成功");
            }
            // 报事处理: 工时 and 服务费用
            case "IncidentManage/GetIncidentAcceptType":
                return workHours(att);
            case "IncidentManage/SetIncidentAcceptType": {
                JsonObject hours = find(table("incidentWorkHours"), "IID", att.get("IID"));
                if (hours == null) {
                    return reply(false, "工时不存在");
                }
                hours.addProperty("RatedWorkHourNumber", att.get("RatedWorkHourNumber"));
                return reply(true, "提交成功");
            }
            case "IncidentManage/GetIncidentServiceList":
                return reply(true, rows("incidentFees", "IncidentID", att.get("IncidentID")));
            case "IncidentManage/DeleteIncidentFees":
                return deleteFee(att);
            case "IncidentManage/GetIncidentServiceCostItemList":
                return reply(true, rows("costItems", "CommID", att.get("CommID")));
            case "IncidentManage/GetIncidentServiceCostStandardSetting":
                return reply(true, standards(att, att.get("RoomID")));
            case "IncidentManage/GetIncidentServiceCostItemStandardList":
                return reply(true, standards(att, null));
            case "IncidentManage/CalcIncidentServiceCostDates":
                return feeDates(att);
            case "IncidentManage/CalcIncidentServiceAmount":
                return feeAmount(att);
            case "IncidentManage/SaveIncidentService":
                return saveFee(att);
            // 报事处理: 跟进, 转发
            case "IncidentManage/GetIncidentCoordinates":
                return reply(true, rows("incidentCoordinates", "IncidentID", att.get("IncidentID")));
            case "IncidentManage/GetIncidentCoordinateType":
                return reply(true, table("coordinateTypes"));
            case "IncidentManage/GetIncidentCoordinateUncompleteReason":
                return reply(true, table("coordinateReasons"));
            case "IncidentManage/InsertIncidentCoordinate":
                return insertCoordinate(att);
            case "IncidentManage/GetTransmitHistory":
                return reply(true, page(rows("incidentTransmits", "IncidentID", att.get("IncidentID")), att));
            case "IncidentManage/TransmitIncident":
                return transmitIncident(user, att);
            // daily work, OA, online messages, visitors
            case "WorkDiary/GetWorkDiary":
                return reply(true, diaries(user, att.get("WriteDate")));
            case "WorkDiary/SaveWorkDiary":
                return saveDiary(user, att);
            case "WorkDiary/GetReportUserList":
                return reply(true, staff(rows("reportUsers", "UserCode", user.get("UserCode").getAsString()), "ReportUserCode"));
            case "WorkDiary/GetSubordinateList":
                return reply(true, staff(rows("reportUsers", "ReportUserCode", user.get("UserCode").getAsString()), "UserCode"));
            case "WorkDiary/AddReportUser":
            case "WorkDiary/DeleteReportUser":
                return changeReportUser(user, att.get("ReportUserCode"), command.endsWith("AddReportUser"));
            case "UserManage/GetSectionList":
                return reply(true, table("sections"));
            case "UserManage/GetSectionUserList": {
                JsonObject section = find(table("sections"), "DepCode", att.get("DepCode"));
                return reply(true, section == null ? new JsonArray() : staff(rows("contacts", "DepName", section.get("DepName").getAsString()), "UserCode"));
            }
            case "OAManage/GetOaWorkList":
                return reply(true, rows("oaWorks", "UserCode", user.get("UserCode").getAsString()));
            case "OAManage/UploadFile":
                return files.containsKey(att.get("FileName")) && find(table("oaWorks"), "FileName", att.get("FileName")) != null
                        ? reply(true, "上传成功") : reply(false, "error: 没有这份文件");
            case "OnLineSMS/GetOnLineSMSList":
                return reply(true, page(unread(user), att));
            case "OnLineSMS/GetOnLineSMSDetail":
            case "OnLineSMS/SetOnLineSMSRead": {
                JsonObject sms = find(table("onlineSms"), "MessageCode", att.get("MessageCode"));
                if (sms == null || !sms.get("UserCode").equals(user.get("UserCode"))) {
                    return reply(false, "短信不存在");
                }
                if (command.endsWith("Read")) {
                    sms.addProperty("IsRead", true);
                }
                return reply(true, sms.get("Content").getAsString());
            }
            case "OnLineSMS/GetDepUserList":
                return reply(true, staff(table("contacts"), "UserCode"));
            case "OnLineSMS/SendOnLineSMS":
                return sendSms(user, att);
            case "Visitor_th/GetVisitorInfo":
            case "Visitor_th/SetVisitorConfirm":
                return visitor(att.get("VisitorId"), command.endsWith("Confirm"));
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

    /** The user's rectification orders in one state (0 in hand, 1 done), a page of them, with the page count. */
    private JsonObject rectificationList(Map<String, String> att) {
        JsonArray rows = matching(matching(table("rectifications"), att.get("UserCode"), "UserCode"), att.get("State"), "State");
        int size = Integer.parseInt(att.get("PageSize"));
        JsonObject reply = reply(true, page(rows, att));
        reply.addProperty("PageCount", (rows.size() + size - 1) / size);
        return reply;
    }

    /** Accepting a handled order (DealState 1) of the point closes it. */
    private JsonObject acceptRectification(Map<String, String> att) {
        for (JsonElement row : table("rectifications")) {
            JsonObject order = row.getAsJsonObject();
            if (order.get("TaskId").getAsString().equals(att.get("TaskID")) && order.get("PointId").getAsString().equals(att.get("PointID"))
                    && order.get("State").getAsInt() == 0) {
                if (order.get("DealState").getAsInt() != 1) {
                    return reply(false, "整改尚未处理完成");
                }
                order.addProperty("State", 1);
                return reply(true, "验收成功");
            }
        }
        return reply(false, "没有找到该整改工单");
    }

    private JsonObject urgeRectification(Map<String, String> att) {
        JsonObject order = find(table("rectifications"), "IncidentID", att.get("IncidentID"));
        if (order == null) {
            return reply(false, "没有找到该整改工单");
        }
        order.addProperty("UrgeCount", order.get("UrgeCount").getAsInt() + 1);
        return reply(true, "催办成功");
    }

    /** Returning an order sends it back to be handled again, with the reason. */
    private JsonObject returnRectification(Map<String, String> att) {
        JsonObject order = find(table("rectifications"), "IncidentID", att.get("IncidentID"));
        if (order == null) {
            return reply(false, "没有找到该整改工单");
        }
        order.addProperty("State", 0);
        order.addProperty("DealState", 0);
        order.addProperty("ReturnReason", att.get("Content"));
        return reply(true, "退回成功");
    }

    /** The rows in which one of the fields holds the keyword (all rows for an empty one). */
    static JsonArray matching(JsonArray rows, String keyword, String... fields) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            for (String field : fields) {
                JsonElement v = row.getAsJsonObject().get(field);
                if (keyword == null || keyword.isEmpty() || v != null && v.getAsString().contains(keyword)) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }

    /** The reports, current and of earlier months, of the projects (the user's one when none are named) that match every given field. */
    private JsonArray searchIncidents(Map<String, String> att) {
        List<String> projects = new ArrayList<>();
        for (String commId : (att.get("CommIDs").isEmpty() ? att.get("CommID") : att.get("CommIDs")).split(",")) {
            projects.add(commId);
        }
        String[][] equal = {{"HandleState", "DealState"}, {"DealState", "State"}, {"DispatchType", "DispTypeState"}, {"RoomSign", "RoomSign"},
                {"DealMan", "DealMan"}, {"CoordinateNum", "CoordinateNum"}, {"Scope", "IncidentPlace"}};
        JsonArray found = new JsonArray();
        JsonArray all = table("incidents").deepCopy();
        all.addAll(table("incidentHistory"));
        for (JsonElement element : all) {
            JsonObject row = element.getAsJsonObject();
            boolean match = projects.contains(row.get("CommID").getAsString())
                    && String.valueOf(row.has("IsTousu") && row.get("IsTousu").getAsBoolean()).equals(att.get("IsTousu"))
                    && row.get("IncidentDate").getAsString().compareTo(att.get("StartTime")) >= 0
                    && row.get("IncidentDate").getAsString().compareTo(att.get("EndTime")) <= 0
                    && (att.get("TypeID").isEmpty() || row.get("TypeID").getAsString().startsWith(att.get("TypeID")));
            for (String[] field : equal) {
                String wanted = att.get(field[0]);
                match &= wanted.isEmpty() || "请选择".equals(wanted) || row.has(field[1]) && wanted.equals(row.get(field[1]).getAsString());
            }
            if (match) {
                found.add(withProjectName(row));
            }
        }
        return found;
    }

    /** The page of the rows that the request's PageIndex and PageSize name. */
    static JsonArray page(JsonArray rows, Map<String, String> att) {
        int size = Integer.parseInt(att.get("PageSize"));
        int from = (Integer.parseInt(att.get("PageIndex")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    // ---- meter reading: meters of the project, their readings newest first; a reading below the last end is refused

    private JsonObject publicMeters(Map<String, String> att) {
        JsonArray data = new JsonArray();
        for (JsonElement row : table("publicMeters")) {
            JsonObject meter = row.getAsJsonObject();
            if (meter.get("CommID").getAsString().equals(att.get("CommID"))) {
                JsonObject area = new JsonObject();
                for (String key : new String[]{"MeterID", "MeterName", "MeterSign"}) {
                    area.add(key, meter.get(key));
                }
                data.add(area);
            }
        }
        return reply(true, data);
    }

    /** The meter's readings, newest first, each with the meter's fields. */
    private JsonObject meterHistory(JsonObject meter) {
        if (meter == null) {
            return reply(false, "表不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement row : table("meterReadings")) {
            if (row.getAsJsonObject().get("MeterID").equals(meter.get("MeterID"))) {
                JsonObject reading = meter.deepCopy();
                for (Map.Entry<String, JsonElement> field : row.getAsJsonObject().entrySet()) {
                    reading.add(field.getKey(), field.getValue());
                }
                data.add(reading);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = data.size() - 1; i >= 0; i--) {
            newestFirst.add(data.get(i));
        }
        return reply(true, newestFirst);
    }

    private static java.math.BigDecimal number(String text) {
        return text == null || text.trim().isEmpty() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(text.trim());
    }

    private static String plain(java.math.BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private JsonObject readMeter(JsonObject user, JsonObject meter, Map<String, String> att) {
        if (meter == null) {
            return reply(false, "表不存在");
        }
        JsonArray history = meterHistory(meter).getAsJsonArray("data");
        java.math.BigDecimal start = history.size() == 0 ? java.math.BigDecimal.ZERO
                : number(history.get(0).getAsJsonObject().get("EndDegree").getAsString());
        java.math.BigDecimal end = number(att.get("EndDegree"));
        if (end.compareTo(start) < 0) {
            return reply(false, "本次止数不能小于上次止数");
        }
        java.math.BigDecimal dosage = end.subtract(start).multiply(number(meter.get("Ratio").getAsString()));
        java.math.BigDecimal old = number(att.get("NewEndDegree")).subtract(number(att.get("NewStartDegree")));
        java.math.BigDecimal extra = number(att.get("ExtraDosage"));
        java.math.BigDecimal total = dosage.add(old).add(extra);
        JsonObject reading = new JsonObject();
        reading.addProperty("MeterID", meter.get("MeterID").getAsString());
        reading.addProperty("CustID", att.get("CustID") == null ? "" : att.get("CustID"));
        reading.addProperty("ListDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        reading.addProperty("StartDegree", plain(start));
        reading.addProperty("EndDegree", plain(end));
        reading.addProperty("Dosage", plain(dosage));
        reading.addProperty("OldDosage", plain(old));
        reading.addProperty("ExtraDosage", plain(extra));
        reading.addProperty("TotalDosage", plain(total));
        reading.addProperty("Amount", plain(total.multiply(number(meter.get("Price").getAsString())).setScale(2, java.math.RoundingMode.HALF_UP)));
        reading.addProperty("MeterHint", "");
        reading.addProperty("IsAudit", "0");
        reading.addProperty("Files", att.get("Files"));
        reading.addProperty("UserCode", user.get("UserCode").getAsString());
        table("meterReadings").add(reading);
        return reply(true, "抄表成功");
    }

    /** The room's meters, each with its last reading. */
    private JsonArray roomMeters(String roomId) {
        JsonArray meters = new JsonArray();
        for (JsonElement row : table("roomMeters")) {
            if (row.getAsJsonObject().get("RoomID").getAsString().equals(roomId)) {
                JsonArray history = meterHistory(row.getAsJsonObject()).getAsJsonArray("data");
                meters.add(history.size() > 0 ? history.get(0) : row);
            }
        }
        return meters;
    }

    /** The meters of the room before (Direction -1) or after (1) this one in the project, by room sign. */
    private JsonObject switchRoom(Map<String, String> att) {
        java.util.TreeMap<String, String> rooms = new java.util.TreeMap<>();
        for (JsonElement row : table("roomMeters")) {
            JsonObject meter = row.getAsJsonObject();
            if (meter.get("CommID").getAsString().equals(att.get("CommID"))) {
                rooms.put(meter.get("RoomSign").getAsString(), meter.get("RoomID").getAsString());
            }
        }
        List<String> ids = new ArrayList<>(rooms.values());
        int at = ids.indexOf(att.get("RoomID")) + Integer.parseInt(att.get("Direction"));
        if (at < 0 || at >= ids.size()) {
            return reply(false, at < 0 ? "已经是第一户" : "已经是最后一户");
        }
        return reply(true, roomMeters(ids.get(at)));
    }

    // ---- decision support: month figures of last year (YearsAgo 1) and this year (YearsAgo 0)

    private static final String[] MONTHS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    private JsonArray months(String id, int yearsAgo) {
        for (JsonElement row : table("dynamics")) {
            JsonObject r = row.getAsJsonObject();
            if (r.get("ID").getAsString().equals(id) && r.get("YearsAgo").getAsInt() == yearsAgo) {
                return r.getAsJsonArray("Months");
            }
        }
        return new JsonArray();
    }

    /** A chart id (…Chart) gets the 24 months as JSON text; another id the totals as text. */
    private JsonObject dynamicInfo(String id) {
        if (id != null && id.endsWith("Chart")) {
            JsonObject chart = new JsonObject();
            String[] years = {"今年", "去年"};
            for (int ago = 0; ago < 2; ago++) {
                JsonArray values = months(id.substring(0, id.length() - 5), ago);
                for (int m = 0; m < 12; m++) {
                    chart.addProperty(years[ago] + MONTHS[m] + "月", m < values.size() ? values.get(m).getAsFloat() : 0f);
                }
            }
            JsonArray data = new JsonArray();
            data.add(chart);
            return reply(true, data.toString());
        }
        JsonObject named = find(table("dynamicNames"), "ID", id);
        if (named == null) {
            return reply(false, "没有该动态");
        }
        JsonArray thisYear = months(id, 0);
        JsonArray lastYear = months(id, 1);
        java.math.BigDecimal now = java.math.BigDecimal.ZERO;
        java.math.BigDecimal before = java.math.BigDecimal.ZERO;
        for (int m = 0; m < thisYear.size(); m++) {
            now = now.add(thisYear.get(m).getAsBigDecimal());
            before = before.add(m < lastYear.size() ? lastYear.get(m).getAsBigDecimal() : java.math.BigDecimal.ZERO);
        }
        String unit = named.get("Unit").getAsString();
        String change = before.signum() == 0 ? "-" : plain(now.subtract(before).multiply(java.math.BigDecimal.valueOf(100))
                .divide(before, 1, java.math.RoundingMode.HALF_UP)) + "%";
        return reply(true, named.get("Name").getAsString() + "：今年1-" + thisYear.size() + "月累计" + plain(now) + unit
                + "，去年同期" + plain(before) + unit + "，同比" + change);
    }

    /** 本月 and 本年 charge rates in percent, from the months' due and paid amounts. */
    private JsonObject chargeRates() {
        int monthOfYear = java.time.LocalDate.now().getMonthValue();
        double monthDue = 0, monthPaid = 0, yearDue = 0, yearPaid = 0;
        for (JsonElement row : table("charges")) {
            JsonObject r = row.getAsJsonObject();
            int ago = r.get("MonthsAgo").getAsInt();
            if (ago == 0) {
                monthDue += r.get("Due").getAsDouble();
                monthPaid += r.get("Paid").getAsDouble();
            }
            if (ago < monthOfYear) {
                yearDue += r.get("Due").getAsDouble();
                yearPaid += r.get("Paid").getAsDouble();
            }
        }
        JsonObject rates = new JsonObject();
        rates.addProperty("ChargeRate1", monthDue == 0 ? 0 : (float) (monthPaid * 100 / monthDue));
        rates.addProperty("ChargeRate2", yearDue == 0 ? 0 : (float) (yearPaid * 100 / yearDue));
        JsonArray data = new JsonArray();
        data.add(rates);
        return reply(true, data);
    }

    /** The open tasks of the table for the signed-in user on the project (CommID). */
    private JsonArray tasks(String table, JsonObject user, Map<String, String> att) {
        JsonArray open = new JsonArray();
        for (JsonElement row : rows(table, "CommID", att.get("CommID"))) {
            JsonObject r = row.getAsJsonObject();
            if (r.get("UserCode").equals(user.get("UserCode")) && !r.has("Done")) {
                open.add(r);
            }
        }
        return open;
    }

    private JsonObject taskCount(JsonObject user, Map<String, String> att) {
        String[][] counts = {{"TaskQualityCount", "syncQualityChecks"}, {"RectificationCount", "syncImprovements"},
                {"MaintenanceTaskCount", "syncMaintenances"}, {"PatrolTaskExec", "syncPatrols"}, {"CPCount", "syncPlans"},
                {"HouseInspectCount", "syncHouseInspects"}, {"HouseInspectRectificationCount", "syncHouseInspectPollings"}};
        JsonObject data = new JsonObject();
        for (String[] count : counts) {
            data.addProperty(count[0], tasks(count[1], user, att).size());
        }
        data.addProperty("ConfigState", 1);
        return reply(true, data);
    }

    /**
     * Keeps each uploaded result in the table's "Results" table and closes its task (the result's
     * field idField names the task's key), so later lists and counts leave it out.
     */
    private JsonObject store(JsonObject user, String table, String key, JsonElement results, String idField) {
        for (JsonElement result : results.getAsJsonArray()) {
            JsonObject task = find(table(table), key, result.getAsJsonObject().get(idField).getAsString());
            if (task == null) {
                return reply(false, "任务不存在");
            }
            task.addProperty("Done", true);
            result.getAsJsonObject().add("UserCode", user.get("UserCode"));
            table(table + "Results").add(result);
        }
        return reply(true, "保存成功");
    }

    // 报事

    private static final java.text.SimpleDateFormat DATE = new java.text.SimpleDateFormat("yyyyMMdd");
    private int numbers;

    /** This moment, as the reports' times are written. */
    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The next work order number of a kind (K, P or X): the kind, today and a running count. */
    private String orderNumber(String kind) {
        return kind + DATE.format(new Date()) + String.format("%03d", ++numbers);
    }

    /** Gives the report the category of this id, when there is one. */
    private void retype(JsonObject incident, String typeId) {
        JsonObject type = find(table("incidentTypes"), "TypeID", typeId);
        if (type != null) {
            incident.addProperty("TypeID", typeId);
            incident.addProperty("TypeName", type.get("TypeName").getAsString());
        }
    }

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

    /** The project's reports in a state (a pattern), newest first; with a field, only those the user's code is in. */
    private JsonArray incidents(Map<String, String> att, String states, String field, JsonObject... user) {
        JsonArray data = new JsonArray();
        for (JsonElement row : rows("incidents", "CommID", att.get("CommID"))) {
            JsonObject incident = row.getAsJsonObject();
            if (incident.get("DealState").getAsString().matches(states) && (field == null || incident.has(field)
                    && incident.get(field).getAsString().contains(user[0].get("UserCode").getAsString()))) {
                data.add(withProjectName(incident));
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = data.size() - 1; i >= 0; i--) {
            newest.add(data.get(i));
        }
        return newest;
    }

    /** A copy of the report row with its project's name (CommName), as the server sends report rows. */
    private JsonObject withProjectName(JsonObject incident) {
        JsonObject view = incident.deepCopy();
        JsonObject community = find(table("communities"), "InPopedom", incident.get("CommID").getAsString());
        view.addProperty("CommName", community == null ? "" : community.get("OrganName").getAsString());
        return view;
    }

    private JsonObject incidentView(Map<String, String> att) {
        JsonObject incident = find(table("incidents"), "IncidentID", att.get("IncidentID"));
        if (incident == null) {
            return reply(false, "报事不存在");
        }
        JsonObject view = withProjectName(incident);
        if (incident.has("DealManCode")) {
            view.addProperty("DealManUserCodes", incident.get("DealManCode").getAsString());
        }
        view.addProperty("ClassName", incident.has("DispType") && "2".equals(incident.get("DispType").getAsString()) ? "口头派工" : "书面派工");
        JsonArray data = new JsonArray();
        data.add(view);
        return reply(true, data);
    }

    /** 派单 to the chosen handlers, or 抢单 (IsSnatch 1) to the user; only a report waiting for dispatch. */
    private JsonObject assignIncident(JsonObject user, Map<String, String> att) {
        JsonObject incident = find(table("incidents"), "IncidentID", att.get("IncidentID"));
        if (incident == null || !"待分派".equals(incident.get("DealState").getAsString())) {
            return reply(false, "该报事已被分派");
        }
        boolean snatch = "1".equals(att.get("IsSnatch"));
        incident.addProperty("DealMan", snatch ? user.get("UserName").getAsString() : att.get("DealMan"));
        incident.addProperty("DealManCode", snatch ? user.get("UserCode").getAsString() : att.get("DealManCode"));
        if (snatch) {
            incident.addProperty("SnatchUserCode", user.get("UserCode").getAsString());
        } else {
            incident.addProperty("DispUserCode", user.get("UserCode").getAsString());
            incident.addProperty("DispMan", user.get("UserName").getAsString());
        }
        retype(incident, att.get("TypeID"));
        incident.addProperty("DispType", att.get("DispType"));
        if (!incident.has("CoordinateNum")) {
            // the app sends no work order number: the server numbers the dispatched report
            incident.addProperty("CoordinateNum", orderNumber("P"));
        }
        incident.addProperty("DispDate", now());
        incident.addProperty("DealState", "已分派");
        return reply(true, snatch ? "抢单成功" : "派单成功");
    }

    /** The report, when it is in one of the states and the user is among its handlers. */
    private JsonObject handling(JsonObject user, Map<String, String> att, String states) {
        JsonObject incident = find(table("incidents"), "IncidentID", att.get("IncidentID"));
        return incident != null && incident.get("DealState").getAsString().matches(states) && incident.has("DealManCode")
                && incident.get("DealManCode").getAsString().contains(user.get("UserCode").getAsString()) ? incident : null;
    }

    /** A handling step: from a state (to the next one), it sets the field to the value, or to now and answers the time. */
    private JsonObject dealStep(JsonObject user, Map<String, String> att, String from, String to, String field, String value) {
        JsonObject incident = handling(user, att, from);
        if (incident == null) {
            JsonObject found = find(table("incidents"), "IncidentID", att.get("IncidentID"));
            return reply(false, found != null && "已分派".equals(found.get("DealState").getAsString()) ? "请先确认接单" : "该报事不能操作");
        }
        String now = now();
        incident.addProperty(field, value == null ? now : value);
        if (to != null) {
            incident.addProperty("DealState", to);
        }
        return reply(true, value == null ? now : "提交成功");
    }

    /** 提交处理: keeps the handling; a finished one (IsOk 1) is closed and leaves the handling lists. */
    private JsonObject processIncident(JsonObject user, Map<String, String> att) {
        JsonObject incident = handling(user, att, "已分派|已接单|已到场");
        if (incident == null) {
            return reply(false, "该报事不能处理");
        }
        retype(incident, att.get("TypeID"));
        if (!att.get("DealManCode").isEmpty()) {
            incident.addProperty("DealManCode", att.get("DealManCode"));
            incident.addProperty("DealMan", att.get("DealMan"));
        }
        for (String field : new String[]{"DealSituation", "IncidentMemo", "ProcessIncidentImgs", "SignatoryImg", "ServiceQuality"}) {
            incident.addProperty(field, att.get(field));
        }
        if ("1".equals(att.get("IsOk"))) {
            incident.addProperty("MainEndDate", now());
            incident.addProperty("DealState", "已处理");
        }
        return reply(true, "提交成功");
    }

    /** The report states of the three warnings: 受理 (waiting for dispatch), 分派 (not yet received), 处理 (not yet handled). */
    private static final String[] WARNING_STATES = {"", "待分派", "已分派", "已接单|已到场"};

    /** A report's steps: created, dispatched, then where it stands now. */
    private JsonObject lifecycle(Map<String, String> att) {
        JsonObject incident = find(table("incidents"), "IncidentID", att.get("IncidentID"));
        if (incident == null) {
            return reply(false, "报事不存在");
        }
        JsonArray steps = new JsonArray();
        steps.add(step("创建任务", incident.get("IncidentDate").getAsString(), "报事人:" + incident.get("IncidentMan").getAsString(),
                incident.get("IncidentContent").getAsString(), incident.get("IncidentMan").getAsString(), incident.get("Phone").getAsString()));
        if (incident.has("DispDate")) {
            steps.add(step("分派", incident.get("DispDate").getAsString(), "处理人:" + incident.get("DealMan").getAsString(), "", null, null));
        }
        JsonObject now = step(incident.get("DealState").getAsString(), "", "", "", null, null);
        now.addProperty("PointType", 1);
        steps.add(now);
        return reply(true, steps.toString());
    }

    private static JsonObject step(String title, String date, String mainInfo, String subInfo, String name, String mobile) {
        JsonObject step = new JsonObject();
        step.addProperty("PointType", 0);
        step.addProperty("Title", title);
        step.addProperty("DateTitle", date);
        step.addProperty("MainInfo", mainInfo);
        step.addProperty("SubInfo", subInfo);
        step.addProperty("SubInfoHighlight", false);
        JsonArray mobiles = new JsonArray();
        if (mobile != null) {
            JsonObject phone = new JsonObject();
            phone.addProperty("UserName", name);
            phone.addProperty("Mobile", mobile);
            mobiles.add(phone);
        }
        step.add("Mobile", mobiles);
        return step;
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
        incident.addProperty("IncidentDate", now());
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

    // ---- 报事处理: a report's work hours and service fees

    /** A report's 工时: the work hours set for its category, each made a row of the report on the first look. */
    private JsonObject workHours(Map<String, String> att) {
        JsonArray stored = rows("incidentWorkHours", "IncidentID", att.get("IncidentID"));
        if (stored.size() == 0) {
            for (JsonElement row : rows("workHourTypes", "TypeID", att.get("TypeID"))) {
                JsonObject hours = row.getAsJsonObject().deepCopy();
                hours.addProperty("IID", "WH" + (table("incidentWorkHours").size() + 1));
                hours.addProperty("IncidentID", att.get("IncidentID"));
                hours.addProperty("RatedWorkHourNumber", "0");
                table("incidentWorkHours").add(hours);
                stored.add(hours);
            }
        }
        return reply(true, stored);
    }

    private JsonObject deleteFee(Map<String, String> att) {
        JsonArray fees = table("incidentFees");
        for (int i = 0; i < fees.size(); i++) {
            JsonObject fee = fees.get(i).getAsJsonObject();
            if (fee.get("FeesID").getAsString().equals(att.get("FeesID")) && fee.get("IncidentID").getAsString().equals(att.get("IncidentID"))) {
                fees.remove(i);
                return reply(true, "删除成功");
            }
        }
        return reply(false, "费用不存在");
    }

    /** The project's standards of the cost item; with a room, only those set for that room. */
    private JsonArray standards(Map<String, String> att, String roomId) {
        JsonArray data = new JsonArray();
        for (JsonElement row : rows("feeStandards", "CostID", att.get("CostID"))) {
            JsonObject standard = row.getAsJsonObject();
            if (standard.get("CommID").getAsString().equals(att.get("CommID"))
                    && (roomId == null || java.util.Arrays.asList(standard.get("RoomIDs").getAsString().split(",")).contains(roomId))) {
                data.add(standard);
            }
        }
        return data;
    }

    private static java.time.LocalDate day(String text) {
        try {
            return java.time.LocalDate.parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The room's next period of the cost item: from the day after its last fee (or this month's first), ChargeCycle months long. */
    private JsonObject feeDates(Map<String, String> att) {
        int cycle = Integer.parseInt(att.get("ChargeCycle"));
        if (cycle <= 0) {
            return reply(false, "计费周期为零");
        }
        java.time.LocalDate begin = java.time.LocalDate.now().withDayOfMonth(1);
        for (JsonElement row : rows("incidentFees", "RoomID", att.get("RoomID"))) {
            JsonObject fee = row.getAsJsonObject();
            java.time.LocalDate next = day(fee.get("FeesEndDate").getAsString()).plusDays(1);
            if (fee.get("CostID").getAsString().equals(att.get("CostID")) && next.isAfter(begin)) {
                begin = next;
            }
        }
        JsonObject dates = new JsonObject();
        dates.addProperty("FeesBeginDate", begin.toString());
        dates.addProperty("FeesEndDate", begin.plusMonths(cycle).minusDays(1).toString());
        return reply(true, dates);
    }

    /** The standard's amount: 固定 (1) StanAmount for each whole cycle of the period, 单价×数量 (6) StanAmount × Amount1 × Amount2; other formulas are entered by hand. */
    private JsonObject feeAmount(Map<String, String> att) {
        JsonObject standard = find(table("feeStandards"), "StanID", att.get("StanID"));
        if (standard == null) {
            return reply(false, "费用标准不存在");
        }
        double price = standard.get("StanAmount").getAsDouble();
        java.time.LocalDate begin = day(att.get("FeesBeginDate")), end = day(att.get("FeesEndDate"));
        JsonArray data = new JsonArray();
        JsonObject due = new JsonObject();
        if ("1".equals(standard.get("StanFormula").getAsString()) && begin != null && end != null) {
            long months = java.time.temporal.ChronoUnit.MONTHS.between(begin, end.plusDays(1));
            due.addProperty("DueAmount", Math.round(price * (months / standard.get("ChargeCycle").getAsInt()) * 100) / 100.0);
            data.add(due);
        } else if ("6".equals(standard.get("StanFormula").getAsString())) {
            due.addProperty("DueAmount", Math.round(price * Integer.parseInt(att.get("Amount1")) * Integer.parseInt(att.get("Amount2")) * 100) / 100.0);
            data.add(due);
        }
        return reply(true, data);
    }

    /** A report's new 服务费用 of a room's cost item, owed until it is paid. */
    private JsonObject saveFee(Map<String, String> att) {
        JsonObject standard = find(table("feeStandards"), "StanID", att.get("StanID"));
        JsonObject item = find(table("costItems"), "CostID", att.get("CostID"));
        java.time.LocalDate dueDate = day(att.get("AccountsDueDate"));
        if (standard == null || item == null) {
            return reply(false, "费用标准不存在");
        }
        if (day(att.get("FeesBeginDate")) == null || day(att.get("FeesEndDate")) == null || dueDate == null) {
            return reply(false, "费用日期有误");
        }
        double amount = Double.parseDouble(att.get("DueAmount"));
        JsonArray fees = table("incidentFees");
        long id = 1;
        for (JsonElement row : fees) {
            id = Math.max(id, row.getAsJsonObject().get("FeesID").getAsLong() + 1);
        }
        JsonObject fee = new JsonObject();
        for (String field : new String[]{"IncidentID", "CommID", "CustID", "RoomID", "CostID", "StanID", "FeesDate", "FeesBeginDate", "FeesEndDate", "IsManual", "Memo"}) {
            fee.addProperty(field, att.get(field));
        }
        fee.addProperty("FeesID", id);
        fee.addProperty("CostName", item.get("CostName").getAsString());
        fee.addProperty("StanName", standard.get("StanName").getAsString());
        fee.addProperty("AccountsDueDate", dueDate + " 00:00:00");
        fee.addProperty("DueAmount", amount);
        fee.addProperty("PaidAmount", 0);
        fee.addProperty("DebtsAmount", amount);
        fee.addProperty("IsCharge", 0);
        fees.add(fee);
        return reply(true, "保存成功");
    }

    /** A follow-up of a report; the reply is the report's follow-ups. */
    private JsonObject insertCoordinate(Map<String, String> att) {
        JsonObject incident = find(table("incidents"), "IncidentID", att.get("IncidentID"));
        if (incident == null) {
            return reply(false, "报事不存在");
        }
        JsonObject coordinate = new JsonObject();
        coordinate.addProperty("IID", String.valueOf(table("incidentCoordinates").size() + 1));
        coordinate.add("CommID", incident.get("CommID"));
        for (String field : new String[]{"IncidentID", "CoordinateMan", "CoordinateContent", "CoordinateType", "UncompleteReason"}) {
            coordinate.addProperty(field, att.get(field));
        }
        coordinate.addProperty("CoordinateDate", now());
        coordinate.addProperty("IsDelete", "0");
        table("incidentCoordinates").add(coordinate);
        return reply(true, rows("incidentCoordinates", "IncidentID", att.get("IncidentID")));
    }

    /** 转发: a report being handled goes to the chosen handlers under the new category, to be received again; the forward is recorded. */
    private JsonObject transmitIncident(JsonObject user, Map<String, String> att) {
        JsonObject incident = find(table("incidents"), "IncidentID", att.get("IncidentID"));
        JsonObject type = find(table("incidentTypes"), "TypeID", att.get("TypeID"));
        if (incident == null || !incident.get("DealState").getAsString().matches("已分派|已接单|已到场")) {
            return reply(false, "该报事不在处理中");
        } else if (type == null) {
            return reply(false, "报事类别不存在");
        }
        JsonObject transmit = new JsonObject();
        transmit.addProperty("IID", String.valueOf(table("incidentTransmits").size() + 1));
        transmit.add("CommID", incident.get("CommID"));
        transmit.addProperty("IncidentID", att.get("IncidentID"));
        transmit.addProperty("TransmitReasons", att.get("TransmitReasons"));
        transmit.add("TypeName", type.get("TypeName"));
        transmit.addProperty("PersonLiableName", att.get("DealMan"));
        transmit.addProperty("TransmitDateTime", now());
        transmit.add("TransmitUserCode", user.get("UserCode"));
        transmit.add("TransmitUserName", user.get("UserName"));
        table("incidentTransmits").add(transmit);
        incident.addProperty("TypeID", att.get("TypeID"));
        incident.add("TypeName", type.get("TypeName"));
        incident.addProperty("DealMan", att.get("DealMan"));
        incident.addProperty("DealManCode", att.get("DealManCode"));
        incident.addProperty("DealState", "已分派");
        return reply(true, "转发成功");
    }

    // ---- daily work: work logs by user and day, report targets (who reports to whom), OA plans, messages, visitors

    private JsonArray diaries(JsonObject user, String date) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows("workDiaries", "WriteDate", date)) {
            if (row.getAsJsonObject().get("UserCode").equals(user.get("UserCode"))) {
                found.add(row);
            }
        }
        return found;
    }

    private JsonObject saveDiary(JsonObject user, Map<String, String> att) {
        JsonArray found = diaries(user, att.get("WriteDate"));
        JsonObject diary = found.size() > 0 ? found.get(0).getAsJsonObject() : new JsonObject();
        if (found.size() == 0) {
            diary.add("UserCode", user.get("UserCode"));
            diary.addProperty("WriteDate", att.get("WriteDate"));
            table("workDiaries").add(diary);
        }
        diary.addProperty("NowRecord", att.get("NowRecord"));
        diary.addProperty("Ex2", att.get("Hours"));
        return reply(true, "保存成功");
    }

    /** The staff (contacts) whose code the rows hold under key: UserCode, UserName, DepName and their section's DepCode. */
    private JsonArray staff(JsonArray rows, String key) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject contact = find(table("contacts"), "UserCode", row.getAsJsonObject().get(key).getAsString());
            if (contact != null) {
                JsonObject person = new JsonObject();
                person.add("UserCode", contact.get("UserCode"));
                person.add("UserName", contact.get("UserName"));
                person.add("DepName", contact.get("DepName"));
                JsonObject section = find(table("sections"), "DepName", contact.get("DepName").getAsString());
                person.add("DepCode", section == null ? null : section.get("DepCode"));
                found.add(person);
            }
        }
        return found;
    }

    private JsonObject changeReportUser(JsonObject user, String reportUserCode, boolean add) {
        JsonArray targets = table("reportUsers");
        for (int i = 0; i < targets.size(); i++) {
            JsonObject row = targets.get(i).getAsJsonObject();
            if (row.get("UserCode").equals(user.get("UserCode")) && row.get("ReportUserCode").getAsString().equals(reportUserCode)) {
                if (add) {
                    return reply(false, "已是汇报对象");
                }
                targets.remove(i);
                return reply(true, "删除成功");
            }
        }
        if (!add || find(table("contacts"), "UserCode", reportUserCode) == null) {
            return reply(false, "没有这个汇报对象");
        }
        JsonObject row = new JsonObject();
        row.add("UserCode", user.get("UserCode"));
        row.addProperty("ReportUserCode", reportUserCode);
        targets.add(row);
        return reply(true, "添加成功");
    }

    private JsonArray unread(JsonObject user) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows("onlineSms", "UserCode", user.get("UserCode").getAsString())) {
            if (!row.getAsJsonObject().get("IsRead").getAsBoolean()) {
                found.add(row);
            }
        }
        return found;
    }

    /** A reply to a message: a new message to the receiver from the signed-in user. */
    private JsonObject sendSms(JsonObject user, Map<String, String> att) {
        JsonObject original = find(table("onlineSms"), "MessageCode", att.get("ReplyId"));
        JsonObject receiver = find(table("contacts"), "UserCode", att.get("Receiver"));
        if (original == null || receiver == null) {
            return reply(false, "回复失败");
        }
        JsonObject contact = find(table("contacts"), "UserCode", user.get("UserCode").getAsString());
        JsonObject sms = new JsonObject();
        sms.addProperty("MessageCode", "M" + (table("onlineSms").size() + 1));
        sms.add("UserCode", receiver.get("UserCode"));
        sms.addProperty("MsgTitle", "回复:" + original.get("MsgTitle").getAsString());
        sms.add("SendMan", user.get("UserCode"));
        sms.add("SendManName", user.get("UserName"));
        sms.add("SendManDepName", contact == null ? null : contact.get("DepName"));
        sms.addProperty("SendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        sms.add("DepName", receiver.get("DepName"));
        sms.addProperty("Content", att.get("Content"));
        sms.addProperty("IsRead", false);
        sms.addProperty("ReplyId", att.get("ReplyId"));
        table("onlineSms").add(sms);
        return reply(true, "发送成功");
    }

    private JsonObject visitor(String visitorId, boolean confirm) {
        JsonObject visitor = find(table("visitors"), "VisitorId", visitorId);
        if (visitor == null) {
            return reply(false, "无效的二维码");
        }
        if (!confirm) {
            return reply(true, visitor);
        }
        if (visitor.get("IsInvalid").getAsInt() == 1 || !visitor.get("ScanDate").getAsString().isEmpty()) {
            return reply(false, visitor.get("IsInvalid").getAsInt() == 1 ? "二维码已作废" : "二维码已被使用");
        }
        visitor.addProperty("ScanDate", now());
        return reply(true, visitor.get("ScanDate").getAsString());
    }

    /** An OA plan's document: the uploaded version, else the first one. */
    private void oaFile(HttpExchange exchange, String name) throws IOException {
        JsonObject plan;
        byte[] body;
        synchronized (tables) {
            plan = find(table("oaWorks"), "FileName", name);
            body = files.containsKey(name) ? files.get(name) : plan == null ? null : plan.get("Content").getAsString().getBytes(StandardCharsets.UTF_8);
        }
        sendFile(exchange, body);
    }

    /** The file's bytes, or 404 when there is none. */
    private static void sendFile(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (body != null) {
                os.write(body);
            }
        }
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

    /** The door keys or cards of the project (InPopedom) held by the mobile number. */
    private JsonObject doorRows(JsonArray rows, Map<String, String> att) {
        JsonArray data = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject r = row.getAsJsonObject();
            if (r.get("CommId").getAsString().equals(att.get("InPopedom")) && r.get("MobileTel").getAsString().equals(att.get("MobileTel"))) {
                JsonObject copy = r.deepCopy();
                copy.remove("MobileTel");
                data.add(copy);
            }
        }
        return reply(true, data);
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
                att.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&"));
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
