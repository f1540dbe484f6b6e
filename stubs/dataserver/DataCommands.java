package dataserver;

import dataserver.DataServer.Table;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's commands for the test data tab (检测数据): 0316 the filings with their test piles (paged),
 * 0722 the search of the registered filings, 0707 one filing's record, 0322 (paged) / 0320 / 0304 the piles
 * of a filing.
 */
class DataCommands {
    /** Rows per page: filings of 0316, piles of 0322. */
    static final int FILINGS = 2;
    static final int PILES = 2;

    static void register(DataServer s) {
        Table f = s.table("filing");
        // 0316|<质监员's name or "">|<dwdm>|<jdzdm>|<jdzname>|<page>: the unit's registered filings (a
        // supervision login: those of its station; a 质监员: those he supervises), newest first, with the
        // number of their piles in [test] (0 for a filing registered but not tested yet),
        // lsh|piles|basrq|gcmc|gcdz|enabled ([filingstate], "0" = disabled)
        s.on("0316", q -> {
            String code = q.code();
            boolean company = code.substring(4, 6).equals(code.substring(6, 8));
            List<String[]> found = new ArrayList<>();
            for (String[] r : f.where("dwdm", q.arg(1))) {
                if (!f.get(r, "lsh").isEmpty() && (company || f.get(r, "jdzdm").equals(q.arg(2))
                        && (q.arg(0).isEmpty() || f.get(r, "zjy").equals(q.arg(0))))) {
                    found.add(r);
                }
            }
            found.sort((a, b) -> f.get(b, "lsh").compareTo(f.get(a, "lsh")));
            List<String> rows = new ArrayList<>();
            for (String[] r : found) {
                String lsh = f.get(r, "lsh");
                String[] state = s.table("filingstate").first("lsh", lsh);
                rows.add(String.join("|", lsh, String.valueOf(s.table("test").where("lsh", lsh).size()),
                        nothing(f.get(r, "basrq")), nothing(f.get(r, "gcmc")), nothing(f.get(r, "gcdz")),
                        state == null ? "1" : s.table("filingstate").get(state, "enabled")));
            }
            return "0316|" + page(rows, q.arg(4), FILINGS);
        });
        // 0722|<可用 1 / 异常 2 / either 0>|<all dates 1>|<gcmc>|<zjbh>|<lsh>|<from>|<to>|<tmwtbh>|<jdzname>
        // (a testing company: its own filings) or 0722|<…>|<…>|<jdzdm>|<jdzname>|<dwdm, 000 = all>|<gcmc>|
        // <zjbh>|<lsh>|<from>|<to>|<tmwtbh> (a station: its filings): the registered filings whose name,
        // 质监编号 and 流水号 contain the text given, 流水号状态 可用 (lshzt "1") or 异常, registered (basrq) within
        // the dates ("2026年11月1日"; tmwtbh, 条码 or 委托编号, changes nothing); lsh|gcmc|gcdz|id|dwdm|basrq
        s.on("0722", q -> {
            boolean company = q.parts.length == 13;
            int o = company ? 2 : 5;
            List<String> rows = new ArrayList<>();
            for (String[] r : f.rows) {
                boolean own = company ? f.get(r, "dwdm").equals(q.code().substring(4, 6))
                        : f.get(r, "jdzdm").equals(q.arg(2))
                                && (q.arg(4).equals("000") || f.get(r, "dwdm").equals(q.arg(4)));
                String state = f.get(r, "lshzt").equals("1") ? "1" : "2";
                if (own && !f.get(r, "lsh").isEmpty() && (q.arg(0).equals("0") || q.arg(0).equals(state))
                        && f.get(r, "gcmc").contains(q.arg(o)) && f.get(r, "zjbh").contains(q.arg(o + 1))
                        && f.get(r, "lsh").contains(q.arg(o + 2))
                        && (q.arg(1).equals("1") || within(f.get(r, "basrq"), q.arg(o + 3), q.arg(o + 4)))) {
                    rows.add(String.join("|", f.get(r, "lsh"), f.get(r, "gcmc"), f.get(r, "gcdz"), f.get(r, "id"),
                            f.get(r, "dwdm"), f.get(r, "basrq")));
                }
            }
            return "0722|" + (rows.isEmpty() ? "NODATA" : String.join("$", rows));
        });
        // 0707|<id>: one filing's record: zjbh|可用/异常|lsh|jddw|gcmc|gcdz|jcdw|zdhz|zjnum|jcyj|单桩/地基|
        // 试桩/工程桩|scr|scrq|shr|shrq|jddjr|jddjrq|bcsl|remark|guid|tu1|tu2|tu3|tu4
        s.on("0707", q -> {
            String[] r = f.first("id", q.arg(0));
            if (r == null) {
                return "0707|NODATA";
            }
            List<String> row = new ArrayList<>();
            row.add(f.get(r, "zjbh"));
            row.add(f.get(r, "lshzt").equals("1") ? "可用" : "异常");
            for (String c : new String[] {"lsh", "jddw", "gcmc", "gcdz", "jcdw", "zdhz", "zjnum", "jcyj"}) {
                row.add(f.get(r, c));
            }
            row.add(f.get(r, "jzlx").equals("1") ? "单桩" : "地基");
            row.add(f.get(r, "syzxz").equals("1") ? "试桩" : "工程桩");
            for (String c : new String[] {"scr", "scrq", "shr", "shrq", "jddjr", "jddjrq", "bcsl", "remark", "guid",
                    "tu1", "tu2", "tu3", "tu4"}) {
                row.add(f.get(r, c));
            }
            return "0707|" + String.join("|", row);
        });
        // 0322|<lsh>|<dwdm>|<page> (paged), 0320 / 0304|<lsh>|<dwdm> (all): the filing's piles, each row closed
        // by "$": zh|jingdu|weidu|photo 1-4 positions (photo 1 = sjjingdu/sjweidu,
        // 2-4 from [photo], "0" when not taken)|pic|basrq|jcrq|sssj|
        // the status
        DataServer.Command piles = q -> {
            Table t = s.table("test");
            String[] r = f.first("lsh", q.arg(0));
            List<String> rows = new ArrayList<>();
            for (String[] p : t.where("lsh", q.arg(0), "dwdm", q.arg(1))) {
                List<String> row = new ArrayList<>(Arrays.asList(t.get(p, "zh"), t.get(p, "jingdu"),
                        t.get(p, "weidu"), t.get(p, "sjjingdu"), t.get(p, "sjweidu")));
                for (int slot = 2; slot <= 4; slot++) {
                    String[] photo = PhotoCommands.photo(s.table("photo"), q.arg(0), t.get(p, "zh"), slot);
                    row.add(photo == null ? "0" : s.table("photo").get(photo, "jingdu"));
                    row.add(photo == null ? "0" : s.table("photo").get(photo, "weidu"));
                }
                row.addAll(Arrays.asList(t.get(p, "pic"), nothing(r == null ? "" : f.get(r, "basrq")),
                        t.get(p, "jcrq"), t.get(p, "sssj"), nothing(t.get(p, "status"))));
                rows.add(String.join("|", row));
            }
            return q.cmd + "|" + page(rows, q.cmd.equals("0322") ? q.arg(2) : "1",
                    q.cmd.equals("0322") ? PILES : Math.max(1, rows.size()));
        };
        s.on("0322", piles);
        s.on("0320", piles);
        s.on("0304", piles);
    }

    /** One page of the rows, each closed by "$"; "NODATA" when none. */
    static String page(List<String> rows, String page, int size) {
        StringBuilder reply = new StringBuilder();
        int p = Integer.parseInt(page);
        for (int i = (p - 1) * size; i < Math.min(rows.size(), p * size); i++) {
            reply.append(rows.get(i)).append("$");
        }
        return reply.length() == 0 ? "NODATA" : reply.toString();
    }

    static String nothing(String value) {
        return value.isEmpty() ? "nothing" : value;
    }

    private static final Pattern DATE = Pattern.compile("(\\d+)年(\\d+)月(\\d+)日");

    /** A date "2026-11-02" within a range of the search form's dates (a day past the month's end runs on). */
    static boolean within(String date, String from, String to) {
        Matcher a = DATE.matcher(from);
        Matcher b = DATE.matcher(to);
        if (date.isEmpty() || !a.matches() || !b.matches()) {
            return false;
        }
        LocalDate d = LocalDate.parse(date);
        return !d.isBefore(day(a)) && !d.isAfter(day(b));
    }

    static LocalDate day(Matcher m) {
        return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), 1)
                .plusDays(Integer.parseInt(m.group(3)) - 1);
    }
}
