package dataserver;

import dataserver.DataServer.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's commands for the current tests (当前数据): 0201 the list, 0319 the real-time flag,
 * 0308 / 0317 whether the equipment and staff of a test are uploaded.
 */
class CurrentCommands {

    static void register(DataServer s) {
        // 0201|<zjy>|<name>|<jdzdm>|<jdzname>: the tests under way for this login
        s.on("0201", q -> {
            Table tests = s.table("test");
            Table filings = s.table("filing");
            String code = q.code();
            boolean company = code.substring(4, 6).equals(code.substring(6, 8));
            List<String> rows = new ArrayList<>();
            for (String[] t : tests.where("current", "1")) {
                String lsh = tests.get(t, "lsh");
                String[] f = filings.first("lsh", lsh);
                if (company ? !tests.get(t, "dwdm").equals(code.substring(4, 6))
                        : f == null || !filings.get(f, "jdzdm").equals(q.arg(2))
                                || q.arg(0).equals("1") && !filings.get(f, "zjy").equals(q.arg(1))) {
                    continue;
                }
                String[] u = s.table("unit").first("dwdm", tests.get(t, "dwdm"));
                String[] row = {lsh + "-" + tests.get(t, "zh"), tests.get(t, "status"),
                        tests.get(t, "jingdu"), tests.get(t, "weidu"), tests.get(t, "sjjingdu"),
                        tests.get(t, "sjweidu"), tests.get(t, "pic"), "0", "0", "0", "0", "0", "0",
                        f == null ? "nothing" : filings.get(f, "gcmc"),
                        u == null ? "nothing" : s.table("unit").get(u, "name"),
                        "检测日期：" + tests.get(t, "jcrq"), tests.get(t, "dwdm"), lsh, tests.get(t, "zh"),
                        f == null ? "0" : filings.get(f, "zjnum")};
                rows.add(String.join("|", row));
            }
            return "0201|" + (rows.isEmpty() ? "NODATA" : String.join("$", rows));
        });
        // 0319|<dwdm>|<lsh>|<zh>: "1" when the test's readings are uploaded in real time
        s.on("0319", q -> {
            String[] t = s.table("test").first("lsh", q.arg(1), "zh", q.arg(2));
            return "0319|" + (t == null ? "NODATA" : s.table("test").get(t, "sssj"));
        });
        // 0308|<lsh>|<zh>: "0" when no staff are uploaded for the test ([testperson]), else "1"
        s.on("0308", q -> {
            if (s.table("test").first("lsh", q.arg(0), "zh", q.arg(1)) == null) {
                return "0308|NODATA";
            }
            return "0308|" + (uploaded(s, q.arg(0), q.arg(1)) == null ? "0" : "1");
        });
        // 0317|<lsh>|<zh>: "0", or "1|<工程负责人>|<试验员>" as uploaded ([testperson])
        s.on("0317", q -> {
            if (s.table("test").first("lsh", q.arg(0), "zh", q.arg(1)) == null) {
                return "0317|NODATA";
            }
            String[] p = uploaded(s, q.arg(0), q.arg(1));
            Table persons = s.table("testperson");
            return "0317|" + (p == null ? "0" : "1|" + persons.get(p, "fzr") + "|" + persons.get(p, "syy"));
        });
    }

    /** The staff uploaded for a test, null when none (no row, or no 工程负责人). */
    private static String[] uploaded(DataServer s, String lsh, String zh) {
        String[] p = s.table("testperson").first("lsh", lsh, "zh", zh);
        return p == null || s.table("testperson").get(p, "fzr").equals("nothing") ? null : p;
    }
}
