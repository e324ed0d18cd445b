package com.melvibex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import weatherservice.WeatherServer;

// Each test gets the weather service's stand-in over an empty folder of its own, with the JVM's proxy pointed at it,
// so the app's fixed URLs reach only what the test writes.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    Path feeds;
    private HttpServer server;

    @Before
    public void startFeeds() throws Exception {
        feeds = Files.createTempDirectory("feeds");
        server = WeatherServer.start(0, feeds);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        MainActivity.weather_data = null;
        MainActivity.weather_data_timestamp = -1;
    }

    @After
    public void stopFeeds() {
        server.stop(0);
    }

    void feed(String name, String xml) throws Exception {
        Path file = feeds.resolve(name);
        Files.createDirectories(file.getParent());
        Files.write(file, xml.getBytes(StandardCharsets.UTF_8));
    }

    static void fillSlot(int slot, String addr1, String addr2, String addr3) {
        Data_Manage.saveData("loc_addr1_" + slot, addr1, RuntimeEnvironment.getApplication());
        Data_Manage.saveData("loc_addr2_" + slot, addr2, RuntimeEnvironment.getApplication());
        Data_Manage.saveData("loc_addr3_" + slot, addr3, RuntimeEnvironment.getApplication());
    }

    // Waits for doItProcess's worker: its last step on the main thread closes the progress dialog.
    static void idleUntilLoaded() throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    // Runs the main looper until the app's worker threads have posted what the condition waits for.
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
