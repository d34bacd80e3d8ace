/*
 * Shows one message record on a 2D AMap view. initData reads a JSON string from the "dataBean"
 * intent extra and parses it with Gson into a MessageEntity. It then fills the title, time and
 * text views, places a marker and centres the camera when the record has a point, and draws an
 * area rail as a red outline. Every coordinate goes through bd2gd before it reaches the map. Each
 * lifecycle override forwards to the MapView method of the same name.
 */
package com.student.safeDesktop.negativepage.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolygonOptions;
import com.google.gson.Gson;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.db.bean.MessageEntity;
import com.student.safeDesktop.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapViewActivity extends AppCompatActivity {

    MapView mapView;
    ImageView ivIcon;
    TextView tvTitle;

    TextView tvTime;
    TextView tvMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, because requestWindowFeature only works
        // before the content view is set.
        setStatusBarFullTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapview);
        mapView = findViewById(R.id.mapview);
        ivIcon = findViewById(R.id.ivIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        tvMessage = findViewById(R.id.tvMessage);

        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Public with a single View parameter, the form an android:onClick layout attribute requires.
     * It just finishes the screen.
     */
    public void clickBack(View view) {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }


    /**
     * A missing or empty extra, or JSON that parses to null, returns before any view changes.
     * Everything sits in one try block, so a bad lat or lng number or malformed rail JSON stops
     * the method where it fails. The texts, which are set first, stay shown. The icon switch at
     * the end is then skipped.
     */
    private void initData() {
        try {
            String dataJson = getIntent().getStringExtra("dataBean");
            LogUtils.e("dataBean", dataJson);
            MessageEntity dataBean = null;
            if (!TextUtils.isEmpty(dataJson)) {
                dataBean = new Gson().fromJson(dataJson, MessageEntity.class);
            }
            if (dataBean == null) {
                return;
            }
            tvMessage.setText(dataBean.getDescribe());
            tvTime.setText(dataBean.getTimeStr());
            tvTitle.setText(dataBean.getMtype());
            LogUtils.e("dataBean", "dataBean");
            AMap map = mapView.getMap();
            if (!TextUtils.isEmpty(dataBean.getLat()) && !TextUtils.isEmpty(dataBean.getLng())) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes the marker bitmap at half its width and height, which is a quarter of
                // the pixels.
                options.inSampleSize = 2;
                //图标
                BitmapDescriptor bitmapDes = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.boy_icon, options));

                MarkerOptions spotsMarker = new MarkerOptions()
                        .position(bd2gd(Double.parseDouble(dataBean.getLat()), Double.parseDouble(dataBean.getLng())))
                        .icon(bitmapDes)
                        .draggable(true);
                map.addMarker(spotsMarker);
                //定位
                CameraPosition cameraPosition = new CameraPosition(
                        bd2gd(Double.parseDouble(dataBean.getLat()), Double.parseDouble(dataBean.getLng())),
                        18f, 30f, 0f);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                map.moveCamera(cameraUpdate);
            }

            JSONArray jsonArray = null;
            JSONObject vertex = null;
            // Rail vertices use the capitalised keys "Lat" and "Lng". optDouble returns NaN for a
            // missing key instead of throwing.
            if (!TextUtils.isEmpty(dataBean.getAreaRail())) {
                jsonArray = new JSONArray(dataBean.getAreaRail());
                PolygonOptions polygonOption = new PolygonOptions();
                for (int i = 0; i < jsonArray.length(); i++) {
                    vertex = jsonArray.optJSONObject(i);
                    Log.e("dataBean","obj:"+vertex.toString());
                    polygonOption.add(bd2gd(vertex.optDouble("Lat"), vertex.optDouble("Lng")));
                }
                map.addPolygon(polygonOption.strokeColor(Color.RED).fillColor(Color.TRANSPARENT).strokeWidth(6));
                // Only when the record has no point of its own does the camera go to the rail. It
                // centres on the last vertex the loop read, at the wider zoom 15.
                if (TextUtils.isEmpty(dataBean.getLat()) || TextUtils.isEmpty(dataBean.getLng())) {
                    //定位
                    CameraPosition cameraPosition = new CameraPosition(
                            bd2gd(vertex.optDouble("Lat"), vertex.optDouble("Lng")),
                            15f, 30f, 0f);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    map.moveCamera(cameraUpdate);
                }
            }

            // Only types "1" and "6" set an icon background. Any other type leaves ivIcon as the
            // layout defines it.
            switch (dataBean.getType()){
                case "1":
                    ivIcon.setBackgroundResource(R.drawable.jinji_icon);
                    break;
                case "6":
                    ivIcon.setBackgroundResource(R.drawable.sos_icon);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final double x_pi = Math.PI * 3000.0 / 180.0;

    /**
     * Takes latitude first. It subtracts fixed offsets, converts to polar radius z and angle
     * theta, and nudges each by a small sine or cosine term of x_pi. It then converts back, with
     * the sine part becoming latitude and the cosine part longitude. Example: lat 0.006 and lon
     * 0.0065 give x = y = 0, z = 0 and theta = -0.000003, so the result is (0, 0).
     */
    public static LatLng bd2gd(double bdLat, double bdLon) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gdLat = z * Math.sin(theta);
        double gdLon = z * Math.cos(theta);
        return new LatLng(gdLat, gdLon);
    }

    /**
     * Requests a window with no title bar and sets FLAG_FULLSCREEN, which hides the status bar.
     */
    protected void setStatusBarFullTransparent() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
