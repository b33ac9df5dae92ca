// Replacement for the three vehicle lookup servers, which can't be reached here: one HTTP server on
// loopback answering each lookup from the records of a data file (stubs/vehicles.tsv) that name it.
package lookups;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ApiConstants;

public final class LookupServer {
    /** A record's columns after the lookup that knows it: the Vehicle table's, in its order. */
    private static final String[] COLUMNS = {"regNo", "id", "owner_name", "maker", "fuel_type", "rto",
            "engine_no", "chasi_no", "regn_dt", "vh_class", "insUpto"};
    /** The RC lookup's fields, in the order of its text, and the column each is read from. */
    private static final String[][] RC_FIELDS = {{"reg_at", "rto"}, {"reg_no", "regNo"}, {"reg_date", "regn_dt"},
            {"chasi_no", "chasi_no"}, {"engine_no", "engine_no"}, {"owner_name", "owner_name"},
            {"vehicle_class", "vh_class"}, {"fuel_type", "fuel_type"}, {"maker_model", "maker"}};
    /** The last lookup's RCDetails fields and the column each is read from. */
    private static final String[][] DETAIL_FIELDS = {{"regNo", "regNo"}, {"ownerName", "owner_name"},
            {"makerModel", "maker"}, {"fuelType", "fuel_type"}, {"registeredAt", "rto"}, {"engineNo", "engine_no"},
            {"chasisNo", "chasi_no"}, {"regDate", "regn_dt"}, {"vehicleClass", "vh_class"},
            {"insuranceUpto", "insUpto"}};

    private final List<String[]> records = new ArrayList<>();
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** How many requests the lookups have had. */
    public volatile int requests;

    /** Starts on a free loopback port and points the app's lookup settings at it. */
    public LookupServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            if (!line.isBlank() && !line.startsWith("#")) records.add(line.split("\t", -1));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/first/", exchange -> answer(exchange, "first"));
        server.createContext("/rc/", exchange -> answer(exchange, "rc"));
        server.createContext("/last", exchange -> answer(exchange, "last"));
        server.start();
        String address = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        ApiConfig.Companion.setVehicleInfoUrl(address + "/first/");
        ApiConstants.INSTANCE.setBASE_URL(address + "/rc/");
        ApiConfig.Companion.setRcDetailUrl(address + "/last");
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String lookup) throws IOException {
        requests++;
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) form.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        String number = lookup.equals("last") ? form.get("reg_no") : form.get("reg1") + form.get("reg2");
        Map<String, String> record = find(lookup, number);
        Map<String, Object> body = new LinkedHashMap<>();
        if (lookup.equals("first")) {
            body.put("data", List.of(record != null ? record : Map.of("id", "")));
        } else if (lookup.equals("rc")) {
            StringBuilder text = new StringBuilder("Array(");
            for (String[] field : RC_FIELDS) {
                text.append('[').append(field[0]).append("] => ").append(record != null ? record.get(field[1]) : "");
            }
            body.put("body", text.append(')').toString());
        } else if (record != null) {
            body.put("status", true);
            for (String[] field : DETAIL_FIELDS) body.put(field[0], record.get(field[1]));
        } else {
            body.put("status", false);
            body.put("statusMsg", "No record found for " + number);
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The record that names this lookup and has this registration number, by column name. */
    private Map<String, String> find(String lookup, String number) {
        for (String[] fields : records) {
            if (fields[0].equals(lookup) && fields[1].equalsIgnoreCase(number)) {
                Map<String, String> record = new LinkedHashMap<>();
                for (int i = 0; i < COLUMNS.length; i++) record.put(COLUMNS[i], fields[i + 1]);
                return record;
            }
        }
        return null;
    }
}
