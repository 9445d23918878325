/*
 * matches() tests the whole name, so "cpu12" passes while "cpufreq" and "cpuidle" are refused.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * The per-core folders of /sys/devices/system/cpu (cpu0, cpu1...).
 */
public class CpuFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
