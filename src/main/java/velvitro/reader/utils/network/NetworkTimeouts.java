package velvitro.reader.utils.network;

/**
 * HTTP client timeouts, in milliseconds.
 */
public class NetworkTimeouts {

    public static int connectTimeout;
    public static int writeTimeout;
    public static int readTimeout;

}
