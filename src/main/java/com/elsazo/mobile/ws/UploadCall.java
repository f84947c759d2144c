/*
 * Sends one image to the upload endpoint as a multipart/form-data POST and returns the server's
 * reply body as a plain string. It reuses WsCall's getUri, so the URL is SERVER plus getWs() plus
 * any parametros. It sends the same Basic authorization header and, for managers, the doctorId
 * header taken from SessionInfo. In place of the JSON body the base class would send, it writes a
 * single file part built from request.getImage(). The result is null unless the server answers
 * HTTP 200.
 */
package com.elsazo.mobile.ws;

import android.util.Base64;

import com.elsazo.mobile.model.SessionInfo;
import com.elsazo.mobile.model.ws.ImageModel;
import com.elsazo.mobile.model.ws.OperationResultWs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class UploadCall extends WsCall<String> {

	/**
	 * Supplies the raw image bytes for the file part; it is also what getRequestObject hands to
	 * the base class.
	 */
	private ImageModel request;

	public UploadCall(ImageModel request) {
		this.request = request;
	}

	@Override
	public Class<?> getClase() {
		return OperationResultWs.class;
		
	}
	
	@Override
	public String getWs() {
		return "apps/api/doctor/upload";
	}
	
	@Override
	protected Object getRequestObject() {
		return this.request;
	}

	@Override
	public String getContenido() {
		try {
			// Unlike the base getContenido, the image is never put into parametros, so the query
			// holds only what was set through setParametros.
			HttpURLConnection con = (HttpURLConnection) new URL(getUri().toString()).openConnection();
			
			
			String authString = SessionInfo.getInstance().getUserName() + ":" + SessionInfo.getInstance().getPassword();
			// NO_WRAP keeps the encoded credentials on one line, so the header value contains no
			// line breaks.
			byte[] authEncBytes = Base64.encode(authString.getBytes(), Base64.NO_WRAP);
			String authStringEnc = new String(authEncBytes);

			con.setRequestProperty("Authorization", "Basic " + authStringEnc);

			if (SessionInfo.getInstance().isManager()) {
				con.setRequestProperty("doctorId", SessionInfo.getInstance().getDoctorId());
			}
			
			try {
				// The same boundary string opens the file part and, with a trailing "--", closes
				// the whole body.
				String boundary = "------AppBoundary15YmDDZ5BKr9Udps";
		        String contentType = "multipart/form-data; boundary=" + boundary;
	
		        con.setRequestProperty("Content-Type", contentType);
		        
		        ByteArrayOutputStream                      postbody=new ByteArrayOutputStream();
		        OutputStreamWriter                         writer=new OutputStreamWriter(postbody, "utf-8");
		        
		        
	 
	                writer.write("\r\n--" + boundary + "\r\n");
	                writer.write("Content-Disposition: form-data; name=\"" + "fileUpload"+ "\"; filename=\"" +"fileUpload.jpg"+ "\"\r\n");
	                writer.write("Content-Type: application/octet-stream\r\n\r\n");
	                // The writer buffers text, so it must be flushed before the image bytes go
	                // straight into postbody; otherwise the part headers would land after the
	                // image.
	                writer.flush();
	                postbody.write(this.request.getImage());
	                postbody.flush();
	     
	     
	                writer.write("\r\n--" + boundary + "--\r\n");
	                writer.flush();
	     
	                // The body is built fully in memory so its exact byte count is known before
	                // the output stream opens; for a 1000-byte image, Content-Length is 1000 plus
	                // the UTF-8 length of the surrounding delimiter and header text.
	                byte[] postBytes = postbody.toByteArray();
	     
	                con.setRequestProperty("Content-Length",
	                                                                            ""+postBytes.length);
	                // HttpURLConnection turns its default GET into POST when getOutputStream is
	                // called with output enabled.
	                con.setDoOutput(true);
	     
	                OutputStream out = con.getOutputStream();
	                out.write(postBytes);
	                out.flush();
	                out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = con.getInputStream();
				String contenido = IOUtils.toString(in);
								
				// Trims whitespace, then strips every double quote, so a JSON string reply such as
				// "abc" followed by a newline becomes abc.
				return contenido.trim().replace("\"", "");
			} else {
				InputStream in = con.getInputStream();
				String contenido = IOUtils.toString(in);
				
				System.out.println(contenido);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
}
