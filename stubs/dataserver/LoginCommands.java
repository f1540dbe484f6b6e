package dataserver;

import dataserver.DataServer.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's commands for code entry and login: 0103 districts/stations, 0106 the accounts of one,
 * 0101 testing-company login, 0104 supervision-station login; and 0509, the testing companies that a
 * supervision login chooses from.
 */
class LoginCommands {

    static void register(DataServer s) {
        registerUnits(s);
        // 0103|<qudm>: the districts of the code's city (all of them for a city-level code, qudm 00),
        // szgl "1" for a city-level code
        s.on("0103", q -> {
            String shidm = q.code().substring(0, 2);
            String qudm = q.arg(0);
            List<String> items = new ArrayList<>();
            for (String[] d : s.table("district").where("shidm", shidm)) {
                String id = s.table("district").get(d, "id");
                if (qudm.equals("00") || id.equals(qudm)) {
                    items.add(id + "|" + s.table("district").get(d, "name"));
                }
            }
            return "0103⊙" + (qudm.equals("00") ? "1" : "0") + "⊙" + String.join("$", items);
        });
        // 0106: the accounts of the header's unit (testing company dwdm1) or station (qudm)
        s.on("0106", q -> {
            List<String> names = new ArrayList<>();
            for (String[] a : accounts(s, q)) {
                names.add(s.table("account").get(a, "name"));
            }
            return "0106|" + (names.isEmpty() ? "NODATA" : String.join("$", names));
        });
        // 0101|<name>|<pwd>|<district>: testing-company login
        s.on("0101", q -> {
            String[] a = account(s, q);
            if (a == null) {
                return "0101|NO";
            }
            Table units = s.table("unit");
            String[] u = units.first("dwdm", unitOf(q));
            return "0101|YES|" + units.get(u, "name") + "|" + s.table("account").get(a, "role")
                    + "|" + units.get(u, "bak") + "|" + units.get(u, "sbsc") + "|" + units.get(u, "sbrygl")
                    + "|" + units.get(u, "bassc") + "|" + units.get(u, "basgl") + "|" + units.get(u, "rjType")
                    + "|" + setting(s, "version");
        });
        // 0104|<name>|<pwd>|<station>: supervision-station login
        s.on("0104", q -> {
            String[] a = account(s, q);
            if (a == null) {
                return "0104|NO";
            }
            return "0104|YES|" + s.table("account").get(a, "role") + "|" + q.arg(2) + "|"
                    + setting(s, "jgRjType") + "|" + setting(s, "version");
        });
    }

    /**
     * 0509|1|<kind>: first the pending entry (未审核), then each testing company as id|name, the name behind a
     * 3-character prefix (its code and a space) that the detail screens cut off.
     */
    static void registerUnits(DataServer s) {
        s.on("0509", q -> {
            Table units = s.table("unit");
            StringBuilder reply = new StringBuilder("0509|00|未审核");
            for (String[] u : units.rows) {
                reply.append("$").append(units.get(u, "dwdm")).append("|").append(units.get(u, "dwdm")).append(" ")
                        .append(units.get(u, "name"));
            }
            return reply.toString();
        });
    }

    static String setting(DataServer s, String key) {
        return s.table("setting").get(s.table("setting").first("key", key), "value");
    }

    /** dwdm1 == dwdm2: the testing company dwdm1; otherwise the station, by the header's qudm. */
    static String unitOf(DataServer.Request q) {
        String code = q.code();
        String dwdm1 = code.substring(4, 6);
        String dwdm2 = code.substring(6, 8);
        return dwdm1.equals(dwdm2) ? dwdm1 : "Q" + code.substring(2, 4);
    }

    static List<String[]> accounts(DataServer s, DataServer.Request q) {
        return s.table("account").where("unit", unitOf(q));
    }

    /** The account of a login request (name, password), or null. */
    static String[] account(DataServer s, DataServer.Request q) {
        String unit = unitOf(q);
        if (q.cmd.equals("0104")) {
            // the station chosen in the list: its id, or 00 for a city-level (3-character) id
            unit = "Q" + (q.arg(2).length() == 3 ? "00" : q.arg(2));
        }
        return s.table("account").first("unit", unit, "name", q.arg(0), "pwd", q.arg(1));
    }
}
