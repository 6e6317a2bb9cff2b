/*
 * Reads an ASCII byte stream with LineReader. Lines end with LF or CR LF, and the ending is left
 * off the line. The end of the stream raises EOFException. A last line with no ending is held back
 * and reported by hasUnterminatedLine. After close, reading fails with an IOException.
 */
package app.io;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class LineReaderTest {

    private static LineReader reader(String text, int bufferSize) {
        return new LineReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)),
                bufferSize, StandardCharsets.US_ASCII);
    }

    @Test
    public void readsLinesEndedByLfOrCrLfThenEndOfStream() throws IOException {
        // 4-byte buffer: "two\r" fills the buffer, so its LF and CR arrive in different fills.
        for (int bufferSize : new int[] {8192, 4}) {
            LineReader reader = reader("one\ntwo\r\nthree\r\n\n", bufferSize);
            assertEquals("one", reader.readLine());
            assertEquals("two", reader.readLine());
            assertEquals("three", reader.readLine());
            // The lone LF after three's CR LF is an empty line, so it comes back as "".
            assertEquals("", reader.readLine());
            assertThrows(EOFException.class, reader::readLine);
            assertFalse(reader.hasUnterminatedLine());
        }
    }

    @Test
    public void aLastLineWithoutLineEndingIsNotReturned() throws IOException {
        LineReader reader = reader("one\ntail", 8192);
        assertEquals("one", reader.readLine());
        // "tail" has no line ending, so it never comes back as a line; the reader reports it
        // instead.
        assertThrows(EOFException.class, reader::readLine);
        assertTrue(reader.hasUnterminatedLine());

        reader.close();
        assertEquals("LineReader is closed", assertThrows(IOException.class, reader::readLine).getMessage());
    }
}
