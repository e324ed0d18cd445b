// Stand-in for the weather service, whose three HTTP feeds can't be reached here: a small file-backed server.
// It answers, from its data folder,
//   /repositary/xml/weather/sfc_web_map.xml             with sfc_web_map.xml,
//   /wid/queryDFSRSS.jsp?zone=<zone>                   with queryDFSRSS/<zone>.xml,
//   /weather/forecast/mid-term-rss3.jsp?stnId=<stnId>  with mid-term-rss3/<stnId>.xml,
// as XML in UTF-8, and 404 for anything it doesn't hold. The app keeps its fixed URLs: the JVM's proxy setting
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>) sends them here, and the server routes on the path.
// Run: java stubs/weather-service/weatherservice/WeatherServer.java <port> <data folder>
package weatherservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WeatherServer {

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Path file = fileFor(dataDir, exchange.getRequestURI());
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static Path fileFor(Path dataDir, URI uri) {
        switch (uri.getPath()) {
            case "/repositary/xml/weather/sfc_web_map.xml":
                return dataDir.resolve("sfc_web_map.xml");
            case "/wid/queryDFSRSS.jsp":
                return keyed(dataDir, "queryDFSRSS", uri.getQuery(), "zone");
            case "/weather/forecast/mid-term-rss3.jsp":
                return keyed(dataDir, "mid-term-rss3", uri.getQuery(), "stnId");
            default:
                return null;
        }
    }

    private static Path keyed(Path dataDir, String feed, String query, String key) {
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith(key + "=")) {
                return dataDir.resolve(feed).resolve(pair.substring(key.length() + 1) + ".xml");
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("weather service stand-in on 127.0.0.1:" + server.getAddress().getPort() + " serving " + args[1]);
    }
}
