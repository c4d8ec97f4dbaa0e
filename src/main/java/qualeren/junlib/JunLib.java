/*
 * Turns raw EUC-KR bytes into a Java string. A reader decodes the bytes into a fixed 256-char
 * buffer, and the whole buffer is then made into a string and trimmed.
 */
package qualeren.junlib;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class JunLib {

    static String ConvertKrEncoding(byte[] sData) {
        BufferedReader in = null;
        char[] tmpChar = new char[256];
        try {
            //ByteArray를 문자열 인코딩으로 Reading
            in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(sData), "EUC-KR"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            in.read(tmpChar); //한글문자를 읽습니다.
            in.close(); //입력스트림을 닫습니다.
        } catch (IOException e) {
            e.printStackTrace();
        }

        String strData = String.valueOf(tmpChar);
        strData = strData.trim();
        return strData;
    }




}
