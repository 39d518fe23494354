/*
 * Calls the payment and photo-picker modules as scripts would, each through a context from call(),
 * whose success answers land in events in order; idle() runs what was posted to the main looper.
 * The self-request test gets orders from a loopback gateway. The picker tests fill external
 * storage with two albums, then read the grid the picker lays over the activity.
 */
package com.uzmap.pkg.uzcore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrobex.wxphotopicker.WxPhotoPicker;
import com.dorrobex.wxphotopicker.paramete.OpenParam;
import com.example.modulequanminfu.APICloudQuanMinFu;
import com.example.modulequanminfu.constant.Constant;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import gateway.OrderGateway;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    private final List<JSONObject> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final UZWebView page = new UZWebView(activity);
    private final WxPhotoPicker picker = new WxPhotoPicker(page);
    private final File storage = Environment.getExternalStorageDirectory();

    private UZModuleContext call(String args) throws Exception {
        return new UZModuleContext(args) {
            @Override
            public void success(JSONObject ret, boolean delete) { events.add(ret); }
        };
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void aliPayPaysAReadyOrderOnItsChannelOnly() throws Exception {
        new APICloudQuanMinFu(page).jsmethod_aliPay(call("{payType: 1, appPayRequest: 'A'}"));
        // This call gets no answer; only the payType 1 call reaches the plugin, on WEIXIN.
        new APICloudQuanMinFu(page).jsmethod_aliPay(call("{payType: 4, appPayRequest: 'B'}"));
        assertEquals("[{\"code\":\"NOT_PAID\",\"msg\":\"stand-in: nothing paid on WEIXIN with A\"}]", events.toString());
    }

    @Test
    public void selfRequestPaysTheGatewaysAnswerOnAlipayOrNothing() throws Exception {
        var server = OrderGateway.start(0);
        Constant.ORDER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
        Constant.isSelfRequest = true;
        for (String merOrderId : new String[] {"", "M1"}) {
            new APICloudQuanMinFu(page).jsmethod_aliPay(call("{merOrderId: '" + merOrderId + "', totalAmount: '9'}"));
            CountDownLatch done = new CountDownLatch(1);
            // The latch opens once the serial executor reaches this task, after every task queued
            // before it; idle() then runs what those tasks posted to the main looper.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await();
            idle();
        }
        Constant.isSelfRequest = false;
        server.stop(0);
        assertEquals(1, events.size());
        // For merOrderId '' the gateway answered INVALID_ORDER, which onPostExecute drops. For M1
        // it answered SUCCESS, and mid is empty because the call sent none. With no payType given,
        // the payment went to Alipay.
        assertEquals("stand-in: nothing paid on ALIPAY with {\"merOrderId\":\"M1\",\"totalAmount\":\"9\",\"mid\":\"\"}", events.get(0).get("msg"));
    }

    @Test
    public void openParamLeavesNineWithoutMax() throws Exception {
        assertEquals(9, new OpenParam(call("{}")).getMax());
    }

    /** Album A: a0.jpg, a1.gif, a2.jpg, oldest first; album B: 45 videos. */
    private GridView open(String args) throws Exception {
        for (int i = 0; i < 48; i++) {
            File file = new File(storage, i < 3 ? "A/a" + i + (i == 1 ? ".gif" : ".jpg") : "B/b" + i + ".mp4");
            file.getParentFile().mkdirs();
            file.createNewFile();
            // Ascending times with MediaManager's newest-first order put album A in cells 0, 1, 2
            // as a2.jpg, a1.gif, a0.jpg.
            file.setLastModified(i * 1000L);
        }
        picker.jsmethod_open(call(args));
        idle();
        return grid();
    }

    private RecyclerView grid() {
        // The grid is taken as the first child of the first view added to the content frame.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void dragAndChangeGroupBeforeTheAlbumLoadsDoNothing() throws Exception {
        // There is no idle() after open, and the test expects the drag and changeGroup to leave
        // only {status: false}, with no show answer.
        picker.jsmethod_open(call("{}"));
        grid().onScrollStateChanged(grid(), RecyclerView.SCROLL_STATE_DRAGGING);
        picker.jsmethod_changeGroup(call("{groupId: '42'}"));
        assertEquals("[{\"status\":false}]", events.toString());
    }

    /**
     * Same value as MediaManager's bucket id, the album folder's path hash, as text.
     */
    private String bucket(String album) { return "" + new File(storage, album).getPath().hashCode(); }

    @Test
    public void openShowsTheAlbumPageByPageAndChangeGroupSwitches() throws Exception {
        GridView grid = open("{groupId: '" + bucket("B") + "'}");
        // One page of 40 out of album B's 45 videos.
        assertEquals(40, grid.getCount());
        // Selecting the last loaded cell makes the grid's onScroll reach the picker's listeners;
        // the other 5 are expected after idle.
        grid.setSelection(39);
        idle();
        assertEquals(45, grid.getCount());
        picker.jsmethod_changeGroup(call("{groupId: '" + bucket("A") + "'}"));
        // An unknown groupId answers status false, and album A stays, hence 3.
        picker.jsmethod_changeGroup(call("{groupId: '42'}"));
        idle();
        assertEquals(3, grid.getCount());
        assertEquals("[{\"eventType\":\"show\"}, {\"groupId\":\"" + bucket("A") + "\",\"eventType\":\"change\"}, {\"status\":true}, {\"status\":false}]",
                events.toString());
    }

    private TextView mark(GridView grid, int position) {
        idle();
        return (TextView) ((ViewGroup) grid.getChildAt(position)).getChildAt(1);
    }

    @Test
    public void checkMarksSelectNumberAndCancel() throws Exception {
        GridView grid = open("{max: 2, groupId: 'none'}");
        // Choosing cell 1 (a1.gif) gives it number 1, then cell 0 (a2.jpg) gets number 2.
        mark(grid, 1).performClick();
        mark(grid, 0).performClick();
        mark(grid, 2).performClick();
        assertEquals("你最多只能选择2项", ShadowToast.getTextOfLatestToast());
        // Un-choosing a1.gif renumbers a2.jpg from 2 to 1, so cell 1 shows no number and cell 0
        // shows 1.
        mark(grid, 1).performClick();
        assertEquals("|1", mark(grid, 1).getText() + "|" + mark(grid, 0).getText());
        // events[1] reports the GIF under gifImagePath and events[2] reports the JPEG under path.
        // events[3] is the cancel, so the refused third choice answered nothing.
        assertEquals(storage + "/A/a1.gif", events.get(1).getJSONObject("target").get("gifImagePath"));
        assertEquals(storage + "/A/a2.jpg", events.get(2).getJSONObject("target").get("path"));
        assertEquals("cancel", events.get(3).get("eventType"));
    }
}
