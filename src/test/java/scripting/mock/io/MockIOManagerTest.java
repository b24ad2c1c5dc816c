package scripting.mock.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import scripting.Context;
import scripting.beans.FileInfo;
import scripting.io.IOManager;

@SuppressWarnings("deprecation")
class MockIOManagerTest {

    @TempDir
    Path dir;

    private HttpServer server;

    @AfterEach
    void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private File localFile(String name, String text) throws IOException {
        File file = dir.resolve(name).toFile();
        Files.writeString(file.toPath(), text);
        return file;
    }

    private static List<String> names(List<FileInfo> infos) {
        return infos.stream().map(FileInfo::getFilename).sorted().collect(Collectors.toList());
    }

    @Test
    void localAndRemoteFilesFromTheContext() throws IOException {
        IOManager io = Context.getContext().getIOManager();
        File source = localFile("report.txt", "hello");

        io.createLocalDirectory("j17");
        io.uploadLocalFile("j17/report.txt", source);
        io.renameLocalFile("j17/report.txt", "renamed.txt");
        io.moveLocalFile("j17/renamed.txt", "moved.txt", null);
        assertEquals(List.of("moved.txt"), names(io.listLocalDirectory("j17")));
        assertEquals(5, io.getLocalFileInfo("j17/moved.txt").getSize());
        File back = dir.resolve("back.txt").toFile();
        io.downloadLocalFile("j17/moved.txt", back);
        assertEquals("hello", Files.readString(back.toPath()));
        io.deleteLocalFile("j17/moved.txt");
        assertTrue(io.listLocalDirectory("j17").isEmpty());

        io.createRemoteDirectory("j17");
        assertTrue(io.uploadRemoteFile(source, "j17/report.txt").isFile());
        FileInfo renamed = io.renameRemoteFile("j17/report.txt", "renamed.txt");
        assertEquals("renamed.txt", renamed.getFilename());
        assertEquals(5, renamed.getSize());
        assertTrue(renamed.isFile());
        assertEquals(5, io.downloadRemoteFile("j17/renamed.txt", back).getSize());
        assertEquals(List.of("renamed.txt"), names(io.listRemoteDirectory("j17")));
        io.deleteRemoteFile("j17/renamed.txt");
        io.deleteRemoteDirectory("j17");
        assertFalse(io.getRemoteFileInfo("j17").isDirectory());
    }

    @Test
    void temporaryFiles() throws IOException {
        MockIOManager io = new MockIOManager(dir.toFile());
        File temporary = io.createTemporaryFile();
        Files.writeString(temporary.toPath(), "temp");
        assertArrayEquals("temp".getBytes(StandardCharsets.UTF_8), io.readTemporaryFile(temporary));
        File other = io.createTempFile().getFile();
        assertTrue(other.isFile());
        assertEquals(temporary.getParentFile(), other.getParentFile());
    }

    @Test
    void localAndRemoteFoldersAreKeptApart() throws IOException {
        MockIOManager io = new MockIOManager(dir.toFile());
        io.uploadLocalFile("local.txt", localFile("a.txt", "a"));
        io.uploadRemoteFile(localFile("b.txt", "bb"), "remote.txt");

        assertEquals(List.of("local.txt"), names(io.listLocalDirectory("")));
        assertEquals(List.of("remote.txt"), names(io.listRemoteDirectory("")));
        assertFalse(io.getRemoteFileInfo("local.txt").isFile());
        assertFalse(io.getLocalFileInfo("remote.txt").isFile());
    }

    @Test
    void mockRemoteServerDirMovesOnlyTheRemoteFolder() throws IOException {
        MockIOManager io = new MockIOManager(dir.toFile());
        io.uploadLocalFile("local.txt", localFile("a.txt", "a"));
        File remote = Files.createDirectory(dir.resolve("other-remote")).toFile();
        Files.writeString(remote.toPath().resolve("there.txt"), "there");

        io.setMockRemoteServerDir(remote);

        assertEquals(List.of("there.txt"), names(io.listRemoteDirectory("")));
        assertEquals(List.of("local.txt"), names(io.listLocalDirectory("")));
    }

    public static class Person {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Test
    void json() throws IOException {
        IOManager io = Context.getContext().getIOManager();
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("name", "Anna");
        value.put("age", 34);

        String json = io.writeJson(value);
        assertEquals("{\"name\":\"Anna\",\"age\":34}", json);
        assertEquals(value, io.readJson(json, Map.class));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        io.writeJson(value, out);
        assertEquals(value, io.readJson(new ByteArrayInputStream(out.toByteArray()), Map.class));
        StringWriter writer = new StringWriter();
        io.writeJson(value, writer, null);
        assertEquals(value, io.readJson(new StringReader(writer.toString()), Map.class));
    }

    @Test
    void jsonOptions() throws IOException {
        IOManager io = new MockIOManager(dir.toFile());
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("name", "Anna");
        value.put("note", null);

        assertEquals("{\"name\":\"Anna\",\"note\":null}", io.writeJson(value, Map.of()));
        assertEquals("{\"name\":\"Anna\"}", io.writeJson(value, Map.of("write_null_map_values", false)));
        assertTrue(io.writeJson(value, Map.of("indent_output", "true")).contains("\n"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        io.writeJson(value, out, Map.of("write_null_map_values", "false"));
        assertEquals("{\"name\":\"Anna\"}", out.toString(StandardCharsets.UTF_8));

        String unknown = "{\"name\":\"Anna\",\"age\":34}";
        assertThrows(IOException.class, () -> io.readJson(unknown, Person.class));
        assertThrows(IOException.class, () -> io.readJson(unknown, Person.class, Map.of("read_ignore_unknown_properties", false)));
        assertEquals("Anna", io.readJson(unknown, Person.class, Map.of("read_ignore_unknown_properties", true)).getName());
        assertEquals("Anna", io.readJson(new ByteArrayInputStream(unknown.getBytes(StandardCharsets.UTF_8)), Person.class,
                Map.of("read_ignore_unknown_properties", "true")).getName());
        assertEquals("Anna", io.readJson(new StringReader(unknown), Person.class,
                Map.of("read_ignore_unknown_properties", "true")).getName());
    }

    private final List<String> received = new ArrayList<>();

    private URL startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + " " + exchange.getRequestHeaders().getFirst("X-Token")
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + new String(body, StandardCharsets.UTF_8));
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            byte[] answer = (fail ? "quota exceeded" : "answer to " + exchange.getRequestMethod()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 429 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    void http() throws IOException {
        IOManager io = Context.getContext().getIOManager();
        URL base = startServer();
        Map<String, Object> options = new HashMap<>();
        options.put("headers", Map.of("X-Token", "t1"));
        options.put("read_timeout", 5000);
        options.put("connect_timeout", "5000");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(13, io.downloadFromUrl(new URL(base, "data"), out, options));
        assertEquals("answer to GET", out.toString(StandardCharsets.UTF_8));
        File file = dir.resolve("download.txt").toFile();
        io.downloadFromUrl(new URL(base, "file"), file);
        assertEquals("answer to GET", Files.readString(file.toPath()));

        options.put("method", "put");
        options.put("content_type", "application/json");
        out.reset();
        io.uploadToUrl(new URL(base, "upload"), new ByteArrayInputStream("{\"a\":1}".getBytes(StandardCharsets.UTF_8)), out, options);
        assertEquals("answer to PUT", out.toString(StandardCharsets.UTF_8));

        assertEquals(List.of("GET /data t1 null ", "GET /file null null ", "PUT /upload t1 application/json {\"a\":1}"), received);
    }

    @Test
    void httpErrorCarriesTheServerErrorBody() throws IOException {
        MockIOManager io = new MockIOManager(dir.toFile());
        URL fail = new URL(startServer(), "fail");

        IOException download = assertThrows(IOException.class, () -> io.downloadFromUrl(fail, new ByteArrayOutputStream(), null));
        assertEquals("quota exceeded", download.getMessage());
        IOException upload = assertThrows(IOException.class,
                () -> io.uploadToUrl(fail, new ByteArrayInputStream(new byte[] {1}), new ByteArrayOutputStream(), null));
        assertEquals("quota exceeded", upload.getMessage());
        assertEquals("POST /fail null application/x-www-form-urlencoded \u0001", received.get(1));
        assertThrows(IllegalArgumentException.class,
                () -> io.downloadFromUrl(fail, new ByteArrayOutputStream(), Map.of("headers", Map.of("X-Token", 1))));
    }
}
