package dataserver;

import dataserver.DataServer.Table;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in's commands for the upload of a test's equipment and staff: 0801 the staff to choose from, 0802 the
 * devices of a type to choose from, 0803 the upload (into [testdevice] / [testperson]), 0804 what is recorded;
 * and the other site equipment ([testother]): 0805 its upload, 0806 what is recorded.
 */
class UploadCommands {

    /** The device types of 0802 (1 仪器, 2 位移, 3 荷载, 4 油压, 5 千斤顶) as [device].yqlx. */
    private static final String[] YQLX = {"", "0", "3", "1", "4", "2"};

    /** The other equipment's fields of 0805 after lsh|zh, in order ("" = a position the app leaves empty). */
    private static final String[] OTHER = {"flpt", "dygs", "liang", "liangsl", "lianghb", "", "hntk", "qjd", "qjdsl",
            "qjdhb", "ydbgs", "ydbgssl", "ydbgshb", "", "dxsl", "dxhb", "scr", "ciliang", "ciliangsl", "cilianghb",
            "ysdw", "dzdw", "bak"};

    static void register(DataServer s) {
        // 0801|00: the reviewed staff (正常) of the header's unit: 姓名|出生日期|性别|职称|照片|上岗证编号|是否实验
        s.on("0801", q -> {
            Table staff = s.table("staff");
            List<String> rows = new ArrayList<>();
            for (String[] p : staff.where("dwdm", q.code().substring(4, 6), "state", "正常")) {
                rows.add(String.join("|", staff.get(p, "name"), staff.get(p, "csrq"), staff.get(p, "sex"),
                        staff.get(p, "zc"), staff.get(p, "photo").isEmpty() ? "无" : "有", staff.get(p, "sgzbh"),
                        staff.get(p, "sfsy")));
            }
            return "0801|" + (rows.isEmpty() ? "NODATA" : String.join("$", rows)) + "⊙";
        });
        // 0802|<type>: the reviewed devices (正常) of the type of the header's unit: 编号|型号|标定日期|有效日期|
        // 检定证书|检定结果, then for load sensors, oil sensors and jacks xs|lc, for jacks also a|b (b nothing if none)
        s.on("0802", q -> {
            Table devices = s.table("device");
            int type = Integer.parseInt(q.arg(0));
            List<String> rows = new ArrayList<>();
            for (String[] d : devices.where("dwdm", q.code().substring(4, 6), "yqlx", YQLX[type], "state", "正常")) {
                List<String> row = new ArrayList<>();
                for (String c : new String[] {"yqbh", "yqxh", "bdrq", "yxrq", "jdzs", "jdjg", "xs", "lc", "a"}) {
                    row.add(devices.get(d, c));
                }
                if (type == 5) {
                    row.add(devices.get(d, "b").isEmpty() ? "nothing" : devices.get(d, "b"));
                }
                rows.add(String.join("|", row.subList(0, type < 3 ? 6 : type < 5 ? 8 : 10)));
            }
            return "0802|" + (rows.isEmpty() ? "NODATA" : String.join("$", rows)) + "⊙";
        });
        // 0803|lsh|zh|仪器|位移|荷载|油压|千斤顶|检测工程师|检测试验员|备注|标定系数|工程负责人|1|<login name>:
        // the test's devices replace the recorded ones; a test waiting for them is then under way
        s.on("0803", q -> {
            Table tests = s.table("test");
            String[] t = tests.first("lsh", q.arg(0), "zh", q.arg(1));
            if (t == null) {
                return "0803|NO";
            }
            Table devices = s.table("testdevice");
            devices.rows.removeAll(devices.where("lsh", q.arg(0), "zh", q.arg(1)));
            String[] types = {"仪器", "位移", "荷载", "油压", "千斤顶"};
            for (int i = 0; i < types.length; i++) {
                if (!q.arg(2 + i).isEmpty()) {
                    String[] model = registered(s, tests.get(t, "dwdm"), i + 1, q.arg(2 + i));
                    devices.add("lsh", q.arg(0), "zh", q.arg(1), "lx", types[i], "bh", q.arg(2 + i), "xh", model[0],
                            "cs", model[1]);
                }
            }
            Table persons = s.table("testperson");
            String[] p = persons.first("lsh", q.arg(0), "zh", q.arg(1));
            if (p == null) {
                p = persons.add("lsh", q.arg(0), "zh", q.arg(1), "qckx", "2");
            }
            persons.set(p, "gcs", orNothing(q.arg(7)));
            persons.set(p, "syy", orNothing(q.arg(8)));
            persons.set(p, "bz", orNothing(q.arg(9)));
            persons.set(p, "bdxs", orNothing(q.arg(10)));
            persons.set(p, "fzr", orNothing(q.arg(11)));
            if (tests.get(t, "status").equals("未上传人员、设备信息")) {
                tests.set(t, "status", "正在检测");
            }
            return "0803|YES";
        });
        // 0804|lsh|zh: 仪器|位移|荷载|油压|千斤顶|检测工程师|检测试验员|备注|标定系数|工程负责人|<what is recorded>:
        // "2" staff and devices (the app shows them all and lets the missing be chosen), "1" devices only (the app
        // takes just the instrument)
        s.on("0804", q -> {
            Table devices = s.table("testdevice");
            Table persons = s.table("testperson");
            List<String[]> recorded = devices.where("lsh", q.arg(0), "zh", q.arg(1));
            String[] p = persons.first("lsh", q.arg(0), "zh", q.arg(1));
            if (recorded.isEmpty() && p == null) {
                return "0804|NODATA";
            }
            String[] row = new String[11];
            String[] types = {"仪器", "位移", "荷载", "油压", "千斤顶"};
            for (int i = 0; i < types.length; i++) {
                String[] d = devices.first("lsh", q.arg(0), "zh", q.arg(1), "lx", types[i]);
                row[i] = d == null ? "" : devices.get(d, "bh");
            }
            String[] c = {"gcs", "syy", "bz", "bdxs", "fzr"};
            for (int i = 0; i < c.length; i++) {
                row[5 + i] = p == null || persons.get(p, c[i]).equals("nothing") ? "" : persons.get(p, c[i]);
            }
            row[10] = p == null ? "1" : "2";
            return "0804|" + String.join("|", row);
        });
        // 0805|lsh|zh|<23 fields, OTHER>: the other site equipment of the test, replacing what was recorded
        s.on("0805", q -> {
            if (s.table("test").first("lsh", q.arg(0), "zh", q.arg(1)) == null) {
                return "0805|NO";
            }
            Table other = s.table("testother");
            other.rows.removeAll(other.where("lsh", q.arg(0), "zh", q.arg(1)));
            String[] row = other.add("lsh", q.arg(0), "zh", q.arg(1));
            for (int i = 0; i < OTHER.length; i++) {
                if (!OTHER[i].isEmpty()) {
                    other.set(row, OTHER[i], q.arg(2 + i));
                }
            }
            return "0805|YES";
        });
        // 0806|lsh|zh: the recorded fields of 0805 without the uploader, then the uploader (so that an empty remark
        // still takes its place)
        s.on("0806", q -> {
            Table other = s.table("testother");
            String[] r = other.first("lsh", q.arg(0), "zh", q.arg(1));
            if (r == null) {
                return "0806|NODATA";
            }
            List<String> fields = new ArrayList<>();
            for (String c : OTHER) {
                if (!c.equals("scr")) {
                    fields.add(c.isEmpty() ? "" : other.get(r, c));
                }
            }
            fields.add(other.get(r, "scr"));
            return "0806|" + String.join("|", fields);
        });
    }

    private static String orNothing(String value) {
        return value.isEmpty() ? "nothing" : value;
    }

    /**
     * The models and the parameter shown (0602) of the numbers of an 0803 type (1 仪器 ... 5 千斤顶): the reviewed
     * devices of the unit; 设备未备案 when one of the numbers is none of them.
     */
    private static String[] registered(DataServer s, String dwdm, int type, String numbers) {
        Table devices = s.table("device");
        String[] unit = {"", "", "mm", "mV/V", "MPa", "kN"};
        String column = type == 3 ? "xs" : "lc";
        Set<String> models = new LinkedHashSet<>();
        Set<String> params = new LinkedHashSet<>();
        for (String bh : numbers.split(",")) {
            String[] d = devices.first("dwdm", dwdm, "yqlx", YQLX[type], "yqbh", bh, "state", "正常");
            if (d == null) {
                params.add("设备未备案");
                continue;
            }
            models.add(devices.get(d, "yqxh"));
            params.add(type == 1 || devices.get(d, column).isEmpty() ? "nothing" : devices.get(d, column) + unit[type]);
        }
        String cs = params.contains("设备未备案") ? "设备未备案" : String.join(",", params);
        return new String[] {models.isEmpty() ? "nothing" : String.join(",", models), cs};
    }
}
