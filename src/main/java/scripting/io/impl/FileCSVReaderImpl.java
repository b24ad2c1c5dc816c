package scripting.io.impl;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * Implementa le funzioni di lettura files CSV.
 *
 */
@SuppressFBWarnings("SF_SWITCH_NO_DEFAULT")
public final class FileCSVReaderImpl {

    /**
     * Lunghezza massima di una linea in battute.
     */
    static final int MAX_LINE_LEN = 65536;
    /**
     * Opzione per il separatore delle linee.
     */
    public static final String OPTION_SEPARATORE_LINEE = "separatore_linee";
    /**
     * Opzione per il separatore dei campi.
     */
    public static final String OPTION_SEPARATORE_CAMPI = "separatore_campi";
    /**
     * Opzione per il carattere che identifica il testo.
     */
    public static final String OPTION_QUALIFICATORE_TESTO = "qualificatore_testo";
    /**
     * Opzione che dice al motore se utilizzare o meno il carattere che
     * identifica il testo.
     */
    public static final String OPTION_USO_QUALIFICATORE_TESTO = "uso_qualificatore_testo";
    /**
     * Opzione con il nome della codifica del file di input.
     */
    public static final String OPTION_CODIFICA = "codifica";
    /**
     * valore di default per l'opzione del separatore linee.
     */
    static final String OPTION_SEPARATORE_LINEE_DEFAULT = "\r\n";
    /**
     * valore di default per l'opzione del separatore dei campi.
     */
    static final String OPTION_SEPARATORE_CAMPI_DEFAULT = ",";
    /**
     * valore di default per il qualificatore del testo.
     */
    static final String OPTION_QUALIFICATORE_TESTO_DEFAULT = "\"";
    /**
     * valore di default per l'uso del qualificatore del testo.
     */
    static final String OPTION_USO_QUALIFICATORE_TESTO_DEFAULT = "false";
    /**
     * valore di default per la codifica del file di input.
     */
    static final String OPTION_CODIFICA_DEFAULT = "UTF-8";
    /*
     * Modi di lettura: con o senza qualificatore di testo,
     * con separatore di linea di due (Windows) o un carattere (Unix).
     */
    private static final int MODO_QUOTE_WINDOWS = 0;
    private static final int MODO_QUOTE_UNIX = 1;
    private static final int MODO_NOQUOTE_WINDOWS = 2;
    private static final int MODO_NOQUOTE_UNIX = 3;
    // valore intero restituito dal reader a fine file
    private static final int EOF = -1;
    // lista di campi contenuti nella riga acquisita
    List<String> record;
    // separatore linea, di 1 o meno caratteri.
    private char sepLinea1;
    // se c'e' un secondo segno, e' conservato qui
    private char sepLinea2;
    // separatore dei campi (di default una virgola)
    private char sepCampo;
    // carattere che identifica l'inizio ed il fine
    // della regione testo, nei casi in cui il valore puo'
    // contenere il carattere fine linea.
    private char qualTesto;
    // codifica dell'input
    private String codifica = null;
    private String separatori = null;
    // file aperto in lettura
    private File file = null;
    // stream che alimenta il reader.
    private InputStream rawIn;
    // lunghezza del file.
    private long lunghezzaFile = 0L;
    // numero di battute lette finora
    private int nrLettore = 0;
    // buffer contente l'ultimo campo acquisito
    private StringBuilder buf = null;
    // il reader proprio
    private InputStreamReader fin = null;
    // il buffered reader
    private BufferedReader bufferedfin = null;
    // questa variabile vale vera solo se si deve usare il
    // character per segnalare i campi con testo
    private boolean uso_qualTesto = false;
    // stato globale del sistema
    private int STATO = 0;
    // righe lette fino ad ora.
    private int righeLette = 0;
    // modo di lettura dei dati.
    private int modo = MODO_QUOTE_WINDOWS;
    // lunghezza della linea in caratteri acquisiti fin ora.
    private int lunghezzaLineaCorrente = 0;
    // indica se lo stream in lettura e' compresso ZIP.
    boolean zipped;

    /*
     * Costruttore. Costruisce un reader su un file
     */
    public FileCSVReaderImpl(File file, Map<String, Object> options, boolean zipped) {
        init(file, null, options);
        // zipped is set after init, and is used only when open() runs.
        this.zipped = zipped;
    }

    /*
     * Costruttore. Costruisce un reader su uno stream
     */
    public FileCSVReaderImpl(InputStream in, Map<String, Object> options, boolean zipped) {
        init(null, in, options);
        this.zipped = zipped;
    }

    /*
     * Inizializzazione del reader, quale che sia lo stream che lo alimenta
     */
    private void init(File file, InputStream in, Map<String, Object> options) {

        // Missing options are written back into the caller's map, so the caller sees the defaults
        // after construction. An empty string passes the null check but makes charAt throw.
        if (!options.containsKey(OPTION_SEPARATORE_LINEE)) {
            options.put(OPTION_SEPARATORE_LINEE, FileCSVReaderImpl.OPTION_SEPARATORE_LINEE_DEFAULT);
        }
        separatori = (String) options.get(FileCSVReaderImpl.OPTION_SEPARATORE_LINEE);
        if (separatori == null) {
            throw new IllegalArgumentException("Il campo SEPARATORE LINEE e' vuoto");
        }
        // Only the first two characters of the line separator are used; any more are ignored.
        if (separatori.length() > 1) {
            sepLinea1 = separatori.charAt(0);
            sepLinea2 = separatori.charAt(1);
        } else {
            // separatore linea, di 1 o meno caratteri.
            sepLinea1 = separatori.charAt(0);
        }
        if (!options.containsKey(OPTION_SEPARATORE_CAMPI)) {
            options.put(OPTION_SEPARATORE_CAMPI, FileCSVReaderImpl.OPTION_SEPARATORE_CAMPI_DEFAULT);
        }
        String option = (String) options.get(FileCSVReaderImpl.OPTION_SEPARATORE_CAMPI);
        if (option == null) {
            throw new IllegalArgumentException("Il campo SEPARATORE CAMPI e' vuoto");
        }
        sepCampo = option.charAt(0);
        if (!options.containsKey(OPTION_USO_QUALIFICATORE_TESTO)) {
            options.put(OPTION_USO_QUALIFICATORE_TESTO, FileCSVReaderImpl.OPTION_USO_QUALIFICATORE_TESTO_DEFAULT);
        }
        option = (String) options.get(OPTION_USO_QUALIFICATORE_TESTO);
        if (option == null) {
            throw new IllegalArgumentException("Il campo USO QUALIFICATORE TESTO e' vuoto");
        }
        uso_qualTesto = Boolean.parseBoolean(option);
        if (uso_qualTesto) {
            // se non serve, non serve il qualificatore di testo.
            if (!options.containsKey(OPTION_QUALIFICATORE_TESTO)) {
                options.put(OPTION_QUALIFICATORE_TESTO, FileCSVReaderImpl.OPTION_QUALIFICATORE_TESTO_DEFAULT);
            }
            option = (String) options.get(OPTION_QUALIFICATORE_TESTO);
            if (option == null) {
                throw new IllegalArgumentException("Il campo QUALIFICATORE TESTO e vuoto");
            }
            qualTesto = option.charAt(0);
        }
        if (!options.containsKey(OPTION_CODIFICA)) {
            options.put(OPTION_CODIFICA, FileCSVReaderImpl.OPTION_CODIFICA_DEFAULT);
        }
        codifica = (String) options.get(FileCSVReaderImpl.OPTION_CODIFICA);
        if (codifica == null) {
            throw new IllegalArgumentException("Il campo CODIFICA e vuoto");
        }
        // setta il reader
        this.file = file;
        rawIn = in;
        // setta la modalita' di lettura
        if ((uso_qualTesto == true) && (separatori.length() == 2)) {
            modo = MODO_QUOTE_WINDOWS;
        }
        if ((uso_qualTesto == true) && (separatori.length() == 1)) {
            modo = MODO_QUOTE_UNIX;
        }
        if ((uso_qualTesto == false) && (separatori.length() == 2)) {
            modo = MODO_NOQUOTE_WINDOWS;
        }
        if ((uso_qualTesto == false) && (separatori.length() == 1)) {
            modo = MODO_NOQUOTE_UNIX;
        }
    }

    /*
     * Apre il reader in lettura. Nota: la mancata chiamata a tale funzione causa la generazione di una
     * eccezione
     */
    public void open() throws IOException {
        // Calling open() again first closes the previous streams, but close() only acts when
        // reading from a file, so a caller-supplied stream is never closed here.
        close();
        if (file != null) {
            // For a File the stream is reopened on every open(), so reading restarts from the
            // start of the file; a caller's stream continues from its current position.
            rawIn = new FileInputStream(file);
        } else {
            if (rawIn == null) {
                throw new IOException("InputStream non inizializzato");
            }
        }
        if (zipped) {
            ZipInputStream zip = new ZipInputStream(rawIn);
            // si legge solo la prima entry dell'archivio,
            // contenente la stringa CSV.
            zip.getNextEntry();
            rawIn = zip;
            if (rawIn == null) {
                throw new IOException("InputStream non inizializzato");
            }
        }
        fin = new InputStreamReader(rawIn, codifica);
        bufferedfin = new BufferedReader(fin);
        if (bufferedfin == null) {
            throw new IOException("BufferedReader null");
        }
        if (file != null) {
            lunghezzaFile = file.length();
        } else {
            lunghezzaFile = -1;
        }
        // Resets the parser state, but not nrLettore or righeLette.
        STATO = 0;
    }

    /*
     * Macchina a stati finiti che estrae un campo della linea
     */
    private void acquisisciCarattereModoMODO_QUOTE_WINDOWS(char letto) throws IOException {
        switch (STATO) {
            case 0: {
                if (letto == sepCampo) {
                    STATO = 14;
                    // Appending an empty string changes nothing; the field is empty and gets saved
                    // by salvaCampo because the state becomes 14.
                    buf.append("");
                } else if (letto == sepLinea1) {
                    // First character of the line separator seen; state 10 decides whether the
                    // second one follows, otherwise the first character is put back into the field
                    // text.
                    STATO = 10;
                } else if (letto == qualTesto) {
                    STATO = 1;
                } // gestione EOF a inizio campo
                else if (letto == (char) EOF) {
                    // EOF before any content in a line goes to state 13, which never produces a
                    // record, so readLine returns null instead of a record with one empty field.
                    STATO = 13;
                } else {
                    STATO = 5;
                    buf.append(letto);
                }
                break;
            }
            case 1: {
                if (letto == qualTesto) {
                    // Two qualifiers right after the opening one: state 3 means either an empty
                    // quoted field or, if a third qualifier follows, an escaped qualifier.
                    STATO = 3;
                } else {
                    if (letto != (char) EOF) {
                        STATO = 2;
                        buf.append(letto);
                    } else {
                        throw new IOException("Carattere non permesso in campo non qualificato alla riga: "
                                + righeLette);
                    }
                }
                break;
            }
            case 2: {
                if (letto == qualTesto) {
                    STATO = 4;
                } else {
                    if (letto == (char) EOF) {
                        throw new IOException("Campo qualificato chiuso in maniera non corretta alla riga: "
                                + righeLette);
                    }
                    buf.append(letto);
                }
                break;
            }
            case 3: {
                if (letto == sepCampo) {
                    STATO = 14;
                } else if (letto == qualTesto) {
                    // A doubled qualifier inside a quoted field stands for one literal qualifier
                    // character.
                    STATO = 2;
                    buf.append(letto);
                } else if (letto == sepLinea1) {
                    // Unlike state 4, an empty quoted field followed by the line separator goes
                    // through state 12, which also accepts data after a lone first character.
                    STATO = 12;
                } else if (letto == (char) EOF) {
                    STATO = 7;
                } else {
                    throw new IOException("Carattere non permesso in campo non qualificato alla riga: "
                            + righeLette);
                }
                break;
            }
            case 4: {
                if (letto == sepCampo) {
                    STATO = 14;
                } else if (letto == qualTesto) {
                    STATO = 2;
                    buf.append(letto);
                } else if (letto == sepLinea1) {
                    // Inside a closed quoted field only the full two-character separator is
                    // accepted; state 11 throws if the second character does not follow.
                    STATO = 11;
                } else if (letto == (char) EOF) {
                    STATO = 7;
                } else {
                    throw new IOException("Chiusura qualificatore di testo non presente"
                            + " alla riga: " + righeLette + " gotChar(" + letto + ")");
                }
                break;
            }
            // campo non qualificato in lettura
            case 5: {
                if (letto == sepCampo) {
                    STATO = 14;
                } else if (letto == sepLinea1) {
                    STATO = 12;
                } else if (letto == qualTesto) {
                    // A qualifier in the middle of an unquoted field must be doubled; state 8
                    // accepts only a second qualifier and throws otherwise.
                    STATO = 8;
                } else if (letto == (char) EOF) {
                    STATO = 7;
                } else {
                    buf.append(letto);
                }
                break;
            }
            case 8: {
                if (letto == qualTesto) {
                    STATO = 5;
                    buf.append(letto);
                } else {
                    if (letto == (char) EOF) {
                        throw new IOException("Carattere non permesso in campo non qualificato alla riga: "
                                + righeLette);
                    }
                    throw new IOException("Carattere non permesso in campo non qualificato alla riga: "
                            + righeLette);
                }
                break;
            }
            case 10: {
                if (letto == qualTesto) {
                    STATO = 8;
                    // When state 10 finds that the first separator character was not followed by
                    // the second, it was data, so it is written back into the buffer before the
                    // current character.
                    buf.append(sepLinea1);
                } else if (letto == sepLinea2) {
                    STATO = 13;
                } else if (letto == sepCampo) {
                    STATO = 14;
                    buf.append(sepLinea1);
                } else if (letto == sepLinea1) {
                    STATO = 12;
                    buf.append(sepLinea1);
                } else if (letto == (char) EOF) {
                    STATO = 7;
                } else {
                    buf.append("" + sepLinea1 + letto);
                    STATO = 5;
                }
                break;
            }
            case 11: {
                if (letto == sepLinea2) {
                    STATO = 7;
                } else {
                    if (letto == (char) EOF) {
                        throw new IOException("Fine linea non presente alla riga: " + righeLette);
                    }
                    throw new IOException("Separatore di campo non presente alla riga: "
                            + righeLette);
                }
                break;
            }
            case 12: {
                if (letto == sepLinea1) {
                    // Repeated first-separator characters are all kept as data until the second
                    // character arrives.
                    STATO = 12;
                    buf.append(sepLinea1);
                } else if (letto == sepCampo) {
                    STATO = 14;
                    buf.append(sepLinea1);
                } else if (letto == sepLinea2) {
                    STATO = 7;
                } else if (letto == qualTesto) {
                    STATO = 8;
                    buf.append(sepLinea1);
                } else if (letto == (char) EOF) {
                    STATO = 7;
                } else {
                    STATO = 5;
                    buf.append("" + sepLinea1 + letto);
                }
                break;
            }
            case 13: {
                if (letto == sepCampo) {
                    STATO = 14;
                    buf.append("");
                } else if (letto == sepLinea1) {
                    STATO = 10;
                } else if (letto == qualTesto) {
                    STATO = 1;
                } else if (letto == (char) EOF) {
                    // ignora l'EOF.
                } else {
                    STATO = 5;
                    buf.append(letto);
                }
                break;
            }
            case 14: {
                if (letto == sepCampo) {
                    // A run of field separators creates one empty field each, since the state
                    // stays 14 and salvaCampo flushes on every character.
                    buf.append("");
                } else if (letto == sepLinea1) {
                    STATO = 12;
                } else if (letto == qualTesto) {
                    STATO = 1;
                } // gestione campo vuoto senza separatore finale
                // quando si incontra un EOF.
                else if (letto == (char) EOF) {
                    STATO = 7;
                } else {
                    STATO = 5;
                    buf.append(letto);
                }
                break;
            }
            default: {
            }
        }
    }

    /*
     * Macchina a stati finiti che estrae un campo della linea
     */
    private void acquisisciCarattereModoMODO_NOQUOTE_WINDOWS(char letto) throws IOException {
        switch (STATO) {
            // stato iniziale, con buffer vuoto
            case 0: {
                if (letto == sepCampo) {
                    STATO = 5;
                    buf.append("");
                } else if (letto == sepLinea1) {
                    STATO = 1;
                } else if (letto == (char) EOF) {
                    STATO = 6;
                } else {
                    STATO = 2;
                    buf.append(letto);
                }
                break;
            }
            // letto il primo separatore di linea a inizio campo
            case 1: {
                if (letto == sepCampo) {
                    STATO = 5;
                    buf.append(sepLinea1);
                } else if (letto == sepLinea1) {
                    STATO = 3;
                    buf.append(sepLinea1);
                } else if (letto == sepLinea2) {
                    // A bare line separator at the start of a line (an empty line) goes to state 6
                    // and produces no record; empty lines are skipped.
                    STATO = 6;
                } else if (letto == (char) EOF) {
                    // A lone first separator character right before EOF is kept as data and closes
                    // the record.
                    STATO = 4;
                    buf.append(sepLinea1);
                } else {
                    STATO = 2;
                    buf.append("" + sepLinea1 + letto);
                }
                break;
            }
            // non si sono visti "strani" caratteri. Acquisisce finche' non arriva
            // un fine linea.
            case 2: {
                if (letto == sepCampo) {
                    STATO = 5;
                } else if (letto == sepLinea1) {
                    STATO = 3;
                } else if (letto == (char) EOF) {
                    STATO = 4;
                } else {
                    buf.append(letto);
                }
                break;
            }
            // successivo al primo separatore di linea, in attesa del secondo.
            case 3: {
                if (letto == sepCampo) {
                    STATO = 5;
                    buf.append(sepLinea1);
                } else if (letto == sepLinea1) {
                    STATO = 3;
                    buf.append(sepLinea1);
                } else if (letto == sepLinea2) {
                    // The record ends only after both separator characters; a lone first one
                    // followed by other text is kept in the field.
                    STATO = 4;
                } else if (letto == (char) EOF) {
                    STATO = 4;
                } else {
                    STATO = 2;
                    buf.append("" + sepLinea1 + letto);
                }
                break;
            }
            // prossimo campo. Gestisce il caso di un separatore di campo alla fine
            // senza campi dopo di se. 
            case 5: {
                if (letto == sepCampo) {
                    buf.append("");
                } else if (letto == sepLinea1) {
                    STATO = 3;
                } else if (letto == (char) EOF) {
                    STATO = 4;
                } else {
                    STATO = 2;
                    buf.append(letto);
                }
                break;
            }
            case 6: {
                if (letto == sepCampo) {
                    STATO = 5;
                    buf.append("");
                } else if (letto == sepLinea1) {
                    STATO = 1;
                } else if (letto == (char) EOF) {
                    // ignora l'EOF.
                } else {
                    STATO = 2;
                    buf.append(letto);
                }
                break;
            }
            default: {
            }
        }
    }

    /*
     * Macchina a stati finiti che estrae un campo della linea
     */
    private void acquisisciCarattereModoMODO_QUOTE_UNIX(char letto) throws IOException {
        switch (STATO) {
            // stato iniziale, con str = buffer vuoto
            case 0:
            case 11: {
                if (letto == sepCampo) {
                    STATO = 10;
                    buf.append("");
                } else if (letto == sepLinea1) {
                    // An empty line goes to state 11, which reads like state 0 but saves no
                    // field, so the line is skipped.
                    STATO = 11;
                } else if (letto == qualTesto) {
                    STATO = 1;
                } else if (letto == (char) EOF) {
                    // After EOF at line start no record is produced and null is returned.
                    STATO = 11;
                } else {
                    STATO = 5;
                    buf.append(letto);
                }
                break;
            }
            // aperto il qualificatore di testo a inizio campo
            case 1: {
                if (letto == qualTesto) {
                    STATO = 3;
                } else {
                    if (letto == (char) EOF) {
                        throw new IOException("Carattere non permesso in campo non qualificato alla riga: "
                                + righeLette);
                    }

                    STATO = 2;
                    buf.append(letto);
                }
                break;
            }
            // dentro il campo qualificato. Acquisisce finche' non arriva
            // il qualificatore di chiusura.
            case 2: {
                if (letto == qualTesto) {
                    STATO = 4;
                } else if (letto == (char) EOF) {
                    // Unlike the Windows variant, EOF inside an open quoted field is not an error
                    // here: it closes the record with the text read so far.
                    STATO = 7;
                } else {
                    buf.append(letto);
                }
                break;
            }
            // successivo all'uscita dal campo qualificato, in attesa che ci sia un fine campo.
            case 3: {
                if (letto == sepCampo) {
                    STATO = 10;
                } else if (letto == qualTesto) {
                    STATO = 2;
                    buf.append(letto);
                } else if (letto == sepLinea1) {
                    // se incontra un fine linea, vien considerata la fine riga.
                    STATO = 7;
                } else if (letto == (char) EOF) {
                    // an empty quoted field closes the last line of the file.
                    STATO = 7;
                } else {
                    throw new IOException("Carattere non permesso in campo non qualificato"
                            + " alla riga: " + righeLette);
                }
                break;
            }
            // successivo al qualificatore di chiusura, in attesa di un separatore.
            case 4: {
                if (letto == sepCampo) {
                    STATO = 10;
                } else if (letto == qualTesto) {
                    STATO = 2;
                    buf.append(letto);
                } else if (letto == sepLinea1) {
                    // se arriva un fine linea, conta come fine riga.
                    STATO = 7;
                } else if (letto == (char) EOF) {
                    // conta come fine riga.
                    STATO = 7;
                } else {
                    throw new IOException("Era atteso un separatore di campo (carattere "
                            + sepCampo
                            + "), qualificatore di testo (carattere "
                            + qualTesto
                            + ") "
                            + "o un separatore di linea (ma trovato carattere '"
                            + letto
                            + "', codice ASCII "
                            + (int) letto
                            + ") posizione "
                            + lunghezzaLineaCorrente
                            + ", alla riga: " + righeLette);
                }
                break;
            }
            // campo non qualificato in lettura
            case 5: {
                if (letto == sepCampo) {
                    STATO = 10;
                } else if (letto == sepLinea1) {
                    STATO = 7;
                } else if (letto == qualTesto) {
                    STATO = 8;
                } else if (letto == (char) EOF) {
                    STATO = 7;
                } else {
                    buf.append(letto);
                }
                break;
            }
            // qualificatore di testo dentro un campo non qualificato
            case 8: {
                if (letto == qualTesto) {
                    STATO = 5;
                    buf.append(letto);
                } else {
                    if (letto == (char) EOF) {
                        // il qualificatore di testo non e' stato chiuso.
                        throw new IOException("Carattere non permesso in campo non qualificato alla riga: "
                                + righeLette);
                    }
                    throw new IOException("Carattere non permesso in campo non qualificato alla riga: "
                            + righeLette);
                }
                break;
            }
            case 10: {
                if (letto == sepCampo) {
                    buf.append("");
                } else if (letto == sepLinea1) {
                    STATO = 7;
                } else if (letto == qualTesto) {
                    STATO = 1;
                } else if (letto == (char) EOF) {
                    // il separatore di campo e' stato l'ultimo carattere del file.
                    STATO = 7;
                } else {
                    STATO = 5;
                    buf.append(letto);
                }
                break;
            }
            default: {
            }
        }
    }

    /*
     * Macchina a stati finiti che estrae un campo della linea
     */
    private void acquisisciCarattereModoMODO_NOQUOTE_UNIX(char letto) throws IOException {
        switch (STATO) {
            // stato iniziale, con str = buffer vuoto
            case 0: {
                if (letto == sepCampo) {
                    STATO = 3;
                    buf.append("");
                } else if (letto == sepLinea1) {
                    // Empty lines, and EOF at line start, go to state 4, which skips further empty
                    // lines without producing a record.
                    STATO = 4;
                } else if (letto == (char) EOF) {
                    STATO = 4;
                } else {
                    STATO = 1;
                    buf.append(letto);
                }
                break;
            }
            // non si sono visti separatori campo. Acquisisce finche' non arriva
            // un fine riga.
            case 1: {
                if (letto == sepLinea1) {
                    STATO = 2;
                } else if (letto == sepCampo) {
                    STATO = 3;
                } else if (letto == (char) EOF) {
                    STATO = 2;
                } else {
                    buf.append(letto);
                }
                break;
            }
            // successivo al separatore, in attesa che ci sia un fine campo.
            case 3: {
                if (letto == sepCampo) {
                    buf.append("");
                } else if (letto == sepLinea1) {
                    STATO = 2;
                } else if (letto == (char) EOF) {
                    STATO = 2;
                } else {
                    STATO = 1;
                    buf.append(letto);
                }
                break;
            }
            case 4: {
                if (letto == sepCampo) {
                    STATO = 3;
                    buf.append("");
                } else if (letto == sepLinea1) {
                    // ignora le linee vuote
                } else if (letto == (char) EOF) {
                    // Staying in state 4 on EOF means no record is produced, so readLine returns
                    // null at end of input.
                    STATO = 4;
                } else {
                    STATO = 1;
                    buf.append(letto);
                }
                break;
            }
            default: {
            }
        }
    }

    /*
     * Salva il campo corrente nel record se lo stato indica
     * l'inizio di un nuovo campo.
     */
    private void salvaCampo(int statoInizioCampo) {
        // State 0 also triggers a save, so any character that leaves the machine in state 0 adds
        // the current buffer as a field.
        if ((STATO == 0) || (STATO == statoInizioCampo)) {
            record.add(buf.toString());
            buf = new StringBuilder();
        }
    }

    /*
     * Se lo stato indica la fine della linea, chiude il record
     * aggiungendo l'ultimo campo.
     */
    private boolean isRecord(int stato) {
        // Resets the state to 0 so the next call starts a fresh line; righeLette counts only
        // completed records and is what the error messages report.
        if (STATO == stato) {
            righeLette++;
            record.add(buf.toString());
            STATO = 0;
            return true;
        }
        return false;
    }

    /*
     * Legge il prossimo carattere dal buffered reader.
     */
    private int readNext() throws IOException {
        return bufferedfin.read();
    }

    /*
     * Restituisce il prossimo record, ossia l'insieme di
     * stringhe linkate alla prossima linea del file.
     * Se si sopravanza in lettura, causa il ritorno null.
     */
    public List<String> readLine() throws IOException {
        lunghezzaLineaCorrente = 0;
        buf = new StringBuilder();
        int letto = 0;
        record = new ArrayList<>();

        switch (modo) {
            case MODO_QUOTE_WINDOWS: {
                for (;;) {
                    if (bufferedfin != null) {
                        letto = readNext();
                    } else {
                        throw new IOException("BufferedRead non inizializzato, forse non è stato invocato il metodo open()");
                    }
                    // oltre MAX_LINE_LEN caratteri interrompe l'elaborazione.
                    nrLettore++;
                    lunghezzaLineaCorrente++;
                    // Each call to readLine restarts the count at 0, so the limit applies per
                    // line: the 65537th character read for one line throws. A wrong line separator
                    // usually makes the whole file look like one line, hence the message.
                    if (lunghezzaLineaCorrente > MAX_LINE_LEN) {
                        throw new IOException("Trovata una linea troppo lunga. Probabilmente il separatore"
                                + " delle linee scelto non \ufffd corretto");
                    }
                    acquisisciCarattereModoMODO_QUOTE_WINDOWS((char) letto);
                    // STATO = 14 - > prossimo campo, con separatore
                    // STATO = 7 - > fine linea. Salva il campo e esce.
                    salvaCampo(14);
                    // isRecord also appends the current buffer, so the last field of a line is
                    // added here and not by salvaCampo; the check must run after salvaCampo to
                    // keep field order.
                    if (isRecord(7)) {
                        return record;
                    }
                    if (letto == EOF) {
                        break;
                    }
                }
                return (null);
            }
            case MODO_QUOTE_UNIX: {
                for (;;) {
                    letto = readNext();
                    nrLettore++;
                    lunghezzaLineaCorrente++;
                    if (lunghezzaLineaCorrente > MAX_LINE_LEN) {
                        throw new IOException("Trovata una linea troppo lunga. Probabilmente il separatore"
                                + " delle linee scelto non \ufffd corretto");
                    }
                    acquisisciCarattereModoMODO_QUOTE_UNIX((char) letto);
                    // STATO = 10 - > prossimo campo, con separatore
                    // STATO = 7 - > fine linea. Salva il campo e esce.
                    salvaCampo(10);
                    if (isRecord(7)) {
                        return record;
                    }
                    if (letto == EOF) {
                        break;
                    }
                }
                return (null);
            }

            case MODO_NOQUOTE_WINDOWS: {
                for (;;) {
                    letto = readNext();
                    nrLettore++;
                    lunghezzaLineaCorrente++;
                    if (lunghezzaLineaCorrente > MAX_LINE_LEN) {
                        throw new IOException("Trovata una linea troppo lunga. Probabilmente il separatore"
                                + " delle linee scelto non \ufffd corretto");
                    }
                    acquisisciCarattereModoMODO_NOQUOTE_WINDOWS((char) letto);
                    // STATO = 5 - > prossimo campo, con separatore
                    // STATO = 4 - > fine linea. Salva il campo e esce.
                    salvaCampo(5);
                    if (isRecord(4)) {
                        return record;
                    }
                    if (letto == EOF) {
                        break;
                    }
                }
                return (null);
            }
            case MODO_NOQUOTE_UNIX: {
                for (;;) {
                    letto = readNext();
                    nrLettore++;
                    lunghezzaLineaCorrente++;
                    if (lunghezzaLineaCorrente > MAX_LINE_LEN) {
                        throw new IOException("Trovata una linea troppo lunga. Probabilmente il separatore"
                                + " delle linee scelto non \ufffd corretto");
                    }
                    acquisisciCarattereModoMODO_NOQUOTE_UNIX((char) letto);
                    // STATO = 3 - > prossimo campo, con separatore
                    // STATO = 2 - > fine linea. Salva il campo e esce.
                    salvaCampo(3);
                    if (isRecord(2)) {
                        return record;
                    }
                    if (letto == EOF) {
                        break;
                    }
                }
                return (null);
            }
            default:
                return null;
        }
    }

    /*
     * Percentuale di battute lette nel file.
     */
    public int getPercentRead() {
        // lunghezzaFile is -1 when reading from a stream, so the result is negative; it is also
        // characters read over bytes in the file, so multi-byte encodings or zipped input give
        // values that do not reach 100. For example 500 characters of a 2000-byte file gives 25.
        return (int) (((float) nrLettore / (float) lunghezzaFile) * 100);
    }

    /*
     * Chiude il lettore di file e gli stream che esso usa.
     */
    public void close() {
        // Closing rawIn and then fin is harmless for a file, since closing a stream twice is
        // allowed. Errors are printed and not thrown, so close() can be called from open() without
        // extra handling.
        if (file != null) {
            if (rawIn != null) {
                try {
                    rawIn.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Getter per lettori letti.
     *
     * @return the lettoriLetti
     */
    public int getLettoriLetti() {
        return nrLettore;
    }
}
