/*
 * Sends GET, form-encoded POST and multipart POST requests through one Apache HttpClient that is
 * built with fixed timeouts and a default User-Agent header, and reads a response body into a
 * string. Each instance keeps a single request object per HTTP method. Every call resets that
 * object's URI and, for POST, its entity before executing it. Checked failures are rethrown
 * unchanged through sneakyThrow rather than wrapped.
 */
package com.sytadex.lib.http;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class HttpRequester {
	/**
	 * Built once in the constructor and used by every request method.
	 */
	private HttpClient client;
	private HttpGet getRequest;
	/**
	 * Shared by doPost and doPostMultipart; each sets its own URI and entity before executing.
	 */
	private HttpPost postRequest;
	private HttpPut putRequest;
	private HttpDelete deleteRequest;

	/**
	 * Both timeouts are in milliseconds: the limit for opening a connection and the limit for
	 * waiting on data from the socket.
	 */
	private HttpRequester(int connectionTimeout, int soTimeout) {
		HttpParams param = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(param, connectionTimeout);
		HttpConnectionParams.setSoTimeout(param, soTimeout);
		List<Header> headers = new ArrayList<>();
		headers.add(new BasicHeader("User-Agent", "mobile"));
		// Default headers go out on every request this client executes, so each call sends
		// User-Agent mobile.
		param.setParameter(ClientPNames.DEFAULT_HEADERS, headers);
		client = new DefaultHttpClient(param);
		getRequest = new HttpGet();
		postRequest = new HttpPost();
		putRequest = new HttpPut();
		deleteRequest = new HttpDelete();
	}

	public static HttpRequester createDefault() {
		// Allows ten seconds to connect and ten seconds of waiting for data.
		return new HttpRequester(10000, 10000);
	}

	/**
	 * Decodes with the platform default charset and ends every line with a newline, so a body
	 * "a\r\nb" comes back as "a\nb\n"; an empty body yields "".
	 */
	public static String readBody(HttpResponse response) throws IOException {
		InputStream stream = null;
		try {
			stream = response.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String result = "";
			String line;
			while ((line = reader.readLine()) != null) {
				result += line + "\n";
			}
			reader.close();
			return result;
		} catch (UnsupportedEncodingException e) {
			throw sneakyThrow(e);
		} catch (ClientProtocolException e) {
			throw sneakyThrow(e);
		} catch (IOException e) {
			throw sneakyThrow(e);
		} finally {
			// A failed read closes the stream too, which releases the connection.
			if (stream != null)
				stream.close();
		}
	}

	/**
	 * Returns the raw response, and the caller must read or close its entity, for example through
	 * readBody.
	 */
	public HttpResponse doGet(String url) throws IOException, URISyntaxException {
		try {
			// A malformed url fails here with URISyntaxException, before any request is sent.
			getRequest.setURI(new URI(url));
			return client.execute(getRequest);
        }catch (URISyntaxException e) {
			throw sneakyThrow(e);
        } catch (ClientProtocolException e) {
			throw sneakyThrow(e);
        } catch (IOException e) {
			throw sneakyThrow(e);
        }
	}

	/**
	 * Encodes params as UTF-8 form data, so [a=1, b=x y] is sent as a=1&b=x+y.
	 */
	@SuppressWarnings("deprecation")
	public HttpResponse doPost(String uri, List<NameValuePair> params) throws IOException, URISyntaxException {
		try {
			postRequest.setURI(new URI(uri));
			// With null params the request goes without a body, not with the last one sent.
			postRequest.setEntity(params != null ? new UrlEncodedFormEntity(params, HTTP.UTF_8) : null);
			return client.execute(postRequest);
		} catch (URISyntaxException e) {
			throw sneakyThrow(e);
		} catch (ClientProtocolException e) {
			throw sneakyThrow(e);
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * 上传文本和文件
	 */
	public HttpResponse doPostMultipart(String url, Map<String, String> partTxt, Map<String, String> partFile)
			throws IOException, URISyntaxException {
		try {
			// Neither map may be null, but an empty map just adds no parts; file parts are added
			// before text parts.
			MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			// 生成文件body
			for (Map.Entry<String, String> entry : partFile.entrySet()) {
				// Each value is a local file path, and this code does not check that the path
				// exists.
				File file = new File(entry.getValue());
				multipartEntity.addPart(entry.getKey(), new FileBody(file));
			}
			// 生成文本body
			for (Map.Entry<String, String> entry : partTxt.entrySet()) {
				// Text parts are declared and encoded as UTF-8.
				multipartEntity.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
			}

			postRequest.setURI(new URI(url));
			// Replaces any entity left on the shared request by an earlier doPost.
			postRequest.setEntity(multipartEntity);
			return client.execute(postRequest);
		} catch (URISyntaxException e) {
			throw sneakyThrow(e);
		} catch (ClientProtocolException e) {
			throw sneakyThrow(e);
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Because generics are erased, the cast to T is unchecked, so any Throwable leaves as it is;
	 * the return type lets callers write throw sneakyThrow(e) to end control flow.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}
}
