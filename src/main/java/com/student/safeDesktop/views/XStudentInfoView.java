/*
 * Displays live weather inside a LinearLayout, using children with ids tv_weather, tv_temperature
 * and iv_weather that are found lazily by findViewById. The constructor reads the fixPaddingTop
 * attribute, then calls initLocation. initLocation queries weather for the last saved city and
 * starts a one-shot AMap location on a worker thread. The location's district is passed to
 * searchWeather, whose live result fills the texts, picks an icon and saves the city. A Timer
 * posts REFRESH_DATE to the handler every minute, so initLocation repeats on the view's thread
 * until the owner calls onDestroy.
 */
package com.student.safeDesktop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.baidubce.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.SharedPrefaceUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 学生学校信息  》》》  控件
 */
public class XStudentInfoView extends LinearLayout {
    private final String TAG = XStudentInfoView.class.getSimpleName();
    private Context context;
    /**
     * Top padding in pixels, as getDimension converts the attribute; it is 0 when the attribute is
     * unset.
     */
    private float fixPaddingTop;
    private TextView tvTemperature;
    private TextView tvWeather;
    private ImageView ivWeather;
    /**
     * Created once by initLocation and reused on every refresh; onDestroy destroys it and sets it
     * to null, which the worker thread checks.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Preference key under which searchWeather stores the last city whose live query succeeded.
     */
    private static final String SHARED_WEATHER_CITY = "shared_weather_city";
    private static final int REFRESH_DATE = 0;

    public XStudentInfoView(Context context) {
        this(context, null);
    }

    public XStudentInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XStudentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XStudentInfoView);
        fixPaddingTop = array.getDimension(R.styleable.XStudentInfoView_fixPaddingTop, 0);
        array.recycle();
        initLocation();
        refreshTime();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces any top padding from XML or code with fixPaddingTop after each measure, and
        // keeps the other three sides.
        setPadding(getPaddingLeft(), (int) fixPaddingTop, getPaddingRight(), getPaddingBottom());
    }

    /**
     * Each searchWeather call replaces both; onDestroy drops them.
     */
    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;

    /**
     * Starts an asynchronous live-weather query; a null or empty name is replaced by a fixed
     * district. Only a success code with a non-null live result touches the views.
     */
    public void searchWeather(String city) {
        // type :  condition（实时天气) forecast（预报天气）
        mquery = new WeatherSearchQuery(TextUtils.isEmpty(city) ? "西乡塘区" : city, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        mweathersearch = new WeatherSearch(BaseApplicationLike.getInstanceContext());
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                        LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                        // Resolved on first use and cached in the fields.
                        if (tvWeather == null) tvWeather = findViewById(R.id.tv_weather);
                        if (tvTemperature == null)
                            tvTemperature = findViewById(R.id.tv_temperature);
                        setWeatherPic(weatherlive.getWeather());
                        tvWeather.setText(weatherlive.getWeather());
                        tvTemperature.setText(weatherlive.getTemperature() + "℃");
                        // Saves the argument as passed, not the fallback district.
                        SharedPrefaceUtils.saveString(SHARED_WEATHER_CITY, city);
                    }
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {

            }
        });//设置数据返回的监听器
        mweathersearch.setQuery(mquery);//设置查询参数
        mweathersearch.searchWeatherAsyn();//发起异步查询
    }

    /**
     * Runs from the constructor and on every REFRESH_DATE message. A saved city gives an immediate
     * lookup before a fresh fix arrives; the client and its listener are created only on the first
     * call.
     */
    private void initLocation() {
        String city = SharedPrefaceUtils.getString(context, SHARED_WEATHER_CITY);
        if (!StringUtils.isEmpty(city)) {
            searchWeather(city);
        }
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            //设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        // The district, not the city, is what is stored in Hawk under "city" and
                        // sent to the weather query.
                        String city = amapLocation.getDistrict();
                        Hawk.put("city", city);
                        searchWeather(city);
                    }
                }
            });
        }
        if (mLocationClient != null) {
            // Option setup and start run off the calling thread; with setOnceLocation(true) each
            // refresh yields a single fix.
            Thread thread = new Thread() {
                public void run() {
                    super.run();
                    // onDestroy may clear the field on the main thread meanwhile.
                    AMapLocationClient client = mLocationClient;
                    if (client == null) return;
                    //初始化定位参数
                    AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                    //设置定位场景为签到
                    mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                    //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                    // 仅需定位一次
                    mLocationOption.setOnceLocation(true);
                    client.setLocationOption(mLocationOption);
                    // Stopping before starting restarts the request on each minute's call, so
                    // every refresh asks for a new fix.
                    client.stopLocation();
                    client.startLocation();
                }
            };
            //启动线程开始定位
            thread.start();
        }
    }


    /**
     * Picks an icon by the first keyword that matches, so order settles mixed phrases: 雷阵雨
     * contains 雷 and 雨 and gets thunder, 雨夹雪 gets rain, 晴转多云 gets sunny. If nothing matches, id
     * stays 0.
     */
    private void setWeatherPic(String weather) {
        if (null == ivWeather)
            ivWeather = findViewById(R.id.iv_weather);
        int id = 0;
        if (weather.contains("晴")) {
            id = R.mipmap.icon_weather_sunny;
        } else if (weather.contains("阴")) {
            id = R.mipmap.icon_weather_cloudy1;
        } else if (weather.contains("雷")) {
            id = R.mipmap.icon_weather_thunder;
        } else if (weather.contains("雨")) {
            id = R.mipmap.icon_weather_rain;
        } else if (weather.contains("云")) {
            id = R.mipmap.icon_weather_cloudy;
        } else if (weather.contains("冰雹")) {
            id = R.mipmap.icon_weather_hail;
        } else if (weather.contains("雾")) {
            id = R.mipmap.icon_weather_fog;
        } else if (weather.contains("沙尘")) {
            id = R.mipmap.icon_weather_sandstorm;
        } else if (weather.contains("雪")) {
            id = R.mipmap.icon_weather_snow;
        }

        Glide.with(BaseApplicationLike.getInstanceContext())
                .load(id)
                .apply(new RequestOptions()
                        .error(R.drawable.icon_wrong_answer)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)// 不使用磁盘缓存
                        .skipMemoryCache(true)) //跳过内存缓存
                .into(ivWeather);
    }

    TimerTask task;
    Timer timer;

    /**
     * Cancels any earlier timer and task so repeated calls never leave two schedules running, then
     * fires first after 60000 ms and every 60000 ms after, at 1, 2, 3 minutes and so on.
     */
    private void refreshTime() {
        if (timer != null) timer.cancel();
        if (task != null) task.cancel();


        timer = new Timer();
        task = new TimerTask() {
            public void run() {
                // The timer thread only posts REFRESH_DATE. initLocation runs on the handler's
                // thread, the one that built this view.
                handler.sendEmptyMessage(REFRESH_DATE);
            }
        };
        //每分钟执行
        timer.schedule(task, 60000, 60000);
    }

    /**
     * The no-argument constructor binds it to the looper of the thread that creates the view; only
     * REFRESH_DATE is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATE:
                    initLocation();
                    break;
            }
        }
    };

    /**
     * Without this call the timer keeps posting and the location client stays alive. Each field is
     * nulled after release, so a second call does nothing.
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }

        if (null != mquery) {
            mquery.clone();
            mquery = null;
        }

        if (null != mweathersearch) {
            mweathersearch = null;
        }

    }
}
