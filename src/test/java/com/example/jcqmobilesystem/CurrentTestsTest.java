package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.example.jcqmobilesystem.jc.JCHomeActivity;
import com.example.jcqmobilesystem.jg.JGLoginActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 当前数据 tab: the current tests of this login, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class CurrentTestsTest extends AppTest {

    protected JCHomeActivity home(String code, String user, String password) {
        JGLoginActivity login = enterCode(code);
        login(login, user, password);
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);
        return (JCHomeActivity) menu.getLocalActivityManager().getActivity("当前数据");
    }

    protected static ListView list(JCHomeActivity home) {
        ListView list = (ListView) home.findViewById(R.id.listView_dqsj);
        waitFor("the current tests (0201)", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void listsTheCompanysCurrentTestsAndOpensOne() {
        JCHomeActivity home = home(code("10", "10"), "li", "222");
        ListView list = list(home);
        assertEquals(7, list.getAdapter().getCount());
        Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(0);
        assertTrue(row.get("ItemTitle").toString().startsWith("流水号：100001-1  检测数量: 3"));
        assertEquals("工程名称：滨江花园1号楼", row.get("ItemText"));
        assertEquals("当前状态：正在检测", row.get("ItemId"));

        list.performItemClick(list, 0, 0);
        TopMenuActivity record = next(home, TopMenuActivity.class);
        Intent extras = record.getIntent();
        assertEquals("100001", extras.getStringExtra("lsh"));
        assertEquals("1", extras.getStringExtra("zh"));
        assertEquals("1", extras.getStringExtra("sssj"));
        assertEquals(120.1523, extras.getDoubleExtra("jingdu", 0), 1e-9);
    }
}
