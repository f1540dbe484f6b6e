package dataserver;

import dataserver.DataServer.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's commands for the user accounts (用户管理): 1001 and 1002 the accounts of the login's unit
 * (1002 with the unit's staff names), 1003 create, 1004 change password and role, 1005 delete.
 */
class AccountCommands {

    /** The role codes that the three account screens send, and the role each one stands for. */
    static final Map<String, String> ROLES = new HashMap<>();

    static {
        String[] pairs = {
                // testing company (YongHuGLJC)
                "00000", "浏览", "01000", "试验员", "10000", "录入", "00100", "审核", "00010", "工程负责",
                "00001", "系统维护",
                // in-house (YongHuGLNB)
                "1000", "审批", "0100", "录入", "0010", "浏览",
                // supervision station (YongHuGLJG)
                "1000000", "监督登记", "0100000", "基础信息录入", "0010000", "浏览", "0001000", "所有权限",
                "0000100", "审核", "0000010", "质监员", "0000001", "报告登记"};
        for (int i = 0; i < pairs.length; i += 2) {
            ROLES.put(pairs[i], pairs[i + 1]);
        }
    }

    static void register(DataServer s) {
        // 1001|<a>|<b>: name|pwd|role$... of the header's unit (company dwdm1 or station qudm)
        s.on("1001", q -> {
            String rows = rows(s, q);
            return "1001|" + (rows.isEmpty() ? "NODATA" : rows);
        });
        // 1002: "0|" + the accounts, then ⊙ "1|" + the staff names of the company, each ended by "$"
        s.on("1002", q -> {
            StringBuilder staff = new StringBuilder();
            Table t = s.table("staff");
            for (String[] r : t.where("dwdm", q.code().substring(4, 6))) {
                staff.append(t.get(r, "name")).append("$");
            }
            return "1002|0|" + rows(s, q) + "⊙1|" + staff;
        });
        // 1003|<unit>|<name>|<pwd>|<role code>: CUNZAI when the unit has that name already
        s.on("1003", q -> {
            String unit = LoginCommands.unitOf(q);
            String role = ROLES.get(q.arg(3));
            if (s.table("account").first("unit", unit, "name", q.arg(1)) != null) {
                return "1003|CUNZAI";
            }
            if (q.arg(1).isEmpty() || role == null) {
                return "1003|NO";
            }
            s.table("account").add("unit", unit, "name", q.arg(1), "pwd", q.arg(2), "role", role);
            return "1003|YES";
        });
        // 1004|<unit>|<name>|<new pwd>|<role code>
        s.on("1004", q -> {
            Table accounts = s.table("account");
            String[] a = accounts.first("unit", LoginCommands.unitOf(q), "name", q.arg(1));
            String role = ROLES.get(q.arg(3));
            if (a == null || role == null) {
                return "1004|NO";
            }
            accounts.set(a, "pwd", q.arg(2));
            accounts.set(a, "role", role);
            return "1004|YES";
        });
        // 1005|<name>|<unit>
        s.on("1005", q -> {
            Table accounts = s.table("account");
            String[] a = accounts.first("unit", LoginCommands.unitOf(q), "name", q.arg(0));
            if (a == null) {
                return "1005|NO";
            }
            accounts.rows.remove(a);
            return "1005|YES";
        });
    }

    /** name|pwd|role$... of the accounts of the request's unit. */
    private static String rows(DataServer s, DataServer.Request q) {
        Table accounts = s.table("account");
        List<String> rows = new ArrayList<>();
        for (String[] a : LoginCommands.accounts(s, q)) {
            rows.add(accounts.get(a, "name") + "|" + accounts.get(a, "pwd") + "|" + accounts.get(a, "role"));
        }
        return String.join("$", rows);
    }
}
