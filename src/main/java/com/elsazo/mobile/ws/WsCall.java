/*
 * Base for the app's web service calls. A subclass names the endpoint through getWs() and may
 * supply a request object, an HTTP method, a query parameter name for that object, and a Type or
 * Class for parsing the reply. getContenido builds the URL from SERVER, getWs() and parametros,
 * and adds Basic authorization from SessionInfo plus doctorId for managers. It sends the object
 * either as a JSON query parameter or as a JSON body, then parses an HTTP 200 reply with Gson.
 * Every other outcome returns null.
 */
package com.elsazo.mobile.ws;

import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elsazo.mobile.model.SessionInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public abstract class WsCall<T> {
	/**
	 * Read from the system property elsazo.server, falling back to the default; getWs() is
	 * appended with no separator, so the base should end with "/".
	 */
	protected String SERVER = System.getProperty("elsazo.server", "https://api.app.example/");

	protected String contenido;

	/**
	 * Query parameters for getUri; getUri iterates this map, so it must not be null.
	 */
	protected Map<String, String> parametros;

	/**
	 * When both getType and getClase are non-null, getType wins; a Type is needed for generic
	 * replies such as lists.
	 */
	public Type getType() {
		return null;
	}

	public Class<?> getClase() {
		return null;
	}

	public abstract String getWs();

	/**
	 * When non-null, the serialized request object goes into the query under this name instead of
	 * into the body.
	 */
	protected String getObjectParameterName() {
		return null;
	}

	protected Object getRequestObject() {
		return null;
	}

	/**
	 * Null keeps the connection's default method.
	 */
	protected String getRequestMethod() {
		// "POST" o "PUT" o "GET" por ejemplo
		return null;
	}

	private String getSerializedRequestObject() {
		String s;
		if (getRequestObject() == null)
			s = null;
		else {
			// The adapter registered for byte[] and its subtypes controls how byte arrays appear
			// in the JSON.
			Gson g = new GsonBuilder().registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter()).create();
			s = g.toJson(getRequestObject());
		}
		return s;
	}

	/**
	 * Always returns null and writes nothing when there is no request object.
	 */
	protected String post(HttpURLConnection connection) {
		if (getRequestObject() != null) {
			
			String json = getSerializedRequestObject();
			System.out.println("*** " + json);
			
			// getBytes uses the platform default charset, and Content-Length counts bytes rather
			// than characters.
			byte[] bytes = json.getBytes();

			try {
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("Content-Length", "" + bytes.length);
				connection.setDoOutput(true);

				OutputStream out = connection.getOutputStream();
				out.write(bytes);
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public T getContenido() {
		try {
			if (getObjectParameterName() != null) {
				if (getRequestObject() != null) {
					// This modifies parametros, so calling getContenido again overwrites the same
					// key.
					this.parametros.put(getObjectParameterName(), getSerializedRequestObject());
				}
			}

			HttpURLConnection con = (HttpURLConnection) new URL(getUri().toString()).openConnection();
			

			String authString = SessionInfo.getInstance().getUserName() + ":" + SessionInfo.getInstance().getPassword();
			byte[] authEncBytes = Base64.encode(authString.getBytes(), Base64.NO_WRAP);
			String authStringEnc = new String(authEncBytes);

			con.setRequestProperty("Authorization", "Basic " + authStringEnc);

			if (SessionInfo.getInstance().isManager()) {
				con.setRequestProperty("doctorId", SessionInfo.getInstance().getDoctorId());
			}

			// El método debe fijarse antes de abrir el cuerpo de la petición
			if (getRequestMethod() != null) {
				con.setRequestMethod(getRequestMethod());
			}
			// Sin nombre de parámetro, el objeto se envía en el cuerpo de la petición
			if (getObjectParameterName() == null) {
				post(con);
			}

			String contenido;
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = con.getInputStream();
				contenido = IOUtils.toString(in);

				Gson g = new Gson();

				// If both getType and getClase are null, even a 200 reply falls through and the
				// method returns null.
				if (getType() != null)
					return g.fromJson(contenido, getType());
				else if (getClase() != null)
					return (T) g.fromJson(contenido, getClase());
			} else {
				InputStream in = con.getInputStream();
				contenido = IOUtils.toString(in);

				System.out.println(contenido);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	protected Uri getUri() {
		// appendQueryParameter encodes each value; with parametros holding id=5, the result is
		// SERVER plus getWs() plus ?id=5, and HashMap iteration leaves the parameter order
		// unspecified.
		Uri.Builder b = Uri.parse(SERVER + getWs()).buildUpon();
		// Null values are left out of the query.
		for (String k : this.parametros.keySet()) {
			if (this.parametros.get(k) != null) {
				b.appendQueryParameter(k, this.parametros.get(k).toString());
			}
		}
		return b.build();
	}

	public Map<String, String> getParametros() {
		return parametros;
	}

	public void setParametros(Map<String, String> parametros) {
		this.parametros = parametros;
	}

	public WsCall() {
		// An empty map lets getContenido and getUri put into and iterate parametros without
		// setParametros ever being called.
		parametros = new HashMap<String, String>();
	}

}
