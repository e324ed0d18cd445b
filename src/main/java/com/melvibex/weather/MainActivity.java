/*
 * Shows weather for one of five saved favourite locations, plus a nationwide map, all on one
 * screen. doItProcess looks the chosen address up in MyDB to fill station. A worker thread then
 * calls getWeatherData for the surface-observation XML, which is kept in the static weather_data
 * and reused for five minutes, reads the current reading, downloads the short-term and weekly
 * feeds into arr_MidWeatherData, arr_WeekWeatherData and the chart lists, and posts a
 * runOnUiThread block that fills the views and draws both charts. Favourite slots are stored
 * through Data_Manage under loc_addr1_N, loc_addr2_N and loc_addr3_N, with "none" marking an empty
 * slot, and the last chosen slot under top_selected_idx. initSetting has to run before the other
 * methods because it binds the views and creates the lists and listeners they use.
 */
package com.melvibex.weather;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * All screen state sits in instance fields that the worker threads in doItProcess and
 * ProcessMapTask write and that their runOnUiThread blocks then read, so the lists are cleared and
 * refilled in place rather than replaced. Only weather_data, weather_data_timestamp and
 * refLocalObj are static. Those three are shared by both kinds of worker and outlive a single
 * instance of the activity.
 */
public class MainActivity extends AppCompatActivity{
    /**
     * Created in initSetting. onBackPressed hands every back press to it, so what back does on
     * this screen is decided entirely by that handler.
     */
    private BackPressCloseHandler backPressCloseHandler;

    //각 구 주소기록
    private static final String[] GUN_SAN={"군산시","김제시","부안군"};
    /**
     * isWeekPosition compares each of these name lists, GUN_SAN just above included, with addr2 by
     * exact string equality, to move refLocalObj from a province's default city to a nearer one. A
     * name must match the stored addr2 character for character: "순천시" in YEO_SU matches, but a
     * bare "순천" would not. The lists are searched with a plain loop, so order inside a list does
     * not matter.
     */
    private static final String[] YEO_SU={"고흥군","곡성군","광양시","구례군","담양군","보성군","순천시","여수시","장흥군","화순군"};
    private static final String[] GANG_NEUNG={"강릉시","고성군","동해시","삼척시","속초시","양양군"};
    private static final String[] WON_JU={"영월군","원주시","정선군","태백시","평창군","횡성군"};
    private static final String[] PA_JU={"가평군","고양시","구리시","남양주시","동두천시","양주시","연천군","의정부시","파주시","포천시"};
    private static final String[] SEO_SAN={"당진시","보령시","서산시","아산시","태안군","홍성군"};
    /**
     * Both district spellings of the city are listed because isWeekPosition compares the whole
     * addr2 value. A district not named here keeps the default city of the 143 branch.
     */
    private static final String[] PO_HANG={"영덕군","포항시남구","포항시북구"};

    //기상정보 xml 다운로드.
    public static Document weather_data; //기상정보 data
    /**
     * Milliseconds since the epoch of the last download that passed the length check in
     * getWeatherData, or -1 when there has been none. getWeatherData reuses weather_data while
     * less than five minutes have passed since this value. onDestroy puts it back to -1 so that a
     * new activity instance fetches again.
     */
    public static double weather_data_timestamp=-1; //기상정보 timestamp
    /**
     * Fetched by getHtml. The document it yields is read with the selector "weather" for the
     * observation time and with "local" for one element per station.
     */
    String g_url = "http://www.kma.go.kr/repositary/xml/weather/sfc_web_map.xml";

    /**
     * Position matters: setMapWeatherData draws the station whose stn_id equals MapData[i] into
     * the views map_item(i+1)_2 and map_item(i+1)_3, so reordering or inserting an entry moves
     * stations between map spots. Values are compared as strings against the stn_id attribute, and
     * a station absent from the feed leaves its spot untouched.
     */
    public String[] MapData = {"102", "115", "112", "108", "101","105", "133", "239", "143", "146","155", "159", "156", "184", "99" ,"119"};

    //GUI
    TextView txt_current_stamp, txt_currentTemp, txt_currentDesc, txt_currentRS;
    TextView txt_currentRS_tit;
    TextView txt_current_temp_unit;
    ImageView icon_currentDesc;

    /**
     * Each of these TextViews carries a tag from "btn_top_position1" to "btn_top_position5", which
     * the short and long click listeners switch on. show_TopButtonName decides, slot by slot,
     * which listeners are attached.
     */
    TextView btn_top_position1, btn_top_position2, btn_top_position3, btn_top_position4, btn_top_position5; //상단 즐겨찾는 지역 버튼 1~5
    /**
     * Column headers of the short-term table. The UI block of doItProcess writes fixed labels into
     * them after every load.
     */
    TextView box_msg1, box_msg2, box_msg3, box_msg4, box_msg5, box_msg6, box_msg7, box_msg8, box_msg9;
    /**
     * Their tags, "btn_bottom_menu1" to "btn_bottom_menu4", decide which of the layouts Menu1 to
     * Menu4 btn_bottom_menuShortListener shows.
     */
    Button btn_bottom_menu1, btn_bottom_menu2, btn_bottom_menu3, btn_bottom_menu4;
    TextView menu2_content1;

    //////
    MyDB my_db;
    /**
     * Filled in doItProcess from the info_address row. addr1 to addr3 form the label. loc_temp and
     * loc_desc are stn_id values that pick the local elements for temperature and rain and for the
     * weather code. code is the zone for the short-term feed. After a failed lookup it keeps the
     * values of the previous location.
     */
    stationInfo station;
    /**
     * Parses "yyyy-MM-dd" text: both the start day built from the short-term header and the
     * leading date of the weekly tmEf values in getDate.
     */
    SimpleDateFormat sdf;
    /**
     * Formats month and day without leading zeros, separated by a slash, for the short-term date
     * column and the weekly date labels.
     */
    SimpleDateFormat sdf1;
    /**
     * Only one progress dialog is kept. doItProcess dismisses the previous one before showing a
     * new one, so quick repeated taps do not stack dialogs.
     */
    private ProgressDialog mProgressDialog;
    String currentStamp_Hour = "";
    /**
     * Written by the worker in doItProcess and read by its UI block. They are overwritten only
     * when a matching station appears in the feed, so a feed without the station keeps the values
     * of the previous load, and "-" is shown before any load.
     */
    String currentStamp = "", currentTemp = "-", currentDesc = "-", currentRS = "-", rainfallVal = "-", snowfallVal = "-";
    /**
     * Header wf text of the weekly feed. It contains "<br />" breaks and is shown through
     * insertNewLine and Html.fromHtml. It is reset to empty before each weekly fetch.
     */
    String week_menu2_content1;
    /**
     * Chart inputs. xVals holds the zero-based row index as text and yVals an Entry with the same
     * index, so the two lists always grow together. The _Week lists hold the plotted minimum and
     * maximum temperatures.
     */
    ArrayList<String> xVals;
    ArrayList<String> xVals_Week;
    ArrayList<Entry> yVals;
    ArrayList<Entry> yVals_Week1;
    ArrayList<Entry> yVals_Week2;
    /**
     * Reused by getData, which clears it before adding the single short-term data set.
     * getData_Week builds its own local list instead.
     */
    ArrayList<ILineDataSet> dataSets;
    /**
     * Rows of the short-term table and of the weekly forecast. What each itemN field holds differs
     * between the two lists; midDataClass spells out both layouts.
     */
    ArrayList<midDataClass> arr_MidWeatherData;
    ArrayList<midDataClass> arr_WeekWeatherData;

    OnClickListener btn_bottom_menuShortListener;
    OnClickListener vol_TopMenuShortListener;
    OnClickListener vol_TopMenuShortListenerDoit;
    OnLongClickListener vol_TopMenuLongListener;
    /**
     * Holds exactly two entries, delete then change, and show_SelectDialog relies on that order:
     * click position 0 deletes the slot and position 1 opens the address screen.
     */
    ArrayAdapter<String> topMenuAdapter;

    /**
     * Set by the long-click listener just before show_SelectDialog reads it as the dialog title.
     */
    String str_customTitle;
    /**
     * Output of isWeekPosition and input of the weekly parse in doItProcess, which keeps only the
     * location whose city text equals it. isWeekPosition therefore has to run before that loop.
     */
    static String refLocalObj;

    //구글 배너광고
    private AdView adView;

    ///////버튼 포지션1,2,3,4,5 중 활성화된 버튼 정리
    public void setActiveBtn(String position) {
        // All five buttons are greyed first so that exactly one, or none, ends up white. The
        // chosen index is also saved as top_selected_idx, so activeDoProcess reloads the same slot
        // next time. A blank value, or anything other than "1" to "5", leaves every button grey
        // and saves nothing.
        btn_top_position1.setTextColor(Color.parseColor("#999999"));
        btn_top_position2.setTextColor(Color.parseColor("#999999"));
        btn_top_position3.setTextColor(Color.parseColor("#999999"));
        btn_top_position4.setTextColor(Color.parseColor("#999999"));
        btn_top_position5.setTextColor(Color.parseColor("#999999"));

        if(!MyApplication.isNullOrBlank(position)){
            if(position.equals("1")) {btn_top_position1.setTextColor(Color.parseColor("#ffffff")); Data_Manage.saveData("top_selected_idx", "1", getApplicationContext());}
            if(position.equals("2")) {btn_top_position2.setTextColor(Color.parseColor("#ffffff")); Data_Manage.saveData("top_selected_idx", "2", getApplicationContext());}
            if(position.equals("3")) {btn_top_position3.setTextColor(Color.parseColor("#ffffff")); Data_Manage.saveData("top_selected_idx", "3", getApplicationContext());}
            if(position.equals("4")) {btn_top_position4.setTextColor(Color.parseColor("#ffffff")); Data_Manage.saveData("top_selected_idx", "4", getApplicationContext());}
            if(position.equals("5")) {btn_top_position5.setTextColor(Color.parseColor("#ffffff")); Data_Manage.saveData("top_selected_idx", "5", getApplicationContext());}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initSetting, which binds every view with findViewById.
        setContentView(R.layout.activity_main);

        // Created before any load, because both the worker in doItProcess and getDate use these
        // formats.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        sdf1 = new SimpleDateFormat("M/d", Locale.KOREA);

        // Must come before show_TopButtonName and activeDoProcess, which read the buttons,
        // listeners, lists, my_db and station that initSetting creates.
        initSetting();

        try {
            // The version label becomes "ver." followed by the version name from the package
            // manager. If the package cannot be found, the label shows only "ver. ".
            PackageInfo i = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = "ver." + i.versionName;
            TextView App_version = (TextView) findViewById(R.id.app_version);
            App_version.setText(version);
        } catch(PackageManager.NameNotFoundException e) {
            TextView App_version = (TextView) findViewById(R.id.app_version);
            App_version.setText("ver. ");
        }
        //
        show_TopButtonName();
        //
        activeDoProcess();

        /////////구글 배너 광고설정.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // A default configuration, set globally for the ads library before the banner request
        // below is built.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);

        // Any exception while creating, attaching or loading the banner is swallowed, so the
        // weather screen keeps working without an ad.
        try{
            //광고 설정
            adView=new AdView(this);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            //최상단 뷰에 adview 붙이기.
            LinearLayout rootView = (LinearLayout) findViewById(R.id.background_main);
            // Added as the last child of the root LinearLayout, so the banner appears after the
            // views already in background_main.
            rootView.addView(adView);

            //광고 로드
            loadBanner(); //구글광고요청
        }
        catch (Exception ee){

        }
    }
    /**
     * Requires adView to exist; it is called only right after the view is created and attached.
     * The size has to be set before loadAd starts the request.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent pixels for the adaptive
        // banner. For example, 1080 pixels at density 3.0 gives a 360 dp wide ad.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /////////

    /**
     *  지정 지역 중 간편조회의 조건에 따라서 doit process 를 실행시킨다
     */
    public void activeDoProcess(){
        //이전 리프레쉬 때 선택했던 객체
        String m_top_selected_idx = Data_Manage.readData_String("top_selected_idx", getApplicationContext());

        // With no saved choice, slot 1 is loaded but no button is highlighted. A saved value
        // outside "1" to "5" matches no case, so nothing is loaded and setActiveBtn greys all
        // buttons.
        if(MyApplication.isNullOrBlank(m_top_selected_idx) || m_top_selected_idx.equals("none")) //이전 선택값이 없다면
        {
            //첫번째 지역으로 조회
            doItProcess(Data_Manage.readData_String("loc_addr1_1", this) , Data_Manage.readData_String("loc_addr2_1", this), Data_Manage.readData_String("loc_addr3_1", this));
        }
        else{
            switch (m_top_selected_idx){
                case "1":
                    doItProcess(Data_Manage.readData_String("loc_addr1_1", this) , Data_Manage.readData_String("loc_addr2_1", this), Data_Manage.readData_String("loc_addr3_1", this));
                    break;
                case "2":
                    doItProcess(Data_Manage.readData_String("loc_addr1_2", this) , Data_Manage.readData_String("loc_addr2_2", this), Data_Manage.readData_String("loc_addr3_2", this));
                    break;
                case "3":
                    doItProcess(Data_Manage.readData_String("loc_addr1_3", this) , Data_Manage.readData_String("loc_addr2_3", this), Data_Manage.readData_String("loc_addr3_3", this));
                    break;
                case "4":
                    doItProcess(Data_Manage.readData_String("loc_addr1_4", this) , Data_Manage.readData_String("loc_addr2_4", this), Data_Manage.readData_String("loc_addr3_4", this));
                    break;
                case "5":
                    doItProcess(Data_Manage.readData_String("loc_addr1_5", this) , Data_Manage.readData_String("loc_addr2_5", this), Data_Manage.readData_String("loc_addr3_5", this));
                    break;
            }
            setActiveBtn(m_top_selected_idx);
        }
    }

    /**
     * 활동 시작
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 활동 재개
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Relabels the buttons first, so changes made on the address screen show at once.
        // MyApplication.isActivebtn requests one reload; clearing it afterwards stops later
        // resumes from fetching again.
        show_TopButtonName();
        //선택 지정 로드 후 활동이 재개될 때는 doit process 를 알아서 run 하라고 명령시킨다.
        if (MyApplication.isActivebtn)
        {
            activeDoProcess();
            MyApplication.isActivebtn = false;
        }
    }

    /**
     * 상단 1~5 버튼 루틴(숏컷 클릭)
     * @param v
     */
    public void setPosition(View v){
        // Maps each top button id to its slot number and opens the address screen for that slot.
        // Any other view does nothing.
        switch(v.getId()) {
            case R.id.btn_top_position1:
                show_AddressActivity("1");
                break;
            case R.id.btn_top_position2:
                show_AddressActivity("2");
                break;
            case R.id.btn_top_position3:
                show_AddressActivity("3");
                break;
            case R.id.btn_top_position4:
                show_AddressActivity("4");
                break;
            case R.id.btn_top_position5:
                show_AddressActivity("5");
                break;
        }
    }

    /**
     * 뒤로가기 버튼
     */
    @Override
    public void onBackPressed() {
        backPressCloseHandler.onBackPressed();
    }

    /**
     * 주간예보 데이터 한 공간 띄우기 처리 함수
     * @param str
     * @return
     */
    private static String insertNewLine(String str) {
        // Doubles every break, then collapses four in a row back to two, so one break becomes two
        // while an existing pair stays two instead of turning into four. For example, "a<br />b"
        // becomes "a<br /><br />b", while "a<br /><br />b" first becomes four breaks and then two
        // again. A null input is returned as null.
        if(str != null)
        {
            str = str.replace("<br />","<br /><br />");
            str = str.replace("<br /><br /><br /><br />","<br /><br />");
        }
        return str;
    }

    /**
     * 중기예보 관련 코드등록(해당구역별 날씨조회조건을 설정한다) ("stnId=???" 따라다님)
     * addr1 : 시 단위(ex 서울 경기도 등등)
     * addr2 : ㅇㅇ시 단위(ex 수원시등등)
     */
    public String getWeekExplain(String addr1, String addr2) {

        // Chooses the stnId value for the weekly feed from the province in addr1; any province not
        // listed keeps "109". The 강원도 check is a separate if placed before the else-if chain, so
        // ("강원도","춘천시") gives "105" while ("강원도","철원군") keeps "109".
        String m_WeeklyUrl = "109";
        //강원도는 105이지만 철원군은 109로 예외처리
        if("강원도".equals(addr1)){
            if(!"철원군".equals(addr2)) m_WeeklyUrl = "105";
        }
        if("서울특별시".equals(addr1) || "인천광역시".equals(addr1) || "경기도".equals(addr1))
        {
            m_WeeklyUrl = "109"; // 서울, 인천, 경기도 등 수도권 주간예보(숫자는 조회할때 뒤에 붙이는 쿼리 카드숫자)
        }

        else if("충청북도".equals(addr1))
        {
            m_WeeklyUrl = "131"; // 충북 주간예보
        }

        else if("충청남도".equals(addr1) || "세종특별자치시".equals(addr1) || "대전광역시".equals(addr1))
        {
            m_WeeklyUrl = "133"; // 충남 주간예보
        }

        else if("경상북도".equals(addr1) || "대구광역시".equals(addr1))
        {
            m_WeeklyUrl = "143"; // 경북 주간예보
        }

        else if("전라북도".equals(addr1))
        {
            m_WeeklyUrl = "146"; // 전북 주간예보
        }

        else if("전라남도".equals(addr1) || "광주광역시".equals(addr1))
        {
            m_WeeklyUrl = "156"; // 전남 주간예보
        }

        else if("경상남도".equals(addr1) || "부산광역시".equals(addr1) || "울산광역시".equals(addr1))
        {
            m_WeeklyUrl = "159"; // 경남 주간예보
        }

        else if("제주특별자치도".equals(addr1))
        {
            m_WeeklyUrl = "184"; // 제주 주간예보
        }

        return m_WeeklyUrl;
    }

    /**
     * 주소에 맞는 주간예보 URL을 반환하고, 조회할 도시명을 refLocalObj 에 지정한다
     * @return
     */
    public String isWeekPosition(String addr1, String addr2, String addr3) {

        // Returns the weekly feed URL for the address. As a side effect it sets the static
        // refLocalObj to the city whose block the weekly parse in doItProcess picks out. addr3 is
        // not read. An unknown code from getWeekExplain returns "error", which doItProcess checks
        // before fetching.
        String weekData = getWeekExplain(addr1, addr2);

        refLocalObj = "서울";

        // Starts from 춘천 and lets the WON_JU list, then the GANG_NEUNG list, override it. The two
        // lists share no name, so at most one of them applies.
        if(weekData.equals("105"))
        {
            refLocalObj = "춘천";
            //원주
            for(String search : WON_JU){
                if(search.equals(addr2)){
                    refLocalObj = "원주";
                    break;
                }
            }

            //강릉
            for(String search : GANG_NEUNG){
                if(search.equals(addr2)){
                    refLocalObj = "강릉";
                    break;
                }
            }

            if("철원군".equals(addr2)){
                refLocalObj = "파주";
                return  "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=109";
            }
            else
                return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=105";
        }
        else if(weekData.equals("109"))
        {
            // For 경기도, a PA_JU match returns at once with 파주; otherwise 수원 remains. A null addr1
            // throws here, and the catch in the weekly section of doItProcess then leaves its
            // lists empty.
            refLocalObj = "서울";
            if(addr1.equals("서울특별시")) {
                refLocalObj = "서울";
            }
            else if(addr1.equals("인천광역시")) {
                refLocalObj = "인천";
            }
            else if(addr1.equals("경기도")) {

                refLocalObj = "수원";

                //파주
                for(String search : PA_JU){
                    if(search.equals(addr2)){
                        refLocalObj = "파주";
                        return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=109";
                    }
                }
            }
            else if("철원군".equals(addr2)) {
                refLocalObj = "파주";
            }

            return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=109";

        }
        else if(weekData.equals("131"))
        {
            refLocalObj = "청주";
            return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=131";
        }
        else if(weekData.equals("133"))
        {
            // SEO_SAN is searched first and the addr1 checks come after it, so for 대전광역시 or
            // 세종특별자치시 the city always follows addr1.
            refLocalObj = "세종";
            //서산
            for(String search : SEO_SAN){
                if(search.equals(addr2)){
                    refLocalObj = "서산";
                    break;
                }
            }

            if(addr1.equals("대전광역시")) {
                refLocalObj = "대전";
            }
            if(addr1.equals("세종특별자치시")) {
                refLocalObj = "세종";
            }
            return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=133";
        }
        else if(weekData.equals("143"))
        {
            // 대구광역시 sets 대구 before the PO_HANG loop, and a PO_HANG match would override either
            // default.
            refLocalObj = "안동";
            if("대구광역시".equals(addr1)) {
                refLocalObj = "대구";
            }

            //포항
            for(String search : PO_HANG){
                if(search.equals(addr2)){
                    refLocalObj = "포항";
                    break;
                }
            }
            return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=143";
        }
        else if(weekData.equals("146"))
        {
            refLocalObj = "전주";
            //군산
            for(String search : GUN_SAN){
                if(search.equals(addr2)){
                    refLocalObj = "군산";
                    break;
                }
            }
            return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=146";
        }
        else if(weekData.equals("156"))
        {
            refLocalObj = "목포";
            if("광주광역시".equals(addr1)) {
                refLocalObj = "광주";
            }

            //여수
            for(String search : YEO_SU){
                if(search.equals(addr2)){
                    refLocalObj = "여수";
                    break;
                }
            }
            return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=156";
        }
        else if(weekData.equals("159"))
        {
            refLocalObj = "창원";
            if("부산광역시".equals(addr1)) {
                refLocalObj = "부산";
            }
            else if("울산광역시".equals(addr1)) {
                refLocalObj = "울산";
            }
            return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=159";
        }
        else  if(weekData.equals("184"))
        {
            // Only an addr2 of exactly "제주시" selects 제주; every other address in the province uses
            // 서귀포.
            refLocalObj = "서귀포";
            if("제주시".equals(addr2)) {
                refLocalObj = "제주";
            }

            return "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=184";
        }
        else return "error";

    }

    /**
     * 날짜 변환 유틸
     * @param sdate
     * @param add_day
     * @return
     */
    public String getDate(String sdate, int add_day) {
        // Parses the leading yyyy-MM-dd of sdate; parse ignores text after it, such as a time in a
        // tmEf value. If parsing fails, the calendar stays at the current time. Only a negative
        // add_day moves the date, so callers passing 0 get the parsed day. The result is the M/d
        // form, a space, and the day name without parentheses.
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(sdate);
            if(date != null) calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(add_day < 0) {
            calendar.add(Calendar.DATE, add_day);
        }

        return sdf1.format(calendar.getTime()) + " " + getDayName(calendar.get(Calendar.DAY_OF_WEEK), false);
    }

    /**
     * Subtracts endDate from beginDate, so the result is positive when beginDate is later. toDays
     * truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
     */
    public int getDaysBetweenDates (Date beginDate, Date endDate){
        long diff = beginDate.getTime() - endDate.getTime();
        int compareValue = (int) TimeUnit.MILLISECONDS.toDays(diff) ;
        return compareValue;
    }

    /**
     * SQL 문자열 리터럴에 넣을 값의 작은따옴표 이스케이프
     */
    private static String escapeSql(String value) {
        // Doubles each single quote, so a value such as O'x becomes O''x inside the quoted SQL
        // literal. A null stays null, and string concatenation then writes the letters null into
        // the query.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 필터링 된 메뉴 프로세스 전체 루틴
     * @param addr1
     * @param addr2
     * @param addr3
     */
    public void doItProcess(String addr1, String addr2, String addr3) {

        // Runs on the UI thread: the database lookup happens here, and the network work happens in
        // the thread started below.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        mProgressDialog = ProgressDialog.show(MainActivity.this, "", "날씨 정보를 가져오는 중입니다.", true);
        mProgressDialog.setCancelable(true);

        try {
            // An unset first slot means the app has not been configured yet. The address screen
            // for slot 1 opens and the method returns before any query or download.
            if(Data_Manage.readData_String("loc_addr3_1", this).equals("none")){
                show_AddressActivity("1");
                MyApplication.showToast("  안녕하세요 처음 실행하셨네요~  \n  측정소를 선택해 주세요  ", MainActivity.this);
                mProgressDialog.dismiss();
                return;
            }
            // getAddr_col returns the columns of the matching row by position: indices 1 to 3 are
            // the address parts, 4 and 5 are nX and nY, 8 is loc_temp, 9 is loc_desc and 10 is
            // code. If the lookup throws, for example when no row matches, the empty catch leaves
            // station holding the fields set before the failure and the previous location's values
            // for the rest.
            String sql = "SELECT *  FROM info_address where addr1='"+escapeSql(addr1)+"' and addr2='"+escapeSql(addr2)+"' and addr3='"+escapeSql(addr3)+"'";
            List<String> addr_col = my_db.getAddr_col(sql);

            station.addr1 = addr_col.get(1);
            station.addr2 = addr_col.get(2);
            station.addr3 = addr_col.get(3);
            station.loc_temp = addr_col.get(8);
            station.loc_desc = addr_col.get(9);

            station.nX = addr_col.get(4);
            station.nY = addr_col.get(5);

            station.code = addr_col.get(10);
        } catch (Exception e) {

        }
        // 상태정보.
        // 10: 기상청 데이터 처음 받음
        // 11: 기상청 데이터 처음 받는 중 오류
        // 12: 기상청 데이터 5분 이후 다시 받음
        // 13: 기상청 데이터 5분 이후 받아오는 중 오류
        // 14: 기상청 데이터 5분 이내라 기존 데이터 사용
        // 15: 기상청 데이터 새로 받아 저장함.
        // 17: 받은 데이터가 부족해 저장된 데이터로 대체.
        // 18: 받은 데이터가 부족하고 저장된 데이터도 없음.
        new Thread(new Runnable() {
            // Written by the worker and read by the UI block below. These are fields of the
            // anonymous class because locals captured by the inner Runnable must be effectively
            // final.
            int status = 0;
            String m_timeStamp = "";

            public void run() {
                try {
                    // Blocks on the network, which is why it runs on a worker thread. If
                    // weather_data is still null afterwards, the select below throws and the catch
                    // keeps the previous current values.
                    status = getWeatherData();
                    Elements weaElem = weather_data.select("weather");

                    // If there are several weather elements, the last one wins. The same month,
                    // day and hour fill currentStamp with a slash, m_timeStamp with a dash for the
                    // time label, and currentStamp_Hour for the day/night choice.
                    for (Element rss : weaElem) {
                        currentStamp = rss.attr("month") + "/" + rss.attr("day") + " " + rss.attr("hour") + "시";
                        m_timeStamp = rss.attr("month") + "-" + rss.attr("day") + " " + rss.attr("hour") + "시";
                        currentStamp_Hour = rss.attr("hour");
                    }

                    Elements locaElem = weather_data.select("local");
                    for (Element rss : locaElem) {
                        // Temperature and rain come from the element whose stn_id equals loc_temp,
                        // and the weather code from the one matching loc_desc. These can be the
                        // same element or two different ones.
                        if (rss.attr("stn_id").equals(station.loc_temp)) {
                            currentTemp = rss.attr("ta");
                            rainfallVal = rss.attr("rn_hr1");
                            currentRS = rss.attr("rn_hr1"); //시간당 강수량
                            // Falls back from hourly rain to day snow depth and then to "0.0",
                            // always appending " mm". For example, rn_hr1 "" with sd_day "1.5"
                            // shows "1.5 mm", and both blank shows "0.0 mm".
                            if(MyApplication.isNullOrBlank(rainfallVal)) //시간당 강수량이 없으면
                            {
                                snowfallVal = rss.attr("sd_day");
                                currentRS = rss.attr("sd_day"); // 실적설
                                if(MyApplication.isNullOrBlank(snowfallVal)) //실적설도 없는 경우 0으로 초기
                                {
                                    currentRS = "0.0";
                                }

                            }
                            currentRS = currentRS + " mm";
                        }

                        if (rss.attr("stn_id").equals(station.loc_desc)) {
                            currentDesc = rss.attr("icon");
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

                //////////////////중기 예보 처리 부분/////////////////////
                try {
                    // Clearing first means a failed download leaves the list empty. The UI block
                    // then skips the table, which keeps the rows of the previous load.
                    arr_MidWeatherData.clear();
                    String m_shortTermUrl = "http://www.kma.go.kr/wid/queryDFSRSS.jsp?zone=" + station.code;
                    Document xml = Jsoup.connect(m_shortTermUrl).get();
                    Elements hdrElem = xml.select("header");
                    String start_day="";
                    for (Element rss : hdrElem) {
                        // tm must start with at least eight digits in year, month, day order:
                        // characters 0–3, 4–5 and 6–7. Shorter text makes substring throw, which
                        // ends this section with an empty list. If there are several headers, the
                        // last one wins.
                        String tm_year = rss.select("tm").text().substring(0,4);
                        String tm_month = rss.select("tm").text().substring(4,6);
                        String tm_day = rss.select("tm").text().substring(6,8);
                        start_day = tm_year + "-" + tm_month;
                        start_day = start_day + "-" + tm_day;
                    }
                    Calendar calendar = Calendar.getInstance();
                    try {
                        Date _date = sdf.parse(start_day);
                        if(_date != null)
                        {
                            calendar.setTime(_date);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Elements dataElem = xml.select("data");
                    int start_day_index=0;
                    // When the first entry already belongs to day "1", the feed starts tomorrow,
                    // so the calendar moves forward a day and the first label expected is day "1"
                    // instead of "0". An empty data list throws here and is caught below.
                    if(dataElem.get(0).select("day").text().equals("1")){
                        calendar.add(Calendar.DATE,1);
                        start_day_index=1;
                    }

                    String week_day = "";

                    xVals.clear();
                    yVals.clear();

                    int day_count=0;

                    boolean isToday=false;
                    // The today, tomorrow and day-after suffixes are used only when the computed
                    // first day is today.
                    if(DateUtils.isToday(calendar.getTimeInMillis())) isToday=true;

                    // Row ids and table rows start at 1 while chart x indices start at 0, hence
                    // arr_Idx-1 below.
                    int arr_Idx = 1;
                    for (Element rss : dataElem) {

                        midDataClass m_data = new midDataClass();
                        m_data.id = "" + arr_Idx;

                        m_data.item1 = rss.select("day").text();

                        // Only the first row of each new day value gets the weekday and the M/d
                        // date; later rows of the same day get an empty label and "-". This relies
                        // on day values arriving in order, since start_day_index advances once per
                        // new day. For a feed starting today with days 0,0,1,1,2, the labels are
                        // the weekday in parentheses plus 오늘, empty, weekday plus 내일, empty, and
                        // weekday plus 모레.
                        if(m_data.item1.equals(""+start_day_index)){
                            if(isToday) {
                                if (day_count == 0)//한 항목에 대해서 0은 오늘
                                    week_day = " 오늘";
                                else if(day_count==1)
                                    week_day = " 내일";
                                else if(day_count==2)
                                    week_day = " 모레";

                                day_count++;
                            }

                            // A matching day value other than "0", "1" or "2" keeps its raw digit
                            // as the label.
                            if (m_data.item1.equals("0"))
                                m_data.item1 = getDayName(calendar.get(Calendar.DAY_OF_WEEK),true) + week_day;
                            else if (m_data.item1.equals("1"))
                                m_data.item1 = getDayName(calendar.get(Calendar.DAY_OF_WEEK),true) + week_day;
                            else if (m_data.item1.equals("2"))
                                m_data.item1 = getDayName(calendar.get(Calendar.DAY_OF_WEEK),true) + week_day;

                            m_data.item2 = sdf1.format(calendar.getTime()); // 날짜 칼럼 어레이에 넣어주는 부분.
                            calendar.add(Calendar.DATE,1);
                            start_day_index++;
                        }
                        else{
                            m_data.item1 = "";
                            m_data.item2 = "-";
                        }

                        // The hour gets the suffix 시. The UI block pads a one-digit hour, so "3시"
                        // is shown as "03시".
                        m_data.item3 = rss.select("hour").text()+"시";
                        m_data.item4 = "icon";
                        m_data.item5 = rss.select("wfKor").text();
                        m_data.item11 = rss.select("temp").text();

                        xVals.add(""+ (arr_Idx-1) );
                        // An unparsable temperature is plotted as 0, so xVals and yVals keep equal
                        // length.
                        float m_temp = 0;
                        try{
                            m_temp = Float.parseFloat(rss.select("temp").text());
                        }catch (Exception exx){
                            m_temp = 0;
                        }
                        yVals.add(new Entry(m_temp, arr_Idx-1));

                        // The UI block shows pop with %, r06 as rainfall in mm, reh with %, ws in
                        // m/s, and wdKor as wind direction text.
                        m_data.item6 = rss.select("pop").text();
                        m_data.item7 = rss.select("r06").text();
                        m_data.item8 = rss.select("reh").text();
                        m_data.item9 = rss.select("ws").text();
                        m_data.item10 = rss.select("wdKor").text();

                        arr_MidWeatherData.add(m_data);
                        arr_Idx++;
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                //////////////////주간 예보 처리 부분/////////////////////
                arr_WeekWeatherData.clear();
                // The weekly row list is cleared outside the try and the chart lists inside it, so
                // the weekly data never mixes two loads even when isWeekPosition throws.
                week_menu2_content1 = "";
                try{
                    xVals_Week.clear();
                    yVals_Week1.clear();
                    yVals_Week2.clear();

                    // Must run before the location loop, because it sets refLocalObj, which that
                    // loop compares against.
                    String m_weekPosition = isWeekPosition(station.addr1, station.addr2, station.addr3);
                    if(m_weekPosition.equals("error"))
                    {

                    }
                    else
                    {
                        Document xml = Jsoup.connect(m_weekPosition).get();
                        Elements hdrElem = xml.select("header");
                        for (Element rss : hdrElem) {
                            // The header's wf text becomes the weekly summary; if there are
                            // several headers, the last one wins.
                            week_menu2_content1 = rss.select("wf").text();
                        }

                        Elements locaElem = xml.select("location");
                        int arrIdx=0;
                        int arrIdx_Temp=0;
                        for (Element rss : locaElem) {
                            // Only the location whose city text equals refLocalObj contributes.
                            // Its data entries are appended in feed order, which the fixed indices
                            // in the UI block rely on.
                            if (rss.select("city").text().equals(refLocalObj)) {
                                Elements dataElem = rss.select("data");
                                for (Element dataRss : dataElem) {
                                    midDataClass m_data = new midDataClass();
                                    m_data.item1 = dataRss.select("tmEf").text();
                                    m_data.item2 = dataRss.select("wf").text(); // 맑음같은 데이터
                                    m_data.item3 = dataRss.select("tmn").text();
                                    m_data.item4 = dataRss.select("tmx").text();
                                    m_data.item5 = dataRss.select("reliability").text();

                                    // The first ten entries are thinned to every other one
                                    // (indices 0, 2, 4, 6 and 8), and every entry from 10 on is
                                    // plotted. So 13 entries give 8 points with x from 0 to 7,
                                    // taken from entries 0, 2, 4, 6, 8, 10, 11 and 12. arrIdx
                                    // counts plotted points; arrIdx_Temp counts all entries.
                                    boolean isPlotted = false;
                                    if(arrIdx_Temp%2==0 && arrIdx_Temp<10) isPlotted = true;
                                    if(arrIdx_Temp>9) isPlotted = true;

                                    if(isPlotted) {
                                        xVals_Week.add("" + arrIdx);

                                        float m_minTemp = 0;
                                        try{
                                            // Missing or non-numeric tmn and tmx values plot as 0,
                                            // which keeps both temperature lines the same length
                                            // as xVals_Week.
                                            m_minTemp = Float.parseFloat(dataRss.select("tmn").text());
                                        }catch (Exception exx){
                                            m_minTemp = 0;
                                        }
                                        yVals_Week1.add(new Entry(m_minTemp, arrIdx));

                                        float m_maxTemp = 0;
                                        try{
                                            m_maxTemp = Float.parseFloat(dataRss.select("tmx").text());
                                        }catch (Exception exx){
                                            m_maxTemp = 0;
                                        }
                                        yVals_Week2.add(new Entry(m_maxTemp, arrIdx));

                                        arrIdx++;
                                    }

                                    arrIdx_Temp++;

                                    // Every entry is stored, plotted or not, so
                                    // arr_WeekWeatherData indices follow the feed while chart x
                                    // indices do not.
                                    arr_WeekWeatherData.add(m_data);
                                }

                            }
                        }

                    }

                } catch (Exception ex) {
                }

                // Everything below touches views, so it is posted to the UI thread once both
                // downloads have finished or failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView ct = (TextView) findViewById(R.id.current_time);
                        ct.setText(m_timeStamp);

                        // Only a fresh download (15) and a total failure with no saved copy (18)
                        // raise a toast; cached or substituted data is shown silently.
                        if (status == 15) {
                            MyApplication.showToast_Short("날씨 정보를 가져왔습니다", MainActivity.this);
                        } else if (status == 18) {
                            MyApplication.showToast_Short("날씨 정보를 가져오지 못했습니다", MainActivity.this);
                        }

                        mProgressDialog.dismiss();

                        // Shows whatever station holds, which after a failed lookup is the
                        // previous location.
                        txt_current_stamp.setText(station.addr1+" "+station.addr2+" "+station.addr3);
                        txt_currentTemp.setText(currentTemp);
                        // currentDesc is the weather code string from the icon attribute. It is
                        // turned into text here, and into icon and background names below.
                        txt_currentDesc.setText(getCurrentText(currentDesc));
                        txt_currentRS_tit.setText("일강수 ");
                        txt_currentRS.setText(currentRS);
                        txt_current_temp_unit.setText("도");

                        try{
                            // Each row's views are found by name (mid_box1_N, mid_box2_N, and
                            // tb_itemN_1 to tb_itemN_10), with N starting at 1. If the feed has
                            // more rows than the layout defines, the failing lookup throws and the
                            // catch ends the loop; rows already filled stay as they are.
                            if(arr_MidWeatherData.size()>0){
                                int row_num = 1;
                                for(midDataClass data : arr_MidWeatherData){
                                    int res_id = getResources().getIdentifier("mid_box1_" + row_num, "id", getPackageName());
                                    LinearLayout outer_box1 = (LinearLayout) findViewById(res_id);
                                    outer_box1.setVisibility(View.VISIBLE);

                                    res_id = getResources().getIdentifier("mid_box2_" + row_num, "id", getPackageName());
                                    LinearLayout outer_box2 = (LinearLayout) findViewById(res_id);
                                    outer_box2.setVisibility(View.VISIBLE);

                                    //요일
                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "1", "id", getPackageName());
                                    TextView tv_1 = (TextView) findViewById(res_id);
                                    tv_1.setText(data.item1);

                                    //날짜(M/d)
                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "2", "id", getPackageName());
                                    TextView tv_2 = (TextView) findViewById(res_id);
                                    tv_2.setText(data.item2);

                                    //시간
                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "3", "id", getPackageName());
                                    TextView tv_3 = (TextView) findViewById(res_id);

                                    // A length of 2 means a one-digit hour plus 시.
                                    if(data.item3.length()==2){
                                        tv_3.setText("0"+data.item3);
                                    }
                                    else{
                                        tv_3.setText(data.item3);
                                    }

                                    //icon 필요 데이터 item5
                                    String icon_name = getIcon(data.item5);

                                    ////////아이콘 6 to 18시 사이만 day///////
                                    try{
                                        // Hours 6 to 18 inclusive keep the daytime drawable;
                                        // otherwise "daytime" in the name becomes "night". For
                                        // example, weather_icon_1_02_cloud_little_daytime becomes
                                        // weather_icon_1_02_cloud_little_night, while names
                                        // without "daytime", such as the rain icon, stay as they
                                        // are. An unparsable hour keeps the daytime name.
                                        int hour = Integer.parseInt(data.item3.replace("시", ""));
                                        if(hour >=6 && hour<=18) {
                                            ;
                                        }
                                        else {
                                            icon_name = icon_name.replaceAll("daytime", "night");
                                        }
                                    }catch(Exception ex)
                                    {

                                    }
                                    //////////////////////////////////////

                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "4", "id", getPackageName());
                                    ImageView icon_desc = (ImageView) findViewById(res_id);
                                    res_id = getResources().getIdentifier(icon_name, "drawable", getPackageName());
                                    icon_desc.setImageResource(res_id);

                                    //날씨 설명 item5
                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "5", "id", getPackageName());
                                    TextView tv_5 = (TextView) findViewById(res_id);
                                    tv_5.setText(data.item5);

                                    //강수확률
                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "6", "id", getPackageName());
                                    TextView tv_6 = (TextView) findViewById(res_id);
                                    tv_6.setText(data.item6+"%");

                                    //강수량
                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "7", "id", getPackageName());
                                    TextView tv_7 = (TextView) findViewById(res_id);
                                    // The pattern "0.0" always prints one decimal, so "5" shows
                                    // 5.0mm and a blank or non-numeric r06 shows 0.0mm.
                                    DecimalFormat one_decimal = new DecimalFormat("0.0");
                                    float m_rainfall = 0;
                                    try {
                                        m_rainfall = Float.parseFloat(data.item7);
                                    }catch (Exception ex){m_rainfall = 0;}

                                    tv_7.setText(one_decimal.format(m_rainfall) +"mm");

                                    //습도
                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "8", "id", getPackageName());
                                    TextView tv_8 = (TextView) findViewById(res_id);
                                    tv_8.setText(data.item8+"%");

                                    //풍속
                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "9", "id", getPackageName());
                                    TextView tv_9 = (TextView) findViewById(res_id);
                                    float m_windspeed = 0;
                                    try {
                                        m_windspeed = Float.parseFloat(data.item9);
                                    }catch (Exception ex){m_windspeed = 0;}

                                    tv_9.setText(one_decimal.format(m_windspeed)+"m/s");

                                    //풍향
                                    res_id = getResources().getIdentifier("tb_item" + row_num + "_" + "10", "id", getPackageName());
                                    TextView tv_10 = (TextView) findViewById(res_id);
                                    tv_10.setText(data.item10);

                                   row_num++;
                                }
                            }

                        }catch (Exception ex){

                        }

                        //////CurrentText Icon값 넣어주기
                        String icon_name = getIcon_current(currentDesc);
                        String background_name = getBackground_current(currentDesc);

                        try{
                            // The same 6-to-18 rule, applied with currentStamp_Hour. The icon and
                            // the background are switched together, so they never disagree about
                            // day and night.
                            int hour = Integer.parseInt(currentStamp_Hour);
                            if(hour>=6 && hour<=18) {
                                ;
                            }
                            else{
                                icon_name = icon_name.replaceAll("daytime", "night");
                                background_name = background_name.replaceAll("daytime", "night");
                            }
                        }catch (Exception ex){

                        }

                        int icon_id = getResources().getIdentifier(icon_name, "drawable", getPackageName());
                        icon_currentDesc.setImageResource(icon_id);

                        int background_id = getResources().getIdentifier(background_name, "drawable", getPackageName());
                        ImageView background_img = (ImageView) findViewById(R.id.background);
                        background_img.setImageResource(background_id);

                        // Fixed headers, rewritten on each load.
                        box_msg1.setText("날짜");
                        box_msg2.setText("시간");
                        box_msg3.setText("날씨");
                        box_msg4.setText("기온");
                        box_msg5.setText("강수확률");
                        box_msg6.setText("강수량");
                        box_msg7.setText("습도");
                        box_msg8.setText("풍속");
                        box_msg9.setText("풍향");

                        ///////그래프 생성
                        makeChart();

                        //////주간예보 텍스트
                        menu2_content1.setText(Html.fromHtml(insertNewLine(week_menu2_content1)));

                        //////주간예보 textview 값 날짜/icon/날씨한글
                        try{
                            // Needs at least 13 weekly entries, because indices up to 12 are read.
                            // With fewer, the first out-of-range get throws and the catch stops,
                            // so every column after it keeps what the previous load showed.
                            if(arr_WeekWeatherData.size()>0){
                                int view_id = getResources().getIdentifier("week_item1_date", "id", getPackageName());
                                TextView main_date1 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                // Columns 1 to 3 all come from entry 0: its date minus two days,
                                // minus one day, and the date itself. Columns 4 to 10 use entries
                                // 2, 4, 6, 8, 10, 11 and 12, the same entries kept as points in
                                // the weekly chart.
                                main_date1.setText(getDate(arr_WeekWeatherData.get(0).item1, -2));

                                view_id = getResources().getIdentifier("week_item2_date", "id", getPackageName());
                                TextView main_date2 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_date2.setText(getDate(arr_WeekWeatherData.get(0).item1, -1));

                                view_id = getResources().getIdentifier("week_item3_date", "id", getPackageName());
                                TextView main_date3 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_date3.setText(getDate(arr_WeekWeatherData.get(0).item1, 0));

                                view_id = getResources().getIdentifier("week_item4_date", "id", getPackageName());
                                TextView main_date4 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_date4.setText(getDate(arr_WeekWeatherData.get(2).item1, 0));

                                view_id = getResources().getIdentifier("week_item5_date", "id", getPackageName());
                                TextView main_date5 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_date5.setText(getDate(arr_WeekWeatherData.get(4).item1, 0));

                                view_id = getResources().getIdentifier("week_item6_date", "id", getPackageName());
                                TextView main_date6 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_date6.setText(getDate(arr_WeekWeatherData.get(6).item1, 0));

                                view_id = getResources().getIdentifier("week_item7_date", "id", getPackageName());
                                TextView main_date7 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_date7.setText(getDate(arr_WeekWeatherData.get(8).item1, 0));

                                view_id = getResources().getIdentifier("week_item8_date", "id", getPackageName());
                                TextView main_date8 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_date8.setText(getDate(arr_WeekWeatherData.get(10).item1, 0));

                                view_id = getResources().getIdentifier("week_item9_date", "id", getPackageName());
                                TextView main_date9 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_date9.setText(getDate(arr_WeekWeatherData.get(11).item1, 0));

                                view_id = getResources().getIdentifier("week_item10_date", "id", getPackageName());
                                TextView main_date10 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_date10.setText(getDate(arr_WeekWeatherData.get(12).item1, 0));


                                // Columns 3 to 7 show two entries each, in the _1/_2 and _3/_4
                                // views: entries 0 and 1, then 2 and 3, up to 8 and 9. Columns 8
                                // to 10 show one entry each (10, 11 and 12). The icons come from
                                // getIcon applied to the wf text.
                                view_id = getResources().getIdentifier("week_item3_1", "id", getPackageName());
                                int week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(0).item2), "drawable", getPackageName());
                                ImageView main_img_m1 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m1.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item3_2", "id", getPackageName());
                                TextView main_text_m1 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m1.setText(arr_WeekWeatherData.get(0).item2);

                                view_id = getResources().getIdentifier("week_item3_3", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(1).item2), "drawable", getPackageName());
                                ImageView main_img_m2 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m2.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item3_4", "id", getPackageName());
                                TextView main_text_m2 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m2.setText(arr_WeekWeatherData.get(1).item2);
                                ////
                                view_id = getResources().getIdentifier("week_item4_1", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(2).item2), "drawable", getPackageName());
                                ImageView main_img_m3 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m3.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item4_2", "id", getPackageName());
                                TextView main_text_m3 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m3.setText(arr_WeekWeatherData.get(2).item2);

                                view_id = getResources().getIdentifier("week_item4_3", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(3).item2), "drawable", getPackageName());
                                ImageView main_img_m4 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m4.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item4_4", "id", getPackageName());
                                TextView main_text_m4 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m4.setText(arr_WeekWeatherData.get(3).item2);
                                ////
                                view_id = getResources().getIdentifier("week_item5_1", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(4).item2), "drawable", getPackageName());
                                ImageView main_img_m5 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m5.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item5_2", "id", getPackageName());
                                TextView main_text_m5 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m5.setText(arr_WeekWeatherData.get(4).item2);

                                view_id = getResources().getIdentifier("week_item5_3", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(5).item2), "drawable", getPackageName());
                                ImageView main_img_m6 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m6.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item5_4", "id", getPackageName());
                                TextView main_text_m6 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m6.setText(arr_WeekWeatherData.get(5).item2);
                                ////
                                view_id = getResources().getIdentifier("week_item6_1", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(6).item2), "drawable", getPackageName());
                                ImageView main_img_m7 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m7.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item6_2", "id", getPackageName());
                                TextView main_text_m7 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m7.setText(arr_WeekWeatherData.get(6).item2);

                                view_id = getResources().getIdentifier("week_item6_3", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(7).item2), "drawable", getPackageName());
                                ImageView main_img_m8 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m8.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item6_4", "id", getPackageName());
                                TextView main_text_m8 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m8.setText(arr_WeekWeatherData.get(7).item2);
                                ////
                                view_id = getResources().getIdentifier("week_item7_1", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(8).item2), "drawable", getPackageName());
                                ImageView main_img_m9 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m9.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item7_2", "id", getPackageName());
                                TextView main_text_m9 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m9.setText(arr_WeekWeatherData.get(8).item2);

                                view_id = getResources().getIdentifier("week_item7_3", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(9).item2), "drawable", getPackageName());
                                ImageView main_img_m10 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m10.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item7_4", "id", getPackageName());
                                TextView main_text_m10 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m10.setText(arr_WeekWeatherData.get(9).item2);
                                ////
                                view_id = getResources().getIdentifier("week_item8_1", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(10).item2), "drawable", getPackageName());
                                ImageView main_img_m11 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m11.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item8_2", "id", getPackageName());
                                TextView main_text_m11 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m11.setText(arr_WeekWeatherData.get(10).item2);

                                view_id = getResources().getIdentifier("week_item9_1", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(11).item2), "drawable", getPackageName());
                                ImageView main_img_m12 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m12.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item9_2", "id", getPackageName());
                                TextView main_text_m12 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m12.setText(arr_WeekWeatherData.get(11).item2);
                                ////
                                view_id = getResources().getIdentifier("week_item10_1", "id", getPackageName());
                                week_icon_id = getResources().getIdentifier(getIcon(arr_WeekWeatherData.get(12).item2), "drawable", getPackageName());
                                ImageView main_img_m13 = (ImageView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_img_m13.setImageResource(week_icon_id);

                                view_id = getResources().getIdentifier("week_item10_2", "id", getPackageName());
                                TextView main_text_m13 = (TextView)findViewById(R.id.Menu2).findViewById(view_id);
                                main_text_m13.setText(arr_WeekWeatherData.get(12).item2);
                            }
                        }catch(Exception ex){

                        }

                        //////////////////주간예보 chart
                        makeChart_Week();

                        // A second dismiss, after the charts are drawn.
                        mProgressDialog.dismiss();

                    }
                });

            }
        }).start();
    }

    /**
     * 사용자가 지정한 상단 버튼tx 의 데이타값을 버튼에 지정
     */
    public void show_TopButtonName(){
        // Slots are judged by their addr3 value alone, with "none" marking an empty slot. An empty
        // slot shows 추가(+), opens the address screen on a click and has no long-press action. A
        // filled slot loads on a click and opens the change/delete dialog on a long press. The
        // listener fields must already exist, which is why initSetting runs first.
        String str_find1 = Data_Manage.readData_String("loc_addr3_1", this);
        String str_find2 = Data_Manage.readData_String("loc_addr3_2", this);
        String str_find3 = Data_Manage.readData_String("loc_addr3_3", this);
        String str_find4 = Data_Manage.readData_String("loc_addr3_4", this);
        String str_find5 = Data_Manage.readData_String("loc_addr3_5", this);

        if(str_find1.equals("none")) {
            btn_top_position1.setOnLongClickListener(null);
            btn_top_position1.setOnClickListener(vol_TopMenuShortListener);
            ///아무것도 없을 때.
            str_find1 = "추가(+)";
        }
        else{
            btn_top_position1.setOnClickListener(vol_TopMenuShortListenerDoit);
            btn_top_position1.setOnLongClickListener(vol_TopMenuLongListener);
        }

        if(str_find2.equals("none")) {
            btn_top_position2.setOnLongClickListener(null);
            btn_top_position2.setOnClickListener(vol_TopMenuShortListener);
            ///아무것도 없을 때.
            str_find2 = "추가(+)";
        }
        else{
            btn_top_position2.setOnClickListener(vol_TopMenuShortListenerDoit);
            btn_top_position2.setOnLongClickListener(vol_TopMenuLongListener);
        }

        if(str_find3.equals("none")) {
            btn_top_position3.setOnLongClickListener(null);
            btn_top_position3.setOnClickListener(vol_TopMenuShortListener);
            ///아무것도 없을 때.
            str_find3 = "추가(+)";
        }
        else{
            btn_top_position3.setOnClickListener(vol_TopMenuShortListenerDoit);
            btn_top_position3.setOnLongClickListener(vol_TopMenuLongListener);
        }

        if(str_find4.equals("none")) {
            btn_top_position4.setOnLongClickListener(null);
            btn_top_position4.setOnClickListener(vol_TopMenuShortListener);
            ///아무것도 없을 때.
            str_find4 = "추가(+)";
        }
        else{
            btn_top_position4.setOnClickListener(vol_TopMenuShortListenerDoit);
            btn_top_position4.setOnLongClickListener(vol_TopMenuLongListener);
        }

        if(str_find5.equals("none")) {
            btn_top_position5.setOnLongClickListener(null);
            btn_top_position5.setOnClickListener(vol_TopMenuShortListener);
            ///아무것도 없을 때.
            str_find5 = "추가(+)";
        }
        else{
            btn_top_position5.setOnClickListener(vol_TopMenuShortListenerDoit);
            btn_top_position5.setOnLongClickListener(vol_TopMenuLongListener);
        }

        if(str_find1.equals("추가(+)")) btn_top_position1.setText(str_find1);
        else btn_top_position1.setText(str_find1);

        if(str_find2.equals("추가(+)")) btn_top_position2.setText(str_find2);
        else btn_top_position2.setText(str_find2);

        if(str_find3.equals("추가(+)")) btn_top_position3.setText(str_find3);
        else btn_top_position3.setText(str_find3);

        if(str_find4.equals("추가(+)")) btn_top_position4.setText(str_find4);
        else btn_top_position4.setText(str_find4);

        if(str_find5.equals("추가(+)")) btn_top_position5.setText(str_find5);
        else btn_top_position5.setText(str_find5);
    }

    /**
     * 초기설정. GUI 및 클래스 초기
     */
    protected void initSetting() {
        // my_db and station are created here and used by every later doItProcess call.
        my_db = new MyDB(this);
        station = new stationInfo();

        // The order of the two entries defines the dialog positions that show_SelectDialog
        // handles.
        topMenuAdapter = new ArrayAdapter<String>(this, R.layout.select_simple_list_item,R.id.listentry);
        topMenuAdapter.add("즐겨찾는 지역 삭제");
        topMenuAdapter.add("즐겨찾는 지역 변경");

        backPressCloseHandler = new BackPressCloseHandler(this);
        //현재날짜를 위한 text view 요기
        txt_current_stamp = (TextView) findViewById(R.id.current_stamp);
        txt_currentTemp = (TextView) findViewById(R.id.current_temp);
        txt_currentDesc = (TextView) findViewById(R.id.current_desc);
        txt_currentRS = (TextView) findViewById(R.id.current_RS);
        txt_currentRS_tit = (TextView) findViewById(R.id.current_RS_tit);
        txt_current_temp_unit = (TextView) findViewById(R.id.current_temp_unit);

        //현재날씨를 위한 imageview icon 요기
        icon_currentDesc = (ImageView) findViewById(R.id.current_desc_icon);

        //상단 즐겨찾는 지역 버튼 1~5
        btn_top_position1 = (TextView) findViewById(R.id.btn_top_position1);
        btn_top_position2 = (TextView) findViewById(R.id.btn_top_position2);
        btn_top_position3 = (TextView) findViewById(R.id.btn_top_position3);
        btn_top_position4 = (TextView) findViewById(R.id.btn_top_position4);
        btn_top_position5 = (TextView) findViewById(R.id.btn_top_position5);

        //중기박스 textview
        box_msg1 = (TextView) findViewById(R.id.box_msg1);
        box_msg2 = (TextView) findViewById(R.id.box_msg2);
        box_msg3 = (TextView) findViewById(R.id.box_msg3);
        box_msg4 = (TextView) findViewById(R.id.box_msg4);
        box_msg5 = (TextView) findViewById(R.id.box_msg5);
        box_msg6 = (TextView) findViewById(R.id.box_msg6);
        box_msg7 = (TextView) findViewById(R.id.box_msg7);
        box_msg8 = (TextView) findViewById(R.id.box_msg8);
        box_msg9 = (TextView) findViewById(R.id.box_msg9);

        //하단 메뉴 버튼.
        btn_bottom_menu1 = (Button) findViewById(R.id.btn_bottom_menu1);
        btn_bottom_menu2 = (Button) findViewById(R.id.btn_bottom_menu2);
        btn_bottom_menu3 = (Button) findViewById(R.id.btn_bottom_menu3);
        btn_bottom_menu4 = (Button) findViewById(R.id.btn_bottom_menu4);

        menu2_content1 = (TextView) findViewById(R.id.menu2_content1);

        //하단 숏컷, includer 각설정 숨기기, 단축키 1,2,3,4 설정
        btn_bottom_menuShortListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides all four content layouts and disables all four buttons before showing the
                // one named by the tag, so exactly one layout stays visible. Menu1 and Menu2 keep
                // the favourites bar visible; Menu3 and Menu4 hide it.
                findViewById(R.id.Menu1).setVisibility(View.GONE);
                findViewById(R.id.Menu2).setVisibility(View.GONE);
                findViewById(R.id.Menu3).setVisibility(View.GONE);
                findViewById(R.id.Menu4).setVisibility(View.GONE);

                btn_bottom_menu1.setBackgroundResource(R.drawable.btn_bottom_disable);
                btn_bottom_menu2.setBackgroundResource(R.drawable.btn_bottom_disable);
                btn_bottom_menu3.setBackgroundResource(R.drawable.btn_bottom_disable);
                btn_bottom_menu4.setBackgroundResource(R.drawable.btn_bottom_disable);

                String clickObj = v.getTag().toString();
                switch (clickObj){
                    case "btn_bottom_menu1":
                        findViewById(R.id.Menu1).setVisibility(View.VISIBLE); //레이아웃 보이게 설정.
                        btn_bottom_menu1.setBackgroundResource(R.drawable.btn_bottom_enable);
                        findViewById(R.id.topButton_Box).setVisibility(View.VISIBLE);
                        break;
                    case "btn_bottom_menu2":
                        findViewById(R.id.Menu2).setVisibility(View.VISIBLE);
                        btn_bottom_menu2.setBackgroundResource(R.drawable.btn_bottom_enable);
                        findViewById(R.id.topButton_Box).setVisibility(View.VISIBLE);
                        break;
                    case "btn_bottom_menu3":
                        findViewById(R.id.Menu3).setVisibility(View.VISIBLE);
                        btn_bottom_menu3.setBackgroundResource(R.drawable.btn_bottom_enable);
                        findViewById(R.id.topButton_Box).setVisibility(View.GONE);
                        // Passing false means the map always gets the plain "showing" toast, never
                        // the update toast.
                        ProcessMapTask(false); //기상 레이더 탭이 눌리면 맵데이타를 보여주는 스레드 시작
                        break;
                    case "btn_bottom_menu4":
                        findViewById(R.id.Menu4).setVisibility(View.VISIBLE);
                        btn_bottom_menu4.setBackgroundResource(R.drawable.btn_bottom_enable);
                        findViewById(R.id.topButton_Box).setVisibility(View.GONE);
                        break;
                }
            }
        };

        //상단 숏컷, click 설정(native 추가(+)표시)
        vol_TopMenuShortListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attached by show_TopButtonName only to empty slots.
                String clickObj = v.getTag().toString();
                switch (clickObj){
                    case "btn_top_position1":
                        show_AddressActivity("1");
                        break;
                    case "btn_top_position2":
                        show_AddressActivity("2");
                        break;
                    case "btn_top_position3":
                        show_AddressActivity("3");
                        break;
                    case "btn_top_position4":
                        show_AddressActivity("4");
                        break;
                    case "btn_top_position5":
                        show_AddressActivity("5");
                        break;
                }
            }
        };

        //상단 숏컷, click 설정(native 지역명 표시)
        vol_TopMenuShortListenerDoit = new OnClickListener() {
            @Override
            public void onClick(View v) {
                String clickObj = v.getTag().toString();
                switch (clickObj){
                    // Starts the load and highlights the button at once. setActiveBtn also saves
                    // the slot, so the slot is restored on the next start even if the load is
                    // still running.
                    case "btn_top_position1":
                        doItProcess(Data_Manage.readData_String("loc_addr1_1", getApplicationContext()) , Data_Manage.readData_String("loc_addr2_1", getApplicationContext()), Data_Manage.readData_String("loc_addr3_1", getApplicationContext()));
                        setActiveBtn("1");
                        break;
                    case "btn_top_position2":
                        doItProcess(Data_Manage.readData_String("loc_addr1_2", getApplicationContext()) , Data_Manage.readData_String("loc_addr2_2", getApplicationContext()), Data_Manage.readData_String("loc_addr3_2", getApplicationContext()));
                        setActiveBtn("2");
                        break;
                    case "btn_top_position3":
                        doItProcess(Data_Manage.readData_String("loc_addr1_3", getApplicationContext()) , Data_Manage.readData_String("loc_addr2_3", getApplicationContext()), Data_Manage.readData_String("loc_addr3_3", getApplicationContext()));
                        setActiveBtn("3");
                        break;
                    case "btn_top_position4":
                        doItProcess(Data_Manage.readData_String("loc_addr1_4", getApplicationContext()) , Data_Manage.readData_String("loc_addr2_4", getApplicationContext()), Data_Manage.readData_String("loc_addr3_4", getApplicationContext()));
                        setActiveBtn("4");
                        break;
                    case "btn_top_position5":
                        doItProcess(Data_Manage.readData_String("loc_addr1_5", getApplicationContext()) , Data_Manage.readData_String("loc_addr2_5", getApplicationContext()), Data_Manage.readData_String("loc_addr3_5", getApplicationContext()));
                        setActiveBtn("5");
                        break;
                }
            }
        };

        //상단 롱컷, 설정 함수.
        vol_TopMenuLongListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Builds the dialog title from the slot's three address parts before showing the
                // dialog.
                String clickObj = v.getTag().toString();
                switch (clickObj){
                    case "btn_top_position1":
                        str_customTitle = Data_Manage.readData_String("loc_addr1_1", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr2_1", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr3_1", getApplicationContext());
                        show_SelectDialog("1");
                        break;
                    case "btn_top_position2":
                        str_customTitle = Data_Manage.readData_String("loc_addr1_2", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr2_2", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr3_2", getApplicationContext());
                        show_SelectDialog("2");
                        break;
                    case "btn_top_position3":
                        str_customTitle = Data_Manage.readData_String("loc_addr1_3", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr2_3", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr3_3", getApplicationContext());
                        show_SelectDialog("3");
                        break;
                    case "btn_top_position4":
                        str_customTitle = Data_Manage.readData_String("loc_addr1_4", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr2_4", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr3_4", getApplicationContext());
                        show_SelectDialog("4");
                        break;
                    case "btn_top_position5":
                        str_customTitle = Data_Manage.readData_String("loc_addr1_5", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr2_5", getApplicationContext()) + " " + Data_Manage.readData_String("loc_addr3_5", getApplicationContext());
                        show_SelectDialog("5");
                        break;
                }

                // Returning true consumes the long press, so the view's click listener does not
                // also run when the finger lifts.
                return true;
            }
        };

        //하단 메뉴 4개 리스너 설정
        btn_bottom_menu1.setOnClickListener(btn_bottom_menuShortListener);
        btn_bottom_menu2.setOnClickListener(btn_bottom_menuShortListener);
        btn_bottom_menu3.setOnClickListener(btn_bottom_menuShortListener);
        btn_bottom_menu4.setOnClickListener(btn_bottom_menuShortListener);

        //차트 설정.
        xVals = new ArrayList<String>();
        yVals = new ArrayList<Entry>();
        xVals_Week = new ArrayList<String>();
        yVals_Week1 = new ArrayList<Entry>();
        yVals_Week2 = new ArrayList<Entry>();
        //주간 중기 list
        arr_MidWeatherData = new ArrayList<midDataClass>();
        arr_WeekWeatherData = new ArrayList<midDataClass>();

        //
        dataSets = new ArrayList<ILineDataSet>();
    }

    /**
     * 상단 롱컷 설정시 지역변경 할건지, 삭제할건지 모달창(다이얼로그) 표시
     * @param m_idx
     */
    public void show_SelectDialog(String m_idx ) {
        final String m_get_idx = m_idx;

        // Uses a custom title view so that the title can show the slot's full address.
        AlertDialog.Builder ab = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_title, null);
        ab.setCustomTitle(v);

        TextView titl = (TextView) v.findViewById(R.id.dialog_title) ;
        titl.setText(str_customTitle);
        ab.setAdapter(topMenuAdapter, new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        // Slot 1 cannot be deleted, only changed. Deleting another slot stores
                        // null for its three address keys, relabels the buttons, greys all of
                        // them, then reloads slot 1 and highlights it, so the screen does not keep
                        // showing a deleted slot.
                        switch (position) {
                            case 0:
                                //////////삭제
                                if(m_get_idx.equals("1"))
                                {
                                    MyApplication.showToast("  첫번째 즐겨찾는 지역은 변경만 가능합니다  ", MainActivity.this);
                                }
                                else
                                {
                                    Data_Manage.saveData("loc_addr1_" + m_get_idx, null, getApplicationContext());
                                    Data_Manage.saveData("loc_addr2_" + m_get_idx, null, getApplicationContext());
                                    Data_Manage.saveData("loc_addr3_" + m_get_idx, null, getApplicationContext());

                                    show_TopButtonName();
                                    btn_top_position1.setTextColor(Color.parseColor("#999999"));
                                    btn_top_position2.setTextColor(Color.parseColor("#999999"));
                                    btn_top_position3.setTextColor(Color.parseColor("#999999"));
                                    btn_top_position4.setTextColor(Color.parseColor("#999999"));
                                    btn_top_position5.setTextColor(Color.parseColor("#999999"));

                                    doItProcess(Data_Manage.readData_String("loc_addr1_1", getApplicationContext()), Data_Manage.readData_String("loc_addr2_1", getApplicationContext()), Data_Manage.readData_String("loc_addr3_1", getApplicationContext()));
                                    setActiveBtn("1");
                                }
                                break;
                            case 1:
                                // 지역변경
                                show_AddressActivity(m_get_idx);
                                break;
                            default:
                        }
                    }
                }
        );
        ab.show();
    }

    /**
     * 지정한 즐겨찾는 장소 번호에 따라 주소 설정 활동을 시작시킴
     * @param locIdx
     */
    public void show_AddressActivity(String locIdx){
        // Passes the slot number, "1" to "5", to Manage_position as the loc_idx extra.
        Intent intent = new Intent(this, Manage_position.class);
        //Putting
        intent.putExtra("loc_idx", locIdx);
        //StartActivity
        startActivity(intent);
    }

    /**
     * 주간예보중 요일 위해서 필요한 함수
     * @param dayOfWeek
     * @return
     */
    public String getDayName(int dayOfWeek, boolean isNeedPara) {

        String day_korean_version;
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Any other value gives an
        // empty name, or "()" when isNeedPara asks for parentheses.
        switch (dayOfWeek) {
            case 1:
                day_korean_version = "일";
                break;
            case 2:
                day_korean_version = "월";
                break;
            case 3:
                day_korean_version = "화";
                break;
            case 4:
                day_korean_version = "수";
                break;
            case 5:
                day_korean_version = "목";
                break;
            case 6:
                day_korean_version = "금";
                break;
            case 7:
                day_korean_version = "토";
                break;
            default:
                day_korean_version = "";
        }
        if(isNeedPara) day_korean_version = "("+day_korean_version+")";
        return day_korean_version;
    }

    /**
     * 중기예보 그래프 라이브러리 차트\n
     * 일일데이터 작성 함수 -> setupChart함수를 간접 호출
     */
    public void makeChart() {
        //////////chart
        try {
            //차트 기기셋팅
            LineData data = getData();

            //specialData
            LineChart chart = (LineChart) findViewById(R.id.chart1);
            // Alpha 0 makes the chart background fully transparent. The 20 dp side offsets keep
            // the end points and their labels inside the view.
            int nBgColor = Color.argb(0, 255, 255, 255);
            setupChart(chart, data, nBgColor, MyApplication.convertDpToPx(20, this));

        } catch (Exception ex) {
        }
    }

    /**
     * 주간예보 그래프 라이브러리 차트\n
     * 일일데이터 작성 함수 -> setupChart함수를 간접 호출
     */
    public void makeChart_Week() {
        //////////chart
        try {
            //차트 기기셋팅
            LineData data = getData_Week();

            //specialData
            LineChart chart = (LineChart) findViewById(R.id.chart_week);
            int nBgColor = Color.argb(0, 255, 255, 255);
            setupChart(chart, data, nBgColor, MyApplication.convertDpToPx(20, this));

        } catch (Exception ex) {
        }
    }

    /**
     * 차트 라이브러리의 차트 셋팅 함수
     * @param chart
     * @param data
     * @param bg_color
     */
    private void setupChart(LineChart chart, LineData data, int bg_color, int px){

        // Makes both chart views visible whichever chart is passed, then applies fixed styling: no
        // touch, drag, zoom, legend, axes or grid background.
        chart.setDescription("");
        chart.setNoDataTextDescription("");
        chart.invalidate();
        //chart setting
        findViewById(R.id.chart1).setVisibility(View.VISIBLE);
        findViewById(R.id.chart_week).setVisibility(View.VISIBLE);

        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setBackgroundColor(bg_color);
        // px on the left and right, and 4 pixels at the top and bottom.
        chart.setViewPortOffsets(px,4, px, 4);

        chart.setData(data);
        chart.getLegend().setEnabled(false);

        // 좌측 라인, 숫자 표시
        chart.getAxisLeft().setEnabled(false);
        // With the left axis disabled, these only add 40 percent of the value range as empty space
        // above and below the line, leaving room for the value labels at the highest and lowest
        // points.
        chart.getAxisLeft().setSpaceTop(40f);
        chart.getAxisLeft().setSpaceBottom(40f);

        //우측 라인, 숫자 없애기
        chart.getAxisRight().setEnabled(false);

        //하단 라인
        chart.getXAxis().setEnabled(false);
        chart.animateX(0);
    }

    /**
     * 중기예보 DataSets connect
     * @return
     */
    private LineData getData() {

        // One white line with red-holed circles, its values printed with one decimal through
        // MyValueFormatter. xVals and yVals are filled in the same loop, so labels and points line
        // up.
        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
        set1.setLineWidth(1f);

        set1.setCircleRadius(4f);
        set1.setCircleColorHole(Color.rgb(242, 27, 42));
        set1.setColor(Color.rgb(255,255,255));
        set1.setCircleColor(Color.WHITE);
        set1.setHighLightColor(Color.WHITE);
        set1.setDrawValues(true);
        set1.setValueTextColor(Color.rgb(255,255,255));
        set1.setValueFormatter(new MyValueFormatter());
        set1.setValueTextSize(13f);

        // Clearing before adding keeps the reused list at a single data set across loads.
        dataSets.clear();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        return data;
    }

    /**
     * 주간예보 DataSets connect
     * @return
     */
    private LineData getData_Week() {

        // set1 draws the minimum temperatures in blue and set2 the maximum in red, both as whole
        // numbers through MyValueFormatter2.
        LineDataSet set1 = new LineDataSet(yVals_Week1, "DataSet 1");
        LineDataSet set2 = new LineDataSet(yVals_Week2, "DataSet 2");
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(4f);
        set1.setColor(Color.rgb(22,167,239));
        set1.setCircleColor(Color.rgb(22,167,239));
        set1.setHighLightColor(Color.WHITE);
        set1.setCircleColorHole(Color.WHITE);
        set1.setDrawValues(true);
        set1.setValueTextColor(Color.rgb(22,167,239));
        set1.setValueFormatter(new MyValueFormatter2());
        set1.setValueTextSize(18f);

        set2.setLineWidth(1.5f);
        set2.setCircleRadius(4f);
        set2.setColor(Color.rgb(242, 27, 42));
        set2.setCircleColor(Color.rgb(242, 27, 42));
        set2.setHighLightColor(Color.WHITE);
        set2.setCircleColorHole(Color.WHITE);
        set2.setDrawValues(true);
        set2.setValueTextColor(Color.rgb(242, 27, 42));
        set2.setValueFormatter(new MyValueFormatter2());
        set2.setValueTextSize(18f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals_Week, dataSets);

        return data;
    }

    /**
     * 현재날씨Desc/설명 지정 함수
     * @param wCode
     * @return
     */
    String getCurrentText(String wCode){
        // Translates the weather code from the feed's icon attribute into Korean text. An unknown
        // or empty code, including the initial "-", gives "-".
        String _sky = "";
        switch (wCode) {
        case "01":
            _sky = "맑음";
            break;
        case "02":
            _sky = "구름 조금";
            break;
        case "03":
            _sky = "구름 많음";
            break;
        case "04":
            _sky = "흐림";
            break;
        case "07":
            _sky = "소나기";
            break;
        case "08":
            _sky = "비";
            break;
        case "11":
            _sky = "눈";
            break;
        case "12":
            _sky = "비/눈";
            break;
        case "13":
            _sky = "눈/비";
            break;
        case "20":
            _sky = "구름많고 비";
            break;
        case "18":
            _sky = "연무";
            break;
        case "17":
            _sky = "박무";
            break;
        case "16":
            _sky = "황사";
            break;
        case "15":
            _sky = "안개";
            break;
        case "14":
            _sky = "천둥번개";
            break;
        case "22":
            _sky = "비/눈";
            break;
        case "23":
            _sky = "눈/비";
            break;
        case "21":
            _sky = "구름많고 눈";
            break;
        default:
            _sky = "-";
            break;

        }

        return _sky;
    }

    /**
     * 기상청지도데이터icon/아이콘이미지 지정 함수
     * @param wCode
     * @param isMapData
     * @return
     */
    String getIcon_sfc_map(String wCode, String isMapData){
        //isMapData 는 호출하는 곳에서 지정한다고 보면됨.

        String _sky = "weather_icon_1_02_cloud_little_daytime";
        // Uses the same code-to-icon mapping as getIcon_current. Any unknown code falls back to
        // the little-cloud daytime icon, which callers may then switch to night.
        switch (wCode) {
        case "01": //맑음
            _sky = "weather_icon_1_01_serenity_daytime";
            break;

        case "02": //구름 조금
            _sky = "weather_icon_1_02_cloud_little_daytime";
            break;

        case "03": //구름 많음
            _sky = "weather_icon_1_03_cloud_many_daytime";
            break;

        case "04": //흐림
            _sky = "weather_icon_1_04_cloud_only";
            break;

        case "12": //비/눈
            _sky = "weather_icon_1_10_sleet";
            break;

        case "13": //눈/비
            _sky = "weather_icon_1_10_sleet";
            break;

        case "22": //비/눈
            _sky = "weather_icon_1_10_sleet";
            break;

        case "23": //눈/비
            _sky = "weather_icon_1_10_sleet";
            break;


        case "07": //소나기
            _sky = "weather_icon_1_07_rain";
            break;


        case "11": //눈
            _sky = "weather_icon_1_08_snow";
            break;

        case "21": //구름많고 눈
            _sky = "weather_icon_1_08_snow";
            break;

        case "08": //비
            _sky = "weather_icon_1_07_rain";
            break;

        case "16": //황사
            _sky = "weather_icon_1_05_bar_little_daytime";
            break;

        case "20": //구름많고 비
            _sky = "weather_icon_1_07_rain";
            break;

        case "15": //안개
            _sky = "weather_icon_1_06_bar_many_daytime";
            break;

        case "17": //박무
            _sky = "weather_icon_1_05_bar_little_daytime";
            break;

        case "18": //연무
            _sky = "weather_icon_1_05_bar_little_daytime";
            break;

        case "14": //천둥번개
            _sky = "weather_icon_1_11_thunder";
            break;
        default:
            _sky = "weather_icon_1_02_cloud_little_daytime";
            break;

        }

        return _sky;
    }

    /**
     * 현재시간Desc/아이콘이미지 지정 함수
     * @param desc
     * @return
     */
    String getIcon_current(String desc){
        // Related codes share icons: all four mixed rain/snow codes use the sleet icon, the
        // rain-type codes use the rain icon, and haze, mist and dust use the light haze icon.
        // Codes not listed, such as the initial "-", fall to the default case.
        String _sky = "weather_icon_1_08_snow";
        switch (desc) {
        case "01": //맑음
            _sky = "weather_icon_1_01_serenity_daytime";
            break;

        case "02": //구름 조금
            _sky = "weather_icon_1_02_cloud_little_daytime";
            break;

        case "03": //구름 많음
            _sky = "weather_icon_1_03_cloud_many_daytime";
            break;

        case "04": //흐림
            _sky = "weather_icon_1_04_cloud_only";
            break;

        case "12": //비/눈
            _sky = "weather_icon_1_10_sleet";
            break;

        case "13": //눈/비
            _sky = "weather_icon_1_10_sleet";
            break;

        case "22": //비/눈
            _sky = "weather_icon_1_10_sleet";
            break;

        case "23": //눈/비
            _sky = "weather_icon_1_10_sleet";
            break;


        case "07": //소나기
            _sky = "weather_icon_1_07_rain";
            break;

        case "08": //비
            _sky = "weather_icon_1_07_rain";
            break;

        case "20": //구름많고 비
            _sky = "weather_icon_1_07_rain";
            break;

        case "11": //눈
            _sky = "weather_icon_1_08_snow";
            break;

        case "21": //구름많고 눈
            _sky = "weather_icon_1_08_snow";
            break;

        case "18": //연무
            _sky = "weather_icon_1_05_bar_little_daytime";
            break;

        case "17": //박무
            _sky = "weather_icon_1_05_bar_little_daytime";
            break;

        case "16": //황사
            _sky = "weather_icon_1_05_bar_little_daytime";
            break;

        case "15": //안개
            _sky = "weather_icon_1_06_bar_many_daytime";
            break;

        case "14": //천둥번개
            _sky = "weather_icon_1_11_thunder";
            break;

        default:
            _sky = "weather_icon_1_02_cloud_little_daytime";
            break;

        }

        return _sky;
    }

    /**
     * 중기예보icon/ 아이콘이미지 지정 함수
     * @param desc
     * @return
     */
    String getIcon(String desc){

        // Matches the Korean weather text of the feeds exactly, including spacing, which is why
        // spaced and unspaced spellings both appear. Text not listed gets the little-cloud daytime
        // icon.
        String _sky = "weather_icon_1_10_sleet";
        switch (desc) {
        case "맑음": //맑음
            _sky = "weather_icon_1_01_serenity_daytime";
            break;

        case "구름 조금": //구름 조금
            _sky = "weather_icon_1_02_cloud_little_daytime";
            break;

        case "구름조금": //구름 조금
            _sky = "weather_icon_1_02_cloud_little_daytime";
            break;

        case "구름 많음": //구름 많음
            _sky = "weather_icon_1_03_cloud_many_daytime";
            break;

        case "구름많음": //구름많음
            _sky = "weather_icon_1_03_cloud_many_daytime";
            break;

        case "구름많고 비": //구름많고 비
            _sky = "weather_icon_1_07_rain";
            break;

        case "구름많고비": //구름많고 비
            _sky = "weather_icon_1_07_rain";
            break;

        case "흐리고 비": //흐리고 비
            _sky = "weather_icon_1_07_rain";
            break;

        case "흐리고비": //흐리고 비
            _sky = "weather_icon_1_07_rain";
            break;

        case "구름많고 눈": //구름많고 눈
            _sky = "weather_icon_1_08_snow";
            break;

        case "구름많고눈": //구름많고 눈
            _sky = "weather_icon_1_08_snow";
            break;

        case "흐림": //흐림
            _sky = "weather_icon_1_04_cloud_only";
            break;

        case "눈/비": //눈/비
            _sky = "weather_icon_1_10_sleet";
            break;

        case "비/눈": //비/눈
            _sky = "weather_icon_1_10_sleet";
            break;

        case "진눈개비": //진눈깨비
            _sky = "weather_icon_1_09_shower";
            break;

        case "소나기": //소나기
            _sky = "weather_icon_1_07_rain";
            break;

        case "비": //비
            _sky = "weather_icon_1_07_rain";
            break;

        case "눈": //눈
            _sky = "weather_icon_1_08_snow";
            break;

        case "연무": //연무
            _sky = "weather_icon_1_05_bar_little_daytime";
            break;

        case "박무": //박무
            _sky = "weather_icon_1_05_bar_little_daytime";
            break;

        case "황사": //황사
            _sky = "weather_icon_1_05_bar_little_daytime";
            break;

        case "안개": //안개
            _sky = "weather_icon_1_06_bar_many_daytime";
            break;

        case "천둥번개": //천둥번개
            _sky = "weather_icon_1_11_thunder";
            break;

        default:
            _sky = "weather_icon_1_02_cloud_little_daytime";
            break;

        }

        return _sky;
    }

    /**
     * 현재날씨 background/배경이미지 지정 함수
     * @param desc
     * @return
     */
    public String getBackground_current(String desc){
        // Picks a full-screen background for the current weather code. The caller switches
        // "daytime" names to night outside 6 to 18 o'clock, and unknown codes get the little-cloud
        // daytime background.
        String back = "bg_cloud_many_daytime";
        switch (desc) {
        case "01": //맑음
            back = "bg_clear_daytime";
            break;

        case "02": //구름 조금
            back = "bg_cloud_little_daytime";
            break;

        case "03": //구름 많음
            back = "bg_cloud_many_daytime";
            break;

        case "04": //흐림
            back = "bg_cloud_many_daytime";
            break;

        case "12": //비/눈
            back = "bg_rain";
            break;

        case "22": //비/눈
            back = "bg_rain";
            break;

        case "13": //눈/비
            back = "bg_snow";
            break;

        case "23": //눈/비
            back = "bg_snow";
            break;

        case "07": //소나기
            back = "bg_rain";
            break;

        case "20": //구름많고 비
            back = "bg_rain";
            break;

        case "08": //비
            back = "bg_rain";
            break;

        case "11": //눈
            back = "bg_snow";
            break;

        case "21": //구름많고 눈
            back = "bg_snow";
            break;

        case "18": //연무
            back = "bg_fog_haze";
            break;

        case "17": //박무
            back = "bg_fog_mist";
            break;


        case "16": //황사
            back = "bg_yellow_dust";
            break;

        case "15": //안개
            back = "bg_fog";
            break;

        case "14": //천둥번개
            back = "bg_thunder";
            break;

            default:
            back = "bg_cloud_little_daytime";
            break;

        }

        return back;
    }

    /////////////////////////////////////////////////////////////////////////
    //전국 날씨 지도 Function
    /////////////////////////////////////////////////////////////////////////
    public void setMapWeatherData(Document weatherMap , String timeStamp){

        // For every local element, each MapData entry is compared with its stn_id. A match at
        // index i fills map_item(i+1)_2 with the icon and map_item(i+1)_3 with the temperature. A
        // single catch covers the whole method, including a null document.
        try{
            ImageView img;
            int weatherIcon;
            String t_icon = "";

            TextView timeText = (TextView) findViewById(R.id.map_timestamp);
            timeText.setText("업데이트 시간 : " + timeStamp);
            Elements weaElem = weatherMap.select("weather");
            String m_hour = "";
            // All stations share the observation hour of the last weather element for the
            // day/night decision.
            for (Element rss : weaElem) {
                m_hour = rss.attr("hour");
            }

            Elements locaElem = weatherMap.select("local");
            for (Element rss : locaElem) {

                for(int i=0; i<MapData.length; i++){
                    int number = i+1;
                    if(rss.attr("stn_id").equals(MapData[i])) {

                        //지점별 icon 설정
                        String resID = "map_item" + number + "_1";
                        int idAnim = getResources().getIdentifier(resID, "id", getPackageName());

                        //지점별 날씨 이미지 설정
                        resID = "map_item" + number + "_2";
                        int idImg = getResources().getIdentifier(resID, "id", getPackageName());

                        //지점별 온도 설정
                        resID = "map_item" + number + "_3";
                        int idTemp = getResources().getIdentifier(resID, "id", getPackageName());

                        //아이콘 설정////////////////////////////////
                        try{
                            //6~18시는 주간, 그 외는 야간 아이콘 세팅
                            int hour = Integer.parseInt(m_hour.replace("시", ""));
                            // Applies the same 6-to-18 rule as the rest of the screen, with the
                            // code read from each station's own icon attribute.
                            if(hour >=6 && hour<=18) {
                                t_icon = getIcon_sfc_map(rss.attr("icon"), "setMapWeatherData");
                            }
                            else {
                                t_icon = getIcon_sfc_map(rss.attr("icon"), "setMapWeatherData").replaceAll("daytime", "night");
                            }
                        }catch(Exception ee){
                            ee.printStackTrace();
                        }

                        weatherIcon = getResources().getIdentifier(t_icon, "drawable", getPackageName());
                        img = (ImageView) findViewById(idImg);
                        img.setImageResource(weatherIcon);

                        TextView tv_temp = (TextView) findViewById(idTemp);
                        // Shows the ta attribute as given, followed by 도.
                        tv_temp.setText(rss.attr("ta") + "도");
                    }
                }
            }

        }catch(Exception ee){
            ee.printStackTrace();
        }

    }

    /**
     * The "TopRefresh" view turns a further 360 degrees from its current angle over 500 ms, so
     * repeated taps keep spinning it. Any view then triggers a map reload with the update toast
     * enabled.
     */
    public void updateWeatherMap(View v) {
        if(v.getTag()!=null){
            if(v.getTag().equals("TopRefresh")){
                // 새로고침 버튼이 물리적으로 돌아가는 기능
                float angle = v.getRotation() + 360;
                v.animate().rotation(angle).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }

        ProcessMapTask(true); //맵데이타를 보여주는 스레드 시작
    }

    public void showSatelite(View v){
        // Opens the satellite page in whatever app handles the ACTION_VIEW intent, outside this
        // activity.
        String url = "https://m.kma.go.kr/m/image/sat.jsp";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Fetches on a worker thread and renders on the UI thread, as doItProcess does, and shares the
     * static weather_data and its five-minute reuse. Opening the map tab within five minutes of a
     * successful location load therefore reuses the same document.
     */
    public void ProcessMapTask(boolean isFetchToastMessage){

        new Thread(new Runnable() {
            int status = 0;
            String m_timeStamp;

            public void run() {

                try {
                    status = getWeatherData();
                    Elements weaElem = weather_data.select("weather");
                    String lastStamp = "";
                    for (Element rss : weaElem) {
                        // The last weather element wins; its month-day and hour become the stamp
                        // shown above the map.
                        lastStamp = rss.attr("month") + "-" + rss.attr("day") + " " + rss.attr("hour") + "시";
                    }
                    m_timeStamp = lastStamp;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            setMapWeatherData(weather_data, m_timeStamp);

                            // The update toast needs both the flag and a fresh download (15);
                            // every other case shows the plain "showing" toast.
                            if(isFetchToastMessage && status == 15) {
                                MyApplication.showToast_Short("전국 날씨를 업데이트 하였습니다.", MainActivity.this);
                            }
                            else
                            {
                                MyApplication.showToast_Short("전국 날씨를 보여줍니다", MainActivity.this);
                            }
                        }
                        catch(Exception ee){

                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Returns one of the status codes listed in doItProcess. A first call, or a near-empty
     * document (text under 10 characters), forces a download; later calls reuse weather_data for
     * five minutes and then download again. Example: a successful first call goes from 10 to 15.
     * Two minutes later the result is 14. Six minutes later it goes from 12 to 15, and if that
     * download fails it is 13 and the old document stays.
     */
    public int getWeatherData() {

        // Current time in milliseconds. Dividing the difference by 1000 lets it be compared in
        // seconds against 5*60 = 300.
        Double m_now = (double) new Date().getTime();
        int m_status = 0;

        //최초에 코드가 시작될 때는  m_timestamp가 -1이다.
        if(weather_data_timestamp == -1 || weather_data==null || weather_data.text().length() < 10) {
            m_status = 11;
            try {
                // getHtml returns null rather than throwing. Then the held document, if any, stays
                // and the status stays 11. The length checks below decide what was really received.
                Document m_fetched = getHtml();
                if (m_fetched != null) {
                    weather_data = m_fetched;
                    m_status = 10;
                }
            }catch (Exception ex){
            }
        } else {
            if (weather_data_timestamp == -1
                    || ((m_now- weather_data_timestamp)/1000) > 5*60) {
                m_status = 12;
                try {
                    // A failed download keeps the held document and gives 13.
                    Document m_fetched = getHtml();
                    if (m_fetched != null) {
                        weather_data = m_fetched;
                        m_status = 12;
                    } else {
                        m_status = 13;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    m_status = 13;
                }

            }
            else{
                m_status = 14;
            }
        }

        // A document whose text exceeds 50 characters is saved as HTML under weatherData. A
        // shorter one is replaced by the saved copy (17), or left as it is when nothing was saved
        // (18). A null weather_data skips all of this, and the status stays at 11.
        if (weather_data != null) {
            if (weather_data.text().length() > 50) {
                String m_weatherHtml = weather_data.html();
                String SAVE_FILE_NAME = "weatherData";
                Data_Manage.saveData(SAVE_FILE_NAME, m_weatherHtml, this);

                // Only a fresh download that also passed the length check becomes 15 and sets the
                // timestamp, so the five-minute window counts from the last download. A cached
                // read stays 14 even though the document is saved again above, and a failed fetch
                // never moves the timestamp, so the next call tries again.
                if (m_status == 10 || m_status == 12) {
                    weather_data_timestamp = new Date().getTime();
                    m_status = 15;
                }
            }
            else {
                String SAVE_FILE_NAME = "weatherData";
                String LOAD_FILE = Data_Manage.readData_String(SAVE_FILE_NAME, this);

                // The stored text "none" is treated like no saved copy.
                if (LOAD_FILE != null && !LOAD_FILE.equals("none")){
                    weather_data.html(LOAD_FILE);
                    m_status = 17;
                } else {
                    m_status = 18;
                }
            }
        }

        return m_status;
    }

    /**
     * Downloads g_url. ignoreContentType lets jsoup accept the response whatever content type the
     * server declares. Any failure is logged and turned into null, which getWeatherData treats as
     * a failed download.
     */
    public Document getHtml() {
        try {
            return Jsoup.connect(g_url)
                    .ignoreContentType(true)
                    .get();
        }
        catch(Exception e) {
            e.printStackTrace();
            Log.e("error", "error");
            return null;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Forces the next getWeatherData call to download again. weather_data itself stays in the
        // static field and is still used if that download fails.
        weather_data_timestamp = -1;
    }

    //        차트 값 포맷터
    public static class MyValueFormatter2 implements ValueFormatter
    {

        private final DecimalFormat mFormat;

        public MyValueFormatter2() {
            // Whole numbers with thousands grouping and DecimalFormat's default half-even
            // rounding: 12.6 gives "13", 12.5 gives "12" and 1234 gives "1,234".
            mFormat = new DecimalFormat("###,###,##0"); // no decimal
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    public static class MyValueFormatter implements ValueFormatter
    {

        private final DecimalFormat mFormat;

        public MyValueFormatter() {
            // One decimal place with grouping: 1234.5 gives "1,234.5" and -3 gives "-3.0".
            mFormat = new DecimalFormat("###,###,##0.0"); // use one decimal
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * A generic row holder whose field meanings depend on the list. In arr_MidWeatherData, id is
     * the 1-based row, item1 the day label, item2 the M/d date or "-", item3 the hour with 시,
     * item5 the weather text, item6 to item10 pop, r06, reh, ws and wdKor, and item11 the
     * temperature. In arr_WeekWeatherData, item1 is tmEf, item2 wf, item3 tmn, item4 tmx and item5
     * reliability.
     */
    static class midDataClass {
        String id;
        String item1;
        String item2;
        String item3;
        String item4;
        String item5;
        String item6;
        String item7;
        String item8;
        String item9;
        String item10;
        String item11;
    }
}
