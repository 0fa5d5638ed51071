/*
 * Stores response strings on disk through DiskLruCache and reports, per request, whether a usable
 * cached copy exists. Each request maps to a key: the MD5 hex of its URL, cut at the first '&', or
 * the URL that an ICustomKey request supplies. Each key holds two values: a metadata record (URL,
 * store time, max age, method) and the body text. get reads the metadata, checks the URL, method
 * and age, and then reads the body. If the disk cache fails to open, get returns null and put and
 * remove do nothing.
 */
package com.velralio.android.youfang.mvp.data.cache;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Cache {

    /**
     * Exposes get, put and remove through the InternalCache interface, which is the only handle
     * CacheDispatcher keeps.
     */
    final InternalCache internalCache = new InternalCache() {
        public CacheResponse get(RequestOption requestOption) throws IOException {
            return Cache.this.get(requestOption);
        }

        public void put(RequestOption request, long newCacheTs, long newMaxAge, String response) throws IOException {
            Cache.this.put(request, newCacheTs, newMaxAge, response);
        }

        public void remove(RequestOption requestOption) throws IOException {
            Cache.this.remove(requestOption);
        }
    };

    DiskLruCache mDiskLruCache;
    private static final String TAG = "Cache";

    /**
     * Passed to DiskLruCache as the app version; DiskLruCache discards an existing cache whose
     * recorded version differs.
     */
    private static final int VERSION = 201711;

    private static final int ENTRY_METADATA = 0;
    private static final int ENTRY_BODY = 1;
    /**
     * Two values per key: index ENTRY_METADATA holds the metadata lines and index ENTRY_BODY holds
     * the body.
     */
    private static final int ENTRY_COUNT = 2;

    Cache(File directory,long maxSize) {
        try {
            // If open throws, mDiskLruCache stays null.
            mDiskLruCache = DiskLruCache.open(directory, VERSION, ENTRY_COUNT, maxSize);
        } catch (IOException e) {
            Log.d(TAG, "Cache error:" + e.getMessage());
        }
    }

    CacheResponse get(RequestOption request) {
        if (mDiskLruCache == null) {
            return null;
        }
        CacheResponse result = null;
        String key = key(url(request));
        DiskLruCache.Snapshot snapshot;
        try {
            // A null snapshot means nothing is stored under this key.
            snapshot = mDiskLruCache.get(key);
            if (snapshot == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }

        //有缓存
        Entry entry;
        try {
            // The Entry constructor closes the metadata stream whether or not parsing succeeds.
            entry = new Entry(snapshot.getInputStream(ENTRY_METADATA));
        } catch (IOException e) {
            Util.closeQuietly(snapshot);
            return null;
        }

        int matchResult = match(request, entry);
        if (matchResult == CacheResponse.NO_CACHE) {
            // No match leaves the body unread, so only its stream is closed here.
            Util.closeQuietly(snapshot.getInputStream(ENTRY_BODY));
            result = new CacheResponse(CacheResponse.NO_CACHE, null);
        } else {
            // An expired entry is still read, so the caller gets CACHE_EXPIRED together with the
            // old body.
            String response = entry.response(snapshot);
            // A null body (read failure) or an empty body is reported as NO_CACHE.
            if (!TextUtils.isEmpty(response)) {
                result = new CacheResponse(matchResult, response);
            } else {
                //残血的缓存
                result = new CacheResponse(CacheResponse.NO_CACHE, null);
            }
        }
        return result;
    }

    void put(RequestOption request, long newCacheTs, long newMaxAge, String result) throws IOException {
        if (mDiskLruCache == null) {
            return;
        }
        //url,cacheTime,maxAge一起存到一个entry文件中
        Entry entry = new Entry(request, newCacheTs, newMaxAge);
        DiskLruCache.Editor editor = null;
        try {
            String key = key(url(request));
            // DiskLruCache returns a null editor while another edit on this key is open, so the
            // write is skipped.
            editor = mDiskLruCache.edit(key);
            if (editor != null) {
                entry.writeTo(editor);
                writeCache(result, editor.newOutputStream(ENTRY_BODY));
                // Metadata and body become visible together on commit; a failed commit is ignored.
                commitQuietly(editor);

            }

        } catch (IOException e) {
            // Aborting discards any partly written values for this key.
            abortQuietly(editor);
        }
    }

    /**
     * put()写缓存文件
     *
     * @param result    典型的json格式字符串
     * @param outputStream    缓存从outputStream文件中读取用于逻辑调用<data/data/包名/cache>目录下
     * @throws IOException 写文件IO异常
     */
    private void writeCache(String result, OutputStream outputStream) throws IOException {
        BufferedWriter bw = null;
        try {
            // Uses the platform default charset, the same charset the response method uses to
            // decode the body.
            bw = new BufferedWriter(new OutputStreamWriter(outputStream));
            bw.write(result);
        } finally {
            if (bw != null) {
                Util.closeQuietly(bw);
            }
        }
    }

    private void commitQuietly(@Nullable DiskLruCache.Editor editor) {
        if (editor != null) {
            try {
                editor.commit();
            } catch (IOException ignored) {
            }
        }
    }

    private void abortQuietly(@Nullable DiskLruCache.Editor editor) {
        if (editor != null) {
            try {
                editor.abort();
            } catch (IOException ignored) {
            }
        }
    }

    void remove(RequestOption request) throws IOException {
        if (mDiskLruCache == null) {
            return;
        }
        mDiskLruCache.remove(key(url(request)));
    }

    /**
     * The URL and method must both equal the stored ones. With cacheTs 1000 and maxAge 500, a
     * lookup at 1499 gives CACHE_NORMAL and one at 1500 gives CACHE_EXPIRED, because the age check
     * is strict.
     */
    private int match(RequestOption request, Entry entry) {
        //1.先匹配请求URL和请求方式是否一致
        if (entry.url.equals(url(request)) && entry.method == request.getMethod()) {
            //2.再匹配是否过期，过期返回缓存失效
            return System.currentTimeMillis() < entry.cacheTs + entry.maxAge ? CacheResponse.CACHE_NORMAL : CacheResponse.CACHE_EXPIRED;
        } else {
            return CacheResponse.NO_CACHE;
        }
    }

    /**
     * Metadata for one key, kept as four text lines in the ENTRY_METADATA value.
     */
    private static final class Entry {
        private final String url;
        private final long cacheTs;
        private final long maxAge;
        private final int method;

        /**
         * Reads the lines in the order writeTo writes them: URL, cacheTs, maxAge, method.
         */
        Entry(InputStream in) throws IOException {
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                url = br.readLine();
                cacheTs = Long.parseLong(br.readLine());
                maxAge = Long.parseLong(br.readLine());
                method = Integer.parseInt(br.readLine());
            } finally {
                in.close();
            }
        }

        Entry(RequestOption requestOption, long outCacheTs, long outMaxAge) {
            this.url = url(requestOption);
            this.cacheTs = outCacheTs;
            this.maxAge = outMaxAge;
            this.method = requestOption.getMethod();
        }

        /**
         * The method line has no newline after it, and readLine still returns it as the last line.
         */
        public void writeTo(DiskLruCache.Editor editor) throws IOException {
            BufferedWriter bw = null;
            try {
                OutputStream entryOutputStream = editor.newOutputStream(ENTRY_METADATA);

                bw = new BufferedWriter(new OutputStreamWriter(entryOutputStream));
                bw.write(url);
                bw.newLine();

                bw.write(String.valueOf(cacheTs));
                bw.newLine();

                bw.write(String.valueOf(maxAge));
                bw.newLine();

                bw.write(String.valueOf(method));

            } finally {
                if (bw != null) {
                    Util.closeQuietly(bw);
                }
            }

        }

        /**
         * Reads the whole body into memory in 512-byte chunks and decodes it with the default
         * charset. Returns null on IOException.
         */
        public String response(DiskLruCache.Snapshot snapshot) {
            InputStream inputStream = null;
            ByteArrayOutputStream outStream = null;
            try {
                inputStream = snapshot.getInputStream(ENTRY_BODY);
                outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];//定义一个缓冲区
                int len = 0;//记录读取的字符串的长度
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                return outStream.toString();
            } catch (IOException e) {
                return null;
            } finally {
                if (inputStream != null) Util.closeQuietly(inputStream);
                if (outStream != null) Util.closeQuietly(outStream);
            }
        }
    }

    private static String url(RequestOption requestOption) {
        String key;
        if (requestOption instanceof ICustomKey) {
            key = ((ICustomKey) requestOption).url();
        } else {
            if (TextUtils.isEmpty(requestOption.getUrl())) {
                requestOption.process();
            }
            String url = requestOption.getUrl();
            int index = url.indexOf("&");
            if (-1 != index) {
                url = url.substring(0, index);
            }
            key = url;
        }
        return key;
    }

    /**
     * Gives 32 hex characters from the MD5 of the UTF-8 bytes, or the plain URL if MD5 is
     * unavailable.
     */
    private String key(String url) {
        byte[] md5Bytes = getMD5(url.getBytes(UTF_8));
        return md5Bytes != null ? hex(md5Bytes) : url;
    }

    final static private Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 获取字节数组的MD5
     *
     * @param srcBytes 源字节数组
     * @return MD5字节数组
     */
    private byte[] getMD5(byte[] srcBytes) {
        byte[] bytes = null;
        try {
            final String algorithm = "MD5";
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(srcBytes);
            bytes = md.digest(); // calculate a digest
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.getMessage());
        }
        return bytes;
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Writes two lowercase hex characters per byte, high nibble first. For byte -1 (0xFF), the
     * shift gives -1, and & 0xf turns it into 15, so the output is "ff".
     */
    public String hex(byte[] b) {
        char[] result = new char[b.length * 2];
        int c = 0;
        for (byte aB : b) {
            result[c++] = HEX_DIGITS[(aB >> 4) & 0xf];
            result[c++] = HEX_DIGITS[aB & 0xf];
        }
        return new String(result);
    }
}
