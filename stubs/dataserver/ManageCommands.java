package dataserver;

import dataserver.DataServer.Request;
import dataserver.DataServer.Table;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stand-in's commands for the management of devices and staff (信息管理): devices 0601 (own unit), 0610
 * (waiting for review), 0611 (a chosen unit), 0612 approve, 0613 return, 0615 add, 0616 edit, 0617 delete;
 * staff 0501 (own unit), 0510 (waiting for review or a chosen unit), 0511 approve, 0512 return, 0513 add,
 * 0514 edit, 0515 delete, 0516 the person's photo. The unit list (0509) is LoginCommands'.
 */
class ManageCommands {

    static void register(DataServer s) {
        Table devices = s.table("device");
        Table staff = s.table("staff");
        // 0601|<yqlx>: the devices of this type of the header's unit
        s.on("0601", q -> {
            List<String> rows = new ArrayList<>();
            for (String[] d : devices.where("dwdm", q.code().substring(4, 6), "yqlx", q.arg(0))) {
                rows.add(device(s, d, false));
            }
            return list("0601", rows);
        });
        // 0610|<yqlx>: the devices of this type of every unit that wait for review; 0611|<yqlx>|<dwdm>: one unit's
        s.on("0610", q -> {
            List<String> rows = new ArrayList<>();
            for (String[] d : devices.where("yqlx", q.arg(0))) {
                if (waiting(devices.get(d, "state"))) {
                    rows.add(device(s, d, true));
                }
            }
            return list("0610", rows);
        });
        s.on("0611", q -> {
            List<String> rows = new ArrayList<>();
            for (String[] d : devices.where("dwdm", q.arg(1), "yqlx", q.arg(0))) {
                rows.add(device(s, d, true));
            }
            return list("0611", rows);
        });
        // 0612|<id>|<reviewer>: approved; 0613|<id>|<reason>: returned
        s.on("0612", q -> review(devices, devices.first("id", q.arg(0)), q, "正常", q.arg(1), null));
        s.on("0613", q -> review(devices, devices.first("id", q.arg(0)), q, "退回", null, q.arg(1)));
        // 0615|dwdm|yqlx|dwname|yqbh|yqxh|yxrq|bdrq|jdzs|jdjg|xs|0|lc|flag|bak|a|b||scr|scrq|shr|shrq|jdzname| :
        // flag "1" = waits for review; the same number of the same type in the unit = CUNZAI
        s.on("0615", q -> {
            if (devices.first("dwdm", q.arg(0), "yqlx", q.arg(1), "yqbh", q.arg(3)) != null) {
                return "0615|CUNZAI";
            }
            devices.add("id", devices.nextId("id"), "dwdm", q.arg(0), "yqlx", q.arg(1), "yqbh", q.arg(3),
                    "yqxh", q.arg(4), "yxrq", q.arg(5), "bdrq", q.arg(6), "jdzs", q.arg(7), "jdjg", q.arg(8),
                    "xs", q.arg(9), "lc", q.arg(11), "state", q.arg(12).equals("1") ? "新建" : "正常",
                    "bak", q.arg(13), "a", q.arg(14), "b", q.arg(15), "scr", q.arg(17), "scrq", q.arg(18),
                    "shr", q.arg(19), "shrq", q.arg(20));
            return "0615|YES";
        });
        // 0616|yqbh|yqxh|yxrq|bdrq|jdzs|jdjg|xs|0|lc|bak|id|a|b||scr|scrq|shr|shrq|flag|jdzname| : flag "2" = waits
        s.on("0616", q -> {
            String[] d = devices.first("id", q.arg(10));
            if (d == null) {
                return "0616|NO";
            }
            String[] columns = {"yqbh", "yqxh", "yxrq", "bdrq", "jdzs", "jdjg", "xs", null, "lc", "bak", null,
                    "a", "b", null, "scr", "scrq", "shr", "shrq"};
            for (int i = 0; i < columns.length; i++) {
                if (columns[i] != null) {
                    devices.set(d, columns[i], q.arg(i));
                }
            }
            devices.set(d, "state", q.arg(18).equals("2") ? "修改" : "正常");
            return "0616|YES";
        });
        s.on("0617", q -> remove(devices, q.arg(0), q));

        // 0501: the staff of the header's unit
        s.on("0501", q -> {
            List<String> rows = new ArrayList<>();
            for (String[] p : staff.where("dwdm", q.code().substring(4, 6))) {
                rows.add(person(s, p) + "|" + staff.get(p, "sgzyx") + "|" + unitName(s, staff.get(p, "dwdm"))
                        + "|" + staff.get(p, "id"));
            }
            return list("0501", rows);
        });
        // 0510|1||<dwdm>|0: one unit's staff; 0510|1|||1: the staff of every unit that wait for review
        s.on("0510", q -> {
            List<String> rows = new ArrayList<>();
            for (String[] p : staff.rows) {
                if (q.arg(3).equals("1") ? waiting(staff.get(p, "state")) : staff.get(p, "dwdm").equals(q.arg(2))) {
                    String yx = staff.get(p, "sgzyx");
                    rows.add(person(s, p) + "|" + unitName(s, staff.get(p, "dwdm")) + "|" + staff.get(p, "bak") + "|"
                            + staff.get(p, "id") + "|" + (yx.isEmpty() ? "nothing" : yx));
                }
            }
            return list("0510", rows);
        });
        // 0511|<id>|<reviewer>: approved; 0512|<reason>|<id>: returned
        s.on("0511", q -> review(staff, staff.first("id", q.arg(0)), q, "正常", q.arg(1), null));
        s.on("0512", q -> review(staff, staff.first("id", q.arg(1)), q, "退回", null, q.arg(0)));
        // 0513|1|dwdm|dwname|name|csrq|zc|xl|sex|zw|phone|email|sgzrq|sgzbh|sfsy(1/0)||bak|flag|scr|scrq|shr|shrq|
        // jdzdm|sgzyx: flag "1" = waits for review; the same name in the unit = CUNZAI; YES carries the new id
        s.on("0513", q -> {
            if (staff.first("dwdm", q.arg(1), "name", q.arg(3)) != null) {
                return "0513|CUNZAI";
            }
            String id = staff.nextId("id");
            staff.add("id", id, "dwdm", q.arg(1), "name", q.arg(3), "csrq", q.arg(4), "zc", q.arg(5), "xl", q.arg(6),
                    "sex", q.arg(7), "zw", q.arg(8), "phone", q.arg(9), "email", q.arg(10), "sgzrq", q.arg(11),
                    "sgzbh", q.arg(12), "sfsy", q.arg(13).equals("1") ? "是" : "否", "bak", q.arg(15),
                    "state", q.arg(16).equals("1") ? "新建" : "正常", "scr", q.arg(17), "scrq", q.arg(18),
                    "shr", q.arg(19), "shrq", q.arg(20), "sgzyx", q.arg(22));
            return "0513|YES|" + id;
        });
        // 0514|name|csrq|zc|xl|sex|zw|phone|email|sgzrq|sgzbh|sfsy||bak|id|jdzdm|scr|scrq|shr|shrq|sgzyx|flag:
        // flag "2" = waits for review
        s.on("0514", q -> {
            String[] p = staff.first("id", q.arg(13));
            if (p == null) {
                return "0514|NO";
            }
            String[] columns = {"name", "csrq", "zc", "xl", "sex", "zw", "phone", "email", "sgzrq", "sgzbh", null,
                    null, "bak", null, null, "scr", "scrq", "shr", "shrq", "sgzyx"};
            for (int i = 0; i < columns.length; i++) {
                if (columns[i] != null) {
                    staff.set(p, columns[i], q.arg(i));
                }
            }
            staff.set(p, "sfsy", q.arg(10).equals("1") ? "是" : "否");
            staff.set(p, "state", q.arg(20).equals("2") ? "修改" : "正常");
            return "0514|YES";
        });
        s.on("0515", q -> remove(staff, q.arg(0), q));
        // 0516|<id>|<photo, Base64 text>|end (sent as "shouji￡￡|..."): the photo kept under the person's id
        s.on("0516", q -> {
            String[] p = staff.first("id", q.arg(0));
            if (p == null || !q.arg(2).equals("end")) {
                return "0516|NO";
            }
            staff.set(p, "photo", q.arg(1));
            return "0516|YES";
        });
    }

    /** Rows joined by "$" with a "$⊙" tail (the app's parsers skip the last piece), or NODATA⊙. */
    private static String list(String cmd, List<String> rows) {
        return cmd + "|" + (rows.isEmpty() ? "NODATA⊙" : String.join("$", rows) + "$⊙");
    }

    private static boolean waiting(String state) {
        return state.equals("新建") || state.equals("修改");
    }

    private static String unitName(DataServer s, String dwdm) {
        String[] u = s.table("unit").first("dwdm", dwdm);
        return u == null ? dwdm : s.table("unit").get(u, "name");
    }

    /** A device row: state, number, model, dates, certificate, result, xs, lc, a, b, uploader, reviewer, unit,
     * (the remark,) id. */
    private static String device(DataServer s, String[] d, boolean withBak) {
        Table t = s.table("device");
        StringBuilder row = new StringBuilder(t.get(d, "state"));
        for (String c : new String[] {"yqbh", "yqxh", "bdrq", "yxrq", "jdjg", "jdzs", "xs", "lc", "a", "b", "scr",
                "scrq", "shr", "shrq"}) {
            row.append("|").append(t.get(d, c));
        }
        row.append("|").append(unitName(s, t.get(d, "dwdm")));
        if (withBak) {
            row.append("|").append(t.get(d, "bak"));
        }
        return row.append("|").append(t.get(d, "id")).toString();
    }

    /** The first 16 fields of a staff row (0501 and 0510). */
    private static String person(DataServer s, String[] p) {
        Table t = s.table("staff");
        List<String> f = new ArrayList<>();
        for (String c : new String[] {"name", "zc", "csrq", "xl", "sex", "zw", "phone", "email", "sgzrq", "sgzbh",
                "sfsy", "scr", "scrq", "shr", "shrq", "state"}) {
            f.add(t.get(p, c));
        }
        return String.join("|", f);
    }

    /** Approve (a reviewer and the time) or return (the reason in the remark). */
    private static String review(Table t, String[] row, Request q, String state, String reviewer, String reason) {
        if (row == null) {
            return q.cmd + "|NO";
        }
        t.set(row, "state", state);
        if (reviewer != null) {
            t.set(row, "shr", reviewer);
            t.set(row, "shrq", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        } else {
            t.set(row, "bak", reason);
        }
        return q.cmd + "|YES";
    }

    private static String remove(Table t, String id, Request q) {
        String[] row = t.first("id", id);
        if (row == null) {
            return q.cmd + "|NO";
        }
        t.rows.remove(row);
        return q.cmd + "|YES";
    }
}
