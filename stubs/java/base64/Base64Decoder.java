// Stand-in for the "base64" library's Base64Decoder (no registry serves it): hands on to
// java.util.Base64 (MIME style, line breaks ignored).
package base64;

import java.io.IOException;

public class Base64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return java.util.Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
