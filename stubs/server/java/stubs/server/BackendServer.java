/*
 * Stand-in for the app's backend (R.string.base_endpoint), which can't be had: a small HTTP server on loopback, on
 * okhttp's MockWebServer with a Dispatcher, that answers every call of app.auth.ImageRepository in the JSON of the
 * app's response classes, computed from the request with the image work of Images. Test code only (a test source
 * root), never part of the app.
 *
 * - Every api/ call needs "Authorization: Bearer <JWT>" signed HS256 with R.string.api_key (base64), as
 *   app.auth.TokenManager makes it; a missing, forged or expired token gets 401.
 * - api/ip-info has no IP look-up on loopback: it answers the country of this server's default Locale.
 * - Photos, results and sessions are kept in memory by id, so a later call can name them instead of uploading.
 *   The remove-object calls read the part names of EraseObjectModel (session_id, original_preview_image, mask_*);
 *   ScanObjectModel is not in the tree yet, and mask_objects is read as a JSON list of {"box", "mask"}, the fields
 *   EraseObjectCoroutine gives MaskObject (not in the tree yet either).
 * - files/ is public, like a CDN: the sticker PNGs of stubs/server/stickers/<tab>/, the style thumbnails and the
 *   anime "videos", which are animated GIFs blending the photo into the anime image (the app only stores the bytes),
 *   and the Sky Wizard's skies: plain placeholder skies, a vertical gradient each, in two sets.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.io.Decoders;
import io.jsonwebtoken.security.Keys;
import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.SecretKey;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Routes every request through one Dispatcher set in start(). answer() serves files/ paths with no
 * token and rejects any other call whose Bearer JWT does not verify with the HMAC key decoded from
 * apiKey. If answerNext queued a response for that method and path, answer() returns it; otherwise
 * it reads the body into named parts and switches to a handler. Each handler builds a JSON
 * MockResponse, and any exception becomes a 500 carrying its text. The handlers share concurrent
 * maps, so images kept under random UUIDs can be named by later calls, and file() serves the
 * stored GIFs.
 */
public final class BackendServer implements Closeable {
    /** The restyle styles this server offers (any style id is served, each with its own colours). */
    private static final String[] STYLES = {"Sunset", "Ocean", "Forest", "Neon", "Restoration"};
    /** The Sky Wizard's sky sets: per set, per sky, its id and its top and bottom colours (RGB). */
    private static final Object[][] SKIES = {
        {"Blue", new Object[][] {{"blue-clear", 0x2f6fd0, 0xb4d7fa}, {"blue-deep", 0x143ca0, 0x78aae6}}},
        {"Sunset", new Object[][] {{"sunset-dusk", 0x3c2878, 0xfa9650}, {"sunset-glow", 0xfa643c, 0xffd278}}},
    };
    private static final File STICKERS = new File("stubs/server/stickers");

    private final MockWebServer server = new MockWebServer();
    private final HttpUrl base;
    private final SecretKey key;
    private final Map<String, BufferedImage> images = new ConcurrentHashMap<>();
    private final Map<String, byte[]> videos = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    private final Map<String, java.util.Queue<MockResponse>> nextAnswers = new ConcurrentHashMap<>();

    /** A server on the host and port of baseEndpoint that accepts tokens signed with apiKey (base64). */
    public BackendServer(String baseEndpoint, String apiKey) {
        base = HttpUrl.get(baseEndpoint);
        key = Keys.hmacShaKeyFor(Decoders.BASE64.decode(apiKey));
    }

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (Exception e) {
                    return json(500, error(String.valueOf(e)));
                }
            }
        });
        server.start(InetAddress.getByName(base.host()), base.port());
    }

    /** Answers the next authorized call (e.g. "POST api/anime/edit") with answer, once, instead of computing it (a test's failure). */
    public void answerNext(String call, MockResponse answer) {
        nextAnswers.computeIfAbsent(call, k -> new java.util.concurrent.ConcurrentLinkedQueue<>()).add(answer);
    }

    /** The next request the server answered, in the order they came; null if none comes within the seconds. */
    public RecordedRequest takeRequest(long seconds) throws InterruptedException {
        return server.takeRequest(seconds, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) throws IOException {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        if (path.startsWith("files/")) return file(path.substring("files/".length()));
        if (!authorized(request.getHeader("Authorization"))) return json(401, error("missing or invalid token"));
        java.util.Queue<MockResponse> next = nextAnswers.get(request.getMethod() + " " + path);
        MockResponse nextAnswer = next == null ? null : next.poll();
        if (nextAnswer != null) return nextAnswer;
        Map<String, byte[]> parts = parts(request);
        switch (request.getMethod() + " " + path) {
            case "POST api/device/register": return register(parts);
            case "GET api/ip-info": return ipInfo();
            case "POST api/remove-object/scan":
            case "POST api/remove-object/submit": return scan(parts);
            case "POST api/remove-object/text": return detect(parts, false);
            case "POST api/remove-object/wire": return detect(parts, true);
            case "POST api/remove-object/erase": return erase(parts);
            case "POST api/enhance/v2": return enhance(parts, false);
            case "POST api/enhance/v2/pro": return enhance(parts, true);
            case "POST api/anime/edit": return anime(parts);
            case "POST api/anime/video": return video(parts, url);
            case "GET api/restyle/styles": return styles(url);
            case "POST api/restyle": return restyle(parts);
            case "POST api/passport-photo": return passport(parts);
            case "GET api/editor/stickers": return stickers(url);
            case "GET api/sky-wizard/backgrounds": return skies(url);
            default: return json(404, error("no such call: " + request.getMethod() + " " + path));
        }
    }

    private boolean authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) return false;
        try {
            Jwts.parser().verifyWith(key).build().parseSignedClaims(header.substring("Bearer ".length()).trim());
            return true;
        } catch (JwtException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The request's fields by name: multipart parts or url-encoded form fields, as bytes. */
    private static Map<String, byte[]> parts(RecordedRequest request) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        MediaType type = request.getHeader("Content-Type") == null ? null : MediaType.parse(request.getHeader("Content-Type"));
        Buffer body = request.getBody().clone(); // a copy, so that tests can read the body of a request it answered
        if (type != null && type.parameter("boundary") != null) {
            try (MultipartReader reader = new MultipartReader(body, type.parameter("boundary"))) {
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    String name = dispositionName(part.headers());
                    if (name != null) parts.put(name, part.body().readByteArray());
                }
            }
        } else if (type != null && type.subtype().equals("x-www-form-urlencoded")) {
            for (String field : body.readUtf8().split("&")) {
                String[] pair = field.split("=", 2);
                String value = pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "";
                parts.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static String dispositionName(Headers headers) {
        String disposition = headers.get("Content-Disposition");
        if (disposition == null) return null;
        for (String item : disposition.split(";")) {
            String[] pair = item.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("name")) return pair[1].replace("\"", "");
        }
        return null;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8).replace("\"", "").trim();
    }

    /** The photo the call works on: the uploaded part (kept under a new id), else the one an id field names. */
    private String photo(Map<String, byte[]> parts, String imagePart, String... idFields) {
        byte[] upload = parts.get(imagePart);
        BufferedImage image = upload == null ? null : Images.decode(upload);
        if (image != null) {
            String id = UUID.randomUUID().toString();
            images.put(id, image);
            return id;
        }
        for (String field : idFields) {
            String id = text(parts, field);
            if (id != null && images.containsKey(id)) return id;
        }
        return null;
    }

    private MockResponse register(Map<String, byte[]> parts) {
        String deviceId = text(parts, "device_id");
        if (deviceId == null || deviceId.isEmpty()) return json(422, error("device_id is required"));
        Map<String, String> fields = new HashMap<>();
        parts.forEach((name, value) -> fields.put(name, new String(value, StandardCharsets.UTF_8)));
        devices.put(deviceId, fields);
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        body.addProperty("firebase_token", fields.get("firebase_token"));
        body.addProperty("registered_devices", devices.size());
        return json(200, body);
    }

    private MockResponse ipInfo() {
        JsonObject body = new JsonObject();
        body.addProperty("country", Locale.getDefault().getCountry());
        return json(200, body);
    }

    /**
     * Objects: the regions of the photo, each with its number, box (left, top, right, bottom) and mask. None is
     * suggested: the stand-in does not rank objects.
     */
    private MockResponse scan(Map<String, byte[]> parts) {
        String session = photo(parts, "original_preview_image", "session_id");
        if (session == null) return json(422, error("original_preview_image or a known session_id is required"));
        BufferedImage image = images.get(session);
        int w = image.getWidth(), h = image.getHeight();
        JsonArray objects = new JsonArray(), suggested = new JsonArray();
        List<Images.Region> regions = Images.regions(Images.foreground(image), w, h, Math.max(4, w * h / 2000));
        for (int i = 0; i < regions.size(); i++) {
            Images.Region region = regions.get(i);
            JsonObject object = new JsonObject();
            object.addProperty("mask_id", String.valueOf(i + 1));
            JsonArray box = new JsonArray();
            for (int edge : new int[]{region.left, region.top, region.right, region.bottom}) box.add((float) edge);
            object.add("box", box);
            object.addProperty("mask", Images.base64Png(Images.mask(w, h, List.of(region))));
            objects.add(object);
        }
        JsonObject body = new JsonObject();
        body.addProperty("session_id", session);
        body.add("objects", objects);
        body.add("suggest_object_ids", suggested);
        return json(200, body);
    }

    /**
     * Wires: long thin regions (a quarter of the photo's long side or more, at most 3 px or 1/40 of the short side
     * thick). Text: the other regions no bigger than an eighth of the short side. One mask of all that was found.
     */
    private MockResponse detect(Map<String, byte[]> parts, boolean wires) {
        String session = photo(parts, "original_preview_image", "session_id");
        if (session == null) return json(422, error("original_preview_image or a known session_id is required"));
        BufferedImage image = images.get(session);
        int w = image.getWidth(), h = image.getHeight();
        double thin = Math.max(3, Math.min(w, h) / 40.0);
        List<Images.Region> found = new ArrayList<>();
        for (Images.Region region : Images.regions(Images.foreground(image), w, h, 2)) {
            boolean wire = region.longSide() >= Math.max(w, h) / 4 && region.thickness() <= thin;
            boolean glyph = !wire && region.longSide() <= Math.min(w, h) / 8;
            if (wires ? wire : glyph) found.add(region);
        }
        JsonObject body = new JsonObject();
        body.addProperty("session_id", session);
        body.addProperty("mask", Images.base64Png(Images.mask(w, h, found)));
        body.addProperty(wires ? "having_wire" : "having_text", !found.isEmpty());
        return json(200, body);
    }

    /** The photo with the union of every mask sent (files, base64 texts, or the objects' masks and boxes) filled in. */
    private MockResponse erase(Map<String, byte[]> parts) {
        String session = photo(parts, "original_preview_image", "session_id", "original_session_id");
        if (session == null) return json(422, error("original_preview_image or a known session_id is required"));
        BufferedImage image = images.get(session);
        int w = image.getWidth(), h = image.getHeight();
        boolean[] marked = new boolean[w * h];
        for (String name : new String[]{"mask_base", "mask_brush", "mask_text", "mask_wire"}) {
            BufferedImage mask = parts.containsKey(name) ? Images.decode(parts.get(name)) : null;
            if (mask != null) Images.addMask(marked, w, h, mask);
        }
        if (parts.containsKey("mask_objects")) {
            for (JsonElement element : JsonParser.parseString(new String(parts.get("mask_objects"), StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject object = element.getAsJsonObject();
                BufferedImage mask = object.has("mask") && !object.get("mask").isJsonNull()
                        ? Images.decode(object.get("mask").getAsString().getBytes(StandardCharsets.US_ASCII)) : null;
                if (mask != null) {
                    Images.addMask(marked, w, h, mask);
                } else if (object.has("box")) {
                    JsonArray box = object.getAsJsonArray("box");
                    for (int y = Math.max(0, box.get(1).getAsInt()); y < Math.min(h, box.get(3).getAsInt()); y++) {
                        for (int x = Math.max(0, box.get(0).getAsInt()); x < Math.min(w, box.get(2).getAsInt()); x++) marked[y * w + x] = true;
                    }
                }
            }
        }
        BufferedImage result = Images.fill(image, marked);
        String resultId = UUID.randomUUID().toString();
        images.put(resultId, result);
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        for (int i = 0; i < marked.length; i++) if (marked[i]) mask.getRaster().setSample(i % w, i / w, 0, 255);
        JsonObject edited = new JsonObject();
        edited.addProperty("image", Images.base64Png(result));
        edited.addProperty("mask", Images.base64Png(mask));
        edited.addProperty("image_id", resultId);
        JsonObject body = new JsonObject();
        body.addProperty("session_id", session);
        body.addProperty("result_session_id", resultId);
        body.add("edited_image", edited);
        return json(200, body);
    }

    /** The photo scaled by zoom_factor (1 to 8): bilinear, or bicubic for pro. No faces are enhanced apart. */
    private MockResponse enhance(Map<String, byte[]> parts, boolean pro) {
        BufferedImage image = parts.containsKey("input_image") ? Images.decode(parts.get("input_image")) : null;
        double zoom;
        try {
            zoom = Double.parseDouble(text(parts, "zoom_factor"));
        } catch (NullPointerException | NumberFormatException e) {
            zoom = Double.NaN;
        }
        if (image == null || !(zoom >= 1 && zoom <= 8)) return json(422, error("input_image and a zoom_factor of 1 to 8 are required"));
        BufferedImage scaled = Images.scale(image, (int) Math.round(image.getWidth() * zoom), (int) Math.round(image.getHeight() * zoom), pro);
        JsonObject body = new JsonObject();
        JsonArray outputs = new JsonArray();
        outputs.add(Images.base64Png(scaled));
        body.add("output_images", outputs);
        body.add("faces", new JsonArray());
        body.addProperty("num_face_models", 0);
        body.addProperty("num_total_faces", 0);
        return json(200, body);
    }

    /** n_results anime images of the photo, each in the colours of the style and its place in the list. */
    private MockResponse anime(Map<String, byte[]> parts) {
        String imageId = photo(parts, "input_image", "image_id");
        String style = text(parts, "style");
        if (imageId == null || style == null) return json(422, error("input_image or a known image_id, and a style are required"));
        int count;
        try {
            count = Math.max(1, Math.min(4, Integer.parseInt(String.valueOf(text(parts, "n_results")))));
        } catch (NumberFormatException e) {
            count = 1;
        }
        JsonArray outputs = new JsonArray();
        for (int i = 0; i < count; i++) {
            BufferedImage result = Images.recolour(images.get(imageId), style + "#" + i);
            String outputId = UUID.randomUUID().toString();
            images.put(outputId, result);
            JsonObject output = new JsonObject();
            output.addProperty("image_id", outputId);
            output.addProperty("image", Images.base64Png(result));
            outputs.add(output);
        }
        JsonObject body = new JsonObject();
        body.addProperty("image_id", imageId);
        body.add("output_images", outputs);
        return json(200, body);
    }

    /** A "video" of an anime image: an animated GIF blending the photo into it, served under files/videos/. */
    private MockResponse video(Map<String, byte[]> parts, HttpUrl url) throws IOException {
        BufferedImage photo = images.get(String.valueOf(text(parts, "image_id")));
        BufferedImage output = images.get(String.valueOf(text(parts, "output_image_id")));
        if (photo == null || output == null) return json(422, error("known image_id and output_image_id are required"));
        String name = UUID.randomUUID() + ".gif";
        videos.put(name, Images.blendGif(photo, output));
        JsonObject body = new JsonObject();
        body.addProperty("video_url", url.resolve("/files/videos/" + name).toString());
        return json(200, body);
    }

    private MockResponse styles(HttpUrl url) {
        JsonArray styles = new JsonArray();
        for (String name : STYLES) {
            String id = name.toLowerCase(Locale.ROOT);
            JsonObject style = new JsonObject();
            style.addProperty("name", name);
            style.addProperty("style_id", id);
            style.addProperty("thumbnail_url", url.resolve("/files/styles/" + id + ".png").toString());
            style.addProperty("category", "colour");
            style.addProperty("premium", false);
            styles.add(style);
        }
        JsonObject body = new JsonObject();
        body.add("styles", styles);
        return json(200, body);
    }

    /** The photo in the colours of style_id. */
    private MockResponse restyle(Map<String, byte[]> parts) {
        String imageId = photo(parts, "input_image", "image_id");
        String style = text(parts, "style_id");
        if (imageId == null || style == null) return json(422, error("input_image or a known image_id, and a style_id are required"));
        JsonObject body = new JsonObject();
        body.addProperty("image_id", imageId);
        body.addProperty("output_image", Images.base64Png(Images.recolour(images.get(imageId), style)));
        return json(200, body);
    }

    /**
     * The app sends only the photo (the ratio and background are applied on the phone), so the answer is its centre
     * crop in the passport ratio 35:45; a photo with nothing apart from its background colour has no face: "".
     */
    private MockResponse passport(Map<String, byte[]> parts) {
        BufferedImage image = parts.containsKey("input_image") ? Images.decode(parts.get("input_image")) : null;
        if (image == null) return json(422, error("input_image is required"));
        boolean anything = false;
        for (boolean fg : Images.foreground(image)) anything |= fg;
        JsonObject body = new JsonObject();
        body.addProperty("output_image", anything ? Images.base64Png(Images.centreCrop(image, 35, 45)) : "");
        return json(200, body);
    }

    /** One tab a folder of stubs/server/stickers: its PNGs' URLs, the first one as the tab's icon. */
    private MockResponse stickers(HttpUrl url) {
        JsonArray tabs = new JsonArray();
        File[] folders = STICKERS.listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                File[] files = folder.listFiles((dir, name) -> name.endsWith(".png"));
                if (files == null || files.length == 0) continue;
                Arrays.sort(files);
                JsonArray stickers = new JsonArray();
                for (File file : files) stickers.add(url.resolve("/files/stickers/" + folder.getName() + "/" + file.getName()).toString());
                JsonObject tab = new JsonObject();
                tab.addProperty("icon_url", stickers.get(0).getAsString());
                tab.add("stickers", stickers);
                tabs.add(tab);
            }
        }
        JsonObject body = new JsonObject();
        body.add("sticker_group", tabs);
        return json(200, body);
    }

    /** The sky sets, in the JSON of SkyBackgroundsResponse; each sky's image (its own thumbnail) is under files/skies/. */
    private MockResponse skies(HttpUrl url) {
        JsonArray groups = new JsonArray();
        for (Object[] set : SKIES) {
            JsonArray backgrounds = new JsonArray();
            for (Object[] sky : (Object[][]) set[1]) {
                JsonObject background = new JsonObject();
                background.addProperty("name", (String) sky[0]);
                background.addProperty("id", (String) sky[0]);
                background.addProperty("url", url.resolve("/files/skies/" + sky[0] + ".png").toString());
                background.addProperty("thumbnail_url", url.resolve("/files/skies/" + sky[0] + ".png").toString());
                backgrounds.add(background);
            }
            JsonObject group = new JsonObject();
            group.addProperty("name", (String) set[0]);
            group.add("backgrounds", backgrounds);
            groups.add(group);
        }
        JsonObject body = new JsonObject();
        body.add("groups", groups);
        return json(200, body);
    }

    /** A sky of SKIES as a square PNG of the given size, its top colour fading down to its bottom colour; null for an unknown id. */
    private static byte[] sky(String id, int size) {
        for (Object[] set : SKIES) {
            for (Object[] sky : (Object[][]) set[1]) {
                if (!sky[0].equals(id)) continue;
                int top = (Integer) sky[1], bottom = (Integer) sky[2];
                BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < size; y++) {
                    int rgb = 0;
                    for (int shift = 0; shift <= 16; shift += 8) {
                        int a = top >> shift & 0xff, b = bottom >> shift & 0xff;
                        rgb |= (a + (b - a) * y / Math.max(1, size - 1)) << shift;
                    }
                    for (int x = 0; x < size; x++) image.setRGB(x, y, rgb);
                }
                return Images.png(image);
            }
        }
        return null;
    }

    private MockResponse file(String path) throws IOException {
        if (path.startsWith("videos/") && videos.containsKey(path.substring("videos/".length()))) {
            return bytes("image/gif", videos.get(path.substring("videos/".length())));
        }
        if (path.startsWith("styles/") && path.endsWith(".png")) {
            String style = path.substring("styles/".length(), path.length() - ".png".length());
            BufferedImage sample = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) sample.setRGB(x, y, x * 255 / 95 << 16 | y * 255 / 95 << 8 | 128);
            return bytes("image/png", Images.png(Images.recolour(sample, style)));
        }
        if (path.startsWith("skies/") && path.endsWith(".png")) {
            byte[] sky = sky(path.substring("skies/".length(), path.length() - ".png".length()), 512);
            if (sky != null) return bytes("image/png", sky);
        }
        if (path.startsWith("stickers/")) {
            File file = new File(STICKERS, path.substring("stickers/".length())).getCanonicalFile();
            if (file.isFile() && file.toPath().startsWith(STICKERS.getCanonicalFile().toPath())) {
                return bytes("image/png", Files.readAllBytes(file.toPath()));
            }
        }
        return json(404, error("no such file: " + path));
    }

    private static MockResponse bytes(String type, byte[] content) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(content));
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body;
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(new Gson().toJson(body));
    }
}
