package dataserver;

import dataserver.DataServer.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in's commands for one test's record: 0315 its header, 0314 its readings, 0318 the readings sent in
 * real time, 0323 / 0324 the remark and processing record, 0602 its equipment and staff, 0614 a person's phone.
 * The readings are computed from the test's [loadplan] row: load steps, each read at the plan's minutes, the
 * displacement following the test type's load-displacement relation.
 */
class RecordCommands {

    static void register(DataServer s) {
        // 0315|<dwdm>|<lsh>|<zh>: sections split by ⊙, each "<n>|<fields>": 7 the project and pile, 6 the
        // testing company, 3 the client and the site's address
        s.on("0315", q -> {
            Table heads = s.table("testhead");
            String[] h = heads.first("lsh", q.arg(1), "zh", q.arg(2));
            String[] t = s.table("test").first("lsh", q.arg(1), "zh", q.arg(2));
            String[] f = s.table("filing").first("lsh", q.arg(1));
            if (h == null || t == null || f == null) {
                return "0315|NODATA";
            }
            String[] u = s.table("unit").first("dwdm", s.table("test").get(t, "dwdm"));
            return "0315|7|" + String.join("|", s.table("filing").get(f, "gcmc"), heads.get(h, "basdjlx"),
                    heads.get(h, "zj"), heads.get(h, "zc"), heads.get(h, "czl"))
                    + "⊙6|检测单位|" + s.table("unit").get(u, "name")
                    + "⊙3|" + heads.get(h, "jsdw") + "|" + s.table("filing").get(f, "gcdz");
        });
        // 0314|<lsh>|<zh>|<dwdm>: the readings, 59 columns each, the jack's stroke in columns 52 / 56
        s.on("0314", q -> {
            List<String[]> rows = readings(s, q.arg(0), q.arg(1));
            List<String> lines = new ArrayList<>();
            for (String[] r : rows) {
                lines.add(String.join("|", r));
            }
            return "0314|" + (lines.isEmpty() ? "NODATA" : String.join("$", lines));
        });
        // 0318|<lsh>|<zh>|<dwdm>: the readings uploaded in real time (sssj "1"), the jack's stroke in 41 / 45
        s.on("0318", q -> {
            String[] t = s.table("test").first("lsh", q.arg(0), "zh", q.arg(1));
            List<String> lines = new ArrayList<>();
            if (t != null && s.table("test").get(t, "sssj").equals("1")) {
                for (String[] r : readings(s, q.arg(0), q.arg(1))) {
                    r[41] = r[52];
                    r[44] = "";
                    r[45] = r[56];
                    lines.add(String.join("|", r));
                }
            }
            return "0318|" + (lines.isEmpty() ? "NODATA" : String.join("$", lines));
        });
        // 0323|<lsh>|<zh>|<dwdm>: "<remark>|<processing record or nothing>"
        s.on("0323", q -> {
            Table remarks = s.table("testremark");
            String[] r = remarks.first("lsh", q.arg(0), "zh", q.arg(1));
            return r == null ? "0323||nothing" : "0323|" + remarks.get(r, "bak") + "|" + remarks.get(r, "cljl");
        });
        // 0324|<dwdm>|<lsh>|<zh>|<remark>|<processing record>: saved, "YES"
        s.on("0324", q -> {
            if (s.table("test").first("lsh", q.arg(1), "zh", q.arg(2)) == null) {
                return "0324|NO";
            }
            Table remarks = s.table("testremark");
            String[] r = remarks.first("lsh", q.arg(1), "zh", q.arg(2));
            if (r == null) {
                r = remarks.add("lsh", q.arg(1), "zh", q.arg(2));
            }
            remarks.set(r, "bak", q.arg(3));
            remarks.set(r, "cljl", q.arg(4).isEmpty() ? "nothing" : q.arg(4));
            return "0324|YES";
        });
        // 0602|<lsh>|<zh>: "<device rows>⊙<检测工程师>|<检测试验员>|<工程负责人>|<check flag>"
        s.on("0602", q -> {
            Table devices = s.table("testdevice");
            List<String> rows = new ArrayList<>();
            for (String[] d : devices.where("lsh", q.arg(0), "zh", q.arg(1))) {
                rows.add(String.join("|", devices.get(d, "lx"), devices.get(d, "bh"), "nothing",
                        devices.get(d, "xh"), devices.get(d, "cs")));
            }
            Table persons = s.table("testperson");
            String[] p = persons.first("lsh", q.arg(0), "zh", q.arg(1));
            if (rows.isEmpty() && p == null) {
                return "0602|NODATA⊙";
            }
            String staff = p == null ? "nothing|nothing|nothing|0" : String.join("|", persons.get(p, "gcs"),
                    persons.get(p, "syy"), persons.get(p, "fzr"), persons.get(p, "qckx"));
            return "0602|" + String.join("$", rows) + "⊙" + staff;
        });
        // 0614|<name>: the phone number, or nothing
        s.on("0614", q -> {
            String[] p = s.table("phone").first("name", q.arg(0));
            return "0614|" + (p == null ? "nothing" : s.table("phone").get(p, "tel"));
        });
    }

    /** One load step: its load and the displacements it ends at, read at the given minutes. */
    private static class Step {
        final double load;
        final double[] target;
        final int[] minutes;
        final int cycle;

        Step(double load, double[] target, int[] minutes, int cycle) {
            this.load = load;
            this.target = target;
            this.minutes = minutes;
            this.cycle = cycle;
        }
    }

    /** The readings of a test as 0314 rows (59 columns), or none when it has no plan. */
    static List<String[]> readings(DataServer s, String lsh, String zh) {
        Table tests = s.table("test");
        Table plans = s.table("loadplan");
        String[] t = tests.first("lsh", lsh, "zh", zh);
        String[] p = plans.first("lsh", lsh, "zh", zh);
        List<String[]> rows = new ArrayList<>();
        if (t == null || p == null) {
            return rows;
        }
        String djlx = tests.get(t, "djlx");
        double step = num(plans.get(p, "step"));
        int n = Integer.parseInt(plans.get(p, "n"));
        double smax = num(plans.get(p, "smax"));
        int[] hold = minutes(plans.get(p, "hold"));
        int[] hold2 = minutes(plans.get(p, "hold2"));
        List<Step> steps = steps(djlx, step, n, smax, hold, hold2, Integer.parseInt(plans.get(p, "unload")));

        int clock = clock(plans.get(p, "begin"));
        double xs = num(plans.get(p, "xs"));
        boolean qjd = plans.get(p, "qjd").equals("1");
        String[] head = s.table("testhead").first("lsh", lsh, "zh", zh);
        String ybmj = djlx.equals("1") && head != null ? s.table("testhead").get(head, "zc") : "0";
        double[] now = new double[3];
        int level = 0;
        for (Step st : steps) {
            level++;
            String[] start = row(tests, t, st, level, xs, ybmj, qjd);
            start[1] = "--:--";
            rows.add(start);
            double[] from = now.clone();
            int last = st.minutes[st.minutes.length - 1];
            for (int i = 0; i < st.minutes.length; i++) {
                int m = st.minutes[i];
                double[] d = new double[3];
                // horizontal: five cycles, each read loaded then unloaded, growing a little each cycle
                double g = 1 + 0.04 * (i / 2);
                for (int c = 0; c < 3; c++) {
                    d[c] = djlx.equals("4") ? st.target[c] * g * (i % 2 == 0 ? 1 : 0.35)
                            : from[c] + (st.target[c] - from[c]) * creep(m) / creep(last);
                }
                now = d;
                String[] r = row(tests, t, st, level, xs, ybmj, qjd);
                r[1] = String.format(Locale.ROOT, "%02d:%02d", (clock + m) / 60 % 24, (clock + m) % 60);
                r[7] = String.valueOf(m);
                if (djlx.equals("4")) {
                    r[50] = String.valueOf(i / 2 + 1);
                }
                gauges(r, djlx, d, qjd);
                rows.add(r);
            }
            clock += last;
        }
        return rows;
    }

    /** The load steps of a test type, each with the displacements (down / up / top) it reaches. */
    private static List<Step> steps(String djlx, double step, int n, double smax, int[] hold, int[] hold2,
            int unload) {
        List<Step> steps = new ArrayList<>();
        double max = step * n;
        if (djlx.equals("3")) {
            // anchor: cycles from the initial load up to a higher peak each, and back; the peaks held longer
            double ke = 0.7 * smax / (max - step);
            double peak = step;
            steps.add(new Step(step, new double[] {0, 0, 0}, hold, 1));
            for (int c = 1; c < n + 1; c++) {
                for (int k = 2; k <= c + 1; k++) {
                    peak = Math.max(peak, k * step);
                    double plastic = 0.3 * smax * Math.pow((peak - step) / (max - step), 2);
                    steps.add(new Step(k * step, new double[] {ke * (k * step - step) + plastic, 0, 0},
                            k == c + 1 ? hold2 : hold, c));
                }
                for (int k = c; k >= 1; k--) {
                    double plastic = 0.3 * smax * Math.pow((peak - step) / (max - step), 2);
                    steps.add(new Step(k * step, new double[] {ke * (k * step - step) + plastic, 0, 0}, hold, c));
                }
            }
            return steps;
        }
        for (int k = 1; k <= n; k++) {
            double x = k / (double) n;
            double s = djlx.equals("4") ? smax * Math.pow(x, 1.6) : smax * x * (0.35 + 0.65 * x * x);
            if (djlx.equals("4")) {
                // horizontal: five cycles at each level of hold[1] minutes, read at hold[0] and at its end
                int[] cycles = new int[10];
                for (int i = 0; i < 10; i++) {
                    cycles[i] = hold[i % 2] + i / 2 * hold[1];
                }
                steps.add(new Step(k * step, new double[] {s, 0.55 * s, 0}, cycles, 0));
            } else {
                steps.add(new Step(k * step, new double[] {s, 0.75 * s, 0.15 * s}, k == n ? hold2 : hold, 1));
            }
        }
        // unloading in equal steps to zero, each rebounding part of the way
        for (int j = 1; j <= unload; j++) {
            double load = max * (unload - j) / unload;
            double r = 0.3 * smax * Math.pow(1 - load / max, 0.8);
            steps.add(new Step(load, new double[] {smax - r, 0.75 * (smax - r), 0.15 * (smax - r)}, hold, 1));
        }
        return steps;
    }

    /** A row of one step with the columns that do not depend on the reading. */
    private static String[] row(Table tests, String[] t, Step st, int level, double xs, String ybmj,
            boolean qjd) {
        String[] r = new String[59];
        Arrays.fill(r, "0");
        String load = String.format(Locale.ROOT, "%.0f", st.load);
        String djlx = tests.get(t, "djlx");
        r[0] = load;
        r[2] = r[3] = r[4] = r[5] = r[6] = r[7] = "--";
        r[8] = String.valueOf(xs);
        r[9] = "";
        r[10] = tests.get(t, "guifan");
        r[11] = tests.get(t, "tongdao");
        r[12] = String.format(Locale.ROOT, "%.1f", st.load / xs);
        r[13] = djlx;
        r[14] = load;
        r[15] = "0";
        r[16] = String.valueOf(level);
        r[17] = r[18] = r[19] = r[20] = "--";
        r[21] = r[22] = djlx.equals("2") ? "1" : "0";
        for (int i = 33; i <= 40; i++) {
            r[i] = "-100";
        }
        r[45] = ybmj;
        r[50] = djlx.equals("3") ? String.valueOf(st.cycle) : djlx.equals("4") ? "--" : "nothing";
        r[51] = "nothing";
        r[52] = qjd ? "1" : "0";
        r[53] = r[54] = r[55] = "";
        r[56] = "--";
        return r;
    }

    /** Fills a timed row's gauges from the displacements: four gauges around each value, their mean in 6. */
    private static void gauges(String[] r, String djlx, double[] d, boolean qjd) {
        double[] off = {0.03, -0.01, 0.01, -0.03};
        r[15] = "1";
        if (djlx.equals("2")) {
            // self-balanced: 1/2 the lower part going down, 3/4 the upper part going up, 17/18 the pile's top
            r[2] = f(d[0] * 1.02);
            r[3] = f(d[0] * 0.98);
            r[4] = f(d[1] * 1.01);
            r[5] = f(d[1] * 0.99);
            r[17] = f(d[2] * 1.02);
            r[18] = f(d[2] * 0.98);
            r[6] = f((num(r[2]) + num(r[3])) / 2);
        } else if (djlx.equals("4")) {
            // horizontal: 1/2 above the ground, 3/4 at the ground (Y0), 20 the cycle
            r[2] = f(d[0] * 1.02);
            r[3] = f(d[0] * 0.98);
            r[4] = f(d[1] * 1.02);
            r[5] = f(d[1] * 0.98);
            r[20] = r[50];
            r[6] = f((num(r[4]) + num(r[5])) / 2);
        } else if (djlx.equals("3")) {
            r[2] = f(d[0] * 1.02);
            r[3] = f(d[0] * 0.98);
            r[6] = f((num(r[2]) + num(r[3])) / 2);
        } else {
            double sum = 0;
            for (int g = 0; g < 4; g++) {
                r[2 + g] = f(d[0] * (1 + off[g]));
                sum += num(r[2 + g]);
            }
            r[6] = f(sum / 4);
        }
        if (qjd) {
            r[56] = f(40 + num(r[6]));
        }
    }

    /** How far a step's creep has gone after m minutes (0 → 30%). */
    private static double creep(int m) {
        return 1 - 0.7 * Math.exp(-m / 15.0);
    }

    private static int[] minutes(String list) {
        return Arrays.stream(list.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    private static int clock(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static double num(String v) {
        return Double.parseDouble(v);
    }

    private static String f(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
