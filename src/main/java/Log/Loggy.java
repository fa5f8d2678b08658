package Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Loggy {

    private static FileOutputStream logWritter;
    private static LogLevel dangertreshold;
    private static String path = "loggy.log";

    /*
    init the log writter
    make sure the path is set before
    */
    public static void init() {
        try {
            // Opens in append mode so earlier entries survive; a path that cannot be opened fails
            // unchecked. A stream opened before is closed once the new one is open.
            FileOutputStream previous = logWritter;
            logWritter = new FileOutputStream(path, true);
            if (previous != null) {
                previous.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Resets the threshold to DEBUG, so call setDangertreshold after init; the lazy init in
        // writlog keeps a threshold set before it.
        dangertreshold = LogLevel.DEBUG;
    }

    /*
    set the path and initialize it at the same time
    * @param path -> the path to the file loggy have to use
    */
    public static void init(String path) {
        // The path is stored, so later init() calls reopen this same file.
        Loggy.path = path;
        init();
    }

    /*
    set the maximum log level to log
    * @param dangertreshold -> maximum log level to write
    * example: if dangartreshold is set to ERROR, only ERROR logs will be written wheras setting it to DEBUG will write all logs
    * */
    public static void setDangertreshold(LogLevel dangertreshold) {
        Loggy.dangertreshold = dangertreshold;
    }

    /*
    this function is used to log a message with a certain level
    * @param msg -> the message to log
    * @param logLevel -> the output level of the message
    * takes all log level parameters
    * if init that had been not runned init automaticaly
    */
    public static void writlog(String msg, LogLevel logLevel) {
        // Lazy init uses the current path and keeps a threshold that was set before it.
        if (logWritter == null) {
            LogLevel chosen = dangertreshold;
            init();
            if (chosen != null) {
                dangertreshold = chosen;
            }
        }
        // A lower ordinal means more severe. With threshold INFORMATION, ERROR, WARNING and
        // INFORMATION pass, while NOTICE and DEBUG are dropped.
        if (logLevel.compareTo(dangertreshold) <= 0) {
            switch (logLevel) {
                case ERROR:
                    error(msg);
                    break;
                case WARNING:
                    warning(msg);
                    break;
                case INFORMATION:
                    info(msg);
                    break;
                case NOTICE:
                    notice(msg);
                    break;
                case DEBUG:
                    debug(msg);
                    break;
            }
        }
    }

    /*
    this function used to write to the log file
    * @param message -> the message to write
    */
    private static void write(String message) {
        try {
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
            // The timestamp goes after the message, as "[ERROR]text yyyy/MM/dd HH:mm:ss".
            message += " " + dtf.format(LocalDateTime.now());
            logWritter.write(message.getBytes(StandardCharsets.UTF_8));
            // Each entry is one line ending in a single '\n'.
            logWritter.write('\n');
        } catch (IOException e) {
            // Write failures reach the caller of writlog as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }

    /*
    pattern function used to modify the message to write it
    * example:
    *   messsage = "this is an error"
    *   write("[ERROR]" + msg);
    *   this allows the message to prefix it with it's loglevel
    */
    private static void error(String msg) {
        write("[ERROR]" + msg);
    }

    private static void info(String msg) {
        write("[INFO]" + msg);
    }

    private static void warning(String msg) {
        write("[WARNING]" + msg);
    }

    private static void notice(String msg) {
        write("[NOTICE]" + msg);
    }

    private static void debug(String msg) {
        write("[DEBUG]" + msg);
    }
}
