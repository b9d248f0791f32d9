// Stand-in for the joke API server that constant.java names, which can't be had here. On loopback
// it answers /jokes/app/jokeapp?category_name=<category> with {"status": true, "data": [URLs]}, one
// URL for each file in <folder>/<category>, sorted, and {"status": false} for a category it has no
// folder for; /files/<category>/<name> serves that file. Point the app at it with the JVM's
// http.proxyHost=127.0.0.1 and http.proxyPort=<port>: the listed URLs keep the host that the app
// asked for, so they come back here too.
package jokeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class JokeApiServer {

    /**
     * Serves folder on the given loopback port (0 picks a free one) until stop is called.
     */
    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/jokes/app/jokeapp", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String category = "";
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("category_name=")) {
                        category = URLDecoder.decode(pair.substring("category_name=".length()), "UTF-8");
                    }
                }
                String[] names = new File(folder, category).list();
                StringBuilder json = new StringBuilder("{\"status\": " + (names != null));
                if (names != null) {
                    Arrays.sort(names);
                    json.append(", \"data\": [");
                    for (int i = 0; i < names.length; i++) {
                        json.append(i == 0 ? "\"" : ", \"").append("http://")
                                .append(exchange.getRequestHeaders().getFirst("Host")).append("/files/")
                                .append(encode(category)).append('/').append(encode(names[i])).append('"');
                    }
                    json.append(']');
                }
                send(exchange, 200, json.append('}').toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
                if (file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, new byte[0]);
                }
            }
        });
        server.start();
        return server;
    }

    private static String encode(String name) throws IOException {
        return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Arguments: the folder that holds one folder of pictures per category name, and the port.
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Joke API stand-in on " + server.getAddress());
    }
}
