/*
 * Checks that JunLib.ConvertKrEncoding decodes EUC-KR bytes, trims surrounding whitespace, keeps
 * at most 256 characters (300 repeated syllables become the first 256) and turns no bytes into an
 * empty string.
 */
package qualeren.junlib;

import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.junit.Test;

public class JunLibTest {

    @Test
    public void convertsEucKrTrimmedToAtMost256Chars() {
        Charset eucKr = Charset.forName("EUC-KR");
        assertEquals("안녕 game", JunLib.ConvertKrEncoding("  안녕 game \n".getBytes(eucKr)));

        char[] longText = new char[300];
        Arrays.fill(longText, '가');
        assertEquals(new String(longText, 0, 256), JunLib.ConvertKrEncoding(new String(longText).getBytes(eucKr)));

        assertEquals("", JunLib.ConvertKrEncoding(new byte[0]));
    }
}
