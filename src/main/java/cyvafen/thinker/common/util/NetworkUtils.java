/*
 * Reports the machine's MAC address as upper-case hex byte pairs joined by hyphens. getOS sorts
 * the running platform from the os.name property, then the private overload picks how to find the
 * network interface: on Linux and any other non-Windows system it looks for an interface displayed
 * as eth0, and on Windows it uses the interface bound to the local host address. Every failure to
 * find an interface or its address is logged and rethrown as UnknownHardwareAddressException,
 * which must be unchecked since no throws clause declares it.
 */
package cyvafen.thinker.common.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyvafen.thinker.common.exception.UnknownHardwareAddressException;

/**
 网络相关工具类：
 */
public class NetworkUtils {
    private static final Logger logger = LoggerFactory.getLogger(NetworkUtils.class);

    enum OS {
        LINUX("linux"),UNIX("unix"),WINDOWS("windows");

        String code;

        public String getCode() {
            return code;
        }

        OS(String code) {
            this.code = code;
        }
    }

    private static OS getOS() {
        // Any name not starting with windows or linux, such as a macOS name, is treated as UNIX.
        String os = System.getProperty("os.name").toLowerCase();
        if (os.startsWith("windows")) {
            return OS.WINDOWS;
        } else if (os.startsWith("linux")) {
            return OS.LINUX;
        } else {
            return OS.UNIX;
        }
    }

    /**
     * 获取mac地址
     */
    public static String  getHardwareAddress() {
        return getHardwareAddress(getOS());
    }
    /**
     * 获取mac地址
     */
    private static String getHardwareAddress(OS os) {
        if (OS.LINUX == os || OS.UNIX == os) {
            StringBuilder sb = new StringBuilder();
            try {
                Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
                byte[] address = null;
                while (networkInterfaceEnumeration.hasMoreElements()) {
                    NetworkInterface iface = networkInterfaceEnumeration.nextElement();
                    // The scan stops at the first interface named exactly eth0; if none exists,
                    // address stays null and the exception below is thrown.
                    if ("eth0".equals(iface.getDisplayName())) {
                        address = iface.getHardwareAddress();
                        break;
                    }
                }
                if (address == null) {
                    logger.error("地址不存在或无法访问");
                    throw new UnknownHardwareAddressException("地址不存在或无法访问");
                }
                for (int i = 0; i < address.length; i++) {
                    // Each byte prints as two hex digits, with a hyphen after all but the last;
                    // bytes 0x00, 0x1A and 0xFF (a negative Java byte) give 00-1A-FF.
                    sb.append(String.format("%02X%s", address[i], (i < address.length - 1) ? "-" : ""));
                }
            } catch (SocketException e) {
                logger.error("获取Mac出现异常", e);
                throw new UnknownHardwareAddressException("获取Mac出现异常", e);
            }
            return sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            try {
                InetAddress inetAddress = InetAddress.getLocalHost();
                // Resolves the local host name to an address and asks which interface owns it; a
                // null result means no interface matched.
                NetworkInterface networkInterface = NetworkInterface.getByInetAddress(inetAddress);
                if (networkInterface == null){
                    logger.error("找不到指定地址的网络接口");
                    throw new UnknownHardwareAddressException("找不到指定地址的网络接口");
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    logger.error("地址不存在或无法访问");
                    throw new UnknownHardwareAddressException("地址不存在或无法访问");
                }
                for (int i = 0; i < address.length; i++) {
                    sb.append(String.format("%02X%s", address[i], (i < address.length - 1) ? "-" : ""));
                }
            } catch (UnknownHostException e) {
                logger.error("获取Mac出现异常", e);
                throw new UnknownHardwareAddressException("获取Mac出现异常", e);
            } catch (SocketException e) {
                logger.error("获取Mac出现异常", e);
                throw new UnknownHardwareAddressException("获取Mac出现异常", e);
            }
            return sb.toString();
        }
    }

    public static void main(String args[])
    {
        System.out.println( getHardwareAddress());
    }

}
