/*
 * Tests the Loggy file logger through its static calls. Main.main appends an ERROR line to new.log
 * in the working directory, and init opens a file for appending. Each writlog line carries a
 * bracketed level label, the message and a timestamp. setDangertreshold drops the less severe
 * levels. Loggy's state is static, so every test that writes to a temp file calls init first.
 */
package Log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggyTest {

    /**
     * Matches a leading space, then a four-digit year, two-digit month and day separated by
     * slashes, a space, and hours, minutes and seconds separated by colons.
     */
    private static final String TIME = " \\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}";

    @TempDir
    Path dir;

    @Test
    void mainAppendsErrorLineToNewLog() throws IOException {
        Path log = Path.of("new.log");
        // Saves any existing new.log so the finally block can restore it. Null means the file did
        // not exist, so it is deleted afterwards.
        byte[] before = Files.exists(log) ? Files.readAllBytes(log) : null;
        try {
            Main.main(new String[0]);
            List<String> lines = Files.readAllLines(log);
            // Only the last line is checked because main appends to whatever new.log already
            // holds.
            assertTrue(lines.get(lines.size() - 1).matches("\\[ERROR]notice" + TIME));
        } finally {
            if (before == null) {
                Files.delete(log);
            } else {
                Files.write(log, before);
            }
        }
    }

    @Test
    void initPathAppendsAndFailsWhenItCannotOpen() throws IOException {
        Path log = dir.resolve("kept.log");
        Files.writeString(log, "earlier\n");
        Loggy.init(log.toString());
        Loggy.writlog("later", LogLevel.ERROR);
        List<String> lines = Files.readAllLines(log);
        assertEquals("earlier", lines.get(0));
        assertTrue(lines.get(1).matches("\\[ERROR]later" + TIME));

        // A directory cannot be opened as a log file, so init must throw.
        assertThrows(RuntimeException.class, () -> Loggy.init(dir.toString()));
    }

    @Test
    void writlogPrefixesEachLevelOneLineEach() throws IOException {
        Path log = dir.resolve("levels.log");
        Loggy.init(log.toString());
        for (LogLevel level : LogLevel.values()) {
            Loggy.writlog("m", level);
        }
        String text = Files.readString(log, StandardCharsets.UTF_8);
        // Requires exactly one newline-terminated line per level, in the order the enum declares
        // them. The actual text is passed as the failure message.
        assertTrue(text.matches("\\[ERROR]m" + TIME + "\n\\[WARNING]m" + TIME + "\n\\[INFO]m" + TIME
                + "\n\\[NOTICE]m" + TIME + "\n\\[DEBUG]m" + TIME + "\n"), text);
    }

    @Test
    void thresholdDropsLessSevereLevels() throws IOException {
        Path log = dir.resolve("filtered.log");
        Loggy.init(log.toString());
        Loggy.setDangertreshold(LogLevel.INFORMATION);
        for (LogLevel level : LogLevel.values()) {
            Loggy.writlog(level.name(), level);
        }
        List<String> lines = Files.readAllLines(log);
        // With the threshold at INFORMATION, ERROR, WARNING and INFORMATION are kept. NOTICE and
        // DEBUG are dropped, leaving 3 of 5 lines.
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).startsWith("[ERROR]ERROR "));
        assertTrue(lines.get(1).startsWith("[WARNING]WARNING "));
        // The INFORMATION level is written with the label INFO, while the message is the full enum
        // name.
        assertTrue(lines.get(2).startsWith("[INFO]INFORMATION "));
    }
}
