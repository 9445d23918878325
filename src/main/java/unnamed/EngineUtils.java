/*
 * Static helpers that give the engine system information. They return the resource directory found
 * by ResourceLocator, file paths under it, the number of entries under the CPU sysfs directory
 * that CpuFilter accepts, and the total memory from /proc/meminfo in megabytes. The two counters
 * fall back to fixed defaults when reading fails.
 */
package unnamed;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 引擎工具类 - 处理引擎所需的系统信息
 */
public class EngineUtils {
    /** 资源目录名称 */
    private static String resourceDirName = "FotobeautyEngineResource";

    /**
     * 获取资源目录路径
     *
     * @param context Android上下文
     * @return 资源目录绝对路径
     */
    public static String getResourceDir(Context context) {
        // 调用ResourceLocator获取资源目录
        File dir = ResourceLocator.locate(context);
        // Behaves the same as resolveResourceDir; both ask ResourceLocator on every call.
        return dir.getAbsolutePath();
    }

    /**
     * 获取资源目录路径
     *
     * @param context Android上下文
     * @return 资源目录绝对路径
     */
    private static String resolveResourceDir(Context context) {
        File dir = ResourceLocator.locate(context);
        return dir.getAbsolutePath();
    }

    /**
     * 获取资源文件完整路径
     *
     * @param context  Android上下文
     * @param fileName 文件名
     * @return 文件绝对路径
     */
    public static String getResourcePath(Context context, String fileName) {
        String dirPath = resolveResourceDir(context);
        // Joins with a plain slash, so a file name of a.bin gives the directory path followed by
        // /a.bin.
        return dirPath + "/" + fileName;
    }

    /**
     * 获取CPU核心数, 出错时返回 1
     *
     * @return CPU核心数量
     */
    public static int getCpuCount() {
        int cores = 1;
        try {
            File file = new File("/sys/devices/system/cpu/");
            File[] files = file.listFiles(new CpuFilter());
            // If listFiles returns null, the resulting NullPointerException is caught and logged,
            // leaving the default of 1.
            cores = files.length;
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return cores;
    }

    /**
     * 获取系统物理内存大小（MB）
     * 从/proc/meminfo读取第一行, 读取失败时返回 1024
     *
     * @return 物理内存大小（MB）
     */
    public static int getTotalMemoryMb() {
        int totalMem = 1024;
        try {
            // 读取/proc/meminfo文件的第一行
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String line = reader.readLine();
            reader.close();

            // 按冒号分割获取内存值
            String[] memInfo = line.split(":");
            // 按k分割获取数字部分
            String[] memValues = memInfo[1].split("k");
            // 清理空格后转换为int
            String memStr = memValues[0].replace(" ", "");
            // For a first line of MemTotal:  3882344 kB, the splits leave 3882344 kB, then
            // 3882344, so the result is 3882344 / 1024, truncated to 3791.
            int memKb = Integer.parseInt(memStr);
            // 转换为MB
            totalMem = (int) ((double) memKb / 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return totalMem;
    }
}
