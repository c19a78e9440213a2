/*
 * Reads and writes a single Serializable object to a file with Java object streams, and prepares
 * the target file. getSerializableFile creates missing directories and an empty file, writeObejcet
 * writes one object, and readObject reads it back. Errors are printed and swallowed, so callers
 * get null or false rather than exceptions.
 */
package com.fensato.abrahamcaijin.commonutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableUtils {
    /**
     * @param absolutePath 包含文件名称的绝对路径
     */
    public static<T extends Serializable> Object readObject(File absolutePath) {
            /*获取序列化文件*/
        T t = null;
        // Declared outside the try so that the finally block can close it even when reading
        // throws.
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(absolutePath));
            // The cast to T is unchecked, so a wrong type only shows up when the caller uses the
            // result.
            t  =(T) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
            AppLogMessageMgr.i(e.getMessage());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null after any failure, including a missing file or a class that cannot be found.
        return t;
    }

    /**
     * @param outputPath 包含文件名称的绝对路径
     */
    public static <T extends Serializable> boolean writeObejcet(T t, String outputPath) {
       boolean  falg;
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(outputPath));
            oos.writeObject(t);
            AppLogMessageMgr.i("序列化成功");
            // Set to true only after the whole object was written; a later failure while closing
            // is only printed.
            falg =true;
        } catch (IOException e) {

            e.printStackTrace();
            falg = false;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return falg;
    }


    /**
     * Returns the File even if creating the directory or the file failed. An existing file is left
     * as it is, not emptied.
     */
    public static File getSerializableFile(String path,String name){
        File filterFile = new File(path);//实例化File对象
        if (!filterFile.exists()){	//文件不存在
            filterFile.mkdirs();	//创建多级目录
        }
        filterFile = new File(filterFile, name);
        if (!filterFile.exists()) {	//判断文件是否存在
            try {
                filterFile.createNewFile();	//创建文件
            } catch (IOException e) {
                e.printStackTrace();  //异常处理
            }
        }
        return filterFile;
    }
 }
