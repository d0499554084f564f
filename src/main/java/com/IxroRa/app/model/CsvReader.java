package com.IxroRa.app.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads delimited text one logical row at a time. A quoted field may span several physical lines.
 */
public class CsvReader {

    private BufferedReader reader;
    private boolean hasMore = true;
    private char separator;
    private char quoteChar;
    private boolean skipped;
    private int skipLines;

    public CsvReader(InputStreamReader reader) {
        this(reader, ',', '\"', 0);
    }

    /**
     * skipLines header lines are dropped once, before the first row is read.
     */
    public CsvReader(InputStreamReader reader, char separator, char quoteChar, int skipLines) {
        this.reader = new BufferedReader(reader);
        this.separator = separator;
        this.quoteChar = quoteChar;
        this.skipLines = skipLines;
    }

    /**
     * Splits one line into fields. When a quote is still open at the end of the line, further
     * lines are pulled in until it closes. Example: a,"b""c",d gives [a, b"c, d].
     */
    private String[] parseLine(String nextLine) throws IOException {

        if (nextLine == null)
            return null;

        List<String> tokensOnThisLine = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        String line = nextLine;
        boolean inQuotes = false;
        do {
            if (inQuotes) {
                // continuing a quoted section, reappend newline
                sb.append("\n");
                line = readLine();
                // End of input inside an open quote: whatever has been gathered so far becomes the
                // last field.
                if (line == null)
                    break;
            }
            for (int i = 0; i < line.length(); i++) {

                char c = line.charAt(i);
                if (c == quoteChar) {
                    // this gets complex... the quote may end a quoted block, or escape another quote.
                    if (inQuotes  // we are in quotes, therefore there can be escaped quotes in here.
                            && line.length() > (i+1)  // there is indeed another character to check.
                            && line.charAt(i+1) == quoteChar) { // ..and that char. is a quote also.
                        // we have two quote chars in a row == one quote char, so consume them both and
                        // put one on the token. we do *not* exit the quoted text.
                        sb.append(line.charAt(i+1));
                        i++;
                    } else {
                        // A quote directly inside a field such as bc"d"ef is kept as a literal
                        // character, but only when i > 2. A quote that close to the start of the
                        // line is dropped.
                        inQuotes = !inQuotes;
                        // the tricky case of an embedded quote in the middle: a,bc"d"ef,g
                        if(i>2  //is there a preceeding char?
                                && line.charAt(i-1) != separator  //is it a separator?
                                && line.length()>(i+1)
                                && line.charAt(i+1) != separator  //is there a char after?
                                ) {
                            sb.append(c);
                        }
                    }
                } else if (c == separator && !inQuotes) {
                    tokensOnThisLine.add(sb.toString());
                    sb = new StringBuffer(); // start work on next token
                } else {
                    sb.append(c);
                }
            }
        } while (inQuotes);
        // The last field has no trailing separator, so it is added here. An empty line yields one
        // empty field.
        tokensOnThisLine.add(sb.toString());
        return tokensOnThisLine.toArray(new String[0]);
    }

    /**
     * Once null has been seen, hasMore stays false, so every later call returns null.
     */
    private String readLine() throws IOException {
        if (!skipped) {
            for (int i = 0; i < skipLines; i++) {
                reader.readLine();
            }
            skipped = true;
        }
        String line = reader.readLine();
        if (line == null)
            hasMore = false;
        return hasMore ? line : null;
    }

    /**
     * Reads the next line from the buffer and converts to a string array.
     *
     *
     * @return
     *  A string array with each comma-separated element as a separate entry.
     *
     * @throws IOException
     *  If bad things happen during the read
     */
    public String[] readRow() throws IOException {
        // Returns null at end of input. That null is what ends the loops in DataLoader.
        String line = readLine();
        return hasMore ? parseLine(line) : null;
    }
    public void close() throws IOException {
        reader.close();
    }
}
