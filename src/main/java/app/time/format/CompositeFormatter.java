/*
 * Joins several printers and parsers into one formatter that can do both jobs. The constructor
 * reads a list of printer and parser slots and flattens nested composites into flat arrays. Each
 * array is stored as null when it ends up empty. Printing runs the printers in order. Parsing
 * chains the parsers, each starting where the previous one stopped, and stops at a negative
 * position.
 */
package app.time.format;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import time.ReadableFields;
import time.WritableFields;

public final class CompositeFormatter implements Printer, Parser {
    /**
     * Null when no printer was supplied. countFields, printedLength and printTo then throw
     * NullPointerException.
     */
    public final Printer[] printers;
    public final Parser[] parsers;

    // The list alternates printer and parser entries; nested composites are flattened.
    public CompositeFormatter(List list) {
        List printerList = new ArrayList();
        List parserList = new ArrayList();
        int size = list.size();
        // Reads pairs (i, i+1). For a list of size 4 that gives (0,1) and (2,3). An odd size
        // throws IndexOutOfBoundsException on the final get.
        for (int i = 0; i < size; i += 2) {
            Object obj = list.get(i);
            // Entries that are not Printers, such as null, are skipped, so a slot may hold only a
            // parser.
            if (obj instanceof Printer) {
                if (obj instanceof CompositeFormatter) {
                    Printer[] printers = ((CompositeFormatter) obj).printers;
                    // A nested composite with no printers contributes nothing.
                    if (printers != null) {
                        for (Printer printer : printers) {
                            printerList.add(printer);
                        }
                    }
                } else {
                    printerList.add((Printer) obj);
                }
            }
            obj = list.get(i + 1);
            if (obj instanceof Parser) {
                if (obj instanceof CompositeFormatter) {
                    Parser[] parsers = ((CompositeFormatter) obj).parsers;
                    if (parsers != null) {
                        for (Parser parser : parsers) {
                            parserList.add(parser);
                        }
                    }
                } else {
                    parserList.add((Parser) obj);
                }
            }
        }
        // For example, the list [p, null, q, null] leaves printers as {p, q} and parsers as null.
        if (printerList.size() <= 0) {
            this.printers = null;
        } else {
            this.printers = (Printer[]) printerList.toArray(new Printer[printerList.size()]);
        }
        if (parserList.size() <= 0) {
            this.parsers = null;
        } else {
            this.parsers = (Parser[]) parserList.toArray(new Parser[parserList.size()]);
        }
    }

    // Counts from the last printer backwards until the limit is reached.
    @Override
    public final int countFields(ReadableFields dateTime, int maxLength, Locale locale) {
        Printer[] printers = this.printers;
        int i = 0;
        // Stops before the next printer once the running total reaches maxLength. With maxLength 2
        // and three printers each reporting 1, the last two run and 2 is returned. A maxLength of
        // 0 returns 0 without calling any printer.
        for (int length = printers.length; i < maxLength && --length >= 0; ) {
            i += printers[length].countFields(dateTime, Integer.MAX_VALUE, locale);
        }
        return i;
    }

    @Override
    public final int printedLength(ReadableFields dateTime, Locale locale) {
        Printer[] printers = this.printers;
        int i = 0;
        int length = printers.length;
        while (--length >= 0) {
            // Adds the lengths of every printer. The order does not change the total.
            i += printers[length].printedLength(dateTime, locale);
        }
        return i;
    }

    @Override
    public final void printTo(StringBuffer buf, ReadableFields dateTime, Locale locale) {
        for (Printer printer : this.printers) {
            printer.printTo(buf, dateTime, locale);
        }
    }

    @Override
    public final int parseInto(WritableFields calendar, String text, int position, Locale locale) {
        Parser[] parsers = this.parsers;
        if (parsers != null) {
            for (Parser parser : parsers) {
                // A negative position marks a failure and is returned unchanged. If the first
                // parser returns 5 and the second returns a negative value, the loop ends and that
                // negative value comes back.
                if (position < 0) {
                    break;
                }
                position = parser.parseInto(calendar, text, position, locale);
            }
            return position;
        }
        // Reached only when no parser was supplied.
        throw new UnsupportedOperationException();
    }
}
