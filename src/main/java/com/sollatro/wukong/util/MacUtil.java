/*
 * Reads the device hardware address from several sources: the wifi service, the wlan0 sysfs file
 * via a shell cat, busybox ifconfig output, and the java.net interface list. getMacAddressBySource
 * picks one of the first three by number, and getAllMacAddresses calls sources 1 to 3 in order.
 * getMacAddress2 wraps the interface scan. The shell readers start a process and destroy it in
 * finally.
 */
package com.sollatro.wukong.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.apkfuns.logutils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class MacUtil {
    /**
     * Returns the first line the cat command prints, trimmed; null when it prints nothing or an
     * IOException occurs.
     */
    public static String getWlan0MacAddress() {
        String mac = null;
        Process process = null;
        try {
            process = Runtime.getRuntime()
                    .exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(
                    process.getInputStream());

            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop ends either at the first non-null line, via break, or when readLine returns
            // null at end of stream.
            while (null != line) {
                line = input.readLine();
                if (null != line) {
                    mac = line.trim();
                    break;

                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, so no child process is left behind.
            if (process != null) {
                process.destroy();
            }
        }
        return mac;
    }

    /**
     * Returns "" when the wifi service is unavailable; otherwise returns whatever the current
     * connection info reports.
     */
    public static String getWifiMacAddress(Context context) {
        final WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (null == wifi) {
            return "";
        }
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * @param context
     * @param sourceType 1: getWifiMacAddress()，2: getWlan0MacAddress()，3: getBusyboxMacAddress()
     */
    public static String getMacAddressBySource(
            Context context, int sourceType) {
        String targetMac = "";

        // Unknown sourceType values, including 0, fall to the default and give "".
        switch (sourceType) {
            case 1: {
                targetMac = getWifiMacAddress(context);
                break;
            }
            case 2: {
                targetMac = getWlan0MacAddress();
                break;
            }
            case 3: {
                targetMac = getBusyboxMacAddress();
                break;
            }
            default: {
                targetMac = "";
                break;
            }
        }
        return targetMac;
    }

    /**
     * Returns the first line of "busybox ifconfig" that contains "HWaddr",
     * null if there is none, or "" when the command fails.
     */
    public static String getBusyboxMacAddress() {
        String line;
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec("busybox ifconfig");
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader(is);

            // Reading stops at the first line containing HWaddr, which stays in line; if the
            // stream ends first, line is null.
            while ((line = br.readLine()) != null
                    && line.contains("HWaddr") == false) {
                LogUtils.e("testline: " + line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }

        try {
            LogUtils.e("testresult: " + line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    /**
     * The result always has three entries, in source order 1, 2, 3; any entry may be null or "".
     */
    public static List<String> getAllMacAddresses(Context context) {
        List<String> res = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            res.add(MacUtil.getMacAddressBySource(context, i));
        }
        return res;
    }

    /**
     * Walks every interface and formats each non-empty hardware address as uppercase
     * colon-separated hex, keeping the one named wlan0. Returns null if no wlan0 with an address
     * exists. Example: bytes 0A 1B 2C 3D 4E 5F become "0A:1B:2C:3D:4E:5F".
     */
    public static String getWlan0HardwareAddress() throws SocketException {
        String mac = null;
        Enumeration<NetworkInterface> interfaces = NetworkInterface
                .getNetworkInterfaces();
        while (interfaces.hasMoreElements()) {
            NetworkInterface nif = interfaces.nextElement();
            byte[] macBytes = nif.getHardwareAddress();
            if ((macBytes == null) || (macBytes.length == 0)) {
                continue;
            }
            StringBuilder res1 = new StringBuilder();
            for (byte b : macBytes) {
                // %X on a Byte formats it as unsigned, so a negative byte such as -1 prints as FF
                // rather than a sign-extended value.
                res1.append(String.format("%02X:", b));
            }
            if (res1.length() > 0) {
                // Removes the trailing colon left by the loop.
                res1.deleteCharAt(res1.length() - 1);
            }

            String m = res1.toString();
            if (nif.getName().equals("wlan0")) {
                mac = m;
            }
        }
        return mac;
    }

    /**
     * A SocketException is logged and "" returned; a device without wlan0 still yields null.
     */
    public static String getMacAddress2() {
        String macSrc = "";
        try {
            macSrc = MacUtil.getWlan0HardwareAddress();
        } catch (SocketException e) {
            LogUtils.e(e);
        }

        return macSrc;
    }
}
