/*
 * Splits a byte stream into LF-terminated lines decoded with the given charset, dropping a CR that
 * directly precedes the LF. Bytes are held in its own buffer between pos and end. readLine returns
 * a slice of that buffer when it finds an LF there. Otherwise it copies bytes into a growing
 * output stream across refills until an LF arrives. readLine and close both lock on the stream,
 * and a null buffer marks the reader as closed. The end of input surfaces as EOFException from
 * fill, including for a final line with no LF.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class LineReader implements Closeable {
    private final InputStream inputStream;
    private final Charset charset;
    private byte[] buffer;
    /**
     * The next unread byte; end is one past the last valid byte, or -1 while a line is being built
     * across refills.
     */
    private int pos;
    private int end;

    public LineReader(InputStream inputStream, Charset charset) {
        // Uses a default buffer of 8192 bytes.
        this(inputStream, 8192, charset);
    }

    public LineReader(InputStream inputStream, int bufferSize, Charset charset) {
        if(inputStream != null && charset != null) {
            if(bufferSize < 0) {
                throw new IllegalArgumentException("capacity <= 0");
            } else if(!charset.equals(IoUtils.CHARSET)) {
                throw new IllegalArgumentException("Unsupported encoding");
            } else {
                this.inputStream = inputStream;
                this.charset = charset;
                this.buffer = new byte[bufferSize];
            }
        } else {
            // A null stream or a null charset throws NullPointerException.
            throw new NullPointerException();
        }
    }

    private void fill() throws IOException {
        // One read fills at most the whole buffer and resets pos. A read returning -1 throws
        // EOFException instead of returning a partial line.
        int result = this.inputStream.read(this.buffer, 0, this.buffer.length);
        if(result == -1) {
            throw new EOFException();
        } else {
            this.end = result;
            this.pos = 0;
        }
    }

    @Override
    public void close() throws IOException {
        // A second close sees the null buffer and skips closing the stream again.
        synchronized(this.inputStream) {
            if(this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }

        }
    }

    public boolean hasUnterminatedLine() {
        // end is -1 only inside the multi-fill loop, so this is true after fill threw EOFException
        // while a line spanning refills was being built.
        return this.end == -1;
    }

    public String readLine() throws IOException {
        synchronized(this.inputStream) {
            if(this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                // Refills only when every buffered byte has been consumed.
                if(this.pos >= this.end) {
                    this.fill();
                }

                int i;
                for(i = this.pos; i != this.end; ++i) {
                    // 10 is the ASCII LF byte and 13 is CR.
                    if(this.buffer[i] == 10) {
                        int lineEnd = i;
                        // A CR is stripped here only when it is in the same fill as the LF. For
                        // example, bytes "ab\r\n" at pos 0 put the LF at 3, lineEnd at 2, return
                        // "ab" and leave pos at 4.
                        if(i != this.pos && this.buffer[i - 1] == 13) {
                            lineEnd = i - 1;
                        }

                        String line = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                        // Moving past the LF makes the next call start on the following line.
                        this.pos = i + 1;
                        return line;
                    }
                }

                // Line spans several buffer fills; the trailing CR is dropped in toString().
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                    @Override
                    public String toString() {
                        int length = this.count;
                        // Example: a line split as "ab\r" in one fill and "\n" in the next reaches
                        // this point as "ab\r", and the CR is dropped to return "ab".
                        if(length > 0 && this.buf[length - 1] == 13) {
                            --length;
                        }

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {
                    out.write(this.buffer, this.pos, this.end - this.pos);
                    // Marks the pending-line state that hasUnterminatedLine reports if this fill
                    // throws.
                    this.end = -1;
                    this.fill();

                    for(i = this.pos; i != this.end; ++i) {
                        if(this.buffer[i] == 10) {
                            // When the LF is the first byte of the new fill, nothing more is
                            // written.
                            if(i != this.pos) {
                                out.write(this.buffer, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }
}
