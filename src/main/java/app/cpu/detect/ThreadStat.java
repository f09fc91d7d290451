package app.cpu.detect;

/**
 * One thread of the process as read from /proc/{pid}/task/{tid}/stat: its id, its name and the
 * CPU time it has used (utime + stime, in clock ticks).
 */
public class ThreadStat {
    public int tid;
    public String name;
    public long cpuTime;
}
