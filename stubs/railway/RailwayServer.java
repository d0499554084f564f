/*
 * Stand-in for the railway web services that IxroRa reaches through RetrofitClient: the railway
 * API (the v2/... paths: suggestions, route, seats, fare, PNR, live train and station, trains
 * between stations), the IndiaRail API (the api/v2/... paths), the app's own service (the
 * trainkt/api/... paths: api key and waitlist prediction) and the offline timetable download
 * (offline_details.csv). It answers every path in ApiServices, on 127.0.0.1 port 8089 unless told
 * otherwise, in the JSON shapes the app parses. Nothing is canned: each answer is computed from
 * railway-data.json beside this file, the request and the current time (a test can pass its own
 * Clock to start(port, clock); -Drailway.now=yyyy-MM-ddTHH:mm moves the clock of a run alone).
 *
 * Run alone (after compiling): java -cp CLASSES:gson-2.10.1.jar railway.RailwayServer [port]
 *
 * Rules:
 * - Dates in the data are relative: "journeyInDays" and "inDays" count days from the day of the
 *   request, so the same data works on any day. A PNR's journey date is the first day on or after
 *   that day on which its train leaves the boarding station.
 * - Railway paths accept only the key segment the app sends (keys.railwayPath). IndiaRail paths
 *   accept only the key that get_api_key hands out (keys.issued.indianrailapi), which is also the
 *   key the app has compiled into the TrainBetweenStation path; any other key gets code 502.
 * - A train runs on the weekdays in "days" of its start date at the origin; a special train only
 *   between today+validFromDays and today+validToDays. A cancelled train does not run on its days.
 * - Seats: a class listed in "waitlisted" is waitlisted on every date; other classes are
 *   AVAILABLE-n, RAC n or on a waitlist, chosen by a hash of train, class, quota and date, so the
 *   same request always gets the same answer. GNWL becomes RLWL when boarding after the origin.
 * - Live train: each stop is late by a number of minutes derived from train and start date
 *   (0 to rules.liveMaxLateMinutes, growing along the route) plus any rescheduling; the position
 *   compares those expected times with the current time. Live station uses the same times.
 * - Chart is prepared from rules.chartHoursBeforeDeparture hours before the boarding departure; a
 *   PNR whose journey is more than rules.pnrFlushedAfterDays days past is flushed (220).
 * - Codes: 200 found, 210 train does not run (or is cancelled) on the date, 211 train has not the
 *   class, 220 flushed PNR, 221 unknown PNR, 404 nothing found, 405 malformed input, 502 wrong key.
 */
package railway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * serve answers each request: it refuses methods other than GET and paths that contain the text in
 * unavailable, and otherwise hands the raw path to dispatch. dispatch splits the path into decoded
 * segments and tries the route patterns in the order defineRoutes added them, binding each {name}
 * segment as a parameter. Railway and IndiaRail handlers are wrapped by a key check, and every
 * handler looks trains, stations and PNRs up by a linear scan of the loaded data and builds its
 * JSON with obj. Any RuntimeException becomes a 500 reply carrying the exception text. The data
 * and the two parallel route lists are filled once in the constructor and only read after that.
 */
public class RailwayServer {

  public static final int DEFAULT_PORT = 8089;

  /** Paths containing this text are answered 503, as when that service is down; null for none. */
  public static volatile String unavailable;

  private static final String[] WEEK = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
  private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
  private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
  private static final DateTimeFormatter LONG =
      DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
  private static final DateTimeFormatter[] DATE_INPUTS = {
      DateTimeFormatter.ofPattern("d-M-uuuu"), DateTimeFormatter.ofPattern("uuuu-M-d"),
      DateTimeFormatter.ofPattern("uuuuMMdd")};
  private static final Gson GSON = new GsonBuilder().serializeNulls().create();

  // ---- data file (railway-data.json) ----

  static class Data {
    Keys keys;
    Map<String, TravelClass> classes;
    Map<String, Quota> quotas;
    List<Station> stations;
    List<Train> trains;
    List<Pnr> pnrs;
    List<Event> cancelled;
    List<Event> rescheduled;
    Rules rules;
  }

  static class Keys {
    String railwayPath;
    Map<String, String> issued;
  }

  static class TravelClass {
    String name;
    double perKm;
    int reservation;
    String coachPrefix;
  }

  static class Quota {
    String name;
    double fareFactor;
    String waitlist;
  }

  static class Station {
    String code;
    String name;
  }

  static class Train {
    String number;
    String name;
    String type;
    List<String> days;
    List<String> classes;
    List<String> waitlisted;
    LinkedHashMap<String, Integer> coaches;
    boolean pantry;
    Special special;
    List<Stop> stops;
  }

  static class Special {
    int validFromDays;
    int validToDays;
  }

  static class Stop {
    String code;
    String arr;
    String dep;
    int day;
    int km;
  }

  static class Pnr {
    String pnr;
    String train;
    @SerializedName("class")
    String cls;
    String from;
    String to;
    int journeyInDays;
    List<String> forms;
    List<Passenger> passengers;
  }

  static class Passenger {
    String booking;
    String current;
  }

  static class Event {
    String train;
    List<Integer> inDays;
    String type;
    int delayMinutes;
  }

  static class Rules {
    int pnrFlushedAfterDays;
    int chartHoursBeforeDeparture;
    int liveMaxLateMinutes;
    int arrivalWindowHours;
    int availabilityDates;
    Prediction prediction;
  }

  static class Prediction {
    Map<String, Integer> typeBase;
    Map<String, Double> dropPerWaitlist;
    double gainPerDayAhead;
    int maxDaysAhead;
  }

  // ---- server ----

  private interface Handler {
    Reply handle(Map<String, String> p);
  }

  private static class Reply {
    final int http;
    final String type;
    final byte[] body;

    Reply(int http, String type, String body) {
      this.http = http;
      this.type = type;
      this.body = body.getBytes(StandardCharsets.UTF_8);
    }
  }

  private final Data data;
  private final Clock clock;
  private final HttpServer server;
  private final ExecutorService executor;
  private final List<String[]> patterns = new ArrayList<>();
  private final List<Handler> handlers = new ArrayList<>();
  private boolean logRequests;

  /** Uses the system clock, moved to start at -Drailway.now=yyyy-MM-ddTHH:mm when that is set. */
  public RailwayServer(int port) throws IOException {
    this(port, defaultClock());
  }

  /** The clock decides "now" and "today" for every answer; tests may pass a fixed one. */
  public RailwayServer(int port, Clock clock) throws IOException {
    this.clock = clock;
    this.data = loadData();
    defineRoutes();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    executor = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "railway-stand-in");
      t.setDaemon(true);
      return t;
    });
    server.setExecutor(executor);
    server.createContext("/", this::serve);
  }

  public static RailwayServer start(int port) throws IOException {
    return start(port, defaultClock());
  }

  private static Clock defaultClock() {
    Clock system = Clock.systemDefaultZone();
    String now = System.getProperty("railway.now");
    return now == null ? system : Clock.offset(system,
        Duration.between(LocalDateTime.now(system), LocalDateTime.parse(now)));
  }

  public static RailwayServer start(int port, Clock clock) throws IOException {
    RailwayServer s = new RailwayServer(port, clock);
    s.server.start();
    return s;
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
    RailwayServer s = new RailwayServer(port);
    s.logRequests = true;
    s.server.start();
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    System.out.println("Railway stand-in listening on http://127.0.0.1:" + s.getPort() + "/");
    Thread.currentThread().join();
  }

  /** From -Drailway.data, else beside this class, else stubs/railway/ under the working folder. */
  private static Data loadData() throws IOException {
    String prop = System.getProperty("railway.data");
    InputStream in = null;
    if (prop != null) {
      in = Files.newInputStream(Paths.get(prop));
    }
    if (in == null) {
      in = RailwayServer.class.getResourceAsStream("railway-data.json");
    }
    if (in == null) {
      Path p = Paths.get("stubs", "railway", "railway-data.json");
      if (!Files.exists(p)) {
        throw new IOException("railway-data.json not found (set -Drailway.data=PATH)");
      }
      in = Files.newInputStream(p);
    }
    try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      return GSON.fromJson(r, Data.class);
    }
  }

  private void serve(HttpExchange ex) throws IOException {
    Reply reply;
    try {
      if (!"GET".equals(ex.getRequestMethod())) {
        reply = new Reply(405, "application/json", GSON.toJson(obj("error", "only GET")));
      } else if (unavailable != null && ex.getRequestURI().getRawPath().contains(unavailable)) {
        reply = new Reply(503, "application/json", GSON.toJson(obj("error", "Service Unavailable")));
      } else {
        reply = dispatch(ex.getRequestURI().getRawPath());
      }
    } catch (RuntimeException e) {
      reply = new Reply(500, "application/json", GSON.toJson(obj("error", e.toString())));
    }
    if (logRequests) {
      System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.http);
    }
    ex.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
    ex.sendResponseHeaders(reply.http, reply.body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(reply.body);
    }
  }

  private Reply dispatch(String rawPath) {
    List<String> segs = new ArrayList<>();
    for (String s : rawPath.split("/")) {
      if (!s.isEmpty()) {
        segs.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
      }
    }
    for (int r = 0; r < patterns.size(); r++) {
      String[] pat = patterns.get(r);
      if (pat.length != segs.size()) {
        continue;
      }
      Map<String, String> params = new LinkedHashMap<>();
      boolean match = true;
      for (int i = 0; i < pat.length && match; i++) {
        if (pat[i].startsWith("{")) {
          params.put(pat[i].substring(1, pat[i].length() - 1), segs.get(i));
        } else {
          match = pat[i].equals(segs.get(i));
        }
      }
      if (match) {
        return handlers.get(r).handle(params);
      }
    }
    return new Reply(404, "application/json",
        GSON.toJson(obj("response_code", 404, "error", "no such path: " + rawPath)));
  }

  private void route(String pattern, Handler h) {
    patterns.add(pattern.split("/"));
    handlers.add(h);
  }

  /** Railway paths carry the railway key; anything else is refused with 502. */
  private Handler railway(Handler h) {
    return p -> data.keys.railwayPath.equals(p.get("key")) ? h.handle(p)
        : json(obj("response_code", 502, "error", "Invalid API key"));
  }

  /** IndiaRail paths accept only the key get_api_key hands out. */
  private Handler indiaRail(Handler h) {
    return p -> data.keys.issued.get("indianrailapi").equals(p.get("key")) ? h.handle(p)
        : irError(502, "Invalid API key");
  }

  private void defineRoutes() {
    route("v2/suggest-train/train/{word}/apikey/{key}", railway(p -> suggestTrains(p.get("word"))));
    route("v2/suggest-station/name/{word}/apikey/{key}",
        railway(p -> suggestStations(p.get("word"))));
    route("v2/code-to-name/code/{code}/apikey/{key}", railway(p -> codeToName(p.get("code"))));
    route("v2/name-number/train/{number}/apikey/{key}", railway(p -> nameNumber(p.get("number"))));
    route("v2/route/train/{number}/apikey/{key}", railway(p -> trainRoute(p.get("number"))));
    route("v2/check-seat/train/{train}/source/{src}/dest/{dst}/date/{date}/pref/{cls}/quota/{quota}"
        + "/apikey/{key}", railway(p -> checkSeat(p.get("train"), p.get("src"), p.get("dst"),
        p.get("date"), p.get("cls"), p.get("quota"))));
    route("v2/fare/train/{train}/source/{src}/dest/{dst}/age/{age}/pref/{cls}/quota/{quota}"
        + "/date/{date}/apikey/{key}", railway(p -> fare(p.get("train"), p.get("src"),
        p.get("dst"), p.get("age"), p.get("cls"), p.get("quota"), p.get("date"))));
    route("v2/pnr-status/pnr/{pnr}/apikey/{key}", railway(p -> pnrStatus(p.get("pnr"))));
    route("v2/live/train/{train}/date/{date}/apikey/{key}",
        railway(p -> liveTrain(p.get("train"), p.get("date"))));
    route("v2/arrivals/station/{station}/hours/{hours}/apikey/{key}",
        railway(p -> arrivals(p.get("station"), p.get("hours"))));
    route("v2/between/source/{src}/dest/{dst}/date/{date}/apikey/{key}",
        railway(p -> between(p.get("src"), p.get("dst"), p.get("date"))));

    route("api/v2/TrainBetweenStation/apikey/{key}/From/{src}/To/{dst}",
        indiaRail(p -> irBetween(p.get("src"), p.get("dst"))));
    route("api/v2/PNRCheck/apikey/{key}/PNRNumber/{pnr}/Route/{route}",
        indiaRail(p -> pnrCheck(p.get("pnr"))));
    route("api/v2/TrainInformation/apikey/{key}/TrainNumber/{train}",
        indiaRail(p -> trainInformation(p.get("train"))));
    route("api/v2/SpecialTrains/apikey/{key}", indiaRail(p -> specialTrains()));
    route("api/v2/CancelledTrains/apikey/{key}/Date/{date}",
        indiaRail(p -> cancelledTrains(p.get("date"))));
    route("api/v2/RescheduledTrains/apikey/{key}/Date/{date}",
        indiaRail(p -> rescheduledTrains(p.get("date"))));
    route("api/v2/CoachLayout/apikey/{key}/TrainNumber/{train}",
        indiaRail(p -> coachLayout(p.get("train"))));

    route("trainkt/api/get_api_key/param/{service}", p -> apiKey(p.get("service")));
    route("trainkt/api/get_prediction/date/{date}/wt_list_no/{wl}/type/{type}/class/{cls}",
        p -> prediction(p.get("date"), p.get("wl"), p.get("type"), p.get("cls")));
    route("offline_details.csv", p -> offlineCsv());
  }

  // ---- railway form ----

  private Reply suggestTrains(String word) {
    String w = word.trim().toLowerCase(Locale.ROOT);
    JsonArray list = new JsonArray();
    for (Train t : data.trains) {
      if (!w.isEmpty() && (t.number.contains(w) || t.name.toLowerCase(Locale.ROOT).contains(w))) {
        list.add(obj("number", t.number, "name", t.name));
      }
    }
    return json(obj("response_code", list.size() > 0 ? 200 : 404, "total", list.size(),
        "trains", list));
  }

  private Reply suggestStations(String word) {
    String w = word.trim().toLowerCase(Locale.ROOT);
    JsonArray list = new JsonArray();
    // An exact code comes first, then codes and names containing the word.
    for (Station s : data.stations) {
      if (!w.isEmpty() && s.code.equalsIgnoreCase(w)) {
        list.add(stationJson(s));
      }
    }
    for (Station s : data.stations) {
      if (!w.isEmpty() && !s.code.equalsIgnoreCase(w)
          && (s.code.toLowerCase(Locale.ROOT).contains(w)
          || s.name.toLowerCase(Locale.ROOT).contains(w))) {
        list.add(stationJson(s));
      }
    }
    return json(obj("response_code", list.size() > 0 ? 200 : 404, "total", list.size(),
        "stations", list));
  }

  private Reply codeToName(String code) {
    Station s = station(code);
    JsonArray list = new JsonArray();
    if (s != null) {
      list.add(stationJson(s));
    }
    return json(obj("response_code", s != null ? 200 : 404, "stations", list));
  }

  private Reply nameNumber(String number) {
    Train t = train(number);
    if (t == null) {
      return railError(404, "No such train");
    }
    return json(obj("response_code", 200, "train", trainJson(t)));
  }

  private Reply trainRoute(String number) {
    Train t = train(number);
    if (t == null) {
      return railError(404, "No such train");
    }
    JsonArray route = new JsonArray();
    for (int i = 0; i < t.stops.size(); i++) {
      Stop s = t.stops.get(i);
      int halt = s.arr == null || s.dep == null ? -1
          : Math.floorMod(ChronoUnit.MINUTES.between(time(s.arr), time(s.dep)), 1440);
      route.add(obj("no", i + 1, "station", stationJson(station(s.code)),
          "scharr", s.arr == null ? "Source" : s.arr,
          "schdep", s.dep == null ? "Destination" : s.dep,
          "halt", halt, "day", s.day, "distance", s.km));
    }
    return json(obj("response_code", 200, "train", trainJson(t), "route", route));
  }

  private Reply checkSeat(String number, String src, String dst, String dateText, String cls,
      String quotaCode) {
    Train t = train(number);
    if (t == null) {
      return railError(404, "No such train");
    }
    LocalDate date = parseDate(dateText);
    if (date == null) {
      return railError(405, "Invalid date: " + dateText);
    }
    Quota quota = data.quotas.get(quotaCode.toUpperCase(Locale.ROOT));
    if (quota == null) {
      return railError(405, "Invalid quota: " + quotaCode);
    }
    int i = stopIndex(t, src);
    int j = stopIndex(t, dst);
    if (i < 0 || j < 0 || i >= j) {
      return railError(404, "Train " + t.number + " does not run from " + src + " to " + dst);
    }
    String c = cls.toUpperCase(Locale.ROOT);
    if (!t.classes.contains(c)) {
      return railError(211, "Train " + t.number + " has no class " + cls);
    }
    if (date.isBefore(today())) {
      return railError(405, "Date is in the past: " + dateText);
    }
    if (!runsOn(t, originDate(t, i, date))) {
      return railError(210, "Train " + t.number + " does not leave " + src + " on "
          + DMY.format(date));
    }
    JsonArray availability = new JsonArray();
    for (int n = 0; n < 120 && availability.size() < data.rules.availabilityDates; n++) {
      LocalDate d = date.plusDays(n);
      if (runsOn(t, originDate(t, i, d))) {
        availability.add(obj("date", DMY.format(d), "status", seatStatus(t, c, quota, i, d)));
      }
    }
    return json(obj("response_code", 200, "train", trainJson(t),
        "from_station", stationJson(station(src)), "to_station", stationJson(station(dst)),
        "journey_class", obj("code", c, "name", data.classes.get(c).name),
        "quota", obj("code", quotaCode.toUpperCase(Locale.ROOT), "name", quota.name),
        "availability", availability));
  }

  /** Deterministic from train, class, quota and date; see the rules at the top. */
  private String seatStatus(Train t, String cls, Quota quota, int boardIdx, LocalDate date) {
    if (cancelledOn(t, originDate(t, boardIdx, date))) {
      return "TRAIN CANCELLED";
    }
    int h = mix(t.number + "|" + cls + "|" + quota.waitlist + "|" + DMY.format(date));
    String wlCode = "GNWL".equals(quota.waitlist) && boardIdx > 0 ? "RLWL" : quota.waitlist;
    if (t.waitlisted.contains(cls) || h % 10 < 2) {
      int booked = 5 + h % 60;
      int current = Math.max(1, booked - 1 - (h / 60) % 5);
      return wlCode + booked + "/WL" + current;
    }
    if (h % 10 == 2) {
      int rac = 1 + h % 30;
      return "RAC" + rac + "/RAC" + Math.max(1, rac - (h / 30) % 3);
    }
    return String.format("AVAILABLE-%04d", 1 + h % 150);
  }

  private Reply fare(String number, String src, String dst, String ageText, String cls,
      String quotaCode, String dateText) {
    Train t = train(number);
    int i = t == null ? -1 : stopIndex(t, src);
    int j = t == null ? -1 : stopIndex(t, dst);
    if (t == null || i < 0 || j < 0 || i >= j) {
      return fareError(404, "No train " + number + " from " + src + " to " + dst);
    }
    Quota quota = data.quotas.get(quotaCode.toUpperCase(Locale.ROOT));
    int age;
    try {
      age = Integer.parseInt(ageText.trim());
    } catch (NumberFormatException e) {
      return fareError(405, "Invalid age: " + ageText);
    }
    if (quota == null || parseDate(dateText) == null) {
      return fareError(405, "Invalid quota or date");
    }
    String c = cls.toUpperCase(Locale.ROOT);
    if (!t.classes.contains(c)) {
      return fareError(211, "Train " + t.number + " has no class " + cls);
    }
    TravelClass tc = data.classes.get(c);
    int km = t.stops.get(j).km - t.stops.get(i).km;
    double base = km * tc.perKm;
    if (age < 12) {
      base = base / 2;
    }
    long fare = age < 5 ? 0 : Math.round(base * quota.fareFactor) + tc.reservation;
    return json(obj("response_code", 200, "train", obj("number", t.number, "name", t.name),
        "from_station", stationJson(station(src)), "to_station", stationJson(station(dst)),
        "journey_class", obj("code", c, "name", tc.name),
        "quota", obj("code", quotaCode.toUpperCase(Locale.ROOT), "name", quota.name),
        "age", age, "distance", km, "fare", fare));
  }

  private Reply fareError(int code, String msg) {
    return json(obj("response_code", code, "error", msg, "fare", null));
  }

  private Reply pnrStatus(String number) {
    Pnr p = pnr(number, "railway");
    if (p == null) {
      return json(obj("response_code", 221, "pnr", number, "error", "Invalid PNR"));
    }
    Train t = train(p.train);
    LocalDate doj = journeyDate(p);
    if (doj.isBefore(today().minusDays(data.rules.pnrFlushedAfterDays))) {
      return json(obj("response_code", 220, "pnr", number, "error", "Flushed PNR"));
    }
    JsonArray passengers = new JsonArray();
    for (int n = 0; n < p.passengers.size(); n++) {
      Passenger ps = p.passengers.get(n);
      passengers.add(obj("no", n + 1, "booking_status", ps.booking, "current_status", ps.current));
    }
    return json(obj("response_code", 200, "pnr", p.pnr, "doj", DMY.format(doj),
        "total_passengers", p.passengers.size(), "chart_prepared", chartPrepared(p, doj),
        "train", obj("number", t.number, "name", t.name),
        "from_station", stationJson(station(p.from)), "to_station", stationJson(station(p.to)),
        "boarding_point", stationJson(station(p.from)),
        "reservation_upto", stationJson(station(p.to)),
        "journey_class", obj("code", p.cls, "name", data.classes.get(p.cls).name),
        "passengers", passengers));
  }

  private Reply liveTrain(String number, String dateText) {
    Train t = train(number);
    if (t == null) {
      return railError(404, "No such train");
    }
    LocalDate start = parseDate(dateText);
    if (start == null) {
      return railError(405, "Invalid date: " + dateText);
    }
    if (!runsOn(t, start) || cancelledOn(t, start)) {
      return railError(210, "Train " + t.number + (runsOn(t, start) ? " is cancelled on "
          : " does not run on ") + DMY.format(start));
    }
    LocalDateTime now = LocalDateTime.now(clock);
    int n = t.stops.size();
    JsonArray route = new JsonArray();
    boolean[] arrived = new boolean[n];
    boolean[] departed = new boolean[n];
    int last = -1;
    for (int i = 0; i < n; i++) {
      Stop s = t.stops.get(i);
      int late = lateAt(t, i, start);
      LocalDateTime sArr = schedArr(t, i, start);
      LocalDateTime sDep = schedDep(t, i, start);
      LocalDateTime aArr = sArr == null ? null : sArr.plusMinutes(late);
      LocalDateTime aDep = sDep == null ? null : sDep.plusMinutes(late);
      arrived[i] = !now.isBefore(aArr != null ? aArr : aDep);
      departed[i] = aDep == null ? arrived[i] : !now.isBefore(aDep);
      if (arrived[i]) {
        last = i;
      }
      route.add(obj("no", i + 1, "station", stationJson(station(s.code)),
          "scharr", sArr == null ? "Source" : HM.format(sArr),
          "schdep", sDep == null ? "Destination" : HM.format(sDep),
          "actarr", aArr == null ? "Source" : HM.format(aArr),
          "actdep", aDep == null ? "Destination" : HM.format(aDep),
          "scharr_date", LONG.format(sArr != null ? sArr : sDep),
          "actarr_date", LONG.format(aArr != null ? aArr : aDep),
          "has_arrived", arrived[i], "has_departed", departed[i],
          "status", late == 0 ? "On Time" : late + " mins late",
          "latemin", late, "day", s.day, "distance", s.km));
    }
    String position;
    int current;
    if (last < 0) {
      current = 0;
      int late = lateAt(t, 0, start);
      LocalDateTime dep = schedDep(t, 0, start).plusMinutes(late);
      position = "Train is yet to start from " + station(t.stops.get(0).code).name
          + ", departure at " + HM.format(dep) + " on " + LONG.format(dep)
          + (late == 0 ? ", on time." : ", " + late + " mins late.");
    } else {
      current = last;
      String name = station(t.stops.get(last).code).name;
      int late = lateAt(t, last, start);
      String lateText = late == 0 ? ", on time." : ", " + late + " mins late.";
      if (last == n - 1) {
        position = "Train has reached " + name + " at "
            + HM.format(schedArr(t, last, start).plusMinutes(late)) + lateText;
      } else if (departed[last]) {
        position = "Train has departed from " + name + " at "
            + HM.format(schedDep(t, last, start).plusMinutes(late)) + lateText;
      } else {
        position = "Train is at " + name + lateText;
      }
    }
    return json(obj("response_code", 200, "start_date", LONG.format(start),
        "train", obj("number", t.number, "name", t.name), "position", position,
        "current_station", stationJson(station(t.stops.get(current).code)), "route", route));
  }

  private Reply arrivals(String code, String hoursText) {
    Station st = station(code);
    if (st == null) {
      return json(obj("response_code", 404, "error", "No such station", "total", 0,
          "trains", new JsonArray()));
    }
    int hours;
    try {
      hours = Integer.parseInt(hoursText);
    } catch (NumberFormatException e) {
      hours = -1;
    }
    if (hours < 1 || hours > 24) {
      return json(obj("response_code", 405, "error", "Invalid hours", "total", 0,
          "trains", new JsonArray()));
    }
    LocalDateTime now = LocalDateTime.now(clock);
    LocalDateTime until = now.plusHours(hours);
    List<Object[]> found = new ArrayList<>();
    for (Train t : data.trains) {
      int i = stopIndex(t, st.code);
      if (i < 0) {
        continue;
      }
      for (int k = -3; k <= 1; k++) {
        LocalDate start = today().plusDays(k);
        if (!runsOn(t, start) || cancelledOn(t, start)) {
          continue;
        }
        int late = lateAt(t, i, start);
        LocalDateTime sArr = schedArr(t, i, start);
        LocalDateTime sDep = schedDep(t, i, start);
        LocalDateTime expected = (sArr != null ? sArr : sDep).plusMinutes(late);
        if (expected.isBefore(now) || expected.isAfter(until)) {
          continue;
        }
        String delay = late == 0 ? "RIGHT TIME" : String.format("%02d:%02d", late / 60, late % 60);
        found.add(new Object[] {expected, obj("number", t.number, "name", t.name,
            "scharr", sArr == null ? "Source" : HM.format(sArr),
            "schdep", sDep == null ? "Destination" : HM.format(sDep),
            "actarr", sArr == null ? "Source" : HM.format(sArr.plusMinutes(late)),
            "actdep", sDep == null ? "Destination" : HM.format(sDep.plusMinutes(late)),
            "delayarr", sArr == null ? "RIGHT TIME" : delay,
            "delaydep", sDep == null ? "RIGHT TIME" : delay)});
      }
    }
    found.sort(Comparator.comparing(o -> (LocalDateTime) o[0]));
    JsonArray trains = new JsonArray();
    for (Object[] o : found) {
      trains.add((JsonObject) o[1]);
    }
    return json(obj("response_code", trains.size() > 0 ? 200 : 404, "station", stationJson(st),
        "hours", hours, "total", trains.size(), "trains", trains));
  }

  private Reply between(String src, String dst, String dateText) {
    Station from = station(src);
    Station to = station(dst);
    if (from == null || to == null) {
      return json(obj("response_code", 404, "error", "No such station", "total", 0,
          "trains", new JsonArray()));
    }
    LocalDate date = parseDate(dateText);
    if (date == null) {
      return json(obj("response_code", 405, "error", "Invalid date: " + dateText, "total", 0,
          "trains", new JsonArray()));
    }
    JsonArray trains = new JsonArray();
    for (Train t : data.trains) {
      int i = stopIndex(t, from.code);
      int j = stopIndex(t, to.code);
      if (i < 0 || j <= i) {
        continue;
      }
      LocalDate start = originDate(t, i, date);
      if (!runsOn(t, start) || cancelledOn(t, start)) {
        continue;
      }
      LocalDateTime dep = schedDep(t, i, start);
      LocalDateTime arr = schedArr(t, j, start);
      long minutes = ChronoUnit.MINUTES.between(dep, arr);
      trains.add(obj("number", t.number, "name", t.name,
          "src_departure_time", HM.format(dep), "dest_arrival_time", HM.format(arr),
          "travel_time", String.format("%02d:%02d", minutes / 60, minutes % 60),
          "from_station", stationJson(from), "to_station", stationJson(to),
          "days", daysJson(t, "code", "runs"), "classes", classesJson(t, "code", "name",
              "available")));
    }
    return json(obj("response_code", trains.size() > 0 ? 200 : 404, "total", trains.size(),
        "trains", trains));
  }

  // ---- IndiaRail form ----

  private Reply irBetween(String src, String dst) {
    Station from = station(src);
    Station to = station(dst);
    if (from == null || to == null) {
      return irError(404, "No such station");
    }
    JsonArray trains = new JsonArray();
    for (Train t : data.trains) {
      int i = stopIndex(t, from.code);
      int j = stopIndex(t, to.code);
      if (i < 0 || j <= i) {
        continue;
      }
      LocalDate any = today();
      LocalDateTime dep = schedDep(t, i, any);
      LocalDateTime arr = schedArr(t, j, any);
      long minutes = ChronoUnit.MINUTES.between(dep, arr);
      trains.add(obj("TrainNo", t.number, "TrainName", t.name, "Source", from.code,
          "Destination", to.code, "DepartureTime", HM.format(dep), "ArrivalTime", HM.format(arr),
          "TravelTime", String.format("%02d:%02d", minutes / 60, minutes % 60),
          "TrainType", t.type, "Days", daysJson(t, "DayCode", "Available")));
    }
    if (trains.size() == 0) {
      return irError(404, "No train between " + from.code + " and " + to.code);
    }
    return json(obj("ResponseCode", "200", "TotalTrains", trains.size(), "Trains", trains,
        "Message", "SUCCESS"));
  }

  private Reply pnrCheck(String number) {
    Pnr p = pnr(number, "indianrail");
    if (p == null) {
      return irError(221, "Invalid PNR");
    }
    Train t = train(p.train);
    LocalDate doj = journeyDate(p);
    if (doj.isBefore(today().minusDays(data.rules.pnrFlushedAfterDays))) {
      return irError(220, "Flushed PNR");
    }
    JsonArray passengers = new JsonArray();
    for (int n = 0; n < p.passengers.size(); n++) {
      Passenger ps = p.passengers.get(n);
      // This form writes the status parts with commas, e.g. CNF,B2,34,GN.
      passengers.add(obj("Passenger", "Passenger " + (n + 1),
          "BookingStatus", ps.booking.replace('/', ','),
          "CurrentStatus", ps.current.replace('/', ',')));
    }
    return json(obj("ResponseCode", "200", "PnrNumber", p.pnr, "TrainNumber", t.number,
        "TrainName", t.name, "JourneyClass", p.cls,
        "ChatPrepared", chartPrepared(p, doj) ? "YES" : "NO",
        "From", p.from, "To", p.to, "JourneyDate", DMY.format(doj),
        "BoardingPoint", p.from, "ReservationUpto", p.to, "Passangers", passengers,
        "Message", "SUCCESS"));
  }

  private Reply trainInformation(String number) {
    Train t = train(number);
    if (t == null) {
      return irError(404, "No such train");
    }
    Stop first = t.stops.get(0);
    Stop last = t.stops.get(t.stops.size() - 1);
    // As in the real service, the source's "Arrival" holds its departure time.
    return json(obj("ResponseCode", "200", "TrainNo", t.number, "TrainName", t.name,
        "Source", obj("Code", first.code, "Name", station(first.code).name, "Arrival", first.dep),
        "Destination", obj("Code", last.code, "Name", station(last.code).name,
            "Arrival", last.arr),
        "Days", daysJson(t, "DayCode", "Available"),
        "Classes", classesJson(t, "ClassCode", "ClassName", "Available"),
        "Message", "SUCCESS"));
  }

  private Reply specialTrains() {
    JsonArray trains = new JsonArray();
    for (Train t : data.trains) {
      if (t.special == null || today().plusDays(t.special.validToDays).isBefore(today())) {
        continue;
      }
      Stop first = t.stops.get(0);
      Stop last = t.stops.get(t.stops.size() - 1);
      trains.add(obj("TrainNumber", t.number, "TrainName", t.name, "Source", first.code,
          "Destination", last.code, "Departure", first.dep, "Arrival", last.arr,
          "ValidFrom", DMY.format(today().plusDays(t.special.validFromDays)),
          "ValidTo", DMY.format(today().plusDays(t.special.validToDays)),
          "Days", daysJson(t, "DayCode", "Available")));
    }
    if (trains.size() == 0) {
      return irError(404, "No special trains");
    }
    return json(obj("ResponseCode", "200", "TotalTrains", trains.size(), "Trains", trains,
        "Message", "SUCCESS"));
  }

  private Reply cancelledTrains(String dateText) {
    LocalDate date = parseDate(dateText);
    if (date == null) {
      return irError(405, "Invalid date: " + dateText);
    }
    JsonArray trains = new JsonArray();
    for (Event e : data.cancelled) {
      Train t = train(e.train);
      if (e.inDays.contains(daysFromToday(date)) && runsOn(t, date)) {
        trains.add(obj("TrainNumber", t.number, "TrainName", t.name, "StartDate", DMY.format(date),
            "TrainType", t.type, "CancelType", e.type, "Source", t.stops.get(0).code,
            "Destination", t.stops.get(t.stops.size() - 1).code));
      }
    }
    return json(obj("ResponseCode", "200", "TotalTrains", trains.size(), "Trains", trains,
        "Message", "SUCCESS"));
  }

  private Reply rescheduledTrains(String dateText) {
    LocalDate date = parseDate(dateText);
    if (date == null) {
      return irError(405, "Invalid date: " + dateText);
    }
    JsonArray trains = new JsonArray();
    for (Event e : data.rescheduled) {
      Train t = train(e.train);
      if (e.inDays.contains(daysFromToday(date)) && runsOn(t, date)) {
        LocalDateTime dep = schedDep(t, 0, date);
        LocalDateTime moved = dep.plusMinutes(e.delayMinutes);
        trains.add(obj("TrainNumber", t.number, "TrainName", t.name, "StartDate", DMY.format(date),
            "StartTime", HM.format(dep), "Source", t.stops.get(0).code,
            "Destination", t.stops.get(t.stops.size() - 1).code,
            "RescheduledDate", DMY.format(moved), "RescheduledTime", HM.format(moved),
            "DelayMinutes", e.delayMinutes));
      }
    }
    return json(obj("ResponseCode", "200", "TotalTrains", trains.size(), "Trains", trains,
        "Message", "SUCCESS"));
  }

  /** Engine, power car, each class's coaches in data order (pantry in the middle), power car. */
  private Reply coachLayout(String number) {
    Train t = train(number);
    if (t == null || t.coaches == null) {
      return irError(404, "No coach layout for train " + number);
    }
    List<String> passenger = new ArrayList<>();
    for (Map.Entry<String, Integer> e : t.coaches.entrySet()) {
      for (int k = 1; k <= e.getValue(); k++) {
        passenger.add(data.classes.get(e.getKey()).coachPrefix + k);
      }
    }
    if (t.pantry) {
      passenger.add(passenger.size() / 2, "PC");
    }
    boolean premium = "RAJDHANI".equals(t.type) || "SHATABDI".equals(t.type);
    List<String> layout = new ArrayList<>();
    layout.add("ENG");
    layout.add(premium ? "EOG" : "SLR");
    if (!premium) {
      layout.add("GS");
    }
    layout.addAll(passenger);
    if (!premium) {
      layout.add("GS");
    }
    layout.add(premium ? "EOG" : "SLR");
    JsonArray coaches = new JsonArray();
    for (int k = 0; k < layout.size(); k++) {
      coaches.add(obj("SerialNo", String.valueOf(k + 1),
          "Code", layout.get(k).replaceAll("\\d", ""), "Number", layout.get(k)));
    }
    return json(obj("ResponseCode", "200", "TrainNumber", t.number, "Coaches", coaches,
        "Message", "SUCCESS"));
  }

  // ---- the app's own service ----

  private Reply apiKey(String service) {
    String key = data.keys.issued.get(service);
    return key == null ? json(obj("status", 0, "message", "Unknown service: " + service))
        : json(obj("status", 1, "data", key));
  }

  private Reply prediction(String dateText, String wlText, String type, String cls) {
    Prediction pr = data.rules.prediction;
    LocalDate date = parseDate(dateText);
    Integer base = pr.typeBase.get(type);
    Double drop = pr.dropPerWaitlist.get(cls.toUpperCase(Locale.ROOT));
    int wl;
    try {
      wl = Integer.parseInt(wlText.trim());
    } catch (NumberFormatException e) {
      wl = -1;
    }
    if (date == null || base == null || drop == null || wl < 1) {
      return json(obj("status", 0, "message", "Cannot predict for these values"));
    }
    long ahead = Math.min(Math.max(0, ChronoUnit.DAYS.between(today(), date)), pr.maxDaysAhead);
    long pct = Math.round(base - wl * drop + ahead * pr.gainPerDayAhead);
    pct = Math.max(1, Math.min(99, pct));
    return json(obj("status", 1, "prediction_percentage", pct, "waiting_list", wl,
        "date", DMY.format(date), "class", cls.toUpperCase(Locale.ROOT)));
  }

  /** One row per train and stop, in the 12 columns DataLoader.importTrains reads, no header. */
  private Reply offlineCsv() {
    StringBuilder sb = new StringBuilder();
    for (Train t : data.trains) {
      Stop first = t.stops.get(0);
      Stop last = t.stops.get(t.stops.size() - 1);
      for (int i = 0; i < t.stops.size(); i++) {
        Stop s = t.stops.get(i);
        String[] row = {t.number, t.name, String.valueOf(i + 1), s.code, station(s.code).name,
            s.arr == null ? "00:00:00" : s.arr + ":00", s.dep == null ? "00:00:00" : s.dep + ":00",
            String.valueOf(s.km), first.code, station(first.code).name, last.code,
            station(last.code).name};
        for (int c = 0; c < row.length; c++) {
          String v = row[c];
          if (v.contains(",") || v.contains("\"")) {
            v = "\"" + v.replace("\"", "\"\"") + "\"";
          }
          sb.append(c == 0 ? "" : ",").append(v);
        }
        sb.append('\n');
      }
    }
    return new Reply(200, "text/csv", sb.toString());
  }

  // ---- timetable arithmetic ----

  private LocalDate today() {
    return LocalDate.now(clock);
  }

  private int daysFromToday(LocalDate d) {
    return (int) ChronoUnit.DAYS.between(today(), d);
  }

  /** A stable non-negative hash of the text, spread so that neighbouring dates differ. */
  private static int mix(String text) {
    int h = text.hashCode();
    h ^= h >>> 16;
    h *= 0x45d9f3b;
    h ^= h >>> 16;
    return h & 0x7fffffff;
  }

  private static LocalTime time(String hm) {
    return LocalTime.parse(hm);
  }

  /** Whether the train starts from its origin on that date. */
  private boolean runsOn(Train t, LocalDate start) {
    if (!t.days.contains(WEEK[start.getDayOfWeek().getValue() - 1])) {
      return false;
    }
    if (t.special != null) {
      return !start.isBefore(today().plusDays(t.special.validFromDays))
          && !start.isAfter(today().plusDays(t.special.validToDays));
    }
    return true;
  }

  private boolean cancelledOn(Train t, LocalDate start) {
    for (Event e : data.cancelled) {
      if (e.train.equals(t.number) && e.inDays.contains(daysFromToday(start))) {
        return true;
      }
    }
    return false;
  }

  private int rescheduledBy(Train t, LocalDate start) {
    for (Event e : data.rescheduled) {
      if (e.train.equals(t.number) && e.inDays.contains(daysFromToday(start))) {
        return e.delayMinutes;
      }
    }
    return 0;
  }

  /** Minutes late at stop i: rescheduling plus a per-run delay that grows along the route. */
  private int lateAt(Train t, int i, LocalDate start) {
    int n = t.stops.size();
    int runLate = mix(t.number + "|" + DMY.format(start)) % (data.rules.liveMaxLateMinutes + 1);
    return rescheduledBy(t, start) + (i == 0 ? 0 : Math.round(runLate * i / (float) (n - 1)));
  }

  private LocalDateTime schedArr(Train t, int i, LocalDate start) {
    Stop s = t.stops.get(i);
    return s.arr == null ? null : start.plusDays(s.day - 1).atTime(time(s.arr));
  }

  private LocalDateTime schedDep(Train t, int i, LocalDate start) {
    Stop s = t.stops.get(i);
    if (s.dep == null) {
      return null;
    }
    LocalDateTime dep = start.plusDays(s.day - 1).atTime(time(s.dep));
    // A halt over midnight departs the day after it arrives.
    return s.arr != null && time(s.dep).isBefore(time(s.arr)) ? dep.plusDays(1) : dep;
  }

  /** The start date at the origin of a run that leaves (or reaches) stop i on the given date. */
  private LocalDate originDate(Train t, int i, LocalDate dateAtStop) {
    LocalDateTime at = schedDep(t, i, dateAtStop);
    if (at == null) {
      at = schedArr(t, i, dateAtStop);
    }
    return dateAtStop.minusDays(ChronoUnit.DAYS.between(dateAtStop, at.toLocalDate()));
  }

  private LocalDate journeyDate(Pnr p) {
    Train t = train(p.train);
    int i = stopIndex(t, p.from);
    LocalDate d = today().plusDays(p.journeyInDays);
    for (int k = 0; k < 14; k++, d = d.plusDays(1)) {
      if (runsOn(t, originDate(t, i, d))) {
        return d;
      }
    }
    return today().plusDays(p.journeyInDays);
  }

  private boolean chartPrepared(Pnr p, LocalDate doj) {
    Train t = train(p.train);
    int i = stopIndex(t, p.from);
    LocalDateTime dep = schedDep(t, i, originDate(t, i, doj));
    return !LocalDateTime.now(clock).isBefore(dep.minusHours(data.rules.chartHoursBeforeDeparture));
  }

  private static LocalDate parseDate(String text) {
    for (DateTimeFormatter f : DATE_INPUTS) {
      try {
        return LocalDate.parse(text.trim(), f);
      } catch (DateTimeParseException e) {
        // try the next form
      }
    }
    return null;
  }

  // ---- look-ups ----

  private Train train(String number) {
    for (Train t : data.trains) {
      if (t.number.equals(number.trim())) {
        return t;
      }
    }
    return null;
  }

  private Station station(String code) {
    for (Station s : data.stations) {
      if (s.code.equalsIgnoreCase(code.trim())) {
        return s;
      }
    }
    return null;
  }

  private static int stopIndex(Train t, String code) {
    for (int i = 0; i < t.stops.size(); i++) {
      if (t.stops.get(i).code.equalsIgnoreCase(code.trim())) {
        return i;
      }
    }
    return -1;
  }

  private Pnr pnr(String number, String form) {
    for (Pnr p : data.pnrs) {
      if (p.pnr.equals(number.trim()) && p.forms.contains(form)) {
        return p;
      }
    }
    return null;
  }

  // ---- JSON ----

  private static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) {
      Object v = kv[i + 1];
      JsonElement e;
      if (v == null) {
        e = JsonNull.INSTANCE;
      } else if (v instanceof JsonElement) {
        e = (JsonElement) v;
      } else if (v instanceof Number) {
        e = new JsonPrimitive((Number) v);
      } else if (v instanceof Boolean) {
        e = new JsonPrimitive((Boolean) v);
      } else {
        e = new JsonPrimitive(v.toString());
      }
      o.add((String) kv[i], e);
    }
    return o;
  }

  private static JsonObject stationJson(Station s) {
    return obj("code", s.code, "name", s.name);
  }

  private JsonObject trainJson(Train t) {
    return obj("number", t.number, "name", t.name, "type", t.type,
        "days", daysJson(t, "code", "runs"),
        "classes", classesJson(t, "code", "name", "available"));
  }

  /** Seven entries, MON first, flag "Y" or "N". */
  private static JsonArray daysJson(Train t, String codeKey, String flagKey) {
    JsonArray a = new JsonArray();
    for (String d : WEEK) {
      a.add(obj(codeKey, d, flagKey, t.days.contains(d) ? "Y" : "N"));
    }
    return a;
  }

  /** Every class the data knows, flag "Y" where the train has it. */
  private JsonArray classesJson(Train t, String codeKey, String nameKey, String flagKey) {
    JsonArray a = new JsonArray();
    for (Map.Entry<String, TravelClass> e : data.classes.entrySet()) {
      a.add(obj(codeKey, e.getKey(), nameKey, e.getValue().name,
          flagKey, t.classes.contains(e.getKey()) ? "Y" : "N"));
    }
    return a;
  }

  private static Reply json(JsonObject o) {
    return new Reply(200, "application/json", GSON.toJson(o));
  }

  private static Reply railError(int code, String msg) {
    return json(obj("response_code", code, "error", msg));
  }

  /** Carries both code keys: some callers read "response_code" when "ResponseCode" is not 200. */
  private static Reply irError(int code, String msg) {
    return json(obj("ResponseCode", String.valueOf(code), "response_code", code, "Message", msg));
  }
}
