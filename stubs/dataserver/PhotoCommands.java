package dataserver;

import dataserver.DataServer.Table;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The stand-in's commands for the photos of a pile's test: 0410 the remark and the photo names of a city,
 * 0409 which of photos 1-4 are uploaded, 0418 the text shown with a photo, 0408 whether a photo may be taken,
 * 0401 upload photo 1-4 with where it was taken, 0416 the number of the next extra photo, 0402 upload an extra
 * photo; 0415 / 0419 the names (with times and uploader) of a pile's photos, 0403-0406 photos 1-4 and 0414 an
 * extra photo by name as bytes; 0407 the positions of the pile and of photos 1-4.
 */
class PhotoCommands {

    static void register(DataServer s) {
        Table photos = s.table("photo");
        Table tests = s.table("test");
        // 0410|<shidm>: remark|name 1|name 2|name 3|name 4|the names offered for extra photos...
        s.on("0410", q -> {
            String[] set = s.table("photoset").first("shidm", q.arg(0));
            if (set == null) {
                return "0410|NODATA";
            }
            Table t = s.table("photoset");
            return "0410|" + String.join("|", t.get(set, "remark"), t.get(set, "pic1"), t.get(set, "pic2"),
                    t.get(set, "pic3"), t.get(set, "pic4"), t.get(set, "other").replace(",", "|"));
        });
        // 0409|<lsh>|<zh>: "1" for each of photos 1-4 uploaded, then "1" when they are locked (the test is over)
        s.on("0409", q -> {
            String[] t = tests.first("lsh", q.arg(0), "zh", q.arg(1));
            if (t == null) {
                return "0409|NODATA";
            }
            StringBuilder r = new StringBuilder("0409|");
            for (int slot = 1; slot <= 4; slot++) {
                r.append(photo(photos, q.arg(0), q.arg(1), slot) == null ? "0" : "1").append('|');
            }
            return r + (tests.get(t, "current").equals("0") ? "1" : "0");
        });
        // 0418|<lsh>|<uploader>: the text the photo screen shows with a photo
        s.on("0418", q -> {
            String[] f = s.table("filing").first("lsh", q.arg(0));
            return "0418|工程名称：" + (f == null ? "nothing" : s.table("filing").get(f, "gcmc")) + "，上传人："
                    + q.arg(1);
        });
        // 0408|<lsh>|<zh>|<slot 1-4>: "1" when that photo exists, "2" when it may be taken
        s.on("0408", q -> "0408|" + (photo(photos, q.arg(0), q.arg(1), Integer.parseInt(q.arg(2))) == null
                ? "2" : "1"));
        // 0401|<lsh>|<zh>|<slot>|<longitude>|<latitude>|<taken at>|<uploader>|<jpeg, base64>: photo 1-4; photo 1's
        // position is the test's photo position too
        s.on("0401", q -> {
            photos.rows.remove(photo(photos, q.arg(0), q.arg(1), Integer.parseInt(q.arg(2))));
            photos.add("lsh", q.arg(0), "zh", q.arg(1), "slot", q.arg(2), "pztime", q.arg(5), "sctime", now(),
                    "scr", q.arg(6), "jingdu", q.arg(3), "weidu", q.arg(4), "jpeg", q.arg(7).trim());
            String[] t = tests.first("lsh", q.arg(0), "zh", q.arg(1));
            if (t != null && q.arg(2).equals("1")) {
                tests.set(t, "sjjingdu", q.arg(3));
                tests.set(t, "sjweidu", q.arg(4));
            }
            return "0401|YES";
        });
        // 0416|<lsh>|<zh>: the number of the next extra photo (they follow photos 1-4: 5-24; 25 = all taken)
        s.on("0416", q -> "0416|" + (5 + extras(photos, q.arg(0), q.arg(1)).size()));
        // 0402|<lsh>|<zh>|<name>|<taken at>|<uploader>|<jpeg, base64>: an extra photo
        s.on("0402", q -> {
            photos.add("lsh", q.arg(0), "zh", q.arg(1), "slot",
                    String.valueOf(5 + extras(photos, q.arg(0), q.arg(1)).size()), "name", q.arg(2),
                    "pztime", q.arg(3), "sctime", now(), "scr", q.arg(4), "jpeg", q.arg(5).trim());
            return "0402|YES";
        });
        // 0415|<lsh>|<zh>: the names of photos 1-4 and of the extra photos
        s.on("0415", q -> {
            List<String> names = new ArrayList<>();
            for (String[] p : list(s, photos, q)) {
                names.add(p[0]);
            }
            return "0415|" + String.join("|", names);
        });
        // 0419|<lsh>|<zh>: the same photos, each "name|taken at|uploaded at|uploader" ("nothing" = none), split by ⊙
        s.on("0419", q -> {
            List<String> records = new ArrayList<>();
            for (String[] p : list(s, photos, q)) {
                records.add(String.join("|", p));
            }
            return "0419|" + String.join("⊙", records);
        });
        // 0403-0406|<lsh>|<zh>: photo 1-4 as bytes
        for (int slot = 1; slot <= 4; slot++) {
            int n = slot;
            s.on("040" + (2 + slot), q -> bytes(q.cmd, photos, photo(photos, q.arg(0), q.arg(1), n)));
        }
        // 0414|<lsh>|<zh>|<name>: an extra photo by its name, as bytes
        s.on("0414", q -> bytes("0414", photos, photos.first("lsh", q.arg(0), "zh", q.arg(1), "name", q.arg(2))));
        // 0407|<lsh>|<zh>: longitude|latitude of the pile, of photos 1-4 (0 = none), then the test's pic
        s.on("0407", q -> {
            String[] t = tests.first("lsh", q.arg(0), "zh", q.arg(1));
            List<String> r = new ArrayList<>();
            r.add(t == null ? "0" : tests.get(t, "jingdu"));
            r.add(t == null ? "0" : tests.get(t, "weidu"));
            r.add(t == null ? "0" : tests.get(t, "sjjingdu"));
            r.add(t == null ? "0" : tests.get(t, "sjweidu"));
            for (int slot = 2; slot <= 4; slot++) {
                String[] p = photo(photos, q.arg(0), q.arg(1), slot);
                r.add(p == null ? "0" : photos.get(p, "jingdu"));
                r.add(p == null ? "0" : photos.get(p, "weidu"));
            }
            r.add(t == null ? "0" : tests.get(t, "pic"));
            return "0407|" + String.join("|", r);
        });
    }

    static String[] photo(Table photos, String lsh, String zh, int slot) {
        return photos.first("lsh", lsh, "zh", zh, "slot", String.valueOf(slot));
    }

    static List<String[]> extras(Table photos, String lsh, String zh) {
        List<String[]> found = new ArrayList<>();
        for (String[] p : photos.where("lsh", lsh, "zh", zh)) {
            if (Integer.parseInt(photos.get(p, "slot")) > 4) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Integer.parseInt(photos.get(a, "slot")) - Integer.parseInt(photos.get(b, "slot")));
        return found;
    }

    /** Name, taken at, uploaded at, uploader of photos 1-4 (named by the city's photo set) and of the extra ones. */
    static List<String[]> list(DataServer s, Table photos, DataServer.Request q) {
        Table set = s.table("photoset");
        String[] names = set.first("shidm", q.code().substring(0, 2));
        List<String[]> found = new ArrayList<>();
        for (int slot = 1; slot <= 4; slot++) {
            String[] p = photo(photos, q.arg(0), q.arg(1), slot);
            String name = set.get(names, "pic" + slot);
            found.add(p == null ? new String[] {name, "", "", "nothing"}
                    : new String[] {name, photos.get(p, "pztime"), photos.get(p, "sctime"), photos.get(p, "scr")});
        }
        for (String[] p : extras(photos, q.arg(0), q.arg(1))) {
            found.add(new String[] {photos.get(p, "name"), photos.get(p, "pztime"), photos.get(p, "sctime"),
                    photos.get(p, "scr")});
        }
        return found;
    }

    /** "<cmd>|" + JPEG + "⊙"; "<cmd>|NODATA⊙" (14 bytes) when there is no such photo. */
    static byte[] bytes(String cmd, Table photos, String[] p) {
        byte[] jpeg = p == null ? "NODATA".getBytes(StandardCharsets.UTF_8)
                : Base64.getDecoder().decode(photos.get(p, "jpeg"));
        byte[] head = (cmd + "|").getBytes(StandardCharsets.UTF_8);
        byte[] tail = "⊙".getBytes(StandardCharsets.UTF_8);
        byte[] reply = new byte[head.length + jpeg.length + tail.length];
        System.arraycopy(head, 0, reply, 0, head.length);
        System.arraycopy(jpeg, 0, reply, head.length, jpeg.length);
        System.arraycopy(tail, 0, reply, head.length + jpeg.length, tail.length);
        return reply;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
