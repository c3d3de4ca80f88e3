/*
 * Stand-in for the app's feed host (/app-feeds/<folder>/<file>) and the YouTube Data API
 * (/youtube/v3/playlistItems and search), which these machines can't reach; the app reaches it when
 * the system property "frametest.server" is url(). Answers are computed from stubs/data (relative to
 * the working directory): feeds/<file> as it is, and the YouTube pages from youtube.json
 * {"key", "playlists": {"<playlistId>": [{videoId, title, description, channelTitle}]}}.
 * A page token is the decimal offset of the page's first entry.
 */
package frametest.com.myapplication.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInServer {
    private static final Path DATA = Paths.get("stubs", "data");

    static {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
    }

    private final MockWebServer mServer = new MockWebServer();
    private final JsonObject mYoutube;
    private final JsonObject mPlaylists;

    private StandInServer() throws IOException {
        mYoutube = new JsonParser().parse(read(DATA.resolve("youtube.json"))).getAsJsonObject();
        mPlaylists = mYoutube.getAsJsonObject("playlists");
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request.getRequestUrl());
            }
        });
    }

    /** Starts serving on the loopback address; port 0 picks a free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer();
            server.mServer.start(InetAddress.getLoopbackAddress(), port);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Scheme, host and port, without a trailing slash. */
    public String url() {
        String url = new HttpUrl.Builder().scheme("http")
                .host(InetAddress.getLoopbackAddress().getHostAddress()).port(mServer.getPort()).build().toString();
        return url.substring(0, url.length() - 1);
    }

    public void shutdown() {
        try {
            mServer.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private MockResponse answer(HttpUrl url) {
        List<String> path = url.pathSegments();
        try {
            if (path.size() == 3 && path.get(0).equals("app-feeds")) {
                Path file = DATA.resolve("feeds").resolve(path.get(2));
                return Files.isRegularFile(file) ? json(200, read(file)) : error(404, "Not found");
            }
            if (path.size() != 3 || !path.get(0).equals("youtube") || !path.get(1).equals("v3")) {
                return error(404, "Not found");
            }
            String key = url.queryParameter("key");
            if (!mYoutube.get("key").getAsString().equals(key)) {
                return error(key == null || key.isEmpty() ? 400 : 403, "API key missing or not valid");
            }
            Map<String, JsonObject> videos = new LinkedHashMap<>();
            String playlistId = null;
            if (path.get(2).equals("playlistItems")) {
                playlistId = url.queryParameter("playlistId");
                JsonElement list = mPlaylists.get(playlistId);
                if (list == null) {
                    return error(404, "Not found");
                }
                for (JsonElement video : list.getAsJsonArray()) {
                    videos.put(playlistId + "-" + videos.size(), video.getAsJsonObject());
                }
            } else if (path.get(2).equals("search")) {
                String q = url.queryParameter("q");
                for (Map.Entry<String, JsonElement> list : mPlaylists.entrySet()) {
                    for (JsonElement video : list.getValue().getAsJsonArray()) {
                        JsonObject v = video.getAsJsonObject();
                        // Search here only checks the words of q against the titles of the videos
                        // in youtube.json; a missing q matches every video, because its one empty
                        // word is contained in each title.
                        if (matches(v.get("title").getAsString(), q == null ? "" : q)) {
                            videos.put(v.get("videoId").getAsString(), v);
                        }
                    }
                }
            } else {
                return error(404, "Not found");
            }
            return json(200, page(videos, playlistId, url.queryParameter("maxResults"), url.queryParameter("pageToken")));
        } catch (NumberFormatException e) {
            return error(400, "Bad maxResults or pageToken");
        } catch (IOException e) {
            return error(500, e.toString());
        }
    }

    /** True when every word of q occurs in the title, ignoring case. */
    private static boolean matches(String title, String q) {
        for (String word : q.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!title.toLowerCase(Locale.ROOT).contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * One page of playlist entries (playlistId set; keys are entry ids) or of search results (keys
     * are video ids).
     */
    private static String page(Map<String, JsonObject> videos, String playlistId, String maxResults, String token) {
        int start = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        int max = maxResults == null ? 5 : Integer.parseInt(maxResults);
        // The YouTube Data API takes a maxResults from 0 to 50; here 0 is refused and larger
        // values are not capped.
        if (start < 0 || start > 0 && start >= videos.size() || max < 1) {
            throw new NumberFormatException(token + " " + maxResults);
        }
        int end = Math.min(videos.size(), start + max);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : new ArrayList<>(videos.entrySet()).subList(start, end)) {
            JsonObject v = entry.getValue();
            String videoId = v.get("videoId").getAsString();
            JsonObject item = new JsonObject();
            JsonObject snippet = new JsonObject();
            if (playlistId != null) {
                item.addProperty("id", entry.getKey());
                snippet.addProperty("playlistId", playlistId);
            } else {
                JsonObject id = with("kind", "youtube#video");
                id.addProperty("videoId", videoId);
                item.add("id", id);
            }
            for (String field : new String[]{"title", "description", "channelTitle"}) {
                snippet.add(field, v.get(field));
            }
            JsonObject thumbnails = new JsonObject();
            for (String size : new String[]{"default", "medium"}) {
                // Only two thumbnail sizes, each with just a url, are sent, whereas the API also
                // gives width and height and further sizes such as high.
                thumbnails.add(size, with("url", "https://img.example/" + videoId + "/" + size + ".jpg"));
            }
            snippet.add("thumbnails", thumbnails);
            if (playlistId != null) {
                snippet.add("resourceId", with("videoId", videoId));
            }
            item.add("snippet", snippet);
            items.add(item);
        }
        // The API's list answer also carries kind, etag, pageInfo and, after the first page,
        // prevPageToken; this one holds only nextPageToken and items.
        JsonObject answer = new JsonObject();
        if (end < videos.size()) {
            answer.addProperty("nextPageToken", String.valueOf(end));
        }
        answer.add("items", items);
        return answer.toString();
    }

    private static JsonObject with(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static MockResponse error(int code, String message) {
        // The API's error object also lists an errors array with a reason and a domain; here only
        // the message and the code are sent.
        JsonObject error = with("message", message);
        error.addProperty("code", code);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return json(code, body.toString());
    }
}
