/*
 * Logs one ERROR entry to new.log under an INFORMATION threshold.
 */
package Log;

public class Main {
    public static void main(String[] args) {
        Loggy.init("new.log");
        Loggy.setDangertreshold(LogLevel.INFORMATION);
        // ERROR ranks before INFORMATION, so this entry is written.
        Loggy.writlog("notice", LogLevel.ERROR);
    }
}
