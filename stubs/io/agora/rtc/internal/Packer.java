/* Stand-in for the Agora RTC engine's message packer: the transcoding settings in one byte message. */
package io.agora.rtc.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import io.agora.rtc.video.AgoraImage;

public class Packer {
    public final ByteBuffer a = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);

    /** The bytes written so far. */
    public byte[] a() {
        byte[] out = new byte[a.position()];
        System.arraycopy(a.array(), 0, out, 0, out.length);
        return out;
    }

    /** A string: its length, then its UTF-8 bytes. */
    public void b(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        a.putShort((short) bytes.length);
        a.put(bytes);
    }

    /** An image: its address and rectangle. */
    public void c(Packer packer, AgoraImage image) {
        packer.b(image.url == null ? "" : image.url);
        packer.a.putInt(image.x);
        packer.a.putInt(image.y);
        packer.a.putInt(image.width);
        packer.a.putInt(image.height);
    }
}
