/*
 * Copies a captured network record into a plain entity and writes it as a text file under the
 * app's files directory, on a background thread. saveNetContent builds the entity with convert on
 * the caller's thread, then queues handleSave on the shared single-thread executor, so saves run
 * one at a time in the order they were submitted. handleSave gets the folder from initFilePath and
 * names the file from a timestamp, the elapsed milliseconds and a stem derived from the URL. It
 * then writes each non-null public field as its name, its value and a blank line.
 */
package com.velralio.android.youfang.mvp.data.net;

import android.os.Environment;
import android.text.TextUtils;

import com.dp.android.elong.Globals;
import com.galdeto.netspot.NetSpotDBHelper;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * request与response的缓存入文件系统
 *
 */
@SuppressWarnings("unused")
public class FileCacheHelper {

    private static final String TAG = FileCacheHelper.class.getSimpleName();

    private static final String EXTERNAL_FILES_DIR = "/Elong/";
    private static final String EXTERNAL_FILES_DIR_SHARE = "/droid4xShare/";
    private static final String REQ_FOLDER = "Request/";


    /**
     * Shared instance; apart from the static executor, the methods keep no state between calls.
     */
    public static FileCacheHelper Instance = new FileCacheHelper();

    /**
     * One worker thread, so queued writes never overlap and finish in submission order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public void saveReqRes(ElongRequest request, IResponse<?> response, long reqtime) {
    }

    public void saveNetContent(final NetSpotDBHelper.NetSpot ns) {
        if (ns == null) {
            return;
        }
        // The entity is filled before queueing, but its fields refer to the same objects as ns,
        // including the request_body array.
        final NetEntity net = convert(ns);
        executor.execute(new Runnable() {
            public void run() {
                handleSave(net);
            }
        });
    }


    private boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns the folder path built from the files directory plus sufix, creating the folder if
     * needed. It returns "" when external storage is not mounted or an exception occurs, and
     * handleSave then skips the save.
     */
    private String initFilePath(String sufix) {
        if (hasSDCard()) {
            try {
                //存入应用自己的目录，其他应用读不到
                String cashDir = Globals.getContext().getFilesDir() + EXTERNAL_FILES_DIR_SHARE + sufix;
                File dir = new File(cashDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                return cashDir;
            } catch (Exception ex) {
                MsLog.d(TAG, "initCacheFilePath:" + ex.getMessage());
            }
        }
        return "";
    }

    private void handleSave(NetEntity n) {
        String fold = initFilePath(REQ_FOLDER);
        if (TextUtils.isEmpty(fold) || n == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            long duration = n.end_ts - n.start_ts;
            String fp = fold + getDateString() + "---" + String.valueOf(duration) + "---" + getFileName(n.request_url) + ".txt";
            fileOutputStream = new FileOutputStream(fp, true);


            long time = 0;
            // The timing header is written only when both timestamps are positive. The file name
            // uses the raw difference in every case.
            if (n.end_ts > 0 && n.start_ts > 0) {
                time = n.end_ts - n.start_ts;
                fileOutputStream.write("Time taken:".getBytes());
                fileOutputStream.write("\r\n".getBytes());

                fileOutputStream.write(String.valueOf(time).getBytes());
                fileOutputStream.write("\r\n\r\n".getBytes());
            }

            // getFields returns only public fields, in no guaranteed order, so the order of
            // sections in the file may vary.
            Field[] fields = n.getClass().getFields();
            if (fields != null && fields.length > 0) {
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(n);

                    if (value != null) {
                        fileOutputStream.write(field.getName().getBytes());
                        fileOutputStream.write("\r\n".getBytes());
                        byte[] bvalue = null;
                        // request_body is a byte array and is written raw. Other values go through
                        // String.valueOf, so numbers appear in decimal. A null field still writes
                        // the blank-line separator.
                        if (TextUtils.equals("request_body", field.getName())) {
                            bvalue = (byte[]) value;
                        } else {
                            bvalue = String.valueOf(value).getBytes();
                        }
                        fileOutputStream.write(bvalue);
                    }
                    fileOutputStream.write("\r\n\r\n".getBytes());
                }
            }
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getDateString() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        System.out.println(tz.getDisplayName());
        cal.setTimeZone(tz);
        return formatDatetime(cal.getTime());
    }

    /**
     * A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe,
     * between threads.
     */
    private static String formatDatetime(Date date) {
        final SimpleDateFormat FORMAT_STAND_DT = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");//SSS 每一毫秒
        return FORMAT_STAND_DT.format(date);
    }

    private String getFileName(String url) {
        String fname = "file";
        if (url.contains("?")) {
            String tmp = url.substring(0, url.indexOf("?"));
            fname = tmp.replace("http://service.example/", "").replace("https://service.example/", "");
        } else {
            int len = url.length() <= 60 ? url.length() : 60;
            String tmp = url.substring(0, len);
            fname = tmp.replace("http://service.example/", "").replace("https://service.example/", "");
        }

        while (fname.contains("/")) {
            fname = fname.replace("/", "-");
        }
        fname = fname.replace("?", "");
        return fname;
    }

    private NetEntity convert(NetSpotDBHelper.NetSpot ns) {
        NetEntity n = null;
        if (ns != null) {
            n = new NetEntity();
            n.request_url = ns.request_url;
            n.request_method = ns.request_method;
            n.status_code = ns.status_code;
            n.request_headers = ns.request_headers;
            n.request_body = ns.request_body;
            n.response_headers = ns.response_headers;
            n.response_body = ns.response_body;
            n.start_ts = ns.start_ts;
            n.end_ts = ns.end_ts;
        }
        return n;
    }

    /**
     * handleSave reflects over the public fields, so any new public field added here also appears
     * in the saved file.
     */
    public static class NetEntity implements Serializable {
        public String request_url;
        public String request_method;
        public int status_code;
        public String request_headers;
        public byte[] request_body;
        public String response_headers;
        public String response_body;
        public long start_ts;
        public long end_ts;
    }
}
