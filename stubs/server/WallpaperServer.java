// Stand-in for the wallpaper server: computes each category's 300 photos from its name, searches them
// by keyword, takes the app's one-time post and serves small PNG images, on this machine (JDK HttpServer).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

public final class WallpaperServer {
    static final String[] WORDS = {"sunset", "forest", "galaxy", "ocean", "mountain", "street"};
    public final HttpServer http;
    public final String base;
    public final List<String> categories;

    public WallpaperServer(int port, List<String> categories) throws IOException {
        this.categories = categories;
        base = "http://127.0.0.1:" + port + "/";
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port of the app's base_url setting, with the app's categories. */
    public static WallpaperServer fromSettings(File stringsXml) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stringsXml);
        int port = 0;
        NodeList strings = doc.getElementsByTagName("string");
        for (int i = 0; i < strings.getLength(); i++) {
            Element e = (Element) strings.item(i);
            if (e.getAttribute("name").equals("base_url")) {
                port = URI.create(e.getTextContent()).getPort();
            }
        }
        List<String> categories = new ArrayList<>();
        NodeList items = ((Element) doc.getElementsByTagName("string-array").item(0)).getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            categories.add(items.item(i).getTextContent());
        }
        return new WallpaperServer(port, categories);
    }

    public void stop() {
        http.stop(0);
    }

    /** Photo i of a category, in the server's JSON form; its id sits between base + "photo/" and "/download". */
    public String photo(String category, int i) {
        String id = category.toLowerCase(Locale.ROOT) + "-" + i;
        String img = base + "img/" + id + ".png";
        return "{\"alt_description\":\"" + WORDS[i % WORDS.length] + " " + category.toLowerCase(Locale.ROOT) + "\","
                + "\"links\":{\"download\":\"" + base + "photo/" + id + "/download\"},"
                + "\"urls\":{\"regular\":\"" + img + "\",\"small\":\"" + img + "\",\"thumb\":\"" + img + "\"},"
                + "\"user\":{\"name\":\"user " + i + "\",\"header_large\":\"" + img + "\",\"authorHtml\":\"" + base + "user/" + i + "\"}}";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        String type = "application/json";
        if (path.startsWith("/category/")) {
            List<String> photos = new ArrayList<>();
            for (int i = 0; i < 300; i++) {
                photos.add(photo(path.substring(10), i));
            }
            body = ("[" + String.join(",", photos) + "]").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/search") && query != null && query.startsWith("query=")) {
            String keyword = URLDecoder.decode(query.substring(6), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
            List<String> found = new ArrayList<>();
            for (String category : categories) {
                for (int i = 0; i < 300 && found.size() < 30; i++) {
                    String photo = photo(category, i);
                    if (photo.substring(0, photo.indexOf("\",")).contains(keyword)) {
                        found.add(photo);
                    }
                }
            }
            body = ("[" + String.join(",", found) + "]").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/post")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = (form.matches("(.*&)?package=[^&]+.*") ? "{\"status\":\"Success\",\"message\":\"saved\"}"
                    : "{\"status\":\"Fail\",\"message\":\"no package\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/") || path.startsWith("/photo/")) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(path.hashCode() | 0x404040).getRGB();
            for (int p = 0; p < 64; p++) {
                image.setRGB(p % 8, p / 8, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            body = out.toByteArray();
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
