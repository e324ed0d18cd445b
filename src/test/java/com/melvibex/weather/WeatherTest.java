/*
 * Checks how MainActivity parses and shows the XML feeds each test writes into the served folder.
 * These are the hourly ground observations for the current panel and the national map, the
 * short-term forecast table and chart, and the weekly forecast for the city chosen by
 * isWeekPosition. start saves slot 1, builds the activity and waits until the progress dialog
 * closes, so the assertions read views filled by the load. It also covers getWeatherData's return
 * codes and the document held in MainActivity.weather_data; tests move its timestamp back six
 * minutes to make the next call fetch again.
 */
package com.melvibex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.jsoup.nodes.Document;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WeatherTest extends AppTestBase {

    private MainActivity main;

    // An observation document: the given hour and <local> rows, with a title long enough to count as usable.
    private void observations(String hour, String... locals) throws Exception {
        // The month, day and hour attributes make up the shown time; month 12, day 17 and hour 14
        // appear as "12-17 14시".
        feed("sfc_web_map.xml", "<current><title>전국 주요 지점의 지상 관측 자료, 매시 정각 관측값 (기온, 강수, 적설, 하늘상태)</title>"
                + "<weather year=\"2026\" month=\"12\" day=\"17\" hour=\"" + hour + "\">" + String.join("", locals)
                + "</weather></current>");
    }

    private static String local(String stn, String icon, String ta, String rain, String snow) {
        // Each row carries a station id, icon code, temperature, hourly rain and day snow; an
        // empty string leaves that value out. Station 108 serves the Seoul address and station 159
        // sits in map_item12.
        return "<local stn_id=\"" + stn + "\" icon=\"" + icon + "\" ta=\"" + ta + "\" rn_hr1=\"" + rain + "\" sd_day=\""
                + snow + "\">관측소" + stn + "</local>";
    }

    private void start(String addr1, String addr2, String addr3) throws Exception {
        fillSlot(1, addr1, addr2, addr3);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntilLoaded();
    }

    private String text(String id) {
        // Looks ids up by name at runtime, so the numbered table cells can be addressed as
        // strings.
        return ((TextView) main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()))).getText().toString();
    }

    private String drawable(String id) {
        ImageView view = main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
        // Returns the resource name of the ImageView's drawable, using the resource id the shadow
        // records when a drawable is created from a resource.
        return main.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void currentWeather() throws Exception {
        observations("14", local("108", "03", "-1.5", "", "2.4"), local("159", "01", "6.8", "", ""));

        start("서울특별시", "종로구", "사직동");

        assertEquals("서울특별시 종로구 사직동", text("current_stamp"));
        // The Seoul address takes station 108's row, not 159's: -1.5 rather than 6.8.
        assertEquals("-1.5", text("current_temp"));
        assertEquals("구름 많음", text("current_desc"));
        // Empty rain with a snow value of 2.4 shows "2.4 mm"; with both empty, the next test gets
        // "0.0 mm".
        assertEquals("2.4 mm", text("current_RS"));
        assertEquals("12-17 14시", text("current_time"));
        // Icon code 03 at hour 14 picks the daytime variant of the icon and background, while hour
        // 22 in the next test picks the night ones.
        assertEquals("weather_icon_1_03_cloud_many_daytime", drawable("current_desc_icon"));
        assertEquals("bg_cloud_many_daytime", drawable("background"));
        assertEquals("날씨 정보를 가져왔습니다", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void currentWeatherAtNightAndWithoutRain() throws Exception {
        observations("22", local("108", "01", "-3.0", "", ""));

        start("서울특별시", "종로구", "사직동");

        assertEquals("0.0 mm", text("current_RS"));
        assertEquals("weather_icon_1_01_serenity_night", drawable("current_desc_icon"));
        assertEquals("bg_clear_night", drawable("background"));
    }

    @Test
    public void shortTermForecast() throws Exception {
        Date today = new Date();
        SystemClock.setCurrentTimeMillis(today.getTime()); // the host's clock, which DateUtils.isToday reads
        String row = "<data><hour>%s</hour><day>%s</day><temp>%s</temp><wfKor>%s</wfKor><pop>%s</pop><r06>%s</r06>"
                + "<reh>%s</reh><ws>%s</ws><wdKor>%s</wdKor></data>";
        // The header time is today at 1100, and each row's day is an offset from today: 0 for the
        // first two rows and 1 for the third.
        feed("queryDFSRSS/1111053000.xml", "<rss><header><tm>" + new SimpleDateFormat("yyyyMMdd").format(today)
                + "1100</tm></header><body>"
                + String.format(row, "18", "0", "2.0", "구름 많음", "20", "0", "55", "2.1", "북서")
                + String.format(row, "21", "0", "0.5", "흐림", "30", "5", "60", "3", "서")
                + String.format(row, "0", "1", "-1.0", "맑음", "10", "", "65", "1.4", "북")
                + "</body></rss>");

        start("서울특별시", "종로구", "사직동");

        String weekday = new SimpleDateFormat("E", Locale.KOREA).format(today);
        // The first row of a day carries the weekday, "오늘" and the date. The second row of the
        // same day leaves the label blank and shows "-" as its date.
        assertEquals("(" + weekday + ") 오늘", text("tb_item1_1"));
        assertEquals(new SimpleDateFormat("M/d").format(today), text("tb_item1_2"));
        assertEquals("18시", text("tb_item1_3"));
        assertEquals("weather_icon_1_03_cloud_many_daytime", drawable("tb_item1_4"));
        assertEquals("구름 많음", text("tb_item1_5"));
        assertEquals("20%", text("tb_item1_6"));
        // Numbers get one decimal place: r06 values of 0 and 5 show as "0.0mm" and "5.0mm", and a
        // wind speed of 3 shows as "3.0m/s".
        assertEquals("0.0mm", text("tb_item1_7"));
        assertEquals("55%", text("tb_item1_8"));
        assertEquals("2.1m/s", text("tb_item1_9"));
        assertEquals("북서", text("tb_item1_10"));
        assertEquals("", text("tb_item2_1"));
        assertEquals("-", text("tb_item2_2"));
        assertEquals("5.0mm", text("tb_item2_7"));
        assertEquals("3.0m/s", text("tb_item2_9"));
        assertTrue(text("tb_item3_1").endsWith(" 내일"));
        // The hour-0 clear row of the next day takes the night icon.
        assertEquals("weather_icon_1_01_serenity_night", drawable("tb_item3_4"));
        // Three forecast rows give three entries in the chart's first data set.
        assertEquals(3, ((LineChart) main.findViewById(R.id.chart1)).getData().getDataSets().get(0).getEntries().size());
    }

    @Test
    public void weeklyForecastOfTheAddressCity() throws Exception {
        // The <br /> in the header summary becomes a blank line between its two sentences.
        StringBuilder xml = new StringBuilder("<rss><header><wf><![CDATA[맑겠습니다.<br />춥겠습니다.]]></wf></header><body>");
        for (String city : new String[] {"인천", "서울"}) {
            xml.append("<location><city>").append(city).append("</city>");
            for (int i = 0; i < 13; i++) {
                // Rows i 0 to 9 give two rows per day for days 20 to 24, at 00:00 and 12:00, and
                // rows i 10 to 12 give days 25 to 27 at 00:00 only. For example, i=3 is day 21 at
                // 12:00 and i=11 is day 26.
                int day = 20 + (i < 10 ? i / 2 : i - 5);
                xml.append("<data><tmEf>2026-12-").append(day).append(i < 10 && i % 2 == 1 ? " 12:00" : " 00:00")
                        .append("</tmEf><wf>").append(city.equals("서울") && i == 1 ? "흐리고 비" : "맑음")
                        .append("</wf><tmn>").append(-i).append("</tmn><tmx>").append(i)
                        .append("</tmx><reliability>보통</reliability></data>");
            }
            xml.append("</location>");
        }
        // Two cities are written, 인천 first, so the assertions show that the address picks the
        // Seoul block rather than the first block.
        feed("mid-term-rss3/109.xml", xml.append("</body></rss>").toString());

        start("서울특별시", "종로구", "사직동");

        assertEquals("맑겠습니다.\n\n춥겠습니다.", text("menu2_content1"));
        // Item n shows 12/(17+n): the feed's first day, 12/20, lands in item 3 and its last,
        // 12/27, in item 10.
        assertEquals("12/18 금", text("week_item1_date"));
        assertEquals("12/20 일", text("week_item3_date"));
        assertEquals("12/21 월", text("week_item4_date"));
        assertEquals("12/27 일", text("week_item10_date"));
        // Item 3 pairs day 20's 00:00 and 12:00 rows: 맑음, then 흐리고 비 with its rain icon.
        assertEquals("맑음", text("week_item3_2"));
        assertEquals("흐리고 비", text("week_item3_4"));
        assertEquals("weather_icon_1_07_rain", drawable("week_item3_3"));
        assertEquals("weather_icon_1_01_serenity_daytime", drawable("week_item10_1"));
        // The second data set has eight entries, as many as the days 20 to 27 in the feed.
        assertEquals(8, ((LineChart) main.findViewById(R.id.chart_week)).getData().getDataSets().get(1).getEntries().size());
    }

    @Test
    public void nationalMapAndItsRefresh() throws Exception {
        observations("14", local("108", "01", "-1.5", "", ""), local("159", "08", "6.8", "1.0", ""));
        // No slot is saved here, so nothing loads on start, and the observations are read only
        // once tab 3 is opened.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counts the toasts shown so far, so the wait below ends on the map's own toast.
        int toasts = ShadowToast.shownToastCount();

        main.findViewById(R.id.btn_bottom_menu3).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);

        assertEquals("업데이트 시간 : 12-17 14시", text("map_timestamp"));
        // Station 108 fills map_item4 and station 159 fills map_item12; icon 08 with 1.0 of rain
        // gives the rain icon.
        assertEquals("-1.5도", text("map_item4_3"));
        assertEquals("weather_icon_1_01_serenity_daytime", drawable("map_item4_2"));
        assertEquals("6.8도", text("map_item12_3"));
        assertEquals("weather_icon_1_07_rain", drawable("map_item12_2"));
        assertEquals("전국 날씨를 보여줍니다", ShadowToast.getTextOfLatestToast());

        observations("15", local("108", "01", "0.2", "", ""));
        // Ages the held document six minutes, so the refresh fetches the hour-15 feed instead of
        // keeping the hour-14 one.
        MainActivity.weather_data_timestamp -= 6 * 60 * 1000;
        View refresh = main.findViewById(R.id.Menu3).findViewWithTag("TopRefresh");
        refresh.performClick();
        // Advancing the looper clock one second lets the refresh button's rotation run to its end
        // value of 360.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> ShadowToast.shownToastCount() > toasts + 1);

        assertEquals(360f, refresh.getRotation(), 0f);

        assertEquals("업데이트 시간 : 12-17 15시", text("map_timestamp"));
        assertEquals("0.2도", text("map_item4_3"));
        assertEquals("전국 날씨를 업데이트 하였습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherDataStatus() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        observations("14", local("108", "01", "-1.5", "", ""));

        // The first call, with no document held, fetches the feed just written.
        assertEquals(15, main.getWeatherData());
        Document fetched = MainActivity.weather_data;
        Files.delete(feeds.resolve("sfc_web_map.xml"));
        // Called again right away, with the file already deleted, it returns another code and
        // keeps the very same document object.
        assertEquals(14, main.getWeatherData());
        assertSame(fetched, MainActivity.weather_data);

        // The feed can't be had: the held document stays, on a refresh (13) as on a first fetch (11).
        MainActivity.weather_data_timestamp -= 6 * 60 * 1000;
        assertEquals(13, main.getWeatherData());
        assertSame(fetched, MainActivity.weather_data);
        MainActivity.weather_data_timestamp = -1;
        assertEquals(11, main.getWeatherData());
        assertSame(fetched, MainActivity.weather_data);

        // A document without the long title is not usable. After aging, the call returns 17 and
        // replaces the held object with one that still carries the earlier -1.5 reading.
        feed("sfc_web_map.xml", "<current>짧음</current>");
        MainActivity.weather_data_timestamp -= 6 * 60 * 1000;
        assertEquals(17, main.getWeatherData());
        assertNotSame(fetched, MainActivity.weather_data);
        assertTrue(MainActivity.weather_data.select("local").attr("ta").equals("-1.5"));
    }

    @Test
    public void weatherDataWithNothingUsable() throws Exception {
        feed("sfc_web_map.xml", "<current>짧음</current>");
        start("서울특별시", "종로구", "사직동");

        assertEquals("날씨 정보를 가져오지 못했습니다", ShadowToast.getTextOfLatestToast());
        // When only an unusable feed was ever served, the load shows the failure toast, and a
        // later call returns 18.
        assertEquals(18, main.getWeatherData());
    }

    @Test
    public void weekPositionPicksFeedAndCity() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Base URL of the weekly feed; isWeekPosition appends a station id and sets
        // MainActivity.refLocalObj to the city looked up in that feed.
        String feed = "http://www.kma.go.kr/weather/forecast/mid-term-rss3.jsp?stnId=";

        // Within one province the second part decides: 원주시 gets 105 with 원주, while 철원군 gets 109
        // with 파주, like 경기도. Metropolitan cities share a regional station but keep their own city,
        // as 울산 takes 159 like 부산.
        assertEquals(feed + "105", main.isWeekPosition("강원도", "원주시", "일산동"));
        assertEquals("원주", MainActivity.refLocalObj);
        assertEquals(feed + "109", main.isWeekPosition("강원도", "철원군", "갈말읍"));
        assertEquals("파주", MainActivity.refLocalObj);
        assertEquals(feed + "109", main.isWeekPosition("경기도", "고양시", "주엽1동"));
        assertEquals("파주", MainActivity.refLocalObj);
        assertEquals(feed + "133", main.isWeekPosition("충청남도", "서산시", "동문1동"));
        assertEquals("서산", MainActivity.refLocalObj);
        assertEquals(feed + "133", main.isWeekPosition("대전광역시", "서구", "둔산1동"));
        assertEquals("대전", MainActivity.refLocalObj);
        assertEquals(feed + "184", main.isWeekPosition("제주특별자치도", "서귀포시", "중문동"));
        assertEquals("서귀포", MainActivity.refLocalObj);
        assertEquals(feed + "159", main.isWeekPosition("부산광역시", "해운대구", "우1동"));
        assertEquals("부산", MainActivity.refLocalObj);
        assertEquals(feed + "143", main.isWeekPosition("대구광역시", "중구", "동인동"));
        assertEquals("대구", MainActivity.refLocalObj);
        assertEquals(feed + "156", main.isWeekPosition("광주광역시", "서구", "치평동"));
        assertEquals("광주", MainActivity.refLocalObj);
        assertEquals(feed + "159", main.isWeekPosition("울산광역시", "남구", "삼산동"));
        assertEquals("울산", MainActivity.refLocalObj);
    }
}
