/*
 * Holds one process's name, pid, CPU percent and memory sizes, turning the suffixed text values
 * into ints.
 */
package app.monitor.model;

public class ProcessInfo {

    public String name;
    public String pid;
    public int percent;
    public int rss, vss;

    public ProcessInfo(String name, String pid, String percent, String vss, String rss) {
        this.name = name;
        this.pid = pid;
        // These are zeroed first so any value left unparsed reads 0. A NumberFormatException keeps
        // the fields parsed before it: percent "7%" with vss "abcK" gives percent 7, vss 0 and rss
        // 0.
        this.percent = 0;
        this.rss = 0;
        this.vss = 0;

        // Each value carries a one-character unit suffix that is stripped before parsing
        try {
            this.percent = Integer.parseInt(percent.substring(0, percent.length() - 1));
            this.vss = Integer.parseInt(vss.substring(0, vss.length() - 1));
            this.rss = Integer.parseInt(rss.substring(0, rss.length() - 1));
        } catch (NumberFormatException e) {
        }
    }

    public ProcessInfo() {

    }

    @Override
    public String toString() {
        return "ProcessObj{" +
                "name='" + name + '\'' +
                ", pid='" + pid + '\'' +
                ", percent=" + percent +
                ", rss=" + rss +
                ", vss=" + vss +
                '}';
    }
}
