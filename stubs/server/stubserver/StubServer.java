/*
 * Stand-in for the repair app's HTTP back end, which can't be had. A small server on the JDK's
 * HttpServer, bound to loopback, that answers every call of the app's ApiService (api/<methodName>)
 * in the {"code", "msg", "data"} envelope that model/Result parses. It keeps workers, SMS codes,
 * auth tokens, orders, offers, uploads, notices and locations in memory; the catalogue, the global
 * data and the seeded workers and orders come from the JSON files beside it. Sending an SMS is
 * stood in for by printing the code on the console.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {

    /** A refused call: its message goes back as msg, with a non-zero code. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Worker {
        String phone, name, type, face;
        int working = 1, check;
        JSONObject detail = new JSONObject();
        final List<JSONObject> notices = new ArrayList<>();
        final List<double[]> locations = new ArrayList<>();
    }

    /**
     * One order. state is new, waitoffer, waitfixed, waitcheck, waitpay, done or refused; in
     * waitoffer the worker first checks in (checked), then submits the look photos (looked).
     */
    static class Order {
        int id, orderType;
        String state, paper = "", suspendReason;
        JSONObject seed, offer;
        JSONArray materials;
        long arrival;
        boolean checked, looked, suspended;
        final List<Worker> workers = new ArrayList<>();
        List<List<String>> look = new ArrayList<>(), finish = new ArrayList<>();
    }

    private static final List<String> LISTS = Arrays.asList("waitoffer", "waitfixed", "waitcheck", "waitpay");
    private static final String[] PERSON_FIELDS = {"face_img", "province", "city", "surename", "education",
            "address", "qq", "idcard_front", "idcard_opposite", "certificate"};

    private final HttpServer server;
    private final String base;
    private final JSONObject global, catalogue;
    private final JSONArray provinces;
    private final List<Worker> workers = new ArrayList<>();
    private final Map<Integer, Order> orders = new TreeMap<>();
    private final Map<String, Worker> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextNoticeId = 1, nextFileId = 1, nextOfferId = 1;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/", this);
        global = JSON.parseObject(read("global.json"));
        catalogue = JSON.parseObject(read("materials.json"));
        provinces = JSON.parseArray(read("provinces.json"));
        // plain one-colour pictures for the seeded stores, items, faces and cards
        files.put("store.png", png(0x3f7fbf));
        files.put("item.png", png(0xd08030));
        files.put("face.png", png(0x40a060));
        files.put("card.png", png(0x909090));
        for (Object o : JSON.parseArray(read("workers.json"))) {
            JSONObject s = (JSONObject) o;
            Worker w = new Worker();
            w.phone = s.getString("phone");
            w.type = s.getString("type");
            w.check = s.getIntValue("check");
            w.working = s.getIntValue("working");
            setDetail(w, s.getJSONObject("detail"));
            w.name = s.getString("name");
            workers.add(w);
        }
        long now = System.currentTimeMillis() / 1000;
        for (Object e : JSON.parseArray(read("orders.json"))) {
            JSONObject s = (JSONObject) e;
            Order o = new Order();
            o.seed = s;
            o.id = s.getIntValue("order_id");
            o.state = s.getString("state");
            o.orderType = s.getIntValue("order_type");
            o.checked = s.getBooleanValue("checked");
            if (s.containsKey("arrival_in_hours")) {
                o.arrival = now + s.getLongValue("arrival_in_hours") * 3600;
            }
            if (s.containsKey("workers")) {
                for (Object phone : s.getJSONArray("workers")) {
                    o.workers.add(worker((String) phone));
                }
            }
            o.look = rows(s.getJSONArray("look"));
            o.finish = rows(s.getJSONArray("finish"));
            o.looked = !o.look.isEmpty();
            o.paper = s.containsKey("paper") ? s.getString("paper") : "";
            if (s.containsKey("offer")) {
                setOffer(o, s.getJSONObject("offer"));
            }
            orders.put(o.id, o);
        }
    }

    /** Starts the server on loopback at the given port (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to a phone (login or register), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The last location a worker uploaded as {lng, lat}, or null. */
    public synchronized double[] lastLocation(String phone) {
        Worker w = worker(phone);
        return w == null || w.locations.isEmpty() ? null : w.locations.get(w.locations.size() - 1);
    }

    /** An order's state (new, waitoffer, waitfixed, waitcheck, waitpay, done, refused), or null. */
    public synchronized String orderState(int orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.state;
    }

    /**
     * The customer's side, which the app doesn't have: the customer accepts a finished order
     * (waitcheck to waitpay), and its workers get a popup notice. Returns false when the order is
     * not waiting for that.
     */
    public synchronized boolean customerAccept(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || !"waitcheck".equals(o.state)) {
            return false;
        }
        move(o, "waitpay");
        for (Worker w : o.workers) {
            notice(w, o, 2, "客户已验收", "订单 " + o.seed.getString("order_sn") + " 已验收，请向客户收款");
        }
        return true;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer stub = start(port);
        System.out.println("Stand-in back end listening on " + stub.base + " (workers 13800000000, 13900000000)");
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            byte[] file = files.get(name);
            send(ex, file == null ? 404 : 200, name.endsWith(".png") ? "image/png" : "image/jpeg",
                    file == null ? new byte[0] : file);
            return;
        }
        if (path.equals("/notice")) {
            String html = "<html><body><p>" + global.getJSONObject("notice").getString("text") + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        String name = path.startsWith("/api/") ? path.substring(5) : path;
        JSONObject reply;
        try {
            Object data = call(name, p, type, body);
            reply = new JSONObject(true).fluentPut("code", 0).fluentPut("msg", "ok").fluentPut("data", data);
        } catch (Fail f) {
            reply = new JSONObject(true).fluentPut("code", f.code).fluentPut("msg", f.getMessage())
                    .fluentPut("data", null);
        } catch (RuntimeException e) {
            // e.g. a data field of the wrong JSON shape
            System.out.println("[HTTP] " + path + " failed: " + e);
            reply = new JSONObject(true).fluentPut("code", 500).fluentPut("msg", "请求参数无法处理")
                    .fluentPut("data", null);
        }
        System.out.println("[HTTP] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("code")
                + (reply.getIntValue("code") == 0 ? "" : " " + reply.get("msg")));
        send(ex, 200, "application/json; charset=utf-8",
                JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private Object call(String name, Map<String, String> p, String type, byte[] body) {
        switch (name) {
            case "sendCode":
                return sendCode(p);
            case "confirmCode":
                checkCode(need(p, "phone"), need(p, "type"), need(p, "verify"));
                return null;
            case "login": {
                String phone = need(p, "phone");
                checkCode(phone, "login", need(p, "verify"));
                Worker w = worker(phone);
                require(w != null, "该手机号尚未注册");
                codes.remove(phone + "|login");
                return login(w);
            }
            case "register": {
                String phone = need(p, "phone");
                checkCode(phone, "register", need(p, "verify"));
                require(worker(phone) == null, "该手机号已注册");
                Worker w = new Worker();
                w.phone = phone;
                w.type = "维修工";
                setDetail(w, person(p));
                workers.add(w);
                codes.remove(phone + "|register");
                return login(w);
            }
            case "uploadImage":
                if (p.containsKey("auth")) {
                    auth(p);
                }
                return upload(p, type, body);
            case "getProvinces":
                if (p.containsKey("auth")) {
                    auth(p);
                }
                return provinces;
            default:
                return workerCall(name, p, auth(p));
        }
    }

    private Object workerCall(String name, Map<String, String> p, Worker w) {
        switch (name) {
            case "getUserInfo":
                return user(w, p.get("auth"));
            case "getRegisterDetail":
                return w.detail;
            case "updateRegister":
                require(w.check != 1, "资料已审核通过，不能修改");
                setDetail(w, person(p));
                return user(w, p.get("auth"));
            case "updateWorkerStatus": {
                String action = need(p, "action");
                require(action.equals("work") || action.equals("rest"), "未知的状态：" + action);
                w.working = action.equals("work") ? 1 : 0;
                return user(w, p.get("auth"));
            }
            case "uploadLocation":
                w.locations.add(new double[]{number(p, "lng"), number(p, "lat")});
                return null;
            case "getGlobalData":
                return pick(global, "interval", "order_type", "work_fee_type");
            case "getIndex": {
                JSONArray list = new JSONArray();
                for (Order o : orders.values()) {
                    if (w.working == 1 && o.state.equals("new")) {
                        JSONObject store = pick(o.seed.getJSONObject("store"), "name", "address", "head_img", "is_coop");
                        list.add(new JSONObject(true).fluentPut("order_id", "" + o.id)
                                .fluentPut("title", o.seed.get("title")).fluentPut("store", store)
                                .fluentPut("imgs", projects(o)));
                    }
                }
                return new JSONObject(true).fluentPut("list", list).fluentPut("notice", global.get("notice"))
                        .fluentPut("message", w.working == 1 ? "共有 " + list.size() + " 个新订单" : "休息中，暂不接收新订单");
            }
            case "getNotices": {
                JSONArray list = new JSONArray(new ArrayList<>(w.notices));
                w.notices.clear();
                return list;
            }
            case "getOrderList": {
                String type = need(p, "type");
                require(LISTS.contains(type), "未知的订单类型：" + type);
                JSONArray list = new JSONArray();
                for (Order o : orders.values()) {
                    if (o.state.equals(type) && o.workers.contains(w)) {
                        list.add(listItem(o));
                    }
                }
                return list;
            }
            case "getMaterialMainList":
                return catalogue.get("filters");
            case "getMaterialDetailList": {
                int pid = (int) number(p, "pid");
                JSONArray nav = new JSONArray();
                JSONArray kid = new JSONArray();
                for (Object n : catalogue.getJSONArray("navs")) {
                    if (((JSONObject) n).getIntValue("pid") == pid) {
                        nav.add(pick((JSONObject) n, "id", "name"));
                        for (Object m : catalogue.getJSONArray("materials")) {
                            if (((JSONObject) m).getIntValue("pid") == ((JSONObject) n).getIntValue("id")) {
                                kid.add(m);
                            }
                        }
                    }
                }
                return new JSONObject(true).fluentPut("kid", kid).fluentPut("nav", nav);
            }
            case "searchMaterialDetail": {
                String kw = need(p, "kw").trim().toLowerCase();
                require(!kw.isEmpty(), "请输入搜索关键字");
                JSONArray list = new JSONArray();
                for (Object m : catalogue.getJSONArray("materials")) {
                    if (((JSONObject) m).getString("name").toLowerCase().contains(kw)) {
                        list.add(m);
                    }
                }
                return list;
            }
            default:
                return orderCall(name, p, w);
        }
    }

    /** The calls on one order: each checks who asks and what the order's state allows. */
    private Object orderCall(String name, Map<String, String> p, Worker w) {
        if (!Arrays.asList("getDetail", "getOffer", "receiveOrder", "refuseOrder", "getLook", "addWorker",
                "checkOrder", "applyOverTime", "suspendOrder", "recoverOrder", "finishOrder", "submitOffer",
                "editOffer", "confirmPay").contains(name)) {
            throw new Fail(404, "未知接口：" + name);
        }
        Order o = orders.get((int) number(p, "order_id"));
        require(o != null && !o.state.equals("refused"), "订单不存在");
        boolean open = o.state.equals("new")
                && Arrays.asList("getDetail", "receiveOrder", "refuseOrder").contains(name);
        require(open || o.workers.contains(w), "无权操作该订单");
        if (name.equals("getDetail")) {
            return detail(o);
        }
        if (name.equals("getOffer")) {
            require(o.offer != null, "该订单还没有报价");
            return new JSONObject(true).fluentPut("content", o.offer)
                    .fluentPut("edit", o.state.equals("waitfixed") && !o.suspended).fluentPut("material", o.materials)
                    .fluentPut("button", o.state.equals("waitpay") ? button("confirm_pay", "green", "确认收款") : null);
        }
        if (name.equals("recoverOrder")) {
            require(o.suspended, "订单未暂停");
            o.suspended = false;
            notice(w, o, 1, "恢复维修", "订单已恢复维修");
            return null;
        }
        require(!o.suspended, "订单已暂停，请先恢复维修");
        String sn = o.seed.getString("order_sn");
        switch (name) {
            case "receiveOrder":
                require(o.state.equals("new"), "订单已被处理");
                o.arrival = (long) number(p, "arrival_time");
                o.workers.add(w);
                move(o, "waitoffer");
                notice(w, o, 1, "接单成功", "已接单 " + sn + "，请于 " + time(o.arrival) + " 到店");
                return null;
            case "refuseOrder":
                require(o.state.equals("new"), "订单已被处理");
                reason(p);
                move(o, "refused");
                notice(w, o, 1, "已拒单", "已拒绝订单 " + sn);
                return null;
            case "checkOrder":
            case "applyOverTime":
                require(o.state.equals("waitoffer") && !o.checked, "订单不需要签到");
                if (name.equals("applyOverTime")) {
                    reason(p);
                }
                o.checked = true;
                notice(w, o, 1, "签到成功", name.equals("checkOrder") ? "已到店签到" : "超时申请已提交，已签到");
                return null;
            case "getLook": {
                require(o.state.equals("waitoffer") && o.checked && !o.looked, "当前不能提交看图");
                JSONObject data = json(need(p, "data"));
                List<List<String>> look = rows(data.getJSONArray("data"));
                require(look.stream().anyMatch(r -> !r.isEmpty()), "请上传看图照片");
                require(find(global.getJSONArray("order_type"), data.getIntValue("order_type")) != null, "请选择订单类型");
                o.look = look;
                o.orderType = data.getIntValue("order_type");
                o.looked = true;
                notice(w, o, 1, "看图已提交", "订单 " + sn + " 看图已提交");
                return null;
            }
            case "addWorker": {
                require(o.state.equals("waitoffer") && o.checked, "当前不能加入维修工");
                Worker added = null;
                for (Worker other : workers) {
                    if (added == null && other.check == 1 && !o.workers.contains(other)) {
                        added = other;
                    }
                }
                require(added != null, "暂无可加入的维修工");
                o.workers.add(added);
                notice(w, o, 1, "已加入维修工", added.name + " 已加入订单 " + sn);
                notice(added, o, 2, "新的维修任务", "您已被加入订单 " + sn + "：" + o.seed.getString("title"));
                return null;
            }
            case "suspendOrder":
                require(o.state.equals("waitoffer") || o.state.equals("waitfixed"), "当前不能暂停");
                o.suspendReason = reason(p);
                o.suspended = true;
                notice(w, o, 1, "订单已暂停", "订单 " + sn + " 已暂停：" + o.suspendReason);
                return null;
            case "submitOffer":
                require(o.state.equals("waitoffer") && o.looked && o.offer == null, "当前不能报价");
                setOffer(o, json(need(p, "data")));
                move(o, "waitfixed");
                notice(w, o, 1, "报价已提交", "订单 " + sn + " 报价 ￥" + o.offer.getString("pay_fee"));
                return null;
            case "editOffer":
                require(o.state.equals("waitfixed"), "当前不能修改报价");
                setOffer(o, json(need(p, "data")));
                notice(w, o, 1, "报价已修改", "订单 " + sn + " 报价 ￥" + o.offer.getString("pay_fee"));
                return null;
            case "finishOrder": {
                require(o.state.equals("waitfixed"), "当前不能完工");
                JSONObject data = json(need(p, "data"));
                List<List<String>> finish = rows(data.getJSONArray("data"));
                require(finish.stream().anyMatch(r -> !r.isEmpty()), "请上传完工照片");
                require(data.getString("paper") != null && !data.getString("paper").isEmpty(), "请上传施工单");
                o.finish = finish;
                o.paper = data.getString("paper");
                move(o, "waitcheck");
                notice(w, o, 1, "完工已提交", "订单 " + sn + " 已完工，等待客户验收");
                return null;
            }
            default: // confirmPay
                require(o.state.equals("waitpay"), "订单不在待收款状态");
                o.offer.put("pay_status", true);
                o.offer.put("pay_name", "现金");
                o.offer.put("pay_order_sn", "PAY" + sn);
                o.offer.put("pay_time", time(System.currentTimeMillis() / 1000));
                move(o, "done");
                notice(w, o, 1, "已确认收款", "订单 " + sn + " 已收款 ￥" + o.offer.getString("pay_fee"));
                return null;
        }
    }

    private Object sendCode(Map<String, String> p) {
        String phone = need(p, "phone");
        String type = need(p, "type");
        require(phone.matches("1\\d{10}"), "手机号码格式不正确");
        require(type.equals("login") || type.equals("register"), "未知的验证码类型：" + type);
        if (type.equals("login")) {
            require(worker(phone) != null, "该手机号尚未注册");
        } else {
            require(worker(phone) == null, "该手机号已注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone + "|" + type, code);
        lastCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " " + type + " code " + code);
        return null;
    }

    private void checkCode(String phone, String type, String verify) {
        String code = codes.get(phone + "|" + type);
        require(code != null && code.equals(verify), "验证码错误");
    }

    private JSONObject login(Worker w) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, w);
        return user(w, token);
    }

    private Worker auth(Map<String, String> p) {
        Worker w = tokens.get(p.get("auth"));
        if (w == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return w;
    }

    private Worker worker(String phone) {
        for (Worker w : workers) {
            if (w.phone.equals(phone)) {
                return w;
            }
        }
        return null;
    }

    private JSONObject user(Worker w, String token) {
        return new JSONObject(true).fluentPut("auth", token).fluentPut("name", w.name).fluentPut("phone", w.phone)
                .fluentPut("face_img", w.face).fluentPut("type", w.type).fluentPut("working", w.working)
                .fluentPut("check", w.check);
    }

    /** The person form's fields, each required. */
    private JSONObject person(Map<String, String> p) {
        JSONObject d = new JSONObject(true);
        for (String key : PERSON_FIELDS) {
            d.put(key, need(p, key));
        }
        d.put("province", (int) number(p, "province"));
        d.put("city", (int) number(p, "city"));
        return d;
    }

    /** Stores the register detail (UserDetail), with the province and city names looked up. */
    private void setDetail(Worker w, JSONObject d) {
        JSONObject province = find(provinces, d.getIntValue("province"));
        JSONObject city = province == null ? null : find(province.getJSONArray("children"), d.getIntValue("city"));
        d.put("province_name", province == null ? "" : province.getString("name"));
        d.put("city_name", city == null ? "" : city.getString("name"));
        w.detail = d;
        w.name = d.getString("surename");
        w.face = d.getString("face_img");
    }

    private JSONObject upload(Map<String, String> p, String type, byte[] body) {
        String kind = need(p, "type");
        require(kind.equals("worker") || kind.equals("order"), "未知的上传类型：" + kind);
        int at = type == null ? -1 : type.indexOf("boundary=");
        require(at >= 0, "请以 multipart/form-data 上传");
        byte[] mark = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        String ext = ".jpg";
        for (int i = indexOf(body, mark, 0); i >= 0 && file == null; ) {
            int head = i + mark.length + 2;
            int end = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = end < 0 ? -1 : indexOf(body, mark, end + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, head, end - head, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"") && next - 2 > end + 4) {
                file = Arrays.copyOfRange(body, end + 4, next - 2);
                ext = headers.toLowerCase().contains(".png\"") ? ".png" : ".jpg";
            }
            i = next;
        }
        require(file != null, "没有上传文件");
        String name = kind + "-" + nextFileId++ + ext;
        files.put(name, file);
        return new JSONObject().fluentPut("url", base + "files/" + name);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            int j = 0;
            while (j < what.length && data[i + j] == what[j]) {
                j++;
            }
            if (j == what.length) {
                return i;
            }
        }
        return -1;
    }

    private void move(Order o, String state) {
        System.out.println("[ORDER] " + o.id + " " + o.state + " -> " + state);
        o.state = state;
    }

    /**
     * Queues a notice (MessageModel) for a worker: push_type 1 is a toast about the worker's own
     * action, 2 a popup with sound about what others did.
     */
    private void notice(Worker to, Order o, int pushType, String subtitle, String message) {
        to.notices.add(new JSONObject(true).fluentPut("id", nextNoticeId++).fluentPut("message", message)
                .fluentPut("order_id", o.id).fluentPut("is_new", pushType != 1).fluentPut("push_type", pushType)
                .fluentPut("store_name", o.seed.getJSONObject("store").getString("name"))
                .fluentPut("subtitle", subtitle));
        System.out.println("[NOTICE] " + to.phone + " " + message);
    }

    /** Works out the offer (OfferModel and its MaterialModel rows) from the quote screen's data. */
    private void setOffer(Order o, JSONObject d) {
        JSONArray rows = d.getJSONArray("data");
        require(rows != null && !rows.isEmpty(), "请选择材料");
        JSONArray materials = new JSONArray();
        double total = 0;
        for (Object r : rows) {
            JSONObject row = (JSONObject) r;
            int id = row.getIntValue("material_id");
            JSONObject m;
            if (id == 0) {
                require(row.getString("text") != null && row.containsKey("price"), "自定义材料需填写名称和价格");
                m = new JSONObject(true).fluentPut("id", 0).fluentPut("pid", 0).fluentPut("name", row.getString("text"))
                        .fluentPut("price", row.getFloatValue("price")).fluentPut("unit", "");
            } else {
                JSONObject found = find(catalogue.getJSONArray("materials"), id);
                require(found != null, "材料不存在：" + id);
                m = new JSONObject(new LinkedHashMap<>(found));
            }
            require(row.getIntValue("num") > 0, "材料数量必须大于 0");
            m.put("count", row.getIntValue("num"));
            total += row.getIntValue("num") * m.getDoubleValue("price");
            materials.add(m);
        }
        JSONObject fee = find(global.getJSONArray("work_fee_type"), d.getIntValue("work_type"));
        require(fee != null, "请选择工时费");
        int hours = d.getIntValue("work_hour");
        double labour = fee.getDoubleValue("price") * hours * Math.max(o.workers.size(), 1);
        // the count is raised only when the trip is inside the city; otherwise one trip at the typed fee
        int trips = d.getIntValue("traffic_count");
        double travel = d.getDoubleValue("travel_fee");
        total += labour + (trips > 0 ? trips : 1) * travel;
        JSONObject offer = new JSONObject(true);
        for (String key : new String[]{"market_manage_fee", "market_work_fee", "transport_fee"}) {
            String value = d.getString(key);
            require(value != null && !value.isEmpty(), "缺少参数：" + key);
            try {
                total += Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数格式错误：" + key);
            }
            offer.put(key, value);
        }
        o.offer = offer.fluentPut("id", o.offer == null ? "" + nextOfferId++ : o.offer.getString("id"))
                .fluentPut("work_type", fee.getIntValue("id")).fluentPut("hour_money", fee.getDoubleValue("price"))
                .fluentPut("labour_hour", "" + hours).fluentPut("labour_cost", String.format("%.2f", labour))
                .fluentPut("city_fee", trips > 0).fluentPut("traffic_count", "" + trips)
                .fluentPut("traffic_fee", travel == Math.floor(travel) ? "" + (long) travel : "" + travel)
                .fluentPut("pay_fee", String.format("%.2f", total)).fluentPut("pay_status", false)
                .fluentPut("pay_name", "").fluentPut("pay_order_sn", "").fluentPut("pay_time", "");
        o.materials = materials;
    }

    /**
     * The buttons (OrderButton) the detail screen shows for the order's state; the actions are the
     * ones RepairDetailActivity dispatches.
     */
    private JSONArray buttons(Order o) {
        JSONArray b = new JSONArray();
        if (o.suspended) {
            b.add(button("recovery", "blue", "恢复维修"));
            return b;
        }
        switch (o.state) {
            case "new":
                b.add(button("accept", "green", "接受订单"));
                b.add(button("refuse", "red", "拒绝订单"));
                break;
            case "waitoffer":
                if (!o.checked) {
                    b.add(button("check", "green", "到店签到"));
                } else if (!o.looked) {
                    b.add(button("look", "green", "提交看图并报价"));
                    b.add(button("add_worker", "blue", "提交看图并加入维修工"));
                } else {
                    b.add(button("offer", "green", "填写报价"));
                }
                b.add(button("suspend", "gray", "影响维修"));
                break;
            case "waitfixed":
                b.add(button("finish_worker", "green", "完工提交"));
                b.add(button("offerList", "blue", "查看报价"));
                b.add(button("suspend", "gray", "影响维修"));
                break;
            default:
                b.add(button("offerList", "blue", "查看报价"));
        }
        return b;
    }

    private static JSONObject button(String action, String style, String text) {
        return new JSONObject(true).fluentPut("action", action).fluentPut("style", style).fluentPut("text", text);
    }

    /** The detail's edit mode: 1 uploads the look photos, 2 the finish photos and paper, 0 shows. */
    private static int edit(Order o) {
        if (o.suspended) {
            return 0;
        }
        return o.state.equals("waitoffer") && o.checked && !o.looked ? 1 : o.state.equals("waitfixed") ? 2 : 0;
    }

    private static String status(Order o) {
        if (o.suspended) {
            return "已暂停（" + o.suspendReason + "）";
        }
        return switch (o.state) {
            case "new" -> "待接单";
            case "waitoffer" -> !o.checked ? "待签到" : !o.looked ? "待看图" : "待报价";
            case "waitfixed" -> "待维修";
            case "waitcheck" -> "待验收";
            case "waitpay" -> "待收款";
            default -> o.state.equals("done") ? "已完成" : "已拒绝";
        };
    }

    private JSONObject detail(Order o) {
        JSONObject s = o.seed;
        JSONObject store = s.getJSONObject("store");
        JSONObject info = pick(store, "name", "address", "contact_person", "contact_phone");
        info.put("order_sn", s.getString("order_sn"));
        info.put("customer_nickname", s.getString("customer_nickname"));
        info.put("remark", s.getString("remark"));
        JSONArray team = new JSONArray();
        for (Worker w : o.workers) {
            JSONObject u = user(w, null);
            u.remove("auth");
            team.add(u);
        }
        return new JSONObject(true).fluentPut("order_id", o.id).fluentPut("customer_id", s.getString("customer_id"))
                .fluentPut("arrival_time", arrival(o)).fluentPut("paper", o.paper).fluentPut("edit", edit(o))
                .fluentPut("order_type", o.orderType).fluentPut("status_name", status(o))
                .fluentPut("order_type_array", global.get("order_type")).fluentPut("project_data", projects(o))
                .fluentPut("worker", team).fluentPut("button", buttons(o)).fluentPut("store_info", info);
    }

    /** One OrderModel row of the order lists. */
    private JSONObject listItem(Order o) {
        JSONObject store = o.seed.getJSONObject("store");
        return new JSONObject(true).fluentPut("order_id", o.id).fluentPut("arrival_time", arrival(o))
                .fluentPut("store_name", store.get("name")).fluentPut("store_head_img", store.get("head_img"))
                .fluentPut("store_address", store.get("address")).fluentPut("is_coop", store.get("is_coop"))
                .fluentPut("text", o.seed.get("title")).fluentPut("word", status(o))
                .fluentPut("price", o.offer == null ? "" : o.offer.get("pay_fee"))
                .fluentPut("number", o.seed.get("order_sn"))
                .fluentPut("is_show", 1).fluentPut("check", o.checked ? 1 : 0).fluentPut("button", buttons(o).get(0))
                .fluentPut("project_data", projects(o));
    }

    /** The order's items (OrderData), each with the look and finish photos of its row. */
    private static JSONArray projects(Order o) {
        JSONArray list = new JSONArray();
        JSONArray items = o.seed.getJSONArray("project_data");
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = pick(items.getJSONObject(i), "num", "title", "imgurl");
            item.put("look", i < o.look.size() ? o.look.get(i) : new ArrayList<>());
            item.put("finish", i < o.finish.size() ? o.finish.get(i) : new ArrayList<>());
            list.add(item);
        }
        return list;
    }

    /**
     * Photo rows as the app sends them: one array of URLs per item row, a row with none may be
     * null.
     */
    private static List<List<String>> rows(JSONArray array) {
        List<List<String>> rows = new ArrayList<>();
        if (array != null) {
            for (Object row : array) {
                List<String> urls = new ArrayList<>();
                if (row instanceof JSONArray) {
                    for (Object url : (JSONArray) row) {
                        if (url != null) {
                            urls.add(url.toString());
                        }
                    }
                }
                rows.add(urls);
            }
        }
        return rows;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String key : keys) {
            o.put(key, from.get(key));
        }
        return o;
    }

    private static JSONObject find(JSONArray array, int id) {
        for (Object o : array) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static void require(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(1, msg);
        }
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null) {
            throw new Fail(1, "缺少参数：" + key);
        }
        return value;
    }

    private static double number(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(need(p, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数格式错误：" + key);
        }
    }

    private static String reason(Map<String, String> p) {
        String remark = need(p, "remark").trim();
        require(!remark.isEmpty(), "请填写原因");
        return remark;
    }

    private static JSONObject json(String text) {
        try {
            JSONObject o = JSON.parseObject(text);
            require(o != null, "参数格式错误：data");
            return o;
        } catch (com.alibaba.fastjson.JSONException e) {
            throw new Fail(1, "参数格式错误：data");
        }
    }

    private static String arrival(Order o) {
        return o.arrival == 0 ? "" : time(o.arrival);
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private String read(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing data file " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        }
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }
}
