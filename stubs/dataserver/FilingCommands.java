package dataserver;

import dataserver.DataServer.Table;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The stand-in's commands for the filings (备案书): the lists 0729 (a testing company's), 0730 (a quality
 * inspector's), 0731 (a station's pending ones), 0732 (one company's at a station); 0735 the attachment flags;
 * 0723 the test bases, 0724 the supervision stations; 0725 / 0737 add, 0726 change, 0719 register, 0720 return,
 * 0721 audit, 0728 / 0738 delete; 0736 upload one attachment image, 0733 / 0734 the images of one kind
 * (count, bytes).
 */
class FilingCommands {
    /** Rows per page of the lists. */
    static final int PAGE = 3;

    static void register(DataServer s) {
        Table f = s.table("filing");
        // 0729|<jdName>|<page>[|<zwID>|<name>]: the header's company's filings; zwID 3 (工程负责) / 4 (试验员)
        // keeps those that person uploaded
        s.on("0729", q -> {
            String dwdm = q.code().substring(4, 6);
            boolean own = q.arg(2).equals("3") || q.arg(2).equals("4");
            return page(f, "0729", own ? f.where("dwdm", dwdm, "scr", q.arg(3)) : f.where("dwdm", dwdm), q.arg(1));
        });
        // 0730|<name>|||<page>: the filings of this quality inspector
        s.on("0730", q -> page(f, "0730", f.where("zjy", q.arg(0)), q.arg(3)));
        // 0731|<jdzdm>|<jdName>|<page>: the station's filings not yet registered (未审核, 未登记)
        s.on("0731", q -> {
            List<String[]> found = new ArrayList<>(f.where("jdzdm", q.arg(0), "baszt", "未审核"));
            found.addAll(f.where("jdzdm", q.arg(0), "baszt", "未登记"));
            found.sort((a, b) -> Integer.parseInt(f.get(a, "id")) - Integer.parseInt(f.get(b, "id")));
            return page(f, "0731", found, q.arg(2));
        });
        // 0732|00000|00000|<dwdm>||<jdzdm>|<jdName>|<page>: one company's filings at the station
        s.on("0732", q -> page(f, "0732", f.where("dwdm", q.arg(2), "jdzdm", q.arg(4)), q.arg(6)));
        // 0735|<guid>: which of the four attachments the filing has
        s.on("0735", q -> {
            String[] r = q.arg(0).isEmpty() ? null : f.first("guid", q.arg(0));
            if (r == null) {
                return "0735|0|0|0|0";
            }
            return "0735|" + f.get(r, "tu1") + "|" + f.get(r, "tu2") + "|" + f.get(r, "tu3") + "|" + f.get(r, "tu4");
        });
        // 0723|0: the test bases, id|text
        s.on("0723", q -> {
            List<String> items = new ArrayList<>();
            for (String[] j : s.table("jcyj").rows) {
                items.add(String.join("|", j));
            }
            return "0723|" + (items.isEmpty() ? "NODATA⊙" : String.join("$", items));
        });
        // 0724: the supervision stations of the header's city, id|name
        s.on("0724", q -> {
            List<String> items = new ArrayList<>();
            for (String[] d : s.table("district").where("shidm", q.code().substring(0, 2))) {
                items.add(s.table("district").get(d, "id") + "|" + s.table("district").get(d, "name"));
            }
            return "0724|" + String.join("$", items);
        });
        // 0725 / 0737 (… + |<guid>): a new filing, uploaded (未审核), or reviewed already when it names its
        // reviewer (未登记), or registered at once when approved (field 17 = "1")
        DataServer.Command add = q -> {
            String guid = q.cmd.equals("0737") ? q.arg(22) : "";
            String[] r = f.add("id", f.nextId("id"), "lsh", "", "dwdm", q.arg(2), "jdzdm", station(s, q, q.arg(19)),
                    "zjy", "nothing", "gcmc", q.arg(4), "gcdz", q.arg(5), "zjnum", q.arg(7), "jddw", q.arg(3),
                    "jcdw", q.arg(6), "zdhz", q.arg(8), "jcyj", q.arg(9), "scr", q.arg(11), "scrq", q.arg(12),
                    "shr", q.arg(13), "shrq", q.arg(14), "lshzt", "0", "jzlx", q.arg(10), "syzxz", q.arg(18),
                    "baszt", q.arg(13).isEmpty() ? "未审核" : "未登记", "remark", q.arg(20), "bcsl", q.arg(21),
                    "guid", guid);
            List<String[]> images = s.table("filing_image").where("guid", guid);
            for (int kind = 1; kind <= 4; kind++) {
                f.set(r, "tu" + kind, "0");
                for (String[] i : images) {
                    if ((Integer.parseInt(s.table("filing_image").get(i, "code")) + 3) / 4 == kind) {
                        f.set(r, "tu" + kind, "1");
                    }
                }
            }
            if (q.arg(17).equals("1")) {
                register(f, r, q.arg(16), "");
            }
            return q.cmd + "|YES";
        };
        s.on("0725", add);
        s.on("0737", add);
        // 0726|<id>|<zjbh>|<gcmc>|<gcdz>|<zjnum>|<zdhz>|<jcyj>|<zjlx>|<lshzt>|<syzxz>|<remark>|<user>|<bcsl>
        s.on("0726", q -> {
            String[] r = f.first("id", q.arg(0));
            if (r == null) {
                return "0726|NO";
            }
            String[] columns = {"zjbh", "gcmc", "gcdz", "zjnum", "zdhz", "jcyj", "jzlx", "lshzt", "syzxz", "remark"};
            for (int i = 0; i < columns.length; i++) {
                f.set(r, columns[i], q.arg(i + 1));
            }
            f.set(r, "bcsl", q.arg(12));
            return "0726|YES";
        });
        // 0719|<id>|<user>|<dwdm>|<zjbh>|<shr>|<shrq>: supervision registration, the filing gets its lsh
        s.on("0719", q -> {
            String[] r = f.first("id", q.arg(0));
            if (r == null) {
                return "0719|NO";
            }
            if (!q.arg(4).isEmpty()) {
                f.set(r, "shr", q.arg(4));
                f.set(r, "shrq", q.arg(5));
            }
            register(f, r, q.arg(1), q.arg(3));
            return "0719|YES";
        });
        // 0720|<id>|<remark>: returned to the company
        s.on("0720", q -> {
            String[] r = f.first("id", q.arg(0));
            if (r == null) {
                return "0720|NO";
            }
            f.set(r, "baszt", "退回");
            f.set(r, "remark", q.arg(1));
            return "0720|YES";
        });
        // 0721|<id>|<user>: reviewed by the station, to be registered next
        s.on("0721", q -> {
            String[] r = f.first("id", q.arg(0));
            if (r == null) {
                return "0721|NO";
            }
            f.set(r, "shr", q.arg(1));
            f.set(r, "shrq", now());
            f.set(r, "baszt", "未登记");
            return "0721|YES";
        });
        // 0728|<id>, 0738|<id>|<user>|<client>: delete
        DataServer.Command delete = q -> {
            String[] r = f.first("id", q.arg(0));
            return q.cmd + "|" + (r != null && f.rows.remove(r) ? "YES" : "NO");
        };
        s.on("0728", delete);
        s.on("0738", delete);
        // 0736|<guid>|<code>|<filing id or "">|<jpeg, base64>: one attachment image; the filing (by id, else
        // by guid; a new one links it when saved with 0737) takes the guid and shows that kind as uploaded
        s.on("0736", q -> {
            Table images = s.table("filing_image");
            String guid = q.arg(0);
            String code = q.arg(1);
            images.rows.remove(images.first("guid", guid, "code", code));
            images.add("guid", guid, "code", code, "jpeg", q.arg(3).trim());
            String[] r = q.arg(2).isEmpty() ? f.first("guid", guid) : f.first("id", q.arg(2));
            if (r != null) {
                f.set(r, "guid", guid);
                f.set(r, "tu" + (Integer.parseInt(code) + 3) / 4, "1");
            }
            return "0736|YES";
        });
        // 0733|<guid>|<first code of the kind>: how many images of that kind
        s.on("0733", q -> {
            int first = Integer.parseInt(q.arg(1));
            int n = 0;
            for (String[] i : s.table("filing_image").where("guid", q.arg(0))) {
                int code = Integer.parseInt(s.table("filing_image").get(i, "code"));
                n += code >= first && code < first + 4 ? 1 : 0;
            }
            return "0733|" + n;
        });
        // 0734|<code>|<guid>: the image as bytes, "0734|" + JPEG + "⊙"; "0734|NODATA⊙" (14 bytes) when none
        s.on("0734", q -> {
            String[] i = s.table("filing_image").first("guid", q.arg(1), "code", q.arg(0));
            byte[] jpeg = i == null ? "NODATA".getBytes(StandardCharsets.UTF_8) : Base64.getDecoder()
                    .decode(s.table("filing_image").get(i, "jpeg"));
            byte[] head = "0734|".getBytes(StandardCharsets.UTF_8);
            byte[] tail = "⊙".getBytes(StandardCharsets.UTF_8);
            byte[] reply = new byte[head.length + jpeg.length + tail.length];
            System.arraycopy(head, 0, reply, 0, head.length);
            System.arraycopy(jpeg, 0, reply, head.length, jpeg.length);
            System.arraycopy(tail, 0, reply, head.length + jpeg.length, tail.length);
            return reply;
        });
    }

    /** Registered (完成): the next lsh of its company, the registrar, the 质监编号 when given. */
    static void register(Table f, String[] r, String user, String zjbh) {
        String dwdm = f.get(r, "dwdm");
        int last = 0;
        for (String[] o : f.rows) {
            String lsh = f.get(o, "lsh");
            if (lsh.length() == 6 && lsh.startsWith(dwdm)) {
                last = Math.max(last, Integer.parseInt(lsh.substring(2)));
            }
        }
        f.set(r, "lsh", dwdm + String.format("%04d", last + 1));
        f.set(r, "zjbh", zjbh);
        f.set(r, "lshzt", zjbh.isEmpty() ? "0" : "1");
        f.set(r, "jddjr", user);
        f.set(r, "jddjrq", now());
        f.set(r, "basrq", now().substring(0, 10));
        f.set(r, "baszt", "完成");
    }

    /** The station of a new filing: a city-level station is sent as qudm "00", its id has 3 characters. */
    static String station(DataServer s, DataServer.Request q, String jddm) {
        if (jddm.equals("00")) {
            for (String[] d : s.table("district").where("shidm", q.code().substring(0, 2))) {
                String id = s.table("district").get(d, "id");
                if (id.length() == 3) {
                    return id;
                }
            }
        }
        return jddm;
    }

    /** One page of the filings, newest first, rows "$"-joined and closed by "⊙"; "NODATA⊙" when none. */
    static String page(Table f, String cmd, List<String[]> found, String page) {
        List<String> rows = new ArrayList<>();
        int from = (Integer.parseInt(page) - 1) * PAGE;
        for (int i = found.size() - 1 - from; i >= 0 && rows.size() < PAGE; i--) {
            String[] r = found.get(i);
            String[] row = {f.get(r, "zjbh"), f.get(r, "jddw"), f.get(r, "gcmc"), f.get(r, "gcdz"), f.get(r, "jcdw"),
                    f.get(r, "zdhz"), f.get(r, "zjnum"), f.get(r, "jcyj"), f.get(r, "scr"), f.get(r, "scrq"),
                    f.get(r, "jddjr"), f.get(r, "jddjrq"), f.get(r, "lsh"), truth(f.get(r, "lshzt")),
                    truth(f.get(r, "jzlx")), truth(f.get(r, "syzxz")), f.get(r, "baszt"), f.get(r, "dwdm"),
                    f.get(r, "shr"), f.get(r, "shrq"), f.get(r, "remark"), f.get(r, "id"), orNothing(f.get(r, "bcsl")),
                    orNothing(f.get(r, "guid"))};
            rows.add(String.join("|", row));
        }
        return cmd + "|" + (rows.isEmpty() ? "NODATA" : String.join("$", rows) + "$") + "⊙";
    }

    static String truth(String flag) {
        return flag.equals("1") ? "True" : "False";
    }

    static String orNothing(String value) {
        return value.isEmpty() ? "nothing" : value;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
