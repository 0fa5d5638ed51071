/*
 * Sends a file and a JSON parameter object to a URL as a multipart/form-data POST over
 * HttpURLConnection and returns the response body as text. uploadFileNew checks the file, and
 * toUploadFileNew2 opens and configures the connection. setReqParams and setDataStream build the
 * body, and getResponse closes the multipart body and reads the reply. getInstance() creates one
 * instance on first use and shares it, so its timeout settings apply to every later upload through
 * it.
 */
package com.velralio.android.specialhouse.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UploadUtil {

	private static final String TAG = "UploadUtil";
	private static int requestTime = 0;
	private String tag;
	public static final int UPLOAD_SUCCESS_CODE = 1;
	public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;

	protected static final int WHAT_TO_UPLOAD = 1;
	protected static final int WHAT_UPLOAD_DONE = 2;

	private static final String CHARSET_UTF8 = "utf-8";
	/**
	 * The same boundary string goes into the Content-Type header and into every part separator, so
	 * the two must stay identical.
	 */
	private static final String BOUNDARY = "---------------------------7db1c523809b2";
	private static final String CONTENT_TYPE = "multipart/form-data";
	private static final String PREFIX = "--";
	private static final String LINE_END = "\r\n";

	private String length;
	// 设置图片上传的最大值(目前设置成5M)
	private static final long MAX_IMAGE_LENGTH = 5 * 1024 * 1024;
	public static final int DEFAULT_TIME_OUT = 30 * 1000;
	// 默认超时时间,单位毫秒
	private int readTimeOut = DEFAULT_TIME_OUT;
	private int connectTimeout = DEFAULT_TIME_OUT;
	private static UploadUtil uploadUtil;
	private boolean isSuccess = false;

	public static UploadUtil getInstance() {
		if (null == uploadUtil) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	public int getReadTimeOut() {
		return readTimeOut;
	}

	public void setReadTimeOut(int readTimeOut) {
		this.readTimeOut = readTimeOut;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public UploadUtil() {
	}

	public static int getRequestTime() {
		return requestTime;
	}

	private byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bit = null;
		try {
			// Encodes at JPEG quality 100 and returns null if the encoding runs out of memory.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			bit = baos.toByteArray();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bit;
	}

	/**
	 * Returns null for a null path, or when decoding fails or throws.
	 */
	private Bitmap getBitmapByPath(String filePath) {
		Bitmap bitmap = null;
		if (null != filePath) {
			try {
				bitmap = BitmapFactory.decodeFile(filePath);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e2) {
				e2.printStackTrace();
			}
		}
		return bitmap;
	}

	public Bitmap revitionImageSize(String path) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(path)));
		// 先只读取图片尺寸，按 2 的幂缩小到宽高都不超过 2048
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();

		int i = 0;
		int max_width = 2048;
		int max_height = 2048;
		// For example, with a 5000x3000 image, shift 1 gives 2500x1500, which is still too wide.
		// Shift 2 gives 1250x750, so i = 2 and inSampleSize = 4.
		while (true) {
			if ((options.outWidth >> i <= max_width)
					&& (options.outHeight >> i <= max_height)) {
				break;
			}
			i += 1;
		}
		// The first stream was consumed by the bounds pass, so a fresh stream is opened for the
		// real decode.
		BufferedInputStream inSize = new BufferedInputStream(
				new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2.0D, i);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeStream(inSize, null, options);
	}

	private String toUploadFileNew2(File file, String requestURL,
			JSONObject params) throws Throwable {
		// Unlike the public overloads, a missing file here throws instead of returning the
		// not-found text.
		if (file == null || !file.exists()) {
			throw new NullPointerException("file is null or not exist!");
		}
		if (null == params) {
			throw new NullPointerException("params is null!");
		}
		MsLog.d(TAG, "toUploadFileNew2:File:" + file.getName() + ";params"
				+ params.toJSONString());
		try {
			URL url = new URL(requestURL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			initConnSettings(conn);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			StringBuffer sb = new StringBuffer();
			// The params part is only appended to the buffer here. Nothing reaches the connection
			// until setDataStream writes the buffer, so the params must be added first.
			sb.append(LINE_END);
			setReqParams(params, sb);// set params
			sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
			setDataStream(file, dos, sb);// set data stream
			String response = getResponse(conn, dos, sb);
			dos.close();
			conn.disconnect();
			return response;
		} catch (Exception e) {
			throw e;
		}
	}

	private String getResponse(HttpURLConnection conn, DataOutputStream dos,
			StringBuffer sb) throws IOException {
		// The closing delimiter is the boundary with "--" on both sides. It must be written after
		// the file part and before the response code is read, which is what sends the request.
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
		dos.write(end_data);
		dos.flush();
		int code = conn.getResponseCode();
		Log.d("uploadFile", code + "");
		// Any status other than 200 yields an empty string. On 200 the buffer is reused, and the
		// body lines are joined without their line breaks.
		if (HttpURLConnection.HTTP_OK == code) {
			sb.setLength(0);
			BufferedReader br = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
			Log.d("uploadFile", sb.toString());
			return sb.toString();
		}
		return "";
	}

	private void setDataStream(File file, DataOutputStream dos, StringBuffer sb)
			throws IOException {
		InputStream is = new FileInputStream(file);
		// The file part is named ImageFile and carries the file name. The buffered params part and
		// these headers are written together before the raw bytes.
		sb.append("Content-Disposition: form-data; name=ImageFile; filename="
				+ file.getName() + LINE_END);
		sb.append("Content-Type: application/octet-stream; charset=ISO-8859-1"
				+ LINE_END);
		sb.append("Content-Transfer-Encoding:binary" + LINE_END);
		sb.append(LINE_END);
		dos.write(sb.toString().getBytes());
		byte[] bytes = new byte[1024];
		int len;
		// Copies the file in 1024-byte chunks, then ends the part with CRLF.
		while ((len = is.read(bytes)) != -1) {
			dos.write(bytes, 0, len);
		}
		dos.write(LINE_END.getBytes());
		is.close();
	}

	private void setReqParams(JSONObject params, StringBuffer sb) {
		Map<String, String> data = new HashMap<String, String>();
		// All parameters travel as a single text field named req that holds the whole JSON object.
		data.put("req", params.toJSONString());
		for (Map.Entry<String, String> entry : data.entrySet()) {
			sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
			sb.append("Content-Disposition:form-data;name=");
			sb.append(entry.getKey()).append(LINE_END);
			sb.append("Content-Type:text/plain;charset=utf-8" + LINE_END);
			sb.append("Content-Transfer-Encoding:8bit" + LINE_END);
			sb.append(LINE_END);
			sb.append(entry.getValue());
			sb.append(LINE_END);
		}
	}

	private void initConnSettings(HttpURLConnection conn)
			throws ProtocolException {
		conn.setReadTimeout(readTimeOut);
		conn.setConnectTimeout(connectTimeout);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Charset", "utf-8");
		conn.setRequestProperty("Connection", "keep-alive");
		conn.setRequestProperty("Content-Type", CONTENT_TYPE
				+ ";boundary=" + BOUNDARY);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
	}

	/**
	 * A missing file returns the fixed "file does not exist" text rather than throwing, so callers
	 * see it in place of a server response.
	 */
	public String uploadFileNew(String uploadFilePath, String RequestURL,
			JSONObject param) throws Throwable {
		File uploadFile = new File(uploadFilePath);
		if (!uploadFile.exists()) {
			return "文件不存在";
		}

		return toUploadFileNew2(uploadFile, RequestURL, param);

	}

	public String uploadFileNew(File file, String RequestURL, JSONObject param)
			throws Throwable {
		// Also accepts null, returning the same not-found text.
		if (file != null && file.exists()) {
			return toUploadFileNew2(file, RequestURL, param);
		}
		return "文件不存在";
	}
}
