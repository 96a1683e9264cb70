package com.torvaren.homeapp.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes a multipart/form-data body, delimited by the boundary that HttpRequestTask puts in the
 * Content-Type header.
 */
public class HttpPostParamsUtil {

	private static final String BOUNDARY = "----------7db1d4f420794";

	public static void paramsToUpload(ByteArrayOutputStream out, HttpRequestParamManager params) throws IOException {
		for (int i = 0; i < params.size(); i++) {
			HttpRequestParam param = params.getParam(i);
			StringBuilder head = new StringBuilder("--" + BOUNDARY + "\r\n");
			if (param.getFileType() == null) {
				head.append("Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n");
				out.write(head.toString().getBytes("UTF-8"));
				out.write((param.getValue() == null ? "" : param.getValue()).getBytes("UTF-8"));
			} else {
				String fileName = param.getValue() == null ? param.getKey() : param.getValue();
				head.append("Content-Disposition: form-data; name=\"" + param.getKey() + "\"; filename=\"" + fileName + "\"\r\n");
				head.append("Content-Type: " + param.getFileType() + "\r\n\r\n");
				out.write(head.toString().getBytes("UTF-8"));
				if (param.getFileByte() != null) {
					out.write(param.getFileByte());
				} else if (param.getFilePath() != null) {
					InputStream in = new FileInputStream(new File(param.getFilePath()));
					try {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
				}
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
	}
}
