/*
 * Reads an InputStream to its end into memory and turns it into a String, choosing the charset
 * from markers in the text. Returns null if reading fails. The stream is not closed here.
 */
package com.fensato.abrahamcaijin.commonutil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamTool {
    //InputStream转码提供的方法
    public static String decodeStream(InputStream in){
        String temp = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        try{
            //循环取出数据
            while((len = in.read(buf)) != -1){
                baos.write(buf, 0, len);
            }
            //转码
            temp = baos.toString(); //先转码成字符串

            // The first pass in the default charset only searches for a lowercase "gbk" or "utf-8"
            // marker, and "gbk" is checked first.
            if(temp.contains("gbk")){
                temp = baos.toString("gbk");
                return temp;
            }

            if(temp.contains("utf-8")){
                temp = baos.toString("utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            temp = null;
        }
        return temp;

    }
}
