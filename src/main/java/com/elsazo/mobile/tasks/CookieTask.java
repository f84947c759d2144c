/*
 * Posts the session's user name and password to the server's /login form and returns the
 * authentication cookie. The cookie is read back from the default CookieHandler, not parsed from
 * the response headers, and only the entry containing .ASPXAUTH is kept. The result is null when
 * none is found or a request fails.
 */
package com.elsazo.mobile.tasks;

import android.net.Uri;

import com.elsazo.mobile.model.SessionInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class CookieTask extends ElsazoTask<String>{

	public CookieTask(CallbackTask<String> callback) {
		super(callback);
	}

	@Override
	protected String doInBackground(Void... voids) {
		return getToken();
	}

	private String getToken() {
		String cookie = null;
		// Same elsazo.web property and default that NotificationCenter uses for the hub.
		Uri.Builder builder = Uri.parse(
				System.getProperty("elsazo.web", "https://doctor.scheduler.example") + "/login").buildUpon();
		Uri uri = builder.build();

		try {
			HttpURLConnection con = (HttpURLConnection) new URL(
					uri.toString()).openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Cache-Control", "no-cache");
			con.setRequestProperty("Content-Type", 
					"application/x-www-form-urlencoded");
			con.setRequestProperty("User-Agent", 
					"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/535.1 (KHTML, like Gecko) Chrome/14.0.835.163 Safari/535.1");
			con.connect();
			
			// Both values are URL-encoded as UTF-8, so characters such as & or = in a password
			// don't split the form fields.
			String parametros = "Email="+ URLEncoder.encode(SessionInfo.getInstance().getUserName(), "utf-8")+ 
					"&Password="+ URLEncoder.encode(SessionInfo.getInstance().getPassword(), "utf-8");
			
			byte[] bytesParam = parametros.getBytes("utf-8");
			
			OutputStream os = con.getOutputStream(); 
			os.write(bytesParam); 
			os.flush();
			os.close();
			
			//leer los header
			String key ="";
			for (int i=0;  (key =  con.getHeaderField(i)) != null;  i++) {
			}

			// CookieHandler.get returns request headers for this URI, so the stored cookies appear
			// under the Cookie key.
			Map<String, List<String>> cookieMap = CookieHandler
			.getDefault().get(new URI(uri.toString()),
					con.getHeaderFields()); 
			if (cookieMap != null) { 
				List<String> listCookie = cookieMap
						.get("Cookie"); 
				if (listCookie != null) {
					for (String cookie1 : listCookie) { 
						// The first entry containing .ASPXAUTH is returned whole, not just its
						// value.
						if (cookie1.contains(".ASPXAUTH")) {
							cookie = cookie1;
							break;
						}
					}
				}
			}
			con.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		// Stays null if no matching cookie exists or any caught exception occurs.
		return cookie;

	}
}
