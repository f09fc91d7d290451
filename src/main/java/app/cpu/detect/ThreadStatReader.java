/*
 * Collects per-thread CPU time for a process by reading each stat file under /proc/{pid}/task. It
 * parses the tid, the name and the sum of user and system time, then stores one ThreadStat per
 * thread in the caller's map, keyed by tid. Threads that fail to read or parse are skipped
 * silently.
 */
package app.cpu.detect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.io2.IoUtils;

import live.util2.LiveUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * 线程 stat
 */
public class ThreadStatReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThreadStatReader() {
    }

    /**
     * 读取 /proc/{pid}/task 目录下文件，解析信息，并返回
     *
     * @param pid 进程 id
     * @param stats 以线程 id 为键存放解析结果
     */
    public static void readThreadStats(int pid, Map<Integer, ThreadStat> stats) {
        // A supported patch replaces the whole read and leaves stats untouched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pid, stats}, (Object)null, changeQuickRedirect, true, 95233);
        if (result.isSupported) {
            return;
        }
        // 最终路径 /proc/{pid}/task
        String filePath = LiveUtils.concat("/proc/", pid, "/task/");
        // /proc/1/task
        //    1
        //    10
        //    100
        //    101
        File folder = new File(filePath);
        // listFiles returns null if the directory is unreadable; nothing is read then.
        File[] fileList = folder.listFiles();
        if (fileList == null) {
            return;
        }

        for(int index = 0; index < fileList.length; ++index) {
            BufferedReader reader = null;

            try {
                String path = fileList[index].getPath();
                // A thread that exits after the listing throws here and is skipped by the outer
                // catch.
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(path + "/stat")), 1000);

                try {
                    String nameStart = reader.readLine();
                    // For "123 (Render) S 1 ...", 41 is ')' and is searched from the end so names
                    // containing ')' stay whole; firstLine becomes "123 (Render", and nameEnd+4
                    // skips ") S " so secondLine starts at the parent-pid field.
                    int nameEnd = nameStart.lastIndexOf(41);
                    String firstLine = nameStart.substring(0, nameEnd);
                    String secondLine = nameStart.substring(nameEnd + 4);
                    // 40 is '('; in the example this gives tid 123 and name "Render".
                    int name_end = firstLine.indexOf(40);
                    int tid = Integer.valueOf(firstLine.substring(0, name_end - 1));
                    String name = firstLine.substring(name_end + 1);
                    String[] cpuTotalSplit = secondLine.split(" ");
                    // The three skipped fields shift the split indexes, so 10 and 11 are stat
                    // fields 14 and 15, user and system time.
                    long cpuUsedTime = Long.parseLong(cpuTotalSplit[10]) + Long.parseLong(cpuTotalSplit[11]);
                    // Threads with tid 0, an empty name or zero CPU time are dropped; an existing
                    // entry for the same tid is overwritten.
                    if (tid != 0 && !name.isEmpty() && cpuUsedTime != 0L) {
                        ThreadStat stat = new ThreadStat();
                        stat.name = name;
                        stat.tid = tid;
                        stat.cpuTime = cpuUsedTime;
                        stats.put(tid, stat);
                    }
                } catch (Throwable e) {
                }
            } catch (Throwable e) {
            } finally {
                IoUtils.closeQuietly(reader);
            }
        }

    }
}
