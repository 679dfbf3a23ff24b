// Stand-in for the "base64" library's Base64Encoder (no registry serves it): hands on to
// java.util.Base64 (MIME style, lines of 76 characters).
package base64;

public class Base64Encoder {

    public String encode(byte[] data) {
        return java.util.Base64.getMimeEncoder().encodeToString(data);
    }
}
