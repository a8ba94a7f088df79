// Replacement for the app's backend (which cannot be had here): images and a stand-in for the Qiniu upload service.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

/**
 * {@code GET img/<name>} serves uploads (a temp dir) first, then stubs/server/img. An upload token
 * is {@code <random>:<base64url(policy JSON {"scope","deadline","upHost"})>}; {@code POST
 * qiniu/upload} (multipart token, key, file) answers like Qiniu: {"key","hash"} or {"error"}.
 */
final class FileApi {
    private static final Path IMAGES = Paths.get("stubs/server/img");
    private static final long TOKEN_LIFE_S = 3600;
    private static Path uploads;

    private FileApi() {
    }

    static void register() throws IOException {
        uploads = Files.createTempDirectory("backend-uploads");
        Backend.ROUTES.put("img/", FileApi::image);
        Backend.ROUTES.put("getQiniutoken", r -> Backend.ok(token()));
        Backend.ROUTES.put("qiniu/upload", FileApi::upload);
    }

    private static String token() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "fuwan");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFE_S);
        policy.addProperty("upHost", Backend.url("qiniu/upload"));
        return Req.randomToken(10) + ":" + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject image(Req r) throws IOException {
        String name = r.path.substring("img/".length());
        Path file = null;
        for (Path dir : new Path[]{uploads, IMAGES}) {
            Path f = dir.resolve(name).normalize();
            if (f.startsWith(dir) && Files.isRegularFile(f)) {
                file = f;
                break;
            }
        }
        if (file == null) {
            Backend.send(r.ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return null;
        }
        String type = Files.probeContentType(file);
        Backend.send(r.ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
        return null;
    }

    private static JsonObject upload(Req r) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        byte[] data = r.files.get("file");
        if (!validToken(r.p("token"))) {
            status = 401;
            answer.addProperty("error", "invalid or expired token");
        } else if (data == null) {
            status = 400;
            answer.addProperty("error", "file is required");
        } else {
            // Unlike Qiniu, which keeps the key as given, this replaces characters other than
            // letters, digits, dot, underscore and hyphen with underscores, and a missing key gets
            // a random name ending in .jpg rather than Qiniu's default of the file hash.
            String key = r.p("key").replaceAll("[^A-Za-z0-9._-]", "_");
            if (key.isEmpty() || key.startsWith(".")) {
                key = Req.randomToken(12) + ".jpg";
            }
            Files.write(uploads.resolve(key), data);
            answer.addProperty("key", key);
            answer.addProperty("hash", etag(data));
        }
        Backend.send(r.ex, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private static boolean validToken(String token) {
        try {
            // Only the policy after the first colon is decoded, and only its deadline is checked;
            // the part before the colon is never verified, whereas Qiniu checks the access key and
            // signature carried in its tokens.
            String policy = new String(Base64.getUrlDecoder().decode(token.substring(token.indexOf(':') + 1)), StandardCharsets.UTF_8);
            JsonObject p = Store.GSON.fromJson(policy, JsonObject.class);
            return p.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Qiniu's etag: SHA-1 of the data (or of the 4 MB blocks' SHA-1s), prefixed and base64url. */
    private static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            byte[] sha;
            byte prefix = 0x16;
            if (data.length <= block) {
                sha = MessageDigest.getInstance("SHA-1").digest(data);
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int off = 0; off < data.length; off += block) {
                    all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, off, Math.min(data.length, off + block))));
                }
                sha = all.digest();
                prefix = (byte) 0x96;
            }
            byte[] out = new byte[sha.length + 1];
            out[0] = prefix;
            System.arraycopy(sha, 0, out, 1, sha.length);
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
