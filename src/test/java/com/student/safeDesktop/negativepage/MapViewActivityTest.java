/*
 * Follows an alarm message from the parent-message list into the map screen. A message bean parsed
 * with Gson is shown by ParentsMsgAdapter, and tapping its row starts MapViewActivity with the
 * message in the intent. The map screen then sets its title and text, marks and centres the place,
 * draws the fence, and picks an icon by message type. A second test builds the intent by hand
 * under the "dataBean" extra for an alarm with a fence but no place. Each controller is taken
 * through pause, stop and destroy so the MapView is released.
 */
package com.student.safeDesktop.negativepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.Gson;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.http.response.GetMessagesByGroupNameV35ByStudentResp;
import com.student.safeDesktop.negativepage.activity.MapViewActivity;
import com.student.safeDesktop.negativepage.adapter.ParentsMsgAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapViewActivityTest {

    @Test
    public void sosMessageOpensTheMapWithItsPlaceAndFence() {
        // AreaRail is a JSON array stored as a string inside the message JSON, hence the double
        // escaping. Type "6" selects the SOS case, whose icon is checked below.
        GetMessagesByGroupNameV35ByStudentResp.DataBean sos = new Gson().fromJson("{\"Type\":\"6\",\"Direction\":\"0\","
                + "\"Mtype\":\"SOS求救\",\"Describe\":\"孩子发出求救\",\"TimeStr\":\"2024-05-01 12:00\","
                + "\"Lat\":\"22.8230\",\"Lng\":\"108.3270\","
                + "\"AreaRail\":\"[{\\\"Lat\\\":22.82,\\\"Lng\\\":108.32},{\\\"Lat\\\":22.83,\\\"Lng\\\":108.32},{\\\"Lat\\\":22.83,\\\"Lng\\\":108.33}]\"}",
                GetMessagesByGroupNameV35ByStudentResp.DataBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new ParentsMsgAdapter(host, Arrays.asList(sos)));
        // The list is put into a real window so that performClick on the row can start an activity
        // from the host.
        host.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("孩子发出求救", ((TextView) row.findViewById(R.id.tvMessageLeft)).getText().toString());
        row.findViewById(R.id.item_msg).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MapViewActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<MapViewActivity> controller = Robolectric.buildActivity(MapViewActivity.class, intent).setup();
        MapViewActivity map = controller.get();
        assertEquals("SOS求救", ((TextView) map.findViewById(R.id.tvTitle)).getText().toString());
        AMap aMap = ((MapView) map.findViewById(R.id.mapview)).getMap();
        // the place (BD-09 turned into the map's GCJ-02) is marked and centred close up
        LatLng place = aMap.getMapScreenMarkers().get(0).getPosition();
        // The message's BD-09 point 22.8230, 108.3270 becomes 22.8172, 108.3204 after conversion,
        // a shift of about 0.006 on each axis, checked to within 1e-4.
        assertEquals(22.8172, place.latitude, 1e-4);
        assertEquals(108.3204, place.longitude, 1e-4);
        // A message with a place zooms to 18 and centres exactly on the converted marker.
        assertEquals(18f, aMap.getCameraPosition().zoom, 0f);
        assertEquals(place.latitude, aMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals("孩子发出求救", ((TextView) map.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("2024-05-01 12:00", ((TextView) map.findViewById(R.id.tvTime)).getText().toString());
        // the icon is set after the fence is drawn, so it also shows that the fence went through
        assertEquals(R.drawable.sos_icon, shadowOf(map.findViewById(R.id.ivIcon).getBackground()).getCreatedFromResId());

        // The back control is found by its visible text, because the test has no view id for it.
        ArrayList<View> back = new ArrayList<>();
        map.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
        back.get(0).performClick();
        assertTrue(map.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void fenceOnlyAlarmCentresOnTheFence() {
        // This alarm has Type "1", a one-point fence and no Lat/Lng, so it takes the fence-only
        // branch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapViewActivity.class).putExtra("dataBean",
                "{\"Type\":\"1\",\"Mtype\":\"离开安全区域\",\"AreaRail\":\"[{\\\"Lat\\\":22.82,\\\"Lng\\\":108.32}]\"}");
        ActivityController<MapViewActivity> controller = Robolectric.buildActivity(MapViewActivity.class, intent).setup();
        MapViewActivity map = controller.get();
        AMap aMap = ((MapView) map.findViewById(R.id.mapview)).getMap();
        // With no place there is no marker. The camera zooms to 15 and centres on the fence: fence
        // point 22.82 converts to about 22.814.
        assertTrue(aMap.getMapScreenMarkers().isEmpty());
        assertEquals(15f, aMap.getCameraPosition().zoom, 0f);
        assertEquals(22.814, aMap.getCameraPosition().target.latitude, 1e-3);
        // Type "1" selects a different icon from the SOS one.
        assertEquals(R.drawable.jinji_icon, shadowOf(map.findViewById(R.id.ivIcon).getBackground()).getCreatedFromResId());
        controller.pause().stop().destroy();
    }
}
