/*
 * Backs every local and remote file operation with plain files under three subdirectories of a
 * base path ("mocklocal", "mockremote" and "mocktmp"). Each caller path is resolved against the
 * matching root, and results are described with FileInfo beans built from java.io.File queries.
 * URL downloads and uploads go through HttpURLConnection, configured from an options map for
 * timeouts, headers and method. When disable_https_validation is set, tweakConnection installs a
 * static socket factory and hostname verifier shared by all connections. JSON reading and writing
 * builds a fresh Jackson ObjectMapper per call, optionally tuned by a similar options map, while
 * remote connect and disconnect do nothing and a number of document, spreadsheet and table
 * operations throw UnsupportedOperationException.
 */
package scripting.mock.io;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.json.stream.JsonGenerationException;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.stream.XMLEventReader;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

import scripting.beans.FileInfo;
import scripting.beans.PDFDocumentForm;
import scripting.beans.PDFDocumentMerger;
import scripting.beans.PDFDocumentReader;
import scripting.beans.PDFDocumentStamper;
import scripting.beans.PDFDocumentWriter;
import scripting.beans.RSSFeed;
import scripting.beans.RemoteServerConfigurationInfo;
import scripting.beans.SpreadSheetDocument;
import scripting.beans.StreamingPDFDocumentWriter;
import scripting.io.BarCodeBuilder;
import scripting.io.BatchFileOperationResult;
import scripting.io.IOManager;
import scripting.io.TableDataSource;
import scripting.io.TableDataWriter;
import scripting.io.TemporaryFile;
import scripting.io.ZIPFileManager;

/**
 * Mock implementation of IOManager, it can be used to inspect the scripts on the client without real server-side
 * activities, I simulate the "server" connection at file-system level.
 *
 */
@SuppressFBWarnings("RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
public class MockIOManager implements IOManager {

    /**
     * Directory where createTemporaryFile and createTempFile place their files; it is fixed at
     * construction.
     */
    private final File tmpDir;    
    /**
     * Root for all remote paths; getRemoteFile resolves against it, and setMockRemoteServerDir can
     * swap it after construction.
     */
    private File mockRemoteServerDir;
    /**
     * Root for all local paths, resolved by getLocalFile.
     */
    private File mockLocalServerDir;

    /**
     * Creates the three roots under basePath with mkdirs, which also makes missing parents and
     * leaves an existing directory and its contents as they are.
     */
    public MockIOManager(File basePath) {
        this.tmpDir = new File(basePath, "mocktmp");
        this.tmpDir.mkdirs();
        this.mockRemoteServerDir = new File(basePath, "mockremote");
        this.mockRemoteServerDir.mkdirs();

        this.mockLocalServerDir = new File(basePath, "mocklocal");
        this.mockLocalServerDir.mkdirs();
    }

    @Override
    public void moveLocalFile(String path, String newname, Map<String, Object> options) throws IOException {
        // The options map is not consulted; the move becomes a rename with newname resolved
        // against the source's parent directory.
        this.renameLocalFile(path, newname);
    }

    @Override
    public byte[] readLocalFile(String path) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Reads whatever file is passed fully into memory, not only files under the temporary root.
     */
    @Override
    public byte[] readTemporaryFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Only the field is replaced; the new directory is not created here, and later remote calls,
     * including listing and renaming, resolve against it.
     */
    public void setMockRemoteServerDir(File file) {
        this.mockRemoteServerDir = file;
    }

    /**
     * Remote operations work directly on the filesystem root, so there is no connection to open
     * and serverkey is ignored.
     */
    @Override
    public void connectRemoteServer(String serverkey) throws IOException {
        // ignore
    }

    @Override
    public void appendToLocalFile(String path, byte[] content) throws IOException {
        throw new UnsupportedOperationException("Not supported yet in mock manager");
    }

    /**
     * The name is "mock", then a generated part, then ".tmp", inside tmpDir; File.createTempFile
     * creates the empty file on disk before returning.
     */
    @Override
    public File createTemporaryFile() throws IOException {
        return File.createTempFile("mock", ".tmp", tmpDir);
    }

    /**
     * Hands the same prefix, suffix and directory to TemporaryFile, so both temp-file methods
     * share tmpDir.
     */
    @Override
    public TemporaryFile createTempFile() throws IOException {
        return new TemporaryFile("mock", ".tmp", tmpDir);
    }

    /**
     * Caller paths are taken relative to the local root, so "reports/a.txt" becomes
     * basePath/mocklocal/reports/a.txt.
     */
    private File getLocalFile(String path) {
        return new File(mockLocalServerDir, path);
    }

    private File getRemoteFile(String path) {
        return new File(mockRemoteServerDir, path);
    }

    /**
     * File.delete reports failure only by returning false, which is discarded here, so deleting a
     * missing file returns quietly; a directory is removed only when empty.
     */
    @Override
    public void deleteLocalFile(String path) {
        getLocalFile(path).delete();
    }

    /**
     * Same rules as deleteLocalFile, applied under the remote root.
     */
    @Override
    public void deleteRemoteFile(String path) throws IOException {
        getRemoteFile(path).delete();
    }

    @Override
    public void disconnectRemoteServer() {
    }

    @Override
    public long downloadToFile(InputStream in, File localFile) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Streams the response body of url into out and returns the byte count; out is written but not
     * closed, so the caller keeps ownership of it.
     */
    @Override
    public long downloadFromUrl(URL url, OutputStream out, Map<String, Object> options) throws IOException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();

        // A null options map is treated as empty so the containsKey checks below need no null
        // guard.
        if (options == null) {
            options = Collections.emptyMap();
        }

        // Values are turned into text before parsing, so the Integer 5000 or the String "5000"
        // both give 5000, while zero, a negative value or a missing key fall back to 60000 ms; a
        // value such as 5000.0 makes parseInt throw NumberFormatException.
        int read_timeout = 0;
        if (options.containsKey("read_timeout")) {
            read_timeout = Integer.parseInt("" + options.get("read_timeout"));
        }
        if (read_timeout <= 0) {
            read_timeout = 60000;
        }

        int connect_timeout = 0;
        if (options.containsKey("connect_timeout")) {
            connect_timeout = Integer.parseInt("" + options.get("connect_timeout"));
        }
        if (connect_timeout <= 0) {
            connect_timeout = 60000;
        }

        // Boolean.parseBoolean is true only for the text "true" in any letter case, so anything
        // else, such as "yes" or 1, leaves the flag false.
        boolean disable_https_validation = false;
        boolean verify_ssl_hostnames = false;
        if (options.containsKey("disable_https_validation")) {
            disable_https_validation = Boolean.parseBoolean("" + options.get("disable_https_validation"));
        }
        if (options.containsKey("verify_ssl_hostnames")) {
            verify_ssl_hostnames = Boolean.parseBoolean("" + options.get("verify_ssl_hostnames"));
        }
        // Only with validation disabled is the shared trust-all factory installed, and
        // verify_ssl_hostnames then decides whether the default hostname check stays; without the
        // flag the connection keeps the platform's normal TLS checks.
        if (disable_https_validation) {
            MockIOManager.tweakConnection(con, disable_https_validation, verify_ssl_hostnames);
        }
        // Set after tweakConnection, so these resolved values replace the 60000 ms defaults it may
        // have applied.
        con.setReadTimeout(read_timeout);
        con.setConnectTimeout(connect_timeout);

        // The headers entry is cast to a Map; each value must be a String, and any other type
        // aborts with IllegalArgumentException before the request is sent.
        Map<String, Object> headers = null;
        if (options.containsKey("headers")) {
            headers = (Map<String, Object>) options.get("headers");
        }
        if (headers != null) {
            for (Map.Entry<String, Object> h : headers.entrySet()) {
                if (h.getValue() instanceof String) {
                    con.setRequestProperty(h.getKey(), (String) h.getValue());
                } else {
                    throw new IllegalArgumentException("invalid header of type " + h.getValue().getClass() + " name=" + h.getKey());
                }
            }
        }
        // getInputStream sends the request and throws IOException both for connection failures and
        // for HTTP status codes of 400 and above.
        try (InputStream res = con.getInputStream()) {
            return copyStream(res, out);
        } catch (IOException ex) {
            // For an error status the server's error body, decoded as UTF-8, becomes the message
            // of a new IOException wrapping the original; if that body cannot be read, the
            // original exception is rethrown unchanged.
            String error = null;
            try {
                error = streamToString(con.getErrorStream());
            } catch (IOException error2) {
            }
            if (error != null) {
                throw new IOException(error, ex);
            }
            throw ex;
        }
    }

    /**
     * Accepts any client or server certificate chain, because both checks return without throwing,
     * and advertises no accepted issuers.
     */
    private static class TrustAllManager implements X509TrustManager {

        TrustAllManager() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Built once at class load and shared by every connection passed to tweakConnection with
     * disablehttps set.
     */
    private static SSLSocketFactory socket_factory = null;
    private static HostnameVerifier hostname_verifier = null;

    static {
        // Runs at class load: the SSLContext trusts only through the trust-all manager; any
        // failure is rethrown as RuntimeException, which makes loading the class itself fail.
        X509TrustManager trustManager = new TrustAllManager();
        TrustManager[] trustManagers = new TrustManager[]{trustManager};
        try {
            SSLContext ctx = SSLContext.getInstance("SSL");
            ctx.init(null, trustManagers, null);
            MockIOManager.socket_factory = ctx.getSocketFactory();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        // Accepts every hostname, so the certificate's names are never compared with the host
        // being contacted.
        MockIOManager.hostname_verifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };
    }

    /**
     * Usable for any URLConnection: HTTPS connections get the trust-all factory when disablehttps
     * is true, plus the accept-all hostname verifier unless verifysslhostnames is true; other
     * connections are changed only in their timeouts.
     */
    public static void tweakConnection(URLConnection con, boolean disablehttps, boolean verifysslhostnames) {
        
        if (disablehttps) {            
            if (con instanceof HttpsURLConnection) {
                HttpsURLConnection https = (HttpsURLConnection) con;
                if (!verifysslhostnames) {
                    https.setHostnameVerifier(MockIOManager.hostname_verifier);
                }
                https.setSSLSocketFactory(MockIOManager.socket_factory);
            }
        }
        // Only zero or negative timeouts are replaced, so one already configured on the connection
        // is kept; 0 means wait indefinitely in URLConnection and becomes 60000 ms here.
        if (con.getReadTimeout() <= 0) {
            con.setReadTimeout(60000);
        }
        if (con.getConnectTimeout() <= 0) {
            con.setConnectTimeout(60000);
        }
    }

    /**
     * Decodes the whole stream as UTF-8 one character at a time; closing the reader also closes
     * in.
     */
    private static String streamToString(InputStream in) throws IOException {
        try (BufferedInputStream buffered = new BufferedInputStream(in);
            Reader reader = new InputStreamReader(buffered, StandardCharsets.UTF_8)) {
            StringWriter writer = new StringWriter();
            for (int c = reader.read(); c != -1; c = reader.read()) {
                writer.write((char) c);
            }
            return writer.toString();
        }
    }

    /**
     * Uses url.openStream, so unlike the map-based overload no timeouts, headers or TLS options
     * apply; an existing localFile is overwritten, and the finally block closes the file first and
     * still closes the input when creating the file throws.
     */
    @Override
    public void downloadFromUrl(URL url, File localFile) throws IOException {
        InputStream in = url.openStream();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(localFile);
            copyStream(in, out);
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Sends in as the request body and copies the response into out, returning the number of
     * response bytes; options are resolved as in downloadFromUrl, with method and content settings
     * added.
     */
    @Override
    public long uploadToUrl(URL url, InputStream in, OutputStream out, Map<String, Object> options) throws IOException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();

        if (options == null) {
            options = Collections.emptyMap();
        }

        int read_timeout = 0;
        if (options.containsKey("read_timeout")) {
            read_timeout = Integer.parseInt("" + options.get("read_timeout"));
        }
        if (read_timeout <= 0) {
            read_timeout = 60000;
        }

        int connect_timeout = 0;
        if (options.containsKey("connect_timeout")) {
            connect_timeout = Integer.parseInt("" + options.get("connect_timeout"));
        }
        if (connect_timeout <= 0) {
            connect_timeout = 60000;
        }

        boolean disable_https_validation = false;
        boolean verify_ssl_hostnames = false;
        if (options.containsKey("disable_https_validation")) {
            disable_https_validation = Boolean.parseBoolean("" + options.get("disable_https_validation"));
        }
        if (options.containsKey("verify_ssl_hostnames")) {
            verify_ssl_hostnames = Boolean.parseBoolean("" + options.get("verify_ssl_hostnames"));
        }
        if (disable_https_validation) {
            MockIOManager.tweakConnection(con, disable_https_validation, verify_ssl_hostnames);
        }
        con.setReadTimeout(read_timeout);
        con.setConnectTimeout(connect_timeout);

        // Output must be enabled before getOutputStream is called below, otherwise
        // HttpURLConnection throws ProtocolException there.
        con.setDoInput(true);
        con.setDoOutput(true);
        // Defaults to POST; the given method is upper-cased, so "put" becomes "PUT", and
        // setRequestMethod rejects names HttpURLConnection does not know with ProtocolException.
        String method = "POST";
        if (options.containsKey("method")) {
            method = (String) options.get("method");
        }
        con.setRequestMethod(method.toUpperCase());

        if (options.containsKey("content_type")) {
            String contentType = (String) options.get("content_type");
            con.setRequestProperty("Content-Type", contentType);
        }
        // content_length must be a Number; 1024 and 1024.7 both send "1024" because longValue
        // truncates, and a null entry is skipped.
        if (options.containsKey("content_length")) {
            Number contentLength = (Number) options.get("content_length");
            if (contentLength != null) {
                con.setRequestProperty("Content-Length", "" + contentLength.longValue());
            }
        }
        Map<String, Object> headers = null;
        if (options.containsKey("headers")) {
            headers = (Map<String, Object>) options.get("headers");
        }
        if (headers != null) {
            for (Map.Entry<String, Object> h : headers.entrySet()) {
                if (h.getValue() instanceof String) {
                    con.setRequestProperty(h.getKey(), (String) h.getValue());
                } else {
                    throw new IllegalArgumentException("invalid header of type " + h.getValue().getClass() + " name=" + h.getKey());
                }
            }
        }
        // The body stream is closed before the response is read, completing the request; with in
        // null no body is written.
        if (in != null) {
            try (OutputStream postBody = con.getOutputStream()) {
                copyStream(in, postBody);
            }
        }
        // Response handling matches downloadFromUrl, including the error-body message on failure.
        try (InputStream res = con.getInputStream()) {
            return copyStream(res, out);
        } catch (IOException ex) {
            String error = null;
            try {
                error = MockIOManager.streamToString(con.getErrorStream());
            } catch (IOException error2) {
            }
            if (error != null) {
                throw new IOException(error, ex);
            }
            throw ex;
        }
    }

    /**
     * Copies until read returns -1 and returns the total; neither stream is closed or flushed,
     * which stays with the callers. A 150000-byte input takes at least three reads of up to 65536
     * bytes and returns 150000.
     */
    private static long copyStream(InputStream in, OutputStream out) throws IOException {
        long count = 0;
        int n = 0;
        byte[] buffer = new byte[64 * 1024];
        while ((-1 != (n = in.read(buffer)))) {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Overwrites fout, or creates it when its parent directory exists; both streams are closed
     * even when copying fails.
     */
    private static void copyFile(File fin, File fout) throws IOException {
        try (InputStream in = new FileInputStream(fin);
            FileOutputStream out = new FileOutputStream(fout)) {
            copyStream(in, out);
        }
    }

    /**
     * Copies from the local root to any target file; a missing source raises FileNotFoundException
     * from FileInputStream.
     */
    @Override
    public void downloadLocalFile(String path, File localFile) throws IOException {
        File f = this.getLocalFile(path);
        MockIOManager.copyFile(f, localFile);
    }

    /**
     * The returned FileInfo describes the remote source file, not the downloaded copy.
     */
    @Override
    public FileInfo downloadRemoteFile(String path, File localFile) throws IOException {
        File f = this.getRemoteFile(path);
        MockIOManager.copyFile(f, localFile);
        return getRemoteFileInfo(path);
    }

    /**
     * No servers are configured; each call returns a new, empty, modifiable list.
     */
    @Override
    public List<RemoteServerConfigurationInfo> getAvailableRemoteServers() throws IOException {
        return new ArrayList<>();
    }

    /**
     * A fresh default bean on each call, since connectRemoteServer keeps no state.
     */
    @Override
    public RemoteServerConfigurationInfo getConnectedRemoteServerInfo() {
        return new RemoteServerConfigurationInfo();
    }

    @Override
    public FileInfo getLocalFileInfo(String path) throws IOException {
        return createFileInfo(this.getLocalFile(path));
    }

    @Override
    public FileInfo getRemoteFileInfo(String path) throws IOException {
        return createFileInfo(this.getRemoteFile(path));
    }

    /**
     * listFiles returns null when the path is missing or not a directory, which yields an empty
     * list instead of an error; entry order is whatever the filesystem returns.
     */
    @Override
    public List<FileInfo> listLocalDirectory(String path) throws IOException {
        File[] all = this.getLocalFile(path).listFiles();
        List<FileInfo> info = new ArrayList<>();
        if (all != null) {
            for (File f : all) {
                info.add(createFileInfo(f));
            }
        }
        return info;
    }

    @Override
    public List<FileInfo> listRemoteDirectory(String path) throws IOException {
        // Same null handling as listLocalDirectory, under the remote root.
        File[] all = this.getRemoteFile(path).listFiles();
        List<FileInfo> info = new ArrayList<>();
        if (all != null) {
            for (File f : all) {
                info.add(createFileInfo(f));
            }
        }
        return info;
    }

    @Override
    public void renameLocalFile(String path, String newname) throws IOException {
        File f = getLocalFile(path);
        // The new name is resolved against the source's parent, so renaming "a/b.txt" to "c.txt"
        // produces mocklocal/a/c.txt; a rename that fails returns without an exception.
        f.renameTo(new File(f.getParentFile(), newname));
    }

    @Override
    public FileInfo renameRemoteFile(String path, String newname) throws IOException {
        File f = getRemoteFile(path);
        File renamed = new File(f.getParentFile(), newname);
        // The info is built from the target path whether or not renameTo succeeded; when it did
        // not, it describes a nonexistent file with size and timestamp 0 and both type flags
        // false.
        f.renameTo(renamed);
        return createFileInfo(renamed);
    }

    /**
     * The destination path comes first and the source file second, the reverse of
     * uploadRemoteFile.
     */
    @Override
    public void uploadLocalFile(String path, File localFile) throws IOException {
        File f = this.getLocalFile(path);
        MockIOManager.copyFile(localFile, f);
    }

    @Override
    public void uploadLocalFile(String path, InputStream localFile) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Copies into the remote root and returns the info of the destination as now stored.
     */
    @Override
    public FileInfo uploadRemoteFile(File localFile, String path) throws IOException {
        File f = this.getRemoteFile(path);
        MockIOManager.copyFile(localFile, f);
        return getRemoteFileInfo(path);
    }

    /**
     * Every field comes from File queries, which report 0 or false rather than throwing when the
     * file does not exist.
     */
    private FileInfo createFileInfo(File localFile) {
        FileInfo info = new FileInfo();
        info.setFilename(localFile.getName());
        info.setSize(localFile.length());
        info.setLastmodified(localFile.lastModified());
        info.setDirectory(localFile.isDirectory());
        info.setFile(localFile.isFile());
        return info;
    }

    /**
     * Creates missing parents too; an existing directory is left as is.
     */
    @Override
    public void createLocalDirectory(String path) throws IOException {
        getLocalFile(path).mkdirs();
    }

    @Override
    public void createRemoteDirectory(String path) throws IOException {
        getRemoteFile(path).mkdirs();
    }

    @Override
    public TableDataSource createTableDataSource(File localFile, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public TableDataSource createTableDataSource(String originalFilename, InputStream stream, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public TableDataWriter createTableDataWriter(String filetype, OutputStream out, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public ZIPFileManager createZIPFileManager() throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public RSSFeed downloadRSSFeed(String url, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Returns a fixed home directory name.
     */
    @Override
    public String getUserHomeDirectory() {
        return "testuser";
    }

    @Override
    public BatchFileOperationResult deleteLocalFiles(String directory, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public int downloadLocalFile(String path, OutputStream output) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public BarCodeBuilder getBarCodeBuilder() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * A new mapper per call means no configuration is shared between calls or threads.
     */
    private static ObjectMapper getMapper() {
        return new ObjectMapper();
    }

    /**
     * Each key is applied only when present, so absent keys keep Jackson's defaults; values are
     * parsed as text with Boolean.parseBoolean.
     */
    private static ObjectMapper getMapper(Map<String, Object> options) {
        ObjectMapper mapper = new ObjectMapper();
        if (options != null) {
            if (options.containsKey("indent_output")) {
                boolean indent_output = Boolean.parseBoolean("" + options.get("indent_output"));
                mapper.configure(SerializationConfig.Feature.INDENT_OUTPUT, indent_output);
            }
            if (options.containsKey("write_null_map_values")) {
                boolean write_null_map_values = Boolean.parseBoolean("" + options.get("write_null_map_values"));
                mapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, write_null_map_values);
            }
            if (options.containsKey("read_ignore_unknown_properties")) {
                boolean read_ignore_unknown_properties = Boolean.parseBoolean("" + options.get("read_ignore_unknown_properties"));
                // The option is inverted: read_ignore_unknown_properties true turns
                // FAIL_ON_UNKNOWN_PROPERTIES off, so unknown JSON fields are skipped instead of
                // raising an error.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, !read_ignore_unknown_properties);
            }
        }
        return mapper;
    }

    @Override
    public String writeJson(Object object) throws IOException {
        try {
            return MockIOManager.getMapper().writeValueAsString(object);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }

    }

    @Override
    public String writeJson(Object object, Map<String, Object> options) throws IOException {
        try {
            return MockIOManager.getMapper(options).writeValueAsString(object);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public void writeJson(Object object, OutputStream out) throws IOException {
        try {
            MockIOManager.getMapper().writeValue(out, object);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public void writeJson(Object object, OutputStream out, Map<String, Object> options) throws IOException {
        try {
            MockIOManager.getMapper(options).writeValue(out, object);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public void writeJson(Object object, Writer out) throws IOException {
        try {
            MockIOManager.getMapper().writeValue(out, object);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public void writeJson(Object object, Writer out, Map<String, Object> options) throws IOException {
        try {
            MockIOManager.getMapper(options).writeValue(out, object);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Maps value onto clazz with default settings; the option-taking overloads differ only in
     * building the mapper through getMapper(options).
     */
    @Override
    public <T> T readJson(String value, Class<T> clazz) throws IOException {
        try {
            return MockIOManager.getMapper().readValue(value, clazz);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public <T> T readJson(String value, Class<T> clazz, Map<String, Object> options) throws IOException {
        try {
            return MockIOManager.getMapper(options).readValue(value, clazz);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public <T> T readJson(InputStream in, Class<T> clazz) throws IOException {
        try {
            return MockIOManager.getMapper().readValue(in, clazz);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public <T> T readJson(InputStream in, Class<T> clazz, Map<String, Object> options) throws IOException {
        try {
            return MockIOManager.getMapper(options).readValue(in, clazz);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public <T> T readJson(Reader in, Class<T> clazz) throws IOException {
        try {
            return MockIOManager.getMapper().readValue(in, clazz);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public <T> T readJson(Reader in, Class<T> clazz, Map<String, Object> options) throws IOException {
        try {
            return MockIOManager.getMapper(options).readValue(in, clazz);
        } catch (JsonGenerationException | JsonMappingException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Delegates to deleteRemoteFile, so File.delete removes the directory only when it is empty.
     */
    @Override
    public void deleteRemoteDirectory(String path) throws IOException {
        this.deleteRemoteFile(path);
    }

    @Override
    public SpreadSheetDocument createNewSpreadSheetDocument(String fileType, OutputStream out) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public PDFDocumentForm readPDFDocumentForm(InputStream in, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public PDFDocumentWriter createPDFDocumentWriter(Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public PDFDocumentStamper createPDFDocumentStamper(InputStream in, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public PDFDocumentMerger createPDFDocumentMerger(Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public StreamingPDFDocumentWriter createStreamingPDFDocumentWriter(Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public PDFDocumentReader readPDFDocument(InputStream in, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public SpreadSheetDocument openSpreadSheetDocument(String fileType, InputStream in, OutputStream out) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    public SpreadSheetDocument openSpreadSheetDocument(String fileType, InputStream in) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * The client is returned unchanged and options are ignored, so no timeouts or TLS settings are
     * applied to it.
     */
    @Override
    public <T> T prepareHttpClient(T client, Map<String, Object> options) throws IOException {
        return client;
    }

    @Override
    public XMLEventReader openXMLEventStreamReader(InputStream input, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

}
