/*
 * Abstract spreadsheet API. A document holds sheets looked up by name or index, sheets hold rows
 * by index, and rows read and write typed cell values by column index. Subclasses supply the
 * storage. Because close is declared to throw IOException, the class fits try-with-resources.
 */
package scripting.beans;

import java.io.IOException;

public abstract class SpreadSheetDocument implements AutoCloseable{

    public static final String TYPE_XLSX = "xlsx";

    /**
     * Checked wrapper that keeps the underlying cause, so implementations can report failed row
     * access and typed reads through one type.
     */
    public static class DocumentException extends Exception {

        public DocumentException(Throwable cause) {
            super(cause);
        }

    }

    public abstract Sheet createNewSheet(String name);

    public abstract Sheet getSheet(String name);

    public abstract Sheet getSheetAt(int index);

    public abstract int getNumberOfSheets();

    @Override
    public abstract void close() throws IOException;

    public static abstract class Sheet {

        public abstract String getName();

        public abstract Row getRow(int index) throws DocumentException;

        public abstract Row createRow(int index) throws DocumentException;

    }

    /**
     * Cell writes declare no checked exception while typed reads do. Integer and Double are
     * returned boxed, so an implementation may return null.
     */
    public static abstract class Row {

        public abstract void setStringValue(int index, String value);

        public abstract void setIntegerValue(int index, int value);

        public abstract void setDoubleValue(int index, double value);

        public abstract void setBlankValue(int index);

        public abstract String getStringValue(int index) throws DocumentException;

        public abstract Integer getIntegerValue(int index) throws DocumentException;

        public abstract Double getDoubleValue(int index) throws DocumentException;

        public abstract boolean isBlankValue(int index);

        public abstract void removeCell(int index);

        public abstract int getFirstCellNum();

        public abstract int getLastCellNum();

    }

}
