/*
 * Builds a 16-byte ID from four big-endian 4-byte parts (an address, or 4 random bytes when none
 * is given, the time in seconds, the process id and a shared counter) and returns 32 lowercase hex
 * characters.
 */
package com.sdk.poibase;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成一个 32 位的唯一 ID（UUID）
 */

public class UuidGenerator {
    /**
     * Starts at a random value; getAndIncrement is atomic, so concurrent calls get distinct
     * values, and after Integer.MAX_VALUE it wraps to Integer.MIN_VALUE.
     */
    private static final AtomicInteger sequence = new AtomicInteger(new SecureRandom().nextInt());

    private UuidGenerator() {
    }

    /**
     * 生成唯一ID（UUID）
     *
     * @param addr 本地机器 IP 地址
     * @return 32 位的唯一字符串
     */
    public static String generate(InetAddress addr) {
        byte[] bs = new byte[16];

        byte[] address = (addr == null) ? addressFromSecureRandom() : addr.getAddress();
        // 4 个字节用客户端的 IP 填充
        System.arraycopy(address, 0, bs, 0, address.length);

        // 4 个字节用时间戳（10位）填充
        int secs = (int) (System.currentTimeMillis() / 1000L & 0x0FFFFFFFFL);
        // For example secs 0x12345678 fills bytes 4 to 7 with 0x12, 0x34, 0x56, 0x78, highest byte
        // first.
        bs[4] = (byte) ((secs >> 24) & 0xff);
        bs[5] = (byte) ((secs >> 16) & 0xff);
        bs[6] = (byte) ((secs >> 8) & 0xff);
        bs[7] = (byte) ((secs >> 0) & 0xff);

        // 4 个字节用客户端的进程 ID 进行填充
        int process = android.os.Process.myPid();
        bs[8] = (byte) ((process >> 24) & 0xff);
        bs[9] = (byte) ((process >> 16) & 0xff);
        bs[10] = (byte) ((process >> 8) & 0xff);
        bs[11] = (byte) ((process >> 0) & 0xff);

        // 4 个字节用计数器进行填充，以防在同一时间内有相同的进程被调用，生成相同的唯一 ID
        int value = sequence.getAndIncrement();
        bs[12] = (byte) ((value >> 24) & 0xff);
        bs[13] = (byte) ((value >> 16) & 0xff);
        bs[14] = (byte) ((value >> 8) & 0xff);
        bs[15] = (byte) ((value >> 0) & 0xff);

        return toHex(bs);
    }

    private static byte[] addressFromSecureRandom() {
        byte[] address = new byte[4];// 4 个字节填充
        new SecureRandom().nextBytes(address);
        return address;
    }

    private static String toHex(byte[] bs) {
        final int len = bs.length;
        StringBuilder buf = new StringBuilder();

        for (int i = 0; i < len; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, printed as ff, so every
            // byte gives exactly two digits.
            buf.append(String.format("%02x", bs[i] & 0xff));
        }

        return buf.toString();
    }
}
