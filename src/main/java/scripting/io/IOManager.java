/*
 * Declares the I/O surface available to scripts: local and remote file operations, URL transfers,
 * temporary files, and JSON reading and writing. It also has factories for table, spreadsheet,
 * PDF, ZIP, RSS, barcode and XML event readers. Remote operations sit beside connectRemoteServer,
 * disconnectRemoteServer and getConnectedRemoteServerInfo. Most methods declare IOException; six
 * do not: deleteLocalFile, disconnectRemoteServer, getConnectedRemoteServerInfo,
 * getUserHomeDirectory, deleteLocalFiles and getBarCodeBuilder. Options parameters are Map<String,
 * Object>, and Options.none() returns an empty map of that type.
 */
package scripting.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLEventReader;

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

public interface IOManager {

    public void moveLocalFile(String path, String newname, Map<String, Object> options) throws IOException;

    /**
     * Returns the content as a byte array rather than a stream; downloadLocalFile offers stream
     * and file targets instead.
     */
    public byte[] readLocalFile(String path) throws IOException;

    public byte[] readTemporaryFile(File file) throws IOException;

    public void connectRemoteServer(String serverkey) throws IOException;

    public void appendToLocalFile(String path, byte[] content) throws IOException;

    /**
     * There are two temp-file factories: this one returns a plain java.io.File, while
     * createTempFile returns a TemporaryFile.
     */
    public File createTemporaryFile() throws IOException;

    public TemporaryFile createTempFile() throws IOException;

    public void deleteLocalFile(String path);

    public void deleteRemoteFile(String path) throws IOException;

    public void disconnectRemoteServer();

    public long downloadToFile(InputStream in, File localFile) throws IOException;

    /**
     * Overload that takes an OutputStream and options and returns a long; the File overload below
     * returns nothing.
     */
    public long downloadFromUrl(URL url, OutputStream out, Map<String, Object> options) throws IOException;

    public void downloadFromUrl(URL url, File localFile) throws IOException;

    public long uploadToUrl(URL url, InputStream in, OutputStream out, Map<String, Object> options) throws IOException;

    /**
     * Overload writing to a File; the OutputStream overload further down returns an int instead.
     */
    public void downloadLocalFile(String path, File localFile) throws IOException;

    /**
     * The remote counterpart returns a FileInfo, where downloadLocalFile returns nothing.
     */
    public FileInfo downloadRemoteFile(String path, File localFile) throws IOException;

    public List<RemoteServerConfigurationInfo> getAvailableRemoteServers() throws IOException;

    public RemoteServerConfigurationInfo getConnectedRemoteServerInfo();

    public FileInfo getLocalFileInfo(String path) throws IOException;

    public FileInfo getRemoteFileInfo(String path) throws IOException;

    public List<FileInfo> listLocalDirectory(String path) throws IOException;

    public List<FileInfo> listRemoteDirectory(String path) throws IOException;

    public void renameLocalFile(String path, String newname) throws IOException;

    /**
     * Returns FileInfo, unlike renameLocalFile, which returns void.
     */
    public FileInfo renameRemoteFile(String path, String newname) throws IOException;

    /**
     * Path comes first here, while uploadRemoteFile takes the local File first and the path
     * second.
     */
    public void uploadLocalFile(String path, File localFile) throws IOException;

    /**
     * Same path-first order, taking an InputStream instead of a File.
     */
    public void uploadLocalFile(String path, InputStream localFile) throws IOException;

    public FileInfo uploadRemoteFile(File localFile, String path) throws IOException;

    public void createLocalDirectory(String path) throws IOException;

    public void createRemoteDirectory(String path) throws IOException;

    public TableDataSource createTableDataSource(File localFile, Map<String, Object> options) throws IOException;

    /**
     * Takes the original filename alongside the stream, since an InputStream carries no name of
     * its own.
     */
    public TableDataSource createTableDataSource(String originalFilename, InputStream stream, Map<String, Object> options) throws IOException;

    public TableDataWriter createTableDataWriter(String filetype, OutputStream out, Map<String, Object> options) throws IOException;

    public ZIPFileManager createZIPFileManager() throws IOException;

    public RSSFeed downloadRSSFeed(String url, Map<String, Object> options) throws IOException;

    public String getUserHomeDirectory();

    /**
     * Returns a BatchFileOperationResult and declares no IOException.
     */
    public BatchFileOperationResult deleteLocalFiles(String directory, Map<String, Object> options);

    public int downloadLocalFile(String path, OutputStream output) throws IOException;

    public BarCodeBuilder getBarCodeBuilder();

    /**
     * Six writeJson overloads target a String, an OutputStream or a Writer, each with or without
     * options.
     */
    public String writeJson(Object object) throws IOException;

    public String writeJson(Object object, Map<String, Object> options) throws IOException;

    public void writeJson(Object object, OutputStream out) throws IOException;

    public void writeJson(Object object, OutputStream out, Map<String, Object> options) throws IOException;

    public void writeJson(Object object, Writer out) throws IOException;

    public void writeJson(Object object, Writer out, Map<String, Object> options) throws IOException;

    /**
     * Six readJson overloads read a String, InputStream or Reader into the type given by clazz,
     * each with or without options.
     */
    public <T> T readJson(String value, Class<T> clazz) throws IOException;

    public <T> T readJson(String value, Class<T> clazz, Map<String, Object> options) throws IOException;

    public <T> T readJson(InputStream in, Class<T> clazz) throws IOException;

    public <T> T readJson(InputStream in, Class<T> clazz, Map<String, Object> options) throws IOException;

    public <T> T readJson(Reader in, Class<T> clazz) throws IOException;

    public <T> T readJson(Reader in, Class<T> clazz, Map<String, Object> options) throws IOException;

    public void deleteRemoteDirectory(String path) throws IOException;

    public SpreadSheetDocument createNewSpreadSheetDocument(String fileType, OutputStream out) throws IOException;

    public PDFDocumentForm readPDFDocumentForm(InputStream in, Map<String, Object> options) throws IOException;

    public PDFDocumentWriter createPDFDocumentWriter(Map<String, Object> options) throws IOException;

    public PDFDocumentStamper createPDFDocumentStamper(InputStream in, Map<String, Object> options) throws IOException;

    public PDFDocumentMerger createPDFDocumentMerger(Map<String, Object> options) throws IOException;

    public StreamingPDFDocumentWriter createStreamingPDFDocumentWriter(Map<String, Object> options) throws IOException;

    public PDFDocumentReader readPDFDocument(InputStream in, Map<String, Object> options) throws IOException;

    /**
     * Two overloads: this one also takes an OutputStream, the next takes only an InputStream.
     */
    public SpreadSheetDocument openSpreadSheetDocument(String fileType, InputStream in, OutputStream out) throws IOException;

    public SpreadSheetDocument openSpreadSheetDocument(String fileType, InputStream in) throws IOException;

    /**
     * Generic in T, so it returns the same static type it is given.
     */
    public <T> T prepareHttpClient(T client, Map<String, Object> options) throws IOException;

    /**
     * Returns a StAX XMLEventReader from the standard javax.xml.stream API.
     */
    public XMLEventReader openXMLEventStreamReader(InputStream input, Map<String, Object> options) throws IOException;
}
