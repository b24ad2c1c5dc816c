/*
 * Drives FileCSVReaderImpl over in-memory and file input, with options given as a string map,
 * checking quoted and plain modes, separators, zipped input, progress and error reports. Each read
 * opens the reader, pulls rows with readLine until it returns null, and then closes it; a row is a
 * list of field strings.
 */
package scripting.io.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileCSVReaderImplTest {

    /**
     * Takes names and values in pairs; an odd count runs past the array end at nameValues[i + 1].
     */
    private static Map<String, Object> options(String... nameValues) {
        Map<String, Object> options = new HashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            options.put(nameValues[i], nameValues[i + 1]);
        }
        return options;
    }

    private static List<List<String>> readAll(FileCSVReaderImpl reader) throws IOException {
        reader.open();
        List<List<String>> lines = new ArrayList<>();
        for (List<String> line = reader.readLine(); line != null; line = reader.readLine()) {
            lines.add(line);
        }
        reader.close();
        return lines;
    }

    private static List<List<String>> read(String csv, Map<String, Object> options) throws IOException {
        // The last argument is false here; the zipped test passes true with a zip stream and gets
        // the entry's rows back.
        return readAll(new FileCSVReaderImpl(new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)), options, false));
    }

    @Test
    void readsQuotedCsv() throws IOException {
        List<List<String>> lines = read("name,city\r\n\"Rossi, Anna\",Roma\r\n",
                options("uso_qualificatore_testo", "true", "qualificatore_testo", "\""));
        assertEquals(List.of(List.of("name", "city"), List.of("Rossi, Anna", "Roma")), lines);
    }

    @Test
    void readsTheFourModes() throws IOException {
        // In the quoted form, b,c keeps its comma, an empty pair of quotes is an empty field, and
        // a doubled quote inside a quoted field reads as one quote, so x""y gives x"y; the second
        // line ,z gives an empty field followed by z.
        List<List<String>> expected = List.of(List.of("a", "b,c", "", "x\"y"), List.of("", "z"));
        String quoted = "a,\"b,c\",\"\",\"x\"\"y\"#,z#";
        assertEquals(expected, read(quoted.replace("#", "\r\n"), options("uso_qualificatore_testo", "true")));
        assertEquals(expected, read(quoted.replace("#", "\n"), options("uso_qualificatore_testo", "true", "separatore_linee", "\n")));
        // An empty line gives no row at all, while a lone comma gives two empty fields.
        assertEquals(List.of(List.of("a"), List.of("", ""), List.of("b")),
                read("a\n\n,\nb\n", options("uso_qualificatore_testo", "true", "separatore_linee", "\n")));

        List<List<String>> plain = List.of(List.of("a", "", "b"), List.of("c", "d"));
        // Without options, a comma separates fields and CRLF works as the line separator. A last
        // line with no separator after it is still read, and without the qualifier option a quote
        // is plain text.
        assertEquals(plain, read("a,,b\r\nc,d\r\n", options()));
        assertEquals(plain, read("a;;b\nc;d", options("separatore_linee", "\n", "separatore_campi", ";")));
        assertEquals(List.of(List.of("a\"b", "c")), read("a\"b,c\n", options("separatore_linee", "\n")));
    }

    @Test
    void qualifierDefaultsToDoubleQuote() throws IOException {
        Map<String, Object> options = options("uso_qualificatore_testo", "true", "separatore_linee", "\n");
        // The reader writes its defaults back into the caller's map: a double quote for the
        // qualifier and a comma for the field separator.
        assertEquals(List.of(List.of("a", "b,c")), read("a,\"b,c\"\n", options));
        assertEquals("\"", options.get(FileCSVReaderImpl.OPTION_QUALIFICATORE_TESTO));
        assertEquals(",", options.get(FileCSVReaderImpl.OPTION_SEPARATORE_CAMPI));
    }

    @Test
    void readsZippedStreamAndFileWithPercentRead(@TempDir Path dir) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("data.csv"));
            zip.write("a,b\r\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(List.of(List.of("a", "b")),
                readAll(new FileCSVReaderImpl(new ByteArrayInputStream(zipped.toByteArray()), options(), true)));

        // After the first of two equal-length lines, getPercentRead is expected to be 50; after
        // close, readAll reopens the same reader and gets both rows again from the start.
        File file = dir.resolve("data.csv").toFile();
        Files.writeString(file.toPath(), "a,b\nc,d\n");
        FileCSVReaderImpl reader = new FileCSVReaderImpl(file, options("separatore_linee", "\n"), false);
        reader.open();
        assertEquals(List.of("a", "b"), reader.readLine());
        assertEquals(50, reader.getPercentRead());
        assertEquals(List.of("c", "d"), reader.readLine());
        assertNull(reader.readLine());
        reader.close();
        assertEquals(List.of(List.of("a", "b"), List.of("c", "d")), readAll(reader));
    }

    @Test
    void reportsUnclosedQuoteAndTooLongLine() {
        // An unclosed quote fails with a message naming riga: 0 for the first line, and text after
        // a closing quote, as in "x"y, also fails; a line one character over MAX_LINE_LEN fails
        // with its own message.
        IOException unclosed = assertThrows(IOException.class, () -> read("a,\"open", options("uso_qualificatore_testo", "true")));
        assertTrue(unclosed.getMessage().contains("riga: 0"));
        assertThrows(IOException.class, () -> read("\"x\"y\n", options("uso_qualificatore_testo", "true", "separatore_linee", "\n")));

        String longLine = "x".repeat(FileCSVReaderImpl.MAX_LINE_LEN + 1);
        IOException tooLong = assertThrows(IOException.class, () -> read(longLine, options()));
        assertTrue(tooLong.getMessage().startsWith("Trovata una linea troppo lunga"));
    }
}
