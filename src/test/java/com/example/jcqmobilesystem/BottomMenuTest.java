/*
 * Logs in with the company code and checks the tab host. Each radio button selects a tab whose
 * activity lives in the LocalActivityManager under the tab's tag, and one role is kept off the
 * data tab.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import com.example.jcqmobilesystem.jc.DataActivity;
import com.example.jcqmobilesystem.jc.JCHomeActivity;
import com.example.jcqmobilesystem.jg.JGLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The five tabs after login. */
@RunWith(RobolectricTestRunner.class)
public class BottomMenuTest extends AppTest {

    private BottomMenuActivity loginAs(String user, String password) {
        JGLoginActivity login = enterCode(code("10", "10"));
        login(login, user, password);
        return next(login, BottomMenuActivity.class);
    }

    private static Activity tab(BottomMenuActivity menu, int radio, String tag) {
        ((RadioButton) menu.findViewById(radio)).setChecked(true);
        // Checking the tag first makes a wrong tab fail on its tag, not on the class check that
        // follows.
        assertEquals(tag, menu.getTabHost().getCurrentTabTag());
        return menu.getLocalActivityManager().getActivity(tag);
    }

    @Test
    public void fiveTabsStartTheirActivities() {
        BottomMenuActivity menu = loginAs("li", "222");
        // The home tab is already current right after login, without any click.
        assertTrue(menu.getLocalActivityManager().getActivity("当前数据") instanceof JCHomeActivity);
        assertTrue(tab(menu, R.id.main_tab_data, "检测数据") instanceof DataActivity);
        assertTrue(tab(menu, R.id.main_tab_manage, "信息管理") instanceof GuanLiActivity);
        assertTrue(tab(menu, R.id.main_tab_yckz, "远程控制") instanceof YckzListActivity);
        assertTrue(tab(menu, R.id.main_tab_other, "系统设置") instanceof OtherActivity);
        assertTrue(tab(menu, R.id.main_tab_home, "当前数据") instanceof JCHomeActivity);
    }

    @Test
    public void systemMaintenanceIsRefusedTheDataTab() {
        // the app gives the account admin the role 系统维护
        BottomMenuActivity menu = loginAs("admin", "123");
        ((RadioButton) menu.findViewById(R.id.main_tab_data)).setChecked(true);
        assertEquals("您的权限暂不支持查看检测数据！", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the home tab as the current one.
        assertEquals("当前数据", menu.getTabHost().getCurrentTabTag());
    }
}
