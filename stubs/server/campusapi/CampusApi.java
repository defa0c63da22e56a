package campusapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the campus API, the school server behind Global's URLs, which
 * can't be had here: an HTTP server on a free local port that answers from
 * campus.json beside it (the districts, each district's schools, each
 * school's info and items, each school's notifications) and keeps each
 * device's favourite schools while it runs. "{base}" in the data stands for
 * this server's address, where it serves the images under images/.
 */
public class CampusApi {

	private static final File HOME = new File("stubs/server/campusapi");

	private final HttpServer server;
	private final JSONObject data;
	// deviceId -> schoolId -> notification_status
	private final Map<String, Map<String, String>> favourites = new ConcurrentHashMap<String, Map<String, String>>();

	private CampusApi(JSONObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					answer(exchange);
				} catch (JSONException e) {
					send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
		});
		server.start();
	}

	public static CampusApi start() throws IOException, JSONException {
		byte[] json = Files.readAllBytes(new File(HOME, "campus.json").toPath());
		return new CampusApi(new JSONObject(new String(json, StandardCharsets.UTF_8)));
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException, JSONException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = form(exchange.getRequestBody());
		Object body = null;
		if (path.startsWith("/images/")) {
			File image = new File(HOME, path.substring(1));
			if (image.isFile()) {
				// a type that the JVM has no content handler for: URL.getContent() then
				// gives the app the image's stream, as on Android
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(image.toPath()));
				return;
			}
		} else if (path.equals("/API/districts.aspx")) {
			body = data.getJSONArray("districts");
		} else if (path.equals("/API/schools.aspx")) {
			body = data.getJSONObject("schools").optJSONArray(String.valueOf(form.get("id")));
		} else if (path.equals("/API/app.aspx")) {
			body = data.getJSONObject("info").optJSONArray(String.valueOf(form.get("id")));
		} else if (path.equals("/API/favoriteSchool.aspx")) {
			body = favourite(form);
		} else if (path.equals("/API/notification.aspx")) {
			body = notifications(form.get("deviceId"));
		}
		if (body == null) {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		} else {
			String text = body.toString().replace("{base}", url(""));
			send(exchange, 200, "application/json", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object favourite(Map<String, String> form) throws JSONException {
		String device = form.get("deviceId"), school = form.get("schoolId");
		if (device == null || school == null) {
			return null;
		}
		if (!favourites.containsKey(device)) {
			favourites.put(device, new ConcurrentHashMap<String, String>());
		}
		Map<String, String> schools = favourites.get(device);
		if ("remove".equals(form.get("action"))) {
			schools.remove(school);
		} else {
			schools.put(school, String.valueOf(form.get("notification_status")));
		}
		return new JSONObject().put("status", "ok");
	}

	private Object notifications(String device) throws JSONException {
		JSONArray answer = new JSONArray();
		Map<String, String> schools = favourites.get(device);
		if (schools == null) {
			return answer;
		}
		JSONObject notifications = data.getJSONObject("notifications");
		for (Map.Entry<String, String> favourite : schools.entrySet()) {
			JSONArray texts = notifications.optJSONArray(favourite.getKey());
			for (int i = 0; texts != null && favourite.getValue().equals("true") && i < texts.length(); i++) {
				answer.put(new JSONObject().put("notification", texts.getString(i))
						.put("name", schoolName(favourite.getKey())));
			}
		}
		return answer;
	}

	private String schoolName(String id) throws JSONException {
		JSONObject schools = data.getJSONObject("schools");
		for (Iterator<String> keys = schools.keys(); keys.hasNext();) {
			JSONArray rows = schools.getJSONArray(keys.next());
			for (int i = 0; i < rows.length(); i++) {
				if (rows.getJSONArray(i).getString(0).equals(id)) {
					return rows.getJSONArray(i).getString(1);
				}
			}
		}
		return "";
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		return form;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
